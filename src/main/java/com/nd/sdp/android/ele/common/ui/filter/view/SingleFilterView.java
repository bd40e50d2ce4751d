package com.nd.sdp.android.ele.common.ui.filter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One condition from which the user picks one choice; the pick goes to the listeners at once.
 */
public class SingleFilterView extends AbsFilterView {

    private final SingleFilterCondition mCondition = new SingleFilterCondition();
    private int mCheckedIndex = -1;

    public SingleFilterView(Context context) {
        super(context);
    }

    public SingleFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFilterCondition getCondition() {
        return mCondition;
    }

    @Override
    protected void showChoices() {
        final List<ConditionTreeNode> nodes = mCondition.getData();
        String[] labels = new String[nodes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = nodes.get(i).getText();
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, mCheckedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedIndex = which;
                        dialog.dismiss();
                        List<SingleFilterResult> result = new ArrayList<>();
                        result.add(new SingleFilterResult(mCondition.getKey(),
                                Collections.singletonList(nodes.get(which).getValue())));
                        notifyFilterChanged(result);
                    }
                })
                .show();
    }
}
