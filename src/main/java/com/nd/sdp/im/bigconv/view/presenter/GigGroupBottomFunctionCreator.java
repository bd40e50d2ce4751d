/*
 * Bottom-function creator for big-group chats that behaves like the department-group creator,
 * except that isNeedTimingMsg answers false so timed messages are not offered.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.DepartmentGroupBottomFunctionCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GigGroupBottomFunctionCreator extends DepartmentGroupBottomFunctionCreator {

    public GigGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider pFragmentInfoProvider) {
        super(pFragmentInfoProvider);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean isNeedTimingMsg() {
        return false;
    }
}
