/*
 * Body whose text form is XML built by XmlParser from the subclass's annotated fields.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.Keep;

import com.nd.sdp.im.common.utils.xmlUtils.XmlParser;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 基于xml的消息体抽象类
 *
 */
@Keep
public abstract class BaseXmlBody extends BaseBody{

    public BaseXmlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 编码xml
     */
    @Override
    public String encode() {
        return XmlParser.encode(this);
    }

    /**
     * 获取消息内容,若消息内容为空则自动编码生成
     */
    @Override
    public String getContent() {
        // The encoded XML is cached in mContent on the first read. Fields changed afterwards are
        // not reflected unless mContent becomes null again.
        if (mContent == null) mContent = encode();
        return mContent;
    }
}
