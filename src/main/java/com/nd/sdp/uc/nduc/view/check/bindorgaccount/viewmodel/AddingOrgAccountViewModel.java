/*
 * Builds a form for adding an organization account to the current user, either by binding an
 * existing organization account with an account name and password, or by joining an organization
 * directly without one. Config decides which adding modes and binding modes are offered, and
 * mode-specific items are always inserted just before the last layout item. Picking a mode or an
 * org trims the layout and regenerates the items that follow. onComplete dispatches on
 * mAddingOrgAccountMode, and the bind path runs an Rx chain on the IO thread, reporting back on
 * the main thread and possibly asking for an identify code before a retry.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.ItemEditText;
import com.nd.sdp.uc.nduc.bean.databinding.ItemSelector;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.AddingOrgAccountResultFragment;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fills in the AuthInfoViewModel hooks onComplete, onSuccess and resetVerifyLayout, and keeps all
 * form state in the fields below.
 */
public class AddingOrgAccountViewModel extends AuthInfoViewModel {

    private static final String TAG = AddingOrgAccountViewModel.class.getSimpleName();

    /**
     * Holds "with_org_account" or "without_org_account" once a mode is fixed or picked, and stays
     * null while the two-option selector is still empty; onComplete, getSelectOrgItemHintId and
     * generateSelectOrgItem throw IllegalArgumentException for any other value.
     */
    private String mAddingOrgAccountMode;
    /**
     * Either "account_101" or "org_user_code"; it defaults to the first configured binding mode
     * and is changed by selectBindingMode.
     */
    private String mBindOrgAccountMode;
    /**
     * Org code of the selected or only real org, sent with the typed account when binding by org
     * user code.
     */
    private String mOrgCode;
    /**
     * mOrgId and mNodeId are set only in without-account mode by loadAuthInfoLayoutItemsByOrg and
     * are passed to joinOrg; the node id is 0 when an org rather than a node was chosen.
     */
    private long mOrgId;
    private long mNodeId;
    /**
     * Null until the identify code activity returns RESULT_OK; after that it is sent with every
     * later bind request.
     */
    private String mIdentifyCode;
    /**
     * Bottom sheet entries, built lazily on the first tap of their selector; each listener
     * captures that selector item.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mAddingModeItems;
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mBindingModeItems;
    private List<OrgAccountInfoByJoining> mJoinedAccountList;
    /**
     * Passed to subLayoutOfIndexWithLast by resetVerifyLayout. It starts at 2 and becomes 3 when
     * the adding-mode selector is inserted, so that selector survives resets.
     */
    private int mCountOfSavingItems;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dropping the cached sheet entries forces them to be rebuilt, so their listeners capture
        // this instance's new selector items instead of the old ones.
        if (savedInstanceState != null) { //当前页面的保存数据有添加模式和绑定组织账号选择模式
            mAddingModeItems = null;
            mBindingModeItems = null;
        }

        mCountOfSavingItems = 2;  //标明被保存了的item的个数,即需要被保留的item个数

        init();
    }

    private void init() {
        mJoinedAccountList = BundleHelper.createByBundle(getBundle()).getJoinedOrgAccountList();

        // The title goes in first and the complete button second, so every later addItemBeforeLast
        // call lands between them.
        getLayoutDataHelper().addItem(generateTitleItem(R.string.nduc_add_new_org_account_title));   //标题
        getLayoutDataHelper().addItem(generateCompleteButtonItem());  //确定按钮

        initAddingOrgAccountModeItem();  //初始化添加组织账号的模式

        initRecycleView();
    }

    private void initAddingOrgAccountModeItem() {
        // Exactly two modes shows a selector and leaves the choice to the user. One mode is
        // applied at once. Any other size, including 0, throws IllegalArgumentException, as does
        // an unknown single mode string.
        final List<String> addingOrgAccountModes = ConfigPropertyHelper.getAddingOrgAccountMode();   //读配置--获取添加组织账号模式
        int size = addingOrgAccountModes.size();
        if (size == 2) {
            getLayoutDataHelper().addItemBeforeLast(generateAddingModeItem());  //若是两种模式都有，添加模式为[选项框]
            mCountOfSavingItems++;
        } else if (size == 1) {
            mAddingOrgAccountMode = addingOrgAccountModes.get(0);
            if (TextUtils.equals(mAddingOrgAccountMode, "with_org_account")) { //绑定组织账号添加
                withOrgAccount();
            } else if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) { //无需组织账号添加
                withoutOrgAccount();
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the hint resource for the org selector. With-account mode always asks for an org;
     * without-account mode asks for an org or node only if allowJoinNode is set.
     */
    private int getSelectOrgItemHintId() {
        final int orgHintId;
        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            orgHintId = R.string.nduc_please_select_org;

        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            boolean isAllowToJoinNode = ConfigPropertyHelper.allowJoinNode();
            if (isAllowToJoinNode) {    //支持加入组织中的扩展节点？
                orgHintId = R.string.nduc_select_org_or_node_item_hint;
            } else { //不支持则选择的是组织
                orgHintId = R.string.nduc_please_select_org;
            }
        } else {
            throw new IllegalArgumentException();
        }
        return orgHintId;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume resets the toolbar to the empty title string and clears its actions.
        getMldController().sendSetEvent(
                ToolbarMldHandler.create().withTitle(R.string.nduc_empty).resetAction(true));
    }

    @Override
    protected void resetVerifyLayout() {
        // Trims by mCountOfSavingItems, so the fixed leading items stay while items generated for
        // a previous mode or org go.
        getLayoutDataHelper().subLayoutOfIndexWithLast(mCountOfSavingItems);   //重置布局
    }

    @Override
    protected void onComplete() {
        // The loading dialog is shown before dispatch; on the bind path both onCompleted and
        // onError dismiss it.
        showLoadingDialog();

        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            //绑定组织账号
            bindOrgAccount();

        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            //直接以用户身份加入
            joinOrg(mOrgId, mNodeId);

        } else {
            // Reached when no mode has been chosen yet, or when the mode holds an unknown value.
            throw new IllegalArgumentException();
        }
    }

    @Override
    protected void onSuccess(int joinedType) {
        // joinedType 0 opens the result fragment; any other value toasts success and returns
        // RESULT_OK with an empty bundle.
        if (joinedType == 0) {
            switchFragment(FragmentFactory.create(BundleHelper.create()
                    .withFragmentClass(AddingOrgAccountResultFragment.class)
                    .withAddingResultType(2)
                    .build()));
        } else {
            toast(R.string.nduc_org_bind_success);
            Bundle bundle = new Bundle();
            setResult(Activity.RESULT_OK, bundle);
        }
    }

    /**
     * Runs in two stages: first it resolves a pair of (org user code, org code), then it sends the
     * bind request with that pair.
     */
    private void bindOrgAccount() {  //绑定组织账号
        Observable.just(mBindOrgAccountMode)
                .flatMap(new Func1<String, Observable<Pair<String, String>>>() {
                    @Override
                    public Observable<Pair<String, String>> call(String bindOrgAccountMode) {
                        // For account_101 the typed account is looked up remotely, and the user's
                        // org user code and org code are taken from the result. Otherwise the
                        // typed text is used as the org user code, together with mOrgCode from the
                        // org selector.
                        if (TextUtils.equals(bindOrgAccountMode, "account_101")) {
                            return RemoteDataHelper.getPublicInfoObservable(getAccountInput(), "")
                                    .map(new Func1<User, Pair<String, String>>() {
                                        @Override
                                        public Pair<String, String> call(User user) {
                                            return Pair.create(user.getOrgUserCode(), user.getOrgCode());
                                        }
                                    });
                        } else {
                            return Observable.just(Pair.create(getAccountInput(), mOrgCode));
                        }
                    }
                })
                .flatMap(new Func1<Pair<String, String>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Pair<String, String> pair) {
                        // The password and mIdentifyCode are read when the request is built;
                        // mIdentifyCode is null on the first attempt.
                        return RemoteDataHelper.boundByOrgAccountObservable(pair.first, pair.second, getPasswordInput(), mIdentifyCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_org_bind_success);

                        Bundle bundle = new Bundle();
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // This message is used when the error is not an NdUcSdkException or its
                        // code maps to no other message.
                        int errorMessageId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException exception = (NdUcSdkException) e;
                            String errorCode = exception.getErrorCode();

                            // When the server asks for an identify code, the code screen opens
                            // with request code 1 and no toast is shown. The returned code is only
                            // stored, so the user has to press complete again to resend with it.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, new OnResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                        if (resultCode == Activity.RESULT_OK && data != null) {
                                            mIdentifyCode = data.getString("identify_code");
                                        }
                                    }
                                });
                                return;
                            }

                            // Maps the error code to a message resource, falling back to the
                            // generic bind-fail message.
                            errorMessageId = ErrorCodeUtil.getMessageId(errorCode, errorMessageId);
                        }
                        toast(errorMessageId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }


    /**
     * Adding-mode selector with tag 7 and no initial text; tapping it opens the mode sheet.
     */
    private IDataBindingAdapterItem generateAddingModeItem() {    //添加模式
        final ItemSelector itemSelector = new ItemSelector("", R.string.nduc_add_new_org_account_join_mode_hint);
        itemSelector.setTag(7);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                selectAddingMode(itemSelector);
            }
        });
        itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                // Text stays empty until a mode is picked, so the complete button stays tied to
                // this choice.
                return !TextUtils.isEmpty(itemSelector.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemSelector;
    }

    private IDataBindingAdapterItem generateAccountInputItem(String hint) {
        // Account input with tag 2, which getAccountInput reads back; the hint differs between
        // binding modes.
        final ItemEditText itemEditText = new ItemEditText(R.layout.nduc_item_text_input, 2, "", hint);
        itemEditText.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemEditText.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemEditText;
    }

    private IDataBindingAdapterItem generatePasswordInputItem() {
        // Password input with tag 5, which getPasswordInput reads back.
        final ItemEditText itemEditText = new ItemEditText(R.layout.nduc_item_password_input, 5);
        itemEditText.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemEditText.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemEditText;
    }

    /**
     * Prefills the selector with the only real org's name and records its org code, so binding can
     * proceed without a pick.
     */
    private ItemSelector initSelectOrgItemByRealOrg(@NonNull Org onlyRealOrg) {
        mOrgCode = onlyRealOrg.getOrgCode();
        ItemSelector selectOrgItem = new ItemSelector(onlyRealOrg.getOrgName(), ResourceUtil.getString(getSelectOrgItemHintId()));
        // Tag 4 is shared by both org selector builders.
        selectOrgItem.setTag(4);
        return selectOrgItem;
    }

    private ItemSelector initSelectOrgItem() {
        final ItemSelector selectOrgItem = new ItemSelector("", ResourceUtil.getString(getSelectOrgItemHintId()));
        selectOrgItem.setTag(4);
        return selectOrgItem;
    }

    /**
     * Builds the org or node selector, and may fill and lock it when only one real org exists.
     */
    private IDataBindingAdapterItem generateSelectOrgItem() {
        final boolean allowedSelectNode;
        // With-account mode never allows choosing a node.
        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            allowedSelectNode = false;
        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            allowedSelectNode = ConfigPropertyHelper.allowJoinNode();
        } else {
            throw new IllegalArgumentException();
        }

        //是否为仅降级唯一的组织
        final ItemSelector selectOrgItem;
        // There are four cases. If node selection is allowed, the selector starts empty. If the
        // org was already checked and there is no only org, it also starts empty. If the org was
        // checked and an only org exists, the selector is prefilled, locked and loads auth info.
        // If the org was not yet checked, it starts empty and the remote query below may fill it.
        if (allowedSelectNode || GlobalConfigData.sHasCheckedOnlyOrg) {
            if (allowedSelectNode || GlobalConfigData.sOnlyRealOrg == null) {
                selectOrgItem = initSelectOrgItem();

            } else {
                Org onlyRealOrg = GlobalConfigData.sOnlyRealOrg;
                selectOrgItem = initSelectOrgItemByRealOrg(onlyRealOrg);
                selectOrgItem.setClickable(false);

                // Delivered asynchronously on the main thread, so loadAuthInfoLayoutItemsByOrg
                // runs after the caller has added this selector, not inline.
                Observable.just(onlyRealOrg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            @Override
                            public void call(Org org) {
                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0L, org.getPersonJoinType());
                            }
                        });
            }

        } else {
            selectOrgItem = initSelectOrgItem();
            // A null org or an error leaves the selector empty and clickable; a found org fills
            // it, locks it and loads auth info.
            RemoteDataHelper.getOnlyRealOrgInfosObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            if (org != null) {
                                selectOrgItem.setText(org.getOrgName());
                                mOrgCode = org.getOrgCode();
                                selectOrgItem.setClickable(false);

                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0L, org.getPersonJoinType());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the selector stays empty and clickable.
                            Logger.w(TAG, "getOnlyRealOrgInfos failed: " + throwable.getMessage());
                        }
                    });
        }


        // The listener is attached in every case, but prefilled selectors have been made
        // unclickable above.
        selectOrgItem.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                // The chooser is told whether nodes may be picked and is started with request code
                // 3.
                final Bundle bundle = BundleHelper.create().withAllowSelectNode(allowedSelectNode).build();
                startActivityForResult(3, NdUcChooseOrgActivity.class, bundle, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            BundleHelper helper = BundleHelper.createByBundle(data);
                            Org org = helper.getOrg();
                            Node node = helper.getNode();

                            // An org result wins over a node result, and loads auth info with node
                            // id 0.
                            if (org != null) {
                                mOrgCode = org.getOrgCode();
                                selectOrgItem.setText(org.getOrgName());
                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0L, org.getPersonJoinType());

                            } else if (node != null) {
                                final long orgId = node.getOrgId();
                                // A node with a non-positive org id is logged and ignored, which
                                // leaves the selector unchanged.
                                if (orgId <= 0) {
                                    Logger.w(TAG, "返回的组织id有误！");
                                    return;
                                }
                                showLoadingDialog();
                                // The node's org is fetched to get its org code and person join
                                // type. The selector then shows the node name, not the org name.
                                RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(orgId))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Org>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure only the dialog is dismissed; the
                                                // selection and layout stay as they were.
                                                dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onNext(final Org org) {
                                                dismissLoadingDialog();

                                                mOrgCode = org.getOrgCode();
                                                selectOrgItem.setText(node.getNodeName());
                                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), node.getNodeId(), org.getPersonJoinType());

                                            }
                                        });
                            }
                        }
                    }
                });
            }
        });
        selectOrgItem.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(selectOrgItem.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return selectOrgItem;
    }

    /**
     * Only in without-account mode does this record the ids and rebuild the auth info items; in
     * with-account mode it just refreshes.
     */
    private void loadAuthInfoLayoutItemsByOrg(long orgId, long nodeId, int personJoinedType) {
        if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) {
            mOrgId = orgId;
            mNodeId = nodeId;
            // Join type 2 toasts that joining is forbidden, clears the generated items and
            // recomputes the button from the remaining items. Any other type enables the button
            // and generates auth info items for mOrgId.
            if (personJoinedType == 2) {
                toast(R.string.nduc_add_new_org_account_forbidden_tip);
                setCompleteButtonEnable(false); //初始化完成按钮状态
                resetVerifyLayout();
                setCompleteButtonEnableByAllDataEnable();
                refresh();
            } else {
                setCompleteButtonEnable(true);
                resetVerifyLayout();
                generateAuthInfoItems(mOrgId);
            }
        }

        // Refreshes in both modes, so selector text changes made by callers appear.
        refresh();
    }

    /**
     * Each entry does nothing if its label is already shown. Otherwise it sets the mode and label,
     * enables the button, trims the items after the selector, adds that mode's items and
     * refreshes.
     */
    private void selectAddingMode(final ItemSelector item) {
        if (CollectionUtils.isEmpty(mAddingModeItems)) {
            mAddingModeItems = new ArrayList<>();

            final String withOrgAccount
                    = getResources().getString(R.string.nduc_add_new_org_account_join_mode_with_org_account);
            OnBottomSheelDialogItemClickListener withOrgAccountItem = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(item.getText(), withOrgAccount)) {
                        mAddingOrgAccountMode = "with_org_account";
                        item.setText(withOrgAccount);
                        setCompleteButtonEnable(true);
                        // Trimming from the selector's index plus one removes the items the
                        // previous mode added after the selector, for example from index 2 when
                        // the selector sits at index 1.
                        getLayoutDataHelper().subLayoutOfIndexWithLast(getLayoutDataHelper().indexOf(item) + 1);
                        withOrgAccount();
                        refresh();
                    }

                }
            };
            mAddingModeItems.add(Pair.create(withOrgAccount, withOrgAccountItem));


            final String withoutOrgAccount
                    = getResources().getString(R.string.nduc_add_new_org_account_join_mode_without_org_account);
            OnBottomSheelDialogItemClickListener withoutOrgAccountItem = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(item.getText(), withoutOrgAccount)) {
                        mAddingOrgAccountMode = "without_org_account";
                        item.setText(withoutOrgAccount);
                        setCompleteButtonEnable(true);
                        getLayoutDataHelper().subLayoutOfIndexWithLast(getLayoutDataHelper().indexOf(item) + 1);
                        withoutOrgAccount();
                        refresh();
                    }
                }
            };
            mAddingModeItems.add(Pair.create(withoutOrgAccount, withoutOrgAccountItem));
        }
        showBottomSheetDialog(mAddingModeItems);
    }

    private void withOrgAccount() {  //绑定组织账号
        // Empty binding config throws. The first entry is the default, and a binding selector
        // appears only when exactly two modes are configured.
        final List<String> bindOrgAccountModes = ConfigPropertyHelper.getBindOrgAccountModes();
        int size = bindOrgAccountModes.size();

        if (size == 0) {
            throw new IllegalArgumentException("绑定方式不可为空！");
        }

        mBindOrgAccountMode = bindOrgAccountModes.get(0);

        if (size == 2) {  //有两种登录方式可被选择
            String textName;
            // Any default other than account_101 is labelled as an org user code.
            if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                textName = ResourceUtil.getString(R.string.nduc_org_account_101);
            } else {
                textName = ResourceUtil.getString(R.string.nduc_org_account_code);
            }
            getLayoutDataHelper().addItemBeforeLast(generateBindingOrgAccountModeItem(textName));
        }

        // A default mode other than the two known strings adds no input items.
        if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
            addBindOrgAccountByAccount101Items();    //101登录方式
        } else if (TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
            addBindOrgAccountByOrgUserCodeItems();   //组织用户id
        }
    }


    /**
     * Binding-mode selector with tag 1, prefilled with the current mode's name and no hint.
     */
    protected IDataBindingAdapterItem generateBindingOrgAccountModeItem(String orgAccountTypeName) {
        final ItemSelector itemSelector = new ItemSelector(orgAccountTypeName, "");
        itemSelector.setTag(1);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                selectBindingMode(itemSelector);
            }
        });
        itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemSelector.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemSelector;
    }

    /**
     * Unlike the adding-mode sheet, these entries compare against mBindOrgAccountMode rather than
     * the selector text. Org user code is listed first and account 101 second.
     */
    private void selectBindingMode(final ItemSelector itemSelector) {
        if (CollectionUtils.isEmpty(mBindingModeItems)) {
            mBindingModeItems = new ArrayList<>();

            String orgUserCode = ResourceUtil.getString(R.string.nduc_org_account_code);
            OnBottomSheelDialogItemClickListener orgUserCodeItem = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
                        itemSelector.setText(orgUserCode);
                        mBindOrgAccountMode = "org_user_code";
                        // Drops the items placed after the binding selector before adding the new
                        // mode's items.
                        subLayoutDataList(getLayoutDataHelper().indexOf(itemSelector) + 1);
                        addBindOrgAccountByOrgUserCodeItems();
                        refresh();
                    }
                }
            };
            mBindingModeItems.add(Pair.create(orgUserCode, orgUserCodeItem));


            String account101 = getResources().getString(R.string.nduc_org_account_101);
            OnBottomSheelDialogItemClickListener account101Item = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                        itemSelector.setText(account101);
                        mBindOrgAccountMode = "account_101";
                        subLayoutDataList(getLayoutDataHelper().indexOf(itemSelector) + 1);
                        addBindOrgAccountByAccount101Items();
                        refresh();
                    }
                }
            };
            mBindingModeItems.add(Pair.create(account101, account101Item));
        }
        showBottomSheetDialog(mBindingModeItems);
    }

    /**
     * Org user code binding needs the org selector, whose org code it sends, plus the account and
     * password inputs.
     */
    private void addBindOrgAccountByOrgUserCodeItems() {
        getLayoutDataHelper().addItemBeforeLast(generateSelectOrgItem());

        getLayoutDataHelper().addItemBeforeLast(generateAccountInputItem(ResourceUtil.getString(R.string.nduc_please_input_org_code)));

        getLayoutDataHelper().addItemBeforeLast(generatePasswordInputItem());
    }

    /**
     * Account 101 binding has no org selector, because bindOrgAccount takes the org code from the
     * looked-up user.
     */
    private void addBindOrgAccountByAccount101Items() {
        getLayoutDataHelper().addItemBeforeLast(
                generateAccountInputItem(ResourceUtil.getString(R.string.nduc_101_account_login_acount_input_hint)));

        getLayoutDataHelper().addItemBeforeLast(generatePasswordInputItem());
    }

    /**
     * Only the org selector is added here; auth info items follow once an org is chosen, through
     * loadAuthInfoLayoutItemsByOrg.
     */
    private void withoutOrgAccount() {
        getLayoutDataHelper().addItemBeforeLast(generateSelectOrgItem());
    }

    /**
     * Reads the text of the item tagged 2, the account input added in either binding mode.
     */
    private String getAccountInput() {
        return getLayoutDataHelper().getTextFromItemByTag(2);
    }

    /**
     * Reads the text of the item tagged 5, the password input.
     */
    private String getPasswordInput() {
        return getLayoutDataHelper().getTextFromItemByTag(5);
    }
}
