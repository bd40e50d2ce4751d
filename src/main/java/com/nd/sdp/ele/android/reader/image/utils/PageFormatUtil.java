/*
 * Holds one static map from integer id to an image flag shared by all callers; ids never stored
 * read as true, and clear forgets every entry.
 */
package com.nd.sdp.ele.android.reader.image.utils;

import android.util.SparseBooleanArray;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PageFormatUtil {
	private static final SparseBooleanArray booleanArray = new SparseBooleanArray();

	public PageFormatUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static boolean get(int id) {
		return booleanArray.get(id, true);
	}

	public static void put(int id, boolean isImage) {
		booleanArray.put(id, isImage);
	}

	public static void clear(){
		booleanArray.clear();
	}
}
