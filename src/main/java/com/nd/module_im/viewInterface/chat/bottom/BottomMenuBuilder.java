package com.nd.module_im.viewInterface.chat.bottom;

import android.net.Uri;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Burn;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Camera;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Collection;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_File;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_NetDisk;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Photo;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Scrawl;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Shake;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_SmallVideo;
import com.nd.module_im.viewInterface.chat.bottomMenu.HandwritingBottomFunction;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Builds the chat input's function panel (the entries in the order they are enabled): each
 * creator of a chat kind enables the entries its chat offers.
 */
public class BottomMenuBuilder {

    private final List<IBottomFunction> mFunctions = new ArrayList<>();

    public BottomMenuBuilder enableSmallVideo() {
        mFunctions.add(new BottomFunction_SmallVideo());
        return this;
    }

    public BottomMenuBuilder enableCamera(Action1<Uri> cameraAction) {
        mFunctions.add(new BottomFunction_Camera(cameraAction));
        return this;
    }

    public BottomMenuBuilder enablePhoto() {
        mFunctions.add(new BottomFunction_Photo());
        return this;
    }

    /** @param burnOn whether the chat is in burn-after-reading mode now (the entry then leaves it) */
    public BottomMenuBuilder enableBurn(Action0 switchBurnAction, boolean burnOn) {
        mFunctions.add(new BottomFunction_Burn(switchBurnAction, burnOn));
        return this;
    }

    public BottomMenuBuilder enableFile(IConversation conversation) {
        mFunctions.add(new BottomFunction_File(conversation));
        return this;
    }

    public BottomMenuBuilder enableWriting() {
        mFunctions.add(new HandwritingBottomFunction());
        return this;
    }

    public BottomMenuBuilder enableScrawl() {
        mFunctions.add(new BottomFunction_Scrawl());
        return this;
    }

    public BottomMenuBuilder enableShake(Action0 shakeAction) {
        mFunctions.add(new BottomFunction_Shake(shakeAction));
        return this;
    }

    public BottomMenuBuilder enableNetDisk(IConversation conversation) {
        mFunctions.add(new BottomFunction_NetDisk(conversation));
        return this;
    }

    public BottomMenuBuilder enableCollection() {
        mFunctions.add(new BottomFunction_Collection());
        return this;
    }

    /**
     * The assignment entry: the assignment page it opens is not in the sources, so no entry is
     * offered.
     */
    public BottomMenuBuilder enableAssignMent(IConversation conversation) {
        return this;
    }

    /**
     * The dynamic entries of the chat kind (1 one-to-one, 2 group) that other components add
     * while the app runs ({@link DynamicBottomMenuManager}, filled by the chat input menu event,
     * which is in no file): none are offered.
     */
    public BottomMenuBuilder enableDynamic(int type, IConversation conversation,
                                           BottomFunction_DynChatInput.TypeClickListener listener) {
        return this;
    }

    /**
     * The timed message entry: its page is not in the sources, so no entry is offered.
     */
    public BottomMenuBuilder enableTimingMsg(IConversation conversation, boolean isP2P, boolean allowUploadFile) {
        return this;
    }

    public List<IBottomFunction> build() {
        return new ArrayList<>(mFunctions);
    }
}
