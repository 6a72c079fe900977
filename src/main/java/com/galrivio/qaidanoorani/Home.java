/*
 * Start screen that opens a chapter and toggles an instruction picture. Each of the seventeen
 * chapter images calls onChapterClick, which maps the tapped view's id to a chapter number from
 * "1" to "17". It then starts Chapter with that number as the "chapterNo" string extra. Either
 * screen size loads the main layout.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Home extends Activity {

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean chekISTable = isTablet(this) ;
		if(chekISTable)
			this.setContentView(R.layout.main);
		else
			this.setContentView(R.layout.main);
	}

	/**
	 * Bound from the layout to the chapter images; the intent is built first but started only when
	 * the id matches a case, so a view with any other id opens nothing.
	 */
	public void onChapterClick(View v){

		Intent intent = new Intent(this, Chapter.class);
		switch(v.getId()){

		case R.id.iv_main_chapter1:
			// The number goes as a string because Chapter reads it with getString and shows it as
			// "Chapter No." followed by this text.
			intent.putExtra("chapterNo","1");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter2:
			intent.putExtra("chapterNo","2");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter3:
			intent.putExtra("chapterNo","3");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter4:
			intent.putExtra("chapterNo","4");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter5:
			intent.putExtra("chapterNo","5");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter6:
			intent.putExtra("chapterNo","6");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter7:
			intent.putExtra("chapterNo","7");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter8:
			intent.putExtra("chapterNo","8");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter9:
			intent.putExtra("chapterNo","9");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter10:
			intent.putExtra("chapterNo","10");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter11:
			intent.putExtra("chapterNo","11");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter12:
			intent.putExtra("chapterNo","12");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter13:
			intent.putExtra("chapterNo","13");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter14:
			intent.putExtra("chapterNo","14");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter15:
			intent.putExtra("chapterNo","15");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter16:
			intent.putExtra("chapterNo","16");
			startActivity(intent);
			break;

		case R.id.iv_main_chapter17:
			intent.putExtra("chapterNo","17");
			startActivity(intent);
			break;

		}

	}	


	public boolean isTablet(Context context) {
		// Both large and xlarge screens count as tablets here, matching Chapter.isTablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);		
	}

	public void onInstructonClick(View v){
		// Each tap shows the instruction picture, or hides it again.
		View instruction = findViewById(R.id.iv_main_instruction);
		instruction.setVisibility(instruction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void onBack(View v){

		// Closes the start screen; what shows next depends on the task's back stack.
		finish();

	}
}
