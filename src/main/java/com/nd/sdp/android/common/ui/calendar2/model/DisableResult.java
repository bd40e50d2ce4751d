/*
 * Outcome of a disable query: flags for all days disabled or all enabled; otherwise the disabled
 * days as formatted date strings.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class DisableResult {
    public final List<String> diableDates = new ArrayList<>();
    public boolean allDisable;
    public boolean allEnable;

    public DisableResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
