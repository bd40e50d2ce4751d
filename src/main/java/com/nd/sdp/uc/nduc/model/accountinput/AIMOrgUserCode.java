/*
 * Builds an account-input module that pairs an organization chooser (the switch item) with a text
 * field for the user's code, and keeps the chosen org's id, code and name for callers to read. On
 * construction the org is resolved from one of three sources: a configured single org code fetched
 * remotely, the first saved org record, or the only-real-org lookup or its cached global result.
 * Chooser results, remote answers and the Action1 from getOrgRecordAction1 all overwrite the same
 * three fields, and most of them also publish an OrgRecord to an observable field. After a failed
 * lookup, the switch retries the lookup instead of opening the chooser.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 组织ID+用户名输入框
 */

public class AIMOrgUserCode extends AccountInputModule {
    private static final String TAG = AIMOrgUserCode.class.getSimpleName();

    /**
     * Pending remote lookups, both released in onCleared.
     */
    private Subscription mGetOnlyRealOrgInfosSubscription;
    private Subscription mGetOrgPublicInfoSubscription;

    /**
     * Listeners supplied through the Builder; any of them may be null.
     */
    private Params mParams;
    /**
     * The selected org, 0 and null until a resolution path or a chooser result fills these in.
     */
    private long mOrgId;
    private String mOrgCode;
    private String mOrgName;
    /**
     * Set when a remote org lookup fails, which makes onSwitch call initSwitchItem again instead
     * of opening the chooser; the next successful answer clears it.
     */
    private boolean mGetOnlyRealOrgInfoError;
    /**
     * Carries the latest org record for listeners; addNewOrgRecord makes repeated values still
     * notify.
     */
    private ObservableField<OrgRecord> mOrgRecordObservable = new ObservableField<>();

    private AIMOrgUserCode(Params params) {
        super(params.mldController);
        mParams = params;

        // initSwitchItem runs from here, so a remote lookup may still be in flight when build()
        // returns, and its callbacks write the org fields later on the main thread.
        setSwitchItemVisibility(View.VISIBLE);
        setSwitchItemHint(R.string.nduc_please_select_org);
        initSwitchItem();
        setAccountItemHintId(R.string.nduc_please_input_org_code);
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Picks the org source in priority order: a configured only-org code beats saved records, and
     * saved records beat the only-real-org lookup. The switch is disabled while a fetch runs or
     * when the org is fixed, and enabled whenever the user may or must choose one.
     */
    private void initSwitchItem(){
        String onlyOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(onlyOrgCode)) {
            // The first saved record becomes the default, e.g. records [A, B] preselect A, and the
            // edit affordance is shown because a choice already exists.
            List<OrgRecord> orgRecords = PreferencesConfig.getInstance(getContext()).getOrgRecords();
            if (!CollectionUtils.isEmpty(orgRecords)) {
                OrgRecord orgRecord = orgRecords.get(0);
                setSwitchItemTextString(orgRecord.getOrgName());
                mOrgId = orgRecord.getOrgId();
                mOrgCode = orgRecord.getOrgCode();
                mOrgName = orgRecord.getOrgName();
                setSwitchItemEnable(true);
                setSwitchItemEditVisibility(View.VISIBLE);
            } else {
                // When the global flag says the check was already made, the cached sOnlyRealOrg is
                // read instead of querying again.
                if(!GlobalConfigData.sHasCheckedOnlyOrg){
                    setSwitchItemEnable(false);
                    mGetOnlyRealOrgInfosSubscription = RemoteDataHelper.getOnlyRealOrgInfosObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Org>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Enabling the switch on failure lets a tap on it retry
                                    // through onSwitch.
                                    e.printStackTrace();
                                    setSwitchItemEnable(true);
                                    mGetOnlyRealOrgInfoError = true;
                                }

                                @Override
                                public void onNext(Org org) {
                                    mGetOnlyRealOrgInfoError = false;
                                    // A null org means no org is configured, so the user must pick
                                    // one; a real org leaves the switch disabled, which fixes the
                                    // selection.
                                    if (org == null) {
                                        //没有组织配置
                                        setSwitchItemEnable(true);
                                    } else {
                                        mOrgId = org.getOrgId();
                                        mOrgName = org.getOrgName();
                                        mOrgCode = org.getOrgCode();
                                        setSwitchItemTextString(mOrgName);

                                        addNewOrgRecord(new OrgRecord(mOrgId, mOrgName, mOrgCode));
                                    }
                                }
                            });
                }else{
                    if(GlobalConfigData.sOnlyRealOrg != null){
                        setSwitchItemEnable(false);
                        mOrgId = GlobalConfigData.sOnlyRealOrg.getOrgId();
                        mOrgName = GlobalConfigData.sOnlyRealOrg.getOrgName();
                        mOrgCode = GlobalConfigData.sOnlyRealOrg.getOrgCode();
                        setSwitchItemTextString(mOrgName);
                    } else {
                        //没有组织配置
                        setSwitchItemEnable(true);
                    }
                }
            }
        } else {
            // Disabled until the fetch answers; any earlier lookup is unsubscribed before the new
            // subscription replaces it, since a retry from onSwitch comes back through here.
            setSwitchItemEnable(false);
            CommonUtils.unsubscribe(mGetOrgPublicInfoSubscription);
            mGetOrgPublicInfoSubscription = RemoteDataHelper.orgPublicInfoObservable("org_code", onlyOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            // Success clears the error flag and records the org but leaves the
                            // switch disabled, because configuration fixes the org.
                            mGetOnlyRealOrgInfoError = false;
                            mOrgId = org.getOrgId();
                            mOrgName = org.getOrgName();
                            mOrgCode = org.getOrgCode();
                            setSwitchItemTextString(mOrgName);
                            addNewOrgRecord(new OrgRecord(mOrgId, mOrgName, mOrgCode));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the switch is enabled, so tapping it runs initSwitchItem
                            // again.
                            mGetOnlyRealOrgInfoError = true;
                            Logger.w(TAG, "获取组织信息失败，显示");
                            setSwitchItemEnable(true);
                        }
                    });
        }
    }


    @Override
    public void onSwitch() {
        // After a failed lookup the switch acts as a retry; otherwise it opens the org chooser
        // with request code 3, which onResult matches.
        if (mGetOnlyRealOrgInfoError) {
            initSwitchItem();
        }else{
            startActivityForResult(3, NdUcChooseOrgActivity.class, null, this);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only a successful chooser result that carries extras is handled; a cancelled result
        // keeps the current org.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen org arrives as a Serializable under the key "org".
            Org org = (Org) data.getSerializable("org");
            if (org == null) {
                Logger.w(TAG, "选择的Org为空，数据异常！");
                return;
            }

            mOrgCode = org.getOrgCode();
            mOrgName = org.getOrgName();
            mOrgId = org.getOrgId();
            OrgRecord orgRecord = new OrgRecord(mOrgId, mOrgName, mOrgCode);
            addNewOrgRecord(orgRecord);

            // Reveals the edit affordance once the user has chosen an org, in case the initial
            // path left it hidden.
            if (getVpSwitchItemEdit().getVisibility().get() != View.VISIBLE) {
                setSwitchItemEditVisibility(View.VISIBLE);
            }
            setSwitchItemTextString(mOrgName);
        }
    }

    /**
     * These getters return whatever source wrote last, and null or 0 before any source has
     * answered.
     */
    public String getOrgCode() {
        return mOrgCode;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    @Override
    protected void onSwitchTextChanged(Editable s) {
        if (mParams.onOrgSelectItemTextChangeListener != null) {
            mParams.onOrgSelectItemTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mParams.onAccountTextChangeListener != null) {
            mParams.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mParams.onFocusChangeListener != null) {
            mParams.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    /**
     * Listeners also receive the intermediate null value and have to skip it.
     */
    private void addNewOrgRecord(OrgRecord orgRecord){
        //ObservableField set 2次相同的值时，不会通知onPropertyChange监听器
        mOrgRecordObservable.set(null);
        mOrgRecordObservable.set(orgRecord);
    }

    @Override
    public ObservableField<OrgRecord> getOrgRecord() {
        return mOrgRecordObservable;
    }

    @Override
    public Action1<OrgRecord> getOrgRecordAction1() {
        return new Action1<OrgRecord>() {
            @Override
            public void call(OrgRecord orgRecord) {
                onOrgRecordSelected(orgRecord);
            }
        };
    }

    /**
     * orgRecord must be non-null, as it is dereferenced directly.
     */
    private void onOrgRecordSelected(OrgRecord orgRecord){
        mOrgName = orgRecord.getOrgName();
        mOrgId = orgRecord.getOrgId();
        mOrgCode = orgRecord.getOrgCode();
    }

    /**
     * Stops the only-real-org lookup when the module is cleared. The lookup made from a configured
     * org code is cancelled here as well.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        CommonUtils.unsubscribe(mGetOnlyRealOrgInfosSubscription);
        CommonUtils.unsubscribe(mGetOrgPublicInfoSubscription);
    }

    /**
     * Use create(controller), then any of the optional listener setters, then build(); each
     * build() passes along the same Params instance.
     */
    public static class Builder {
        private Params mParams;

        private Builder(MldController mldController) {
            mParams = new Params();
            mParams.mldController = mldController;
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter onAccountTextChangeListener) {
            mParams.onAccountTextChangeListener = onAccountTextChangeListener;
            return this;
        }


        public Builder setOnOrgSelectItemTextChangeListener(TextWatcherAdapter
                                                                     onOrgSelectItemTextChangeListener) {
            mParams.onOrgSelectItemTextChangeListener = onOrgSelectItemTextChangeListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mParams.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public AIMOrgUserCode build() {
            return new AIMOrgUserCode(mParams);
        }
    }

    /**
     * Holds the builder's values; listeners left unset stay null and the forwarding methods skip
     * them.
     */
    private static class Params {
        private MldController mldController;
        private TextWatcherAdapter onAccountTextChangeListener;
        private TextWatcherAdapter onOrgSelectItemTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;

        private Params() {
        }
    }
}
