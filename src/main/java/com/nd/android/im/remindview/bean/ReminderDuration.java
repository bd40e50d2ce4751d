/*
 * Converts between the five fixed reminder durations (values 10 to 90), their positions in the
 * im_reminder_duration string array and the labels in that array. A stored value, a picker
 * position and a shown label can each be turned into the others. Any lookup that matches nothing
 * returns FIFTEEN_SECOND or its index instead of null or an exception.
 */
package com.nd.android.im.remindview.bean;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 提醒时长 <br/>
 */
public enum  ReminderDuration {

    /**
     * The second argument is the label index, and here it equals each constant's declaration
     * position.
     */
    TEN_SECOND(10, 0),
    FIFTEEN_SECOND(15, 1),
    THIRTY_SECOND(30, 2),
    SIXTY_SECOND(60, 3),
    NINETY_SECOND(90, 4);

    private ReminderDuration(int pValue, int pStringIndex){
        this.mValue = pValue;
        this.mStringIndex = pStringIndex;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private int mValue;
    private int mStringIndex;

    public int getValue(){
        return mValue;
    }

    /**
     * Reads the resource array on every call and throws ArrayIndexOutOfBoundsException if it has
     * fewer entries than mStringIndex + 1.
     */
    public String getLabel(Context pContext){
        String[] labels = pContext.getResources().getStringArray(R.array.im_reminder_duration);
        return labels[mStringIndex];
    }

    public static ReminderDuration getByValue(int pValue){
        ReminderDuration[] durations = ReminderDuration.values();
        for(ReminderDuration duration : durations){
            if(duration.getValue() == pValue){
                return duration;
            }
        }
        return FIFTEEN_SECOND;
    }

    public static ArrayList<String> getLabels(Context pContext){
        String[] labels = pContext.getResources().getStringArray(R.array.im_reminder_duration);
        return new ArrayList<>(Arrays.asList(labels));
    }

    /**
     * Indexes values() by declaration order; -1 or 5 both yield FIFTEEN_SECOND.
     */
    public static ReminderDuration getByIndex(int pIndex){
        ReminderDuration[] durations = ReminderDuration.values();
        if(pIndex < 0 || pIndex >= durations.length){
            return FIFTEEN_SECOND;
        }
        return durations[pIndex];
    }

    /**
     * An unknown value such as 20 returns 1, the index of FIFTEEN_SECOND.
     */
    public static int getIndexByValue(int pValue){
        ReminderDuration[] durations = ReminderDuration.values();
        for(ReminderDuration duration : durations){
            if(duration.getValue() == pValue){
                return duration.mStringIndex;
            }
        }
        return FIFTEEN_SECOND.mStringIndex;
    }
}
