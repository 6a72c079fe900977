/*
 * Shows a fixed "About us" text in a WebView, with the title bar removed and the soft keyboard
 * kept hidden; the back control closes the screen.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class AboutUs extends Activity {

	WebView w_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.aboutus_acadamy);	
		w_view=(WebView) findViewById(R.id.webView1);

		// The page is built inline, so changing the text means editing this string; nothing is
		// loaded from the network.
		String html="<html><body>"+
				"<h4> About us </h4>"+
				"<p><b>We</b> provide an easy way to learn online holy quran while sitting home. This programe is very useful for those who want to learn Quran with Tajweed at the comfort of their home especially for those who live in non-Muslim states. </p>"+
				"<p>Our aim is to literate the muslims of the world with the knowledge of Holy Quran online, and for those Muslims who are far away from home lands and from Islamic centers. We help students learn to read Quran online at the comfort of home. We have both Male and Female teachers. We provide feedback to parents on the progress of their kids.</p>"+
				"</body></html>";

		// Clearing both the colour and the background resource lets the layout behind the WebView
		// show through the page.
		w_view.setBackgroundColor(Color.TRANSPARENT);
		w_view.setBackgroundResource(0);
		// Empty base and history URLs are passed, and UTF-8 is the encoding the string is read
		// with.
		w_view.loadDataWithBaseURL("", html, "text/html","UTF-8","");

	}	

	/**
	 * Bound from the layout; finishing returns to whichever screen started this one.
	 */
	public void onBack(View v) {

		finish();

	}

}
