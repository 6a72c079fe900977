package com.galrivio.qaidanoorani;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Supplier;

/** Waits for work that the app does off the main thread, running the main looper meanwhile. */
final class Await {

	static <T> T until(Supplier<T> result) throws InterruptedException {
		for (int waited = 0; waited < 10000; waited += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = result.get();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The dialog that replaces the progress dialog once the academy's service has answered. */
	static AlertDialog answerDialog() throws InterruptedException {
		return until(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null
				: ShadowAlertDialog.getLatestAlertDialog());
	}
}
