package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class IndexClass extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index_page);
	}

	/**
	 * These are layout onClick handlers. The chapter number travels as a String extra that
	 * ImageAdapter parses with Integer.parseInt, so it must stay a decimal string.
	 */
	public void onChapOne(View v) {

		Intent ChapOne = new Intent(this, Chapter.class);
		ChapOne.putExtra("chapterNo", "1");
		startActivity(ChapOne);
	}

	public void onChapTwo(View v) {

		Intent ChapOne = new Intent(this, Chapter.class);
		ChapOne.putExtra("chapterNo", "2");
		startActivity(ChapOne);
	}

	public void onChapThree(View v) {

		Intent ChapOne = new Intent(this, Chapter.class);
		ChapOne.putExtra("chapterNo", "3");
		startActivity(ChapOne);
	}

	public void onChapFour(View v) {

		Intent ChapOne = new Intent(this, Chapter.class);
		ChapOne.putExtra("chapterNo", "4");
		startActivity(ChapOne);
	}

}
