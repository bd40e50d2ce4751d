/*
 * Does the same value, index and label conversions for reminder expiry values, from 300 to 24 *
 * 3600, using the im_reminder_expired string array. Unmatched lookups fall back to FIFTEEN_MINUTE.
 * One extra constant, NINETY_SECONDS, is declared without a label index, so it shares index 0 with
 * FIVE_MINUTE.
 */
package com.nd.android.im.remindview.bean;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 提醒失效值<br/>
 */
public enum ReminderExpired {

    FIVE_MINUTE(300, 0), // 5分钟
    FIFTEEN_MINUTE(900, 1), // 15分钟
    THIRTY_MINUTE(1800, 2), // 30分钟
    ONE_HOUR(3600, 3), // 1小时
    TWO_HOUR(2 * 3600, 4), // 2小时
    SIX_HOUR(6 * 3600, 5), // 6小时
    TWELVE_HOUR(12 * 3600, 6), // 12小时
    ONE_DAY(24 * 3600, 7), // 1天
    /**
     * Built with the one-argument constructor, so mStringIndex keeps its default 0: getLabel
     * returns the FIVE_MINUTE label and getIndexByValue(15) returns 0.
     */
    NINETY_SECONDS(15);

    private int mValue;
    private int mStringIndex;

    private ReminderExpired(int pValue){
        this.mValue = pValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private ReminderExpired(int pValue, int pStringIndex){
        this.mValue = pValue;
        this.mStringIndex = pStringIndex;
    }

    public int getValue(){
        return mValue;
    }

    public String getLabel(Context pContext){
        String[] labels = pContext.getResources().getStringArray(R.array.im_reminder_expired);
        return labels[mStringIndex];
    }

    public static ReminderExpired getByValue(int pValue){
        ReminderExpired[] expireds = ReminderExpired.values();
        for(ReminderExpired expired : expireds){
            if(expired.getValue() == pValue){
                return expired;
            }
        }
        return FIFTEEN_MINUTE;
    }

    public static ArrayList<String> getLabels(Context pContext){
        String[] labels = pContext.getResources().getStringArray(R.array.im_reminder_expired);
        return new ArrayList<>(Arrays.asList(labels));
    }

    /**
     * values() has nine entries, so indexes 0 to 8 are accepted and 8 gives NINETY_SECONDS; 9 or
     * -1 give FIFTEEN_MINUTE.
     */
    public static ReminderExpired getByIndex(int pIndex){
        ReminderExpired[] expireds = ReminderExpired.values();
        if(pIndex < 0 || pIndex >= expireds.length){
            return FIFTEEN_MINUTE;
        }
        return expireds[pIndex];
    }

    /**
     * An unknown value such as 600 returns 1, the index of FIFTEEN_MINUTE.
     */
    public static int getIndexByValue(int pValue){
        ReminderExpired[] expireds = ReminderExpired.values();
        for(ReminderExpired expired : expireds){
            if(expired.getValue() == pValue){
                return expired.mStringIndex;
            }
        }
        return FIFTEEN_MINUTE.mStringIndex;
    }
}
