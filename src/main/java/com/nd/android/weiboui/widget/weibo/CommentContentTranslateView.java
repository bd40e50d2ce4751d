/*
 * Shows comment or post content with a translation row that becomes visible once a translation
 * arrives. onTranslateResult caches the first result on the comment if one is set, otherwise on
 * the post as a one-item list, and then shows it. The comment takes precedence over the post both
 * when the result is stored and when getTranCache looks it up.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.android.weiboui.MicroblogItemView;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogTranInfo;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.translation.TranslationFactory;

import java.util.ArrayList;
import java.util.List;

public class CommentContentTranslateView extends LinearLayout implements MicroblogItemView {
    /**
     * These are public so callers can set the original content directly.
     */
    public ProTextView contentView;
    public ProTextView translateView;
    public LinearLayout translateContainer;

    private MicroblogCommentExt commentExt;
    private MicroblogInfoExt infoExt;

    public CommentContentTranslateView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CommentContentTranslateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentContentTranslateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.weibo_list_item_comment_translate, this);
        contentView = (ProTextView) findViewById(R.id.content);
        translateView = (ProTextView) findViewById(R.id.contentTranslate);
        translateContainer = (LinearLayout) findViewById(R.id.ll_content_translate);

        // This handles touches on link spans in the translated text.
        translateView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
    }

    public void setMicroblogCommentExt(MicroblogCommentExt microblogCommentExt) {
        this.commentExt = microblogCommentExt;
    }

    public void setMicroblogInfoExt(MicroblogInfoExt microblogInfoExt) {
        this.infoExt = microblogInfoExt;
    }

    @Override
    public void onTranslateResult(String destination, List<CharSequence> tranStrs) {
        if (tranStrs == null || tranStrs.isEmpty()) {
            return;
        }

        MicroblogTranInfo info = new MicroblogTranInfo();
        info.destination = destination;
        info.tran = tranStrs.get(0);

        // If the view has both a comment and a post, the translation goes to the comment.
        if (commentExt != null) {
            commentExt.setMicroblogTranInfo(info);
        }else if (infoExt != null) {
            // The post's translation list is replaced by a single entry, dropping any earlier
            // ones.
            List<MicroblogTranInfo> infos = new ArrayList<>();
            infos.add(info);
            infoExt.setMicroblogTranInfos(infos);
        }

        showTranslation(tranStrs.get(0));
    }

    private void showTranslation(CharSequence tranStr) {
        // The translation row is made visible only here.
        translateContainer.setVisibility(VISIBLE);
        translateView.setText(tranStr);
    }

    /**
     * Looks in the comment first, then in the first entry of the post's list. It returns "" when
     * there is no entry or the entry was made for a language other than the current destination.
     */
    private CharSequence getTranCache() {
        CharSequence charSequence = "";
        MicroblogTranInfo microblogTranInfo = null;
        if (commentExt != null) {
            microblogTranInfo = commentExt.getMicroblogTranInfo();
        }else if (infoExt != null) {
            List<MicroblogTranInfo> microblogTranInfos = infoExt.getMicroblogTranInfos();
            if (microblogTranInfos == null || microblogTranInfos.isEmpty()) {
                return charSequence;
            }

            microblogTranInfo = microblogTranInfos.get(0);
        }

        if (microblogTranInfo == null) {
            return charSequence;
        }

        String destination = TranslationFactory.create().getDestination();
        if (destination.equals(microblogTranInfo.destination)) {
            return microblogTranInfo.tran;
        }

        return charSequence;
    }
}
