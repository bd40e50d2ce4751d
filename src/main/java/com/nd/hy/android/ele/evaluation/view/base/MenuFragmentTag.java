/*
 * Names the two screens ContainerActivity can host, each paired with an integer returned by
 * getStrId.
 */
package com.nd.hy.android.ele.evaluation.view.base;

public enum MenuFragmentTag {
    EvaluationFragment(0),
    MaintenanceFragment(100);

    private int strId;

    MenuFragmentTag(int id) {
        strId = id;
    }

    public int getStrId() {
        return strId;
    }
}
