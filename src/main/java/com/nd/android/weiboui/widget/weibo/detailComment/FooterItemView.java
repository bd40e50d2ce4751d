/*
 * Defines one footer control under a comment: it binds a comment, exposes its Android view and
 * accepts a custom-footer bridge.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.view.View;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;

public interface FooterItemView {

    public void bindComment(MicroblogCommentExt comment);

    public View getView();
    
    public void setBridge(CustomFooterView.Bridge bridge);

}
