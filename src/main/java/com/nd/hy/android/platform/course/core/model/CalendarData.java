/*
 * Holds one course's display fields as public serializable strings. Every field starts empty
 * except the price, which starts as "0", so a fresh instance has no null fields.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CalendarData implements Serializable {
    public String courseId = "";
    public String courseName = "";
    public String courseBGUrl = "";
    public String coursePrice = "0";
    public String courseHours = "";
    public String hoursUnit = "";
    public String priceUnit = "";
    public String courseCmp = "";
    public String courseWebUrl = "";

    public CalendarData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
