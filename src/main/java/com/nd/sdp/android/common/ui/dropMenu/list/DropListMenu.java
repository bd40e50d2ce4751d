/*
 * A drop menu whose content is a ListView driven by a BaseAdapter. Positioning only happens if
 * that adapter also implements IListMenuAdapter. computeContentLocation measures the rows with
 * computeContentWH, centres the box on the anchor within a 5 dp screen padding, and chooses
 * between opening below or above the anchor. A row click goes through notifyItemClick, which calls
 * the registered OnItemClick listeners in order, refreshes the adapter and dismisses the menu.
 * setAdapter must come before show; otherwise the rectangles stay zero.
 */
package com.nd.sdp.android.common.ui.dropMenu.list;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.dropMenu.base.AbsDropMenu;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类实现了一个带默认实现的列表数据菜单。
 */
public class DropListMenu extends AbsDropMenu implements IListMenu {

    /**
     * 用于定义列表菜单的点击事件
     *
     * @param <DataItem> 列表中实体数据项
     */
    public interface OnItemClick<DataItem extends IDropMenuDataItem> {
        void onItemClick(DataItem data, int index);
    }

    private ListView mListView;
    private BaseAdapter mAdapter;
    /**
     * Raw type, so listeners for any item type share one list. addListener keeps out null and
     * entries already present by equals.
     */
    private final List<OnItemClick> mListeners = new ArrayList<>();
    /**
     * Only written by setMaskOrColor and read back through isMask.
     */
    private boolean mIsMask = true;


    public DropListMenu(Context context) {
        this(context, null);
    }

    public DropListMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DropListMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListView = new ListView(context);
        mListView.setBackgroundResource(R.drawable.ele_com_nd_btn_drop_menu_bg);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose item is null or not an IDropMenuDataItem is ignored. No listener
                // runs and the menu stays open.
                if (mAdapter != null && mAdapter.getItem(position) != null && mAdapter.getItem(position) instanceof IDropMenuDataItem) {
                    notifyItemClick((IDropMenuDataItem) DropListMenu.this.mAdapter.getItem(position), position);
                }
            }
        });
        // The list fills the content area, whose size comes from the margins that show() applies.
        mContentArea.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置内容遮罩及颜色
     *
     * @param maskContent 是否包含遮罩 true:半透明遮罩  false:透明背景并以纯色显示内容
     * @param contentBgColor 内容背景颜色
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setMaskOrColor(boolean maskContent, int contentBgColor) {
        mIsMask = maskContent;
        if (maskContent) {  // 遮罩
            getContentView().setBackgroundResource(R.color.com_nd_btn_ok_cancel_popmenu_bg);
            mListView.setBackgroundResource(R.drawable.ele_com_nd_btn_drop_menu_bg);
        } else {    //颜色
            getContentView().setBackgroundResource(R.color.com_nd_btn_transparent);
            // Assumes the shared drawable is a GradientDrawable. It is mutated before recoloring so
            // other users of the same drawable keep their colour.
            GradientDrawable theBackground = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.ele_com_nd_btn_drop_menu_bg).mutate();
            theBackground.setColor(contentBgColor);
            mListView.setBackground(theBackground);

            mTopArrow.setColor(contentBgColor);
            mBottomArrow.setColor(contentBgColor);
        }
    }

    public boolean isMask() {
        return mIsMask;
    }

    @Override
    public void computeContentLocation(
            View anchor, int pxMarginToArrow, Rect contentRect, Rect topArrowRect, Rect bottomArrowRect) {

        // If any input is missing, the method returns early and leaves the rectangles at zero.
        // show() then changes no arrow and uses zero margins.
        if (anchor == null || mAdapter == null || !(mAdapter instanceof IListMenuAdapter) || contentRect == null
                || topArrowRect == null || bottomArrowRect == null) {
            return;
        }
        // 计算内容的宽高
        int[] content_WH = computeContentWH((IListMenuAdapter)this.mAdapter);
        if (content_WH == null) {
            return;
        }
        final int PADDING_5 = ResourceUtils.dpToPx(getContext(), 5);
        // 定位到anchor控件
        int[] anchorXY = new int[] {0, 0};
        anchor.getLocationOnScreen(anchorXY);
        // 获取屏幕宽高
        int[] SCREEN_WH = AndroidUtil.getScreenDimention(getContext());
        // 获取状态栏高度
        final int BAR_H = AndroidUtil.getStatusBarHeight(getContext());
        // Shifts the anchor's screen Y so that it is measured from below the status bar.
        anchorXY[1] -= BAR_H;
        // HALF is half the screen height after removing 2.5 status-bar heights. DISTANCE_BELOW is
        // the room under the anchor after 1.5 bar heights and the arrow margin are taken off.
        int HALF = (SCREEN_WH[1] - (int) (2.5 * BAR_H)) / 2;
        // 获取下方的距离
        int DISTANCE_BELOW = SCREEN_WH[1] - anchorXY[1] - anchor.getHeight() - (int)(1.5 * BAR_H) - pxMarginToArrow;
        // 设置左右的Margin
        contentRect.left = anchorXY[0] + anchor.getWidth() / 2 - content_WH[0] / 2;
        if (contentRect.left < PADDING_5) {
            contentRect.left = PADDING_5;
        } else if ( (SCREEN_WH[0] - contentRect.left) - content_WH[0] < PADDING_5) {
            contentRect.left = SCREEN_WH[0] - content_WH[0] - PADDING_5;
        }
        contentRect.right = SCREEN_WH[0] - contentRect.left - content_WH[0];
        // 箭头的位置
        final int ARROW_W = ResourceUtils.dpToPx(getContext(), 8);
        final int ARROW_H = PADDING_5;
        // 如果下方的距离不小于屏幕一半与内容高度中的较小值，则显示在下方
        if (DISTANCE_BELOW >= Math.min(HALF, content_WH[1])) {
            // The content starts one arrow height below the anchor's bottom edge. The top arrow is
            // centred horizontally on the anchor and sits on that edge.
            contentRect.top = anchorXY[1] + ARROW_H + anchor.getHeight();
            // 设置Arrow
            topArrowRect.left = anchorXY[0] + anchor.getWidth() / 2 - ARROW_W / 2;
            topArrowRect.top = anchorXY[1] + anchor.getHeight();
        } else {
            // bottom is the content's distance from the screen bottom, so the content ends one
            // arrow height above the anchor's shifted Y. top = -1 is the marker show() reads to
            // switch to BOTTOM gravity.
            contentRect.bottom = SCREEN_WH[1] - anchorXY[1] - BAR_H + ARROW_H;
            contentRect.top = -1;
            // 设置Arrow
            bottomArrowRect.left = anchorXY[0] + anchor.getWidth() / 2 - ARROW_W / 2;
            bottomArrowRect.top = anchorXY[1] - ARROW_H;
        }
    }

    /**
     * 计算内容的宽和高
     *
     * @return [0]表示width, [1]表示height
     */
    private int[] computeContentWH(IListMenuAdapter adapter) {
        // Null is returned only when the adapter or context is null. An empty data list still
        // yields a width and a height of 0.
        int[] retValue = null;
        if (adapter == null || getContext() == null) {
            return retValue;
        }
        final Context context = getContext();
        // 计算数据列表长度
        retValue = new int[] {0, 0};
        final int SIZE = adapter.getData() != null ? adapter.getData().size() : 0;
        // 逐行计算宽度
        int LINE_WIDTH = 0, MAX_LINE_WIDTH = 0;
        TextPaint textPaint = new TextPaint();
        // Row text is measured at the adapter's text size converted with dpToPx. Badge text uses
        // the fontsize6 dimension.
        textPaint.setTextSize(ResourceUtils.dpToPx(context, adapter.getTextSize()));
        TextPaint textBadgePaint = new TextPaint();
        textBadgePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.fontsize6));
        for (int i = 0; i < SIZE; i++) {
            LINE_WIDTH = 0;
            IDropMenuDataItem data = (IDropMenuDataItem) adapter.getData().get(i);
            if (data == null) {
                continue;
            }
            // 文本内容计算
            if (!TextUtils.isEmpty(data.getText())) {
                LINE_WIDTH += textPaint.measureText(data.getText());
            }
            IBadgeData badgeData = data.getBadgeData();
            // 角标内容计算
            if (badgeData != null) {
                // Badge width by type. A null or "num" badge adds 28, 22 or 15 dp for numbers
                // above 99, 9 or 0, and nothing for 0 or less. A "text" badge adds its measured
                // text plus 8 dp. Any other type adds 11 dp if it has a positive number or
                // non-empty text.
                if (badgeData.getType() == null || "num".equals(badgeData.getType())) {
                    if (badgeData.getNumber() > 99) {
                        LINE_WIDTH = LINE_WIDTH + ResourceUtils.dpToPx(context, 28);
                    } else if (badgeData.getNumber() > 9) {
                        LINE_WIDTH = LINE_WIDTH + ResourceUtils.dpToPx(context, 22);
                    } else if (badgeData.getNumber() > 0) {
                        LINE_WIDTH = LINE_WIDTH + ResourceUtils.dpToPx(context, 15);
                    }
                } else if ("text".equals(badgeData.getType())) {
                    LINE_WIDTH = (int)(LINE_WIDTH + (textBadgePaint.measureText(badgeData.getText()) + ResourceUtils.dpToPx(context, 8)));
                } else if (badgeData.getNumber() > 0 || !TextUtils.isEmpty(badgeData.getText())) {
                    LINE_WIDTH = LINE_WIDTH + ResourceUtils.dpToPx(context, 11);
                }
            }
            // 统计最大值
            MAX_LINE_WIDTH = Math.max(MAX_LINE_WIDTH, LINE_WIDTH);
        }
        // The widest row grows by 32 dp for icons and 30 dp of padding, is raised to at least 120
        // dp, and is capped at half the screen width. Height is the minimum row height times the
        // row count, capped at two thirds of the screen height. Example at 2 px per dp: 5 rows of
        // 44 dp give 440 px.
        if (adapter.isShowIcon()) {
            MAX_LINE_WIDTH += ResourceUtils.dpToPx(context, 32);
        }
        MAX_LINE_WIDTH += ResourceUtils.dpToPx(context, 30);
        MAX_LINE_WIDTH = Math.max(MAX_LINE_WIDTH, ResourceUtils.dpToPx(context, 120));
        retValue[0] = Math.min(MAX_LINE_WIDTH, AndroidUtil.getScreenDimention(context)[0] / 2);
        retValue[1] = Math.min(ResourceUtils.dpToPx(context, adapter.getMinHeight()) * SIZE, AndroidUtil.getScreenDimention(context)[1] * 2 / 3);
        return retValue;
    }

    /**
     * 添加新的监听器到菜单中
     */
    public DropListMenu addListener(OnItemClick listener) {
        // Duplicates are detected by equals, so the same listener added twice is called once.
        if (listener != null && !mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
        return this;
    }

    /**
     * 移除监听器
     */
    public DropListMenu removeListener(OnItemClick listener) {
        // Removing a listener that is absent or null changes nothing.
        this.mListeners.remove(listener);
        return this;
    }

    /**
     * 设置列表菜单适配器
     */
    public DropListMenu setAdapter(BaseAdapter adapter) {
        // The adapter must be non-null, since it is notified right away. For the menu to be
        // positioned it must also implement IListMenuAdapter.
        this.mAdapter = adapter;
        this.mListView.setAdapter(mAdapter);
        this.mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 通知内容区域UI更新
     */
    public DropListMenu notifyView() {
        // Setting the same adapter again makes the ListView rebuild its rows from scratch.
        if (this.mAdapter != null && this.mListView != null) {
            this.mListView.setAdapter(this.mAdapter);
            this.mAdapter.notifyDataSetChanged();
            this.mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public void notifyItemClick(IDropMenuDataItem data, int index) {
        // Listeners run in registration order, each with the clicked item and its row position.
        final List<OnItemClick> listeners = new ArrayList<>(mListeners);
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null) {
                // Listeners run before the menu dismisses. The loop walks a copy, so a listener
                // that removes itself does not make the next one get skipped.
                listeners.get(i).onItemClick(data, index);
            }
        }
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        // Every handled click ends by closing the menu, after the listeners and the adapter
        // refresh.
        this.dismiss();
    }
}
