/*
 * Static facade that finds an ITextUtil implementation through AnnotationServiceLoader on first
 * use and caches it in a static field. It forwards appendSpan calls to that implementation and
 * returns null when none is found.
 */
package com.nd.android.im.extend.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.text.Spannable;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

/**
 * Text工具类
 */
@Keep
public class TextUtil {

	private static ITextUtil utilImpl = null;

	public TextUtil () {
		if (Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}


	/**
	 * The method is synchronized so concurrent first calls load only once. If the loader yields
	 * nothing, the field stays null and the lookup runs again on the next call.
	 */
	private static synchronized ITextUtil findImpl() {
		if (utilImpl == null) {
			Iterator<ITextUtil> it = AnnotationServiceLoader.load(ITextUtil.class).iterator();
			utilImpl = null != it && it.hasNext() ? it.next() : null;
		}
		return utilImpl;
	}

	/**
	 * Calls findImpl twice. Once a lookup has succeeded, the second call only reads the cached
	 * field.
	 */
	public static Spannable appendSpan(Context context, Spannable text, int size, @ColorInt int colorResId) {
		return null != findImpl() ? findImpl().appendSpan(context, text, size, colorResId) : null;
	}
}
