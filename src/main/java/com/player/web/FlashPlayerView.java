/*
 * Wraps the activity's WebView, enabling scripts, plugins, file access, zoom and app cache. It
 * shows a loading dialog that PlayerWebClient dismisses when a page finishes. callWebViewMethod
 * invokes any public no-argument WebView method by name.
 */
package com.player.web;

import android.app.ProgressDialog;
import android.util.Log;
import android.webkit.WebView;

import com.FENTAZA.FlashPlayerActivity;
import com.FENTAZA.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FlashPlayerView
{
	public WebView webView;
	ProgressDialog loadingDialog = null;
		
	public final void loadUrl(String href)
	{
		webView.loadUrl(href);
	}
	
	// Calls a no-argument WebView method by name through reflection.
    public final void callWebViewMethod(String name)
	{
	   if (webView != null) 
	   {
           try 
           {
                // getMethod finds only public methods with no parameters, inherited ones included.
                // A name this WebView lacks lands in the first catch and is logged.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
           } 
           catch (NoSuchMethodException nsme) 
           {
           	   Log.i("No such method: " + name, nsme.toString());
           }
           catch (IllegalAccessException e) 
           {
           	   Log.i("Illegal Access: " + name, e.toString());
           }
           catch (InvocationTargetException e) 
           {
              Log.d("Invocation Target Exception: " + name, e.toString());
           }
       }
   }
	
	public FlashPlayerView(FlashPlayerActivity activity)
	{
		// The activity's content view must already contain R.id.webView, or the settings calls
		// below fail.
		webView = (WebView) activity.findViewById(R.id.webView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setAppCacheEnabled(true);
		
		// Shown before the client is set, so the first page's finish can dismiss it.
		loadingDialog = ProgressDialog.show(activity, null, "Loading...");
		webView.setWebViewClient(new PlayerWebClient(this, activity));
	}
}
