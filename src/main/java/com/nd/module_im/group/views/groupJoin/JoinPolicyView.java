/*
 * Renders one selectable join policy as a vertical row with a radio button. A themed layout is
 * inflated and the label comes from the policy type. ParamViewFactory builds one parameter view
 * per param and places it in a lower or right-hand container by its orientation. setChecked keeps
 * the radio button, container visibility and the policy's selected flag together, so setData must
 * be called before it. setEnabled is not overridden here, so parameter views are not enabled or
 * disabled along with the row.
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
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.ParamViewFactory;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class JoinPolicyView extends LinearLayout {

    private Context mContext;

    private TextView mTvLabel;
    private RelativeLayout mRlItem;
    private LinearLayout mLlDown;
    private LinearLayout mLlRight;
    private RadioButton mRbChoose;

    /**
     * Set by setData; setChecked writes the selection back into it, so it must be set before
     * setChecked runs.
     */
    private IJoinPolicy mJoinPolicy;
    /**
     * Parameter views that were placed in a container; checkInputValid walks this list and setData
     * rebuilds it.
     */
    private List<ParamBaseView> mParamViewList = new ArrayList();

    public JoinPolicyView(Context context) {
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
        // attachToRoot true makes the inflated views children of this row, so findViewById can
        // reach them.
        inflater.inflate(R.layout.im_chat_list_item_group_join_policy, this, true);

        mRlItem = (RelativeLayout) findViewById(R.id.rl_item);
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mLlDown = (LinearLayout) findViewById(R.id.ll_down);

        mRbChoose = (RadioButton) findViewById(R.id.rb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
    }

    public void setData(@NonNull IJoinPolicy data) {
        mJoinPolicy = data;

        mTvLabel.setText(getStringByJoinPolicyType(data.getType()));

        // Clearing first lets the row be rebound to another policy without keeping the old
        // parameter views.
        mParamViewList.clear();
        mLlDown.removeAllViews();
        mLlRight.removeAllViews();

        for (IParam param : data.getParam()) {
            ParamBaseView view = ParamViewFactory.INSTANCE.getView(mContext, param, data.getType());

            // A param with any other orientation gets a view that is neither added nor validated.
            if (ParamOrientationType.DOWN.equals(param.getOritention())) {
                mLlDown.addView(view);
                mParamViewList.add(view);
            } else if (ParamOrientationType.RIGHT.equals(param.getOritention())) {
                mLlRight.addView(view);
                mParamViewList.add(view);
            }
        }

        // Applies the policy's stored selection to the radio button and containers, writing the
        // same value back.
        setChecked(mJoinPolicy.isSelected());
    }

    /**
     * Returns false at the first invalid view and true when no params were placed; views in hidden
     * containers still count.
     */
    public boolean checkInputValid() {
        for (ParamBaseView view : mParamViewList) {
            if (!view.isValid()) {
                return false;
            }
        }

        return true;
    }

    public IJoinPolicy getData()  {
        return mJoinPolicy;
    }

    /**
     * Unchecking hides the parameter inputs but keeps them in the list, so they are still
     * validated.
     */
    public void setChecked(boolean check) {
        mRbChoose.setChecked(check);
        mLlDown.setVisibility(check? VISIBLE : GONE);
        mLlRight.setVisibility(check? VISIBLE : GONE);

        // Keeps the policy's selected flag equal to the radio button, so getData carries the
        // choice.
        mJoinPolicy.setSelected(check);
    }

    public boolean getChecked() {
        // Reads the radio button rather than the policy's flag.
        return mRbChoose.isChecked();
    }

    private String getStringByJoinPolicyType(JoinPolicyType type) {
        // -1 means no label: each of the eight listed types maps to a string, for example PASSWORD
        // to im_chat_group_join_password, and any other type gives an empty string.
        int nameResId = -1;
        switch (type) {
            case ALLOW_ALL:
                nameResId = R.string.im_chat_group_join_allow_anyone;
                break;
            case ADMIN_CONFIRM:
                nameResId = R.string.im_chat_group_join_need_validation;
                break;
            case REFUSE_ALL:
                nameResId = R.string.im_chat_group_join_not_allow_anyone;
                break;
            case ANSWER:
                nameResId = R.string.im_chat_group_join_need_answer_question_and_validation;
                break;
            case ANSWER_RIGHT:
                nameResId = R.string.im_chat_group_join_need_answer_question_correctly;
                break;
            case PASSWORD:
                nameResId = R.string.im_chat_group_join_password;
                break;
            case PAY:
                nameResId = R.string.im_chat_group_join_pay;
                break;
            case ATTACHMENT:
                nameResId = R.string.im_chat_group_join_attachment;
                break;
            default:
                break;
        }

        return nameResId != -1? getResources().getString(nameResId) : "";
    }
}
