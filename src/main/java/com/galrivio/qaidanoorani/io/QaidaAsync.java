/*
 * Sends a user sign-up or a feedback submission to a web service on a background thread and
 * broadcasts whether the server reported success. execute must receive the action code as its
 * first string, followed by the form values. doInBackground builds a query URL from them, fetches
 * a JSON object through JsonParser, and HandleResponse stores "yes" or "no" in SuccessEnter or
 * SuccessEnterFeedBack. onPostExecute then runs on the main thread, reads that field and sends it
 * as an extra in a broadcast whose action depends on the same code.
 */
package com.galrivio.qaidanoorani.io;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.galrivio.qaidanoorani.utils.Helper;
import com.galrivio.qaidanoorani.utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QaidaAsync extends AsyncTask<String, Object, Integer> {

	/**
	 * The codes arrive as decimal strings in params[0], for example "1" for USER_INFO and "3" for
	 * USER_FEEDBACK.
	 */
	public static final int USER_INFO = 0x1;
	public static final int GET_INFO = 0x2;
	public static final int USER_FEEDBACK = 0x3;
 	private String TAG = "AsyncTask";
	private Context context = null;
	private int ServiceAction;
	public String SuccessEnter;
	public String SuccessEnterFeedBack;
	public String serverURL = "https://qaida.example/websites/site/webservice.php?";
	JsonParser jsonParser;
	public String userInfo_action = "signup";
	public String userFeedBack_action = "feedBack";

	private boolean isJArray = false;
	
	private int _taskStatus = 0;
	
	public QaidaAsync(Context context){
		this.context = context;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		String FeedURL = "";
		
		// parseInt throws NumberFormatException when params[0] is not a number.
		ServiceAction = Integer.parseInt(params[0]);

		if (ServiceAction == USER_INFO) {
			// Sign-up expects params[1] to params[7] in the order name, phone, mobile, country,
			// skype, contact time and email; each value passes through Helper.EncodeURL before it
			// is appended.
			FeedURL = serverURL + "action=" + userInfo_action + "&name="
					+ Helper.EncodeURL(params[1]) + "&phone=" + Helper.EncodeURL(params[2]) + "&mobile=" + Helper.EncodeURL(params[3]) +"&country=" + Helper.EncodeURL(params[4]) +"&skype=" + Helper.EncodeURL(params[5])+"&contact_time=" + Helper.EncodeURL(params[6]) + "&email=" + Helper.EncodeURL(params[7]);

		}
		if (ServiceAction == USER_FEEDBACK) {
			// Feedback expects name, country and feedback text in params[1] to params[3].
			FeedURL = serverURL + "action=" + userFeedBack_action + "&name="
					+ Helper.EncodeURL(params[1]) + "&country=" + Helper.EncodeURL(params[2]) 
					+ "&feedback=" + Helper.EncodeURL(params[3]) ;
		}
		// While isJArray is false, the response is fetched as a single JSON object and handed to
		// HandleResponse on this background thread.
		if(isJArray){
			
			jsonParser = new JsonParser();
			
		}else{
			
			jsonParser = new JsonParser();
			HandleResponse(jsonParser.GetJsonObject(FeedURL, false));
		}
		return _taskStatus;
	}


	public void HandleResponse(JSONObject jObj) {
		if (ServiceAction == USER_INFO) {
			try {
				// Only the exact string "true" in the State field counts as success; a missing
				// field throws JSONException, which is treated as failure.
				if (jObj.getString("State").equals("true")) {
					SuccessEnter = "yes";
				} else {
					SuccessEnter = "no";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				SuccessEnter = "no";
			}
		}
		if (ServiceAction == USER_FEEDBACK) {
			try {
				if (jObj.getString("State").equals("true")) {
					SuccessEnterFeedBack = "yes";
				} else {
					SuccessEnterFeedBack = "no";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				SuccessEnterFeedBack = "no";
			}
		}
	}


	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		 // The sign-up broadcast carries the result under "enterinfo" with action
		 // "action_insert_user", and the feedback broadcast uses "enterinfofeedback" with
		 // "action_get_feedback"; no broadcast is sent when context is null.
		 if(ServiceAction == USER_INFO){
			try{
				Intent i = new Intent("action_insert_user");
				i.putExtra("enterinfo", SuccessEnter);
				if(context != null)
				{
					context.sendBroadcast(i);
				}
				}
			catch(Exception e)
			{
				Log.d("AS", "SaaAS");
				Log.d("AS","SaaAS");
				Log.d("AS","SaaAS");
				Log.d("AS","SaaAS");
			}
		}
		 if(ServiceAction == USER_FEEDBACK){
				try{
					Intent i = new Intent("action_get_feedback");
					i.putExtra("enterinfofeedback", SuccessEnterFeedBack);
					if(context != null)
					{
						context.sendBroadcast(i);
					}
					}
				catch(Exception e)
				{
					Log.d("AS", "SaaAS");
					Log.d("AS","SaaAS");
					Log.d("AS","SaaAS");
					Log.d("AS","SaaAS");
				}
			}

		}
	}
