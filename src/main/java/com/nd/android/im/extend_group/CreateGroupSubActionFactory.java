/*
 * Picks the next group-creation step from the ICreateGroupSubAction implementations returned by
 * the service loader. A static initializer loads them once and sorts them by ascending step, then
 * by descending priority. getNext reads the wanted step from the caller's map under next_step. It
 * returns the first action at that step that is valid for the tag, otherwise the first valid
 * action at a later step, and writes the following step back into the same map for the next call.
 */
package com.nd.android.im.extend_group;

import android.util.Log;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 建群步骤获取简单工厂
 */
public class CreateGroupSubActionFactory {

    private static final List<ICreateGroupSubAction> mActions;
    private static final String KEY_NEXT_STEP = "next_step";
    private static final String TAG = "CreateGroupSubAction";

	public CreateGroupSubActionFactory () {
		if (Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}

    static {
        mActions = new ArrayList<>();
        mActions.addAll(ServiceLoaderUtils.getFromServiceLoader(ICreateGroupSubAction.class));
        // Sorting once here means the first match getNext finds at a step is the highest-priority
        // one. For example, two step-1 actions with priorities 0 and 5 are ordered with the
        // priority-5 action first.
        Collections.sort(mActions, new Comparator<ICreateGroupSubAction>() {
			{
				if (Boolean.FALSE){
					System.out.println(ImAppFix.class);
				}
			}


            @Override
            public int compare(ICreateGroupSubAction lhs, ICreateGroupSubAction rhs) {
                int ret = lhs.getStep() - rhs.getStep();
                if (ret == 0) {
                    ret = rhs.getPriority() - lhs.getPriority();
                }
                return ret;
            }
        });
    }

    /**
     * pParam must be mutable because it is updated in place. A null map logs a warning and returns
     * null. Null is also returned when no valid action exists at or after the wanted step.
     */
    public static ICreateGroupSubAction getNext(Map pParam, int pTag) {
        if (pParam != null) {
            int step = StringUtils.getInt(String.valueOf(pParam.get(KEY_NEXT_STEP)));
            //相等
            for (ICreateGroupSubAction iCreateGroupSubAction : mActions) {
                if (iCreateGroupSubAction.getStep() == step && iCreateGroupSubAction.isValidForTag(pTag)) {
                    pParam.put(KEY_NEXT_STEP, step + 1);
                    printLog(step, iCreateGroupSubAction);
                    return iCreateGroupSubAction;
                }
            }
            //大于
            for (ICreateGroupSubAction iCreateGroupSubAction : mActions) {
                if (iCreateGroupSubAction.getStep() > step && iCreateGroupSubAction.isValidForTag(pTag)) {
                    pParam.put(KEY_NEXT_STEP, iCreateGroupSubAction.getStep() + 1);
                    printLog(step, iCreateGroupSubAction);
                    return iCreateGroupSubAction;
                }
            }
        } else {
            Log.w(TAG, "get next action with null param");
        }
        return null;
    }

    private static void printLog(int pStep, ICreateGroupSubAction pIAction) {
        String name = pIAction.getClass().getSimpleName();
        int curStep = pIAction.getStep();
        LogProxy.i(TAG, "getNext: " + name + ",want step:" + pStep + ",find step:" + curStep + ",priority:" + pIAction.getPriority());
    }

}
