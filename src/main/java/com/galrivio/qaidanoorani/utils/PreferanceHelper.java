/*
 * Wraps one named SharedPreferences file, which the constructor opens in private mode, for reading
 * and writing string values and for clearing the file. Writes go through setPreferencesString,
 * which commits each change synchronously and logs a failure instead of throwing it. The public
 * key constants give callers shared names for the stored values.
 */
package com.galrivio.qaidanoorani.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferanceHelper 
{
	private String TAG="Preferance Helper";
    private Context mContext;
	
    private SharedPreferences sharedPreference;
	private SharedPreferences sharedPreferances;
	
	/**
	 * These strings are the actual stored keys, so changing one leaves data already saved under
	 * the old name unreachable.
	 */
	public static final String CurrentUser = "currentUser";
	public static final String Notify = "notify";
    public static final String LoginStatus = "loginStatus";
    
    public static final String UserID = "id";
    public static final String FirstName = "firstname";
    public static final String LastName = "lastname";
    public static final String Email = "email";
    public static final String OutEmail = "outsideEmail";
    public static final String FbookID = "fbookid";
    public static final String Password = "password";
    public static final String PhoneNumber = "phoneNumber";
    public static final String Status = "status";
    public static final String DateCreated = "dateCreated";
    public static final String LoopIndex = "loopindex";
    public static final String LoopLength= "looplength";
    
    public static final String CurrentLoginDate = "currentLoginDate";
    public static final String LastLoginDate = "lastLoginDate";
	
	public PreferanceHelper(Context context, String filename){
        this.mContext = context;
        sharedPreference = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }
	
	public void setUserPref(String key, String value)
    {
        setPreferencesString(key, value);
    }
    
	/**
	 * Returns defaultValue when the key is absent; a value stored under the key with a non-string
	 * type makes getString throw ClassCastException.
	 */
	public String getPref(String key, String defaultValue)
    {
        return sharedPreference.getString(key, defaultValue);
    }
	
	public void setPreferencesString(String key, String value) 
    {
		try
		{
        	SharedPreferences.Editor editor = sharedPreference.edit();
        	editor.putString(key, value);
        	// commit finishes the write before returning, so a later getPref on the same file sees
        	// the new value.
        	editor.commit();
		}
		catch( Exception exp )
		{
			Log.d(TAG, "Exp: "+ exp.getMessage() );
		}
    }
	
	public void clearPreferances() 
	{
        try
        {
        	SharedPreferences.Editor editor = sharedPreference.edit();
        	// Removes every key in this file, including user and login fields, once committed;
        	// other preference files are not touched.
        	editor.clear();
        	editor.commit();
        }
        catch( Exception exp )
        {
        	Log.d(TAG, "Exp: "+ exp.getMessage() );
        }
	}

}
