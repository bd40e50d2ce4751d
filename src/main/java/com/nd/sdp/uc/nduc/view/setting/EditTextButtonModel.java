/*
 * Backs one settings row that pairs a hinted text field with a button, and keeps the typed text
 * from one use to the next. setEditText loads the text last saved under the hint and reveals the
 * row; onCleared writes the current text back under the same hint, so the hint serves as the
 * preferences key.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.PreferencesUtils;

import rx.functions.Action0;

public class EditTextButtonModel extends BaseModel {
    private ObservableField<String> mInputTextObservable = new ObservableField<>();
    private ObservableField<String> mInputHintObservable = new ObservableField<>();
    /**
     * Starts GONE so the row stays hidden until setEditText has filled it.
     */
    private ObservableInt           mVisibility          = new ObservableInt(View.GONE);
    private Action0 mButtonAction;

    public EditTextButtonModel(MldController mldController) {
        super(mldController);
    }

    public void setEditText(String hint, ObservableField<String> text) {
        String cacheText = PreferencesUtils.getString(getContext(), hint);

        mInputHintObservable.set(hint);
        // Adopts the caller's field, so the cached value set next also replaces whatever the
        // caller had put in it.
        mInputTextObservable = text;
        mInputTextObservable.set(cacheText);

        mVisibility.set(View.VISIBLE);
    }

    public void setButtonAction(Action0 buttonAction) {
        this.mButtonAction = buttonAction;
    }

    public String getInputText() {
        return mInputTextObservable.get();
    }

    public ObservableField<String> getInputTextObservable() {
        return mInputTextObservable;
    }

    public ObservableInt getVisibilityObservable() {
        return mVisibility;
    }

    public ObservableField<String> getInputHintObservable() {
        return mInputHintObservable;
    }

    /**
     * setButtonAction must have run first, otherwise mButtonAction is null here.
     */
    public void onClick() {
        mButtonAction.call();
    }

    @Override
    public void onCleared() {
        PreferencesUtils.putString(getContext(), mInputHintObservable.get(), mInputTextObservable.get());
    }
}
