/*
 * Shows one comment's text in a single text view and swaps in a translation when the post asks for
 * one and a translation component is registered. bindContent builds the displayed text from the
 * comment, tags the view with the comment id, and then either shows a cached translation for the
 * current destination language or shows the original and asks the translate manager. The manager's
 * answer comes back through onTranslateResult, which caches it on the comment and shows it. The
 * comment and the post must both be set before bindContent, because both are dereferenced without
 * null checks.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.android.weiboui.MicroblogItemView;
import com.nd.android.weiboui.SpanHelper;
import com.nd.android.weiboui.WeiboTranslateManager;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogTranInfo;
import com.nd.android.weiboui.utils.GetScreenParamUtil;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.translation.TranslationFactory;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import utils.ContentUtils;

public class BarrageTranslateTextView extends AppCompatTextView implements MicroblogItemView {
    /**
     * Holds the translation cache as well as the content, so a rebind of the same comment can
     * reuse an earlier translation.
     */
    private MicroblogCommentExt commentExt;
    private MicroblogInfoExt infoExt;
    private TranslateCallback translateCallback;

    public BarrageTranslateTextView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BarrageTranslateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageTranslateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMicroblogCommentExt(MicroblogCommentExt microblogCommentExt) {
        this.commentExt = microblogCommentExt;
    }

    public void setMicroblogInfo(MicroblogInfoExt mMicroblogInfo) {
        this.infoExt = mMicroblogInfo;
    }

    public void setTranslateCallback(TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    /**
     * Only the first entry is used because bindContent sends a one-item list; the destination is
     * stored with the text so that getTranCache can reject it once the destination language
     * changes.
     */
    @Override
    public void onTranslateResult(String destination, List<CharSequence> tranStrs) {
        if (tranStrs == null || tranStrs.isEmpty()) {
            return;
        }

        MicroblogTranInfo info = new MicroblogTranInfo();
        info.destination = destination;
        info.tran = tranStrs.get(0);

        commentExt.setMicroblogTranInfo(info);

        showText(tranStrs.get(0), false);
    }

    /**
     * isFromCache keeps a replayed cached translation from firing the callback; the callback fires
     * only when a fresh translation changes the text.
     */
    private void showText(CharSequence charSequence, boolean isFromCache) {
        if (charSequence == null) {
            return;
        }
        CharSequence tague = getText();
        // The comparison uses plain strings, so text that differs only in spans is not set again.
        if (!tague.toString().equals(charSequence.toString())) {
            setText(charSequence);
            if (translateCallback != null && !isFromCache) {
                translateCallback.onTranslated();
            }
        }
    }

    public void bindContent(WeiboTranslateManager weiboTranslateManager){
        // The same id string becomes the view tag and the key passed to translate.
        String tag = String.valueOf(commentExt.getCmtId());
        setTag(R.id.weibo_translate_tag_id, tag);

        String conntent = commentExt.getContent();
        String onlyAtContent = ContentUtils.getOnlyAtContent(conntent);
        // The smiley size is the screen density times 9, so a density of 3 gives 27 px.
        SpannableString ss = WeiboUtil.resolveSmiley(onlyAtContent, (int)(GetScreenParamUtil.getScreenDensity(AppFactory.instance().getApplicationContext()) * 9));
        // Spans are resolved from the raw content, including the parts that getOnlyAtContent
        // removed, onto the smiley-resolved string.
        ss = SpanHelper.resolveSpans(conntent, ss);

        if (infoExt.isShowTran() && WeiboUtil.isTranslateComRegister()) {
            CharSequence tranCache = getTranCache();
            if (!TextUtils.isEmpty(tranCache)) {
                showText(tranCache, true);
            }else {
                // The original text is shown while the request is pending, so a recycled view does
                // not keep the previous comment's text.
                setText(ss);
                List<CharSequence> data = new ArrayList<>();
                data.add(ss);
                weiboTranslateManager.translate(data, tag, this);
            }
        }else {
            setText(ss);
        }
    }

    /**
     * Returns "" when there is no cache or it was made for another language. For example, a cache
     * made for "en" while the destination is now "zh" returns "", and bindContent then requests a
     * new translation.
     */
    private CharSequence getTranCache() {
        CharSequence charSequence = "";

        MicroblogTranInfo microblogTranInfo = commentExt.getMicroblogTranInfo();
        if (microblogTranInfo == null) {
            return charSequence;
        }

        String destination = TranslationFactory.create().getDestination();
        if (destination.equals(microblogTranInfo.destination)) {
            return microblogTranInfo.tran;
        }

        return charSequence;
    }

    public interface TranslateCallback{
        void onTranslated();
    }
}
