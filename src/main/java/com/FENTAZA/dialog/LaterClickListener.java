/*
 * Click handler for the Later button of the support dialog; it does nothing itself, so the dialog
 * just closes through the default button behaviour.
 */
package com.FENTAZA.dialog;

import android.content.DialogInterface;

final class LaterClickListener
		implements
			DialogInterface.OnClickListener {
	final SupportDialog supportDialog;

	LaterClickListener(SupportDialog supportdialog) {
		supportDialog = supportdialog;
		
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{}

}
