package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows a full-screen image for three seconds, then opens Screen1.
 */
public class Splash extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView SplashScreen = new ImageView(this);
		SplashScreen.setImageResource(R.drawable.splash);
		SplashScreen.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(SplashScreen);
		// set the time
		final long splashDelay = 3000; //3 seconds

		// wait on a background thread, then open the first screen
		Thread mSplashThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					//wait given period of time
					sleep(splashDelay);
					// The sleep runs on a background thread so the UI thread is never blocked.
					startActivity(new Intent(getApplicationContext(), Screen1.class));
				}

				catch(Exception ex)
				{
					return;
				}
				finally
				{
					// Runs even after the catch returns, so the splash is always finished and back
					// from Screen1 does not return here.
					finish();
				}

			}
		};

		mSplashThread.start();
	}
}
