package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.util.Pair;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Another component asks the open group chat to start a message to a member ("@" the member):
 * param "convId" (the group conversation; empty: whichever group chat is open) and "senderId"
 * (the member's uri); the group chat's input fills in the mention
 * ({@link #getGroupStickAtObs()}: pairs of conversation id and member uri).
 */
public class ReceiveEvent_GroupStickAt extends ReceiveEvent_Base {

    private static final PublishSubject<Pair<String, String>> sStickAt = PublishSubject.create();

    public ReceiveEvent_GroupStickAt() {
        super("event_im_group_stick_at", "imGroupStickAt", false);
    }

    public static Observable<Pair<String, String>> getGroupStickAtObs() {
        return sStickAt.asObservable();
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        if (param == null) {
            return null;
        }
        Object convId = param.get("convId");
        Object senderId = param.get("senderId");
        sStickAt.onNext(Pair.create(convId == null ? "" : String.valueOf(convId),
                senderId == null ? "" : String.valueOf(senderId)));
        return null;
    }
}
