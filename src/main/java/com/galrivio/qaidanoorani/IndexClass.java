/*
 * Shows the chapter menu with no title bar. Each of the four click handlers opens Chapter and
 * passes its chapter number under "chapterNo" as a String extra, not an int, so it must be read
 * back as a String.
 */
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

	public void onChapOne(View v) {

		Intent intent = new Intent(this, Chapter.class);
		intent.putExtra("chapterNo", "1");
		startActivity(intent);
	}

	public void onChapTwo(View v) {

		Intent intent = new Intent(this, Chapter.class);
		intent.putExtra("chapterNo", "2");
		startActivity(intent);
	}

	public void onChapThree(View v) {

		Intent intent = new Intent(this, Chapter.class);
		intent.putExtra("chapterNo", "3");
		startActivity(intent);
	}

	public void onChapFour(View v) {

		Intent intent = new Intent(this, Chapter.class);
		intent.putExtra("chapterNo", "4");
		startActivity(intent);
	}

}
