/*
 * Robolectric tests that drive FlashPlayerActivity end to end: launch dialogs, the saved key
 * mapping, the on-screen keyboard popup, the menu, the key-choice screen and pause handling. The
 * app sends keys from its own threads, so the KeyRecorder shadow catches them in a shared static
 * list and awaitKeys polls that list. Touches are placed on a grid of seven columns by three rows
 * laid over the keyboard, and most tests call launch and then showKeyboard before touching.
 * Preferences in the file "but" carry state from one launch to the next within a test.
 */
package com.FENTAZA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.player.keyboard.KeyboardPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shadow is registered for every test in the class, so each Instrumentation created during a
 * test goes through KeyRecorder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashPlayerActivityTest.KeyRecorder.class)
public class FlashPlayerActivityTest {

	/** Records the key events the app hands to the input system, which Robolectric does not deliver. */
	@Implements(Instrumentation.class)
	public static class KeyRecorder extends ShadowInstrumentation {
		/**
		 * Entries read "down N" or "up N" with key code N, in the order sent. The list is also the
		 * monitor that guards held and wakes the waiters in awaitKeys and in the constructor.
		 */
		static final List<String> sent = new ArrayList<String>();
		/** While set, a new Instrumentation waits, which holds back the app's key threads. */
		static boolean held;
		/**
		 * The Instrumentation this shadow belongs to, filled in by Robolectric.
		 */
		@RealObject Instrumentation real;

		@Implementation
		protected void __constructor__() throws InterruptedException {
			// Blocks each new Instrumentation while held is true. The wait releases the monitor so
			// sendKeySync and the test can still take it, and the loop checks held again after
			// every wake-up.
			synchronized (sent) {
				while (held) {
					sent.wait();
				}
			}
			// Runs the real constructor only after the hold ends, so the object is still fully
			// built.
			Shadow.invokeConstructor(Instrumentation.class, real);
		}

		@Implementation
		protected void sendKeySync(KeyEvent event) {
			synchronized (sent) {
				// Records the event instead of delivering it: ACTION_DOWN gives "down" and any
				// other action gives "up", so a down event for code 8 becomes "down 8".
				sent.add((event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ") + event.getKeyCode());
				// Wakes awaitKeys and also any waiting constructor, which then checks held again.
				sent.notifyAll();
			}
		}
	}

	private ActivityController<FlashPlayerActivity> controller;
	private FlashPlayerActivity activity;

	@Before
	public void clearKeys() {
		// sent is static, so keys left over from an earlier test would otherwise count toward this
		// test's awaitKeys.
		KeyRecorder.sent.clear();
	}

	private void launch() {
		// setup takes the activity through create, start and resume. A second call replaces
		// controller and activity, while the earlier activity's dialogs stay in ShadowDialog's
		// list.
		controller = Robolectric.buildActivity(FlashPlayerActivity.class).setup();
		activity = controller.get();
	}

	private static AlertDialog dialogTitled(CharSequence title) {
		// Keeps the last showing match rather than the first, so after relaunches, or when a later
		// dialog shares a title, the newest one is returned. Gives null if none is showing.
		AlertDialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && title.equals(shadowOf((AlertDialog) dialog).getTitle())) {
				found = (AlertDialog) dialog;
			}
		}
		return found;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper, such as dismissing the dialog, before
		// the test checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return activity.getString(id);
	}

	private SharedPreferences prefs() {
		// The preference file the activity keeps its key mapping and isShow flag in, opened
		// through the current activity.
		return activity.getSharedPreferences("but", Context.MODE_PRIVATE);
	}

	private void pressKey(int keyCode) {
		// Sends only a key-down; the tests below show that the activity reacts to it without a
		// key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private KeyboardPopup showKeyboard() {
		// Back toggles the keyboard, so calling this while the keyboard is already showing hides
		// it.
		pressKey(KeyEvent.KEYCODE_BACK);
		return activity.popupManager.getKeyboard();
	}

	/** A touch of up to two fingers at the centres of the given cells (column 0..6, row 0..2). */
	private void touch(int action, int... cells) {
		KeyboardPopup keyboard = activity.popupManager.getKeyboard();
		// Columns span the full display width but rows span only the keyboard's height. With a
		// width of 700 and a keyboard height of 300, cell (4, 0) is x = 700 * 4.5 / 7 = 450 and y
		// = 300 * 0.5 / 3 = 50.
		float width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Values come in column, row pairs and an odd trailing value is dropped. Pointer ids
		// follow argument order from 0.
		int count = cells.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = width * (cells[2 * i] + 0.5f) / 7;
			coords[i].y = keyboard.getHeight() * (cells[2 * i + 1] + 0.5f) / 3;
		}
		// Times, meta and button state, device, edge flags, source and flags are all 0 and both
		// precisions are 1, so only the action and the pointer positions carry meaning.
		MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// Dispatched to the root of the popup's view tree, so coordinates are relative to the
		// popup, not the screen.
		keyboard.getPopup().getContentView().getRootView().dispatchTouchEvent(event);
	}

	private static List<String> awaitKeys(int count) throws InterruptedException {
		// Waits in 100 ms slices up to a five-second deadline. On timeout it returns whatever
		// arrived, so the caller's assertion shows the short list instead of hanging.
		long end = System.currentTimeMillis() + 5000;
		synchronized (KeyRecorder.sent) {
			while (KeyRecorder.sent.size() < count && System.currentTimeMillis() < end) {
				KeyRecorder.sent.wait(100);
			}
			// Copied under the lock, so keys arriving later do not change the returned list.
			return new ArrayList<String>(KeyRecorder.sent);
		}
	}

	private static void awaitKeys(String... expected) throws InterruptedException {
		// Waits only until as many keys as expected have arrived, then compares the whole list in
		// order. A key sent after that point is not seen.
		assertEquals(Arrays.asList(expected), awaitKeys(expected.length));
	}

	private int background(int button) {
		// Resource id the key's background was built from: R.drawable.btn_down while pressed and
		// R.drawable.btn_up after release, as the tests assert.
		return shadowOf(activity.popupManager.getKeyboard().keyTexts[button].getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchLoadsTheBundledSwfAndClosesLoadingWhenThePageFinishes() {
		launch();
		WebView webView = activity.playerView.webView;
		assertEquals("file:///android_asset/game.swf", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The first dialog launch shows is the loading dialog, which stays open until the page
		// reports finished.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading.isShowing());
		// Robolectric loads no page, so the finish callback is invoked by hand.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/game.swf");
		assertFalse(loading.isShowing());
	}

	@Test
	public void flashCheckOffersTheStoreSearchAndCancelOnlyCloses() {
		launch();
		// The dialog titled R.string.set is the flash check that launch shows when no Flash
		// package is installed.
		AlertDialog check = dialogTitled(text(R.string.set));
		click(check, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(check.isShowing());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A fresh launch shows a new check dialog, and the dismissed one no longer counts as
		// showing.
		launch();
		click(dialogTitled(text(R.string.set)), DialogInterface.BUTTON_POSITIVE);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, search.getAction());
		assertEquals("com.android.vending", search.getPackage());
		assertEquals("flash player", search.getStringExtra("query"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flashCheckShowsNothingWhenFlashIsInstalled() {
		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		// Installing a package by this name is enough to skip the check, while the startup notice
		// still appears.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flash);
		launch();
		assertNull(dialogTitled(text(R.string.set)));
		assertNotNull(dialogTitled(text(R.string.in)));
	}

	@Test
	public void startupNoticeStaysHiddenOnceNeverIsChecked() {
		launch();
		AlertDialog notice = dialogTitled(text(R.string.in));
		((CheckBox) notice.findViewById(R.id.never)).setChecked(true);
		// With never checked, the positive button stores isShow as true.
		click(notice, DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("isShow", false));
		// Dismissed so the next launch cannot find this stale dialog by its title.
		notice.dismiss();

		// Preferences survive the relaunch within one test, so the new activity reads isShow and
		// skips the notice.
		launch();
		assertNull(dialogTitled(text(R.string.in)));
	}

	@Test
	public void firstLaunchWritesTheDefaultKeyMapping() {
		launch();
		// Standard Android key codes: 19 to 22 are the DPAD up, down, left and right keys, and 8
		// to 13 are the digit keys 1 to 6.
		int[] codes = { 19, 20, 21, 22, 8, 9, 10, 11, 12, 13 };
		for (int i = 0; i < 10; i++) {
			assertEquals(codes[i], prefs().getInt("but_code" + i, -1));
		}
		assertEquals("1", prefs().getString("but_name4", null));
		assertEquals("6", prefs().getString("but_name9", null));
		// Arrow buttons store no name, yet the keyboard labels them Up, Down, Left and Right, as
		// the next test shows.
		assertNull(prefs().getString("but_name0", null));
	}

	@Test
	public void backKeyShowsAndHidesTheLabelledKeyboard() {
		launch();
		KeyboardPopup keyboard = showKeyboard();
		assertTrue(keyboard.isShowing());
		String[] labels = { "Up", "Down", "Left", "Right", "1", "2", "3", "4", "5", "6" };
		for (int i = 0; i < 10; i++) {
			assertEquals(labels[i], keyboard.keyTexts[i].getText().toString());
		}
		// A second back hides the keyboard instead of leaving the activity.
		pressKey(KeyEvent.KEYCODE_BACK);
		assertFalse(keyboard.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void touchingAKeyHighlightsItAndSendsItsCode() throws InterruptedException {
		launch();
		showKeyboard();
		// Cell (4, 0) is button 4, whose default code is 8.
		touch(MotionEvent.ACTION_DOWN, 4, 0);
		assertEquals(R.drawable.btn_down, background(4));
		// The key-down arrives from another thread after the highlight has already changed, hence
		// the wait.
		awaitKeys("down 8");
		touch(MotionEvent.ACTION_UP, 4, 0);
		assertEquals(R.drawable.btn_up, background(4));
		awaitKeys("down 8", "up 8");

		// A quick tap lifts before the key-down's thread runs: it still sends the key-down first.
		KeyRecorder.held = true;
		// While held is true the key thread's Instrumentation constructor waits, so both touches
		// are handled before any key goes out.
		touch(MotionEvent.ACTION_DOWN, 4, 0);
		touch(MotionEvent.ACTION_UP, 4, 0);
		// Cleared under the monitor and notified, so the waiting constructors see the change and
		// proceed.
		synchronized (KeyRecorder.sent) {
			KeyRecorder.held = false;
			KeyRecorder.sent.notifyAll();
		}
		awaitKeys("down 8", "up 8", "down 8", "up 8");
	}

	@Test
	public void eachButtonZonePressesItsOwnButtonAndGapsPressNone() throws InterruptedException {
		launch();
		showKeyboard();
		// Cell of each button 0 to 9. The arrows form a cross in columns 0 to 2, and buttons 4 to
		// 9 fill rows 0 and 2 of columns 4 to 6.
		int[][] cells = { { 1, 0 }, { 1, 2 }, { 0, 1 }, { 2, 1 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 4, 2 }, { 5, 2 }, { 6, 2 } };
		for (int i = 0; i < 10; i++) {
			touch(MotionEvent.ACTION_DOWN, cells[i][0], cells[i][1]);
			assertEquals("button " + i, R.drawable.btn_down, background(i));
			touch(MotionEvent.ACTION_UP, cells[i][0], cells[i][1]);
			assertEquals(R.drawable.btn_up, background(i));
		}
		// Ten buttons each send one down and one up.
		assertEquals(20, awaitKeys(20).size());
		KeyRecorder.sent.clear();
		// Cell (3, 1) lies in the gap between the two groups. The 300 ms sleep gives any key
		// thread time to report before the list is checked.
		touch(MotionEvent.ACTION_DOWN, 3, 1);
		Thread.sleep(300);
		assertTrue(KeyRecorder.sent.isEmpty());
		for (int i = 0; i < 10; i++) {
			assertEquals(R.drawable.btn_up, background(i));
		}
	}

	/** Presses button 4 with one finger, then button 9 with a second. */
	private void pressTwoFingers() throws InterruptedException {
		KeyRecorder.sent.clear();
		touch(MotionEvent.ACTION_DOWN, 4, 0);
		awaitKeys("down 8");
		// ACTION_POINTER_2_DOWN puts down a second pointer at index 1. Both pointers are listed:
		// the first still on button 4, the new one on button 9, whose code is 13.
		touch(MotionEvent.ACTION_POINTER_2_DOWN, 4, 0, 6, 2);
		assertEquals(R.drawable.btn_down, background(4));
		assertEquals(R.drawable.btn_down, background(9));
		awaitKeys("down 8", "down 13");
	}

	@Test
	public void twoFingersPressAndReleaseTwoButtons() throws InterruptedException {
		launch();
		showKeyboard();
		pressTwoFingers();
		// Pointer index 1 lifts, so only button 9 is released and button 4 stays down.
		touch(MotionEvent.ACTION_POINTER_2_UP, 4, 0, 6, 2);
		assertEquals(R.drawable.btn_up, background(9));
		assertEquals(R.drawable.btn_down, background(4));
		awaitKeys("down 8", "down 13", "up 13");
		touch(MotionEvent.ACTION_UP, 4, 0);
		assertEquals(R.drawable.btn_up, background(4));
		awaitKeys("down 8", "down 13", "up 13", "up 8");

		// The first finger lifts first: the one left is released by the next single-finger up.
		pressTwoFingers();
		// Pointer index 0 lifts, releasing button 4 while button 9 stays down.
		touch(MotionEvent.ACTION_POINTER_1_UP, 4, 0, 6, 2);
		assertEquals(R.drawable.btn_up, background(4));
		assertEquals(R.drawable.btn_down, background(9));
		awaitKeys("down 8", "down 13", "up 8");
		// The remaining finger is now pointer 0 of a single-pointer event, at button 9's cell.
		touch(MotionEvent.ACTION_UP, 6, 2);
		assertEquals(R.drawable.btn_up, background(9));
		awaitKeys("down 8", "down 13", "up 8", "up 13");
	}

	@Test
	public void menuKeyTogglesTheMenuAndItsButtonsDoTheirJobs() {
		launch();
		View menu = activity.findViewById(R.id.lin);
		// The menu starts visible, so the first menu key hides it.
		pressKey(KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, menu.getVisibility());
		pressKey(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, menu.getVisibility());

		// menu_but opens the same support dialog that an intercepted link opens in a later test.
		activity.findViewById(R.id.menu_but).performClick();
		assertNotNull(dialogTitled("How to support this app?"));
		activity.findViewById(R.id.add_but).performClick();
		assertEquals(text(R.string.in_), ((TextView) dialogTitled(text(R.string.in)).findViewById(android.R.id.message)).getText().toString());
		activity.findViewById(R.id.showkey_but).performClick();
		assertTrue(activity.popupManager.getKeyboard().isShowing());
		// setkey_but starts KeyBoardSetActivity, and openKeyChoice builds that activity from this
		// same intent.
		activity.findViewById(R.id.setkey_but).performClick();
		assertEquals(KeyBoardSetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.hintkey_but).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	private AlertDialog openKeyChoice(int button) {
		activity.findViewById(R.id.setkey_but).performClick();
		// The settings activity is built from the intent the main activity just started, as the
		// system would build it.
		KeyBoardSetActivity settings = Robolectric
				.buildActivity(KeyBoardSetActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = (ListView) settings.findViewById(R.id.list_set);
		// Clicking the row for a button opens that button's key choice dialog.
		shadowOf(list).performItemClick(button);
		// The flash check shown at launch has the same title and is still open. dialogTitled keeps
		// the last match, which is the key choice opened here.
		return dialogTitled(text(R.string.set));
	}

	@Test
	public void chosenKeyIsSavedShownAndSent() throws InterruptedException {
		launch();
		AlertDialog choice = openKeyChoice(4);
		assertEquals(4, choice.getListView().getCheckedItemPosition());
		assertEquals("Space", shadowOf(choice).getItems()[14].toString());
		// Picking item 14, Space, stores key code 62 for button 4 at once.
		shadowOf(choice).clickOnItem(14);
		assertEquals(62, prefs().getInt("but_code4", -1));

		// Pause then resume makes the activity reread names and codes from preferences, so the
		// keyboard shows the new label.
		controller.pause().resume();
		KeyboardPopup keyboard = showKeyboard();
		assertEquals("Space", keyboard.keyTexts[4].getText().toString());
		touch(MotionEvent.ACTION_DOWN, 4, 0);
		awaitKeys("down 62");

		// A full relaunch reads the same preferences, so the mapping survives.
		launch();
		assertEquals(62, prefs().getInt("but_code4", -1));
		assertEquals("Space", activity.popupManager.getKeyboard().keyTexts[4].getText().toString());
	}

	@Test
	public void savedCodeMissingFromTheListChecksNoItem() {
		launch();
		// A code that no entry in the choice list has.
		prefs().edit().putInt("but_code0", 9999).commit();
		AlertDialog choice = openKeyChoice(0);
		// No valid item is checked, because the position lies past the end of the list.
		assertTrue(choice.getListView().getCheckedItemPosition() >= shadowOf(choice).getItems().length);
	}

	@Test
	public void supportDialogOpensForLinksAndRateOpensTheStorePage() {
		launch();
		WebView webView = activity.playerView.webView;
		// Any link the page tries to open is intercepted: nothing new is loaded, and the support
		// dialog opens instead.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/"));
		assertEquals("file:///android_asset/game.swf", shadowOf(webView).getLastLoadedUrl());
		AlertDialog support = dialogTitled("How to support this app?");
		click(support, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(support.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.menu_but).performClick();
		// The positive button runs RateClickListener, which opens the store page for the app's
		// package, com.FENTAZA under test.
		click(dialogTitled("How to support this app?"), DialogInterface.BUTTON_POSITIVE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.FENTAZA", rate.getDataString());
	}

	@Test
	public void pauseHidesTheKeyboardAndPausesTheWebViewUntilResume() {
		launch();
		WebView webView = activity.playerView.webView;
		KeyboardPopup keyboard = showKeyboard();
		controller.pause();
		assertFalse(keyboard.isShowing());
		assertTrue(shadowOf(webView).wasOnPauseCalled());
		// A name changed while paused shows up after resume, because labels are reloaded from
		// preferences.
		prefs().edit().putString("but_name0", "W").commit();
		controller.resume();
		assertTrue(shadowOf(webView).wasOnResumeCalled());
		assertEquals("W", keyboard.keyTexts[0].getText().toString());

		// Once the activity is finishing, pause also blanks the WebView and removes it from the
		// layout, so findViewById no longer finds it.
		activity.finish();
		controller.pause();
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		assertNull(activity.findViewById(R.id.webView));
	}
}
