/*
 * Inflates the main layout with no parent and holds its root RelativeLayout and the pick button,
 * which is looked up by id once when the binding is built. Main calls inflate, then passes getRoot
 * to setContentView.
 */
package com.vallatia.baby.costume.photoeditor.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.vallatia.baby.costume.photoeditor.R;

// View binding for res/layout/main.xml, as Android's Gradle plugin would generate it.
public final class MainBinding {

	private final RelativeLayout rootView;

	public final Button pick;

	private MainBinding(RelativeLayout rootView) {
		this.rootView = rootView;
		this.pick = rootView.findViewById(R.id.pick);
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static MainBinding inflate(LayoutInflater inflater) {
		return new MainBinding((RelativeLayout) inflater.inflate(R.layout.main, null, false));
	}
}
