/*
 * Sits between the base chat contract and the group and one-to-one variants. It adds handling for
 * selected pictures and for results delivered as Intents, such as local files, small video, net
 * disk, collection and handwriting. Its view adds the bottom input bar and editable text.
 */
package com.nd.module_im.im.presenter;

import android.content.Intent;
import android.net.Uri;

import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface ICommonChatFragmentPresenter extends IChatFragmentPresenter
{
    void sendSelectedPictures(List<Uri> selected, boolean isOriginal);

    void doSendLocalFile(Intent data);

    void onSmallVideoResult(Intent data);

    void onNetDiskResult(Intent data);

    void onCollectionResult(Intent data);

    void onHandWriteResult(Intent data);

    interface IView extends IChatFragmentPresenter.IView
    {
        void setEditValue(CharSequence text);

        void refreshBottomFunction(IConversation conversation);

        ChatBottomView getBottomView();
    }
}
