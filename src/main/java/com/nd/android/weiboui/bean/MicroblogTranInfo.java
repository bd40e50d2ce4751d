package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A translation of a microblog's text into a language.
 */
public class MicroblogTranInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;


    /** The language translated into. */
    public String destination;
    /** The translated text. */
    public CharSequence tran;
}
