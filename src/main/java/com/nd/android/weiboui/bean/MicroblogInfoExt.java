package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.microblog.MicroblogInfo;

/**
 * TODO
 */
public class MicroblogInfoExt extends MicroblogInfo {

    private static final long serialVersionUID = 1L;
}
