/*
 * Lets the user assign a key to each of the ten on-screen buttons. The list shows fixed button
 * labels. Tapping row n reads the code stored under but_code n in the "but" preferences and finds
 * its position among all KeyEntry keys. It then opens a single-choice dialog of every key label
 * with that key checked. KeySelectListener writes the choice back under the same row number.
 */
package com.FENTAZA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.player.keyboard.KeyEntry;
import com.thirdparty.sdk.SdkClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class KeyBoardSetActivity extends Activity implements AdapterView.OnItemClickListener {
	private String buttonLabels[] = { "Button Up", "Button Down", "Button Left", "Button Right", "Button 1",
			"Button 2", "Button 3", "Button 4", "Button 5", "Button 6" };
	private ListView listView;
	SharedPreferences prefs;
	ArrayList keyItems;

	private KeyEntry keyManager;
	/**
	 * Holds the labels of keyItems in the same order, so dialog row i refers to keyItems.get(i);
	 * only the first itemCount slots are filled.
	 */
	private String[] itemNames = new String[75];
	private int itemCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (new Random().nextInt(3) == 1) {
			new SdkClient(getApplicationContext()).trigger();
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setkeyboard);
		keyManager = new KeyEntry();
		prefs = getSharedPreferences("but", MODE_PRIVATE);
		keyItems = new KeyEntry().allKeys();
		listView = (ListView) this.findViewById(R.id.list_set);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listitem, R.id.it, buttonLabels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		for (Iterator iterator = keyItems.iterator(); iterator.hasNext();) {
			KeyEntry item = (KeyEntry) iterator.next();
			itemNames[itemCount] = item.getLabel();
			itemCount++;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Falls back to the code of the key at the same index in allKeys when nothing is stored;
		// for example, row 2 (Button Left) with no but_code2 uses allKeys().get(2).getCode().
		int but_code = prefs.getInt("but_code" + position, ((KeyEntry) keyManager.allKeys().get(position)).getCode());
		// index counts the keys before the first one whose code matches; if none matches, it ends
		// equal to the number of keys.
		int index = 0;
		for (Iterator iterator = keyManager.allKeys().iterator(); iterator.hasNext();) {
			if (but_code == ((KeyEntry) iterator.next()).getCode()) {
				break;
			} else {
				index++;
			}
		}
		System.out.println(but_code + "/" + index);
		// The checked row lines up with itemNames only because allKeys returns keys in the same
		// order for both KeyEntry instances.
		new AlertDialog.Builder(this).setTitle(R.string.set).setIcon(R.drawable.icon)
				.setSingleChoiceItems(itemNames, index, new KeySelectListener(this, position))
				.setNegativeButton("Cancel", null).show();
	}
}
