/*
 * Tracks messages whose operations are in progress, keyed by local message ID, in one enum-based
 * instance shared by the action classes. Actions add a message before their remote call.
 * getCacheMessage later takes it back out by that ID, and clear drops every entry.
 */
package com.nd.sdp.im.imcore.operator;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Operating Message Cache
 * 正在处理消息的缓存
 *
 */
public enum OperatingMessageCache {
    instance;

    /**
     * A concurrent map lets actions and result handlers on different threads add and look up
     * entries without extra locking.
     */
    private ConcurrentHashMap<String, ISendMessage> messages = new ConcurrentHashMap<String, ISendMessage>();

    OperatingMessageCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * add cache
     *
     * @param message
     */
    public void addCache(ISendMessage message) {
        if (message != null) {
            try {
                // A second message with the same local ID replaces the first. A null ID makes
                // ConcurrentHashMap throw, and that is reported rather than passed to the caller.
                messages.put(message.getLocalMsgID(), message);
            } catch (Exception e) {
                e.printStackTrace();
                TransportExceptionReporter.reportException(
                        "CODE_CACHE_ERROR", message != null ? message.getClass().getName() : "CODE_CACHE_ERROR", e);
            }

        }
    }

    /**
     * get cache message by pid
     * <p>If cache not exist return null</p>
     *
     * @param pid
     * @return
     */
    public ISendMessage getCacheMessage(String pid) {
        if (pid == null) {
            return null;
        }
        try {
            // The lookup consumes the entry, so a second call with the same pid returns null.
            ISendMessage message = messages.get(pid);
            //如果缓存中存在 则移除
            if (message != null) {
                messages.remove(pid);
            }
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            TransportExceptionReporter.reportException(
                    "CODE_CACHE_ERROR", "pid == " + pid, e);
        }
        return null;
    }

    /**
     * clear all cache
     */
    public void clear() {
        messages.clear();
    }
}
