/*
 * Reads the microblog and comment text sizes in pixels from the context's FontSize styled
 * attributes, both from the same entry. Each falls back to 30 when the context is null or reading
 * fails.
 */
package com.nd.android.weiboui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import unnamed.R;

/**
 * 微博字体大小
 * 
 */
@Keep
public class TextSizeUtil{
	public TextSizeUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static int getMicroblogTextSize(Context context) {
		int size = 30;
		try {
			if (context != null) {
				TypedArray typedArray = context.obtainStyledAttributes(R.styleable.FontSize);
				// Keeps 30 if the theme does not define entry 3; the array is recycled after use.
				size = typedArray.getDimensionPixelSize(3, size);
				typedArray.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static int getCommentTextSize(Context context) {
		int size = 30;
		try {
			if (context != null) {
				TypedArray typedArray = context.obtainStyledAttributes(R.styleable.FontSize);
				size = typedArray.getDimensionPixelSize(3, size);
				typedArray.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
