/*
 * Sends a visitor's name, country and feedback text to the academy and reports the result.
 * onSubmitClick requires all three fields and a network, then shows the progress dialog; preparing
 * it starts a QaidaAsync request. The answer arrives as an "action_get_feedback" broadcast, heard
 * only between onStart and onStop, which replaces the spinner with a success message or a toast.
 * OK on the success message clears the three fields for another entry.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.galrivio.qaidanoorani.io.QaidaAsync;

public class FeedBack extends Activity {

	/**
	 * Filled from the views on each submit and read when the request starts; check_status keeps
	 * the last broadcast result.
	 */
	String name,country,feedback,check_status;
	EditText tv_name,tv_country,tv_feedBack;
	private ProgressDialog loginDialog;

	private String TAG;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.feedback_acadamy);	
		tv_name=(EditText) findViewById(R.id.et_feedback_name);
		tv_country=(EditText) findViewById(R.id.et_feedback_country);
		tv_feedBack=(EditText) findViewById(R.id.et_feedback_feedback);

	}

	private BroadcastReceiver eventListReceiverFeedBack = 

			new BroadcastReceiver() {//inner broadcast receiver
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			try {
				// The extra key differs from ContactUs's "enterinfo", so each screen reacts only
				// to its own result. A result other than "yes" is told in a toast. A missing extra is
				// only logged and the spinner stays up.
				String checkValue = (String) intent.getExtras().getSerializable("enterinfofeedback");
				check_status=checkValue;
				removeDialog(LOGIN_DIALOG);	
				if("yes".equals(check_status))
					showDialog(SIGNUP_DIALOG);
				else
					Toast.makeText(FeedBack.this, "Not saved, please try again", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				
				Log.d(TAG, "Error while getting group list");
			}
		}
	};

	protected void onStart() {
		// Registered here and removed in onStop, so the receiver is live only while the screen is
		// started; a result that arrives while it is stopped is not seen.
		IntentFilter filter = new IntentFilter("action_get_feedback");
		registerReceiver(eventListReceiverFeedBack, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(eventListReceiverFeedBack);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onSubmitClick(View v) {
		name=tv_name.getText().toString();
		country=tv_country.getText().toString();
		feedback= tv_feedBack.getText().toString();

		// Only the first empty field is reported: an empty name and empty feedback show only the
		// name toast. No format check is made on any field.
		if(name.length()==0)
			Toast.makeText(this, "please enter your name", Toast.LENGTH_LONG).show();
		else if(country.length()==0)
			Toast.makeText(this, "please enter your country name", Toast.LENGTH_LONG).show();
		else if(feedback.length()==0)
			Toast.makeText(this, "please enter your feedback", Toast.LENGTH_LONG).show();
		else{

			boolean checkConnect=checkInternetConnection();
			// showDialog leads to onPrepareDialog, which starts the request, so nothing is sent
			// without a connection.
			if(checkConnect)
				showDialog(LOGIN_DIALOG);//it will go to async thread
			else
				Toast.makeText(this, "Please connect to internet", Toast.LENGTH_LONG).show();
		}
	}
	private static final int LOGIN_DIALOG = 1;
	private static final int SIGNUP_DIALOG = 3;
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case LOGIN_DIALOG:
			loginDialog = new ProgressDialog(this);

			loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loginDialog.setMessage("Signing i. ..");
			loginDialog.setIndeterminate(true);		
			// Cancelling the spinner does not stop the request; its broadcast still removes the
			// dialog and shows the result.
			loginDialog.setCancelable(true);
			return loginDialog;

		case SIGNUP_DIALOG:
			AlertDialog.Builder b3 = new AlertDialog.Builder(this);
			b3.setTitle("Congratulations!");
			b3.setMessage("Successfully Saved!");
			b3.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					removeDialog(SIGNUP_DIALOG);
					// Clearing the views readies the form for another entry, while the name,
					// country and feedback strings keep the values last sent.
					tv_name.setText("");
					tv_country.setText("");
					tv_feedBack.setText("");
				}

			});
			b3.setCancelable(true);
			
			return b3.create();
		}		
		return null;
	}
	private boolean checkInternetConnection() {
		boolean internetStatus = true;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected.
		if(conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
		{
		}else{
			Log.v(TAG, "Internet Connection Not Present");
			internetStatus=false;
		}
		return internetStatus;
	}
	public void onBack(View v){
		finish();
	}

	@Override
	protected void onPrepareDialog(int id, final Dialog dialog) {


		switch (id) {
		case LOGIN_DIALOG:

			// Runs on every showDialog(LOGIN_DIALOG), so each submit sends one request: "3" first,
			// then name, country and feedback in that order. A spinner restored after the screen is
			// recreated has no fields, and its request is already out.
			if(name==null)
				break;
			new QaidaAsync(this).execute(String.valueOf(QaidaAsync.USER_FEEDBACK),name,country,feedback);
			break;

		}

	}
}
