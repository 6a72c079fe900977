/*
 * Binds a list of strings to rows of a settings list and turns a tap on a row's image button into
 * the start of a matching activity. getView inflates R.layout.setting_list_layout only when no
 * recycled view is passed in, caches its TextView and ImageButton in a holder stored as the view's
 * tag, then fills in the text and attaches a click listener that captures the row position.
 * onDetailClick maps that position to one of five activities. The adapter keeps the list and the
 * context it was given, using the context both to inflate rows and to start activities.
 */
package com.galrivio.qaidanoorani.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galrivio.qaidanoorani.AboutUs;
import com.galrivio.qaidanoorani.ContactUs;
import com.galrivio.qaidanoorani.Fee;
import com.galrivio.qaidanoorani.FeedBack;
import com.galrivio.qaidanoorani.HomeAcadamy;
import com.galrivio.qaidanoorani.R;

import java.util.ArrayList;

public class SettingListAdapter extends ArrayAdapter<String> 
{
	
	private int currentPossition = 0;
	private Context currentContext;
	private ArrayList<String> stringList;
	
	/**
	 * Holds a row's views so a recycled row can skip the findViewById lookups.
	 */
	private class StringListHolder
	{
		TextView stringName;
		ImageButton iv_image;
		}
	/**
	 * Shared across getView calls and overwritten on each one, so they only hold the row currently
	 * being bound.
	 */
	StringListHolder stringListHolder;
	String currentString;
	ArrayList<String> list_ids;
	
	public SettingListAdapter(Context context, int textViewResourceId, ArrayList<String> objects) 
	{
		super(context, textViewResourceId, objects);
		stringList = objects;
		currentContext = context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		stringListHolder = null;
		// The bound check is the same as position < size; for a position outside the list, the
		// incoming convertView is returned as it came in.
		if ( stringList != null && ( position + 1 ) <= stringList.size() ) 
		{ 
			currentString = stringList.get(position);
			if (convertView == null) 
			{
				LayoutInflater vi = (LayoutInflater) currentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.setting_list_layout, null);
				stringListHolder = new StringListHolder();
				stringListHolder.stringName = (TextView) convertView.findViewById(R.id.textView1);
				stringListHolder.iv_image = (ImageButton)  convertView.findViewById(R.id.imageButton1);
				convertView.setTag(stringListHolder);
			}	
			else 
			{
				stringListHolder = (StringListHolder) convertView.getTag();
			}
		
		// An empty string skips setText, so a recycled row keeps the text it already shows.
		if (currentString.length() != 0)
			stringListHolder.stringName.setText(currentString);
		
		// A new listener is set on every bind and replaces the one a recycled view carried, so a
		// tap uses this row's position.
		stringListHolder.iv_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onDetailClick(this, this, position, null);
			}
		});
	}
	return convertView;
}

// Opens the screen that belongs to the clicked row
public void onDetailClick(View.OnClickListener detailClick, View.OnClickListener detailClick2,
		int position, Object tag) {
	// Positions 0 to 4 each start one activity; any other position starts nothing.
	if (position == 0) {
		Intent i = new Intent(currentContext,HomeAcadamy.class);
		currentContext.startActivity(i);
	}
	if (position == 1) {
		Intent i = new Intent(currentContext,AboutUs.class);
		currentContext.startActivity(i);
	}
	if (position == 2) {
		Intent i = new Intent(currentContext,Fee.class);
		currentContext.startActivity(i);
	}
	if (position == 3) {
		Intent i = new Intent(currentContext,ContactUs.class);
		currentContext.startActivity(i);
	}
	if (position == 4) {
		Intent i = new Intent(currentContext,FeedBack.class);
		currentContext.startActivity(i);
	}
}
	
}
