/*
 * Drives the ContactUs registration form against the service that Launcher.host() returns. A full
 * form must be recorded with the chosen contact time. The success dialog's button must then store
 * user id "1" under currentUser and open the menu screen. Each missing or bad field must give its
 * own toast and send nothing. No network, or an unreachable proxy, must leave no user stored.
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
import android.widget.Spinner;
import android.widget.TextView;

import academy.AcademyService;

import com.galrivio.qaidanoorani.utils.PreferanceHelper;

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
public class RegistrationTest {

	private AcademyService service;
	private ContactUs contact;

	@Before
	public void setUp() throws Exception {
		service = Launcher.host();
		contact = Robolectric.buildActivity(ContactUs.class).setup().visible().get();
	}

	private void submit(String name, String email, String phone, String country) {
		((TextView) contact.findViewById(R.id.et_contact_name)).setText(name);
		((TextView) contact.findViewById(R.id.et_contact_email)).setText(email);
		((TextView) contact.findViewById(R.id.et_contact_phoneno)).setText(phone);
		((TextView) contact.findViewById(R.id.et_contact_skypeid)).setText("amina.k");
		((TextView) contact.findViewById(R.id.et_contact_country)).setText(country);
		// Every submission fills the Skype field with the same value, so only the checked fields
		// differ between cases.
		contact.findViewById(R.id.button1).performClick();
	}

	@Test
	public void registrationReachesTheAcademyAndOkOpensTheHub() throws Exception {
		((Spinner) contact.findViewById(R.id.spinner1)).setSelection(1);
		// Idling after setSelection lets the spinner's selection reach the form, so the chosen
		// contact time, Evening at index 1, is set before submit.
		ShadowLooper.idleMainLooper();
		submit("Amina Khan", "amina@mail.example", "0300 1234567", "Pakistan");

		AlertDialog done = Await.answerDialog();
		assertEquals("Successfully Saved!", shadowOf(done).getMessage());
		// The single phone field is sent as both phone and mobile, and the record keeps the order
		// of the query.
		assertEquals("{action=signup, name=Amina Khan, phone=0300 1234567, mobile=0300 1234567, "
				+ "country=Pakistan, skype=amina.k, contact_time=Evening, email=amina@mail.example}\n", Files.readString(service.records()));

		done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// The id is kept in the currentUser preference, and SplashTest shows that a stored id
		// sends the next launch to the menu screen instead of registration.
		assertEquals("1", new PreferanceHelper(contact, "currentUser").getPref("id", ""));
		assertEquals(SlideAnimationThenCallLayout.class.getName(),
				shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstMissingOrBadFieldIsToldAndNothingIsSent() throws Exception {
		// All cases run on one activity, and each fails on a single field, checked in the order
		// name, email, email format, phone, country. The third case's address has no domain part,
		// so it fails only the format check.
		String[][] cases = {
				{"", "amina@mail.example", "0300", "Pakistan", "Please enter name"},
				{"Amina", "", "0300", "Pakistan", "Please enter your email address"},
				{"Amina", "amina@", "0300", "Pakistan", "Please enter valid email address"},
				{"Amina", "amina@mail.example", "", "Pakistan", "Please enter your contact number phone or mobile"},
				{"Amina", "amina@mail.example", "0300", "", "Please enter your country name"}};
		for (String[] c : cases) {
			submit(c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", Files.readString(service.records()));
	}

	@Test
	public void offlineIsTold() {
		ConnectivityManager connectivity = (ConnectivityManager) contact.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		submit("Amina", "amina@mail.example", "0300", "Pakistan");
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unreachableServiceIsToldAndNoUserIsStored() throws Exception {
		// A port that is taken and then closed has no listener, so the proxied HTTPS request
		// fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		submit("Amina", "amina@mail.example", "0300", "Pakistan");
		assertEquals("Not saved, please try again", Await.until(ShadowToast::getTextOfLatestToast));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		// After a failure, the currentUser id must still be its empty default and no screen may
		// have started.
		assertEquals("", new PreferanceHelper(contact, "currentUser").getPref("id", ""));
		assertNull(shadowOf(contact).getNextStartedActivity());
		assertTrue(Files.readString(service.records()).isEmpty());
	}
}
