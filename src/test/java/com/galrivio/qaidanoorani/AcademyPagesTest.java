/*
 * Checks three fixed academy pages. Each page is built through its full lifecycle, its WebView
 * must have been given HTML that contains the expected heading or fee cell, and its back button
 * must finish the activity.
 */
package com.galrivio.qaidanoorani;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcademyPagesTest {

	private void showsHtmlAndBackCloses(Class<? extends Activity> page, String text) {
		Activity activity = Robolectric.buildActivity(page).setup().get();
		WebView web = activity.findViewById(R.id.webView1);
		// Reads the HTML passed to the last loadDataWithBaseURL call, so a page that loads its
		// content any other way would fail here.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(text));
		activity.findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachPageShowsItsHtmlAndBackClosesIt() {
		showsHtmlAndBackCloses(HomeAcadamy.class, "<h4>Online Quran Academy</h4>");
		showsHtmlAndBackCloses(AboutUs.class, "<h4> About us </h4>");
		showsHtmlAndBackCloses(Fee.class, "<td>45 $</td>");
	}
}
