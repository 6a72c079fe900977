/*
 * Collects a contact request (name, email, phone, Skype id, country and a preferred time) and
 * sends it to the academy in the background. Submitting checks the fields in order, checks for a
 * network and shows the progress dialog; preparing that dialog starts a QaidaAsync request with
 * the fields. The result comes back as an "action_insert_user" broadcast, heard only between
 * onStart and onStop. On "yes", a confirmation is shown whose OK stores "id" = "1" in the
 * "currentUser" preferences and, unless the screen was opened with a "class" extra, moves on to
 * SlideAnimationThenCallLayout.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivio.qaidanoorani.io.QaidaAsync;
import com.galrivio.qaidanoorani.utils.PreferanceHelper;
import com.galrivio.qaidanoorani.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactUs extends Activity  implements OnItemSelectedListener{

	/**
	 * The text values are copied from the views only in onSubmitClick; contacttiming comes from
	 * the spinner and check_status from the last broadcast.
	 */
	String name,email,phone,skype,contacttiming,country,mobile,check_status;
	TextView tv_name,tv_email,tv_phone,tv_skypeid,tv_country;
	private ProgressDialog loginDialog;
	private PreferanceHelper prefObjNew;
	/**
	 * Set when the starting intent carries a "class" extra; it adds "  confirm" to the name and
	 * keeps OK from opening the slide screen.
	 */
	Boolean checkSlide=false;

	private String TAG;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.contactus_acadamy);

		initView();

		if(getIntent().hasExtra("class"))
			checkSlide=true;

		prefObjNew = new PreferanceHelper(this, "currentUser");

		// These labels are what onItemSelected stores as contacttiming, so the request carries the
		// label text itself, e.g. "Week ends".
		List<String> categories = new ArrayList<String>();
		categories.add("Morning");
		categories.add("Evening");
		categories.add("Week ends");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(this);

	}


	private BroadcastReceiver eventListReceiver = 

			new BroadcastReceiver() {//inner broadcast receiver

		// Runs on the main thread after the request finishes. It swaps the progress dialog for the
		// confirmation, or for a toast when the academy did not save it; a missing "enterinfo"
		// extra is only logged and leaves the spinner up.
		public void onReceive(Context context, Intent intent) {
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			Log.d("asd", "dsa");
			try {
				String checkValue = (String) intent.getExtras().getSerializable("enterinfo");
				check_status=checkValue;
				removeDialog(LOGIN_DIALOG);	
				if("yes".equals(check_status))
					showDialog(SIGNUP_DIALOG);
				else
					Toast.makeText(ContactUs.this,"Not saved, please try again", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				
				Log.d(TAG, "Error while getting group list");
			}
		}
	};

	protected void onStart() {
		// Registering here and removing in onStop pairs each registration with one removal; a
		// result broadcast while the screen is stopped does not reach this receiver.
		IntentFilter filter = new IntentFilter("action_insert_user");
		registerReceiver(eventListReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(eventListReceiver);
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

	/**
	 * Ids for the managed dialogs: 1 is the request spinner and 3 the success message.
	 */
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
			// Cancelling only hides the spinner; the request already started keeps running, and
			// its broadcast is still handled if the screen is started.
			loginDialog.setCancelable(true);
			return loginDialog;

		case SIGNUP_DIALOG:
			AlertDialog.Builder b3 = new AlertDialog.Builder(this);
			b3.setTitle("Congratulations!");
			b3.setMessage("Successfully Saved!");
			b3.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefObjNew.setUserPref("id", "1");
					removeDialog(SIGNUP_DIALOG);
					if(!checkSlide)
					{
						Intent inte=new Intent(getBaseContext(),SlideAnimationThenCallLayout.class);
						startActivity(inte);
					}
				}	
			});
			b3.setCancelable(true);

			return b3.create();
		}

		return null;
	}

	//This will check the Internet Connection
	private boolean checkInternetConnection() {
		boolean internetStatus = true;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// All three checks must pass; a null active network fails the first, and the later calls
		// are skipped.
		if(conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
		{
		}else{
			Log.v(TAG, "Internet Connection Not Present");
			internetStatus=false;
		}
		return internetStatus;
	}
	@Override
	protected void onPrepareDialog(int id, final Dialog dialog) {
		switch (id) {
		case LOGIN_DIALOG:
			// A spinner restored after the screen is recreated has no fields, and its request is
			// already out.
			if(name==null)
				break;
			if(checkSlide)
			{
				name=name+"  confirm";
				// Each showDialog(LOGIN_DIALOG) starts a new request here. "1" goes first
				// (FeedBack sends "3"), the phone fills both the phone and mobile slots, the email
				// goes last, and contacttiming stays null until onItemSelected runs.
				new QaidaAsync(this).execute(String.valueOf(QaidaAsync.USER_INFO),name,phone,phone,country,skype,contacttiming,email);
				break;
			}
			new QaidaAsync(this).execute(String.valueOf(QaidaAsync.USER_INFO),name,phone,phone,country,skype,contacttiming,email);
			break;
		}

	}

	public void initView()
	{
		tv_name=(TextView)findViewById(R.id.et_contact_name);
		tv_email=(TextView)findViewById(R.id.et_contact_email);
		tv_phone=(TextView)findViewById(R.id.et_contact_phoneno);
		tv_skypeid=(TextView)findViewById(R.id.et_contact_skypeid);
		tv_country=(TextView)findViewById(R.id.et_contact_country);

	}

	public void onSubmitClick(View v){


		name=tv_name.getText().toString();
		email=tv_email.getText().toString();
		phone= tv_phone.getText().toString();
		skype= tv_skypeid.getText().toString();
		country= tv_country.getText().toString();


		// The checks stop at the first failure, so only one toast shows; a filled name with an
		// empty email asks for the email even if the phone is blank too. The Skype id is not
		// required.
		if(name.length()==0)
			Toast.makeText(this,"Please enter name", Toast.LENGTH_LONG).show();
		else if(email.length()==0)
			Toast.makeText(this,"Please enter your email address", Toast.LENGTH_LONG).show();
		else if(! Utils.isEmailValid(email))
			Toast.makeText(this,"Please enter valid email address", Toast.LENGTH_LONG).show();
		else if(phone.length()==0)
			Toast.makeText(this,"Please enter your contact number phone or mobile", Toast.LENGTH_LONG).show();
		else if(country.length()==0)
			Toast.makeText(this,"Please enter your country name", Toast.LENGTH_LONG).show();
		else{

			boolean checkConnect=checkInternetConnection();
			// The request does not start here: showDialog leads to onPrepareDialog, which starts
			// it.
			if(checkConnect)
				showDialog(LOGIN_DIALOG);//it will go to async thread
			else
				Toast.makeText(this,"Please connect to internet", Toast.LENGTH_LONG).show();
		}
	}

	public void onBack(View v){

		finish();

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String item = parent.getItemAtPosition(position).toString();

		contacttiming=item;

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
