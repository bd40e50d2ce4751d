/*
 * Binds a verification-code input row to a SendVerificationCodeModule: an EditText and a "get
 * code" TextView inside a ConstraintLayout. Observable fields of the model report changes through
 * onFieldChange, which sets bits in mDirtyFlags. executeBindings later reads and clears those bits
 * and refreshes only the affected views. Text typed into the EditText flows back into the model
 * through the inverse listener, and clicks on the TextView call the model's sendCode. The static
 * inflate and bind methods all end in the constructor, which schedules a full first bind; after
 * that, setModel triggers rebinds.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;

/**
 * Implements OnClickListener.Listener so the click listener created in the constructor forwards
 * taps on tvGetCode to _internalCallbackOnClick.
 */
public class NducIncludeVerifyCodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are captured by id alone; every bound view comes from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final EditText etCodeInput;
    /**
     * Root of the layout; only its visibility is bound, from model.visibility.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvGetCode;
    // variables
    @Nullable
    private SendVerificationCodeModule mModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Pushes the current text of etCodeInput into model.vpCodeInput.textString on each text
     * change. A null model, vpCodeInput or textString drops the edit silently. The write fires the
     * observable registered in slot 2, which marks flag 0x4 and leads to a setText on the next
     * pass.
     */
    private InverseBindingListener etCodeInputAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of model.vpCodeInput.getTextString()
            @Nullable String codeInputAndroidTextAttrGet = TextViewBindingAdapter.getTextString(etCodeInput);
            // model
            SendVerificationCodeModule model = mModel;
            if (model != null) {
                // model.vpCodeInput
                CommonViewParams modelVpCodeInput = model.getVpCodeInput();
                if (modelVpCodeInput != null) {
                    // model.vpCodeInput.getTextString()
                    ObservableField<String> modelVpCodeInputTextString = modelVpCodeInput.getTextString();
                    if (modelVpCodeInputTextString != null) {
                        modelVpCodeInputTextString.set(codeInputAndroidTextAttrGet);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeVerifyCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the first argument of each updateRegistration call.
        super(bindingComponent, root, 4);
        // Collects the 3 tagged views into an array indexed 0 root, 1 EditText, 2 TextView; the
        // setTag(null) calls then remove the binding tags from the captured views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etCodeInput = (EditText) bindings[1];
        this.etCodeInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetCode = (TextView) bindings[2];
        this.tvGetCode.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Schedules the first bind with flag 0x20, which sets up every view value, the text
        // listener and the click listener.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough, because every mask tested in
            // executeBindings includes 0x20, so earlier bits add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x20 the constructor leaves until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, the same id setModel announces. Any other id returns
        // false to tell the caller it was not handled. The cast throws ClassCastException if the
        // object is not a SendVerificationCodeModule.
        if (30 == variableId) {
            setModel((SendVerificationCodeModule) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SendVerificationCodeModule Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every mask of executeBindings except the 0x20-only block. A new model
            // therefore refreshes all bound values and re-registers observers, but does not
            // reinstall the EditText listener or the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public SendVerificationCodeModule getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration: 0 requestFocus, 1 leftTime,
        // 2 textString, 3 visibility. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVpCodeInputRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelLeftTime((ObservableLong) object, fieldId);
            case 2 :
                return onChangeModelVpCodeInputTextString((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVpCodeInputRequestFocus(ObservableBoolean ModelVpCodeInputRequestFocus, int fieldId) {
        // Only fieldId 0, the whole-value change these observables send, marks the flag; any other
        // id returns false and causes no rebind. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLeftTime(ObservableLong ModelLeftTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVpCodeInputTextString(ObservableField<String> ModelVpCodeInputTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibility(ObservableInt ModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so changes arriving while views are being
        // updated set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.vpCodeInput.requestFocus
        boolean modelVpCodeInputRequestFocusGet = false;
        ObservableBoolean modelVpCodeInputRequestFocus = null;
        // model.codeInputTextWatcher
        TextWatcherAdapter modelCodeInputTextWatcher = null;
        // model.leftTime
        long modelLeftTimeGet = 0L;
        // model.leftTime > 0L ? R.color.skin_nd_uc_text_gray : R.color.skin_nd_uc_text_blue
        int modelLeftTimeGt0R_color_skin_nd_uc_text_grayR_color_skin_nd_uc_text_blue = 0;
        // model.leftTime > 0L ? String.format(...) : R.string.nduc_get_code
        String modelLeftTimeText = null;
        // String.format(tvGetCode.getResources().getString(R.string.nduc_count_down), model.leftTime)
        String modelLeftTimeTvGetCodeAndroidGetResourcesGetStringNducCountDownModelLeftTimeJavaLangObjectModelLeftTime = null;
        ObservableLong modelLeftTime = null;
        // model.leftTime > 0L
        boolean modelLeftTimeGt0 = false;
        // model.vpCodeInput.textString
        ObservableField<String> modelVpCodeInputTextString = null;
        // model.vpCodeInput
        CommonViewParams modelVpCodeInput = null;
        // model
        SendVerificationCodeModule model = mModel;
        // model.visibility
        ObservableInt modelVisibility = null;
        int modelVisibilityGet = 0;
        String modelVpCodeInputTextStringGet = null;

        // flags: 0x1 requestFocus, 0x2 leftTime, 0x4 textString, 0x8 visibility, 0x10 model, 0x20 full rebind
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (model != null) {
                    modelCodeInputTextWatcher = model.getCodeInputTextWatcher();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    modelLeftTime = model.getLeftTime();
                }
                // Re-registers slot 1 on the current leftTime observable; passing null, as with a
                // null model, drops the old registration.
                updateRegistration(1, modelLeftTime);
                if (modelLeftTime != null) {
                    modelLeftTimeGet = modelLeftTime.get();
                }
                // A null model or null leftTime leaves the value at 0, which counts as no
                // countdown.
                modelLeftTimeGt0 = modelLeftTimeGet > 0L;
                if ((dirtyFlags & 0x32L) != 0) {
                    // For example, leftTime 5 sets 0x80 and 0x200, so the count-down string is
                    // formatted with 5 below. With leftTime 0, bits 0x40 and 0x100 are set instead
                    // and the get-code string is used. These bits live only in the local copy,
                    // never in mDirtyFlags.
                    if (modelLeftTimeGt0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Gray while counting down, blue once leftTime is 0 or below.
                modelLeftTimeGt0R_color_skin_nd_uc_text_grayR_color_skin_nd_uc_text_blue = modelLeftTimeGt0
                        ? getColorFromResource(tvGetCode, R.color.skin_nd_uc_text_gray)
                        : getColorFromResource(tvGetCode, R.color.skin_nd_uc_text_blue);
            }
            // vpCodeInput is fetched once and shared by the focus branch (0x1) and the text branch
            // (0x4).
            if ((dirtyFlags & 0x35L) != 0) {
                if (model != null) {
                    modelVpCodeInput = model.getVpCodeInput();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (modelVpCodeInput != null) {
                        modelVpCodeInputRequestFocus = modelVpCodeInput.getRequestFocus();
                    }
                    // Slot 0 observes requestFocus; a null vpCodeInput unregisters it and leaves
                    // focus false.
                    updateRegistration(0, modelVpCodeInputRequestFocus);
                    if (modelVpCodeInputRequestFocus != null) {
                        modelVpCodeInputRequestFocusGet = modelVpCodeInputRequestFocus.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (modelVpCodeInput != null) {
                        modelVpCodeInputTextString = modelVpCodeInput.getTextString();
                    }
                    updateRegistration(2, modelVpCodeInputTextString);
                    if (modelVpCodeInputTextString != null) {
                        modelVpCodeInputTextStringGet = modelVpCodeInputTextString.get();
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    modelVisibility = model.getVisibility();
                }
                // Slot 3; a null model or null field leaves visibility 0, which equals
                // View.VISIBLE.
                updateRegistration(3, modelVisibility);
                if (modelVisibility != null) {
                    modelVisibilityGet = modelVisibility.get();
                }
            }
        }
        // Set only when leftTime was above 0 in this pass, so the string is formatted only while
        // counting down.
        if ((dirtyFlags & 0x200L) != 0) {
                modelLeftTimeTvGetCodeAndroidGetResourcesGetStringNducCountDownModelLeftTimeJavaLangObjectModelLeftTime = String.format(tvGetCode.getResources().getString(R.string.nduc_count_down), modelLeftTimeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // For example, leftTime 5 gives the nduc_count_down resource formatted with 5,
                // while leftTime 0 gives the plain nduc_get_code string.
                modelLeftTimeText = modelLeftTimeGt0 ? modelLeftTimeTvGetCodeAndroidGetResourcesGetStringNducCountDownModelLeftTimeJavaLangObjectModelLeftTime : tvGetCode.getResources().getString(R.string.nduc_get_code);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // Pushes the model's text into the EditText, the opposite direction of the
                // etCodeInputAttrChanged write-back.
                TextViewBindingAdapter.setText(this.etCodeInput, modelVpCodeInputTextStringGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Runs whenever the model is replaced or on a full bind, passing the model's
                // TextWatcherAdapter, which is null when there is no model.
                DataBindingHelper.addTextWatcher(this.etCodeInput, modelCodeInputTextWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Uses the DataBindingHelper from the base package by full name, since the simple
                // name already refers to the imported com.nd.sdp.uc.nduc.helper one.
                com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etCodeInput, modelVpCodeInputRequestFocusGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed only on a full bind; the inverse listener reads mModel at each change, so
            // a later setModel needs no reinstall.
            TextViewBindingAdapter.setTextWatcher(this.etCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeInputAttrChanged);
            this.tvGetCode.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.mboundView0.setVisibility(modelVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // Text and color are set together under one mask, so the label and its color
                // always reflect the same leftTime reading.
                TextViewBindingAdapter.setText(this.tvGetCode, modelLeftTimeText);
                this.tvGetCode.setTextColor(modelLeftTimeGt0R_color_skin_nd_uc_text_grayR_color_skin_nd_uc_text_blue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SendVerificationCodeModule model = mModel;

        // sourceId is not checked because only callback id 1 exists; a click with no model set
        // does nothing.
        if (model != null) {
            model.sendCode();
        }
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and returns the binding
        // created for it.
        return DataBindingUtil.<NducIncludeVerifyCodeBinding>inflate(inflater, R.layout.nduc_include_verify_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.nduc_include_verify_code, null, false), bindingComponent);
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeVerifyCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's binding tag. A view from another layout fails
        // here, as does a root already bound once, because the constructor cleared its tag.
        if (!"layout/nduc_include_verify_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeVerifyCodeBinding(bindingComponent, view);
    }
}
