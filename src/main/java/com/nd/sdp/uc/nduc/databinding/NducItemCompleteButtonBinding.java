/*
 * Binds a layout holding a single button to an ItemCompleteButton model. The button's enabled
 * state and text come from the model's CVP observables, and a click calls the model's onItemClick.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * button. The static inflate and bind methods build an instance from a view tagged for this
 * layout.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton;

public class NducItemCompleteButtonBinding extends ViewDataBinding implements OnClickListener.Listener{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final Button btnComplete;
  @NonNull
  private final FrameLayout mboundView0;
  @Nullable
  private ItemCompleteButton mModel;
  @Nullable
  private final View.OnClickListener mCallback20;
  /**
   * Dirty bits: 0x1 means CVP.enabled changed, 0x2 means CVP.text changed, 0x4 means the model was
   * replaced, and 0x8 means a full rebind. The -1 start marks everything dirty until the
   * constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;
  
  public NducItemCompleteButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observable slots used by updateRegistration: slot 0 for CVP.enabled
    // and slot 1 for CVP.text.
    super(bindingComponent, root, 2);
    // Slot 0 holds the root FrameLayout and slot 1 holds the button. Their tags are cleared
    // afterwards, and setRootTag then marks the root with this binding.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.btnComplete = (Button) bindings[1];
    this.btnComplete.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 is enough, because the 0xd and 0xe masks in executeBindings both
        // include it. A full rebind therefore recomputes every bound value and also installs the
        // click listener.
        mDirtyFlags = 0x8L;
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
    // 30 is the same id that setModel reports through notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable does not belong to this layout.
    if (30 == variableId) {
      setModel((ItemCompleteButton) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable ItemCompleteButton Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x4 makes the next executeBindings re-read CVP and both its observables from the new
      // model. The observers are re-registered, so the old model's observables stop triggering
      // rebinds.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Nullable
  public ItemCompleteButton getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelCVPEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelCVPText((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCVPEnabled(ObservableBoolean ModelCVPEnabled, int fieldId) {
    // Only field id 0, the whole-value change an ObservableBoolean reports from set, marks the
    // enabled bit. Other ids are ignored and return false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCVPText(ObservableInt ModelCVPText, int fieldId) {
    // Same rule as for enabled, but it marks 0x2, so only the button text is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock. Any change arriving while this method runs
      // then sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelCVPEnabledGet = false;
    int modelCVPTextGet = 0;
    com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton model = mModel;
    android.databinding.ObservableBoolean modelCVPEnabled = null;
    android.databinding.ObservableInt modelCVPText = null;
    com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;

    if ((dirtyFlags & 0xfL) != 0) {


      if (model != null) {
        // read model.CVP
        modelCVP = model.getCVP();
      }


      // 0xd is 0x1|0x4|0x8, so the enabled value is re-read when enabled itself changed, the model
      // was replaced, or everything was invalidated. A text-only change (0x2) skips this branch.
      if ((dirtyFlags & 0xdL) != 0) {

        if (modelCVP != null) {
          // read model.CVP.enabled
          modelCVPEnabled = modelCVP.getEnabled();
        }
        // When the model or CVP is missing, null is passed here, which drops the old observer, and
        // enabled then stays false.
        updateRegistration(0, modelCVPEnabled);


        if (modelCVPEnabled != null) {
          // read model.CVP.enabled.get()
          modelCVPEnabledGet = modelCVPEnabled.get();
        }
      }
      // 0xe is 0x2|0x4|0x8, the same pattern for text. For example, flags of 0x2 alone run this
      // branch and the setText below, but neither the enabled branch nor the listener setup.
      if ((dirtyFlags & 0xeL) != 0) {

        if (modelCVP != null) {
          // read model.CVP.text
          modelCVPText = modelCVP.getText();
        }
        updateRegistration(1, modelCVPText);


        if (modelCVPText != null) {
          // read model.CVP.text.get()
          modelCVPTextGet = modelCVPText.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      this.btnComplete.setEnabled(modelCVPEnabledGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // api target 1

      this.btnComplete.setOnClickListener(mCallback20);
    }
    // setText(int) treats the value as a string resource id, so the ObservableInt carries a
    // resource id rather than literal text.
    if ((dirtyFlags & 0xeL) != 0) {
      // api target 1

      this.btnComplete.setText(modelCVPTextGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton model = mModel;
    // model != null
    boolean modelJavaLangObjectNull = false;


    // mModel is read once into a local, so a concurrent setModel cannot null it between the check
    // and the call. A click with no model does nothing.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {




      model.onItemClick();
    }
  }
  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil, which inflates the layout into root, optionally attaches it,
    // and returns the binding for that layout.
    return (NducItemCompleteButtonBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_complete_button, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then validates the root tag in bind.
    return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_complete_button, null, false), bindingComponent);
  }
  @NonNull
  public static NducItemCompleteButtonBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemCompleteButtonBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root view carrying this layout's tag is accepted. Any other view, including one with
    // a null tag, raises a RuntimeException.
    if (!"layout/nduc_item_complete_button_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NducItemCompleteButtonBinding(bindingComponent, view);
  }
}
