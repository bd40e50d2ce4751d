/*
 * Body for transport-layer file stream messages, holding a file name, a type code, a file session
 * id and an MD5. Every field is marked Transient, so the ORM layer leaves all four out of
 * persistence. The values are set and read through plain setters and getters.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 传输层消息体
 *
 */
public class StreamMessageBody extends BaseBody {

    /**
     * 文件名
     */
    @Transient
    private String fileName;
    /**
     * 消息类型
     */
    @Transient
    private int type;

    /**
     * 文件会话id
     */
    @Transient
    private String session;

    /**
     * 文件MD5
     */
    @Transient
    private String md5;

    public String getSession() {
        return session;
    }

    /**
     * Content type is "stream/xml". All four fields start unset: null strings and a type of 0.
     */
    public StreamMessageBody(){
        super();
        mContentType = "stream/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public String encode() {
        return null;
    }

    /**
     * Never returns null: an unset file name reads as "", so callers can use the result without a
     * null check.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public int getType() {
        return type;
    }

    /**
     * 设置文件名
     *
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 设置消息类型
     *
     * @param type 消息类型
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
