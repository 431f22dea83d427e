/*
 * Holds key-code and label pairs, plus a fixed catalogue of Android key codes for the on-screen
 * keyboard. One instance made with the public constructor serves as the catalogue. allKeys refills
 * its list with fresh entries, and labelForCode searches that list to turn a code back into a
 * display name. KeyboardPopup reads the first ten entries, by position, as the default button
 * codes and labels.
 */
package com.player.keyboard;

import android.view.KeyEvent;

import java.util.ArrayList;

public final class KeyEntry
{
	/**
	 * Key code from KeyEvent; it stays 0 on the catalogue instance, since only the private
	 * constructor sets code and label.
	 */
	private int code;
	private String label;
	/**
	 * Raw list reused across calls: allKeys clears and refills this same object, so a reference
	 * returned earlier is rebuilt in place by each later call. Entries inside it carry their own
	 * empty lists.
	 */
	private ArrayList list;


	public KeyEntry()
	{
		this.list = new ArrayList();
	}
	
	private KeyEntry(int code, String label)
	{
		this.code = code;
		this.label = label;
		this.list = new ArrayList();
	}
	
	public final int getCode()
	{
		return code;
	}
	
	/**
	 * Rebuilds the catalogue, then scans it in order. For example, KeyEvent.KEYCODE_A yields "A",
	 * and a code absent from the catalogue yields the single space.
	 */
	public final String labelForCode(int keyCode) 
	{
		// Refilling here means the search always sees the full catalogue, whatever a caller did to
		// the list returned by an earlier allKeys.
		list = allKeys();
		// A single space is returned when no entry has keyCode; otherwise the first match wins.
		String result = " ";
		
		for (int i = 0; i < this.list.size(); i++) 
		{
			if(((KeyEntry)this.list.get(i)).code == keyCode)
			{
				result = ((KeyEntry)this.list.get(i)).label;
				break;
			}
		}
		
		return result;
	}
	
	public final String getLabel()
	{
		return label;
	}
	
	// Builds the list of selectable keys; the first ten are the default button bindings.
	public final ArrayList allKeys()
	{
		// Clearing first stops the list from growing on repeated calls; without it, each call
		// would append another full copy.
		list.clear();
		// Position matters: entry i is the default for button i, so index 0 is Up and index 4 is
		// the 1 key. Inserting or reordering anything before index 10 changes the default code and
		// label of the on-screen buttons.
		list.add(new KeyEntry(KeyEvent.KEYCODE_DPAD_UP, "Up"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_DPAD_DOWN, "Down"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_DPAD_LEFT, "Left"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_DPAD_RIGHT, "Right"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_1, "1"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_2, "2"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_3, "3"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_4, "4"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_5, "5"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_6, "6"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_7, "7"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_8, "8"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_9, "9"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_0, "0"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SPACE, "Space"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_A, "A"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_B, "B"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_C, "C"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_D, "D"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_E, "E"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_F, "F"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_G, "G"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_H, "H"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_I, "I"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_J, "J"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_K, "K"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_L, "L"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_M, "M"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_N, "N"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_O, "O"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_P, "P"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_Q, "Q"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_R, "R"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_S, "S"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_T, "T"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_U, "U"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_V, "V"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_W, "W"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_X, "X"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_Y, "Y"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_Z, "Z"));
		// From here on, labels are the upper-case constant names rather than the short forms
		// above.
		list.add(new KeyEntry(KeyEvent.KEYCODE_ALT_LEFT, "ALT_LEFT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_ALT_RIGHT, "ALT_RIGHT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SHIFT_LEFT, "SHIFT_LEFT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SHIFT_RIGHT, "SHIFT_RIGHT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_ENTER, "ENTER"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_DEL, "DEL"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_TAB, "TAB"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_UNKNOWN, "UNKNOWN"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SOFT_LEFT, "SOFT_LEFT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SOFT_RIGHT, "SOFT_RIGHT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_STAR, "STAR"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_POUND, "POUND"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_DPAD_CENTER, "DPAD_CENTER"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_POWER, "POWER"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_CLEAR, "CLEAR"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_COMMA, "COMMA"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_PERIOD, "PERIOD"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SYM, "SYM"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_ENVELOPE, "ENVELOPE"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_GRAVE, "GRAVE"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_MINUS, "MINUS"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_EQUALS, "EQUALS"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_LEFT_BRACKET, "LEFT_BRACKET"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_RIGHT_BRACKET, "RIGHT_BRACKET"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_BACKSLASH, "BACKSLASH"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SEMICOLON, "SEMICOLON"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_APOSTROPHE, "APOSTROPHE"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_SLASH, "SLASH"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_AT, "AT"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_NUM, "NUM"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_HEADSETHOOK, "HEADSETHOOK"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_PLUS, "PLUS"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_NOTIFICATION, "NOTIFICATION"));
		list.add(new KeyEntry(KeyEvent.KEYCODE_MUTE, "MUTE"));
		
		// Returns the field itself, so callers share the list that the next call clears.
		return list;
	}
}
