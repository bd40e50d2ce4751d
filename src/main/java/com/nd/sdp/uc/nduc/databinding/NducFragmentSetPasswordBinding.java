/*
 * Keeps the views of a set-password screen in step with a SetPasswordViewModel: one button, one
 * password field, one progress bar and five text views under a ConstraintLayout root. setVm and
 * invalidateAll raise bits in mDirtyFlags and ask for a rebind, and changes in the view model's
 * observables reach onFieldChange, which turns each one into its own bit. executeBindings later
 * takes a snapshot of the bits and clears them, then reads only the values that the set bits
 * cover, re-registers those observables and pushes the values into the views. Data also flows
 * back: edits in the password field are written into the view model's textString field, and a tap
 * on the button calls the view model's onComplete. All dirty-bit reads and writes are guarded by
 * synchronized(this).
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NducFragmentSetPasswordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to wire.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding keeps is found by its binding index rather than by an
     * id-only lookup table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The complete button: executeBindings sets its enabled state, text and click listener.
     */
    @NonNull
    public final android.widget.Button btnComplete;
    /**
     * The password field is bound both ways. Text flows in from vpPasswordInput.textString, and
     * edits flow back through etPasswordInputandroidTextAttrChanged.
     */
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etPasswordInput;
    /**
     * Root view at binding index 0. It is kept only so that its tag can be cleared.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvComposeTip;
    @NonNull
    public final android.widget.TextView tvLengthTip;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvSuccessiveTip;
    @NonNull
    public final android.widget.TextView tvTip;
    /**
     * Click listener built in the constructor with source id 1. Clicks come back to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Inverse listener that the 0x4000 pass in executeBindings attaches to etPasswordInput. It
     * copies what the user types back into the view model.
     */
    private android.databinding.InverseBindingListener etPasswordInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

        // Runs on each text change in the field. The new value is written into
        // vm.vpPasswordInput.textString. That set then notifies slot 3, which raises flag 0x8 and
        // schedules a forward rebind of the same text.
        @Override
        public void onChange() {
            // Reads the current text first, so the value written below is exactly what the field
            // shows at the moment of the change.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordInput);
            // localize variables for thread safety
            // vm.vpPasswordInput != null
            boolean vmVpPasswordInputJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel vm = mVm;
            // vm.vpPasswordInput.textString
            android.databinding.ObservableField<java.lang.String> vmVpPasswordInputTextString = null;
            // vm.vpPasswordInput.textString != null
            boolean vmVpPasswordInputJavaLangObjectNull_1 = false;
            // vm.vpPasswordInput
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpPasswordInput = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // Each link in vm → vpPasswordInput → textString is checked for null. A missing link
            // makes the edit get dropped quietly instead of throwing.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // The view model is read from mVm once, into a local, so a concurrent setVm cannot
                // swap it midway through this chain.
                vmVpPasswordInput = vm.getVpPasswordInput();

                vmVpPasswordInputJavaLangObjectNull = (vmVpPasswordInput) != (null);
                if (vmVpPasswordInputJavaLangObjectNull) {




                    vmVpPasswordInputTextString = vmVpPasswordInput.getTextString();
                    vmVpPasswordInputJavaLangObjectNull_1 = (vmVpPasswordInputTextString) != (null);
                    if (vmVpPasswordInputJavaLangObjectNull_1) {




                        // Writing here closes the two-way loop. When executeBindings pushes the
                        // same text back, TextViewBindingAdapter.setText leaves the field alone if
                        // the content is unchanged, so the cursor is not reset.
                        vmVpPasswordInputTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    @Nullable
    private com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel mVm;
    /**
     * Bit set of pending work; the trailing flag mapping names each bit. It starts at -1 (all
     * bits) so nothing is missed before the constructor's invalidateAll narrows it to 0x4000.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentSetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable slots, matching local field ids 0 to 12 in onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 13);
        // Gathers the nine bound views of the layout into an array indexed 0 to 8, one entry per
        // field assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnComplete = (android.widget.Button) bindings[8];
        // Each bound view's tag is cleared after lookup so the tag the layout used for binding
        // does not stay on the view.
        this.btnComplete.setTag(null);
        this.etPasswordInput = (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[4];
        this.etPasswordInput.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvComposeTip = (android.widget.TextView) bindings[6];
        this.tvComposeTip.setTag(null);
        this.tvLengthTip = (android.widget.TextView) bindings[5];
        this.tvLengthTip.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvSuccessiveTip = (android.widget.TextView) bindings[7];
        this.tvSuccessiveTip.setTag(null);
        this.tvTip = (android.widget.TextView) bindings[3];
        this.tvTip.setTag(null);
        // Tags the root with this binding so later lookups on the root view can find it.
        setRootTag(root);
        // listeners
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. It runs in executeBindings, not here, so setVm may still
        // be called before that first pass takes place.
        invalidateAll();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
    }

    /**
     * Sets the flags to 0x4000 alone (assignment, not OR). Every read mask in executeBindings
     * includes 0x4000, so a full pass re-reads everything and also re-installs the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // The cast throws ClassCastException if a different type is passed under id 50.
            setVm((com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model raises flag 0x2000, which every read mask includes. The next pass
     * therefore re-reads all values from the new model and moves all observable registrations onto
     * it. A null vm leaves the views at their default values: 0, false or null.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that property 50 changed before the rebind is requested.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpComposeTipDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeVmVpTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmVpSubtitleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpPasswordInputTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmVpCompleteText((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmVpSubtitleText((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmVpLengthTipDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeVmVpTipTextCharSequence((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 8 :
                return onChangeVmVpLengthTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmVpSuccessiveTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmVpSuccessiveTipDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 11 :
                return onChangeVmVpComposeTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmVpCompleteEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: fieldId 0 is the whole-value change reported by
     * set() on ObservableField, ObservableInt and ObservableBoolean. It raises that slot's bit and
     * returns true so a rebind is scheduled; any other fieldId is ignored.
     */
    private boolean onChangeVmVpComposeTipDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> VmVpComposeTipDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 sets bit 0x1, the compose tip drawable.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipVisibility(android.databinding.ObservableInt VmVpTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1 sets bit 0x2, the tip visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleVisibility(android.databinding.ObservableInt VmVpSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpPasswordInputTextString(android.databinding.ObservableField<java.lang.String> VmVpPasswordInputTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 3 sets bit 0x8. Typing in the password field lands here through the
                    // inverse listener.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpCompleteText(android.databinding.ObservableInt VmVpCompleteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4 sets bit 0x10. For example, set() on vpComplete.text leads only to
                    // btnComplete.setText in the next pass, because the masks 0x7010 and 0x6010
                    // match while 0x7000 does not.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleText(android.databinding.ObservableInt VmVpSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpLengthTipDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> VmVpLengthTipDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipTextCharSequence(android.databinding.ObservableField<java.lang.CharSequence> VmVpTipTextCharSequence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpLengthTipVisibility(android.databinding.ObservableInt VmVpLengthTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSuccessiveTipVisibility(android.databinding.ObservableInt VmVpSuccessiveTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSuccessiveTipDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> VmVpSuccessiveTipDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpComposeTipVisibility(android.databinding.ObservableInt VmVpComposeTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpCompleteEnabled(android.databinding.ObservableBoolean VmVpCompleteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 12 sets bit 0x1000. Only the enabled block (mask 0x7000) reacts, and it
                    // calls btnComplete.setEnabled.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen atomically, so a change that arrives while views are
        // updating raises a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null, and those defaults are what the views get when the
        // view model or a nested object is missing.
        int vmMaxProgress = 0;
        com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel vm = mVm;
        int vmVpCompleteTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpSubtitle = null;
        boolean vmVpCompleteEnabledGet = false;
        android.databinding.ObservableInt vmVpLengthTipVisibility = null;
        android.databinding.ObservableInt vmVpTipVisibility = null;
        android.databinding.ObservableInt vmVpSuccessiveTipVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpSuccessiveTip = null;
        java.lang.String vmVpPasswordInputTextStringGet = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmTextWatcherAdapter = null;
        int vmVpSuccessiveTipVisibilityGet = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vmVpLengthTipDrawable = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComposeTip = null;
        int vmVpSubtitleVisibilityGet = 0;
        int vmProgress = 0;
        android.databinding.ObservableInt vmVpComposeTipVisibility = null;
        android.graphics.drawable.Drawable vmVpSuccessiveTipDrawableGet = null;
        android.databinding.ObservableField<java.lang.CharSequence> vmVpTipTextCharSequence = null;
        int vmVpSubtitleTextGet = 0;
        java.lang.CharSequence vmVpTipTextCharSequenceGet = null;
        android.databinding.ObservableInt vmVpSubtitleVisibility = null;
        android.graphics.drawable.Drawable vmVpComposeTipDrawableGet = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpPasswordInput = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpLengthTip = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vmVpSuccessiveTipDrawable = null;
        int vmVpComposeTipVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> vmVpPasswordInputTextString = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        int vmVpLengthTipVisibilityGet = 0;
        android.graphics.drawable.Drawable vmVpLengthTipDrawableGet = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComplete = null;
        android.databinding.ObservableInt vmVpSubtitleText = null;
        int vmVpTipVisibilityGet = 0;
        android.databinding.ObservableInt vmVpCompleteText = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vmVpComposeTipDrawable = null;
        android.databinding.ObservableBoolean vmVpCompleteEnabled = null;
        int vmActionId = 0;

        // 0x7fff covers all 15 flags; with no bit set, nothing is read.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // 0x6008 means vm replaced, full invalidate or password text changed.
                if ((dirtyFlags & 0x6008L) != 0) {
                        if (vm != null) {
                            // read vm.vpPasswordInput
                            vmVpPasswordInput = vm.getVpPasswordInput();
                        }


                        if (vmVpPasswordInput != null) {
                            // read vm.vpPasswordInput.textString
                            vmVpPasswordInputTextString = vmVpPasswordInput.getTextString();
                        }
                        // Re-registers slot 3 on the current textString field. Passing null drops
                        // the old registration, so a replaced view model stops feeding changes in.
                        updateRegistration(3, vmVpPasswordInputTextString);


                        if (vmVpPasswordInputTextString != null) {
                            // read vm.vpPasswordInput.textString.get()
                            vmVpPasswordInputTextStringGet = vmVpPasswordInputTextString.get();
                        }
                }
                // The outer mask joins both inner masks (0x6200 and 0x6400), so vpSuccessiveTip is
                // fetched once and serves whichever of its two values is dirty.
                if ((dirtyFlags & 0x6600L) != 0) {
                        if (vm != null) {
                            // read vm.vpSuccessiveTip
                            vmVpSuccessiveTip = vm.getVpSuccessiveTip();
                        }


                        // The visibility value is re-read only when slot 9 fired or everything is
                        // being rebound.
                        if ((dirtyFlags & 0x6200L) != 0) {

                                if (vmVpSuccessiveTip != null) {
                                    // read vm.vpSuccessiveTip.visibility
                                    vmVpSuccessiveTipVisibility = vmVpSuccessiveTip.getVisibility();
                                }
                                updateRegistration(9, vmVpSuccessiveTipVisibility);


                                if (vmVpSuccessiveTipVisibility != null) {
                                    // read vm.vpSuccessiveTip.visibility.get()
                                    vmVpSuccessiveTipVisibilityGet = vmVpSuccessiveTipVisibility.get();
                                }
                        }
                        // Drawable of the successive tip, slot 10 (bit 0x400).
                        if ((dirtyFlags & 0x6400L) != 0) {

                                if (vmVpSuccessiveTip != null) {
                                    // read vm.vpSuccessiveTip.drawable
                                    vmVpSuccessiveTipDrawable = vmVpSuccessiveTip.getDrawable();
                                }
                                updateRegistration(10, vmVpSuccessiveTipDrawable);


                                if (vmVpSuccessiveTipDrawable != null) {
                                    // read vm.vpSuccessiveTip.drawable.get()
                                    vmVpSuccessiveTipDrawableGet = vmVpSuccessiveTipDrawable.get();
                                }
                        }
                }
                // The tip's container is fetched once for its visibility (0x6002) and its text
                // (0x6080).
                if ((dirtyFlags & 0x6082L) != 0) {
                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }


                        if ((dirtyFlags & 0x6002L) != 0) {

                                if (vmVpTip != null) {
                                    // read vm.vpTip.visibility
                                    vmVpTipVisibility = vmVpTip.getVisibility();
                                }
                                updateRegistration(1, vmVpTipVisibility);


                                if (vmVpTipVisibility != null) {
                                    // read vm.vpTip.visibility.get()
                                    vmVpTipVisibilityGet = vmVpTipVisibility.get();
                                }
                        }
                        // Text of the tip, slot 7 (bit 0x80).
                        if ((dirtyFlags & 0x6080L) != 0) {

                                if (vmVpTip != null) {
                                    // read vm.vpTip.textCharSequence
                                    vmVpTipTextCharSequence = vmVpTip.getTextCharSequence();
                                }
                                updateRegistration(7, vmVpTipTextCharSequence);


                                if (vmVpTipTextCharSequence != null) {
                                    // read vm.vpTip.textCharSequence.get()
                                    vmVpTipTextCharSequenceGet = vmVpTipTextCharSequence.get();
                                }
                        }
                }
                // The subtitle container is fetched once for its visibility (0x6004) and its text
                // resource (0x6020).
                if ((dirtyFlags & 0x6024L) != 0) {
                        if (vm != null) {
                            // read vm.vpSubtitle
                            vmVpSubtitle = vm.getVpSubtitle();
                        }


                        if ((dirtyFlags & 0x6004L) != 0) {

                                if (vmVpSubtitle != null) {
                                    // read vm.vpSubtitle.visibility
                                    vmVpSubtitleVisibility = vmVpSubtitle.getVisibility();
                                }
                                updateRegistration(2, vmVpSubtitleVisibility);


                                if (vmVpSubtitleVisibility != null) {
                                    // read vm.vpSubtitle.visibility.get()
                                    vmVpSubtitleVisibilityGet = vmVpSubtitleVisibility.get();
                                }
                        }
                        // The subtitle text is an ObservableInt, read below as an int and passed
                        // to setText as a string resource id.
                        if ((dirtyFlags & 0x6020L) != 0) {

                                if (vmVpSubtitle != null) {
                                    // read vm.vpSubtitle.text
                                    vmVpSubtitleText = vmVpSubtitle.getText();
                                }
                                updateRegistration(5, vmVpSubtitleText);


                                if (vmVpSubtitleText != null) {
                                    // read vm.vpSubtitle.text.get()
                                    vmVpSubtitleTextGet = vmVpSubtitleText.get();
                                }
                        }
                }
                // The compose tip container is fetched once for its drawable (0x6001) and its
                // visibility (0x6800).
                if ((dirtyFlags & 0x6801L) != 0) {
                        if (vm != null) {
                            // read vm.vpComposeTip
                            vmVpComposeTip = vm.getVpComposeTip();
                        }


                        if ((dirtyFlags & 0x6001L) != 0) {

                                if (vmVpComposeTip != null) {
                                    // read vm.vpComposeTip.drawable
                                    vmVpComposeTipDrawable = vmVpComposeTip.getDrawable();
                                }
                                updateRegistration(0, vmVpComposeTipDrawable);


                                if (vmVpComposeTipDrawable != null) {
                                    // read vm.vpComposeTip.drawable.get()
                                    vmVpComposeTipDrawableGet = vmVpComposeTipDrawable.get();
                                }
                        }
                        if ((dirtyFlags & 0x6800L) != 0) {

                                if (vmVpComposeTip != null) {
                                    // read vm.vpComposeTip.visibility
                                    vmVpComposeTipVisibility = vmVpComposeTip.getVisibility();
                                }
                                updateRegistration(11, vmVpComposeTipVisibility);


                                if (vmVpComposeTipVisibility != null) {
                                    // read vm.vpComposeTip.visibility.get()
                                    vmVpComposeTipVisibilityGet = vmVpComposeTipVisibility.get();
                                }
                        }
                }
                // No slot bit here: maxProgress, the text watcher adapter, actionId and progress
                // are plain getters, not observables. They are re-read only when vm is replaced or
                // everything is invalidated, so changing them alone does not update the views.
                if ((dirtyFlags & 0x6000L) != 0) {

                        if (vm != null) {
                            // read vm.maxProgress
                            vmMaxProgress = vm.getMaxProgress();
                            // read vm.textWatcherAdapter
                            vmTextWatcherAdapter = vm.getTextWatcherAdapter();
                            // read vm.actionId
                            vmActionId = vm.getActionId();
                            // read vm.progress
                            vmProgress = vm.getProgress();
                        }
                }
                // 0x7010 joins the text mask 0x6010 and the enabled mask 0x7000. 0x7000 includes
                // bit 0x1000 rather than a 0x2000/0x4000 pair with a low bit, which is why the
                // enabled value has its own wider mask.
                if ((dirtyFlags & 0x7010L) != 0) {
                        if (vm != null) {
                            // read vm.vpComplete
                            vmVpComplete = vm.getVpComplete();
                        }


                        if ((dirtyFlags & 0x6010L) != 0) {

                                if (vmVpComplete != null) {
                                    // read vm.vpComplete.text
                                    vmVpCompleteText = vmVpComplete.getText();
                                }
                                updateRegistration(4, vmVpCompleteText);


                                if (vmVpCompleteText != null) {
                                    // read vm.vpComplete.text.get()
                                    vmVpCompleteTextGet = vmVpCompleteText.get();
                                }
                        }
                        if ((dirtyFlags & 0x7000L) != 0) {

                                if (vmVpComplete != null) {
                                    // read vm.vpComplete.enabled
                                    vmVpCompleteEnabled = vmVpComplete.getEnabled();
                                }
                                // Slot 12 is registered for the enabled flag; its changes arrive
                                // in onChangeVmVpCompleteEnabled.
                                updateRegistration(12, vmVpCompleteEnabled);


                                if (vmVpCompleteEnabled != null) {
                                    // read vm.vpComplete.enabled.get()
                                    vmVpCompleteEnabledGet = vmVpCompleteEnabled.get();
                                }
                        }
                }
                // The length tip container is fetched once for its drawable (0x6040) and its
                // visibility (0x6100).
                if ((dirtyFlags & 0x6140L) != 0) {
                        if (vm != null) {
                            // read vm.vpLengthTip
                            vmVpLengthTip = vm.getVpLengthTip();
                        }


                        if ((dirtyFlags & 0x6040L) != 0) {

                                if (vmVpLengthTip != null) {
                                    // read vm.vpLengthTip.drawable
                                    vmVpLengthTipDrawable = vmVpLengthTip.getDrawable();
                                }
                                updateRegistration(6, vmVpLengthTipDrawable);


                                if (vmVpLengthTipDrawable != null) {
                                    // read vm.vpLengthTip.drawable.get()
                                    vmVpLengthTipDrawableGet = vmVpLengthTipDrawable.get();
                                }
                        }
                        if ((dirtyFlags & 0x6100L) != 0) {

                                if (vmVpLengthTip != null) {
                                    // read vm.vpLengthTip.visibility
                                    vmVpLengthTipVisibility = vmVpLengthTip.getVisibility();
                                }
                                updateRegistration(8, vmVpLengthTipVisibility);


                                if (vmVpLengthTipVisibility != null) {
                                    // read vm.vpLengthTip.visibility.get()
                                    vmVpLengthTipVisibilityGet = vmVpLengthTipVisibility.get();
                                }
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7000L) != 0) {

            // With no vm or vpComplete, the default false disables the button.
            this.btnComplete.setEnabled(vmVpCompleteEnabledGet);
        }
        // Only on a full invalidate: the click listener and the inverse text watcher are installed
        // once per invalidateAll, not on each value change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnComplete.setOnClickListener(mCallback18);
            // Only the after-change hook is set, and that is the inverse listener; the
            // before-change and on-change hooks are left null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // The int is a string resource id read from vpComplete.text.
            this.btnComplete.setText(vmVpCompleteTextGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // Pushes the model's text into the field. This is the forward half of the two-way
            // binding set up by the listener above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordInput, vmVpPasswordInputTextStringGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Adds the view model's watcher and editor action id to the field through the project
            // helper, so the field gets this extra behaviour next to the inverse listener.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPasswordInput, vmTextWatcherAdapter);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setActionId(this.etPasswordInput, vmActionId);
            // Max is set before progress so the progress value is applied against the new upper
            // bound.
            this.progressBar.setMax(vmMaxProgress);
            this.progressBar.setProgress(vmProgress);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Each tip label's leading drawable and visibility are updated under separate masks,
            // so a drawable change does not reset visibility and the reverse holds too.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvComposeTip, vmVpComposeTipDrawableGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.tvComposeTip.setVisibility(vmVpComposeTipVisibilityGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvLengthTip, vmVpLengthTipDrawableGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.tvLengthTip.setVisibility(vmVpLengthTipVisibilityGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Uses an int string resource id, like the button text.
            this.tvSubtitle.setText(vmVpSubtitleTextGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.tvSubtitle.setVisibility(vmVpSubtitleVisibilityGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvSuccessiveTip, vmVpSuccessiveTipDrawableGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.tvSuccessiveTip.setVisibility(vmVpSuccessiveTipVisibilityGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Unlike the subtitle, the tip text is a CharSequence, so it is set through the
            // adapter rather than by resource id.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmVpTipTextCharSequenceGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.tvTip.setVisibility(vmVpTipVisibilityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel vm = mVm;



        // sourceId is not checked, because mCallback18 with id 1 is the only click callback this
        // binding creates. A tap with no view model bound does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onComplete();
        }
    }
    /**
     * Inflates the set-password layout with the default binding component, optionally attaching it
     * to root.
     */
    @NonNull
    public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil so the layout's root tag is checked and this binding
     * type is created for it.
     */
    @NonNull
    public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducFragmentSetPasswordBinding>inflate(inflater, R.layout.nduc_fragment_set_password, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so layout params from a container are not applied.
     */
    @NonNull
    public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, then goes through bind so the tag check below still applies.
     */
    @NonNull
    public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_fragment_set_password, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSetPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view. The view's tag must name this layout's first variant; any
     * other tag, or none, throws instead of binding the wrong views.
     */
    @NonNull
    public static NducFragmentSetPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSetPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.vpComposeTip.drawable
        flag 1 (0x2L): vm.vpTip.visibility
        flag 2 (0x4L): vm.vpSubtitle.visibility
        flag 3 (0x8L): vm.vpPasswordInput.textString
        flag 4 (0x10L): vm.vpComplete.text
        flag 5 (0x20L): vm.vpSubtitle.text
        flag 6 (0x40L): vm.vpLengthTip.drawable
        flag 7 (0x80L): vm.vpTip.textCharSequence
        flag 8 (0x100L): vm.vpLengthTip.visibility
        flag 9 (0x200L): vm.vpSuccessiveTip.visibility
        flag 10 (0x400L): vm.vpSuccessiveTip.drawable
        flag 11 (0x800L): vm.vpComposeTip.visibility
        flag 12 (0x1000L): vm.vpComplete.enabled
        flag 13 (0x2000L): vm
        flag 14 (0x4000L): null
    flag mapping end*/
}
