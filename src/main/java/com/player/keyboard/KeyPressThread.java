package com.player.keyboard;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

// Injects a key-down or key-up event depending on the listener's pressed state.
final class KeyPressThread extends Thread
{
	private final int code, pressed;
	private Thread previous;
	
	KeyPressThread(KeyTouchListener keyTouchListener, int code, Thread previousThread)
	{
		this.code = code;
		pressed = keyTouchListener.keyPressed;
		previous = previousThread;
	}
	
	@Override
	public final void run()
	{
		try 
		{
			// sendKeySync must not run on the main thread, so each event gets its own thread,
			// which waits for the one before it so that the events keep the order of the touches.
			if(previous != null)
				previous.join();
			previous = null;
			Instrumentation inst = new Instrumentation();
			
			// keyPressed is read when the thread is made, on the touch's thread.
			if(pressed == 1)
				inst.sendKeySync(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			else 
				inst.sendKeySync(new KeyEvent(KeyEvent.ACTION_UP, code));
		} 
		catch (Exception e)
		{		
			Log.w("KeyPressThread", "Key " + code + " was not sent", e);
		}
	}
}
