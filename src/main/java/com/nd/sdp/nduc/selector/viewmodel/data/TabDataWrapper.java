/*
 * Builds the selector's horizontal tab bar from a SelectorParamConfig and tracks which tab is
 * selected. init adds the enabled tabs in a fixed order, selects the first one and reports its tag
 * through the given action. Later clicks reach the shared tab command, which moves the selection
 * and reports the new tag. The bar is hidden when only one tab exists.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.other.ItemTab;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @description : 标签数据封装，封装处理 ViewModel 所需要的 UI 数据
 * @see ReplyCommand
 * @see RecyclerViewModel
 */
public class TabDataWrapper {
    private static final String TAG = TabDataWrapper.class.getSimpleName();

    private List<ItemTab> mTabData;
    // 点击Tab事件中被选中的Tab
    private ItemTab mCurrentSelectedItemTab;
    private RecyclerViewModel mRecyclerViewModel;
    private Action1<Integer> mOnClickTabAction1;

    public TabDataWrapper(SelectorContext selectorContext) {
        mTabData = new ArrayList<>();
        mRecyclerViewModel = RecyclerViewModel.Builder.create()
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .build(selectorContext.getSender(), mTabData);
    }

    /**
     *  初始化Tab列表数据并选中第一个Tab
     *  @param config       参数配置类
     *  @param onClickTabAction1  Tab点击事件监听器
     */
    public void init(@NonNull SelectorParamConfig config, @NonNull Action1<Integer> onClickTabAction1) {
        // Tabs are added in this order with tags 1 to 4, so the first enabled one becomes the
        // default. With only history and custom group enabled, the tabs are [3, 4] and the action
        // first receives 3.
        if (config.isShowInstitutionTree()) {
            addTab(R.string.nduc_selector_tab_institution, 1);
        }
        // The my-org tab is left out whenever a root org id above 0, a root node id above 0 or a
        // non-empty root id list is configured.
        if(config.isShowMyOrg()
                && config.getRootOrgId() <= 0
                && config.getRootNodeId() <= 0
                && CollectionUtils.isEmpty(config.getRootIdList())) {
            addTab(R.string.nduc_selector_tab_my_org, 2);
        }
        if(config.isShowHistory()) {
            addTab(R.string.nduc_selector_tab_history, 3);
        }
        if(config.isShowCustomGroup()) {
            addTab(R.string.nduc_selector_tab_custom_group, 4);
        }
        // With no tabs, only a warning is logged; the action is neither stored nor called.
        if (mTabData.size() == 0) {
            Logger.w(TAG, "数据异常，Tab数量不可以为空！");
        } else {
            if (mTabData.size() == 1) {
                mRecyclerViewModel.setVisibility(View.GONE);
            } else {
                mRecyclerViewModel.setVisibility(View.VISIBLE);
            }
            mCurrentSelectedItemTab = mTabData.get(0);
            mCurrentSelectedItemTab.setIsSelected(true);
            this.mOnClickTabAction1 = onClickTabAction1;
            // The first tab's tag is reported right away, so the caller learns the starting tab
            // without any click.
            mOnClickTabAction1.call(mCurrentSelectedItemTab.getItemTag());
            mRecyclerViewModel.notifyDataSetChanged();
        }
    }

    /**
     * Created as a field initializer, so it already exists when init calls addTab. A click on the
     * tab that is already selected does nothing. Otherwise the old tab is deselected, the new one
     * is selected and its tag is passed to the action stored by init.
     */
    private ReplyCommand<ItemTab> mOnTabClickReplyCommand = new ReplyCommand<>(new Action1<ItemTab>() {
        @Override
        public void call(ItemTab itemTab) {
            if (mCurrentSelectedItemTab != itemTab) {
                mCurrentSelectedItemTab.setIsSelected(false);
                mCurrentSelectedItemTab = itemTab;
                mCurrentSelectedItemTab.setIsSelected(true);
                mOnClickTabAction1.call(mCurrentSelectedItemTab.getItemTag());
            }
        }
    });

    private void addTab(@StringRes int strId, int tag) {
        ItemTab itemTab = new ItemTab(ResourceUtil.getString(strId), tag);
        itemTab.setOnClickReplyCommand(mOnTabClickReplyCommand);
        mTabData.add(itemTab);
    }

    public RecyclerViewModel getRecycleViewModel() {
        return mRecyclerViewModel;
    }

    public void onCleared() {
        if (!CollectionUtils.isEmpty(mTabData)) {
            mTabData.clear();
            mTabData = null;
        }
        mOnClickTabAction1 = null;
        mRecyclerViewModel.onCleared();
        mRecyclerViewModel = null;
    }
}
