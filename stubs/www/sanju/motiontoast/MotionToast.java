// Stand-in for the MotionToast library (not served here): darkToast shows a plain Toast
// with the title and message at the given gravity.
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

public class MotionToast {

	public static final int GRAVITY_BOTTOM = Gravity.BOTTOM;
	public static final long LONG_DURATION = 5000L;

	public static final Companion Companion = new Companion();

	public static final class Companion {

		public void darkToast(Activity context, String title, String message, MotionToastStyle style,
				int position, long duration, Typeface font) {
			// Style and font are ignored, unlike MotionToast, which draws both.
			Toast toast = Toast.makeText(context, title + "\n" + message,
					duration >= LONG_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.setGravity(position, 0, 0);
			toast.show();
		}
	}
}
