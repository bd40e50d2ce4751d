/*
 * Builds buttons for one-to-one chats, switching on each call between a short burn-after-reading
 * set and a full set, according to the provider's isBurnMode. Both sets include a burn toggle
 * wired to the provider's switch action, flagged true in burn mode and false otherwise. In normal
 * mode the built-in list also merges P2P dynamic functions, while getDefault skips that merge.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import android.support.annotation.Nullable;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatP2PFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunctionDynUtils;
import com.nd.module_im.viewInterface.chat.bottomMenu.ConversationType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 单人会话Creator，阅后即焚模式与普通模式使用不同的默认扩展按钮
 */
public class P2PBottomFunctionCreator extends BaseBottomFunctionCreator<IChatP2PFragmentInfoProvider> {

    public P2PBottomFunctionCreator(IChatP2PFragmentInfoProvider chatFragment) {
        super(chatFragment);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Four entries only; conversation-based buttons are left out, so the conversation is never
     * read in burn mode.
     */
    private List<IBottomFunction> createBottomFunctionWhenBurnMode() {
        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableBurn(mChatFragmentInfoProvider.getSwitchBurnAction(), true);
        return builder.build();
    }

    /**
     * Starts with the same first three entries plus a burn toggle flagged false, then adds file,
     * writing, scrawl, shake, net disk, collection, assignment, dynamic and timing-message
     * entries; the dynamic entry uses 1 where groups use 2.
     */
    private List<IBottomFunction> createBottomFunctionWhenNormalMode() {
        IConversation conversation = mChatFragmentInfoProvider.getConversation();

        BottomMenuBuilder builder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableBurn(mChatFragmentInfoProvider.getSwitchBurnAction(), false)
                .enableFile(conversation)
                .enableWriting()
                .enableScrawl()
                .enableShake(mChatFragmentInfoProvider.getChatBottomView().getShakeAction())
                .enableNetDisk(conversation)
                .enableCollection()
                .enableAssignMent(conversation)
                .enableDynamic(1, conversation, mChatFragmentInfoProvider.getDynClickListener())
                .enableTimingMsg(conversation, true, true);

        return builder.build();
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        List<IBottomFunction> list;

        // 单人对单人阅后即焚
        if (mChatFragmentInfoProvider.isBurnMode()) {
            list = createBottomFunctionWhenBurnMode();
        } else {
            List<IBottomFunction> baseList = createBottomFunctionWhenNormalMode();
            // The conversation is fetched again here, and dynamic functions are requested with
            // ConversationType.P2P.
            List<IBottomFunction> dynList = BottomFunctionDynUtils.buildFunctionList(ConversationType.P2P,
                    mChatFragmentInfoProvider.getConversation(),
                    mChatFragmentInfoProvider.getDynClickListener());
            // Merging happens only for a non-empty dynamic list, and burn mode never reaches it,
            // so burn mode shows no dynamic functions.
            if (dynList == null || dynList.isEmpty()) {
                list = baseList;
            } else {
                list = BottomFunctionDynUtils.mergeFunctionLists(baseList, dynList);
            }
        }
        return list;
    }

    @Override
    @Nullable
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        // Same as built-in, so an adjuster sees the burn or normal set according to the mode at
        // subscription.
        return createBuiltInBottomFunctions();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        List<IBottomFunction> list;

        // Reads isBurnMode on each call, so a mode switch changes the next default list without
        // recreating the creator.
        if (mChatFragmentInfoProvider.isBurnMode()) {
            list = createBottomFunctionWhenBurnMode();
        } else {
            list = createBottomFunctionWhenNormalMode();
        }
        return list;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.P2P;
    }

}
