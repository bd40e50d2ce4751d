/*
 * Lets the user pick one existing guardian to copy onto the current account, then submits that
 * copy to the server. The account type in the start bundle picks the source: "person" loads
 * organisation guardians from a list, joined with organisation names fetched remotely, while "org"
 * shows the single person guardian from the bundle. Both loaders fill mData and refresh the shared
 * RecyclerViewModel, and every item reports taps through one action that keeps at most one item
 * checked in mCheckedGuardian. onComplete sends the checked item's id, and onRebindGuardian
 * switches to the adult-state step instead.
 */
package com.nd.sdp.uc.nduc.view.guardian;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.RecyclerViewModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GuardianCopyViewModel extends BaseViewModel {
    private static final int LAYOUT_ID = R.layout.nduc_fragment_guardian_copy;

    private static final String TAG = GuardianCopyViewModel.class.getSimpleName();
    private CommonViewParams mVpTip = new CommonViewParams();
    private CommonViewParams mVpAccountTitle = new CommonViewParams();
    /**
     * Built in onCreate over mData, so the list refreshes only after mData changes and
     * notifyDataSetChanged is called.
     */
    private RecyclerViewModel mRecyclerViewModel;
    private List<IDataBindingAdapterItem> mData = new ArrayList<>();
    /**
     * The item currently selected; onComplete reads its id, and the layout can bind to it through
     * getCheckedGuardian.
     */
    private ObservableField<ItemGuardian> mCheckedGuardian = new ObservableField<>();

    /**
     * Read from the bundle in onCreate and used again by onRebindGuardian and onComplete to choose
     * the next screen and the remote call.
     */
    private String mAccountType;

    public GuardianCopyViewModel() {
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * A single guardian bundled under the "org" type, so this screen lists that person guardian.
     */
    public static Bundle createStartBundleByOrg(Guardian guardian) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withAccountType("org")
                .withGuardian(guardian)
                .build();
    }

    /**
     * A guardian list bundled under the "person" type, so this screen lists the organisation
     * guardians.
     */
    public static Bundle createStartBundleByPerson(ArrayList<Guardian> guardianList) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withAccountType("person")
                .withGuardianList(guardianList)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The recycler model must exist before either loader runs, because their onNext handlers
        // notify it.
        mRecyclerViewModel = RecyclerViewModel.Builder.create()
                .build(getMldController(), mData);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mAccountType = bundleHelper.getAccountType();
        // The tip and list title are chosen per type; any other type only logs a warning and
        // leaves the list empty.
        if (TextUtils.equals(mAccountType, "person")) {
            mVpTip.getText().set(R.string.nduc_guardian_copy_person_tip);
            mVpAccountTitle.getText().set(R.string.nduc_guardian_copy_org_list_title);
            initOrgGuardianList();
        } else if (TextUtils.equals(mAccountType, "org")) {
            mVpTip.getText().set(R.string.nduc_guardian_copy_org_tip);
            mVpAccountTitle.getText().set(R.string.nduc_guardian_copy_person_list_title);
            initPersonGuardian();
        } else {
            Logger.w(TAG, "类型错误！");
        }

        setTitle(R.string.nduc_guardian_copy_title);
    }

    private void initOrgGuardianList() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        final ArrayList<Guardian> guardianList = bundleHelper.getGuardianList();

        // Each guardian's org id is turned into a string so one remote query can look up every
        // organisation name at once.
        List<String> orgIds = new ArrayList<>();
        for (Guardian guardian : guardianList) {
            orgIds.add(String.valueOf(guardian.getOrgId()));
        }

        showLoadingDialog();
        // Zip pairs the fetched organisation list with the bundled guardians, so the mapping sees
        // both in a single call.
        Observable.zip(RemoteDataHelper.orgPublicInfoObservable("org_id", orgIds)
                , Observable.just(guardianList)
                , new Func2<List<Org>, ArrayList<Guardian>, List<ItemGuardian>>() {
                    @Override
                    public List<ItemGuardian> call(List<Org> orgs, ArrayList<Guardian> guardians) {
                        // An empty or null result is thrown as an error, which ends in onError and
                        // the unknown-reason toast.
                        if (orgs == null || orgs.size() == 0) {
                            throw new IllegalArgumentException("获取组织信息异常！");
                        }

                        List<ItemGuardian> result = new ArrayList<>();
                        for (int i = 0; i < guardians.size(); i++) {
                            Guardian guardian = guardians.get(i);
                            // Only guardians with status 1 are kept, and only if an organisation
                            // with the same id was returned with a non-empty name; with guardians
                            // for orgs 10 (status 1) and 20 (status 0) and org 10 found, one item
                            // is shown.
                            if (guardian.getGuardianStatus() == 1) {
                                String orgName = "";
                                for (Org org : orgs) {
                                    if (org.getOrgId() == guardian.getOrgId()) {
                                        orgName = org.getOrgName();
                                        break;
                                    }
                                }

                                if (!TextUtils.isEmpty(orgName)) {
                                    long userUid = guardian.getUserId();
                                    // The guardian's user id becomes the item id, and it is what
                                    // onComplete later sends to copy the organisation guardian.
                                    ItemGuardian itemGuardian = new ItemGuardian(userUid
                                            , guardian, orgName, mOnCheckedChangeAction);
                                    result.add(itemGuardian);
                                }
                            }
                        }

                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<List<ItemGuardian>>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(List<ItemGuardian> data) {
                        // The list is replaced rather than appended to, so running the load again
                        // does not duplicate items.
                        mData.clear();
                        mData.addAll(data);
                        mRecyclerViewModel.notifyDataSetChanged();
                    }
                });
    }

    private void initPersonGuardian() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        showLoadingDialog();
        Observable.just(bundleHelper.getGuardian())
                .map(new Func1<Guardian, ItemGuardian>() {
                    @Override
                    public ItemGuardian call(Guardian guardian) {
                        // The label falls back from nickname to real name to the account id as
                        // text; the account id is also used as the item id.
                        String name;
                        if (!TextUtils.isEmpty(guardian.getNickName())) {
                            name = guardian.getNickName();
                        } else if (!TextUtils.isEmpty(guardian.getRealName())) {
                            name = guardian.getRealName();
                        } else {
                            name = guardian.getAccountId() + "";
                        }

                        return new ItemGuardian(guardian.getAccountId(), guardian
                                , name, mOnCheckedChangeAction);
                    }
                })
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Subscriber<ItemGuardian>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(ItemGuardian itemGuardian) {
                        mData.clear();
                        mData.add(itemGuardian);
                        // The single item replaces whatever was in the list before the view is
                        // refreshed.
                        mRecyclerViewModel.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shared by every item: tapping the checked item unchecks it and clears the selection, while
     * tapping another unchecks the previous item and checks the new one, so at most one item is
     * checked.
     */
    private Action2<ItemGuardian, Boolean> mOnCheckedChangeAction = new Action2<ItemGuardian, Boolean>() {
        @Override
        public void call(ItemGuardian itemGuardian, Boolean isChecked) {
            ItemGuardian lastItemGuardian = mCheckedGuardian.get();
            // Items are compared by reference, so this matches only the very object already stored
            // as checked.
            if (lastItemGuardian == itemGuardian) {
                lastItemGuardian.getChecked().set(false);
                mCheckedGuardian.set(null);
            } else {
                if (lastItemGuardian != null) {
                    lastItemGuardian.getChecked().set(false);
                }
                itemGuardian.getChecked().set(true);
                mCheckedGuardian.set(itemGuardian);
            }
        }
    };

    public void onRebindGuardian() {
        // Starts the adult-state step as 1 of 4 with the guardian-exist flag set, keeping the
        // current account type.
        switchFragment(GuardianCheckAdultStateViewModel.getFragment()
                , GuardianCheckAdultStateViewModel.class
                , GuardianCheckAdultStateViewModel.createStartBundle(mAccountType, 1, 4, true));
    }

    public void onComplete() {
        showLoadingDialog();
        // The account type is wrapped in an Observable so that flatMap can pick which copy request
        // to make.
        Observable.just(mAccountType)
                .flatMap(new Func1<String, Observable<?>>() {
                    @Override
                    public Observable<?> call(String accountType) {
                        // The call follows the listed type: an "org" account copies the chosen
                        // person guardian, and a "person" account copies the chosen organisation
                        // guardian; any other type fails with IllegalArgumentException.
                        if (TextUtils.equals(accountType, "org")) {
                            return RemoteDataHelper.copyPersonGuardianObservable(
                                    mCheckedGuardian.get().getId());
                        } else if (TextUtils.equals(accountType, "person")) {
                            return RemoteDataHelper.copyOrgGuardianObservable(
                                    mCheckedGuardian.get().getId());
                        }
                        return Observable.error(new IllegalArgumentException());
                    }
                })
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // The screen ends with RESULT_OK only when the copy request completes;
                        // emitted values are ignored.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object data) {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public RecyclerViewModel getRecyclerViewModel() {
        return mRecyclerViewModel;
    }

    public ObservableField<ItemGuardian> getCheckedGuardian() {
        return mCheckedGuardian;
    }

    public CommonViewParams getVpAccountTitle() {
        return mVpAccountTitle;
    }
}
