/*
 * Shows a block of text on its own screen, with an optional title. Each launch method puts the
 * strings into the Intent extras, and the @Restore fields read them back under the same keys.
 * initView, called from afterCreate, shows a default header when no title was passed and a "none"
 * text when the content is empty; otherwise it renders the content as HTML.
 */
package com.nd.ele.android.exp.core.extra.describe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.RichTextView;

/**
 * 展示文本描述Activity
 */
public class ResponseDescribeActivity extends BaseCoreCompatActivity {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    @Restore(TITLE)
    private String mTitle;
    @Restore(CONTENT)
    private String mContent;
    private ExpComSkinHeader mHeader;
    private RichTextView mRtvContent;

    public ResponseDescribeActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Without a title, the header falls back to the default describe string.
     */
    public static void launch(Context context, String content) {
        Intent intent = new Intent(context, ResponseDescribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, String content, String title) {
        Intent intent = new Intent(context, ResponseDescribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putString(TITLE, title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_response_describe;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mRtvContent = (RichTextView) findView(R.id.tv_content);

        // Only null selects the default header; an empty title string takes the else branch and
        // shows an empty header.
        if (mTitle == null) {
            mHeader.setCenterText(R.string.ele_exp_core_describe);
        } else {
            // Sets the activity title as well as the header text.
            setTitle(mTitle);
            mHeader.setCenterText(mTitle);
        }
        mHeader.bindBackAction(this);

        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the "none" text
        // instead of empty HTML.
        if (!TextUtils.isEmpty(mContent)) {
            mRtvContent.setHtmlFromString(mContent);
        } else {
            mRtvContent.setText(R.string.ele_exp_core_none);
        }
    }

}
