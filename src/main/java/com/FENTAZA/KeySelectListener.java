/*
 * Saves the key chosen in the key-assignment dialog for one on-screen button. position is the
 * button row that opened the dialog, and i is the picked row, which indexes keyItems because
 * itemNames was filled in that order. The label and the code are both written under keys suffixed
 * with position, then the dialog closes.
 */
package com.FENTAZA;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.player.keyboard.KeyEntry;

final class KeySelectListener implements DialogInterface.OnClickListener {
	final KeyBoardSetActivity activity;
	private final int position;

	KeySelectListener(KeyBoardSetActivity keyboardsetactivity, int i) {
		activity = keyboardsetactivity;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("but_name" + position, ((KeyEntry) activity.keyItems.get(i)).getLabel());
		editor.putInt("but_code" + position, ((KeyEntry) activity.keyItems.get(i)).getCode());
		// commit writes synchronously, so the new code is stored before the next onItemClick reads
		// it.
		editor.commit();
		dialoginterface.dismiss();
	}
}
