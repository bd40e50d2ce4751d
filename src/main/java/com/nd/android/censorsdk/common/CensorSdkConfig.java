/*
 * Holds the forbid-mode names that censor results are compared against, an error message, and two
 * non-final base URL fields that can be reassigned at runtime.
 */
package com.nd.android.censorsdk.common;

public class CensorSdkConfig {
	public static final String FORBID_HIGHLIGHT = "FORBID_HIGHLIGHT";
	public static final String FORBID_PROMPT = "FORBID_PROMPT";
	public static final String FORBID_UNPROMPT = "FORBID_UNPROMPT";
	public static final String NONE = "NONE";
	public static final String REPLACE = "REPLACE";

	public final static String ERROR = "style empty";
	public static String BASE_URL = "";
	public static String NEW_BASE_URL = "";
}
