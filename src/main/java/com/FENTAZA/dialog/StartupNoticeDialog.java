/*
 * Shows a startup notice each time the player activity is created, unless the user has ticked its
 * never-show box. show inflates the notice layout and returns early when isShow is true. Otherwise
 * it shows a non-cancelable dialog whose OK handler saves the box state.
 */
package com.FENTAZA.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.FENTAZA.R;

//启动公告
public final class StartupNoticeDialog {
	CheckBox neverCheckBox;
	private AlertDialog.Builder dialogBuilder;
	Activity activity;

	public StartupNoticeDialog(Activity activity) {
		this.activity = activity;
		// Not cancelable, so the dialog can close only through OK, which is the only path that
		// saves the box state.
		dialogBuilder = new AlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.in);
	}

	public final void show() {
		LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService("layout_inflater");
		// The layout is inflated and neverCheckBox is set before the early return, so the field is
		// filled even when no dialog appears.
		View view = layoutinflater.inflate(R.layout.dialog, (ViewGroup) activity.findViewById(R.id.dialog));
		neverCheckBox = (CheckBox) view.findViewById(R.id.never);
		SharedPreferences sharedpreferences = activity.getSharedPreferences("but", Activity.MODE_PRIVATE);
		boolean neverShow = sharedpreferences.getBoolean("isShow", false);
		if(neverShow)
			return;
		// neverShow is always false at this point, so the box starts unchecked.
		neverCheckBox.setChecked(neverShow);
		dialogBuilder.setView(view).setPositiveButton(activity.getResources().getString(R.string.ok),
				new StartupNoticeClickListener(this)).show();
	}
	

}
