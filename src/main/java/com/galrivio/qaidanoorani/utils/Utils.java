package com.galrivio.qaidanoorani.utils;

import android.util.Patterns;

public class Utils {

	/** ContactUs's syntax check of an e-mail address. */
	public static boolean isEmailValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
