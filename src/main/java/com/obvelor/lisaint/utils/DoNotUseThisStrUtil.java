package com.obvelor.lisaint.utils;

public final class DoNotUseThisStrUtil {

	/** Null gives the empty string. */
	public static String safeString(String s) {
		return s == null ? "" : s;
	}

	private DoNotUseThisStrUtil() {
	}
}
