/*
 * Inflates the splash layout and keeps only its root RelativeLayout. No child views are looked up,
 * so the binding serves just getRoot for setContentView.
 */
package com.vallatia.baby.costume.photoeditor.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vallatia.baby.costume.photoeditor.R;

// View binding for res/layout/splash.xml, as Android's Gradle plugin would generate it.
public final class SplashBinding {

	private final RelativeLayout rootView;

	private SplashBinding(RelativeLayout rootView) {
		this.rootView = rootView;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static SplashBinding inflate(LayoutInflater inflater) {
		return new SplashBinding((RelativeLayout) inflater.inflate(R.layout.splash, null, false));
	}
}
