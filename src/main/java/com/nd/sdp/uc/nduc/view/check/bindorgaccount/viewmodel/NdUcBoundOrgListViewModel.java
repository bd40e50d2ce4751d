/*
 * Backs the screen where the user chooses one bound account and switches to it. init() builds the
 * adapter over the list passed in and wires single selection into the adapter's click callback. It
 * also keeps the complete button disabled until something is selected. complete() exchanges the
 * session token for the selected account off the main thread and reports the outcome back on it.
 * addOrg() instead hands the same list to the organization login fragment.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.bean.boundorg.AccountBound;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.adapter.NdUcBoundOrgListAdapter;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdUcBoundOrgListViewModel extends BaseViewModel {

    private NdUcBoundOrgListAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * The one item currently marked selected. It is null until the first eligible click, and
     * complete() reads its user id.
     */
    private AccountBound selectedItem;

    /**
     * Enabled state of the complete button. It is false from init() until the click handler makes
     * a selection.
     */
    private CommonViewParams completeButtonVp = new CommonViewParams();
    private List<IBaseBindingAdapterItem> data;

    public NdUcBoundOrgListViewModel(NdUcBoundOrgListParamsBean params) {
        mActionId = params.getActionId();
        this.data = params.getData();
        init();
    }

    private void init() {
        setTitle(R.string.nduc_title_bind_org_account_choose);
        adapter = new NdUcBoundOrgListAdapter(data);
        adapter.setOnItemClickListener(new NdUcBoundOrgListAdapter.OnRecycleItemClickListener() {

            @Override
            public void onItemClick(IBaseBindingAdapterItem item) {
                switch (item.getItemViewType()) {
                    case R.id.nd_uc_recycle_view_item_org_title: // 组织账号头部，不做处理
                        break;
                    // There is no break here: an org row that passes the status check falls
                    // through into default and is selected like any other account.
                    case R.id.nd_uc_recycle_view_item_org: // 组织账号
                        OrgBound orgBound = (OrgBound) item;
                        if (orgBound.getApplyStatus() == 1) { // 用户账号申请的组织账号已经发起的申请，不做处理
                            return;
                        }
                    // Assumes every item reaching here is an AccountBound. Selection stays single:
                    // clicking A and then B clears A's flag before B's is set, so only B shows as
                    // selected.
                    default:
                        if (selectedItem == null) { // 记录选中
                            selectedItem = (AccountBound) item;
                        } else {
                            selectedItem.setIsSelected(false); // 取消上次选中
                            selectedItem = (AccountBound) item;
                        }
                        selectedItem.setIsSelected(true);
                        completeButtonVp.getEnabled().set(true); // 选中以后，完成按钮才可以点击
                        break;
                }
            }
        });

        dividerItemDecoration =
                new DividerItemDecoration(AppContextUtils.getContext(), DividerItemDecoration.VERTICAL);

        layoutManager = new LinearLayoutManager(AppContextUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        // Starts disabled; the click handler above is the only place that enables it.
        completeButtonVp.getEnabled().set(false);
    }

    /*
    *   添加帐号
    * */
    public void addOrg() {
        // Passes the current list on to the organization login fragment, where
        // NdUcBindOrgAccountViewModel passes null for an empty list.
        switchFragment(NdUcOrgLoginFragment.newInstance(mActionId, data));
    }

    /*
    *   完成动作
    * */
    public void complete() {
        showLoadingDialog();
        // The exchange runs synchronously inside create(), so subscribeOn(io) keeps it off the
        // main thread. observeOn then moves the callbacks back to the main thread, where the
        // dialog and toasts are handled.
        Observable.create(new Observable.OnSubscribe<Void>() {

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    RemoteDataHelper.exchangeTokenOfPerson2Org(selectedItem.getUserId());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    // Only NdUcSdkException is caught, and it is forwarded to onError so the
                    // dialog is dismissed and a message shown.
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_choose_org_account_success);
                        Bundle result = new Bundle();
                        // An empty bundle goes back with RESULT_OK; the caller learns only that
                        // the switch succeeded.
                        setResult(Activity.RESULT_OK, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_choose_org_account_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // errorMsg is passed in as the fallback, so the generic failure text
                            // is the default when the code gives no other message.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public DividerItemDecoration getDividerItemDecoration() {
        return dividerItemDecoration;
    }

    public CommonViewParams getCompleteButtonVp() {
        return completeButtonVp;
    }
}
