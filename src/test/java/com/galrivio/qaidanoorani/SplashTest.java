/*
 * Checks the splash screen. It must play the bismillah clip and wait at least 4.5 seconds. It must
 * then start registration for a new user, or the menu screen when currentUser holds an id, and
 * finish itself.
 */
package com.galrivio.qaidanoorani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.galrivio.qaidanoorani.utils.PreferanceHelper;

import launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private MediaPlayer clip;

	@Before
	public void setUp() throws Exception {
		Launcher.host();
		// The create listener captures each MediaPlayer the app builds, so the test can inspect
		// the one that Splash creates.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> clip = player);
	}

	private String screenAfterSplash() throws InterruptedException {
		long started = System.currentTimeMillis();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(R.raw.bismillah, shadowOf(clip).getSourceResId());
		assertTrue(clip.isPlaying());
		// The next screen is started from a timer thread, so the test polls while it idles the
		// main looper.
		Intent next = Await.until(() -> shadowOf(splash).getNextStartedActivity());
		assertTrue(System.currentTimeMillis() - started >= 4500);
		// The timer thread finishes the splash just after it starts the next screen.
		Await.until(splash::isFinishing);
		return next.getComponent().getClassName();
	}

	@Test
	public void newUserIsSentToRegistration() throws Exception {
		assertEquals(ContactUs.class.getName(), screenAfterSplash());
	}

	@Test
	public void registeredUserIsSentToTheHub() throws Exception {
		// Storing an id before the splash is built makes it choose the menu screen.
		new PreferanceHelper(RuntimeEnvironment.getApplication(), "currentUser").setUserPref("id", "1");
		assertEquals(SlideAnimationThenCallLayout.class.getName(), screenAfterSplash());
	}
}
