package com.thirdparty.sdk;

import android.content.Context;

/**
 * Plain stand-in for the third-party ad SDK, which no registry serves. It shows no ad and calls
 * no network; it only lets the screens that start it run.
 */
public final class SdkClient
{
	public SdkClient(Context context)
	{
	}

	public static void configure(boolean enabled)
	{
	}

	public static void start()
	{
	}

	public final void trigger()
	{
	}
}
