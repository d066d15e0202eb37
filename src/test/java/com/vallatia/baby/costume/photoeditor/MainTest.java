/*
 * Robolectric tests of Main's picker round trip. Clicking pick must start an ACTION_PICK intent.
 * An OK result must copy the content resolver's bytes into the file at Main.selectedImagePath and
 * start Montage. A cancelled result must leave the path null and start nothing.
 */
package com.vallatia.baby.costume.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test gets a freshly set-up
	 * activity.
	 */
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	private Intent pick() {
		main.mainBinding.pick.performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		return request;
	}

	@Test
	public void pickedImageBecomesAReadableFileAndOpensMontage() throws Exception {
		Uri picked = Uri.parse("content://media/external/images/media/7");
		byte[] image = {1, 2, 3, 4, 5};
		shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));

		shadowOf(main).receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(picked));

		assertArrayEquals(image, Files.readAllBytes(Paths.get(Main.selectedImagePath)));
		assertEquals(Montage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledPickStartsNothing() {
		// Cleared first because the field is static and may still hold a path from an earlier
		// test.
		Main.selectedImagePath = null;
		shadowOf(main).receiveResult(pick(), Activity.RESULT_CANCELED, null);
		assertNull(Main.selectedImagePath);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
