/*
 * Limits an Android text field by a weighted length where each character in the CJK ideograph
 * range counts as two and any other character as one. Input passes unchanged when the text outside
 * the edited span plus the new text fits maxLength; otherwise a shortened copy is built character
 * by character.
 */
package com.nd.android.weiboui.utils.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter
{
	private String chineseRegex = "[\\u4e00-\\u9fa5]";
	private Pattern chinesePattern = Pattern.compile(chineseRegex);
    private final int maxLength;
 
    public ChineseLengthFilter(int maxLength) 
    {
       super();
       this.maxLength = maxLength;
    }
 
    // 中文字符按两个长度计算，超出上限时截断输入
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
    {
       String destStr = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
       // Weight is the character count plus the ideograph count, so "ab中" weighs 3 + 1 = 4.
       int destCount = destStr.length()+countLength(destStr);
       int sourceCount = (source.toString()).length()+countLength(source.toString());
       if (destCount + sourceCount > maxLength) 
       {
    	   int tempLength = maxLength-destCount;
	       String tempStr = "";
    	   // With maxLength 10, remaining text weighing 8 and source "中a", the budget is 2: '中'
    	   // fits and uses both units, so "中" is returned; an ideograph facing a budget of 1 is
    	   // dropped, and a negative budget returns an empty string.
    	   for(int index = 0;tempLength > 0;tempLength--, index++)
    	   {
    		   char temp = source.charAt(index);
    		   if(isChineseChar(temp))
    		   {
    			   if(tempLength >= 2)
    			   {
    				   tempStr += temp;
    			   }
    			   tempLength--;
    		   }
    		   else
    		   {
    			   tempStr += temp;
    		   }
    	   }
    	   return tempStr;
       } 
       else 
       {
    	   return source;
       }
    }
    
    private int countLength(String str)
    {
    	int length = 0;
    	Matcher m = chinesePattern.matcher(str);
        while(m.find())
        {
            for(int i=0; i<=m.groupCount(); i++)
            {
            	length += 1;
            }
        }
        return length;
    }
    
    private boolean isChineseChar(char source){
    	return Pattern.matches(chineseRegex, String.valueOf(source));
    }
}
