/*
 * Lists the organization accounts linked to the user in two sections built from bundle lists:
 * accounts joined or applied for, and accounts bound by the user. Each section is a title row
 * followed by its account rows, the last of which hides its bottom line. A click selects a single
 * row and enables the complete button; onComplete exchanges the token for the selected account on
 * an IO thread and returns RESULT_OK. Joined rows can cancel a pending application, which removes
 * the row and refreshes the list. The toolbar's add action opens the adding screen with the
 * remaining joined accounts.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount;
import com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssociatedOrgAccountsViewModel extends DynamicRecycleViewWithButtonViewModel<Item> {

    /**
     * The selected row, or null until the first selectable click. Only one row is selected at a
     * time, because the previous one is cleared before the new one is set.
     */
    private IAssociatedOrgAccountListItem mSelectedItem;

    public AssociatedOrgAccountsViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Given to every joined row. It cancels the application on an IO thread and reports back on
     * the main thread, with the loading dialog shown for the whole call.
     */
    private ItemJoinedAccount.OnCancelApplicationListener mOnCancelApplicationListener = new ItemJoinedAccount.OnCancelApplicationListener() {
        @Override
        public void onCancelApplication(final String applicationId) {
            showLoadingDialog();
            RemoteDataHelper.cancelApplication(applicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                            toast(R.string.nduc_associated_org_account_item_recall_success_tip);
                            // The row is removed from the layout data first and the list refreshed
                            // after, so the refresh sees the new data.
                            removeItemByApplicationId(applicationId);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            // Maps the failure to a message, falling back to the generic
                            // recall-failed text. The list is left as it was.
                            int messageId = ErrorCodeUtil.getErrorMsg(e,R.string.nduc_associated_org_account_item_recall_fail_tip);
                            toast(messageId);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    };

    /**
     * 删除列表中item
     * @param applicationId apply id
     */
    private void removeItemByApplicationId(String applicationId) {
        // Finds the first joined row with this application id and removes it while keeping the
        // section's look. If that row was the last of its section, the row before it becomes the
        // last and hides its bottom line; if it was the only row, the section title goes too.
        // Nothing happens when no row matches.
        List<Item> layoutData = getLayoutDataHelper().getLayoutData();
        IDataBindingAdapterItem itemRemove = null;
        boolean onlyOneItemJoinedAccount = false;
        int size = layoutData.size();
        for (int i = 0; i < size; i++) {
            Item item = layoutData.get(i);
            if (item instanceof ItemJoinedAccount) {
                ItemJoinedAccount itemJoinedAccount = (ItemJoinedAccount) item;
                if (TextUtils.equals(itemJoinedAccount.getApplicationId(), applicationId)) {
                    itemRemove = item;
                    // Joined rows are only ever added after their title row, so i is at least 1
                    // here and i - 1 is in range.
                    IDataBindingAdapterItem lastItem = layoutData.get(i - 1);
                    // Example: removing B from [title, A, B] gives i = 2 = size - 1 and lastItem
                    // A, which hides its line. Removing A from [title, A] gives the title as
                    // lastItem, so the whole section is dropped.
                    if (i == size - 1) {
                        if (lastItem instanceof ItemTitle) {
                            onlyOneItemJoinedAccount = true;
                        } else {
                            // will remove item as last item, remain item become new last item
                            ItemJoinedAccount lastItemJoinedAccount = (ItemJoinedAccount) lastItem;
                            lastItemJoinedAccount.setBottomLineVisibility(View.INVISIBLE);
                        }
                    } else {
                        Item nextItem = layoutData.get(i + 1);
                        // A title after the match means the match ends the joined section and the
                        // bound section follows. A joined row after it means nothing else needs
                        // changing.
                        if (nextItem instanceof ItemTitle) {
                            if (lastItem instanceof ItemTitle) {
                                onlyOneItemJoinedAccount = true;
                            } else {
                                // will remove item as last item, remain item become new last item
                                ItemJoinedAccount lastItemJoinedAccount = (ItemJoinedAccount) lastItem;
                                lastItemJoinedAccount.setBottomLineVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The joined section is always built first, so its title sits at index 0.
        if (onlyOneItemJoinedAccount){
            // remove the title of the joined accounts section
            layoutData.remove(0);
        }
        if (itemRemove != null) {
            // Removed by object rather than by index, so the shift caused by removing index 0 does
            // not matter.
            layoutData.remove(itemRemove);
        }
    }

    /**
     * Builds the joined section and then the bound section, skipping any section whose list is
     * null or empty. All rows are added before initRecycleView is called.
     */
    private void init() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        ArrayList<OrgAccountInfoByJoining> joinOrgAccountList = bundleHelper.getJoinedOrgAccountList();
        ArrayList<OrgAccountInfo> boundOrgAccountList = bundleHelper.getBoundOrgAccountList();
        ItemTitle itemTitle;
        if (!CollectionUtils.isEmpty(joinOrgAccountList)) {
            itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            getLayoutDataHelper().addItem(itemTitle);
            int size = joinOrgAccountList.size();
            for (int i = 0; i < size; i++) {
                ItemJoinedAccount itemJoinedAccount = ItemJoinedAccount.newInstance(joinOrgAccountList.get(i));
                itemJoinedAccount.setOnCancelApplicationListener(mOnCancelApplicationListener);
                // The last row of each section hides its bottom line. With one account, that row
                // is both the first and the last.
                if (i == size - 1) {
                    itemJoinedAccount.setBottomLineVisibility(View.INVISIBLE);
                }
                getLayoutDataHelper().addItem(itemJoinedAccount);
            }
        }
        if (!CollectionUtils.isEmpty(boundOrgAccountList)) {
            itemTitle = new ItemTitle(R.string.nduc_item_title_user_bound);
            getLayoutDataHelper().addItem(itemTitle);
            int size = boundOrgAccountList.size();
            for (int i = 0; i < size; i++) {
                ItemBoundAccount itemBoundAccount = ItemBoundAccount.newInstance(boundOrgAccountList.get(i));
                if (i == size - 1) {
                    itemBoundAccount.setBottomLineVisibility(View.INVISIBLE);
                }
                getLayoutDataHelper().addItem(itemBoundAccount);
            }
        }
        initRecycleView();
        setOnRecycleViewItemClickListener(new DataBindingAdapter.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(IDataBindingAdapterItem item) {
                // Title rows, and joined rows with apply status 1, are not selectable and leave
                // the current selection unchanged.
                if (item instanceof ItemTitle) {
                    return;
                }
                if (item instanceof ItemJoinedAccount) {
                    ItemJoinedAccount itemJoinedAccount = (ItemJoinedAccount) item;
                    if (itemJoinedAccount.getApplyStatus() == 1) {
                        // 申请中
                        return;
                    }
                }
                if (item instanceof IAssociatedOrgAccountListItem) {
                    IAssociatedOrgAccountListItem iAssociatedOrgAccountListItem = (IAssociatedOrgAccountListItem) item;
                    if (mSelectedItem == null) {
                        mSelectedItem = iAssociatedOrgAccountListItem;
                    } else {
                        mSelectedItem.setIsSelected(false);
                        mSelectedItem = iAssociatedOrgAccountListItem;
                    }
                    mSelectedItem.setIsSelected(true);
                    setCompleteButtonEnable(true);
                }
            }
        });
        // Nothing is selected at first, so the complete button starts disabled. In this class it
        // is enabled only from the click handler above.
        setCompleteButtonEnable(false);
    }

    private void notifyDataSetChanged() {
        refresh();
    }

    /**
     * Collects the beans of the joined rows still in the list, after any cancellations, and
     * switches to the adding screen with them. Bound rows are not passed.
     */
    private void addOrgAccount() {
        ArrayList<OrgAccountInfoByJoining> joinedOrgAccountList = new ArrayList<>();
        List<Item> layoutData = getLayoutDataHelper().getLayoutData();
        for (Item item : layoutData) {
            if (item instanceof ItemJoinedAccount) {
                ItemJoinedAccount itemJoinedAccount = (ItemJoinedAccount) item;
                OrgAccountInfoByJoining bean = itemJoinedAccount.getBean();
                joinedOrgAccountList.add(bean);
            }
        }
        switchFragment(DynamicRecycleViewFragment.class,
                AddingOrgAccountViewModel.class,
                BundleHelper.create()
                        .withJoinedOrgAccountList(joinedOrgAccountList)
                        .build());
    }

    @Override
    public void onResume() {
        // The toolbar title and add action are sent again on every resume.
        getMldController().sendSetEvent(ToolbarMldHandler.create()
                .withTitle(R.string.nduc_associated_org_account_title)
                .setAction(R.string.nduc_associated_org_account_action_name_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addOrgAccount();
                    }
                }));
    }

    @Override
    public void onComplete() {
        // mSelectedItem is read without a null check; this class enables the complete button only
        // after a row has been selected. The token exchange is a blocking call, so it runs on an
        // IO thread inside Observable.create.
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    RemoteDataHelper.exchangeTokenOfPerson2Org(mSelectedItem.getUserId());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_choose_org_account_success);
                        // An empty bundle is returned as the result data rather than null.
                        Bundle bundle = new Bundle();
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int messageId  = R.string.nduc_choose_org_account_fail;
                        // Only NdUcSdkException carries an error code to map. Any other failure
                        // shows the generic choose-failed text.
                        if (e instanceof NdUcSdkException){
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            messageId = ErrorCodeUtil.getMessageId(errorCode,messageId);
                        }
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }
}
