package com.galrivio.qaidanoorani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
}
