/*
 * Hosts a WebView-based player that loads a .swf from the app's assets, and wires up the floating
 * menu, the virtual keyboard popup and the startup dialogs. onCreate runs the SDK calls, sets the
 * layout, builds the helper objects that look up views or preferences through this activity, then
 * finds and loads the swf. The hardware Back and Menu keys are sent to the keyboard popup and the
 * floating menu. The lifecycle callbacks keep the popup and the WebView in step with the activity.
 */
package com.FENTAZA;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.FENTAZA.dialog.FlashChecker;
import com.FENTAZA.dialog.FloatingMenu;
import com.FENTAZA.dialog.KeyInitializer;
import com.FENTAZA.dialog.StartupNoticeDialog;
import com.player.keyboard.KeyboardController;
import com.player.web.FlashPlayerView;
import com.thirdparty.sdk.SdkClient;

import java.io.IOException;
import java.util.Random;

public class FlashPlayerActivity extends Activity {

	
	public FlashPlayerView playerView;
	/**
	 * Asset URL of the swf to load; it stays null until findFlashAsset finds a file ending in
	 * .swf.
	 */
	private String swfUrl;
	public KeyboardController popupManager;//弹出虚拟键盘菜单
	public FloatingMenu menu;//菜单

	// 从assets里获取swf文件
	private void findFlashAsset() {
		AssetManager assets = getAssets();
		String[] files = null;
		try {
			// Lists only the top level of the assets folder, so a swf inside a subfolder is not
			// found.
			files = assets.list("");
		} catch (IOException e) {
		}
		for (String fileName : files) {
			if (fileName.endsWith(".swf")) {
				swfUrl = "file:///android_asset/" + fileName;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// 初始化第三方SDK
		new SdkClient(getApplicationContext());
		SdkClient.configure(false);
		SdkClient.start();
		// nextInt(3) yields 0, 1 or 2, so trigger runs on about one launch in three.
		if (new Random().nextInt(3) == 1) {
			new SdkClient(getApplicationContext()).trigger();
		}
		
		super.onCreate(savedInstanceState);
		// The layout must be set before FloatingMenu is built, because its constructor looks up
		// its buttons with findViewById on this activity.
		setContentView(R.layout.flashplayer);
		
		//初始化各个模块
		playerView=new FlashPlayerView(this);
		popupManager = new KeyboardController(this);
		new KeyInitializer( this);
		new FlashChecker(this).ensureFlashInstalled();
		new StartupNoticeDialog(this).show();
		menu=new FloatingMenu(this);

		// WebView使用Adobe Flash Player读取assets里的swf文件
		findFlashAsset();
		playerView.loadUrl(swfUrl);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are always reported as handled, so Back never reaches the default handler
		// and does not close the activity.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popupManager.toggle();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.toggleMenu();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	
	@Override
	protected void onPause() {
		// The popup is closed before pausing so it is not left showing over an activity that is
		// going away.
		if(popupManager.getKeyboard().getPopup().isShowing()){
			
			popupManager.getKeyboard().getPopup().dismiss();
		}
		super.onPause();
		// When finishing, the page is replaced with a blank one and the layout swapped out, so the
		// player content stops before the activity is destroyed.
		if (isFinishing()) {
			playerView.loadUrl("about:blank");
			setContentView(new FrameLayout(this));
		}
		// pauseTimers applies to all WebViews in the process, not just this one.
		playerView.webView.pauseTimers();
		playerView.callWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		
		// Labels are refreshed on every resume, which includes returning from KeyBoardSetActivity
		// after a key was reassigned.
		popupManager.getKeyboard().refreshLabels();
		
		playerView.callWebViewMethod("onResume");
		super.onResume();
		
	}

}
