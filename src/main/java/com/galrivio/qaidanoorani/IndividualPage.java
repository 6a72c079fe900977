/*
 * Shows one chapter image full screen and steps through Chapter.arrays by buttons or horizontal
 * flings. It plays the raw clip whose name sits at the same position in ImageAdapter.audios. The
 * starting image ID and position arrive as string extras, and every move changes currentPosition
 * according to the reversed rows of five that ImageAdapter builds. The MediaPlayer in iqra is
 * shared: navigation and leaving stop it, an audio tap replaces it, and onDestroy releases it.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class IndividualPage extends Activity {

	String positionOfCurrent;
	/**
	 * Index into both Chapter.arrays and ImageAdapter.audios, so the image shown and the clip
	 * played use the same slot.
	 */
	int currentPosition;

	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;

	RelativeLayout rl_main;

	String downloadUrl;
	private ProgressDialog mProgressDialog;

	String chapter_Name;

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	ImageView iv_individualImage;
	/**
	 * Stays null until the first audio tap. Once stopped it is kept, but it is never restarted.
	 */
	MediaPlayer iqra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		boolean chekISTable = isTablet(this);

		if (chekISTable == true) {

			setContentView(R.layout.individual_image);
		}else
		setContentView(R.layout.individual_image);

		rl_main = (RelativeLayout) findViewById(R.id.rl_main_individual);

		iv_individualImage = (ImageView) findViewById(R.id.iv_mains_image);
		Intent intent = getIntent();
		// imageId and positionOfCurrent must be present and must parse as integers, or onCreate
		// throws.
		chapter_Name = intent.getExtras().getString("chapterName");		
		String imageId = intent.getExtras().getString("imageId");
		positionOfCurrent =  intent.getExtras().getString("positionOfCurrent");
		currentPosition = Integer.parseInt(positionOfCurrent);
		int image_id = Integer.parseInt(imageId);
		Log.d("asd", "asdds");
		
		iv_individualImage.setImageResource(image_id);
		iv_individualImage.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v){
			    
			        
			    }
			});
	}

	
	
	

	  /**
	   * A fling that travels more than 50 pixels left calls SwipeLeft, and one that travels more
	   * than 50 pixels right calls SwipeRight. Shorter or purely vertical flings do nothing, and
	   * every fling is reported as handled.
	   */
	  GestureDetector.SimpleOnGestureListener simpleOnGestureListener
      = new GestureDetector.SimpleOnGestureListener() {

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
          float velocityY) {
      float sensitvity = 50;
      if((e1.getX() - e2.getX()) > sensitvity){
          SwipeLeft();
      }else if((e2.getX() - e1.getX()) > sensitvity){
          SwipeRight();
      }

      return true;
 }
};

GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the detector before normal dispatch, so flings work anywhere on
		// screen while buttons still get their clicks.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void SwipeRight() {

		iv_individualImage.setAnimation(animFlipInBackward);
		iv_individualImage.setAnimation(animFlipInBackward);
		iv_individualImage.setAnimation(animFlipOutBackward);
		forward();
	}

	private void SwipeLeft() {
		iv_individualImage.setAnimation(animFlipInBackward);
		iv_individualImage.setAnimation(animFlipInBackward);
		iv_individualImage.setAnimation(animFlipOutBackward);
		Back();
	}

	public void forward() {
		boolean condition = false;
		
		// Any clip still playing is stopped before the image changes, so a clip does not outlast
		// its image.
		if(iqra != null ){		
			if (iqra.isPlaying()) {
				iqra.stop();
				}}
		
		
		// rows are stored reversed, so the first slot of a row jumps to the last slot of the next row
		int noOfRows = Chapter.arrays.length/5;
		// For example, image 5 sits at index 0, the first slot of row 0, and index 9 holds image
		// 6. The jump is taken only when index + 9 is still inside the array.
		for(int i =0;i<noOfRows;i++){			
			if(currentPosition ==i*5){
			 if(currentPosition + 9 <= Chapter.arrays.length -1)
				condition = true;				 
			}
		}		
		if(condition == true){
			currentPosition = currentPosition + 9;
			int next_Image = Chapter.arrays[currentPosition];
			iv_individualImage.setImageResource(next_Image);
		}else if(currentPosition+4 ==Chapter.arrays.length-1 || Chapter.arrays[currentPosition-1] ==0){			
			
		}else{			
			// Otherwise moving forward means going one index lower within the reversed row, e.g.
			// from index 4 (image 1) to index 3 (image 2). The else-if above keeps the position at
			// the first slot of the final row, or when the slot before holds ID 0. Its
			// short-circuit also prevents index -1 from being read.
			currentPosition = currentPosition -1;
			int next_Image = Chapter.arrays[currentPosition];
			iv_individualImage.setImageResource(next_Image);
		}
	}

	public void onBackClick(View v) {
		Back();
	}

	public void Back() {
		boolean condition = false;
		if(iqra != null ){		
		if (iqra.isPlaying()) {
			iqra.stop();
			}}

		// the last slot of a row jumps back to the first slot of the previous row
		int noOfRows = Chapter.arrays.length/5;
		// Slot 5i + 4 is the last slot of row i. For example, index 9 holds image 6 and moves back
		// 9 to index 0, which holds image 5. Row 0's last slot, index 4, fails the bound check.
		for(int i=0;i<noOfRows;i++){
			if(currentPosition ==i + (i+1) *4){
				if(currentPosition - 9 >= 0)
					condition = true;
			}
		}
		if( condition == true){
			currentPosition = currentPosition - 9;
			int next_Image = Chapter.arrays[currentPosition];
			iv_individualImage.setImageResource(next_Image);
		}else if(currentPosition+1 ==5){			
			
		}else{
			// Otherwise moving back means going one index higher within the row. Index 4 holds
			// image 1, the start of the chapter, so the else-if above keeps the position there.
			currentPosition = currentPosition +1;
			int next_Image = Chapter.arrays[currentPosition];
			iv_individualImage.setImageResource(next_Image);			
		}		

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Uses the showDialog mechanism. ID 0 builds a horizontal progress dialog that cannot be
		// cancelled and is kept in mProgressDialog for later updates. Any other ID gets no dialog.
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Downloading file..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		// The recitation's player holds native media resources until it is released.
		if(iqra != null)
			iqra.release();
		super.onDestroy();
	}

	public void onChapterClick(View v) {
		// Stops any clip that is playing, then closes this screen and returns to the activity that
		// started it.
		if(iqra != null ){		
		if (iqra.isPlaying()) {
			iqra.stop();
			}}
		
		finish();
	}

	public void onAudioClick(View v) {
		Log.d("asd", "asdd");
		
		
		if(iqra != null ){	       

        // A tap while a clip is playing is ignored. Otherwise the old player is released and a new
        // one is created for the clip at currentPosition.
        if(iqra.isPlaying()){        	
        	Log.d("asd", "ds");
        }	
        
        else{
        	try {
      			Resources res = getResources();
      			String clipName = ImageAdapter.audios[currentPosition];
      			int clipId = res.getIdentifier(
      					"com.galrivio.qaidanoorani:raw/" + clipName, null,
      					null);
      			iqra.release();
      			// MediaPlayer.create returns null when the clip cannot be loaded. The exception
      			// that start then throws is swallowed by the catch below, which leaves iqra null,
      			// so the next tap takes the other branch.
      			iqra = MediaPlayer.create(this, clipId);

      			iqra.start();
      			Log.d("asd", "dsa");
                                             	      	
      		} catch (Exception e) {

      		}	

        }
        
		}
        	else{
                try {
          			Resources res = getResources();
          			String clipName = ImageAdapter.audios[currentPosition];
          			int clipId = res.getIdentifier(
          					"com.galrivio.qaidanoorani:raw/" + clipName, null,
          					null);
          			iqra = MediaPlayer.create(this, clipId);

          			iqra.start();
          			Log.d("asd", "dsa");
                                                 	      	
          		} catch (Exception e) {

          		}	
        		
        		
        	}
        
   
	}

	private void startDownload(String downloadUrlName) {
		new DownloadFileAsync().execute(downloadUrlName);
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// getContentLength gives -1 when the server sends no length. Progress is total *
				// 100 / length, so 512 bytes of 2048 reports 25.
				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				InputStream input = new BufferedInputStream(url.openStream());

				
				OutputStream output = new FileOutputStream(
						"/sdcard/chapter" + chapter_Name);

				byte data[] = new byte[1024];

				long total = 0;

				// Copies in chunks of 1 KB. Any exception ends the copy with nothing reported, and
				// null is returned either way.
				while ((count = input.read(data)) != -1) {
					total += count;

					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					output.write(data, 0, count);
				}

				output.flush();

				output.close();
				input.close();
			} catch (Exception e) {
			}
			return null;

		}

		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			Toast.makeText(getBaseContext(), "Download Completed! ",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True only for the large and xlarge screen size buckets.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE); 
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);		
	}

	public void onBlackClick(View v) {
		Back();
	}

	public void onForwardClick(View v) {
		forward();

	}
}
