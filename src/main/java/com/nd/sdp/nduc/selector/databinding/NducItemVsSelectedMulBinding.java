/*
 * Binds one multi-select picker panel to an ItemVsSelectedMul model: a search box, a
 * selected-count label and confirm button, a collapsible selected-list header with arrow icon, a
 * shadow cover, and an included list layout behind a ViewStub. Model changes come in through
 * setBinding or through six observable slots routed by onFieldChange, and each one sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose mask matches. Clicks on five views come back
 * through _internalCallbackOnClick and are forwarded to model methods.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;

@SuppressWarnings({ "unchecked", "deprecation" })
public class NducItemVsSelectedMulBinding extends ViewDataBinding implements OnClickListener.Listener{

  // No included layouts are listed here, so the ViewStub at index 6 is wrapped by hand in the
  // constructor.
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their slots in the array built by mapBindings, for views that carry no
  // binding expression and so are found by id rather than by tag.
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.include, 6);
    sViewsWithIds.put(R.id.view, 11);
    sViewsWithIds.put(R.id.textView5, 12);
    sViewsWithIds.put(R.id.guideline, 13);
    sViewsWithIds.put(R.id.view2, 14);
    sViewsWithIds.put(R.id.textView2, 15);
  }

  // views
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.Button button8;

  @NonNull
  public final android.support.constraint.ConstraintLayout clSelectedTitle;

  @NonNull
  public final android.widget.FrameLayout cover;

  @NonNull
  public final android.support.constraint.Guideline guideline;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final ViewStubProxy include;

  // The five click callbacks carry source ids 4, 5, 2, 3 and 1, and _internalCallbackOnClick uses
  // those ids to tell which view was clicked.
  @Nullable
  private final View.OnClickListener mCallback15;

  @Nullable
  private final View.OnClickListener mCallback16;

  @Nullable
  private final View.OnClickListener mCallback13;

  @Nullable
  private final View.OnClickListener mCallback14;

  @Nullable
  private final View.OnClickListener mCallback12;

  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView4;

  @NonNull
  public final android.support.v7.widget.SearchView sv;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView textView6;

  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.view.View view2;
  // variables
  @Nullable
  private ItemVsSelectedMul mBinding;
  // Bit layout: 0x1 isSearching, 0x2 list visibility, 0x4 selected count, 0x8 close-search flag,
  // 0x10 and 0x20 the two isShowingSelectedList slots, 0x40 the model variable, and 0x80 a full
  // rebind. Starting at -1 keeps every bit set, so hasPendingBindings reports true until the first
  // pass runs.
  private long mDirtyFlags = -1L;

  public NducItemVsSelectedMulBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange and the
    // registration indices used in executeBindings.
    super(bindingComponent, root, 6);
    // Builds a 16-entry array from the layout's tagged views and the ids above, so each index
    // below names one view. Indices 6, 11, 12, 13, 14 and 15 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.button = (android.widget.Button) bindings[9];
    // Each tag is cleared once its view has been picked up. The stub and the views found only by
    // id keep theirs.
    this.button.setTag(null);
    this.button8 = (android.widget.Button) bindings[10];
    this.button8.setTag(null);
    this.clSelectedTitle = (android.support.constraint.ConstraintLayout) bindings[2];
    this.clSelectedTitle.setTag(null);
    this.cover = (android.widget.FrameLayout) bindings[1];
    this.cover.setTag(null);
    this.guideline = (android.support.constraint.Guideline) bindings[13];
    this.imageView = (android.widget.ImageView) bindings[8];
    this.imageView.setTag(null);
    // The stub is wrapped so the code can tell whether it has been inflated yet and can reach the
    // included layout's binding afterwards. setContainingBinding links that child binding back to
    // this one.
    this.include = new ViewStubProxy((android.view.ViewStub) bindings[6]);
    this.include.setContainingBinding(this);
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.sv = (android.support.v7.widget.SearchView) bindings[5];
    this.sv.setTag(null);
    this.textView2 = (android.widget.TextView) bindings[15];
    this.textView3 = (android.widget.TextView) bindings[7];
    this.textView3.setTag(null);
    this.textView5 = (android.widget.TextView) bindings[12];
    this.textView6 = (android.widget.TextView) bindings[3];
    this.textView6.setTag(null);
    this.view = (android.view.View) bindings[11];
    this.view2 = (android.view.View) bindings[14];
    // Marks the root view as owned by this binding.
    setRootTag(root);
    // listeners
    mCallback15 = new OnClickListener(this, 4);
    mCallback16 = new OnClickListener(this, 5);
    mCallback13 = new OnClickListener(this, 2);
    mCallback14 = new OnClickListener(this, 3);
    mCallback12 = new OnClickListener(this, 1);
    // Sets bit 0x80 so the first pass pushes every value and also attaches the click listeners,
    // which are set only under that bit.
    invalidateAll();
    if (false) {
        System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void invalidateAll() {
      // Assigning rather than OR-ing drops any finer bits, which is harmless because every mask
      // tested in executeBindings includes 0x80.
      synchronized(this) {
            mDirtyFlags = 0x80L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      // Any set bit, including a bit raised during an earlier pass, counts as pending.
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
      // Only variable id 9 is accepted. Any other id, or id 9 with a different object, is not
      // handled here and returns false.
      if (9 == variableId) {
          setBinding((ItemVsSelectedMul) variable);
      } else
      {
          variableSet = false;
      }
          return variableSet;
  }

  // Stores the model first, then sets bit 0x40, so the next pass rereads every model property and
  // registers fresh observables. The view is not touched immediately. notifyPropertyChanged(9)
  // tells this binding's own listeners that the variable changed.
  public void setBinding(@Nullable ItemVsSelectedMul Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
  }
  @Nullable
  public ItemVsSelectedMul getBinding() {
      return mBinding;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot used in updateRegistration calls. An unknown slot returns false,
      // so no rebind happens.
      switch (localFieldId) {
          case 0 :
              return onChangeBindingIsSearching((android.databinding.ObservableBoolean) object, fieldId);
          case 1 :
              return onChangeBindingRecycleViewModelVisibility((android.databinding.ObservableInt) object, fieldId);
          case 2 :
              return onChangeBindingSelectedCountObservable((android.databinding.ObservableLong) object, fieldId);
          case 3 :
              return onChangeBindingIsCloseSearching((android.databinding.ObservableBoolean) object, fieldId);
          case 4 :
              return onChangeBindingIsShowingSelectedList((android.databinding.ObservableBoolean) object, fieldId);
          case 5 :
              return onChangeBindingIsShowingSelectedList1((android.databinding.ObservableBoolean) object, fieldId);
      }
      return false;
  }

  private boolean onChangeBindingIsSearching(android.databinding.ObservableBoolean BindingIsSearching, int fieldId) {
      // Field id 0 stands for the whole value changing, which is the only notification these
      // single-value observables send for their value. Returning true asks the base class to
      // schedule a rebind.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
      }
      return false;
  }

  private boolean onChangeBindingRecycleViewModelVisibility(android.databinding.ObservableInt BindingRecycleViewModelVisibility, int fieldId) {
      // Same pattern as the handler above: setting bit 0x2 reruns only the list-visibility block
      // and the ViewStub visibility update.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
      }
      return false;
  }

  private boolean onChangeBindingSelectedCountObservable(android.databinding.ObservableLong BindingSelectedCountObservable, int fieldId) {
      // Setting bit 0x4 reruns the count block: the enabled state of button and the text of
      // textView3.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
      }
      return false;
  }

  private boolean onChangeBindingIsCloseSearching(android.databinding.ObservableBoolean BindingIsCloseSearching, int fieldId) {
      // Setting bit 0x8 reruns only the call that collapses or keeps the search view open.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
      }
      return false;
  }

  private boolean onChangeBindingIsShowingSelectedList(android.databinding.ObservableBoolean BindingIsShowingSelectedList, int fieldId) {
      // Slot 4 watches the same isShowingSelectedList observable as slot 5, but its bit 0x10
      // drives the header visibility and the arrow drawable.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
      }
      return false;
  }

  private boolean onChangeBindingIsShowingSelectedList1(android.databinding.ObservableBoolean BindingIsShowingSelectedList, int fieldId) {
      // Slot 5's bit 0x20 drives button8 and cover visibility from the same observable registered
      // in slot 4.
      if (fieldId == 0 ) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      // Copying and clearing under the lock means a change that lands during this pass sets a
      // fresh bit and triggers another pass instead of being lost.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      // Every local starts at its default (false, 0 or null), so a null model gives a disabled
      // button, an empty count of 0, VISIBLE search-dependent views, a GONE header and an up
      // arrow.
      boolean bindingSelectedCountObservableInt0 = false;
      int bindingRecycleViewModelVisibilityGet = 0;
      long bindingSelectedCountObservableGet = 0;
      com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingRecycleViewModel = null;
      android.databinding.ObservableBoolean bindingIsShowingSelectedListAlt = null;
      android.databinding.ObservableInt bindingRecycleViewModelVisibility = null;
      int bindingIsShowingSelectedListViewVISIBLEViewGONE = 0;
      int bindingIsSearchingViewINVISIBLEViewVISIBLE = 0;
      android.databinding.ObservableLong bindingSelectedCountObservable = null;
      boolean bindingIsSearchingGet = false;
      android.databinding.ObservableBoolean bindingIsShowingSelectedList = null;
      boolean bindingIsShowingSelectedListGet = false;
      android.databinding.ObservableBoolean bindingIsCloseSearching = null;
      android.graphics.drawable.Drawable bindingIsShowingSelectedListImageViewAndroidDrawableGeneralArrowDownIconImageViewAndroidDrawableGeneralArrowUpIcon = null;
      int bindingIsShowingSelectedListViewVISIBLEViewINVISIBLE = 0;
      int bindingAltVisibilityGone = 0;
      int bindingMaxSelected = 0;
      android.databinding.ObservableBoolean bindingIsSearching = null;
      boolean isShowingSelectedListFlag = false;
      com.nd.sdp.nduc.base.command.ReplyCommand bindingOnCloseSearchCommand = null;
      boolean bindingIsCloseSearchingGet = false;
      com.nd.sdp.nduc.base.command.ResponseCommand<java.lang.String, java.lang.Boolean> bindingOnQueryTextChangedCommand = null;
      com.nd.sdp.nduc.base.command.ReplyCommand bindingOnStartSearchCommand = null;
      com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul binding = mBinding;

      // 0xff covers all eight bits, so the reading phase is skipped when nothing is dirty.
      if ((dirtyFlags & 0xffL) != 0) {


              // Mask 0xc0 means the model was replaced (0x40) or a full rebind was asked for
              // (0x80). Each mask below adds its own observable bit to these two.
              if ((dirtyFlags & 0xc0L) != 0) {

                      if (binding != null) {
                              // read binding.maxSelected
                              bindingMaxSelected = binding.getMaxSelected();
                              // read binding.onCloseSearchCommand
                              bindingOnCloseSearchCommand = binding.getOnCloseSearchCommand();
                              // read binding.onStartSearchCommand
                              bindingOnStartSearchCommand = binding.getOnStartSearchCommand();
                              // read binding.onQueryTextChangedCommand
                              bindingOnQueryTextChangedCommand = binding.getOnQueryTextChangedCommand();
                      }
              }
              // Because 0xc2 contains 0xc0, bindingRecycleViewModel is always read before the
              // later 0xc0 block hands it to the included layout.
              if ((dirtyFlags & 0xc2L) != 0) {

                      if (binding != null) {
                              // read binding.recycleViewModel
                              bindingRecycleViewModel = binding.getRecycleViewModel();
                      }


                      if (bindingRecycleViewModel != null) {
                              // read binding.recycleViewModel.visibility
                              bindingRecycleViewModelVisibility = bindingRecycleViewModel.getVisibility();
                      }
                      // Ties this observable to slot 1, so its changes come back through
                      // onFieldChange as localFieldId 1. A null value leaves the slot empty.
                      updateRegistration(1, bindingRecycleViewModelVisibility);


                      if (bindingRecycleViewModelVisibility != null) {
                              // read binding.recycleViewModel.visibility.get()
                              bindingRecycleViewModelVisibilityGet = bindingRecycleViewModelVisibility.get();
                      }
              }
              // Worked case: when only isSearching changes, dirtyFlags is 0x1. 0x1 & 0xc0 and 0x1
              // & 0xc2 are both 0, and 0x1 & 0xc1 is nonzero, so only this block runs and later
              // only mboundView4 and textView6 are updated.
              if ((dirtyFlags & 0xc1L) != 0) {

                      if (binding != null) {
                              // read binding.isSearching
                              bindingIsSearching = binding.isSearching();
                      }
                      updateRegistration(0, bindingIsSearching);


                      if (bindingIsSearching != null) {
                              // read binding.isSearching.get()
                              bindingIsSearchingGet = bindingIsSearching.get();
                      }
                      if((dirtyFlags & 0xc1L) != 0) {
                          if(bindingIsSearchingGet) {
                                  dirtyFlags |= 0x8000L;
                          }
                          else {
                                  dirtyFlags |= 0x4000L;
                          }
                      }


                          // read bindingIsSearching.get() ? View.INVISIBLE : View.VISIBLE
                          bindingIsSearchingViewINVISIBLEViewVISIBLE = ((bindingIsSearchingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
              }
              if ((dirtyFlags & 0xc4L) != 0) {

                      if (binding != null) {
                              // read binding.selectedCountObservable
                              bindingSelectedCountObservable = binding.getSelectedCountObservable();
                      }
                      updateRegistration(2, bindingSelectedCountObservable);


                      if (bindingSelectedCountObservable != null) {
                              // read binding.selectedCountObservable.get()
                              bindingSelectedCountObservableGet = bindingSelectedCountObservable.get();
                      }


                      // read binding.selectedCountObservable.get() != 0L
                      bindingSelectedCountObservableInt0 = (bindingSelectedCountObservableGet) != (0L);
              }
              if ((dirtyFlags & 0xc8L) != 0) {

                      if (binding != null) {
                              // read binding.isCloseSearching
                              bindingIsCloseSearching = binding.isCloseSearching();
                      }
                      updateRegistration(3, bindingIsCloseSearching);


                      if (bindingIsCloseSearching != null) {
                              // read binding.isCloseSearching.get()
                              bindingIsCloseSearchingGet = bindingIsCloseSearching.get();
                      }
              }
              // Mask 0xd0 adds slot 4's bit. It reads the same model property as the 0xe0 block
              // but registers it separately.
              if ((dirtyFlags & 0xd0L) != 0) {

                      if (binding != null) {
                              // read binding.isShowingSelectedList
                              bindingIsShowingSelectedList = binding.isShowingSelectedList();
                      }
                      updateRegistration(4, bindingIsShowingSelectedList);


                      if (bindingIsShowingSelectedList != null) {
                              // read binding.isShowingSelectedList.get()
                              isShowingSelectedListFlag = bindingIsShowingSelectedList.get();
                      }
                      if((dirtyFlags & 0xd0L) != 0) {
                          if(isShowingSelectedListFlag) {
                                  dirtyFlags |= 0x200L;
                                  dirtyFlags |= 0x20000L;
                          }
                          else {
                                  dirtyFlags |= 0x100L;
                                  dirtyFlags |= 0x10000L;
                          }
                      }


                          // read isShowingSelectedListFlag ? @drawable/general_arrow_down_icon : @drawable/general_arrow_up_icon
                          bindingIsShowingSelectedListImageViewAndroidDrawableGeneralArrowDownIconImageViewAndroidDrawableGeneralArrowUpIcon = ((isShowingSelectedListFlag) ? (getDrawableFromResource(imageView, R.drawable.general_arrow_down_icon)) : (getDrawableFromResource(imageView, R.drawable.general_arrow_up_icon)));

                          // read isShowingSelectedListFlag ? View.VISIBLE : View.GONE
                          bindingAltVisibilityGone = ((isShowingSelectedListFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
              }
              if ((dirtyFlags & 0xe0L) != 0) {

                      if (binding != null) {
                              // read binding.isShowingSelectedList
                              bindingIsShowingSelectedListAlt = binding.isShowingSelectedList();
                      }
                      updateRegistration(5, bindingIsShowingSelectedListAlt);


                      if (bindingIsShowingSelectedListAlt != null) {
                              // read binding.isShowingSelectedList.get()
                              bindingIsShowingSelectedListGet = bindingIsShowingSelectedListAlt.get();
                      }
                      if((dirtyFlags & 0xe0L) != 0) {
                          if(bindingIsShowingSelectedListGet) {
                                  dirtyFlags |= 0x800L;
                                  dirtyFlags |= 0x2000L;
                          }
                          else {
                                  dirtyFlags |= 0x400L;
                                  dirtyFlags |= 0x1000L;
                          }
                      }


                          // read bindingIsShowingSelectedListGet ? View.VISIBLE : View.GONE
                          bindingIsShowingSelectedListViewVISIBLEViewGONE = ((bindingIsShowingSelectedListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                          // read bindingIsShowingSelectedListGet ? View.VISIBLE : View.INVISIBLE
                          bindingIsShowingSelectedListViewVISIBLEViewINVISIBLE = ((bindingIsShowingSelectedListGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
              }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          // Values computed in the reading phase are applied here under the same masks, so a view
          // is only touched when one of its inputs could have changed.
          this.button.setEnabled(bindingSelectedCountObservableInt0);
          android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, com.nd.sdp.nduc.base.adapter.binding.Conversion.convertString(bindingSelectedCountObservableGet));
      }
      // Listeners are attached only on a full rebind, which happens once from the constructor.
      // Swapping the model later does not need new listeners because the callbacks read mBinding
      // when clicked.
      if ((dirtyFlags & 0x80L) != 0) {

          this.button.setOnClickListener(mCallback15);
          this.button8.setOnClickListener(mCallback16);
          this.cover.setOnClickListener(mCallback12);
          this.imageView.setOnClickListener(mCallback14);
          this.mboundView4.setOnClickListener(mCallback13);
      }
      if ((dirtyFlags & 0xe0L) != 0) {

          this.button8.setVisibility(bindingIsShowingSelectedListViewVISIBLEViewINVISIBLE);
          this.cover.setVisibility(bindingIsShowingSelectedListViewVISIBLEViewGONE);
      }
      if ((dirtyFlags & 0xd0L) != 0) {

          this.clSelectedTitle.setVisibility(bindingAltVisibilityGone);
          android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, bindingIsShowingSelectedListImageViewAndroidDrawableGeneralArrowDownIconImageViewAndroidDrawableGeneralArrowUpIcon);
      }
      if ((dirtyFlags & 0xc2L) != 0) {

              // Before the stub is inflated, only the stub's own visibility follows the model.
              // Once it is inflated, this is skipped and the included layout's binding is used
              // instead.
              if (!this.include.isInflated()) {
                  this.include.getViewStub().setVisibility(bindingRecycleViewModelVisibilityGet);
              }
      }
      if ((dirtyFlags & 0xc0L) != 0) {

          // Passes the list model to the included layout under the same variable id 9 that this
          // binding accepts, but only after the stub has inflated.
          if (this.include.isInflated()) {
              this.include.getBinding().setVariable(9, bindingRecycleViewModel);
          }
          // Wires the three search commands onto the search view in one call. When the model is
          // null, all three are passed as null.
          com.nd.sdp.nduc.base.adapter.binding.searchview.ViewBindingAdapter.onSearchViewCommand(this.sv, bindingOnCloseSearchCommand, bindingOnStartSearchCommand, bindingOnQueryTextChangedCommand);
          com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setMaxSelected(this.textView6, bindingMaxSelected);
      }
      if ((dirtyFlags & 0xc1L) != 0) {

          this.mboundView4.setVisibility(bindingIsSearchingViewINVISIBLEViewVISIBLE);
          this.textView6.setVisibility(bindingIsSearchingViewINVISIBLEViewVISIBLE);
      }
      if ((dirtyFlags & 0xc8L) != 0) {

          // Runs only when the model changes, on a full rebind, or when the close-search
          // observable fires.
          com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.onActionViewCollapsed(this.sv, bindingIsCloseSearchingGet);
      }
          // Executes any pending work of the included layout in the same pass, so its views stay
          // in step with this one.
          if (this.include.getBinding() != null) {
              executeBindingsOn(this.include.getBinding());
          }
  }
  // Called by the five callbacks. Reading mBinding once into a local keeps a concurrent setBinding
  // from swapping the model between the null check and the call.
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // binding != null
    boolean bindingJavaLangObjectNull = false;
    // binding
    com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul binding = mBinding;



    // Source ids: 1 is cover, 2 is mboundView4, 3 is imageView, 4 is button and 5 is button8. Any
    // other id does nothing.
    switch(sourceId) {
      case 2: {
        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // binding != null
        if (bindingJavaLangObjectNull) {



                    binding.onSwitchSelectedListType();
        }
        break;
      }
      case 3: {
        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // binding != null
        if (bindingJavaLangObjectNull) {



                    binding.onClickSelectedData();
        }
        break;
      }
      case 1: {
        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // binding != null
        if (bindingJavaLangObjectNull) {



                    binding.onBgShadowClick();
        }
        break;
      }
      case 4: {
        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // binding != null
        if (bindingJavaLangObjectNull) {



                    binding.onComplete();
        }
        break;
      }
      case 5: {
        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // binding != null
        if (bindingJavaLangObjectNull) {



                    binding.onClearAllData();
        }
        break;
      }
    }
  }

  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Uses the default component. The variant below attaches to root only when attachToRoot is
      // true.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // Inflates through DataBindingUtil with the panel layout, which builds the binding via the
      // path that ends in bind.
      return (NducItemVsSelectedMulBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.nduc_item_vs_selected_mul, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull android.view.LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates with no parent, so layout params from the root element's layout attributes are
      // not applied, then binds the result.
      return bind(inflater.inflate(R.layout.nduc_item_vs_selected_mul, null, false), bindingComponent);
  }
  @NonNull
  public static NducItemVsSelectedMulBinding bind(@NonNull android.view.View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NducItemVsSelectedMulBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
      // The root view must carry the tag that the layout processor places on this layout's root.
      // Any other view, or one with no tag, throws, which catches binding the wrong layout.
      if (!"layout/nduc_item_vs_selected_mul_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new NducItemVsSelectedMulBinding(bindingComponent, view);
  }
}
