/*
 * Base for settings test screens that subclasses fill by registering rows. addAction, addSwitch,
 * addEditText and addEditTextButton each append to parallel observable lists that the layout binds
 * by index. Button clicks come back through the fixed entry points func0 to func20, which look up
 * the action at the same index. A shared log string grows through the synchronized print methods,
 * and on clearing, every edit-text-button row is told to save its text.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class SettingCommonViewModel extends BaseViewModel {
    private static final String TAG           = SettingCommonViewModel.class.getSimpleName();
    static final         int    LAYOUT_ID     = R.layout.nduc_fragment_setting_common;

    /**
     * Index N holds the action for the button labelled by mNameList at N; addAction keeps both
     * lists the same length.
     */
    private List<Action0> buttonAction0List          = new ArrayList<>();
    private List<Action1> CheckedChangedAction1List  = new ArrayList<>();
    private ObservableArrayList<String>                 mNameList                = new ObservableArrayList<>();
    private ObservableArrayList<String>                 mSwitchTextList          = new ObservableArrayList<>();
    /**
     * mHintList and mEditTextList are paired by index, as are mSwitchTextList and
     * mSwitchCheckedAction1List.
     */
    private ObservableArrayList<String>                 mHintList       = new ObservableArrayList<>();
    private ObservableArrayList<Action1<Boolean>>       mSwitchCheckedAction1List   = new ObservableArrayList<>();
    private ObservableArrayList<ObservableField<String>> mEditTextList           = new ObservableArrayList<>();
    private ObservableArrayList<EditTextButtonModel>    mEditTextButtonModels    = new ObservableArrayList<>();
    /**
     * Starts visible; nothing in this class changes it.
     */
    private ObservableInt                               mLogVisibility           = new ObservableInt(View.VISIBLE);
    private ObservableField<String> mLog = new ObservableField<>("");

    protected void addEditText(String hint, ObservableField<String> text) {
        mHintList.add(hint);
        mEditTextList.add(text);
    }

    protected void addEditTextButton(String hint, ObservableField<String> text, Action0 action0) {
        // Each row gets its own model sharing this view model's MldController; setEditText at once
        // loads the cached text for the hint into text.
        EditTextButtonModel editTextButtonModel = new EditTextButtonModel(getMldController());
        editTextButtonModel.setEditText(hint, text);
        editTextButtonModel.setButtonAction(action0);
        mEditTextButtonModels.add(editTextButtonModel);
    }

    protected void addSwitch(String text, Action1<Boolean> checkedChangedAction1) {
        mSwitchTextList.add(text);
        mSwitchCheckedAction1List.add(checkedChangedAction1);
    }

    protected void addAction(String name, Action0 action0) {
        mNameList.add(name);
        buttonAction0List.add(action0);
    }

    /**
     * Puts the newline before the text, so the log never ends with one: from an empty log,
     * printlnLog of a gives a newline then a, and a following printLog of b gives a newline then
     * ab. synchronized keeps the read-then-set of mLog atomic among these three methods when they
     * are called from several threads.
     */
    protected synchronized void printlnLog(String log) {
        String newLog = mLog.get() + "\n" + log;
        mLog.set(newLog);
    }

    protected synchronized void printLog(String log) {
        String newLog = mLog.get() + log;
        mLog.set(newLog);
    }

    protected synchronized void clear() {
        mLog.set("");
    }

    // Each funcN runs the action registered by addAction at index N.
    public void func0() {
        // Throws IndexOutOfBoundsException if no action was registered; in general funcN needs at
        // least N+1 addAction calls.
        buttonAction0List.get(0).call();
    }

    public void func1() {
        buttonAction0List.get(1).call();
    }

    public void func2() {
        buttonAction0List.get(2).call();
    }

    public void func3() {
        buttonAction0List.get(3).call();
    }

    public void func4() {
        buttonAction0List.get(4).call();
    }

    public void func5() {
        buttonAction0List.get(5).call();
    }

    public void func6() {
        buttonAction0List.get(6).call();
    }

    public void func7() {
        buttonAction0List.get(7).call();
    }

    public void func8() {
        buttonAction0List.get(8).call();
    }

    public void func9() {
        buttonAction0List.get(9).call();
    }

    public void func10() {
        buttonAction0List.get(10).call();
    }

    public void func11() {
        buttonAction0List.get(11).call();
    }

    public void func12() {
        buttonAction0List.get(12).call();
    }

    public void func13() {
        buttonAction0List.get(13).call();
    }

    public void func14() {
        buttonAction0List.get(14).call();
    }

    public void func15() {
        buttonAction0List.get(15).call();
    }

    public void func16() {
        buttonAction0List.get(16).call();
    }

    public void func17() {
        buttonAction0List.get(17).call();
    }

    public void func18() {
        buttonAction0List.get(18).call();
    }

    public void func19() {
        buttonAction0List.get(19).call();
    }

    /**
     * Highest index the layout can reach; a twenty-second action registered by addAction has no
     * entry point.
     */
    public void func20() {
        buttonAction0List.get(20).call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this loop the rows' typed text would not be saved, since each
        // EditTextButtonModel writes to preferences only in its own onCleared.
        for (EditTextButtonModel editTextButtonModel : mEditTextButtonModels) {
            editTextButtonModel.onCleared();
        }
    }

    public ObservableField<String> getLog() {
        return mLog;
    }

    public ObservableArrayList<String> getNameList() {
        return mNameList;
    }

    public ObservableArrayList<String> getSwitchNameList() { return mSwitchTextList; }

    public ObservableArrayList<Action1<Boolean>> getSwitchCheckedAction1List() { return mSwitchCheckedAction1List; }

    public ObservableInt getLogVisibility() {
        return mLogVisibility;
    }

    public ObservableArrayList<String> getHintList() { return mHintList; }

    public ObservableArrayList<ObservableField<String>> getEditTextList() { return mEditTextList; }

    public ObservableArrayList<EditTextButtonModel> getEditTextButtonModels() {
        return mEditTextButtonModels;
    }
}
