/*
 * Builds the button set for the file-assistant chat from the provider's conversation and the
 * bottom view's camera action. The set is fixed: no dynamic functions are merged, and the default
 * list equals the built-in one.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 我的文件助手Creator
 * <ul>
 * <li>拍摄</li>
 * <li>相册</li>
 * <li>视频</li>
 * <li>文件</li>
 * <li>定时消息</li>
 * <li>写字板</li>
 * <li>手写</li>
 * <li>收藏</li>
 * <li>我的网盘</li>
 * </ul>
 */
public class FileAssistantBottomFunctionCreator extends BaseBottomFunctionCreator<IChatFragmentInfoProvider> {
    public FileAssistantBottomFunctionCreator(IChatFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        List<IBottomFunction> baseList;
        // The conversation is read once and shared by the file, net disk and timing-message
        // entries.
        IConversation conversation = mChatFragmentInfoProvider.getConversation();
        // Unlike groups, the timing-message entry is always added, with both flags true rather
        // than depending on upload permission.
        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableFile(conversation)
                .enableWriting()
                .enableScrawl()
                .enableNetDisk(conversation)
                .enableCollection()
                .enableTimingMsg(conversation, true, true);

        baseList = builder.build();
        return baseList;
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // Default matches built-in, so getDefault and the fallback in create show the same
        // buttons.
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.FileAssistant;
    }
}
