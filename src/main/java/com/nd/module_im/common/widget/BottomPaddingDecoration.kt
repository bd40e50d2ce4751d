/*
 * Adds bottom padding to the last RecyclerView item equal to the height of the activity's message
 * list bottom container, so the last item can be scrolled clear of it. One view at a time carries
 * the extra padding, and the decoration remembers that view and its original bottom padding. That
 * padding is restored when the view is bound to a non-last position or another view becomes last.
 * outRect is never enlarged, so the space comes only from padding.
 */
package com.nd.module_im.common.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.android.common.res.StyleUtils

/**
 * 对 item 底边距进行控制的 ItemDecoration 类。
 */
class BottomPaddingDecoration : RecyclerView.ItemDecoration() {

    companion object

    /** 底边 view */
    private var bottomView: View? = null
    /** bottomView 原始的 paddingBottom 数据 */
    private var bottomPadding = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Without an activity or the bottom container, the item is left unchanged.
        val activity = StyleUtils.contextWrapperToActivity(view.context) ?: return

        // 底部 view 高度
        val bottomViewHeight: Int
        val bottomViewContainer = activity.findViewById<View>(R.id.ll_messagelist_bottom_container)
        if (bottomViewContainer != null) {
            bottomViewHeight = bottomViewContainer.height
        } else {
            return
        }

        // 没有任何 item
        if (parent.adapter == null || parent.adapter!!.itemCount == 0) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position != parent.adapter!!.itemCount - 1) {
            if (bottomView == view) {
                bottomView!!.setPadding(bottomView!!.paddingLeft, bottomView!!.paddingTop, bottomView!!.paddingRight, bottomPadding)
            }
        } else {
            // 底部 view
            if (bottomView == view) {
                // The padding is recomputed from the remembered original rather than the current
                // value, so repeated calls do not stack. For example, an original of 8 and a
                // container of 120 stays at 128.
                bottomView!!.setPadding(bottomView!!.paddingLeft, bottomView!!.paddingTop, bottomView!!.paddingRight, bottomPadding + bottomViewHeight)
            } else {
                if (bottomView != null) {
                    bottomView!!.setPadding(bottomView!!.paddingLeft, bottomView!!.paddingTop, bottomView!!.paddingRight, bottomPadding)
                }

                bottomView = view
                // The new view's original padding is recorded before it is enlarged, so it can be
                // restored later.
                bottomPadding = view.paddingBottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + bottomViewHeight)
            }
        }
    }
}
