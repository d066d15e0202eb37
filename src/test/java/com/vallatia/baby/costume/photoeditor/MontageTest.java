/*
 * Robolectric tests of Montage, opened the way Main opens it. Each test writes a green JPEG with a
 * chosen EXIF orientation, sets Main.selectedImagePath and builds the activity. They cover fitting
 * the rotated photo, listing and applying frames, undo, and saving through MediaStore and the
 * older file path. They also cover sharing, the storage permission dialogs and the ad holder.
 */
package com.vallatia.baby.costume.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;

import com.vallatia.baby.costume.photoeditor.databinding.MontageBinding;
import com.vallatia.baby.costume.photoeditor.tools.SandboxView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MontageTest {

	/**
	 * The permission that save and share tests either grant or expect to be requested.
	 */
	private static final String PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;
	/**
	 * The test expects this colour at the saved image's top-left corner, where the first frame
	 * covers the photo.
	 */
	private static final int FRAME_COLOUR = Color.rgb(255, 105, 180); // frm_1

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Montage as Main opens it, on a green JPEG photo with the given EXIF orientation
	private Montage open(int width, int height, int orientation) throws IOException {
		File file = folder.newFile();
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the solid green near pure after JPEG compression, which the centre
			// colour check on saved images relies on.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		// Must be set before buildActivity, since setup runs onCreate at once.
		Main.selectedImagePath = file.getPath();
		return Robolectric.buildActivity(Montage.class).setup().get();
	}

	private Montage open() throws IOException {
		return open(900, 600, ExifInterface.ORIENTATION_NORMAL);
	}

	// lets the main looper run what is posted to it, as between a user's taps
	private static void idle() {
		// Runs the queued main-looper tasks now. Clicks that post work, such as a dialog button or
		// a frame selection, need this before their effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pickFirstFrame(MontageBinding views) {
		views.edit.performClick();
		views.ga.performItemClick(null, 0, 0);
		idle();
	}

	private static Uri lastSaved(Montage montage) {
		try (Cursor cursor = montage.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
			// Takes the last row as the newest save, and requires it to sit under the app's
			// Pictures folder.
			assertTrue(cursor.moveToLast());
			assertEquals("Pictures/Baby Costume Photo Editor", cursor.getString(1));
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
		}
	}

	@Test
	public void opensThePhotoTurnedAsExifSaysAndFittedIn900() throws IOException {
		// A 2000x1000 photo turned 90 degrees is 1000x2000; fitting the longer side to 900 gives
		// 450x900.
		Montage montage = open(2000, 1000, ExifInterface.ORIENTATION_ROTATE_90);
		assertEquals(450, Montage.resizeimage.getWidth());
		assertEquals(900, Montage.resizeimage.getHeight());
		assertTrue(montage.montageBinding.photo.getChildAt(0) instanceof SandboxView);

		// An upright 400x800 photo is scaled up to the same 450x900, so smaller photos are
		// enlarged too.
		open(400, 800, ExifInterface.ORIENTATION_NORMAL);
		assertEquals(450, Montage.resizeimage.getWidth());
		assertEquals(900, Montage.resizeimage.getHeight());
	}

	@Test
	public void editListsTheFramesAndAPickedFrameGoesOverThePhoto() throws IOException {
		Montage montage = open();
		MontageBinding views = montage.montageBinding;
		// The first click shows the frame list and the second hides it again.
		views.edit.performClick();
		assertTrue(views.ga.isShown());
		// Order matters here, because Gallery position 0 must be frm_1.
		assertEquals(Arrays.asList(R.drawable.frm_1, R.drawable.frm_2), montage.pics_frame);
		assertEquals(2, views.ga.getAdapter().getCount());
		views.edit.performClick();
		assertFalse(views.ga.isShown());

		pickFirstFrame(views);
		assertNotNull(views.Frame1.getDrawable());
		// Maps the frame drawable's bounds through Frame1's image matrix to get its on-screen
		// size. The photo container must match that size within one pixel.
		RectF frame = new RectF(views.Frame1.getDrawable().getBounds());
		views.Frame1.getImageMatrix().mapRect(frame);
		ViewGroup.LayoutParams photo = views.photo.getLayoutParams();
		assertEquals(Math.round(frame.width()), photo.width, 1);
		assertEquals(Math.round(frame.height()), photo.height, 1);
		assertFalse(views.ga.isShown());
		assertTrue(views.undo.isShown());
	}

	@Test
	public void undoTakesTheFrameAway() throws IOException {
		MontageBinding views = open().montageBinding;
		pickFirstFrame(views);
		views.undo.performClick();
		assertNull(views.Frame1.getDrawable());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, views.photo.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, views.photo.getLayoutParams().height);
		assertFalse(views.undo.isShown());
	}

	@Test
	public void saveWritesTheFramedPhotoCroppedToPictures() throws IOException {
		Montage montage = open();
		pickFirstFrame(montage.montageBinding);
		// Granted up front, so save goes straight to writing instead of requesting the permission.
		shadowOf(montage.getApplication()).grantPermissions(PERMISSION);
		montage.montageBinding.save.performClick();

		assertTrue(ShadowToast.getTextOfLatestToast().contains("Save Completed successfully!"));
		Bitmap saved;
		try (InputStream in = montage.getContentResolver().openInputStream(lastSaved(montage))) {
			saved = BitmapFactory.decodeStream(in);
		}
		// The saved image must be cropped to the photo container, which was sized to the shown
		// frame.
		assertEquals(montage.montageBinding.photo.getLayoutParams().width, saved.getWidth());
		assertEquals(montage.montageBinding.photo.getLayoutParams().height, saved.getHeight());
		// The corner pixel comes from the frame, and the centre pixel from the green photo seen
		// through the frame's opening. The centre check allows small JPEG colour drift.
		assertEquals(FRAME_COLOUR, saved.getPixel(0, 0));
		int opening = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
		assertTrue(Color.green(opening) > 240 && Color.red(opening) + Color.blue(opening) < 20);
	}

	@Test
	public void beforeAndroid10SaveWritesAPngFileUnderTheAppsFolder() throws IOException {
		Montage montage = open();
		pickFirstFrame(montage.montageBinding);
		shadowOf(montage.getApplication()).grantPermissions(PERMISSION);
		// Forces SDK_INT to Android 9 after setup, so only the save click sees the pre-Android-10
		// path.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
		montage.montageBinding.save.performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Baby Costume Photo Editor").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".png"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/png", options.outMimeType);
	}

	@Test
	public void shareSendsTheSavedImage() throws IOException {
		Montage montage = open();
		shadowOf(montage.getApplication()).grantPermissions(PERMISSION);
		// With the permission granted, the chooser's inner SEND intent must carry the URI of the
		// newest MediaStore row, so sharing stores the image first.
		montage.montageBinding.share.performClick();

		Intent chooser = shadowOf(montage).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(lastSaved(montage), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void withoutARationaleThePermissionIsAskedAtOnceAndNeverAskAgainLeadsToSettings() throws IOException {
		Montage montage = open();
		// With no permission granted and no rationale, save requests READ_MEDIA_IMAGES directly
		// and shows no dialog.
		montage.montageBinding.save.performClick();
		assertEquals(PERMISSION, shadowOf(montage).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Cleared so that the next started activity read later is the settings screen.
		shadowOf(montage).clearNextStartedActivities();

		// Calls the result callback directly with request code 1 and a denial. With no rationale,
		// this must lead to a dialog whose positive button is Settings.
		montage.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Settings", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent details = shadowOf(montage).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:" + montage.getPackageName(), details.getDataString());
	}

	@Test
	public void withARationaleTheExplanationComesFirstThenDeniedRetriesAndGrantedGoesOn() throws IOException {
		Montage montage = open();
		// With a rationale to show, share must open the explanation dialog before any request is
		// made.
		shadowOf(montage.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
		montage.montageBinding.share.performClick();
		AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Permissions Explanation ", shadowOf(explanation).getTitle().toString());
		assertNull(shadowOf(montage).getLastRequestedPermission());
		explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(PERMISSION, shadowOf(montage).getLastRequestedPermission().requestedPermissions[0]);

		// A denial while the rationale still applies offers Re-Try instead of Settings.
		montage.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("Re-Try", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		shadowOf(montage).clearNextStartedActivities();
		shadowOf(montage.getApplication()).grantPermissions(PERMISSION);
		// Once granted, the same callback carries on with the share that started it, opening the
		// chooser.
		montage.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(montage).getNextStartedActivity().getAction());
	}

	@Test
	public void theBannerAdsRunWithTheEditor() throws IOException {
		// The ads field must be set once the activity has been set up.
		assertNotNull(open().ads);
	}
}
