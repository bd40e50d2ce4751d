/*
 * Binds a directory chat message to a view and opens its URL on click: the constructor takes the
 * view, setData checks and stores the message and pushes its name to the view, and doOnItemClick
 * later reads the stored message, so setData must run first.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;

import com.nd.module_im.common.utils.CommonUtils;

import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DirectoryPresenter {

    public interface IView{
        /**
         * 设置标题
         * @param title  目录名称
         */
        void setDirectoryName(String title);
    }

    private IView mView;
    private IDirectoryMessage mMessage;

    public DirectoryPresenter(IView view){
        if(view == null){
            throw new IllegalArgumentException("view == null");
        }
        mView = view;
    }

    public void setData(ISDPMessage message){
        if(message == null){
            throw new IllegalArgumentException("message == null");
        }

        if(!(message instanceof IDirectoryMessage)){
            throw new IllegalArgumentException("message is not IDirectoryMessage");
        }

        mMessage = (IDirectoryMessage) message;

        //设置标题
        mView.setDirectoryName(mMessage.getName());
    }

    /**
     * Relies on mMessage being set by an earlier setData call; before that it is null.
     */
    public void doOnItemClick(Context context){
        CommonUtils.handleUrlEventCMPAndHttp(context,mMessage.getUrl());
    }
}
