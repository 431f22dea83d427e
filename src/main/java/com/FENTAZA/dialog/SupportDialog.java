/*
 * Holds the activity and icon for the support prompt, and shows a dialog with Rate and Later
 * buttons. FloatingMenu also reads activity and iconRes directly when it builds its add notice.
 */
package com.FENTAZA.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.FENTAZA.R;

//支持对话框
public final class SupportDialog {
	Activity activity;
	int iconRes;

	public SupportDialog(Activity activity) {
		this.activity = activity;
		iconRes = R.drawable.icon;
	}

	public final void show() {
		new AlertDialog.Builder(activity)
		.setIcon(iconRes).setTitle("How to support this app?")
		.setMessage("Give me 5 Stars;\nShare with friends;\nTell me problems;")
		.setPositiveButton("Rate", new RateClickListener(this))
		.setNegativeButton("Later", new LaterClickListener(this)).create().show();
	}
}
