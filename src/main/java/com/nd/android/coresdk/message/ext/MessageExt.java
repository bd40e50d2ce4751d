/*
 * Holds one named string extension for a message, plus three flags: whether it is remote, whether
 * it is kept in the local database string, and whether it may be forwarded. The key is fixed at
 * construction and must not be empty. The flags start as not remote, local and not forwardable,
 * and can be changed later. MessageExtHelper.packExt reads isLocal to pick which extensions it
 * serializes, and unpackExt rebuilds instances with the local flag set.
 */
package com.nd.android.coresdk.message.ext;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 消息扩展类
 *
 */
public class MessageExt  implements Serializable {
    public static final String KEY_SAVE_PICTURE = "SAVE_PICTURE"; //是否保存图片,true 保存图片,false不保存,
    public static final String KEY_FROM_SEARCH = "FROM_SEARCH";//从搜索界面发送的消息 ,true 是,false 否
    public static final String KEY_LISTEN = "LISTEN";//是否监听,true需要监听 false不需要
    public static final String KEY_SAVE_DB = "SAVE_DB";//是否需要保存数据库 true,false
    public static final String KEY_REMAIN_TIME = "REMAIN_TIME";//剩余时间
    public static final String KEY_RECALL_MSG = "RECALL_MSG";//消息是否可以撤回,true:可以;false:不可撤回
    public static final String RECALL_TEXT = "recall";//撤回消息的文本
    public static final String KEY_PATH = "local_path";//本地路径
    public static final String KEY_UPLOAD = "upload"; //是否已经上传
    public static final String KEY_SEND_IN_ORDER = "KEY_SEND_IN_ORDER";//是否需要顺序发送,true:需要,false:不需要
    public static final String KEY_LOCAL_ONLY = "KEY_LOCAL_ONLY";//消息是否仅供本地使用
    public static final String KEY_COMPRESS = "compress";// 是否压缩了

    public static final String EXT_KEY_SEND_ERROR = "send_error";//发送错误.

    private final String key;
    private final String value;
    private boolean remote = false;
    private boolean local = true;
	private boolean forwardable = false;// 是否可转发

    /**
     * Throws IllegalArgumentException when key is null or empty; value is stored as given and may
     * be null.
     */
    public MessageExt(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key must not be empty");
        }
        this.key = key;
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns this so setters can chain, e.g. new MessageExt(k,
     * v).toRemote(true).toLocalDb(false).
     */
    public MessageExt toRemote(boolean remote) {
        this.remote = remote;
        return this;
    }

    /**
     * With false, packExt skips this extension unless it is a MessageExtDelayed.
     */
    public MessageExt toLocalDb(boolean local) {
        this.local = local;
        return this;
    }

    /**
     * Unlike the two flag setters above, this returns nothing, so it cannot be chained.
     */
    public void forwardable(boolean forwardable) {
    	this.forwardable = forwardable;
	}

    public String getValue() {
        return value;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isLocal() {
        return local;
    }
    
    public boolean isForwardable() {
    	return forwardable;
	}
}
