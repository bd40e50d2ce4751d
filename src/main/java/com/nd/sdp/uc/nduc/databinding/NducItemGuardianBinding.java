/*
 * Binds a guardian row to an ItemGuardian object: two text views show its name and info, and a
 * radio button shows its checked flag. Clicks on the row and clicks on the button both call
 * onItemClick. The checked flag is two-way. Model changes reach the button through
 * executeBindings, and user toggles are written back into the same ObservableBoolean by an inverse
 * listener. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then consumes those bits to decide which views to update.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian;

public class NducItemGuardianBinding extends ViewDataBinding implements OnClickListener.Listener{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The two guidelines carry no binding expressions, so mapBindings locates them by view id into
    // slots 4 and 5 rather than by layout tag. For that reason their tags are left untouched in
    // the constructor.
    sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.guideline, 4);
    sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.guideline2, 5);
  }
  // views
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final Guideline guideline2;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  public final RadioButton radioButton;
  @NonNull
  public final TextView textView10;
  @NonNull
  public final TextView textView9;
  // variables
  @Nullable
  private ItemGuardian mBinding;
  // Inverse Binding Event Handlers
  private InverseBindingListener radioButtonandroidCheckedAttrChanged = new InverseBindingListener() {
      {
          if (Boolean.FALSE) {
              System.out.println(ImAppFix.class);
          }
      }

      // Runs when the radio button's checked state changes and copies isChecked into
      // binding.checked. It does nothing if either the item or its checked observable is null.
      @Override
      public void onChange() {
          // Inverse of binding.checked
          boolean bindingCheckedJavaLangObjectNull = false;
          // binding.checked
          ObservableBoolean bindingChecked = null;
          // binding
          ItemGuardian binding = mBinding;
          // binding.checked.set(((boolean) (callbackArg_0)))
          boolean bindingCheckedCallbackArg_0 = radioButton.isChecked();
          // binding != null
          boolean bindingJavaLangObjectNull = false;



          bindingJavaLangObjectNull = (binding) != (null);
          if (bindingJavaLangObjectNull) {




              // Setting the observable notifies onChangeBindingChecked, which marks 0x1 and leads
              // back to setChecked on the same button. ObservableBoolean.set and the adapter both
              // skip the update when the value already matches, so the round trip ends there.
              bindingChecked = binding.getChecked();

              bindingCheckedJavaLangObjectNull = (bindingChecked) != (null);
              if (bindingCheckedJavaLangObjectNull) {




                  bindingChecked.set(bindingCheckedCallbackArg_0);
              }
          }
      }
  };
  /**
   * Dirty bits: 0x1 means checked changed, 0x2 means the item was replaced, and 0x4 means a full
   * rebind. The -1 start marks everything dirty until invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener mCallback52;
  @Nullable
  private final View.OnClickListener mCallback51;
  
  public NducItemGuardianBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses one observable slot, 0, for binding.checked. mapBindings below fills six view slots.
    super(bindingComponent, root, 1);
    // Slots: 0 is the root ConstraintLayout, 1 the radio button, 2 textView9, 3 textView10, and 4
    // and 5 the guidelines.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.guideline = (Guideline) bindings[4];
    this.guideline2 = (Guideline) bindings[5];
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.radioButton = (RadioButton) bindings[1];
    this.radioButton.setTag(null);
    this.textView10 = (TextView) bindings[3];
    this.textView10.setTag(null);
    this.textView9 = (TextView) bindings[2];
    this.textView9.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 2);
    this.mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is inside both the 0x7 and 0x6 masks. A full rebind therefore refreshes both texts
        // and the checked state and also installs the listeners.
        mDirtyFlags = 0x4L;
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
    // 9 matches the id setBinding reports. Any other variable id is rejected with false.
    if (9 == variableId) {
      setBinding((ItemGuardian) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBinding(@Nullable ItemGuardian Binding) {
    this.mBinding = Binding;
    synchronized(this) {
      // 0x2 makes the next pass re-read name, info and checked from the new item. It also moves
      // the observer from the old checked observable to the new one.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Nullable
  public ItemGuardian getBinding() {
    return mBinding;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBindingChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBindingChecked(ObservableBoolean BindingChecked, int fieldId) {
    // Only id 0, the whole-value change reported by ObservableBoolean.set, is handled. It marks
    // 0x1, so only the checked state is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a change arriving mid-pass sets new bits
      // for another pass.
      mDirtyFlags = 0;
    }
    boolean bindingCheckedGet = false;
    java.lang.String bindingInfo = null;
    com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian binding = mBinding;
    android.databinding.ObservableBoolean bindingChecked = null;
    java.lang.String bindingName = null;

    if ((dirtyFlags & 0x7L) != 0) {


      // Name and info are plain values with no observer. They are re-read only when the item was
      // replaced or everything was invalidated, not when only checked changed (flags 0x1).
      if (((dirtyFlags & 0x6L) != 0)) {

          if (binding != null) {
              // read binding.info
              bindingInfo = binding.getInfo();
              // read binding.name
              bindingName = binding.getName();
          }
      }


      if (binding != null) {
        // read binding.checked
        bindingChecked = binding.getChecked();
      }
      // Re-registered on every pass through this block. A null item or a null checked observable
      // clears slot 0 and leaves the button unchecked.
      updateRegistration(0, bindingChecked);


      if (bindingChecked != null) {
        // read binding.checked.get()
        bindingCheckedGet = bindingChecked.get();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      this.mboundView0.setOnClickListener(mCallback51);
      this.radioButton.setOnClickListener(mCallback52);
      // Installed only on a full rebind, with no plain checked-change listener. Only the inverse
      // listener is attached, and it writes toggles back to the model.
      android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (CompoundButton.OnCheckedChangeListener)null, radioButtonandroidCheckedAttrChanged);
    }
    // Runs for any of the three bits. For a new item (flags 0x2), for example, this sets the
    // button from its checked value, and the texts below are refreshed too.
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, bindingCheckedGet);
    }
    // A null item leaves both strings null, which empties the two text views.
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      android.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, bindingInfo);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, bindingName);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both sources make the same call, so a tap on the row and a tap on the radio button have the
    // same effect. Each case reads mBinding once, so a concurrent setBinding cannot null it
    // between the check and the call.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;


        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




          binding.onItemClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;


        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




          binding.onItemClick();
        }
        break;
      }
    }
  }
  @NonNull
  public static NducItemGuardianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemGuardianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil into root, optionally attaching, and returns the binding
    // for that layout.
    return (NducItemGuardianBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_guardian, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NducItemGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemGuardianBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent, and validates the root tag through bind.
    return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_guardian, null, false), bindingComponent);
  }
  @NonNull
  public static NducItemGuardianBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemGuardianBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view without this layout's root tag, including one with a null tag, by raising a
    // RuntimeException.
    if (!"layout/nduc_item_guardian_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NducItemGuardianBinding(bindingComponent, view);
  }
}
