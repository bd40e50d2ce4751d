/*
 * Builds a fixed five-entry set for PSP chats: small video, camera using the bottom view's action,
 * photo, writing and scrawl. No conversation is needed. The default list equals the built-in one,
 * which the base createAllSupportBottomFunctions also hands to any PSP adjuster.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * PSP类型底部扩展按钮Creator
 * <ul>
 * <li>拍摄</li>
 * <li>相册</li>
 * <li>视频</li>
 * <li>写字板</li>
 * <li>手写</li>
 * </ul>
 */
public class PSPBottomFunctionCreator extends BaseBottomFunctionCreator<IChatFragmentInfoProvider> {

    public PSPBottomFunctionCreator(IChatFragmentInfoProvider chatFragment) {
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
                .enablePhoto()
                .enableWriting()
                .enableScrawl();

        return builder.build();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // Identical to the built-in list, so the fallback in create and getDefault never differ.
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.PSP;
    }
}
