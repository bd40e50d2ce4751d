/*
 * Tracks burn-after-reading messages of one conversation in a map keyed by local message id. An
 * entry is created lazily from the message database the first time a burnable incoming message is
 * looked up. startTiming marks the entry read, starts its one-second countdown, deletes the stored
 * message and passes it to the core message service's burnMessage. It then drops the entry once
 * the countdown emits zero or less. stopTiming halts the countdown and resets the time, and
 * getBurningMessage and isBurning only report entries whose countdown has been started at least
 * once.
 */
package com.nd.android.coresdk.business.burnMessage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class BurnMessageImpl extends AbstractConversationBusiness implements BurnMessage {

    /**
     * Concurrent map because the countdown subscriber in startTiming removes entries from the
     * timer's callbacks while other calls read and insert.
     */
    private final ConcurrentHashMap<String, BurningMessage> burningMessages = new ConcurrentHashMap<>();
    
    public BurnMessageImpl(@NonNull IIMConversation conversation) {
        super(conversation);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Copies the values first so iteration runs over a snapshot; entries that were only looked up
     * and never started are skipped.
     */
    @NonNull
    public List<IMMessage> getBurningMessage() {
        List<BurningMessage> messages = new ArrayList<>(burningMessages.values());
        ArrayList<IMMessage> list = new ArrayList<>();
        for (BurningMessage message : messages) {
            if (message.isRead()) {
                list.add(message.getMessage());
            }
        }
        return list;
    }


    /**
     * Null ids are ignored because a ConcurrentHashMap rejects null keys.
     */
    public void remove(String localMsgId) {
        if (localMsgId != null) {
            burningMessages.remove(localMsgId);
        }
    }


    public void clear() {
        burningMessages.clear();
    }

    /**
     * Returns null, not an empty observable, when the id is null or the message is not eligible
     * for burning, so callers must check.
     */
    @Override
    public Observable<Integer> getRemainTimeObservable(String localMsgId) {
        BurningMessage burningMessage = findBurningMessage(localMsgId);
        return burningMessage == null ? null : burningMessage.observeRemainTime();
    }

    /**
     * Checks the cached entry first and falls back to the database only on a miss, caching what it
     * builds so later calls share the same countdown.
     */
    @Nullable
    private BurningMessage findBurningMessage(String localMsgId) {
        if (localMsgId == null) {
            return null;
        }
        //1、过滤阅后即焚消息
        BurningMessage burningMessage = burningMessages.get(localMsgId);
        if (burningMessage == null) {
            IMMessage messageByLocalMsgId = MessageDbOperator.getMessageByLocalMsgId(getConversationId(), localMsgId);
            // A database message qualifies only if it exists, is flagged as burn, was not sent by
            // the current user, and its recall flag is neither 2 nor 5.
            if (messageByLocalMsgId == null || !messageByLocalMsgId.isBurn() || messageByLocalMsgId.isFromSelf()
                || messageByLocalMsgId.getRecallFlag() == 2
                || messageByLocalMsgId.getRecallFlag() == 5) {
                return null;
            }
            BurningMessage newBurningMessage = new BurningMessage(messageByLocalMsgId);
            // putIfAbsent settles a race between two threads building the same entry: the loser
            // discards its new object and uses the one already stored.
            burningMessage = burningMessages.putIfAbsent(localMsgId, newBurningMessage);
            if (burningMessage == null) {
                burningMessage = newBurningMessage;
            }
        }
        return burningMessage;
    }

    /**
     * Returns true whenever an eligible entry exists, even if its countdown was never running; the
     * entry stays cached with its time reset to the default.
     */
    @Override
    public boolean stopTiming(String localMsgId) {
        BurningMessage burningMessage = findBurningMessage(localMsgId);
        if (burningMessage != null) {
            burningMessage.stopCountdown();
            return true;
        }
        return false;
    }

    /**
     * Each call repeats the database delete and the burnMessage call and adds another subscriber,
     * even though startCountdown will not start a second timer.
     */
    @Override
    public void startTiming(String localMsgId) {
        BurningMessage burningMessage = findBurningMessage(localMsgId);
        if (burningMessage != null) {
            burningMessage.startCountdown();
            //删除会话数据
            MessageDbOperator.deleteMessage(burningMessage.getMessage());
            IMCore.instance.getMessageService().burnMessage(burningMessage.getMessage());

            // The subscriber first receives the current remaining time, then each tick, and
            // removes the entry on a value of 0 or less; if the time is already 0 at subscription,
            // the entry is removed at once.
            burningMessage.observeRemainTime().subscribe(new Subscriber<Integer>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Integer integer) {
                    if (integer <= 0) {
                        burningMessages.remove(localMsgId);
                    }
                }
            });
        }
    }

    /**
     * Reads only the map with no database fallback, so both an id never looked up and one looked
     * up but not started report false.
     */
    @Override
    public boolean isBurning(String localMsgId) {
        if (localMsgId == null) {
            return false;
        } else {
            BurningMessage burningMessage = burningMessages.get(localMsgId);
            return burningMessage != null && burningMessage.isRead();
        }
    }

    /**
     * Yields 0 for a missing or ineligible message as well as for an expired countdown, so this
     * value alone cannot tell them apart.
     */
    @Override
    public int getRemainTime(String localMsgId) {
        BurningMessage burningMessage = findBurningMessage(localMsgId);
        return burningMessage == null ? 0 : burningMessage.getRemainTime();
    }

    /**
     * Map only, so this returns null until another call has cached the entry through
     * findBurningMessage.
     */
    @Override
    public IMessage getMessage(String localMsgId) {
        BurningMessage burningMessage = burningMessages.get(localMsgId);
        return burningMessage == null ? null : burningMessage.getMessage();
    }
}
