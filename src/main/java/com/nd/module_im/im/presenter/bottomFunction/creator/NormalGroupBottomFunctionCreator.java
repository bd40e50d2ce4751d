/*
 * Reports GroupNormal as its chat type and inherits the whole group button set, including the
 * timing-message entry and merged dynamic functions.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 普通群的底部扩展按钮
 */
public class NormalGroupBottomFunctionCreator extends BaseGroupBottomFunctionCreator {
    @Override
    public ChatType getChatType() {
        return ChatType.GroupNormal;
    }

    public NormalGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider provider) {
        super(provider);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


}
