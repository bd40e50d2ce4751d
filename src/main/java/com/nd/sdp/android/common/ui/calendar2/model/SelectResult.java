/*
 * Outcome of a select query: allSelect admits every day; otherwise only the listed formatted date
 * strings are admitted.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class SelectResult {
    public final List<String> selectDates = new ArrayList<>();
    public boolean allSelect;

    public SelectResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
