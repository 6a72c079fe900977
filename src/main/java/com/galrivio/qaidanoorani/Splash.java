/*
 * Plays a raw audio clip and shows the splash layout. After about five seconds it opens one of two
 * screens, depending on whether a stored id preference is empty. Leaving early releases the clip
 * and interrupts the timer.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.galrivio.qaidanoorani.utils.PreferanceHelper;

public class Splash extends Activity {
	PreferanceHelper prefObs;
	String checkId;
	MediaPlayer iqra;
	Thread timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefObs = new PreferanceHelper(this, "currentUser");
		// Reads "id" from the "currentUser" preferences, with "" as the default. When the default
		// comes back the timer opens ContactUs; otherwise it opens SlideAnimationThenCallLayout.
		checkId = prefObs.getPref("id","");
		iqra = MediaPlayer.create(this, R.raw.bismillah);
		iqra.start();
		boolean chekISTable = isTablet(this);
		// Both branches set the same layout, so phones and tablets see the same splash.
		if (chekISTable == true) {
			setContentView(R.layout.splash);
		} else {
			setContentView(R.layout.splash);
		}
		// 50 sleeps of 100 ms, about 5 s, run off the UI thread. startActivity and finish are then
		// called from this thread, unless onDestroy interrupts it first.
		timer = new Thread() {
			@Override
			public void run() {
				try {
					int splashTimer = 0;
					while (splashTimer < 5000) {
						sleep(100);
						splashTimer = splashTimer + 100;
					}
					Intent i =null;
					if (!checkId.equals(""))
					 i = new Intent(Splash.this,
							SlideAnimationThenCallLayout.class);
					else
						i = new Intent(Splash.this,
								ContactUs.class);
					
					startActivity(i);
					finish();
				} catch (InterruptedException e) {
					Log.e("LongToast", "", e);
				} finally {
					// Also runs after an interrupt, so a timer that is cut short still closes the
					// splash. On the normal path finish is simply called a second time.
					finish();
				}
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash ends its recitation and its timer.
		iqra.release();
		timer.interrupt();
		super.onDestroy();
	}

	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
