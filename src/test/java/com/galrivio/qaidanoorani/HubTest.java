/*
 * Exercises the menu screen. The slide button must switch the menu between gone and visible. Each
 * of the five list rows must show its title and open its own screen from its image button. The
 * Qaida entry must open Home.
 */
package com.galrivio.qaidanoorani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

	private SlideAnimationThenCallLayout hub;

	@Before
	public void setUp() {
		// visible() attaches the window, so the ListView can lay out its rows and getChildAt can
		// return them.
		hub = Robolectric.buildActivity(SlideAnimationThenCallLayout.class).setup().visible().get();
	}

	private String nextScreen() {
		// getNextStartedActivity removes the intent it returns, so each call sees only the screen
		// started since the previous call.
		return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void slideButtonShowsAndHidesTheMenu() {
		View menu = hub.findViewById(R.id.menu);
		assertEquals(View.GONE, menu.getVisibility());
		hub.findViewById(R.id.BtnSlide).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		hub.findViewById(R.id.BtnSlide).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void eachMenuRowOpensItsScreen() {
		hub.findViewById(R.id.BtnSlide).performClick();
		// Idling after the slide lets the list finish laying out its five rows before they are
		// counted.
		ShadowLooper.idleMainLooper();
		ListView list = hub.findViewById(R.id.listView1);
		String[] titles = {"Online Quran Academy", "About Us", "Fee", "Contact Us", "Feedback"};
		Class<?>[] screens = {HomeAcadamy.class, AboutUs.class, Fee.class, ContactUs.class, FeedBack.class};
		assertEquals(titles.length, list.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			row.findViewById(R.id.imageButton1).performClick();
			assertEquals(screens[i].getName(), nextScreen());
		}
	}

	@Test
	public void qaidaEntryOpensTheChapterList() {
		hub.findViewById(R.id.ing).performClick();
		assertEquals(Home.class.getName(), nextScreen());
	}
}
