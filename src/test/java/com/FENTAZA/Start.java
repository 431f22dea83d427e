/*
 * Prints what the screen holds right after a launcher-style start: the URL the player WebView last
 * loaded, each shown dialog with its class and title (marked closed once dismissed), and the text
 * of each button in the menu layout.
 */
package com.FENTAZA;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches FlashPlayerActivity in Robolectric as the launcher does and prints what the
 * screen then shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() {
		FlashPlayerActivity activity = Robolectric.buildActivity(FlashPlayerActivity.class).setup().get();
		System.out.println("Loaded: " + shadowOf(activity.playerView.webView).getLastLoadedUrl());
		// Every shown dialog must be an AlertDialog, or the cast used for its title throws.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("Dialog: " + dialog.getClass().getSimpleName() + " " + shadowOf((AlertDialog) dialog).getTitle()
					+ (dialog.isShowing() ? "" : " (closed)"));
		}
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.lin);
		// Every child of the menu layout must be a Button for its text to be read.
		for (int i = 0; i < menu.getChildCount(); i++) {
			System.out.println("Menu button: " + ((Button) menu.getChildAt(i)).getText());
		}
	}
}
