/*
 * Click handler for the OK button of the notice opened from the add button; it does nothing
 * itself, and the dialog closes through the default button behaviour.
 */
package com.FENTAZA.dialog;

import android.content.DialogInterface;

final class AddConfirmListener implements DialogInterface.OnClickListener {
	final SupportDialog supportDialog;

	AddConfirmListener(SupportDialog supportdialog) {
		supportDialog = supportdialog;
		
	}

	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{}

}
