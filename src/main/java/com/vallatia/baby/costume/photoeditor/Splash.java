/*
 * Splash screen that inflates its layout and makes the status bar transparent. Seven seconds later
 * it hands an intent for Main to AdmobAds.ShowOpenAds. Pressing back ends the whole process
 * instead of returning to an earlier screen.
 */
package com.vallatia.baby.costume.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vallatia.baby.costume.photoeditor.ads.AdmobAds;
import com.vallatia.baby.costume.photoeditor.databinding.SplashBinding;

public class Splash extends Activity {

	SplashBinding splashBinding ;

	protected boolean _active = true;
	protected int _splashTime = 3000;

	AdmobAds admobAds ;

	Intent mainIntent ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		splashBinding = SplashBinding.inflate(getLayoutInflater()) ;
		View view = splashBinding.getRoot() ;
		setContentView(view);
		settbcolor();

		mainIntent = new Intent(Splash.this,
				Main.class);

		// A null second argument is passed here.
		admobAds = new AdmobAds(Splash.this , null) ;
		admobAds.CheckEea(false);

		final Handler handler = new Handler();
		// The 7000 ms delay sets when the ad call runs, and that call receives the intent for
		// Main.
		handler.postDelayed(() -> admobAds.ShowOpenAds(mainIntent), 7000);

	}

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
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed, so the default finish never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseApp();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Moves the task to the background and then kills this app's own process.
	 */
	public void CloseApp() {
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}
