package com.player.keyboard;

import android.app.Instrumentation;
import android.view.KeyEvent;

// Injects a key-down or key-up event depending on the listener's pressed state.
final class KeyPressThread extends Thread
{
	private final int code;
	final KeyTouchListener listener;
	
	KeyPressThread(KeyTouchListener keyTouchListener, int i)
	{
		this.listener = keyTouchListener;
		code = i;
	}
	
	@Override
	public final void run()
	{
		try 
		{
			// sendKeySync must not run on the main thread, so each event gets its own thread.
			Instrumentation inst = new Instrumentation();
			
			// keyPressed is read when the thread runs, not when it was started. Action 0 is
			// KeyEvent.ACTION_DOWN and 1 is ACTION_UP.
			if(listener.keyPressed == 1)
				inst.sendKeySync(new KeyEvent(0, code));
			else 
				inst.sendKeySync(new KeyEvent(1, code));
		} 
		catch (Exception localException)
		{		
		}
	}
}
