/*
 * Shows a popup list of quick-reply texts above an anchor view and passes the chosen text to a
 * listener. On the first call show builds the window. Later calls only refresh the rows and size.
 * Both paths call getReplyTexts, which fills mReplyList either from preset texts set through
 * setQuickReply or from the supplied list, plus a settings row when editing is allowed. The list
 * height is capped by row count and root height, and the popup is placed by an offset on API 24
 * and above and by window coordinates below that. A click either opens the reply editor or calls
 * the listener, then dismisses.
 */
package com.nd.module_im.im.widget.popView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.activity.QuickReplyAcitivty;
import com.nd.module_im.im.adapter.QuickReplyAdapter;
import com.nd.module_im.im.bean.BaseBottomFunction;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 快捷回复弹窗
 */
public class PopQuickReply {

    private Context mContext;
    private PopupWindow mWindow;
    // 快捷回复列表
    private ListView lvQuickReply;
    /**
     * Row height in pixels (48dp), used to size the list.
     */
    private int mItemHeight;
    /**
     * Set once the window exists and never reset, so every later show reuses the same window and
     * adapter.
     */
    private boolean mIsInit = false;

    /**
     * Rows shown by the adapter; click positions index straight into this list.
     */
    private BaseBottomFunction mReplyList;
    private onItemSelectListener mItemSelectListener;
    private QuickReplyAdapter mQuickReplyAdapter;
    /**
     * When true and no preset texts are set, a settings row is added last.
     */
    private boolean mbIsAllowEdit = true;
    /**
     * Taller lists are capped at five rows of height and scroll.
     */
    private static final int MAX_ITEM = 5;
    /**
     * Preset texts; when non-empty they replace the list passed to show.
     */
    private String[] mPostQuickReplies;

    /**
     * The conversation id is not stored or used.
     */
    public PopQuickReply(Context mContext, long conversationId) {
        this.mContext = mContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public void setAllowEdit(boolean b) {
        mbIsAllowEdit = b;
    }

    /**
     * 设置快捷回复选择响应者
     * @param listener 响应者
     */
    public void setOnItemSelectListener(onItemSelectListener listener) {
        mItemSelectListener = listener;
    }


    /**
     * 创建弹窗
     */
    private void buildWindow(View anchorView, int screenHeight, List<QuickReply> list) {
        mWindow = new PopupWindow(mContext);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A drawable with no bitmap gives the popup a background that draws nothing.
        mWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_chat_layout_quick_reply, null);
        mWindow.setContentView(view);
        lvQuickReply = (ListView) view.findViewById(R.id.lv_quickreply);
        mIsInit = true;
        // Must run before the adapter is built, because the adapter is created from mReplyList.
        getReplyTexts(list);
        mQuickReplyAdapter = new QuickReplyAdapter(mContext, mReplyList);
        mQuickReplyAdapter.setState(QuickReplayItemView.ITEM_STATE.POP_STATE);
        // 设置UI
        lvQuickReply.setAdapter(mQuickReplyAdapter);
        lvQuickReply.setOnItemClickListener(itemClickListener);
        mItemHeight = DisplayUtil.dip2px(mContext, 48.0F);
        // Example: at 48dp = 96px, 3 rows give 288px, while 8 rows are capped at 5 × 96 = 480px.
        int h = Math.min(mReplyList.size() * mItemHeight, mItemHeight * MAX_ITEM);
        // A height of 0 means the root has not been laid out, so only the row cap applies;
        // otherwise a 25dp margin is kept below the root height.
        if (screenHeight != 0) {
            h = Math.min(h, screenHeight - DisplayUtil.dip2px(mContext, 25.0F));
        }
        // Width is half of the view passed in; show passes the root view, so the list is half the
        // root's width.
        int w = anchorView.getWidth() / 2;

        // The cast requires the list's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) lvQuickReply.getLayoutParams();
        lps.width = w;
        lps.height = h;
        lvQuickReply.setLayoutParams(lps);
    }

    /**
     * 更新弹窗内容
     * @param anchorView 锚点
     * @param screenHeight 根视图高度
     * @param list 快捷回复列表
     */
    private void updateWindow(View anchorView, int screenHeight, List<QuickReply> list) {
        // Repeats the sizing from buildWindow but keeps the existing adapter, so only the data and
        // layout change.
        getReplyTexts(list);
        mItemHeight = DisplayUtil.dip2px(mContext, 48.0F);
        int h = Math.min(mReplyList.size() * mItemHeight, mItemHeight * MAX_ITEM);
        if (screenHeight != 0) {
            h = Math.min(h, screenHeight - DisplayUtil.dip2px(mContext, 25.0F));
        }
        int w = anchorView.getWidth() / 2;

        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) lvQuickReply.getLayoutParams();
        lps.width = w;
        lps.height = h;
        lvQuickReply.setLayoutParams(lps);
        // The adapter gets the new list object, because getReplyTexts may have replaced
        // mReplyList.
        mQuickReplyAdapter.setData(mReplyList);
        mQuickReplyAdapter.notifyDataSetChanged();
    }

    /**
     * 设置快捷回复
     * @param replys 内容
     */
    public void setQuickReply(String[] replys) {
        // Copying the array means later changes to the caller's array do not change the rows; null
        // clears the presets.
        mPostQuickReplies = replys == null ? null : replys.clone();
    }

    /**
     * 从快捷回复队列中获取快捷回复内容
     */
    public void getReplyTexts(List<QuickReply> list) {
        if (mPostQuickReplies != null && mPostQuickReplies.length > 0) {
            if (mReplyList == null) {
                mReplyList = new BaseBottomFunction();
            }
            // Clearing the reused list stops rows from piling up across repeated shows.
            mReplyList.clear();
            for (String mPostQuickReply : mPostQuickReplies) {
                QuickReply quickReply = new QuickReply();
                quickReply.setText(mPostQuickReply);
                mReplyList.add(quickReply);
            }
        } else {
            // A new list is made on every call here, so the adapter sees it only after setData.
            mReplyList = new BaseBottomFunction();
            mReplyList.addAll(list);
            if (mReplyList == null) {
                mReplyList = new BaseBottomFunction();
            }
            // The settings label goes last, so the click handler finds it at position size - 1.
            if (mbIsAllowEdit) {
                QuickReply quickReply = new QuickReply();
                quickReply.setText(mContext.getString(R.string.im_chat_set));
                mReplyList.add(quickReply);
            }
        }
    }


    /**
     * anchorView sets where the popup appears, while rootView supplies the height cap and, through
     * the build and update paths, the width.
     */
    public void show(View anchorView, View rootView, List<QuickReply> list) {
        final int screenHeight = rootView.getHeight();
        if (!mIsInit) {
            buildWindow(rootView, screenHeight, list);
        } else {
            updateWindow(rootView, screenHeight, list);
        }
        // Scrolls back to the first row on each show.
        lvQuickReply.setSelection(0);

        // 兼容android 7.0 以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: list width 300, anchor width 100, 8dp = 16px gives offsetX = -300 + 100 -
            // 16 = -216, so the list's right edge sits 16px left of the anchor's right edge;
            // offsetY lifts it from below the anchor to just above it.
            int offsetX = (-lvQuickReply.getLayoutParams().width + anchorView.getWidth()) - DisplayUtil.dip2px(mContext, 8.0F);
            int offsetY = -lvQuickReply.getLayoutParams().height - anchorView.getHeight();
            try {
                mWindow.showAsDropDown(anchorView, offsetX, offsetY);
            } catch (Exception e) {
                // A failure to show is printed instead of thrown to the caller.
                e.printStackTrace();
            }
        } else {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // x moves to the anchor's right edge, and y rises by the list height so the popup ends
            // at the anchor's top.
            location[0] = location[0] + anchorView.getWidth();
            location[1] = location[1] - lvQuickReply.getLayoutParams().height;
            try {
                mWindow.showAtLocation(anchorView, Gravity.TOP, location[0], location[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        // Does nothing before the first show, when no window exists.
        if (mWindow != null) {
            try {
                mWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShow() {
        return mWindow != null && mWindow.isShowing();
    }

    /**
     * 快捷回复选择响应者
     */
    public interface onItemSelectListener {
        /**
         * 选择函数
         */
        void onItemSelect(int position, String text);
    }
    /**
     * 内容列表点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With editing on, the last row is the settings entry and opens the reply editor
            // instead of reporting a reply. Preset replies have no settings entry, so every row
            // reports a reply.
            if (mbIsAllowEdit && (mPostQuickReplies == null || mPostQuickReplies.length == 0)
                    && position == mReplyList.size() - 1) {
                Intent intent = new Intent(mContext, QuickReplyAcitivty.class);
                StyleUtils.contextThemeWrapperToActivity(mContext).startActivity(intent);
            } else {
                if (mItemSelectListener != null) {
                    // The position indexes mReplyList directly because the adapter was built from
                    // the same rows; the cast assumes every entry is a QuickReply.
                    mItemSelectListener.onItemSelect(position, ((QuickReply) mReplyList.get(position)).getText());
                }
            }
            // Runs after either branch, so any click closes the popup.
            dismiss();
        }
    };
}
