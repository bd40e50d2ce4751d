/*
 * One step of group creation. CreateGroupSubActionFactory chooses it by step number, priority and
 * tag check, and then onAction runs it; onAction may throw.
 */
package com.nd.android.im.extend_group;

import android.app.Activity;
import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 建群步骤
 */
@Keep
public interface ICreateGroupSubAction<T> {

    T onAction(Activity activity, ArrayList<String> addMembers, Map<String, Serializable> param
            , final int pTag) throws Exception;

    int getStep();

    /**
     * int越大优先级越高
     */
    int getPriority();

    boolean isValidForTag(int pTag);

}
