/*
 * Drives the FeedBack form against the service that Launcher.host() returns, and reads that
 * service's records file to see what was sent. A complete form must be recorded and answered with
 * a success dialog whose button clears the fields. An unreachable proxy must give a retry toast.
 * Blank fields or no network must give their own toast, and nothing may reach the service.
 */
package com.galrivio.qaidanoorani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import academy.AcademyService;

import launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private AcademyService service;
	private FeedBack feedback;

	@Before
	public void setUp() throws Exception {
		service = Launcher.host();
		feedback = Robolectric.buildActivity(FeedBack.class).setup().get();
	}

	private EditText field(int id) {
		return feedback.findViewById(id);
	}

	private void submit(String name, String country, String text) {
		field(R.id.et_feedback_name).setText(name);
		field(R.id.et_feedback_country).setText(country);
		field(R.id.et_feedback_feedback).setText(text);
		feedback.findViewById(R.id.button1).performClick();
	}

	@Test
	public void feedbackReachesTheAcademyAndOkClearsTheForm() throws Exception {
		submit("Bilal", "UK", "Clear recitations, thank you");
		AlertDialog done = Await.answerDialog();
		assertEquals("Successfully Saved!", shadowOf(done).getMessage());
		// The record is the service's field map in query order with URL-decoded values, followed
		// by one newline, so a second line would mean the form was sent twice.
		assertEquals("{action=feedBack, name=Bilal, country=UK, feedback=Clear recitations, thank you}\n",
				Files.readString(service.records()));

		done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper after the neutral button lets posted work finish before the
		// fields are read back.
		ShadowLooper.idleMainLooper();
		for (int id : new int[] {R.id.et_feedback_name, R.id.et_feedback_country, R.id.et_feedback_feedback})
			assertEquals("", field(id).getText().toString());
	}

	@Test
	public void unreachableServiceIsTold() throws Exception {
		// Binding port 0 takes a free port, and closing it at the end of the try leaves nothing
		// listening there, so the HTTPS request through the proxy fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		submit("Bilal", "UK", "Good");
		// The failure toast comes from work done off the main thread, so the test waits for it
		// instead of reading it at once.
		assertEquals("Not saved, please try again", Await.until(ShadowToast::getTextOfLatestToast));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void missingFieldsAndOfflineAreTold() throws Exception {
		String[][] cases = {
				{"", "UK", "Good", "please enter your name"},
				{"Bilal", "", "Good", "please enter your country name"},
				{"Bilal", "UK", "", "please enter your feedback"}};
		for (String[] c : cases) {
			submit(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, submit stops before any request: no dialog opens and the records
		// file stays empty.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		submit("Bilal", "UK", "Good");
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", Files.readString(service.records()));
	}
}
