/*
 * Checks Splash's timed hand-off by advancing the main looper. Nothing is started after 6900 ms,
 * but at 7000 ms Main has been started and Splash is finishing.
 */
package com.vallatia.baby.costume.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void opensMainAfterItsDelay() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The extra 100 ms reaches the 7000 ms mark, so any longer delay in Splash would fail the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
