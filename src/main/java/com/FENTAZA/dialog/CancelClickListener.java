/*
 * Cancel handler of the missing-Flash dialog; it only dismisses the dialog, so the player activity
 * stays open without the player installed.
 */
package com.FENTAZA.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final FlashChecker checker;

	CancelClickListener(FlashChecker flashchecker) {
		checker = flashchecker;
		}

	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
