/*
 * Inflates the montage layout and looks up its views by id once, exposing them as final fields.
 * These are the ImageView Frame1, the Gallery ga, the photo, ownphoto and adView containers, and
 * the edit, save, share and undo buttons. Montage reaches every view through these fields.
 */
package com.vallatia.baby.costume.photoeditor.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallatia.baby.costume.photoeditor.R;

// View binding for res/layout/montage.xml, as Android's Gradle plugin would generate it.
public final class MontageBinding {

	private final RelativeLayout rootView;

	public final ImageView Frame1;
	public final FrameLayout adView;
	public final Button edit;
	public final Gallery ga;
	public final FrameLayout ownphoto;
	public final FrameLayout photo;
	public final Button save;
	public final Button share;
	public final Button undo;

	private MontageBinding(RelativeLayout rootView) {
		this.rootView = rootView;
		// findViewById returns null for an id the inflated layout lacks, so a missing view only
		// shows up when its field is first used.
		this.Frame1 = rootView.findViewById(R.id.Frame1);
		this.adView = rootView.findViewById(R.id.adView);
		this.edit = rootView.findViewById(R.id.edit);
		this.ga = rootView.findViewById(R.id.ga);
		this.ownphoto = rootView.findViewById(R.id.ownphoto);
		this.photo = rootView.findViewById(R.id.photo);
		this.save = rootView.findViewById(R.id.save);
		this.share = rootView.findViewById(R.id.share);
		this.undo = rootView.findViewById(R.id.undo);
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static MontageBinding inflate(LayoutInflater inflater) {
		// The cast requires montage.xml's root to be a RelativeLayout, or inflate throws
		// ClassCastException.
		return new MontageBinding((RelativeLayout) inflater.inflate(R.layout.montage, null, false));
	}
}
