/*
 * Routes taps on a post's footer items to a single FooterActionListener. setListener stores the
 * listener and then walks mFooterItems, inherited from CustomFooterView. It attaches a click
 * handler to the forward, comment, favorite and share items and a count-change callback to the
 * praise item; items of any other type are left untouched. Each handler reads the listener field
 * only when it fires. Because of that, a later setListener(null) skips the rewiring, but the
 * existing handlers then see null and do nothing.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.weiboui.widget.weibo.ViewConfig;

/**
 * 将转发/评论/收藏/点赞/分享事件转交给监听器的内容底部布局
 */
public class FooterActionView extends CustomFooterView {

    /**
     * Read at event time by every handler rather than captured, so replacing it redirects handlers
     * that are already installed.
     */
    protected FooterActionListener listener;

    public FooterActionView(Context context, LinearLayout footerContainerLl, Bridge bridge, ViewConfig viewConfig){
        super(context, footerContainerLl, bridge, viewConfig);
    }


    public void setListener(FooterActionListener listener) {
        this.listener = listener;

        // Wiring covers only the items in mFooterItems at this moment; items added later get no
        // handlers until setListener is called again.
        setupItemClickListeners();
    }

    private void setupItemClickListeners() {
        if (listener == null) {
            return;
        }
        for(IFooterItemProxy iFooterItemProxy : mFooterItems) {
            if (iFooterItemProxy instanceof FooterItemForwardView) {
                // Replacing the item's click listener drops FooterItemView's default listener, and
                // with it the local-post check and the item's own onFooterItemClick.
                iFooterItemProxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) { listener.handleTransmitClickEvent(); }
                    }
                });
            } else if (iFooterItemProxy instanceof FooterItemCommentView) {
                iFooterItemProxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) { listener.handleCommentClickEvent(); }
                    }
                });
            } else if (iFooterItemProxy instanceof FooterItemFavoriteView) {
                iFooterItemProxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) { listener.handleCollectClickEvent(); }
                    }
                });
            } else if (iFooterItemProxy instanceof FooterItemPraiseView) {
                // The praise item gets no click listener here, so its own click handling stays in
                // place; only its count changes are forwarded, as old and new counts.
                FooterItemPraiseView praiseView = (FooterItemPraiseView)iFooterItemProxy;
                praiseView.setPraiseCountChangeCallback(new FooterItemPraiseView.PraiseCountCallback() {
                    @Override
                    public void onPraiseCountChanged(int oldCount, int irtNum) {
                        if (listener != null) { listener.onPraiseCountChanged(oldCount, irtNum); }
                    }
                });
            } else if (iFooterItemProxy instanceof FooterItemShareView) {
                iFooterItemProxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) { listener.handleShareClickEvent(); }
                    }
                });
            }
        }
    }

    /**
     * Of these callbacks, handleRefreshEvent and onStatusUpdated are never called from this class;
     * each of the others maps to one item type in setupItemClickListeners.
     */
    public interface FooterActionListener{
        /**
         * 刷新事件
         */
        void handleRefreshEvent();

        /**
         * 点击转发
         */
        void handleTransmitClickEvent();

        /**
         * 点击评论
         */
        void handleCommentClickEvent();

        /**
         * 点击分享
         */
        void handleShareClickEvent();

        /**
         * 点赞数变化
         */
        void onPraiseCountChanged(int oldNum, int newNum);

        /**
         * 状态变化
         */
        void onStatusUpdated(boolean additive);

        /**
         * 点击收藏
         */
        void handleCollectClickEvent();
    }
}
