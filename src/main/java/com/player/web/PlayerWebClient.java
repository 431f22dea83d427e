/*
 * Dismisses the player's loading dialog when a page finishes, and blocks link navigation by
 * showing a support dialog.
 */
package com.player.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.FENTAZA.FlashPlayerActivity;
import com.FENTAZA.dialog.SupportDialog;

final class PlayerWebClient extends WebViewClient
{
	private final FlashPlayerActivity activity;
	final FlashPlayerView host;
	
	PlayerWebClient(FlashPlayerView flashPlayerView, FlashPlayerActivity flashPlayerActivity)
	{
		host = flashPlayerView;
		activity = flashPlayerActivity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// Runs for every finished page, not only the first.
		host.loadingDialog.dismiss();

		super.onPageFinished(view, url);
	}

	// Any navigation inside the player opens the dialog instead of loading the URL.
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		(new SupportDialog(activity)).show();
		
		// Returning true stops the WebView from loading the URL itself.
		return true;
	} 
}
