/*
 * Supplies the three-entry button set for burn-after-reading groups: small video, camera with the
 * bottom view's action, and photo. Built-in, all-support and default lists are the same, so an
 * adjuster for GroupBurn receives exactly this set.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import android.support.annotation.Nullable;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 阅后即焚群
 * <ul>
 * <li>拍摄</li>
 * <li>相册</li>
 * <li>视频</li>
 * </ul>
 */
public class BurnGroupBottomFunctionCreator extends BaseBottomFunctionCreator {
    /**
     * Extends the raw base type, so the provider field is typed as IChatFragmentInfoProvider, and
     * only its bottom view is read.
     */
    public BurnGroupBottomFunctionCreator(IChatFragmentInfoProvider chatFragment) {
        super(chatFragment);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto();

        return builder.build();
    }

    @Override
    @Nullable
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.GroupBurn;
    }
}
