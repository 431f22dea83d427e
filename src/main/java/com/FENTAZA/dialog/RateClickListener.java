/*
 * Click handler for the support dialog's rate button. It builds a market URI from the package name
 * of the dialog's activity, and ignores the clicked dialog and the button index.
 */
package com.FENTAZA.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {
	final SupportDialog supportDialog;

	RateClickListener(SupportDialog supportdialog) {
		supportDialog = supportdialog;
	}

	/**
	 * Opens this app's own page in the store app, so the user can rate it.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + supportDialog.activity.getPackageName()));
		// Runs the store in its own task rather than on this app's back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		supportDialog.activity.startActivity(intent);
	}
}
