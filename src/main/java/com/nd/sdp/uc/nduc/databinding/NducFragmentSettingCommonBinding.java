package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel;

import java.lang.reflect.Method;
import java.util.List;

import rx.functions.Action1;

/**
 * Binding of layout nduc_fragment_setting_common, the user center's test settings page. Variable
 * "binding" (id 9) is the page's SettingCommonViewModel; for it the binding adds, into
 * llContent, one edit text per hint, one switch per switch name and one button per action name
 * (button i calls funcI()), and shows the log in tvLog.
 */
public class NducFragmentSettingCommonBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvLog;

    @Nullable
    private SettingCommonViewModel mBinding;
    @Nullable
    private SettingCommonViewModel mBuiltFor;

    private long mDirtyFlags = -1L;

    private final Observable.OnPropertyChangedCallback mLogCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (NducFragmentSettingCommonBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    public NducFragmentSettingCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.tvLog = (TextView) bindings[2];
        this.tvLog.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 9 is the id of the "binding" variable
        if (9 == variableId) {
            setBinding((SettingCommonViewModel) variable);
            return true;
        }
        return false;
    }

    public void setBinding(@Nullable SettingCommonViewModel binding) {
        if (mBinding != null) {
            mBinding.getLog().removeOnPropertyChangedCallback(mLogCallback);
            mBinding.getLogVisibility().removeOnPropertyChangedCallback(mLogCallback);
        }
        this.mBinding = binding;
        if (binding != null) {
            binding.getLog().addOnPropertyChangedCallback(mLogCallback);
            binding.getLogVisibility().addOnPropertyChangedCallback(mLogCallback);
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public SettingCommonViewModel getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final SettingCommonViewModel vm = mBinding;
        if (vm == null) {
            tvLog.setText(null);
            return;
        }
        if (mBuiltFor != vm) {
            mBuiltFor = vm;
            buildControls(vm);
        }
        tvLog.setText(vm.getLog().get());
        tvLog.setVisibility(vm.getLogVisibility().get());
    }

    private void buildControls(final SettingCommonViewModel vm) {
        llContent.removeAllViews();
        List<String> hints = vm.getHintList();
        List<ObservableField<String>> texts = vm.getEditTextList();
        for (int i = 0; i < hints.size() && i < texts.size(); i++) {
            final ObservableField<String> text = texts.get(i);
            EditText editText = new EditText(llContent.getContext());
            editText.setHint(hints.get(i));
            editText.setText(text.get());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    text.set(s.toString());
                }
            });
            llContent.addView(editText);
        }
        List<String> switchNames = vm.getSwitchNameList();
        List<Action1<Boolean>> switchActions = vm.getSwitchCheckedAction1List();
        for (int i = 0; i < switchNames.size() && i < switchActions.size(); i++) {
            final Action1<Boolean> action = switchActions.get(i);
            Switch sw = new Switch(llContent.getContext());
            sw.setText(switchNames.get(i));
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    action.call(isChecked);
                }
            });
            llContent.addView(sw);
        }
        List<String> names = vm.getNameList();
        for (int i = 0; i < names.size() && i <= 20; i++) {
            final int index = i;
            Button button = new Button(llContent.getContext());
            button.setText(names.get(i));
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Method method = SettingCommonViewModel.class.getMethod("func" + index);
                        method.invoke(vm);
                    } catch (Exception e) {
                        tvLog.append("\n" + e);
                    }
                }
            });
            llContent.addView(button);
        }
    }

    @NonNull
    public static NducFragmentSettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<NducFragmentSettingCommonBinding>inflate(inflater, R.layout.nduc_fragment_setting_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentSettingCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentSettingCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_fragment_setting_common_0".equals(view.getTag())) {
            return new NducFragmentSettingCommonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
