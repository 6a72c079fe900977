/*
 * Lists the pages of one chapter in a grid and opens a page screen when a cell is tapped. The
 * chapter number arrives as the "chapterNo" string extra, labels the header and goes to
 * ImageAdapter, which fills the grid. A tap on position p reads the static arrays at p and, when
 * that entry is non-zero, sends the whole array, p, the chapter and the entry to IndividualPage.
 * Two image views form a banner that can be hidden or tapped to open a web page.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class Chapter extends Activity {

	TextView tv_chapNo;
	String  chNo;
	ImageView iv_add, iv_cross;
	/**
	 * Static, so it is shared by every Chapter instance; callIndividualPage reads it by grid
	 * position and needs it set and at least as long as the grid.
	 */
	public static  Integer arrays[] ;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	private static final String TAG = "Touch";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean chekISTable = isTablet(this) ;
		if(chekISTable)
			this.setContentView(R.layout.chapter);
		else
			this.setContentView(R.layout.chapter);

		tv_chapNo=(TextView)findViewById(R.id.textView2);

		Intent intent =  getIntent();
		// getExtras() must not be null here, so this screen has to be started with the "chapterNo"
		// extra, as Home does.
		chNo=intent.getExtras().getString("chapterNo");

		iv_add=(ImageView)findViewById(R.id.iv_chapter_add);
		iv_cross=(ImageView)findViewById(R.id.iv_chapter_cross);
		tv_chapNo.setText("Chapter No."+chNo);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this, chNo));

		gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				callIndividualPage(position);
			}
		});
	}

	public boolean isTablet(Context context) {
		// Large or xlarge screens count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	public void callIndividualPage(int pos) {
		// Entries equal to 0 mark cells with nothing to open, so the tap is ignored; with arrays
		// {5, 0, 7}, only positions 0 and 2 open a page.
		if(arrays[pos]!=0){
			Intent intent = new Intent(this, IndividualPage.class);
			String image_id = String.valueOf( arrays[pos]);
			String position=String.valueOf(pos);
			// The position and image id travel as strings, while the array goes whole as a
			// serializable Integer[].
			intent.putExtra("arrayInteger", arrays);
			intent.putExtra("positionOfCurrent",position);
			intent.putExtra("chapterName", chNo);
			intent.putExtra("imageId", image_id);
			startActivity(intent);
		}
	}



	public void onIndexClick(View v) {
		finish();
	}

	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Hides both banner views; they stay gone until the activity is created again.
	 */
	public void onCrossClick(View v) {
		iv_add.setVisibility(View.GONE);
		iv_cross.setVisibility(View.GONE);	
	}
	public void onAddClick(View v) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.academy.example/"));
		startActivity(browserIntent);  
	}
}
