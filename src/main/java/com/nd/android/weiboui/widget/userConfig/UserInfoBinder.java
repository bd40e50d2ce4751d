package com.nd.android.weiboui.widget.userConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.MicroblogUserInfoExtendView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;

/**
 * The author row at the top of a microblog: the author's avatar and name (a tap opens the author's
 * home page) with the row of time and source under the name.
 */
public class UserInfoBinder {

    private final LinearLayout mRow;
    private final ImageView mAvatar;
    private final TextView mName;
    private final LinearLayout mTexts;

    public UserInfoBinder(ViewGroup parent) {
        Context context = parent.getContext();
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        int size = context.getResources().getDimensionPixelSize(R.dimen.weibo_avatar_size);
        mAvatar = new ImageView(context);
        mAvatar.setId(R.id.ivAvatar);
        mRow.addView(mAvatar, new LinearLayout.LayoutParams(size, size));
        mTexts = new LinearLayout(context);
        mTexts.setOrientation(LinearLayout.VERTICAL);
        mName = new TextView(context);
        mName.setId(R.id.tvName);
        mTexts.addView(mName);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_large);
        mRow.addView(mTexts, lp);
        parent.addView(mRow, 0);
    }

    /** Shows the microblog's author, with the row of time and source under the name. */
    public void bind(final Context context, final MicroblogInfoExt microblog, ViewConfig config,
                     MicroblogUserInfoExtendView extendView) {
        if (extendView.getParent() == null) {
            mTexts.addView(extendView);
        }
        final long uid = microblog.getUid();
        MicroblogUser user = microblog.getUser();
        mName.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : String.valueOf(uid));
        ContentServiceAvatarManager.displayAvatar(uid, mAvatar);
        View.OnClickListener toHome = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiboActivityUtils.toMicroblogHomePageActivity(context, uid);
            }
        };
        mAvatar.setOnClickListener(config == null || config.isCanClickAvatar ? toHome : null);
        if (config == null || config.isCanClickAvatar) {
            mName.setOnClickListener(toHome);
        } else {
            mName.setOnClickListener(null);
            mName.setClickable(false);
        }
    }
}
