/*
 * Builds the chat text for a system message reporting that a group sign-up, vote or PK has
 * finished. initParam stores the context and message JSON, and getContentObservable passes the
 * sub-type to getContent. getContent picks a string resource from the participant count, the
 * sign-up target, or for PK the item totals computed by getPkFormat. When anyone took part, the
 * title becomes a clickable span that opens GroupDetailActivity for "vote_id". The result is
 * emitted immediately with a true flag.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ClickSpan;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

/**
 * @des 群统计系统消息实体类
 */

public class StatisticsSysMsgFinishViewSupplier implements ISysMsgViewSupplierExt {

    private Context mContext;
    private JSONObject mJSONObject;

    public StatisticsSysMsgFinishViewSupplier() {

    }

    @Override
    public void initParam(Context pContext, SystemMessageImpl pSystemMessage) {
        mContext = pContext;
        mJSONObject = pSystemMessage.getJSONObject();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        int type = mJSONObject.optInt("scope_type_sub");
        CharSequence format = getContent(type);
        return Observable.just(Pair.create(true, format));
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return getContentObservable().map(booleanCharSequencePair -> booleanCharSequencePair.second);
    }

    @SuppressLint("PrivateResource")
    private CharSequence getContent(int type) {
        CharSequence format = "";
        try {
            String scopeTypeSubName = GroupUtil.getScopeTypeSubName(mContext, type);
            int joinNumber = mJSONObject.optInt("join_num");
            // With no participants, or no "join_num" field (which optInt reads as 0), the message
            // has no title and no clickable span.
            if (joinNumber == 0) {
                format = mContext.getString(R.string.ndvote_group_supplier_finish_format_0, scopeTypeSubName);
            } else {
                String title = mJSONObject.optString("vote_title");
                // The title is shortened to a limit of 10 before the title resource wraps it. The
                // wrapped length is what sets the clickable range below.
                title = GroupUtil.getShortTitle(title, 10);
                title = mContext.getString(R.string.ndvote_group_supplier_title, title);

                if (type == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    int effectiveNumber = mJSONObject.optInt("effective_number");
                    // Example: with join 3 and effective 5, the not-reached format_2 is used. With
                    // join 5, or a missing target read as 0, the count format_1 is used.
                    if (joinNumber < effectiveNumber) {
                        format = mContext.getString(R.string.ndvote_group_supplier_finish_format_2, scopeTypeSubName, title);
                    } else {
                        format = mContext.getString(R.string.ndvote_group_supplier_finish_format_1, scopeTypeSubName, title, joinNumber);
                    }
                } else if (type == ScopeTypeSub.GROUP_VOTE.getType()) {
                    format = mContext.getString(R.string.ndvote_group_supplier_finish_format_1, scopeTypeSubName, title, joinNumber);
                } else if (type == ScopeTypeSub.GROUP_PK.getType()) {
                    format = getPkFormat(scopeTypeSubName, title);
                }
                SpannableString ss = new SpannableString(format);
                // The span assumes the text starts with scopeTypeSubName directly followed by
                // title. For example, a name of length 2 and a title of length 8 make characters 2
                // to 10 clickable. If the text is shorter, setSpan throws, and the catch keeps
                // format without a span.
                ss.setSpan(new ClickSpan(SkinUtil.getColor(mContext, R.color.color14), () ->
                                GroupDetailActivity.startActivity(mContext, null, mJSONObject.optString("vote_id"), 0)),

                        scopeTypeSubName.length(), title.length() + scopeTypeSubName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                format = ss;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copying into a builder keeps any span and returns a non-null CharSequence, even when
        // format is empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(format);
        return ssb;
    }

    private CharSequence getPkFormat(String scopeTypeSubName, String title) {
        String string;
        JSONArray items = mJSONObject.optJSONArray("vote_items");
        JSONObject cou = mJSONObject.optJSONObject("res");
        // Both the "vote_items" array and the "res" map from item id to count are needed to state
        // a result.
        if (cou == null || items == null) {
            return "";
        } else {
            // Only the first two items are compared, and a missing item keeps a count of 0. Each
            // count is read from "res" using the item's "it_id" as a string key.
            int count1 = 0;
            int count2 = 0;
            JSONObject item1 = items.optJSONObject(0);
            if (item1 != null) {
                long id = item1.optLong("it_id");
                count1 = cou.optInt(String.valueOf(id));
            }
            JSONObject item2 = items.optJSONObject(1);
            if (item2 != null) {
                long id = item2.optLong("it_id");
                count2 = cou.optInt(String.valueOf(id));
            }
            // Equal totals, including both zero, use the draw format. Otherwise the leader's
            // "item_name", cut to a limit of 5, is named. For example, counts 4 and 7 name item2.
            if (count1 == count2) {
                string = mContext.getString(R.string.ndvote_group_supplier_finish_format_3, scopeTypeSubName, title);
            } else {
                String itemTitle;
                if (count1 > count2) {
                    itemTitle = item1.optString("item_name");
                } else {
                    itemTitle = item2.optString("item_name");
                }
                itemTitle = GroupUtil.getShortTitle(itemTitle, 5);
                string = mContext.getString(R.string.ndvote_group_supplier_finish_format_4, scopeTypeSubName, title, itemTitle);
            }
            return string;
        }
    }
}
