/*
 * Builds the bottom buttons shared by group chats from the provider's conversation, camera action,
 * upload permission and dynamic click listener. The built-in list adds a timing-message entry when
 * isNeedTimingMsg allows it and merges any dynamic functions from BottomFunctionDynUtils.
 * getDefault returns the plain builder result without either.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import android.support.annotation.Nullable;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunctionDynUtils;
import com.nd.module_im.viewInterface.chat.bottomMenu.ConversationType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 群会话底部扩展按钮的基类
 */
public abstract class BaseGroupBottomFunctionCreator extends BaseBottomFunctionCreator<IChatGroupFragmentInfoProvider> {
    public BaseGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider provider) {
        super(provider);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @Nullable
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        return createBuiltInBottomFunctions();
    }

    /**
     * Hook for subclasses to drop the timing-message button; it returns true here, and none of the
     * group creators override it.
     */
    protected boolean isNeedTimingMsg() {
        return true;
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        IConversation conversation = mChatFragmentInfoProvider.getConversation();

        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableFile(conversation)
                .enableWriting()
                .enableScrawl()//手写板
                .enableNetDisk(conversation)
                .enableCollection();//添加了收藏功能

        if(isNeedTimingMsg()) {
            // In groups the second flag is false and upload permission comes from the provider,
            // whereas P2P and the file assistant pass true for both.
            builder.enableTimingMsg(conversation, false, mChatFragmentInfoProvider.isAllowUploadFile());
        }
        // The first argument 2 is also passed by getDefault; P2P passes 1 here.
        builder.enableDynamic(2, conversation, mChatFragmentInfoProvider.getDynClickListener());

        List<IBottomFunction> baseList = builder.build();
        List<IBottomFunction> dynList = BottomFunctionDynUtils.buildFunctionList(ConversationType.Group, conversation,
                mChatFragmentInfoProvider.getDynClickListener());
        // Dynamic functions are merged only when BottomFunctionDynUtils returns a non-empty list;
        // null or empty keeps the builder list as it is.
        if (dynList == null || dynList.isEmpty()) {
            return baseList;
        } else {
            return BottomFunctionDynUtils.mergeFunctionLists(baseList, dynList);
        }
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // The conversation is fetched again on each call rather than cached, so it follows
        // whatever the provider currently returns.
        IConversation conv = mChatFragmentInfoProvider.getConversation();

        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableFile(conv)
                .enableWriting()
                .enableScrawl()
                .enableNetDisk(conv)
                .enableCollection();//添加了收藏功能

        builder.enableDynamic(2, conv, mChatFragmentInfoProvider.getDynClickListener());
        return builder.build();
    }


}
