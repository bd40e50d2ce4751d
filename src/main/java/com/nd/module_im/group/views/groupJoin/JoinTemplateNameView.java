/*
 * Shows a join policy template as a single row with its name and a radio button. setData stores
 * the template and takes the radio state from its argument. setChecked and getChecked only touch
 * the radio button, so the selection is never written into the GroupJoinPolicy.
 */
package com.nd.module_im.group.views.groupJoin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

public class JoinTemplateNameView extends LinearLayout {

    private Context mContext;

    private TextView mTvLabel;
    private RelativeLayout mRlItem;
    private RadioButton mRbChoose;

    private GroupJoinPolicy mGroupJoinPolicy;

    public JoinTemplateNameView(Context context) {
        super(context);
        mContext = context;
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {

        setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        // attachToRoot true places the inflated views inside this row, so findViewById below can
        // find them.
        inflater.inflate(R.layout.im_chat_list_item_group_join_template_name, this, true);

        mRlItem = (RelativeLayout) findViewById(R.id.rl_item);

        mRbChoose = (RadioButton) findViewById(R.id.rb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
    }

    /**
     * The checked state comes from the caller rather than from the template.
     */
    public void setData(@NonNull GroupJoinPolicy groupJoinPolicy, @NonNull boolean isChecked) {
        mGroupJoinPolicy = groupJoinPolicy;
        mTvLabel.setText(groupJoinPolicy.getName());
        mRbChoose.setChecked(isChecked);
    }

    public GroupJoinPolicy getData()  {
        return mGroupJoinPolicy;
    }

    /**
     * Only the radio button changes; getData still returns the same template, which is left
     * untouched.
     */
    public void setChecked(boolean check) {
        mRbChoose.setChecked(check);
    }

    public boolean getChecked() {
        return mRbChoose.isChecked();
    }
}
