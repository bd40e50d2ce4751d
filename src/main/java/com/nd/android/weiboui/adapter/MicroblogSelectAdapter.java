/*
 * Adds selection to the microblog list by tracking the selected ids under rules set by maxCount.
 * With maxCount 1 it acts as single choice. Choosing a new item replaces the old one and calls
 * setUnSelected on the remembered views, and choosing the selected item again clears it. With any
 * other maxCount, ids toggle until maxCount is reached, after which a toast is shown instead.
 * Views report their own state through onSelected and onDeselected.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import utils.SocialCommonToastUtil;

/**
 * 精华动态选择适配器
 */
public class MicroblogSelectAdapter extends MicroblogListAdapter implements MicroblogView.SelectionListener {

    /**
     * Ids in the order they were selected.
     */
    private List<String> selectedIds = new ArrayList<>();
    private boolean canChange = true;
    /**
     * 0 until setMaxCount is called; with 0 the multi-choice branch finds size 0 equal to
     * maxCount, so every new id shows the toast.
     */
    private int maxCount;
    /**
     * Views currently shown as selected; single-choice mode uses them to uncheck the old choice.
     */
    private List<MicroblogView> selectedViews = new ArrayList<>();



    public MicroblogSelectAdapter(Activity activity,
                                  ViewConfig viewConfig) {
        super(activity, viewConfig);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onItemSelected(String id,MicroblogView microblogView) {

        if(maxCount == 1){
            if(selectedIds.isEmpty()){
                selectedIds.add(id);
                selectedViews.add(microblogView);
            } else {
                if(selectedIds.contains(id)){
                    selectedIds.remove(id);
                    selectedViews.remove(microblogView);
                } else {
                    // Example: A is selected and B is tapped, so the ids become [B] and A's view
                    // is unselected.
                    selectedIds.clear();
                    selectedIds.add(id);

                    clearSelectedViews();
                    selectedViews.clear();
                    selectedViews.add(microblogView);
                }

            }
        } else {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            } else
            if (selectedIds.size() == maxCount) {
                // maxCount fills both placeholders of the message.
                SocialCommonToastUtil.display(mActivity, String.format
                        (mActivity.getString(R.string.weibo_please_choose_best_beyond_max), maxCount, maxCount));
            }else{
                selectedIds.add(id);
            }
        }

    }

    @Override
    public boolean isItemSelected(String id) {
        return selectedIds.contains(id);
    }

    @Override
    public void onSelected(MicroblogView microblogView) {
        // A view already in the list is not added again.
        if(!selectedViews.contains(microblogView)){
            selectedViews.add(microblogView);
        }
    }

    @Override
    public void onDeselected(MicroblogView microblogView) {
        selectedViews.remove(microblogView);
    }

    private void clearSelectedViews(){
        for (MicroblogView view:selectedViews) {
            view.setUnSelected();
        }
    }


    /**
     * Reports only the canChange flag, whatever maxCount or the current selection count is.
     */
    @Override
    public boolean canSelectMore() {
        return canChange;
    }

    public void setCanChange(boolean change) {
        canChange = change;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @NonNull
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * With clear false the ids are appended without a duplicate check.
     */
    public void setSelectedIds(List<String> selectedStringList, boolean clear) {
        if(clear){
            selectedIds.clear();
        }
        if(selectedStringList != null){
            selectedIds.addAll(selectedStringList);
        }
    }
}
