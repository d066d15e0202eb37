/*
 * Checks SandboxView's gestures by feeding it synthetic MotionEvents and measuring the bounding
 * box of the non-transparent pixels it draws after each step.
 */
package com.vallatia.baby.costume.photoeditor.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

	/**
	 * Builds an event whose pointers are the xy pairs in order, with ids 0, 1 and so on. For
	 * POINTER_DOWN the caller must put the pointer index into the action's high bits.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	// the bounds of what the view draws
	private static Rect drawn(SandboxView view) {
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Starts inverted, with left at the width and right at 0, so the first union simply sets
		// it; a drawing with no pixels returns this inverted rect.
		Rect bounds = new Rect(screen.getWidth(), screen.getHeight(), 0, 0);
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				if (Color.alpha(screen.getPixel(x, y)) > 0) {
					bounds.union(x, y, x + 1, y + 1);
				}
			}
		}
		return bounds;
	}

	@Test
	public void oneFingerMovesTwoFingersScaleAndTurnThePhoto() {
		Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		SandboxView view = new SandboxView(RuntimeEnvironment.getApplication(), photo);
		view.layout(0, 0, 100, 100);
		assertEquals(new Rect(40, 45, 60, 55), drawn(view));

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 55));
		// A one-finger step of (10, 5) from the down point shifts the 20x10 image from (40, 45) to
		// (50, 50).
		assertEquals(new Rect(50, 50, 70, 60), drawn(view));

		// a second finger, then both spread apart: twice the size around their middle
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 55, 70, 55));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 55, 80, 55));
		// The fingers go from 20 px to 40 px apart around midpoint (60, 55), which doubles the
		// size: x 50..70 becomes 40..80 and y 50..60 becomes 45..65.
		assertEquals(new Rect(40, 45, 80, 65), drawn(view));

		// both fingers turn a quarter round their middle
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 35, 60, 75));
		// The line between the fingers turns from horizontal to vertical, 90 degrees around (60,
		// 55), with the distance unchanged. The 40x20 box becomes 20x40 at x 50..70, y 35..75.
		assertEquals(new Rect(50, 35, 70, 75), drawn(view));
	}
}
