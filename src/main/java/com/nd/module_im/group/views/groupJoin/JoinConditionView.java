/*
 * Renders one selectable join condition as a vertical row. A themed layout is inflated and a label
 * is picked from the condition's type. ParamViewFactory then builds one parameter view per param
 * and places it in a lower or right-hand container according to its orientation. setChecked keeps
 * the checkbox, the visibility of both containers and the condition's selected flag in step, so
 * setData must run first, because setChecked writes into the stored condition. checkInputValid and
 * setEnabled act on every parameter view that was placed.
 */
package com.nd.module_im.group.views.groupJoin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.ParamViewFactory;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class JoinConditionView extends LinearLayout{

    private Context mContext;

    private TextView mTvLabel;
    private RelativeLayout mRlItem;
    private LinearLayout mLlDown;
    private LinearLayout mLlRight;
    private CheckBox mCbChoose;

    /**
     * Holds only the parameter views actually added to a container; checkInputValid and setEnabled
     * walk this list, and setData rebuilds it.
     */
    private List<ParamBaseView> mParamViewList = new ArrayList();
    private IJoinCondition mJoinCondition;

    public JoinConditionView(Context context) {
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

        // Inflating with attachToRoot true makes the layout's views children of this row, so the
        // findViewById calls below reach them; the themed inflater resolves the layout against
        // im_chat_IMModuleTheme.
        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        inflater.inflate(R.layout.im_chat_list_item_group_join_condition, this, true);

        mRlItem = (RelativeLayout) findViewById(R.id.rl_item);
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mLlDown = (LinearLayout) findViewById(R.id.ll_down);

        mCbChoose = (CheckBox) findViewById(R.id.cb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
    }

    public void setData(@NonNull IJoinCondition data) {
        mJoinCondition = data;

        mTvLabel.setText(getStringByJoinConditionType(data.getType()));

        // Clearing the list and both containers first lets setData be called again for another
        // condition without stacking the previous parameter views.
        mParamViewList.clear();
        mLlDown.removeAllViews();
        mLlRight.removeAllViews();

        for (IParam param : data.getParam()) {
            ParamBaseView view = ParamViewFactory.INSTANCE.getView(mContext, param, data.getType());

            // A param whose orientation is neither DOWN nor RIGHT still gets a view built, but
            // that view is never shown, validated or enabled.
            if (ParamOrientationType.DOWN.equals(param.getOritention())) {
                mLlDown.addView(view);
                mParamViewList.add(view);
            } else if (ParamOrientationType.RIGHT.equals(param.getOritention())) {
                mLlRight.addView(view);
                mParamViewList.add(view);
            }
        }

        // Applies the condition's stored selection to the checkbox and containers; setChecked also
        // writes the same value back into the condition.
        setChecked(mJoinCondition.isSelected());

        // Enables the checkbox and the freshly built parameter views, undoing any earlier
        // setEnabled(false).
        setEnabled(true);
    }

    /**
     * Returns false at the first invalid parameter view and true for an empty list; views inside
     * hidden containers are still checked.
     */
    public boolean checkInputValid() {
        for (ParamBaseView view : mParamViewList) {
            if (!view.isValid()) {
                return false;
            }
        }

        return true;
    }

    public IJoinCondition getData()  {
        return mJoinCondition;
    }

    public void setChecked(boolean check) {
        mCbChoose.setChecked(check);
        // Unchecking only hides the containers; their views stay in mParamViewList and keep
        // counting for validation.
        mLlDown.setVisibility(check? VISIBLE : GONE);
        mLlRight.setVisibility(check? VISIBLE : GONE);

        mJoinCondition.setSelected(check);
    }

    public boolean getChecked() {
        return mCbChoose.isChecked();
    }

    /**
     * 设置是否可用, 只是修改ui上的显示, 不修改选中状态
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The listed parameter views follow the same state, while views skipped in setData are
        // left as they are.
        mCbChoose.setEnabled(enabled);

        for (ParamBaseView view : mParamViewList) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports the checkbox's state, which matches the row's own flag as long as changes go
        // through setEnabled.
        return mCbChoose.isEnabled();
    }

    private String getStringByJoinConditionType(JoinConditionType type) {
        // -1 marks a type with no label, so any type other than the four cases yields an empty
        // string; LEVEL_GT, for example, yields the im_chat_group_join_level text.
        int nameResId = -1;
        switch (type) {
            case ORGNODE_EQ:
                nameResId = R.string.im_chat_group_join_department;
                break;
            case LEVEL_GT:
                nameResId = R.string.im_chat_group_join_level;
                break;
            case JOIN_YEAR_GT:
                nameResId = R.string.im_chat_group_join_working_age;
                break;
            case GLEVEL_GT:
                nameResId = R.string.im_chat_group_join_game_star;
                break;
            default:
                break;
        }

        return nameResId != -1? getResources().getString(nameResId) : "";
    }
}
