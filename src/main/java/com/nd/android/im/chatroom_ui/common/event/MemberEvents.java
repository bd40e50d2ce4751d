/*
 * Single-instance bus for chat-room member changes: notifyMemberChanged pushes a signal, and
 * getMemberChangeObservable exposes that stream read-only to later subscribers.
 */
package com.nd.android.im.chatroom_ui.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 交互消息管理器
 */

public enum MemberEvents {
    INSTANCE;

    /**
     * 聊天室成员变化消息
     */
    private PublishSubject<String> mMemberChangeSubject = PublishSubject.create();

    MemberEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发送成员信息更新消息
     */
    public void notifyMemberChanged() {
        // The empty string is only a signal; no detail of the change is sent.
        mMemberChangeSubject.onNext("");
    }

    /**
     * 获取成员变化消息订阅器
     *
     * @return 订阅器
     */
    public Observable<String> getMemberChangeObservable() {
        return mMemberChangeSubject.asObservable();
    }

}
