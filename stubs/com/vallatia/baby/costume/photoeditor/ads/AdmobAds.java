// Stand-in for the app's AdMob wrapper: the AdMob ad and consent service is not served here,
// so it shows no ads and lets the app go on.
package com.vallatia.baby.costume.photoeditor.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class AdmobAds {

	private final Activity activity;

	public AdmobAds(Activity activity, View adView) {
		this.activity = activity;
	}

	public void ShowBanner() {
	}

	public void CheckEea(boolean debug) {
	}

	// no open ad to show: go straight on to the next screen
	public void ShowOpenAds(Intent intent) {
		activity.startActivity(intent);
		activity.finish();
	}
}
