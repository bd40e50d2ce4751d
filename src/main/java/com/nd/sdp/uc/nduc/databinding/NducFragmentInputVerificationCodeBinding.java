/*
 * Binds the verification-code input screen to an InputVerificationCodeViewModel, so view model
 * state reaches the edit field, progress bar, subtitle, tip, email-missing tip and resend label,
 * and edits and taps go back to the view model. setVm or a change in a watched observable sets
 * bits in mDirtyFlags and schedules a rebind. executeBindings later copies and clears those bits
 * and updates only the views whose masks intersect them. Seven view-model observables are
 * re-registered in slots 0 to 6 during those passes, so onFieldChange can map a change back to its
 * bit. Taps arrive through _internalCallbackOnClick by source id, and edits in etInput are written
 * into vm.vpInput.textString by the inverse text listener.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;

/**
 * Serves as the shared click target: each OnClickListener built in the constructor forwards taps
 * here with its own source id.
 */
public class NducFragmentInputVerificationCodeBinding extends ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings fills the seven-slot array only from views tagged in
     * the layout, with no included layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ClearEditText etInput;
    /**
     * Root of the layout at slot 0, held privately; setRootTag in the constructor ties it to this
     * binding.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvEmailTip;
    @NonNull
    public final TextView tvResendVerificationCode;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTip;
    // variables
    @Nullable
    private InputVerificationCodeViewModel mVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback35;
    /**
     * Source ids 2 and 1; executeBindings attaches mCallback35 to tvEmailTip and mCallback34 to
     * tvResendVerificationCode.
     */
    @Nullable
    private final View.OnClickListener mCallback34;
    // dirty flags: all bits set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root already inflated from the tagged layout; bind checks the root tag before
     * calling here.
     */
    public NducFragmentInputVerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the number of observable slots, matching local field ids 0 to 6 handled
        // in onFieldChange.
        super(bindingComponent, root, 7);
        // Array slots follow the layout tags: 0 root, 1 progress bar, 2 subtitle, 3 tip, 4 input,
        // 5 resend label, 6 email tip.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etInput = (ClearEditText) bindings[4];
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.etInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvEmailTip = (TextView) bindings[6];
        this.tvEmailTip.setTag(null);
        this.tvResendVerificationCode = (TextView) bindings[5];
        this.tvResendVerificationCode.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvTip = (TextView) bindings[3];
        this.tvTip.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 2);
        // The numbers passed here are the source ids that _internalCallbackOnClick switches on.
        mCallback34 = new OnClickListener(this, 1);
        // Queues the first full bind; views get their values on the later executeBindings pass,
        // not inside this constructor.
        invalidateAll();
if (Boolean.FALSE) {
System.out.println(ImAppFix.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x100, a bit included in every view update mask in
                // executeBindings, so one pass refreshes all views and also attaches the listeners
                // guarded by the 0x100 check.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still queued, including the all-ones start value before
            // the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is handled, routed to setVm; any other id returns false so the caller can
        // tell the variable does not belong to this layout.
        if (50 == variableId) {
            setVm((InputVerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every view-model read mask in executeBindings, so a new view model, or
     * null, refreshes every view derived from it and re-registers all seven observables.
     */
    public void setVm(@Nullable InputVerificationCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding under the same id 50 that setVariable accepts, then
        // queues the pass.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public InputVerificationCodeViewModel getVm() {
        return mVm;
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration, and returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 tip visibility 0x1, 1 input text 0x2, 2 subtitle visibility 0x4, 3 email
        // tip visibility 0x8, 4 subtitle text 0x10, 5 tip text 0x20, 6 leftTime 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpTipVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVpInputTextString((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmVpSubtitleVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpEmailMissingTipVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmVpSubtitleText((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmVpTipTextCharSequence((ObservableField<CharSequence>) object, fieldId);
            case 6 :
                return onChangeVmLeftTime((ObservableLong) object, fieldId);
        }
        // Unknown slots report no change and schedule nothing.
        return false;
    }
    private boolean onChangeVmVpTipVisibility(ObservableInt VmVpTipVisibility, int fieldId) {
        // fieldId 0 is the all-properties id; any other property id is ignored and returns false
        // without marking the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpInputTextString(ObservableField<String> VmVpInputTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleVisibility(ObservableInt VmVpSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpEmailMissingTipVisibility(ObservableInt VmVpEmailMissingTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleText(ObservableInt VmVpSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipTextCharSequence(ObservableField<CharSequence> VmVpTipTextCharSequence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the resend label's text, color and clickability together.
     */
    private boolean onChangeVmLeftTime(ObservableLong VmLeftTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes arriving during this pass set fresh
        // bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmVpEmailMissingTipVisibility = 0;
        ObservableInt vmVpEmailMissingTipVisibilityObservableInt = null;
        CommonViewParams vmVpTip = null;
        int vmVpSubtitleVisibility = 0;
        ObservableInt vmVpSubtitleVisibilityObservableInt = null;
        boolean vmLeftTimeGreaterThanEqualLong0 = false;
        boolean vmLeftTimeGtZeroBooleanFalseBooleanTrue = false;
        ObservableInt vmVpTipVisibilityObservableInt = null;
        ObservableField<CharSequence> vmVpTipTextCharSequenceObservableFieldJavaLangCharSequence = null;
        long vmLeftTime = 0;
        ObservableField<String> vmVpInputTextStringObservableFieldJavaLangString = null;
        CharSequence vmVpTipTextCharSequence = null;
        ObservableLong vmLeftTimeObservableLong = null;
        CommonViewParams vmVpInput = null;
        int vmVpTipVisibility = 0;
        String vmVpInputTextStringGet = null;
        TextWatcherAdapter vmInputTextWatcher = null;
        CommonViewParams vmVpEmailMissingTip = null;
        // mVm is read once so the whole pass works on one view model even if setVm runs meanwhile.
        InputVerificationCodeViewModel vm = mVm;
        CommonViewParams vpSubtitle = null;
        int vmMaxProgress = 0;
        ObservableInt vmVpSubtitleTextObservableInt = null;
        int vmLeftTimeGtZeroTip1Color = 0;
        int vmProgress = 0;
        int vmVpSubtitleText = 0;
        String vmLeftTimeGtZeroTip3Text = null;
        String vmLeftTimeGtZeroTip2Text = null;

        // 0x1ff covers the nine state bits; when none is set, the reads below are skipped and only
        // the derived-bit checks run, all false.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x188 means email tip visibility changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (vm != null) {
                        // read vm.vpEmailMissingTip
                        vmVpEmailMissingTip = vm.getVpEmailMissingTip();
                    }


                    // A null view model or params leaves the visibility at 0, which is
                    // View.VISIBLE.
                    if (vmVpEmailMissingTip != null) {
                        // read vm.vpEmailMissingTip.visibility
                        vmVpEmailMissingTipVisibilityObservableInt = vmVpEmailMissingTip.getVisibility();
                    }
                    // Registering a null observable at slot 3 drops the previous registration, so
                    // an old view model's observable stops marking this binding dirty.
                    updateRegistration(3, vmVpEmailMissingTipVisibilityObservableInt);


                    if (vmVpEmailMissingTipVisibilityObservableInt != null) {
                        // read vm.vpEmailMissingTip.visibility.get()
                        vmVpEmailMissingTipVisibility = vmVpEmailMissingTipVisibilityObservableInt.get();
                    }
            }
            // vpTip is read once and shared by tip visibility under 0x181 and tip text under
            // 0x1a0.
            if ((dirtyFlags & 0x1a1L) != 0) {


                    if (vm != null) {
                        // read vm.vpTip
                        vmVpTip = vm.getVpTip();
                    }

                    if ((dirtyFlags & 0x181L) != 0) {

                            if (vmVpTip != null) {
                                // read vm.vpTip.visibility
                                vmVpTipVisibilityObservableInt = vmVpTip.getVisibility();
                            }
                        updateRegistration(0, vmVpTipVisibilityObservableInt);


                            if (vmVpTipVisibilityObservableInt != null) {
                                // read vm.vpTip.visibility.get()
                                vmVpTipVisibility = vmVpTipVisibilityObservableInt.get();
                            }
                    }
                    if ((dirtyFlags & 0x1a0L) != 0) {

                            if (vmVpTip != null) {
                                // read vm.vpTip.textCharSequence
                                vmVpTipTextCharSequenceObservableFieldJavaLangCharSequence = vmVpTip.getTextCharSequence();
                            }
                        updateRegistration(5, vmVpTipTextCharSequenceObservableFieldJavaLangCharSequence);


                            if (vmVpTipTextCharSequenceObservableFieldJavaLangCharSequence != null) {
                                // read vm.vpTip.textCharSequence.get()
                                vmVpTipTextCharSequence = vmVpTipTextCharSequenceObservableFieldJavaLangCharSequence.get();
                            }
                    }
            }
            // vpSubtitle is shared the same way: visibility under 0x184, text resource id under
            // 0x190.
            if ((dirtyFlags & 0x194L) != 0) {


                    if (vm != null) {
                        // read vm.vpSubtitle
                        vpSubtitle = vm.getVpSubtitle();
                    }

                    if ((dirtyFlags & 0x184L) != 0) {

                            if (vpSubtitle != null) {
                                // read vm.vpSubtitle.visibility
                                vmVpSubtitleVisibilityObservableInt = vpSubtitle.getVisibility();
                            }
                        updateRegistration(2, vmVpSubtitleVisibilityObservableInt);


                            if (vmVpSubtitleVisibilityObservableInt != null) {
                                // read vm.vpSubtitle.visibility.get()
                                vmVpSubtitleVisibility = vmVpSubtitleVisibilityObservableInt.get();
                            }
                    }
                    if ((dirtyFlags & 0x190L) != 0) {

                            if (vpSubtitle != null) {
                                // read vm.vpSubtitle.text
                                vmVpSubtitleTextObservableInt = vpSubtitle.getText();
                            }
                        updateRegistration(4, vmVpSubtitleTextObservableInt);


                            if (vmVpSubtitleTextObservableInt != null) {
                                // read vm.vpSubtitle.text.get()
                                vmVpSubtitleText = vmVpSubtitleTextObservableInt.get();
                            }
                    }
            }
            // These three values are plain getters, not observables, so they refresh only when the
            // view model is set or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {


                    if (vm != null) {
                        // read vm.maxProgress
                        vmMaxProgress = vm.getMaxProgress();
                        // read vm.inputTextWatcher
                        vmInputTextWatcher = vm.getInputTextWatcher();
                        // read vm.progress
                        vmProgress = vm.getProgress();
                    }
            }
            // 0x1c0 is a leftTime change, a new view model, or a full invalidate; one reading
            // feeds the label text, color and clickability.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (vm != null) {
                        // read vm.leftTime
                        vmLeftTimeObservableLong = vm.getLeftTime();
                    }
                    updateRegistration(6, vmLeftTimeObservableLong);


                    if (vmLeftTimeObservableLong != null) {
                        // read vm.leftTime.get()
                        vmLeftTime = vmLeftTimeObservableLong.get();
                    }


                        // read (vm.leftTime >= 0L)
                        vmLeftTimeGreaterThanEqualLong0 = (vmLeftTime) >= (0L);
                    // Records the branch only in the local copy: a non-negative leftTime sets
                    // 0x400, 0x1000 and 0x4000, a negative one sets 0x200, 0x800 and 0x2000; of
                    // these only 0x1000 is read later, to gate the countdown text.
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(vmLeftTimeGreaterThanEqualLong0) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        } else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read (vm.leftTime >= 0L) ? false : true
                    vmLeftTimeGtZeroBooleanFalseBooleanTrue = ((vmLeftTimeGreaterThanEqualLong0)) ? (false) : (true);

                    // read (vm.leftTime >= 0L) ? @color/skin_nd_uc_text_gray : @color/skin_nd_uc_text_blue
                    vmLeftTimeGtZeroTip1Color = ((vmLeftTimeGreaterThanEqualLong0)) ? (getColorFromResource(tvResendVerificationCode, R.color.skin_nd_uc_text_gray)) : (getColorFromResource(tvResendVerificationCode, R.color.skin_nd_uc_text_blue));
            }
            // Input text comes from vm.vpInput.textString, registered at slot 1; without a view
            // model the text stays null.
            if ((dirtyFlags & 0x182L) != 0) {


                    if (vm != null) {
                        // read vm.vpInput
                        vmVpInput = vm.getVpInput();
                    }


                    if (vmVpInput != null) {
                        // read vm.vpInput.textString
                        vmVpInputTextStringObservableFieldJavaLangString = vmVpInput.getTextString();
                    }
                    updateRegistration(1, vmVpInputTextStringObservableFieldJavaLangString);


                    if (vmVpInputTextStringObservableFieldJavaLangString != null) {
                        // read vm.vpInput.textString.get()
                        vmVpInputTextStringGet = vmVpInputTextStringObservableFieldJavaLangString.get();
                    }
            }
        }
        // 0x1000 is set only when leftTime is non-negative in this pass, so the countdown string
        // is formatted only when it will be shown; with leftTime 30, nduc_count_down is formatted
        // with Long 30.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read String.format(@string/nduc_count_down, vm.leftTime.get())
                vmLeftTimeGtZeroTip2Text = String.format(tvResendVerificationCode.getResources().getString(R.string.nduc_count_down), Long.valueOf(vmLeftTime));
        }
        // Picks the label text: leftTime 30 or 0 gives the countdown text, leftTime -1 gives the
        // nduc_reget_code string.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // read vm.leftTime.get() >= 0L ? countDown : regetCode
                vmLeftTimeGtZeroTip3Text = vmLeftTimeGreaterThanEqualLong0 ? vmLeftTimeGtZeroTip2Text : tvResendVerificationCode.getResources().getString(R.string.nduc_reget_code);
        }

        // TextViewBindingAdapter.setText leaves etInput alone when the text is unchanged, so text
        // written back by the inverse listener does not replace what the user is typing.
        if ((dirtyFlags & 0x182L) != 0) {

                TextViewBindingAdapter.setText(this.etInput, vmVpInputTextStringGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // Hands the view model's watcher to DataBindingHelper for etInput whenever the
                // view model is set or everything is invalidated.
                DataBindingHelper.addTextWatcher(this.etInput, vmInputTextWatcher);
                this.progressBar.setMax(vmMaxProgress);
                this.progressBar.setProgress(vmProgress);
        }
        // 0x100 comes only from invalidateAll or the initial all-ones flags, so the inverse text
        // listener and email tip click listener are attached on full passes only, not on each
        // state change.
        if ((dirtyFlags & 0x100L) != 0) {

                // Only the attribute-changed slot is filled, so each text change in etInput calls
                // etInputandroidTextAttrChanged and nothing else.
                TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
                this.tvEmailTip.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                this.tvEmailTip.setVisibility(vmVpEmailMissingTipVisibility);
        }
        // With leftTime 30 the label shows the countdown in gray and setOnClick makes it
        // non-clickable; with leftTime -1 it shows the re-get text in blue and tapping calls
        // vm.onResend.
        if ((dirtyFlags & 0x1c0L) != 0) {

                TextViewBindingAdapter.setText(this.tvResendVerificationCode, vmLeftTimeGtZeroTip3Text);
                this.tvResendVerificationCode.setTextColor(vmLeftTimeGtZeroTip1Color);
                ViewBindingAdapter.setOnClick(this.tvResendVerificationCode, mCallback34, vmLeftTimeGtZeroBooleanFalseBooleanTrue);
        }
        // vmVpSubtitleText is a string resource id read from vm.vpSubtitle.text, passed to the int
        // overload of setText.
        if ((dirtyFlags & 0x190L) != 0) {

                this.tvSubtitle.setText(vmVpSubtitleText);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                this.tvSubtitle.setVisibility(vmVpSubtitleVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                TextViewBindingAdapter.setText(this.tvTip, vmVpTipTextCharSequence);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.tvTip.setVisibility(vmVpTipVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        InputVerificationCodeViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once per tap; with no view model the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // Source id 2 is the email tip listener and 1 the resend label listener, as numbered
            // in the constructor.
            switch(sourceId) {
                case 2: {
                    vm.onEmailMissing();
                    break;
                }
                case 1: {
                    vm.onResend();
                    break;
                }
            }

        }
    }

    /**
     * Inflation entry points; the overloads without a component use DataBindingUtil's default
     * component.
     */
    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentInputVerificationCodeBinding>inflate(inflater, R.layout.nduc_fragment_input_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root tag check in bind applies to this
        // path.
        return bind(inflater.inflate(R.layout.nduc_fragment_input_verification_code, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/nduc_fragment_input_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentInputVerificationCodeBinding(bindingComponent, view);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        // Runs on each text change in etInput and copies the view's current text into
        // vm.vpInput.textString.
        @Override
        public void onChange() {
            // Inverse of vm.vpInput.textString
            //         is vm.vpInput.textString.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
                // vm.vpInput.textString
                ObservableField<String> vmVpInputTextString = null;
                // vm
                InputVerificationCodeViewModel vm = mVm;
                // vm.vpInput
                CommonViewParams vmVpInput = null;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.vpInput != null
                boolean vmVpInputJavaLangObjectNull = false;
                // vmVpInputTextString != null
                boolean vmVpInputTextStringJavaLangObjectNull = false;
                // callbackArg_0
                String callbackArg0 = null;



                callbackArg0 = TextViewBindingAdapter.getTextString(etInput);

                // Each link of vm, vpInput and textString is null-checked; if any is null the edit
                // is not stored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmVpInput = vm.getVpInput();

                    // vm.vpInput != null
                    vmVpInputJavaLangObjectNull = (vmVpInput) != (null);
                    if (vmVpInputJavaLangObjectNull) {


                        vmVpInputTextString = vmVpInput.getTextString();

                        // vm.vpInput.textString != null
                        vmVpInputTextStringJavaLangObjectNull = (vmVpInputTextString) != (null);
                        if (vmVpInputTextStringJavaLangObjectNull) {




                            // Setting the field fires slot 1 and marks bit 0x2, so the next pass
                            // calls setText with the same text, which the adapter skips.
                            vmVpInputTextString.set(callbackArg0);
                        }
                    }
                }
        }
    };
}
