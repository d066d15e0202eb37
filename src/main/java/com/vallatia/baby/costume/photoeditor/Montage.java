/*
 * Loads the picture at Main.selectedImagePath, fits it into a 900 by 900 box that keeps its aspect
 * ratio, turns it by its EXIF rotation and shows it in a SandboxView inside the photo container. A
 * gallery lists every drawable whose name, with digits removed, contains "frm_". Picking one draws
 * that frame in Frame1, rebuilds the photo view and resizes the photo container to the frame's
 * opaque area; undo removes the frame again. Save and share capture the ownphoto view, crop its
 * transparent margins and write a PNG. Permission results come back through
 * checkAndrequestPermission, which reads the choise field to decide between sharing and saving.
 */
package com.vallatia.baby.costume.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.vallatia.baby.costume.photoeditor.ads.AdmobAds;
import com.vallatia.baby.costume.photoeditor.databinding.MontageBinding;
import com.vallatia.baby.costume.photoeditor.tools.SandboxView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import www.sanju.motiontoast.MotionToast;
import www.sanju.motiontoast.MotionToastStyle;

public class Montage extends Activity {
	Drawable frameImage;
	RelativeLayout rel;
	ArrayList<Integer> pics_frame;
	View view;
	/**
	 * Display size in pixels, read in onCreate.
	 */
	int width, height;
	float maxResolution = 0;
	final Context context = this;
	MontageBinding montageBinding;
	int currenteffect = 0;
	/**
	 * Built once in onCreate and reused by addpic each time the photo view is rebuilt.
	 */
	public static Bitmap resizeimage;
	float degree = 45;
	String ImagePath;
	float Orientation;
	/**
	 * Target size of the photo, set by getAspectRatio and read by getResizedOriginalBitmap.
	 */
	int imageheight,imagwidth;
	/**
	 * Holds the external storage root plus the app name; only SaveBackground uses it, on the
	 * pre-Android 10 path.
	 */
	StringBuilder appFolder;

	public AdmobAds ads ;

	/**
	 * Fits the source picture into 900 by 900 while keeping its ratio. For example, 4000x3000
	 * gives a ratio of 1.333, so the size becomes 900x675. A 3000x4000 picture gives a ratio of
	 * 0.75, so the size becomes 675x900.
	 */
	private void getAspectRatio(){

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the dimensions are decoded here; no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(Main.selectedImagePath, options);

		// new width height of image
		float screenWidth = 900;
		float screenheight = 900;

		float imageWidth = options.outWidth;
		float imageheight = options.outHeight;
		float ratio = imageWidth / imageheight;

		// Landscape pictures keep width 900 and shrink the height. Square and portrait pictures
		// keep height 900 and shrink the width.
		if (ratio > 1){
			screenheight = screenWidth / ratio;
		}else {
			screenWidth = screenheight * ratio;
		}

		imagwidth = (int) screenWidth;
		this.imageheight = (int) screenheight;
	}

	/**
	 * Gets an Orientation of image.
	 * @return rotate orientations of image
	 */
	private float  getImageOrientation(String imagePath){

		// Stays 0 for normal orientation, for flip or transpose tags, and when the EXIF data can't
		// be read.
		int rotate = 0 ;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotate = 90;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotate = 180;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotate = 270;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate ;
	}

	/**
	 * Gets a resized Bitmap of given image path ( resized according to given new width , height)
	 * @return resized bitmap.
	 */
	public  Bitmap getResizedOriginalBitmap(){
		try {
			Bitmap resizedBitmap = null;

			int inWidth = 0;
			int inHeight = 0;

			InputStream in;
			in = new FileInputStream(ImagePath);

			// decode image size
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);

			inWidth = options.outWidth;
			inHeight = options.outHeight;

			// calc rough re-size (this is no exact resize)
			options.inSampleSize = 1;

			// Finds the largest power-of-two sample size whose halved width still exceeds the
			// target. For a 4000-pixel source and a 900-pixel target, the width goes 4000 to 2000
			// to 1000 and stops there because 500 is not greater than 900. That gives inSampleSize
			// 4, and the matrix below then scales by 0.9.
			while ((inWidth / 2) > imagwidth) {
				inWidth /= 2;
				inHeight /= 2;
				options.inSampleSize *= 2;
			}

			// decode full image pre-resized
			Bitmap temp = null;
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// A second stream is opened because the bounds pass has already read the first one.
			temp = BitmapFactory.decodeStream(new FileInputStream(ImagePath), null, options);

			// scale to the exact destination size and apply the image rotation
			Matrix m = new Matrix();

			// Scales to the exact target size first, then rotates. With 90 or 270 degrees the
			// result's width and height are swapped.
			m.postScale((float) imagwidth / inWidth, (float) imageheight / inHeight);

			m.postRotate(Orientation);

			resizedBitmap = Bitmap.createBitmap(temp, 0, 0,
					temp.getWidth(), temp.getHeight(), m, true);
			return resizedBitmap;


		}catch (FileNotFoundException e){
			return null;
		}
	}

	/**
	 * Releases the drawing cache that saveImage builds on ownphoto.
	 */
	private void clearPhotoCache(){
		montageBinding.ownphoto.clearDisappearingChildren();
		montageBinding.ownphoto.destroyDrawingCache();
		System.gc();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 30) {
			clearPhotoCache();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because window features can't be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);


		montageBinding = MontageBinding.inflate(getLayoutInflater()) ;
		setContentView(montageBinding.getRoot());
		Main.ShowOP = true ;

		settbcolor();
		// API 33 and above needs READ_MEDIA_IMAGES. Android 10 to 12L needs read access only.
		// Older versions also need write access, because saveImage then writes the file directly
		// through SaveBackground.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
			Permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
		}else {
			Permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE};
		}

		appFolder = new StringBuilder();
		appFolder.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));




		rel = findViewById(R.id.home);

			pics_frame = new ArrayList<>();

			// collect every frame drawable (names containing "frm_")
			for(Field field : R.drawable.class.getDeclaredFields()) {

				// Names are compared with their digits removed. Each match is turned into a
				// resource id, and gallery positions index into pics_frame.
				if (field.getName().replaceAll("\\d", "").contains("frm_")) {

					pics_frame.add(getResources().getIdentifier(field.getName(), "drawable", context.getPackageName()));
				}
			}

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) montageBinding.ga.getLayoutParams();
			// Shifts the gallery left by half the screen width.
			mlp.setMargins(-(metrics.widthPixels / 2), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
			Display display = getWindowManager().getDefaultDisplay();

			height = display.getHeight();
			width = display.getWidth();
			maxResolution =width - 20;
			montageBinding.ga.setAdapter(new ImageAdapter(this));


			// The order matters: ImagePath, Orientation and the target size must all be set before
			// getResizedOriginalBitmap reads them.
			ImagePath = Main.selectedImagePath;
			Orientation = getImageOrientation(Main.selectedImagePath);
			getAspectRatio();
			resizeimage = getResizedOriginalBitmap() ;





		// Bottom Banner Ads.
		ads = new AdmobAds(Montage.this, montageBinding.adView) ;
		ads.ShowBanner();

		// The photo container starts with one SandboxView at child index 0, which addpic later
		// replaces.
		view = new SandboxView(getApplicationContext(),resizeimage);
		montageBinding.photo.addView(view);

		montageBinding.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!montageBinding.ga.isShown()) {
					montageBinding.ga.setVisibility(View.VISIBLE);
				} else {

					montageBinding.ga.setVisibility(View.GONE);
				}

			}
		});


		montageBinding.ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Drops the previous frame drawable before the next one is loaded.
				if (frameImage != null) {
					frameImage = null;
					System.gc();
				}
				montageBinding.Frame1.refreshDrawableState();
				frameImage = getResources().getDrawable(pics_frame.get(position));
				montageBinding.Frame1.setImageDrawable(frameImage);


				// Rebuilds the photo view before the container is resized to fit the new frame.
				addpic();

				// GetnewFrame measures the opaque area of the frame just set in Frame1.
				montageBinding.photo.setLayoutParams(GetnewFrame());
				montageBinding.ga.setVisibility(View.GONE);
				montageBinding.undo.setVisibility(View.VISIBLE);

			}

		});


		montageBinding.share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// choise 1 means share and 2 means save; checkAndrequestPermission acts on it once
				// permissions are granted.
				choise = 1 ;
				// Runtime permission checks exist only from Android 6; below that, permissions are
				// granted at install, so the action runs at once.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					checkAndrequestPermission();
				}else {
					try {
						Share();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		});

		montageBinding.save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choise = 2 ;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					checkAndrequestPermission();
				}else {
					try {
						if (saveImage() != null) {
							MotionToast.Companion.darkToast(Montage.this,
									"Hurray success \uD83D\uDE0D",
									"Save Completed successfully!",
									MotionToastStyle.SUCCESS,
									MotionToast.GRAVITY_BOTTOM,
									MotionToast.LONG_DURATION,
									ResourcesCompat.getFont(Montage.this, R.font.helvetica_regular));
						}


					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		});

		montageBinding.undo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				montageBinding.Frame1.setImageDrawable(null);
				addpic();
				montageBinding.photo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
				montageBinding.undo.setVisibility(View.GONE);
			}

		});
	}


	/**
	 * saveImage writes the picture before the chooser opens, so every share also leaves a saved
	 * copy.
	 */
	public void Share() throws IOException {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, saveImage());
		startActivity(Intent.createChooser(intent, "Share Image"));
	}

	private Uri saveImage() throws IOException {
		montageBinding.Frame1.invalidate();
		montageBinding.ownphoto.invalidate();
		// Captures ownphoto as a bitmap. The bitmap is copied, cropped to its non-transparent
		// area, and then the cache is turned off.
		montageBinding.ownphoto.setDrawingCacheEnabled(true);
		montageBinding.ownphoto.buildDrawingCache();
		Bitmap bitmap	= CropBitmapTransparency(Bitmap.createBitmap(Bitmap.createBitmap(montageBinding.ownphoto.getDrawingCache())));
		montageBinding.ownphoto.setDrawingCacheEnabled(false);

		Uri savedImageURL ;

		// File name is the app name, an underscore, the current time in milliseconds and ".png".
		String imageFileName = getResources().getString(R.string.app_name).concat("_" + System.currentTimeMillis() + ".png");
		// From Android 10 the image is inserted through MediaStore under Pictures/<app name>, so
		// no file path is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

			ContentResolver resolver = context.getContentResolver();
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
			contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));

			Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			OutputStream fos = resolver.openOutputStream(imageUri);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			savedImageURL = imageUri ;

		} else {

			// Before Android 10 the file is written into appFolder. On Android 6 to 9 it is
			// exposed as a FileProvider content Uri whose authority is the package name plus
			// ".provider"; below that, a plain file Uri is used.
			String bckgroundPath = SaveBackground(bitmap);
			File file = new File(bckgroundPath);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				savedImageURL = FileProvider.getUriForFile(
						context,
						context.getApplicationContext()
								.getPackageName() + ".provider", file);
			}else {
				savedImageURL = Uri.fromFile(file);
			}
		}

		return savedImageURL ;
	}

	//save image
	public String SaveBackground(Bitmap bitmap) {
		File dir = new File(appFolder.toString());
		// File.delete removes a directory only when it is empty. mkdir then recreates the
		// directory if it is missing.
		if (dir.isDirectory()) {
			dir.delete();
		}
		dir.mkdir();
		String imageFileName = "Face_Change_"+System.currentTimeMillis()+".png";
		String savedImagePath = appFolder.toString() + File.separator + imageFileName;
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(new File(dir, imageFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MediaScannerConnection.scanFile(this, new String[] { savedImagePath
		}, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {

			}
		});
		return savedImagePath;
	}

	String[] Permission;
	private static final int PERMISSION_REQUEST_CODE = 1;
	int choise ;
	/**
	 * Marks the request as denied when any permission is missing. Sets never_ask_again when no
	 * rationale can be shown for a missing permission, which is also the case before the first
	 * request. With nothing denied, it runs the action chosen by choise. Otherwise it either
	 * explains first and then requests, or requests directly.
	 */
	private void checkAndrequestPermission() {

		boolean never_ask_again= false ;
		boolean denied = false ;

		for (String permission: Permission){
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				denied = true ;
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					never_ask_again= true ;
				}
			}
		}

		// This branch is also reached from onRequestPermissionsResult once every permission has
		// been granted.
		if (!denied) {
			if (choise==1) {
				try {
					Share();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if (choise == 2){
				try {
					if (saveImage() != null) {
						MotionToast.Companion.darkToast(Montage.this,
								"Hurray success \uD83D\uDE0D",
								"Save Completed successfully!",
								MotionToastStyle.SUCCESS,
								MotionToast.GRAVITY_BOTTOM,
								MotionToast.LONG_DURATION,
								ResourcesCompat.getFont(Montage.this, R.font.helvetica_regular));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else {
			if (!never_ask_again) {
				new AlertDialog.Builder(this)
						.setTitle( "Permissions Explanation ")
						.setMessage( "This App Need Storage permission to open or save pictures to your gallery.")
						.setPositiveButton("Ok " , new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ActivityCompat.requestPermissions( Montage.this, Permission, PERMISSION_REQUEST_CODE);
							}
						})
						.setCancelable(false)
						.create()
						.show();
			}else {
				ActivityCompat.requestPermissions( this, Permission, PERMISSION_REQUEST_CODE);
			}

		}
	}

	/**
	 * A full grant calls checkAndrequestPermission again, which now finds nothing denied and
	 * performs the pending action. Any denial without a rationale counts as permanent and leads to
	 * app settings. Other denials offer a retry.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		boolean allgranted = false;
		boolean canAskAgain = true ;
		String denied = "";
		// Other request codes and empty results, as when the request is cancelled, are ignored.
		if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
			if (permissions.length == grantResults.length) {
				allgranted = true ;
				for (int i = 0 ; i<permissions.length ; i++){
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
							// Collects short names separated by "/", for example
							// "READ_MEDIA_IMAGES/", for the dialog text.
							denied += permissions[i].replace("android.permission." , "").concat("/");
							canAskAgain = false ;
							allgranted = false ;
						}else {
							allgranted = false ;
						}
					}
				}
				if (allgranted){
					checkAndrequestPermission();
				}else if (!canAskAgain){
					new AlertDialog.Builder(this)
							.setTitle("Permissions Denied")
							.setMessage("You have forcefully denied some of the required permissions " +
									"( "+denied+" )" +
									"for this action. Please open settings, go to permissions and allow them.")
							.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
											Uri.fromParts( "package" ,getPackageName() , null));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							})
							.setCancelable(false)
							.create()
							.show();
				}else {
					new AlertDialog.Builder(this)
							.setTitle("Permissions Denied")
							.setMessage("Without this permissions this app is enable to open or save pictures to your gallery , Are your sure you want to deny this permission ?")
							.setPositiveButton("Re-Try", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ActivityCompat.requestPermissions( Montage.this, Permission, PERMISSION_REQUEST_CODE);
								}
							})
							.setNegativeButton("I'm Sure , Deny", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							})
							.setCancelable(false)
							.create()
							.show();
				}

			}
		}
	}

	/**
	 * Finds the bounding box of pixels with alpha above 0 and crops to it. Here x walks rows and y
	 * walks columns. For example, a 100x80 bitmap with opaque pixels in columns 10 to 89 and rows
	 * 5 to 74 becomes an 80x70 bitmap starting at (10,5).
	 */
	Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		// The minimums start at the full size and the maximums at -1, so the first opaque pixel
		// sets all four values. If no pixel is opaque, max stays below min.
		int maxX = -1;
		int maxY = -1;
		int[] PixelsArray = new int[(sourceBitmap.getWidth() * sourceBitmap.getHeight())];
		sourceBitmap.getPixels(PixelsArray, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
		for(int x = 0; x < sourceBitmap.getHeight(); x++){
			for(int y = 0; y < sourceBitmap.getWidth(); y++){

				// The alpha channel is the top byte of each ARGB pixel int.
				if(((PixelsArray[(x * sourceBitmap.getWidth()) + y] >> 24) & 0xff) > 0){

					if (y < minX)
						minX = y;
					if (y > maxX)
						maxX = y;

					if (x < minY)
						minY = x;
					if (x > maxY)
						maxY = x;
				}
			}
		}

		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);

	}

	/**
	 * Uses the same alpha scan as CropBitmapTransparency, run over Frame1's drawing cache. Returns
	 * centered layout params the size of the frame's opaque area. Returns null when Frame1 has no
	 * drawable or the frame is fully transparent.
	 */
	FrameLayout.LayoutParams GetnewFrame() {
		if (montageBinding.Frame1.getDrawable() != null) {
			montageBinding.Frame1.invalidate();
			montageBinding.Frame1.setDrawingCacheEnabled(true);
			montageBinding.Frame1.buildDrawingCache();
			Bitmap bitmap = Bitmap.createBitmap(Bitmap.createBitmap(montageBinding.Frame1.getDrawingCache()));
			FrameLayout.LayoutParams layoutParams = null;
			int minX = bitmap.getWidth();
			int minY = bitmap.getHeight();
			int maxX = -1;
			int maxY = -1;
			int[] PixelsArray = new int[(bitmap.getWidth() * bitmap.getHeight())];
			bitmap.getPixels(PixelsArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			for(int x = 0; x < bitmap.getHeight(); x++) {
				for (int y = 0; y < bitmap.getWidth(); y++) {

					if (((PixelsArray[(x * bitmap.getWidth()) + y] >> 24) & 0xff) > 0) {

						if (y < minX)
							minX = y;
						if (y > maxX)
							maxX = y;

						if (x < minY)
							minY = x;
						if (x > maxY)
							maxY = x;
					}
				}
			}

			if ((maxX < minX) || (maxY < minY))
				return null;

			layoutParams = new FrameLayout.LayoutParams((maxX - minX) + 1, (maxY - minY) + 1, Gravity.CENTER);
			return layoutParams;
		}
		return null;
	}


	/**
	 * Replaces the first child of the photo container with a new SandboxView built on resizeimage.
	 */
	public void addpic() {
		if (montageBinding.photo.getChildCount() != 0)
			montageBinding.photo.removeViewAt(0);
		view = new SandboxView(getApplicationContext(),resizeimage);

		montageBinding.photo.addView(view);
	}


	/**
	 * Feeds the frame gallery, one new 130 by 130 pixel ImageView per frame id with no view reuse.
	 * Both item and id are simply the position.
	 */
	class ImageAdapter extends BaseAdapter {
		private Context context;
		int imageBackground;
		public ImageAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			return pics_frame.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {


			ImageView imageView = new ImageView(context);


			imageView.setImageResource(pics_frame.get(position));
			imageView.setLayoutParams(new Gallery.LayoutParams(130, 130));
			imageView.setBackgroundResource(imageBackground);

			return imageView;
		}
	}

	/**
	 * Lets content draw behind a transparent status bar. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
	 * flag is required for setStatusBarColor to take effect.
	 */
	public void settbcolor() {

		{
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
