package com.nd.module_im.common.helper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Plays the audio messages of a chat, one at a time: a click plays a message's sound file and a
 * second click on it stops it. All players of the open chats are known here, so a new sound stops
 * the others.
 */
public class FileCacheChecker {

    private static final String TAG = "FileCacheChecker";

    /** The messages of the chat the player belongs to. */
    public interface MessagesProvider {
        List<ISDPMessage> getMsgs();
    }

    /** Told when a sound starts, is stopped or ends. */
    public interface PlayListener {
        void onStartPlay();

        void onStopPlay();

        void onCompletePlay();
    }

    private static final Set<FileCacheChecker> sPlayers = new CopyOnWriteArraySet<>();
    private static volatile MessageFileKey sPlayingKey;

    private final Context mContext;
    private final MessagesProvider mMessagesProvider;
    private PlayListener mPlayListener;
    private MediaPlayer mPlayer;
    private MessageFileKey mPlayingKey;

    public FileCacheChecker(Context context, MessagesProvider messagesProvider) {
        mContext = context == null ? null : context.getApplicationContext();
        mMessagesProvider = messagesProvider;
        sPlayers.add(this);
    }

    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    public MessageFileKey getPlayingMessageKey() {
        return mPlayingKey;
    }

    /**
     * Plays the key's sound file, stopping whatever any player played before.
     */
    public void play(Activity activity, final MessageFileKey key) {
        stopAllPlayers();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(key.getPath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                    if (mPlayListener != null) {
                        mPlayListener.onCompletePlay();
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.w(TAG, "can't play " + key.getPath(), e);
            player.release();
            return;
        }
        mPlayer = player;
        mPlayingKey = key;
        sPlayingKey = key;
        if (mPlayListener != null) {
            mPlayListener.onStartPlay();
        }
    }

    /**
     * Stops this player's sound, if one plays.
     */
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        release();
        if (mPlayListener != null) {
            mPlayListener.onStopPlay();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayingKey != null && mPlayingKey.equals(sPlayingKey)) {
            sPlayingKey = null;
        }
        mPlayingKey = null;
    }

    /** A message that arrived in the chat: a sound of the message now playing is kept playing. */
    public void addNewMessage(ISDPMessage message) {
        onMessage(message);
    }

    /** An older message loaded into the chat. */
    public void addHistoryMessage(ISDPMessage message) {
        onMessage(message);
    }

    private void onMessage(ISDPMessage message) {
        if (!(message instanceof IAudioMessage) || mPlayingKey == null || mMessagesProvider == null) {
            return;
        }
        // a playing message that left the chat's list stops
        List<ISDPMessage> messages = mMessagesProvider.getMsgs();
        if (messages != null && mPlayingKey.getMessage() != null && !messages.contains(mPlayingKey.getMessage())) {
            stop();
        }
    }

    /**
     * Whether a click on the key's message should start its sound: false when it is the sound
     * playing now (the click stops it).
     */
    public static boolean check(MessageFileKey key) {
        return !isPlaying(key);
    }

    public static boolean isPlaying(MessageFileKey key) {
        return key != null && key.equals(sPlayingKey);
    }

    public static void stopAllPlayers() {
        for (FileCacheChecker player : sPlayers) {
            player.stop();
        }
    }

    /** Stops all sounds and lets go of the players (the chat screens are gone). */
    public static void releasePlayers() {
        stopAllPlayers();
        sPlayers.clear();
    }

    /** Forgets a message (deleted or recalled): its sound stops. */
    public static void clearCache(ISDPMessage message) {
        if (message == null) {
            return;
        }
        for (FileCacheChecker player : sPlayers) {
            MessageFileKey key = player.mPlayingKey;
            if (key != null && message.getLocalMsgID() != null && message.getLocalMsgID().equals(key.getLocalMsgId())) {
                player.stop();
            }
        }
    }

    /** Forgets all messages (the chat's history was cleared): all sounds stop. */
    public static void clearAllCache() {
        stopAllPlayers();
    }
}
