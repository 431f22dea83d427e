/*
 * Inflates the keyboard layout into a popup window and binds its ten buttons to key codes and
 * labels. Each button's code and label come from the "but" shared preferences, under "but_code" or
 * "but_name" plus the button index. When nothing is saved, they fall back to the entry at the same
 * position in KeyEntry's catalogue.
 */
package com.player.keyboard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.FENTAZA.R;

public final class KeyboardPopup
{	
	private PopupWindow popup;
	private KeyEntry keyEntries;
	private LayoutInflater inflater;
	private View view;
	private TableLayout table;
	private SharedPreferences prefs;
	
	/**
	 * Slot i holds the view with id but plus i; KeyTouchListener indexes it with button numbers 0
	 * to 9.
	 */
	public TextView[] keyTexts = new TextView[10];
	
	// Returns the saved key code for a button, or the default from the key list.
	public final int getKeyCode(int position)
	{
		// For example, position 2 with nothing saved returns KeyEvent.KEYCODE_DPAD_LEFT; the
		// catalogue is rebuilt on every call.
		return prefs.getInt("but_code" + position, ((KeyEntry) keyEntries.allKeys().get(position)).getCode());
	}
	
	public final PopupWindow getPopup()
	{
		return popup;
	}
	
	public final void setTouchListener(KeyTouchListener touchListener)
	{
		// The interceptor sees every touch on the popup before its views do.
		popup.setTouchInterceptor(touchListener);
	}
	
	public final boolean isShowing()
	{
		return popup.isShowing();
	}
	
	public final int getHeight()
	{
		// Returns zero until the table has been laid out, and with zero height every row test in
		// the touch listener fails.
		return table.getHeight();
	}
	
	public final void refreshLabels()
	{
		for(int i = 0; i<10; i++)
		{
			Log.d("hadapp", ((KeyEntry) keyEntries.allKeys().get(i)).getCode() + "<--" + i);
			// Saved names override the defaults; call this after changing the preferences so the
			// buttons show the new names.
			keyTexts[i].setText(prefs.getString("but_name" + i, ((KeyEntry) keyEntries.allKeys().get(i)).getLabel()));
		}
	}
	
	public KeyboardPopup(Activity activity)
	{	
		prefs = activity.getSharedPreferences("but", Activity.MODE_PRIVATE);
		keyEntries = new KeyEntry();
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.keyboard, null);
		table = (TableLayout) view.findViewById(R.id.tt);
		
		popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.panel_back));
		popup.setOutsideTouchable(false);
		
		keyTexts[0] = (TextView) view.findViewById(R.id.but0);
		keyTexts[1] = (TextView) view.findViewById(R.id.but1);
		keyTexts[2] = (TextView) view.findViewById(R.id.but2);
		keyTexts[3] = (TextView) view.findViewById(R.id.but3);
		keyTexts[4] = (TextView) view.findViewById(R.id.but4);
		keyTexts[5] = (TextView) view.findViewById(R.id.but5);
		keyTexts[6] = (TextView) view.findViewById(R.id.but6);
		keyTexts[7] = (TextView) view.findViewById(R.id.but7);
		keyTexts[8] = (TextView) view.findViewById(R.id.but8);
		keyTexts[9] = (TextView) view.findViewById(R.id.but9);
	}
}
