/*
 * Turns touches on the keyboard popup into key events for up to two fingers at once. findKeyAt
 * tests a pointer's position against ten fixed screen regions, and pressKey marks that button and
 * records its code. sendKey then queues a KeyPressThread, which reads keyPressed to choose down or
 * up. Lift events clear keyPressed, send the remembered code again and restore the button
 * background.
 */
package com.player.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.FENTAZA.R;

public final class KeyTouchListener implements View.OnTouchListener
{
	private KeyboardPopup keyboard;
	/**
	 * Key codes, not button indexes, last pressed by the first and second finger. A touch that
	 * hits no button leaves the old code in place, and the next lift sends that code as a key-up.
	 */
	private int firstPointerKey, secondPointerKey;
	private float width;
	private Thread lastKeyThread;
	
	/**
	 * KeyPressThread copies this when it is built: 1 makes a key-down and 0 a key-up, so it must
	 * be set before each sendKey.
	 */
	int keyPressed = 0;
	/**
	 * Button indexes shown as pressed, one per finger; both start at 1, so a lift before any press
	 * resets an existing button.
	 */
	public int[] pressedKeys = new int[2];
	
	public KeyTouchListener(KeyboardPopup keyboardPopup, float screenWidth)
	{
		keyboard = keyboardPopup;
		pressedKeys[0] = 1;
		pressedKeys[1] = 1;
		width = screenWidth;
	}

	private int pressKey(int i, int j) 
	{
		// Set before sendKey so the new thread captures a key-down.
		keyPressed = 1;

		pressedKeys[j] = i;
		keyboard.keyTexts[i].setBackgroundResource(R.drawable.btn_down);
		int code = keyboard.getKeyCode(i);
		sendKey(code);
		
		return code;
	}

	// Maps the position of pointer j to one of the ten on-screen buttons; returns i if none is hit.
	private int findKeyAt(MotionEvent event, int j, int i) 
	{
		// Column edges use the float screen width, but row edges use integer division of the table
		// height. With width 700 and height 300, button 0 covers x from 100 to 200 and y from 0 to
		// 100, and a point exactly on an edge hits nothing.
		if(event.getX(j)>width * 1/7 && event.getX(j)<width * 2/7 && event.getY(j) > 0 && event.getY(j)<keyboard.getHeight()/3)
			i = pressKey(0, j);

		else if(event.getX(j)>width * 1/7 && event.getX(j)<width * 2/7 && event.getY(j) > keyboard.getHeight() * 2/3 && event.getY(j)<keyboard.getHeight())
			i = pressKey(1, j);

		else if(event.getX(j)>0 && event.getX(j)<width * 1/6 && event.getY(j) > keyboard.getHeight()/3 && event.getY(j)<keyboard.getHeight() * 2/3)
			i = pressKey(2, j);

		else if(event.getX(j)>width * 2/7 && event.getX(j)<width * 3/7 && event.getY(j) > keyboard.getHeight()/3 && event.getY(j)<keyboard.getHeight() * 2/3)
			i = pressKey(3, j);

		else if(event.getX(j)>width * 4/7 && event.getX(j)<width * 5/7 && event.getY(j) > 0 && event.getY(j)<keyboard.getHeight()/3)
			i = pressKey(4, j);

		else if(event.getX(j)>width * 5/7 && event.getX(j)<width * 6/7 && event.getY(j) > 0 && event.getY(j)<keyboard.getHeight()/3)
			i = pressKey(5, j);

		else if(event.getX(j)>width * 6/7 && event.getX(j)<width && event.getY(j) > 0 && event.getY(j)<keyboard.getHeight()/3)
			i = pressKey(6, j);

		else if(event.getX(j)>width * 4/7 && event.getX(j)<width * 5/7 && event.getY(j) > keyboard.getHeight() * 2/3 && event.getY(j)<keyboard.getHeight())
			i = pressKey(7, j);

		else if(event.getX(j)>width * 5/7 && event.getX(j)<width * 6/7 && event.getY(j) > keyboard.getHeight() * 2/3 && event.getY(j)<keyboard.getHeight())
			i = pressKey(8, j);

		else if(event.getX(j)>width * 6/7 && event.getX(j)<width && event.getY(j) > keyboard.getHeight() * 2/3 && event.getY(j)<keyboard.getHeight())
			i = pressKey(9, j);
		
		return i;
	}
	
	private void sendKey(int code) 
	{
		// Each thread gets the previous one to join, so events reach the system in touch order
		// even though each is sent off the main thread.
		lastKeyThread = new KeyPressThread(this, code, lastKeyThread);
		lastKeyThread.start();
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) 
	{
		if(keyboard.isShowing())
		{
			if(event.getPointerCount()==2)
			{
				if(event.getAction()==MotionEvent.ACTION_POINTER_2_DOWN)
				{
					System.out.println("ACTION_POINTER_2_DOWN");

					secondPointerKey = findKeyAt(event, 1, secondPointerKey);
				} 

				if(event.getAction()==MotionEvent.ACTION_POINTER_1_DOWN)
				{
					System.out.println("ACTION_POINTER_1_DOWN");

					firstPointerKey = findKeyAt(event, 0, firstPointerKey);
				} 

				if(event.getAction()==MotionEvent.ACTION_POINTER_1_UP)
				{
					System.out.println("ACTION_POINTER_1_UP");
					keyPressed = 0;

					sendKey(firstPointerKey);

					// After the first finger lifts, the remaining finger becomes pointer 0, so its
					// code and button index move into the first slots.
					firstPointerKey = secondPointerKey;

					keyboard.keyTexts[pressedKeys[0]].setBackgroundResource(R.drawable.btn_up);
					pressedKeys[0] = pressedKeys[1];
				}
				if(event.getAction()==MotionEvent.ACTION_POINTER_2_UP)
				{
					System.out.println("ACTION_POINTER_2_UP");
					keyPressed = 0;

					sendKey(secondPointerKey);

					keyboard.keyTexts[pressedKeys[1]].setBackgroundResource(R.drawable.btn_up);
				}
			}


			if(event.getPointerCount()==1)
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					firstPointerKey = findKeyAt(event, 0, firstPointerKey);
				}

				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					keyPressed = 0;
					sendKey(firstPointerKey);
					keyboard.keyTexts[pressedKeys[0]].setBackgroundResource(R.drawable.btn_up);
				}
			}
		}
		// Returning true consumes every touch the popup sees, including while it is hidden.
		return true;
	}
}
