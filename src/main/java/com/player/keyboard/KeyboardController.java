/*
 * Builds the keyboard popup and its touch listener, which gets the display width read once at
 * construction. toggle shows or hides the popup over the player's web view.
 */
package com.player.keyboard;

import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.FENTAZA.FlashPlayerActivity;

public final class KeyboardController 
{
	public FlashPlayerActivity activity;
	KeyboardPopup keyboard;
	
	private WindowManager windowManager;
	private Display display;
	private float width;

	public final KeyboardPopup getKeyboard()
	{
		return keyboard;
	}
	
	/**
	 * Anchors the popup at the bottom centre of activity.playerView.webView's window, so that view
	 * must exist before the first toggle.
	 */
	public final void toggle() 
	{
		if(keyboard.getPopup().isShowing())
			keyboard.getPopup().dismiss();
		else
			keyboard.getPopup().showAtLocation(activity.playerView.webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public KeyboardController(FlashPlayerActivity myActivity)
	{
		activity = myActivity;
		windowManager = activity.getWindowManager();
		display = windowManager.getDefaultDisplay(); 

		width = display.getWidth();
		
		keyboard = new KeyboardPopup(activity);
		KeyTouchListener touchListener = new KeyTouchListener(keyboard, width);
		keyboard.setTouchListener(touchListener);
	}
}
