package com.galrivio.qaidanoorani.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Helper {

	/**
	 * URL-encodes one query value for QaidaAsync. A null value (ContactUs's contact time before a
	 * choice is made) is sent empty.
	 */
	public static String EncodeURL(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
