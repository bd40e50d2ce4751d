/*
 * Converts between millisecond timestamps and strings in the formatString pattern, using the
 * default locale and time zone.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	/**
	 * Public and non-final, so reassigning it changes both parsing and formatting.
	 */
	public static String formatString = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	public TimeUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static long getTimeByString(String serverTime){
		// Stays 0 for empty or unparseable input, so 0 means no time.
		long time = 0;
		if(!TextUtils.isEmpty(serverTime)){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(formatString,  Locale.getDefault());
				Date dt = sdf.parse(serverTime);
				time = dt.getTime();
			}catch(ParseException e){
				e.printStackTrace();
			}
		}
		return time;
	}
	
	
	public static String getTimeString(long time){
		String result;
		// Zero and negative times give an empty string, mirroring the 0 that getTimeByString
		// returns for missing input.
		if(time <= 0){
			result = "";
		}else{
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat(formatString,  Locale.getDefault());
			result = sdf.format(date);
		}
		
		return result;
	}

}
