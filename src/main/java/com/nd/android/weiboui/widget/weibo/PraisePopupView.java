/*
 * Popup of praise actions placed just above an anchor view. showWindow reads the praise counter
 * and chooses which of three rows and their dividers are visible: praise all remaining, praise up
 * to a threshold, and cancel all. It then measures the content and positions the popup. Each click
 * reports to the PraiseActionListener, and a showing popup is then dismissed and drops its
 * listener, so setListener must be called again before the next showing. The counter passed to
 * showWindow is kept for the click handler.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.business.PrivilegeHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import utils.DisplayUtil;

/**
 * 点赞操作弹出框
 *
 */
@Keep
public class PraisePopupView extends PopupWindow implements View.OnClickListener {

    View contentview;
    LinearLayout praiseMax;
    TextView praiseMaxTv;
    LinearLayout praiseThreshold;
    TextView praiseThresholdTv;
    LinearLayout praiseCancel;
    View thresholdDevider;
    View cancelDevider;
    PraiseActionListener listener;
    CmtIrtObjectCounter countObject;

    private Context mContext;
    private int popupHeight;
    private int bottomMargin;

    /**
     * onPraiseCancelAll serves the cancel row. onPraiseEffectInvoke receives how many praises to
     * apply, which is either the threshold or all remaining.
     */
    public interface PraiseActionListener {
        void onPraiseCancelAll();

        void onPraiseEffectInvoke(int totalCount);
    }

    public PraisePopupView(Context context) {
        super(context);
        mContext = context;
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init() {
        contentview = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.weibo_view_praise_popup, null);
        //微博点赞最大值限制
        praiseMax = (LinearLayout) contentview.findViewById(R.id.praise_popup_praise_max);
        praiseMaxTv = (TextView) contentview.findViewById(R.id.praise_popup_praise_max_tv);
        //微博点赞提示框
        praiseThreshold = (LinearLayout) contentview.findViewById(R.id.praise_popup_praise_threshold);
        praiseThresholdTv = (TextView) contentview.findViewById(R.id.praise_popup_praise_threshold_tv);
        //取消赞点赞
        praiseCancel = (LinearLayout) contentview.findViewById(R.id.praise_popup_praise_cancel);
        thresholdDevider = contentview.findViewById(R.id.praise_popup_divider_threshold);
        cancelDevider = contentview.findViewById(R.id.praise_popup_divider_cancel);

        praiseCancel.setOnClickListener(this);
        praiseThreshold.setOnClickListener(this);
        praiseMax.setOnClickListener(this);

        setContentView(contentview);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup never takes focus. The background drawable is set together with
        // outside-touchable so that a touch outside the popup dismisses it.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // Gap in pixels between the popup's bottom edge and the anchor's top edge, 6 dp converted
        // for this screen.
        bottomMargin = DisplayUtil.dip2px(mContext, 6.0F);
    }

    //回调
    public void setListener(PraiseActionListener praiseActionListener) {
        this.listener = praiseActionListener;
    }

    public void showWindow(View anchor, CmtIrtObjectCounter countObject) {
        this.countObject = countObject;
        int praisedAlready = countObject.getPraisedAlready();
        int praisedRemain = PrivilegeHelper.getPraisedRemain(countObject);
        // The max row appears only when praises remain, and its text carries the remaining count.
        if (praisedRemain > 0) {
            praiseMax.setVisibility(View.VISIBLE);
            praiseMaxTv.setText(mContext.getResources().getString(R.string.weibo_privilege_praise_max_rec, praisedRemain));
        } else {
            praiseMax.setVisibility(View.GONE);
        }

        int threshold = PrivilegeHelper.getThreshold();
        // Because && binds tighter than ||, the threshold row is hidden when no threshold is set
        // (<= 0) or when the remaining count does not exceed it. For example, with threshold 10, 8
        // remaining hides the row, while 20 remaining shows it with 10 in its text.
        if (threshold > 0 && praisedRemain <= threshold || threshold <= 0) {
            praiseThreshold.setVisibility(View.GONE);
            thresholdDevider.setVisibility(View.GONE);

        } else {
            praiseThreshold.setVisibility(View.VISIBLE);
            praiseThresholdTv.setText(mContext.getResources().getString(R.string.weibo_privilege_praise_threshold, threshold));
            thresholdDevider.setVisibility(View.VISIBLE);
        }

        // The cancel row needs at least one praise already given. Its divider follows the max row,
        // since both depend on praisedRemain > 0.
        if (praisedAlready <= 0) {
            praiseCancel.setVisibility(View.GONE);
            cancelDevider.setVisibility(View.GONE);
        } else {
            praiseCancel.setVisibility(View.VISIBLE);
            if (praisedRemain <= 0) {
                cancelDevider.setVisibility(View.GONE);
            } else {
                cancelDevider.setVisibility(View.VISIBLE);
            }

        }
        // measure(0, 0) passes unspecified specs, so the content reports its natural height before
        // being shown. The popup's top is then set popupHeight plus bottomMargin above the
        // anchor's screen top. For example, an anchor at y=800 with a height of 120 px and a
        // margin of 18 px gives y=662.
        contentview.measure(0, 0);
        popupHeight = contentview.getMeasuredHeight();
        int pos[] = new int[2];
        anchor.getLocationOnScreen(pos);
        showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1] - popupHeight - bottomMargin);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.praise_popup_praise_cancel) {
            listener.onPraiseCancelAll();
        } else if (v.getId() == R.id.praise_popup_praise_threshold) {
            // The threshold is read again at click time. The max row instead recomputes the
            // remaining count from the counter stored by showWindow.
            int threshold = PrivilegeHelper.getThreshold();
            listener.onPraiseEffectInvoke(threshold);
        } else if (v.getId() == R.id.praise_popup_praise_max) {
            listener.onPraiseEffectInvoke(PrivilegeHelper.getPraisedRemain(countObject));
        }
        // The listener is cleared on dismissal, so callers set it again before the next
        // showWindow.
        if (isShowing()) {
            listener = null;
            dismiss();
        }
    }
}
