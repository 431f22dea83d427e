/*
 * Download handler of the missing-Flash dialog. It opens a search for "flash player" in the store
 * app package, marks the checker as having requested a download, and finishes the player activity.
 */
package com.FENTAZA.dialog;

import android.content.DialogInterface;
import android.content.Intent;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final FlashChecker checker;

	DownloadClickListener(FlashChecker flashchecker) {
		checker = flashchecker;
		}

	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		
		Intent intent = new Intent("android.intent.action.SEARCH");
		intent.setPackage("com.android.vending");
		intent.putExtra("query", "flash player");
		// NEW_TASK lets the search open as its own task, independent of the activity that is
		// finished just after.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		checker.activity.startActivity(intent);
		checker.downloadRequested = true;
		checker.activity.finish();
	}
}
