/*
 * Shows the main menu screen. onCreate fills the list with five academy rows through
 * SettingListAdapter. The slide button shows or hides the menu view with a slide animation, and
 * the Qaida entry starts Home. Both click handlers use the menu view that onCreate looks up and
 * keeps in a field, so onCreate must run first.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.galrivio.qaidanoorani.adapter.SettingListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The hub: the slide button shows and hides the academy's menu, and the Qaida entry opens the
 * chapter list.
 */
public class SlideAnimationThenCallLayout extends Activity {

	View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android throws
		// if it is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.slide_animation_then_call_layout);

		menu = findViewById(R.id.menu);
		// One row a screen, in SettingListAdapter.onDetailClick's order.
		ArrayList<String> rows = new ArrayList<String>(Arrays.asList("Online Quran Academy", "About Us", "Fee", "Contact Us", "Feedback"));
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new SettingListAdapter(this, R.layout.setting_list_layout, rows));
	}

	public void onSlideClick(View v) {
		if (menu.getVisibility() == View.VISIBLE) {
			menu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
			menu.setVisibility(View.GONE);
		} else {
			menu.setVisibility(View.VISIBLE);
			menu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
		}
	}

	public void onQaidaClick(View v) {
		startActivity(new Intent(this, Home.class));
	}
}
