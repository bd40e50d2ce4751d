/*
 * Reports GroupDepartment as its chat type and otherwise uses the shared group button set, so
 * adjusters registered for GroupDepartment apply only to department groups.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 部门群的底部扩展按钮
 */
public class DepartmentGroupBottomFunctionCreator extends BaseGroupBottomFunctionCreator {
    public DepartmentGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider chatFragment) {
        super(chatFragment);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ChatType getChatType() {
        return ChatType.GroupDepartment;
    }
}
