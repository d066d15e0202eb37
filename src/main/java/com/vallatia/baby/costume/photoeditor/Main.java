/*
 * Lets the user pick an image from the gallery, copies it into the app's cache directory, puts
 * that file's path in the static selectedImagePath and then starts Montage. The pick button only
 * launches the picker. All further work happens when the result comes back in onActivityResult.
 */
package com.vallatia.baby.costume.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.vallatia.baby.costume.photoeditor.databinding.MainBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Main extends Activity {

	/**
	 * Static, so it keeps the last successful pick across activities until another pick overwrites
	 * it. It is set just before Montage is started.
	 */
	public static String selectedImagePath;
	public static boolean ShowOP;

	private static final int PICK_IMAGE = 20;

	MainBinding mainBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainBinding = MainBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());

		mainBinding.pick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request, a cancel, or a result with no URI ends here without touching
		// selectedImagePath or starting anything.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// copy the picked image into a file that Montage can open by its path
		File file = new File(getCacheDir(), "selected_image");
		// The cache file name is fixed, so each pick overwrites the same file and the stored path
		// always points at the newest copy.
		try (InputStream in = getContentResolver().openInputStream(data.getData());
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KiB chunks until read reports end of stream with -1.
			for (int count; (count = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed copy the path is left as it was and Montage is not opened.
			return;
		}
		selectedImagePath = file.getPath();
		startActivity(new Intent(Main.this, Montage.class));
	}
}
