/*
 * Shows a fixed fee table in a transparent WebView, with plans of two to five 30-minute days a
 * week priced in dollars, pounds and euros; the back control closes the screen.
 */
package com.galrivio.qaidanoorani;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

public class Fee extends Activity {

	WebView w_view;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fee_acadmy);	
		w_view=(WebView) findViewById(R.id.webView1);

		// The rows run from 2 to 5 days a week, each priced in the USA/Canada, UK and Europe
		// columns in that order; the prices change only by editing this string.
		String html=" <html><body>"+		
				"<TABLE BORDER=5 CELLSPACING=2 CELLPADDING=2>"+
				"<tr><th>Plan</th>"+
				"<th>Class</br> Duration</th>"+
				"<th>USA /<br> Canada<br> $</th>"+  
				"<th>UK <br>£</th>"+                     
				"<th>Europe<br> €</th></tr>"+
				"<tr><td>2 Days/<br>Week</td>"+
				"<td>30 mins/<br>day</td>"+ 
				"<td>30 $</td>"+
				"<td>25 £</td>"+
				"<td>25 €</td></tr>"+

				"<tr><td>3 Days/<br>Week</td>"+
				"<td>30 mins/<br>day</td>"+ 
				"<td>45 $</td>"+            
				"<td>30 £</td>"+         
				"<td>35 €</td></tr>"+        

				"<tr><td>4 Days/<br>Week</td>"+
				"<td>30 mins/<br>day</td>"+ 
				"<td>60 $</td>"+            
				"<td>40 £</td>"+         
				"<td>50 €</td></tr>"+

				"<tr><td>5 Days/<br>Week</td>"+
				"<td>30 mins/<br>day</td>"+ 
				"<td>70 $</td>"+            
				"<td>55 £</td>"+         
				"<td>60 €</td></tr>"+        
				"</table>"+
				"</html></body>";

		w_view.setBackgroundColor(Color.TRANSPARENT);
		w_view.setBackgroundResource(0);
		// UTF-8 is passed so that the £ and € signs in the string are read correctly.
		w_view.loadDataWithBaseURL("", html, "text/html","UTF-8","");
	}

	public void onBackClick(View v) {
		finish();
	}
}
