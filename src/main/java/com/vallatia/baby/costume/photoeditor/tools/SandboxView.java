/*
 * Draws one bitmap through a Matrix that starts centred and is then changed by touch. One finger
 * translates it by each step. Two fingers scale it by the ratio of their distances and turn it by
 * the change of their angle, both around their midpoint. Every event stores positions, distance
 * and angle, so the next move works from deltas.
 */
package com.vallatia.baby.costume.photoeditor.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

// Shows a bitmap centred; one finger moves it, two fingers scale and turn it.
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix transform = new Matrix();
	private float lastX, lastY, lastDistance, lastAngle;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Re-centres on every size change, dropping earlier gestures; a 20x10 bitmap in a 100x100
		// view lands at (40, 45).
		transform.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, transform, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if (event.getPointerCount() > 1) {
				float scale = distance(event) / lastDistance;
				float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
				transform.postScale(scale, scale, midX, midY);
				transform.postRotate(angle(event) - lastAngle, midX, midY);
			} else {
				transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
			}
			invalidate();
		}
		// remember where the fingers are, from the one that stays when a finger is lifted
		int first = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		lastX = event.getX(first);
		lastY = event.getY(first);
		if (event.getPointerCount() > 1) {
			lastDistance = distance(event);
			lastAngle = angle(event);
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
