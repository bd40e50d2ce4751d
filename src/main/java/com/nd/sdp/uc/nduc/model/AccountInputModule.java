/*
 * Base model for an account input form. It owns four view-parameter holders that the layout binds
 * to: the switch item, the switch edit item, the account item and the mobile-region item.
 * Subclasses change the form only through the protected setters, which write into those holders'
 * observable fields. The text watchers and focus listener returned by the getters pass events to
 * protected hook methods that do nothing here, and subclasses override them to react. getOrgRecord
 * and getOrgRecordAction1 return null in this class, so callers must allow for that unless a
 * subclass provides values.
 */
package com.nd.sdp.uc.nduc.model;

import android.databinding.ObservableField;
import android.text.Editable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;

import rx.functions.Action1;

/**
 * 输入账号模块
 */
public abstract class AccountInputModule extends BaseModel {

    private static final String TAG = AccountInputModule.class.getSimpleName();

    private CommonViewParams mVpSwitchItem = new CommonViewParams();

    private CommonViewParams mVpSwitchItemEdit = new CommonViewParams();

    private CommonViewParams mVpAccountItem = new CommonViewParams();

    private CommonViewParams mVpMobileRegionItem = new CommonViewParams();

    /**
     * Passes every account text change to onAccountTextChanged, so subclasses override the hook
     * instead of replacing the watcher; the getter returns this same instance each time.
     */
    private TextWatcherAdapter mAccountTextWatcher = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable text) {
            AccountInputModule.this.onAccountTextChanged(text);
        }
    };

    /**
     * Passes switch-field edits to onSwitchTextChanged.
     */
    private TextWatcherAdapter mSwitchTextWatcher = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable text) {
            AccountInputModule.this.onSwitchTextChanged(text);
        }
    };

    /**
     * Passes the account item's focus state to onAccountItemFocusChanged; the View argument is not
     * forwarded.
     */
    private View.OnFocusChangeListener mOnAccountItemFocusChangeListener = new View.OnFocusChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            AccountInputModule.this.onAccountItemFocusChanged(hasFocus);
        }
    };

    public AccountInputModule(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Empty by default; subclasses that show a switch control override this to react to it.
     */
    public void onSwitch() {
    }

    public void onSelectMobileRegion() {
    }

    protected void onSwitchTextChanged(Editable text) {
    }

    protected void onAccountTextChanged(Editable text) {
    }

    protected void onAccountItemFocusChanged(boolean hasFocus) {
    }

    /**
     * Reads the mobile-region switch from configuration; subclasses can override it to force the
     * region item on or off.
     */
    protected boolean openMobileRegion() {
        return ConfigPropertyHelper.openMobileRegion();
    }

    protected void setMobileRegionItemVisibility(int state) {
        mVpMobileRegionItem.getVisibility().set(state);
    }

    protected void setMobileRegionItemTextString(String textString) {
        mVpMobileRegionItem.getTextString().set(textString);
    }

    protected void setAccountItemTextString(String textString) {
        mVpAccountItem.getTextString().set(textString);
    }

    protected void setAccountItemInputType(int inputType) {
        mVpAccountItem.getInputType().set(inputType);
    }

    protected void setAccountItemHintId(int hintId) {
        mVpAccountItem.getHint().set(hintId);
    }

    /**
     * Writes the opposite value first so that the final write is always a change. An observable
     * that only notifies when its value changes then still fires. Example: the flag is already
     * true and true is requested; it goes to false, then true, giving the binding a fresh focus
     * request.
     */
    protected void setAccountItemFocus(boolean requestFocus) {
        mVpAccountItem.getRequestFocus().set(!requestFocus);
        mVpAccountItem.getRequestFocus().set(requestFocus);
    }

    protected void setSwitchItemVisibility(int visibility) {
        mVpSwitchItem.getVisibility().set(visibility);
    }

    protected void setSwitchItemEditVisibility(int visibility) {
        mVpSwitchItemEdit.getVisibility().set(visibility);
    }

    protected void setSwitchItemEnable(boolean enable) {
        mVpSwitchItem.getEnabled().set(enable);
    }

    protected void setSwitchItemTextString(String textString) {
        mVpSwitchItem.getTextString().set(textString);
    }

    protected void setSwitchItemHint(int textId) {
        mVpSwitchItem.getHint().set(textId);
    }

    /**
     * Returns whatever text the account holder's observable currently holds.
     */
    public String getAccount() {
        return mVpAccountItem.getTextString().get();
    }

    /**
     * No organisation record in the base class; subclasses that support one override this.
     */
    public ObservableField<OrgRecord> getOrgRecord() {
        return null;
    }

    public Action1<OrgRecord> getOrgRecordAction1() {
        return null;
    }

    /**
     * Public entry point for other classes; it always requests focus, never clears it.
     */
    public void requestAccountItemFocus() {
        setAccountItemFocus(true);
    }

    public CommonViewParams getVpSwitchItem() {
        return mVpSwitchItem;
    }

    public CommonViewParams getVpSwitchItemEdit() {
        return mVpSwitchItemEdit;
    }

    public CommonViewParams getVpAccountItem() {
        return mVpAccountItem;
    }

    public CommonViewParams getVpMobileRegionItem() {
        return mVpMobileRegionItem;
    }

    public TextWatcherAdapter getSwitchTextWatcher() {
        return mSwitchTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return mAccountTextWatcher;
    }

    public View.OnFocusChangeListener getOnAccountItemFocusChangeListener() {
        return mOnAccountItemFocusChangeListener;
    }

    public String getEmailSuffix() {
        return "11111";
    }
}
