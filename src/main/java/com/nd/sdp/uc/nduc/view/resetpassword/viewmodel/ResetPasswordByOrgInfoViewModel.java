/*
 * Builds a dynamic form that verifies an organization account during password reset, then routes
 * the user to code verification. The form is a list of items: a progress bar, a title, an optional
 * mode selector, mode-specific inputs and a next button that always stays last. Items are found by
 * tag: 1 is the mode selector, 2 the account input, 3 the progress bar and 4 the organization
 * selector. The current mode in mOrgAccountMode is set at creation and changed by the mode dialog.
 * Both the layout and the request sent by onComplete depend on it. The organization selector tries
 * to resolve a single organization automatically and otherwise lets the user pick one.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton;
import com.nd.sdp.uc.nduc.bean.databinding.ItemEditText;
import com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar;
import com.nd.sdp.uc.nduc.bean.databinding.ItemSelector;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitleCommon;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 忘记密码的组织信息验证
 */
public class ResetPasswordByOrgInfoViewModel extends DynamicRecycleViewViewModel<Item> {

    private static final String TAG = ResetPasswordByOrgInfoViewModel.class.getSimpleName();
    /**
     * Labels and listeners for the mode bottom sheet. The list is built on the first tap and
     * reused afterwards.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mOrgAccountModeItems;
    /**
     * Either "org_user_code" or "account_101". It decides which inputs are shown, whether an org
     * code is sent, and which source value is passed on.
     */
    private String mOrgAccountMode;
    /**
     * Code of the chosen organization, sent only in org_user_code mode. It is set by the
     * organization picker result or by automatic resolution.
     */
    private String mOrgCode;
    /**
     * Set when automatic organization resolution failed. The next tap on the selector then retries
     * resolution instead of opening the picker.
     */
    private boolean mGetOnlyRealOrgInfoError;

    public ResetPasswordByOrgInfoViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Item order matters here. Progress is at index 0, title at 1, and the selector at 2 when
     * present, so mode items begin at index 3. The button is added last because button enabling
     * reads the last item and mode switching inserts before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        int maxProgress = bundleHelper.getMaxProgress();
        int progress = bundleHelper.getProgress();
        getLayoutDataHelper().addItem(generateProgressBarItem(maxProgress, progress));
        getLayoutDataHelper().addItem(generateTitleItem(R.string.nduc_input_org_account));
        List<String> findPasswordAccountModes = ConfigPropertyHelper.getFindPasswordAccountModes();
        int size = findPasswordAccountModes.size();
        // The form cannot be built without at least one configured mode, so an empty list fails
        // fast.
        if (size == 0) {
            throw new IllegalArgumentException();
        } else {
            // The first configured mode is the default. The selector appears only with exactly two
            // modes, labelled with that default. With one mode, or with three or more, no selector
            // is added.
            mOrgAccountMode = findPasswordAccountModes.get(0);
            if (size == 2) {
                String orgNameText;
                if (TextUtils.equals(mOrgAccountMode, "account_101")) {
                    orgNameText = ResourceUtil.getString(R.string.nduc_org_account_101);
                } else {
                    orgNameText = ResourceUtil.getString(R.string.nduc_org_account_code);
                }
                getLayoutDataHelper().addItem(generateSelectorModeItem(orgNameText));
            }
        }
        // A mode other than these two adds no input item, leaving only the progress bar, title,
        // selector and button.
        if (TextUtils.equals(mOrgAccountMode, "account_101")) {
            addAccount101Items();
        } else if (TextUtils.equals(mOrgAccountMode, "org_user_code")) {
            addOrgUserCodeItems();
        }
        getLayoutDataHelper().addItem(generateCompleteButtonItem());
        // The recycler view is initialized only after every item is in the list.
        initRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.nduc_reset_org_password);
    }

    /**
     * Tag 2 is the account input in both modes, because generateAccountInputItem always uses it.
     */
    private String getAccount() {
        return getLayoutDataHelper().getTextFromItemByTag(2);
    }

    private ItemProgressBar getItemProgress() {
        return (ItemProgressBar) getLayoutDataHelper().getItemByTag(3);
    }

    /**
     * Only org_user_code mode sends mOrgCode; account_101 sends an empty org code. The lookup runs
     * on an IO thread and its callbacks run on the main thread, so they may touch items and
     * fragments.
     */
    private void onComplete() {
        final String account = getAccount();
        final String orgCode;
        if (TextUtils.equals(mOrgAccountMode, "org_user_code")) {
            orgCode = mOrgCode;
        } else {
            orgCode = "";
        }
        RemoteDataHelper.getPublicInfoObservable(account, orgCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Defaults to the "job number not registered" message. For an SDK
                        // exception, its error code is mapped to a message, with that default as
                        // the fallback.
                        int resId = R.string.nduc_job_number_not_register;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            resId = UcErrorCodeUtil.getMessageId(errorCode, resId);
                        }
                        toast(resId);
                    }

                    @Override
                    public void onNext(User user) {
                        // The source value passed on is 3 for org_user_code and 4 for account_101.
                        // The organization name is read from the tag 4 selector only in
                        // org_user_code mode; otherwise it stays empty.
                        ItemProgressBar itemProgress = getItemProgress();
                        String orgName = "";
                        int source;
                        if (TextUtils.equals(mOrgAccountMode, "org_user_code")) {
                            source = 3;
                            orgName = getLayoutDataHelper().getTextFromItemByTag(4);
                        } else if (TextUtils.equals(mOrgAccountMode, "account_101")) {
                            source = 4;
                        } else {
                            throw new IllegalArgumentException();
                        }
                        // Mobile takes priority over email. A mobile status of 1 starts mobile
                        // verification; otherwise an email status of 1 starts email verification;
                        // otherwise the unbound dialog is shown. The next step is the current
                        // progress plus one, so step 1 of 3 moves to step 2 of 3.
                        if (user.getMobileStatus() == 1) {
                            SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(
                                    NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE, itemProgress.getProgress() + 1,
                                    itemProgress.getMaxProgress(), user.getOrgUserCode(), user.getOrgCode(),
                                    orgName, user.getMobileStatus(), user.getEmailStatus(),
                                    account, source);
                            switchFragment(fragment);
                        } else if (user.getEmailStatus() == 1) {
                            SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(
                                    NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL, itemProgress.getProgress() + 1,
                                    itemProgress.getMaxProgress(), user.getOrgUserCode(), user.getOrgCode(),
                                    orgName, user.getMobileStatus(), user.getEmailStatus(),
                                    account, source);
                            switchFragment(fragment);
                        } else {
                            showUnBoundDialog();
                        }
                    }
                });
    }

    /**
     * Without a configured hotline, the dialog offers only Cancel. With one, the message includes
     * the hotline, and the positive button opens the dialer with a tel: URI. ACTION_DIAL only
     * fills in the number; it does not place the call.
     */
    private void showUnBoundDialog() {
        final String hotLine = ConfigPropertyHelper.getConsumerHotline();
        DialogMldHandler.Builder builder = null;
        if (TextUtils.isEmpty(hotLine)) {
            builder = DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(R.string.nduc_unbound_authentication_mode_tip)
                    .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } else {
            String message = String.format(getResources()
                    .getString(R.string.nduc_reset_password_people_representations_tip), hotLine);
            builder = DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(message)
                    .withPositiveButton(R.string.nduc_reset_password_people_representations,
                            new DialogInterface.OnClickListener() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + hotLine);
                                        intent.setData(data);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // Any failure to start the dialer is logged as a warning
                                        // instead of propagating, so the tap simply has no effect.
                                        Logger.w(TAG, e.getMessage());
                                    }
                                }
                            }).withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
        showDialog(builder.build());
    }

    /**
     * The keyboard is hidden before the lookup starts. Enabling of this button is driven by the
     * data listeners on the input items.
     */
    private Item generateCompleteButtonItem() {
        ItemCompleteButton itemCompleteButton = new ItemCompleteButton(R.layout.nduc_item_complete_button,
                8, R.string.nduc_reset_job_number_password_next_step);
        itemCompleteButton.setOnItemClickListener(new Item.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                onComplete();
            }
        });
        return itemCompleteButton;
    }

    private void addAccount101Items() {
        getLayoutDataHelper().addItem(generateAccountInputItem(R.string.nduc_101_account_login_acount_input_hint));
    }

    /**
     * The organization selector is added before the account input, so the picked organization
     * appears above the code field.
     */
    private void addOrgUserCodeItems() {
        getLayoutDataHelper().addItem(generateSelectorOrgItem());
        getLayoutDataHelper().addItem(generateAccountInputItem(R.string.nduc_please_input_org_code));
    }

    /**
     * Tag 1 marks the mode selector. Tapping it opens the bottom sheet with both modes.
     */
    private Item generateSelectorModeItem(String text) {
        final ItemSelector itemSelector = new ItemSelector(text, "");
        itemSelector.setTag(1);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(Item item) {
                showOrgAccountModeDialog(itemSelector);
            }
        });
        return itemSelector;
    }

    /**
     * Each listener acts only when the chosen mode differs from the current one, so picking the
     * active mode keeps what the user typed. On a change, the label and mode are updated first.
     * Then the mode items from index 3 onward are replaced before the button, and the list is
     * refreshed.
     */
    private void showOrgAccountModeDialog(final ItemSelector item) {
        if (CollectionUtils.isEmpty(mOrgAccountModeItems)) {
            mOrgAccountModeItems = new ArrayList<>();
            final String orgUserCode = ResourceUtil.getString(R.string.nduc_org_account_code);
            OnBottomSheelDialogItemClickListener onItemOrgUserCodeSelectorListener = new OnBottomSheelDialogItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mOrgAccountMode, "org_user_code")) {
                        item.setText(orgUserCode);
                        mOrgAccountMode = "org_user_code";
                        // Index 3 is where mode items begin, after progress, title and selector.
                        // The selector exists whenever this dialog is reachable.
                        getLayoutDataHelper().subLayoutOfIndexWithLast(3);
                        getLayoutDataHelper().addItemBeforeLast(generateSelectorOrgItem());
                        getLayoutDataHelper().addItemBeforeLast(generateAccountInputItem(R.string.nduc_please_input_org_code));
                        refresh();
                    }
                }
            };
            mOrgAccountModeItems.add(Pair.create(orgUserCode, onItemOrgUserCodeSelectorListener));
            final String account101 = getResources().getString(R.string.nduc_org_account_101);
            OnBottomSheelDialogItemClickListener onItem101SelectorListener = new OnBottomSheelDialogItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mOrgAccountMode, "account_101")) {
                        item.setText(account101);
                        mOrgAccountMode = "account_101";
                        getLayoutDataHelper().subLayoutOfIndexWithLast(3);
                        getLayoutDataHelper().addItemBeforeLast(generateAccountInputItem(R.string.nduc_101_account_login_acount_input_hint));
                        refresh();
                    }
                }
            };
            mOrgAccountModeItems.add(Pair.create(account101, onItem101SelectorListener));
        }
        showBottomSheetDialog(mOrgAccountModeItems);
    }

    /**
     * Every account input gets tag 2. It counts as complete only when its text is non-empty, and
     * each change re-evaluates the next button.
     */
    private Item generateAccountInputItem(int hint) {
        final ItemEditText itemEditText = new ItemEditText(R.layout.nduc_item_text_input,
                2, "", ResourceUtil.getString(hint));
        itemEditText.setOnItemDataListener(new Item.OnItemDateListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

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
     * Tag 4 marks the organization selector, which counts as complete once its text is non-empty.
     * Resolution starts as soon as the item is created, including each time a mode switch
     * recreates it.
     */
    private Item generateSelectorOrgItem() {
        final ItemSelector itemSelector = new ItemSelector("", R.string.nduc_please_select_org);
        itemSelector.setTag(4);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(Item item) {
                // After a failed automatic resolution, a tap retries it. Otherwise the tap opens
                // the organization picker with request code 3.
                if (mGetOnlyRealOrgInfoError) {
                    initOrgName(itemSelector);
                } else {
                    startActivityForResult(3, NdUcChooseOrgActivity.class, null, new OnResultListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onResult(int requestCode, int resultCode, Bundle bundle) {
                            // Only an OK result with a bundle is used. A null "org" entry is
                            // logged and leaves the previous selection unchanged.
                            if (resultCode == Activity.RESULT_OK) {
                                if (bundle != null) {
                                    Org org = (Org) bundle.getSerializable("org");
                                    if (org == null) {
                                        Logger.w(TAG, "选择的Org为空，数据异常！");
                                    } else {
                                        mOrgCode = org.getOrgCode();
                                        itemSelector.setText(org.getOrgName());
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemSelector.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        initOrgName(itemSelector);
        return itemSelector;
    }

    /**
     * Three paths are possible. A configured single org code is fetched by "org_code". If no code
     * is configured and no check has run yet, the only real organization is fetched remotely. Once
     * a check has run, the cached GlobalConfigData.sOnlyRealOrg is used. In every path, the
     * selector becomes clickable whenever no organization was found.
     */
    private void initOrgName(final ItemSelector itemSelector) {
        String onlyOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(onlyOrgCode)) {
            if (!GlobalConfigData.sHasCheckedOnlyOrg) {
                // Not clickable while loading, so the user cannot pick an organization that the
                // result would then overwrite. It becomes clickable again on failure or when no
                // single organization is found.
                itemSelector.setClickable(false);
                RemoteDataHelper.getOnlyRealOrgInfosObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Org org) {
                                mGetOnlyRealOrgInfoError = false;
                                // A null result means there is no single organization, so the
                                // user picks one manually.
                                if (org != null) {
                                    resetByOnlyRealOrg(itemSelector, org);
                                } else {
                                    itemSelector.setClickable(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                mGetOnlyRealOrgInfoError = true;
                                itemSelector.setClickable(true);
                            }
                        });
            } else {
                // When a cached organization exists, it is applied directly and the selector stays
                // locked. Without one, the user picks manually.
                if (GlobalConfigData.sHasCheckedOnlyOrg && GlobalConfigData.sOnlyRealOrg != null) {
                    itemSelector.setClickable(false);
                    resetByOnlyRealOrg(itemSelector, GlobalConfigData.sOnlyRealOrg);
                } else {
                    itemSelector.setClickable(true);
                }
            }
        } else {
            // The selector is locked while the configured organization loads and stays locked
            // after a success. On failure it unlocks and sets the error flag, so the next tap
            // retries.
            itemSelector.setClickable(false);
            RemoteDataHelper.orgPublicInfoObservable("org_code", onlyOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Org org) {
                            mGetOnlyRealOrgInfoError = false;
                            resetByOnlyRealOrg(itemSelector, org);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            mGetOnlyRealOrgInfoError = true;
                            Logger.w(TAG, "获取组织信息失败，显示");
                            itemSelector.setClickable(true);
                        }
                    });
        }
    }

    /**
     * The next button is the last item by construction. It is enabled only when every item reports
     * its data as enabled.
     */
    private void setCompleteButtonEnableByAllDataEnable() {
        ItemCompleteButton itemCompleteButton = (ItemCompleteButton) getLayoutDataHelper().getLastItem();
        itemCompleteButton.setEnable(getLayoutDataHelper().isAllItemEnable());
    }

    /**
     * The displayed name and mOrgCode are set together, so the selector text always matches the
     * code that onComplete sends.
     */
    private void resetByOnlyRealOrg(ItemSelector itemSelector, Org org) {
        itemSelector.setText(org.getOrgName());
        mOrgCode = org.getOrgCode();
    }

    /**
     * Tag 3 is what getItemProgress looks up when computing the next step's progress.
     */
    private Item generateProgressBarItem(int maxProgress, int progress) {
        ItemProgressBar itemProgressBar = new ItemProgressBar(maxProgress, progress);
        itemProgressBar.setItemTag(3);
        return itemProgressBar;
    }


    private Item generateTitleItem(int title) {
        return new ItemTitleCommon(title);
    }
}
