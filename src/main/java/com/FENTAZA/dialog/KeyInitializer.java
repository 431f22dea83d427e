/*
 * Writes the default key assignments into the "but" preferences the first time it is constructed,
 * with KeyInitStatus marking whether that has been done. Codes for all ten button slots come from
 * integer resources. Names are stored for slots 4 to 9 only, using KeyEntry to map each code to
 * its label.
 */
package com.FENTAZA.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.FENTAZA.R;
import com.player.keyboard.KeyEntry;

//键盘默认配置
public final class KeyInitializer {
	private SharedPreferences prefs;

	public KeyInitializer(Context context) {
		prefs = context.getSharedPreferences("but", Context.MODE_PRIVATE);
		
		// 如果文件没有对应的键值
		if (prefs.getString("KeyInitStatus", "0").equals("0")) {

			SharedPreferences.Editor editor = prefs.edit();
			// 键值初始化
			editor.putString("KeyInitStatus", "1");
			// sharedpreferences里的值与虚拟键盘对应
			editor.putInt("but_code0", context.getResources().getInteger(R.integer.Up));
			editor.putInt("but_code1", context.getResources().getInteger(R.integer.Down));
			editor.putInt("but_code2", context.getResources().getInteger(R.integer.Left));
			editor.putInt("but_code3", context.getResources().getInteger(R.integer.Right));
			editor.putInt("but_code4", context.getResources().getInteger(R.integer.Button1));
			editor.putInt("but_code5", context.getResources().getInteger(R.integer.Button2));
			editor.putInt("but_code6", context.getResources().getInteger(R.integer.Button3));
			editor.putInt("but_code7", context.getResources().getInteger(R.integer.Button4));
			editor.putInt("but_code8", context.getResources().getInteger(R.integer.Button5));
			editor.putInt("but_code9", context.getResources().getInteger(R.integer.Button6));
			KeyEntry keyManager = new KeyEntry();
			// Slots 0 to 3 get no but_name entry here; only a later pick in KeyBoardSetActivity
			// writes one for them.
			editor.putString("but_name4", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button1)));
			editor.putString("but_name5", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button2)));
			editor.putString("but_name6", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button3)));
			editor.putString("but_name7", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button4)));
			editor.putString("but_name8", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button5)));
			editor.putString("but_name9", keyManager.labelForCode(context.getResources().getInteger(R.integer.Button6)));
			// The flag and all the defaults are committed together in one write.
			editor.commit();
		}
	}
}
