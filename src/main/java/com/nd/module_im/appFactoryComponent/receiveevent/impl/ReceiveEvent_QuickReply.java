package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Another component (after sending flowers to a user) asks the chat input to offer quick replies
 * to that user: param "uid" (the chatter), "contactType" (1: a person) and "replies" (the reply
 * texts, a String[]); the open chat of that user shows them ({@link #getQuickReplyObs()}).
 */
public class ReceiveEvent_QuickReply extends ReceiveEvent_Base {

    private static final PublishSubject<QuickReplyInfo> sQuickReplies = PublishSubject.create();

    public ReceiveEvent_QuickReply() {
        super("event_im_quick_reply", "imQuickReply", false);
    }

    public static Observable<QuickReplyInfo> getQuickReplyObs() {
        return sQuickReplies.asObservable();
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        if (param == null) {
            return null;
        }
        Object uid = param.get("uid");
        Object type = param.get("contactType");
        Object replies = param.get("replies");
        int contactType = 1;
        if (type instanceof Number) {
            contactType = ((Number) type).intValue();
        } else if (type != null) {
            contactType = Integer.parseInt(String.valueOf(type));
        }
        sQuickReplies.onNext(new QuickReplyInfo(uid == null ? null : String.valueOf(uid), contactType,
                replies instanceof String[] ? (String[]) replies : new String[0]));
        return null;
    }

    /** The quick replies offered to one chatter. */
    public static class QuickReplyInfo {
        private final String mUid;
        private final int mContactType;
        private final String[] mReplies;

        public QuickReplyInfo(String uid, int contactType, String[] replies) {
            mUid = uid;
            mContactType = contactType;
            mReplies = replies;
        }

        public String getUid() {
            return mUid;
        }

        public int getContactType() {
            return mContactType;
        }

        public String[] getReplies() {
            return mReplies;
        }
    }
}
