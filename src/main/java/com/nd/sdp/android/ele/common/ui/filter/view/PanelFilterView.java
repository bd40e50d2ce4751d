package com.nd.sdp.android.ele.common.ui.filter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A panel of conditions in which the user checks any number of choices; confirming hands one
 * result per condition (its checked values) to the listeners. Checked choices stay checked when
 * the panel is opened again.
 */
public class PanelFilterView extends AbsCompoundFilterView {

    private final Set<String> mChecked = new HashSet<>();

    public PanelFilterView(Context context) {
        super(context);
    }

    public PanelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setConditionList(List<AbsFilterCondition> conditionList) {
        super.setConditionList(conditionList);
        mChecked.clear();
    }

    @Override
    protected void showChoices() {
        final List<String> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (AbsFilterCondition condition : mConditionList) {
            for (ConditionTreeNode node : condition.getData()) {
                ids.add(id(condition, node));
                labels.add(condition.getTitle() + " · " + node.getText());
            }
        }
        final boolean[] checked = new boolean[ids.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = mChecked.contains(ids.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(labels.toArray(new String[0]), checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mChecked.clear();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                mChecked.add(ids.get(i));
                            }
                        }
                        notifyFilterChanged(getResult());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** One result per condition, holding the values checked in it. */
    public List<SingleFilterResult> getResult() {
        List<SingleFilterResult> result = new ArrayList<>();
        for (AbsFilterCondition condition : mConditionList) {
            List<String> values = new ArrayList<>();
            for (ConditionTreeNode node : condition.getData()) {
                if (mChecked.contains(id(condition, node))) {
                    values.add(node.getValue());
                }
            }
            result.add(new SingleFilterResult(condition.getKey(), values));
        }
        return result;
    }

    private static String id(AbsFilterCondition condition, ConditionTreeNode node) {
        return condition.getKey() + "\n" + node.getValue();
    }
}
