/*
 * Shows a forwarded post: on top of MicroblogView it shows the original (root) post's text in a
 * forward container. rootMicroblog comes from setRooMicroblog or, if still null, is derived from
 * the post in onUpdateExtras. Subclasses place extra views into getForwardDynamicRoot and bind
 * them to rootMicroblog after calling super.onUpdateExtras. A click on the forward container opens
 * the root post's detail only when the post passes the normal-state check.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发微博
 *
 */
public class ForwardMicroblogView extends MicroblogView {
	private static final String TAG = ForwardMicroblogView.class.getSimpleName();
	protected MicroblogInfoExt rootMicroblog;
	private View forwardDynamicRootView;
	protected ProTextView contentTextView;
	protected MicroblogTextContentView forwardTextContent;
	protected boolean showFlag = true;

	public ForwardMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void setRooMicroblog(MicroblogInfoExt rooMicroblog) {
		super.setRooMicroblog(rooMicroblog);
		this.rootMicroblog = rooMicroblog;
	}

	@Override
    protected void initViews() {
        super.initViews();
        forwardTextContent = (MicroblogTextContentView) getForwardContainer()
                .findViewById(R.id.view_textcontent_forward);
        contentTextView = forwardTextContent.mTvContent;

        getForwardContainer().findViewById(R.id.llForwardContainer).setOnClickListener(this);
        contentTextView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
    }

    /**
     * The stub is inflated on the first call and the result is cached. Android removes a ViewStub
     * from its parent once it is inflated, so every later caller, including both levels of
     * ForwardWholeMicroblogView, must share this one root.
     */
    public final View getForwardDynamicRoot() {
        if (forwardDynamicRootView == null) {
            final ViewStub viewStub = (ViewStub) findViewById(R.id.vsForwardContent);
            forwardDynamicRootView = viewStub.inflate();
        }
        return forwardDynamicRootView;
    }

    @Override
	protected void onUpdateExtras() {
		super.onUpdateExtras();

		// Only derives the root when none was set and the post's root status is non-zero. A root
		// set earlier is kept even if the post changes.
		if (rootMicroblog == null && microblog != null && microblog.getRootStatus() != 0) {
			rootMicroblog = UiBusinessHelper.getRootMicroblog(microblog);
		}

		// The text is bound first, then the secret-content handling is applied to the same forward
		// text view.
		if(rootMicroblog != null){
			// 原创的文本定义
			bindTextContent(rootMicroblog, showFlag, contentTextView);

			// 处理加密内容
			applySecretContent(rootMicroblog, forwardTextContent);

		}else{
			WeiboLogger.error(TAG, "updateContentViewStub 根微博为空");
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llForwardContainer) {
			toRootMicroblogDetail();
		} else {
			super.onClick(v);
		}
	}
	
	/**
	 * If the check fails, the click does nothing.
	 */
	protected void toRootMicroblogDetail(){
		if (UiBusinessHelper.checkIsNormalState(rootMicroblog)) {
			WeiboActivityUtils.toMicroblogDetailActivity(context, rootMicroblog, false, false, config);
		}
	}

}
