/*
 * A full-screen PopupWindow that inflates one layout holding a content area and two arrow views,
 * and places them with margins. show() asks the subclass's computeContentLocation to fill three
 * rectangles, then shows the window. It then turns those rectangles into FrameLayout margins: one
 * arrow becomes visible and the content is pinned either below the anchor (gravity TOP) or above
 * it (gravity BOTTOM). A tap on the backdrop dismisses the menu.
 */
package com.nd.sdp.android.common.ui.dropMenu.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.base.BottomArrowView;
import com.nd.sdp.android.common.ui.base.TopArrowView;

/**
 * 下拉菜单的基类定义
 */
public abstract class AbsDropMenu extends PopupWindow {
    protected TopArrowView mTopArrow;            // 顶部箭头控件
    protected BottomArrowView mBottomArrow; // 底部箭头控件
    protected LinearLayout mContentArea;         // 内容区域

    private Context mContext;

    public AbsDropMenu(Context context) {
        this(context, null);
    }

    public AbsDropMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        // The window spans the whole screen, so arrows and content can be placed by absolute
        // margins measured from the screen edges.
        super(LayoutInflater.from(context).inflate(R.layout.ele_com_nd_drop_menu_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
        // 初始化布局组件
        mContentArea = (LinearLayout) this.getContentView().findViewById(R.id.contentArea);
        mTopArrow = (TopArrowView) this.getContentView().findViewById(R.id.topArrow);
        mBottomArrow = (BottomArrowView) this.getContentView().findViewById(R.id.bottomArrow);
        // These flags let the window take touches and focus. A tap on the full-screen backdrop
        // then reaches the click listener set just below.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        // 点击内容区域外即隐藏
        this.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsDropMenu.this.dismiss();
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public void show(View anchor) {
        show(anchor, 0);
    }

    /**
     * 显示在Anchor的基础上
     */
    public void show(View anchor, int pxMarginToArrow) {
        if (anchor == null) {
            return;
        }
        Rect contentRect = new Rect();
        Rect arrowRectTop = new Rect();
        Rect arrowRectBottom = new Rect();
        // 让子类去定位内容布局的位置
        computeContentLocation(anchor, pxMarginToArrow, contentRect, arrowRectTop, arrowRectBottom);
        // 显示
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // 根据定位的结果去修改布局参数
        FrameLayout.LayoutParams topArrowLP = (FrameLayout.LayoutParams) mTopArrow.getLayoutParams();
        FrameLayout.LayoutParams bottomArrowLP = (FrameLayout.LayoutParams) mBottomArrow.getLayoutParams();
        // 设置箭头的位置
        if (arrowRectTop.left != 0) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.GONE);
            topArrowLP.leftMargin = arrowRectTop.left;
            topArrowLP.topMargin = arrowRectTop.top;
        } else if (arrowRectBottom.left != 0) {
            mBottomArrow.setVisibility(View.VISIBLE);
            mTopArrow.setVisibility(View.GONE);
            bottomArrowLP.leftMargin = arrowRectBottom.left;
            bottomArrowLP.topMargin = arrowRectBottom.top;
        }
        // 设置内容区域的位置
        FrameLayout.LayoutParams contentLP = (FrameLayout.LayoutParams) mContentArea.getLayoutParams();
        contentLP.leftMargin = contentRect.left;
        contentLP.rightMargin = contentRect.right;
        contentLP.bottomMargin = contentRect.bottom;
        // A negative top is the subclass's signal that the content opens above the anchor. In that
        // case the content is bottom-anchored, and pxMarginToArrow is added to the content's
        // bottom margin and subtracted from the bottom arrow's top margin. Otherwise the same
        // amount pushes both the content and the top arrow down. Example: with top 300 and margin
        // 10, the content topMargin becomes 310, the top arrow moves 10 px down, and bottomMargin
        // shrinks by 10.
        if (contentRect.top < 0) {
            contentLP.topMargin = 0;
            contentLP.gravity = Gravity.BOTTOM;
            contentLP.bottomMargin += pxMarginToArrow;
            bottomArrowLP.topMargin -= pxMarginToArrow;
        } else {
            contentLP.topMargin = contentRect.top + pxMarginToArrow;
            contentLP.gravity = Gravity.TOP;
            contentLP.bottomMargin -= pxMarginToArrow;
            topArrowLP.topMargin += pxMarginToArrow;
        }
    }

    /**
     * 计算内容的位置
     *
     * @param anchor 表示相对于哪个控件的地方
     * @param contentRect 返回内容相对于左右边界的距离。除了topMargin外其他三个都是距离值
     * @param arrowRectTop 返回顶部箭头控件的位置
     * @param arrowRectBottom 返回底部箭头控件的位置
     */
    public abstract void computeContentLocation(
            View anchor, int pxMarginToArrow, Rect contentRect, Rect arrowRectTop, Rect arrowRectBottom);
}
