/*
 * Receives the broadcasts a deeper filter page sends and reflects that page's choice on the filter
 * button that opened it, or closes the activity that owns it. The activity and the tab and node
 * ids are fixed at construction, and the clicked button can be replaced later through
 * setCurClickedTextView. The NODE_SELECTED_IN_3_PAGE action copies the intent's text and value
 * extras onto the button when the btn_id and node_id extras match the button's node. Any other
 * action finishes the activity if this receiver holds a real node id. Otherwise it looks the child
 * up in FilterTreeCache and marks the button with that child's text and value.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.FilterCheckTextView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 筛选浮层页面：筛选条件是3级的情况下，当选中三级的某项时，往三级选项卡之前（一级选项卡、二级选项卡）调转时使用的广播接收器
 *
 */
public class FilterBroadcastReceiver extends BroadcastReceiver {
    //筛选条件是3级的上下文
    private Activity mActivity;
    //当前一级选项卡的id
    private int mBtnId;
    //当前二级选项卡(若存在)的id
    private int mNodeId;
    //当前被点击按钮（这次页面跳转过程中的开始浮层点击按钮，若筛选级别是2级，即为当前二级选项卡，若是3级即为倒数第二级按钮）
    private FilterCheckTextView mCurClickedTextView;

    /**
     * 构造方法
     *
     * @param activity 筛选条件是3级三级的上下文
     * @param btnId 当前一级选项卡的id
     * @param nodeId 当前二级选项卡(若存在)的id
     * @param curClickedTextView 当前被点击按钮（这次页面跳转过程中的开始浮层点击按钮，若筛选级别是2级，即为当前二级选项卡，若是3级即为倒数第二级按钮）
     */
    public FilterBroadcastReceiver(Activity activity, int btnId, int nodeId, FilterCheckTextView curClickedTextView) {
        this.mActivity = activity;
        this.mBtnId = btnId;
        this.mNodeId = nodeId;
        this.mCurClickedTextView = curClickedTextView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Log.d("FilterBroadcastReceiver", "FilterBroadcastReceiver onReceive");
        // Missing extras read as -1, the same "no id" sentinel the fields use. Such an intent can
        // match only a node whose ids are also -1, and it always fails the nodeId != -1 test
        // further down.
        int btnId = intent.getIntExtra("btn_id", -1); ///当前按钮id
        int nodeId = intent.getIntExtra("node_id", -1);
        String acitonStr = intent.getAction();
        Log.d("FilterBroadcastReceiver", "FilterBroadcastReceiver onReceive acitonStr : " + acitonStr);
        if ("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE".equals(acitonStr)) {
            if (null == mCurClickedTextView || null == mCurClickedTextView.getData()) {
                return;
            }
            ConditionTreeNode node = mCurClickedTextView.getData();
            // Both ids must match, so a selection made under another tab or node leaves this
            // button untouched.
            if (btnId == node.getBtnId() && nodeId == node.getNodeId()) {
                mCurClickedTextView.setChecked(true);
                mCurClickedTextView.setResultTextTemp(intent.getStringExtra("text"));
                mCurClickedTextView.setResultValueTemp(intent.getStringExtra("value"));
                mCurClickedTextView.switchToTrue();
            }
        } else {
            //如果已经是3级的页面了，则直接finish掉跳转至3级的那个页面
            if (-1 != mNodeId) {
                // A receiver built with a real node id finishes its activity on every action
                // except the selection one, whatever ids the intent carries.
                mActivity.finish();
            } else {
                // The broadcast must belong to this receiver's tab, and both ids must be real
                // before they are used as cache keys. For example, mBtnId=2 with extras btn_id=2
                // and node_id=5 looks up getNode(2, 5).
                if (btnId == mBtnId && nodeId != -1 && -1 != mBtnId) {
                    ConditionTreeNode node = FilterTreeCache.getInstance().getNode(mBtnId, nodeId);
                    if (node != null) {
                        //获取当前二级选项卡的一级父节点
                        ConditionTreeNode rootNode = node.getRootNode();
                        // The comparison is by reference, so the button must hold the very root
                        // node object kept in the cache. When it does, the button takes the
                        // child's text and value as its temporary result.
                        if (rootNode != null && mCurClickedTextView != null && mCurClickedTextView.getData() == rootNode) {
                            mCurClickedTextView.setChecked(true);
                            mCurClickedTextView.setResultTextTemp(node.getText());
                            mCurClickedTextView.setResultValueTemp(node.getValue());
                            mCurClickedTextView.switchToTrue();
                        }
                    }
                }
            }
        }
    }

    /**
     * set curClickedTextView 当前被点击按钮（这次页面跳转过程中的开始浮层点击按钮，若筛选级别是2级，即为当前一级选项卡，若是3级即为当前二级选项卡）
     * @param curClickedTextView 当前被点击按钮（这次页面跳转过程中的开始浮层点击按钮，若筛选级别是2级，即为当前一级选项卡，若是3级即为当前二级选项卡）
     */
    public void setCurClickedTextView(FilterCheckTextView curClickedTextView) {
        // Later broadcasts update the new button instead. A null button makes the selection branch
        // return early and skips the cache branch's update.
        mCurClickedTextView = curClickedTextView;
    }

}
