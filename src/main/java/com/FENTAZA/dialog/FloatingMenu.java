/*
 * Drives the floating button bar in the player layout. The constructor looks up the bar and its
 * five buttons on the activity and routes all their clicks to onClick, which switches on the view
 * id. The Menu key reaches toggleMenu through the activity. The buttons open the support dialog,
 * show a notice, toggle the keyboard popup, start KeyBoardSetActivity or hide the bar.
 */
package com.FENTAZA.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.FENTAZA.FlashPlayerActivity;
import com.FENTAZA.KeyBoardSetActivity;
import com.FENTAZA.R;

//菜单栏
public final class FloatingMenu implements android.view.View.OnClickListener {
	public FlashPlayerActivity activity;
	private LinearLayout menuLayout;
	private Button menuButton;
	private Button addButton;
	private Button showKeyButton;
	private Button setKeyButton;
	private Button hintKeyButton;

	public FloatingMenu(FlashPlayerActivity activity) {
		this.activity = activity;
		// Must run after the activity has set its layout, otherwise these lookups return null.
		menuLayout = (LinearLayout) activity.findViewById(R.id.lin);
		menuButton = (Button) activity.findViewById(R.id.menu_but);
		addButton = (Button) activity.findViewById(R.id.add_but);
		showKeyButton = (Button) activity.findViewById(R.id.showkey_but);
		setKeyButton = (Button) activity.findViewById(R.id.setkey_but);
		hintKeyButton = (Button) activity.findViewById(R.id.hintkey_but);
		menuButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		showKeyButton.setOnClickListener(this);
		setKeyButton.setOnClickListener(this);
		hintKeyButton.setOnClickListener(this);
	}

	public final void toggleMenu() {
		// 二选一
		if (menuLayout.getVisibility() == View.GONE) {
			menuLayout.setVisibility(View.VISIBLE);
		} else {
			menuLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(View view) {
		// 匹配点击的是哪个按钮
		switch (view.getId()) {
		case R.id.menu_but:
			(new SupportDialog(activity)).show();
			break;
		case R.id.add_but:
			// Only the activity and icon of this SupportDialog are used; its own dialog is not
			// shown here.
			SupportDialog supportdialog = new SupportDialog(activity);
			new AlertDialog.Builder(supportdialog.activity).setIcon(supportdialog.iconRes)
					.setTitle(R.string.in).setMessage(R.string.in_)
					.setPositiveButton("OK", new AddConfirmListener(supportdialog)).create().show();
			
			break;
		case R.id.showkey_but:
			// Same toggle as the Back key in FlashPlayerActivity.
			activity.popupManager.toggle();
			break;
		case R.id.setkey_but:
			activity.startActivity(new Intent(activity, KeyBoardSetActivity.class));
			
			break;
		case R.id.hintkey_but:
			// Hides the bar without toggling, so pressing it when the bar is already hidden has no
			// effect.
			menuLayout.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}
}
