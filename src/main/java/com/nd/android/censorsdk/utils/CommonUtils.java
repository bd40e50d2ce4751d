/*
 * Helpers for showing censor hits: colouring index ranges in a Spannable, wrapping ranges in tags,
 * and normalising text for keyword lookup. translation maps one char to one char, which lets
 * ranges found on normalised text apply to the raw string.
 */
package com.nd.android.censorsdk.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * 敏感词功能公共类
 */
public class CommonUtils
{
	public CommonUtils()
	{
		if (Boolean.FALSE)
		{
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取高亮Spannable
	 */
	public static CharSequence handlerTextWithColor(CharSequence sourceContent, List<int[]> censorIndexArray, @ColorRes int color)
	{
		SpannableStringBuilder spannableContent;
		if (sourceContent instanceof SpannableStringBuilder)
		{ // 已经给定
			spannableContent = (SpannableStringBuilder) sourceContent;
		}
		else
		{ // 新构造
			spannableContent = new SpannableStringBuilder(sourceContent);
		}

		// Existing ForegroundColorSpans are removed first, so a repeat call replaces older
		// highlights instead of stacking them; other span kinds stay.
		ForegroundColorSpan[] originalSpans = spannableContent.getSpans(0, sourceContent.length(), ForegroundColorSpan.class);
		for (ForegroundColorSpan originalSpan : originalSpans)
		{
			spannableContent.removeSpan(originalSpan);
		}

		for (int[] censorIndex : censorIndexArray)
		{ // 设置颜色
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppFactory.instance().getApplicationContext().getResources().getColor(color));
			// Each pair is a start-inclusive, end-exclusive range.
			spannableContent.setSpan(colorSpan, censorIndex[0], censorIndex[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableContent;
	}

	@NonNull
	private static String getHighLightResult(KeywordFilter keywordFilter, String content, String hightTag, SensitiveWordBean sensitiveWordBean)
	{
		// Falls back to the tag "highlight" when none is given; the tagged text goes into the bean
		// and the tag used is returned.
		String tag = "highlight";
		if (!TextUtils.isEmpty(hightTag))
		{ // 结果标记
			tag = hightTag;
		}
		List<int[]> index = keywordFilter.getIndexOfCensorReal(content);
		sensitiveWordBean.setTagText(buildHighLigthTxt(index, content, tag));
		return tag;
	}

	/**
	 * 给敏感语加上标签
	 */
	public static String buildHighLigthTxt(List<int[]> indexs, String originString, String tagName)
	{

		final String beginStr = "<" + tagName + ">";
		final String endStr = "</" + tagName + ">";
		StringBuilder sb = new StringBuilder(originString);
		int cout = 0;
		int beginTagL = beginStr.length();
		int endTagL = endStr.length();
		for (int[] index : indexs)
		{
			int lenght = index[1] - index[0];
			// Each earlier range has already added both tags, so positions shift by their total
			// length per range; ranges must be ascending and non-overlapping. Example, tag "b" (3
			// + 4 chars) on "xabyab" with [1,3] and [4,6]: the second opens at 4 + 7 = 11 and
			// closes at 11 + 2 + 3 = 16.
			int newBeginIndex = index[0] + (beginTagL + endTagL) * cout;
			int newEndIndex = newBeginIndex + lenght + beginTagL;
			sb.insert(newBeginIndex, beginStr);
			sb.insert(newEndIndex, endStr);
			cout++;
		}
		return sb.toString();
	}

	/*
	 * 全角转换为半角，大写字母转换为小写
	 */
	public static String translation(String src)
	{
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			// Full-width forms 65281..65374 shift by 65248 onto ASCII before the case check, so
			// full-width 'Ａ' (65313) becomes 'A' and then 'a'.
			if (c[i] > 65280 && c[i] < 65375)
			{
				c[i] = (char) (c[i] - 65248);
			}

			if (c[i] > 64 && c[i] < 91)
			{
				c[i] = (char) (c[i] + 32);
			}
		}
		return String.valueOf(c);
	}

}
