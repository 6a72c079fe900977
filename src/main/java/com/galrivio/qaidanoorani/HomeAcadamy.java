/*
 * Shows a fixed page of course information as HTML in a WebView, on a screen with no title bar,
 * and closes itself through a click handler. The markup is built and loaded once in onCreate and
 * is not changed later.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;

public class HomeAcadamy extends Activity {
	public String[] images_ArrayString;
	ImageView slidingimage;
	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;

	WebView wv_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be dropped before setContentView, which throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_acadmy);

		// The markup is a complete inline document with no images or links, so nothing beyond this
		// string is fetched.
		String html = "<html><body><h4>Online Quran Academy</h4><p>Quran recitation is very important for very muslim. we have a number of qualified teachers.we started while considering the problem of parents in finding qualified teachers near to their home.There are alot of advantages of online Quran reading you can take class at any place at any time.You can take a free trial of 4 Quran classes to ensure the teaching methodology.</p><p>You should perform ablution and be neat and clean before tilawat.You should also learn to make Ablution (wudhu) and learn to offer Prayer (salah) according to the way of Prophet Muhammad (peace and blessings of Allaah be upon him). </p><p>The main points of this course are as followed:</p><p>1) Basic Quran reading.<br>2) Memorization of six Arabic phrases (6 kalimah) with meanings.<br>3) Lessons of Islamic guidelines.<br>4) Memorization of daily supplications (masnoon duaa) with meanings.<br>5) Method of performing Ablution (wudhu) and of Prayer (salah), its recitation with  translation.<br>6) Stories of the Prophets in your own language (English, Arabic or Urdu).<br>7) Basic rules of Tajweed with recitation of Quran<br>8)Memorization of last ten short chapters (surah) of Quran with translation.</p></body></html>";

		wv_main = (WebView) findViewById(R.id.webView1);
		// Clearing both the colour and the background drawable lets the layout behind the WebView
		// show through the page.
		wv_main.setBackgroundColor(Color.TRANSPARENT);
		wv_main.setBackgroundResource(0);
		// The markup is passed straight from the string, with an empty base URL and UTF-8 as its
		// encoding.
		wv_main.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

	}

	/**
	 * The View parameter matches the signature Android requires of a handler named in a layout's
	 * onClick attribute. Finishing returns to whichever activity started this one.
	 */
	public void onBack(View v) {
		finish();
	}

}
