package com.vallatia.baby.costume.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// The start (README): does the host's part, launching the manifest's launcher activity under Robolectric
// and running its main looper past each screen's delays, printing each screen as it opens.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Follows each newly started screen and stops at one that starts nothing; screens that
		// lead back to each other never end.
		while (intent != null) {
			// Throws if the started component is not an Activity on the test classpath.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// Each screen gets the intent that started it, so its extras arrive.
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println("Opened " + screen.getSimpleName());
			// Ten seconds of looper time is past Splash's delay, which SplashTest puts at 7 s at
			// most.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
