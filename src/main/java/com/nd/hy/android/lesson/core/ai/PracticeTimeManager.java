/*
 * Shared holder for the exercise-time plugin config. setData stores it, getData returns it, or
 * null if unset, and clear drops it; AIManager.clear calls clear as part of its reset.
 */
package com.nd.hy.android.lesson.core.ai;

import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PracticeTimeManager {
    private static final PracticeTimeManager ourInstance = new PracticeTimeManager();

    public static PracticeTimeManager getInstance() {
        return ourInstance;
    }

    public PracticeTimeManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setData(PluginConfigExerciseTime data) {
        mData = data;
    }

    public PluginConfigExerciseTime getData() {
        return mData;
    }

    private PluginConfigExerciseTime mData;

    public void clear() {
        mData = null;
    }
}
