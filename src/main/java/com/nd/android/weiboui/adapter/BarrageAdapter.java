/*
 * Feeds a wheel-style scrolling widget with one row per comment of a single microblog post.
 * setMicroblogInfo supplies the post and its comments, and getItemsCount reports zero rows until
 * then. getItem reuses row views through a holder stored in the view tag. It shows each
 * commenter's name through UserAdapterHelper, with a listener that colours the name by gender. It
 * then hands the comment, the post, the translate callback and one shared translate manager to the
 * content view. The styling and index setters required by the wheel base class do nothing here.
 */
package com.nd.android.weiboui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.WeiboTranslateManager;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.BarrageTranslateTextView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.wheelview.wheel.adapter.AbstractWheelAdapter;
import com.nd.social3.org.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *  跑马灯适配器
 */

public class BarrageAdapter extends AbstractWheelAdapter {


    /**
     * Post whose comments are shown; it is handed to every content view on bind.
     */
    private MicroblogInfoExt microblogInfo;

    /**
     * Rows to show; null until setMicroblogInfo runs, which getItemsCount treats as zero rows.
     */
    private List<MicroblogCommentExt> commentList;
    /**
     * A single translate manager shared by every row and passed to bindContent on each bind.
     */
    private WeiboTranslateManager translateHelper = new WeiboTranslateManager();

    /**
     * May be null; each bind hands the current value to the content view, so changing it only
     * reaches rows bound afterwards.
     */
    private BarrageTranslateTextView.TranslateCallback translateCallback;

    public void setTranslateCallback(BarrageTranslateTextView.TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    @Override
    public int getItemsCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {

        // index must be below getItemsCount; before setMicroblogInfo the list is null and this
        // lookup fails.
        MicroblogCommentExt ext = commentList.get(index);
        BarrageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BarrageViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weibo_barrage_list_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_barrage_name);
            viewHolder.contentView = (BarrageTranslateTextView) convertView.findViewById(R.id.tv_barrage_content);
            viewHolder.containerView = (LinearLayout) convertView.findViewById(R.id.llContainer);
            // Sets the row background to alpha 128 of 255 only when the row is first inflated;
            // reused rows keep that value.
            viewHolder.containerView.getBackground().setAlpha(128);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BarrageViewHolder) convertView.getTag();
        }
        long uid = ext.getUid();
        // The name view is recycled with the row, so its tag is reset to the uid of the comment
        // now bound.
        viewHolder.nameView.setTag(uid);
        // Falls back to the numeric uid when the comment has no display name, e.g. uid 1001 with
        // an empty name shows "1001".
        String display = TextUtils.isEmpty(ext.getDisplayName()) ? String.valueOf(uid) : ext.getDisplayName();
        // A new listener is made on each bind; it holds the name view only weakly.
        UserAdapterHelper.displayUser(uid, viewHolder.nameView, display, new
                DisplayNameColorListener(viewHolder.nameView));
        viewHolder.contentView.setMicroblogCommentExt(ext);
        viewHolder.contentView.setMicroblogInfo(microblogInfo);
        viewHolder.contentView.setTranslateCallback(translateCallback);
        // Called last, once the comment, post and callback are all set on the view.
        viewHolder.contentView.bindContent(translateHelper);
        return convertView;
    }

    /**
     * The look comes from the row layout and colour resources, so this setter and the following
     * ones are empty.
     */
    @Override
    public void setTextColor(int color) {

    }

    @Override
    public void setTextSize(int size) {

    }

    @Override
    public void setSelectedTextColor(int color) {

    }

    @Override
    public void setItemHeight(int itemHeight) {

    }

    @Override
    public void setItemResource(int itemResource) {

    }

    @Override
    public void setCurrentIndex(int index) {

    }

    /**
     * ViewHolder
     */
    private static final class BarrageViewHolder {
        TextView nameView;
        BarrageTranslateTextView contentView;
        LinearLayout containerView;

        private BarrageViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Keeps the post's own item list rather than a copy, so later changes to that list show up
     * after notifyDataChangedEvent. A null item list becomes an empty list. Nothing is notified
     * here.
     */
    public void setMicroblogInfo(MicroblogInfoExt mMicroblogInfo) {
        this.microblogInfo = mMicroblogInfo;
        List<MicroblogCommentExt> ext = mMicroblogInfo.getCommentExtList().getItems();
        if (ext == null) {
            commentList = new ArrayList<>();
        } else {
            commentList = ext;
        }
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void notifyDataChangedEvent() {
        super.notifyDataChangedEvent();
    }

    /**
     * A weak reference lets the row's name view be collected while a lookup is still pending; if
     * the view is gone, no colour is set but the text is still returned.
     */
    private static class DisplayNameColorListener implements UserAdapterHelper.DisplayNameListener {
        private WeakReference<TextView> textViewRef;

        private DisplayNameColorListener(TextView tv) {
            textViewRef = new WeakReference<>(tv);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public CharSequence filter(String source, UserInfo userInfo) {
            TextView textView = textViewRef.get();
            // Gender 1 selects the man colour and 2 the woman colour; any other value, including
            // the default 0, selects the other colour.
            int sex = WeiboUtil.getGenderByUser(userInfo, 0);
            String displayName = WeiboUtil.getFormatStringByDefine(source, 5);
            if (textView != null) {
                if (sex == 1) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color
                            .weibo_barrage_name_show_color_man));
                } else if (sex == 2) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color
                            .weibo_barrage_name_show_color_woman));
                } else {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color
                            .weibo_barrage_name_show_color_other));
                }

            }
            // The name formatted by WeiboUtil with argument 5 gets a trailing colon, e.g. "Tom"
            // becomes "Tom:".
            return displayName + ":";
        }
    }

    public BarrageAdapter(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
