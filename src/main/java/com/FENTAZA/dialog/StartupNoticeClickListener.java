/*
 * OK handler of the startup notice. It stores whether the never-show box is checked under isShow
 * in the "but" preferences, the same value StartupNoticeDialog.show reads to return early.
 */
package com.FENTAZA.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class StartupNoticeClickListener
		implements
			DialogInterface.OnClickListener {
	final StartupNoticeDialog startupNotice;

	StartupNoticeClickListener(StartupNoticeDialog dialog) {
		startupNotice = dialog;
		
	}

	@Override
	public final void onClick(DialogInterface dialoginterface,
			int i) {
		SharedPreferences.Editor editor = startupNotice.activity.getSharedPreferences("but",
				Context.MODE_PRIVATE).edit();
		// neverCheckBox is set in show before the dialog appears, so it is non-null here.
		editor.putBoolean("isShow", startupNotice.neverCheckBox.isChecked());
		editor.commit();
	}

}
