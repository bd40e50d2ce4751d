/*
 * Binds the nduc_include_third_login layout, five ImageViews and one TextView inside a
 * ConstraintLayout, to a ThirdLoginModel. Entries 0 to 4 of the model's getThirdLoginViewParams
 * list each drive one icon's tag and visibility, and all but entry 4 also drive its drawable;
 * entry 0 also sets the TextView's text and visibility. executeBindings registers each entry's
 * observable fields under local ids 0 to 14, and a later set() on one of them comes back through
 * onFieldChange to a handler that sets one bit in mDirtyFlags. The next executeBindings pass then
 * reads and clears the flags and only touches views whose mask matches. Every icon click forwards
 * the clicked View to the model's onEventIconClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;

import java.util.List;

/**
 * Also implements the click callback interface, so the five OnClickListener instances it creates
 * call back into _internalCallbackOnClick with their own source id.
 */
public class NducIncludeThirdLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id alone; mapBindings finds all seven bound views
     * through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shows entry 2 of the view-params list: drawable, tag and visibility, and click source id 3.
     */
    @NonNull
    public final ImageView imageView10;
    /**
     * Shows entry 1 of the view-params list, with click source id 2.
     */
    @NonNull
    public final ImageView imageView11;
    /**
     * Shows entry 3 of the view-params list, with click source id 4.
     */
    @NonNull
    public final ImageView imageView12;
    /**
     * Shows entry 0 of the view-params list, with click source id 1; it shares entry 0's
     * visibility with textView24.
     */
    @NonNull
    public final ImageView imageView14;
    /**
     * Shows entry 4, but only its tag and visibility, because entry 4's drawable is never read.
     * Its click source id is 5.
     */
    @NonNull
    public final ImageView imageView9;
    /**
     * The layout root at bindings[0]; it is kept only so its tag can be cleared, and no model
     * value is bound to it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Takes its visibility from entry 0 and its text from entry 0's ObservableInt, which goes
     * through setText(int) and so is read as a string resource id.
     */
    @NonNull
    public final TextView textView24;
    /**
     * Source id 4, attached to imageView12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    /**
     * Source id 3, attached to imageView10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    /**
     * Source id 5, attached to imageView9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    /**
     * Source id 1, attached to imageView14.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Source id 2, attached to imageView11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    /**
     * May be null; executeBindings then leaves every bound value null or 0, and clicks are
     * ignored.
     */
    @Nullable
    private ThirdLoginModel mThirdLoginModel;
    /**
     * Bits 0 to 14 each mark one observable field, matching the local ids in onFieldChange; for
     * example, bit 7 (128) is entry 0's text. Bit 15 (0x8000) marks a new model and bit 16 (65536)
     * a full invalidation. The starting value -1 is replaced by 65536 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeThirdLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of observable fields this binding can watch, matching local ids 0 to 14
        // handled in onFieldChange.
        super(bindingComponent, root, 15);
        // mapBindings walks the root and returns the seven bound views in tag order; each index
        // below must match the layout's tag numbering, or a cast fails.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView10 = (ImageView) bindings[3];
        // Clears the tag mapBindings used to find the view; executeBindings later writes each
        // entry's tag string into this same slot.
        this.imageView10.setTag((Object) null);
        this.imageView11 = (ImageView) bindings[2];
        this.imageView11.setTag((Object) null);
        this.imageView12 = (ImageView) bindings[4];
        this.imageView12.setTag((Object) null);
        this.imageView14 = (ImageView) bindings[1];
        this.imageView14.setTag((Object) null);
        this.imageView9 = (ImageView) bindings[5];
        this.imageView9.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.textView24 = (TextView) bindings[6];
        this.textView24.setTag((Object) null);
        // Records this binding on the root view so the binding can be found again from that view.
        this.setRootTag(root);
        // The callbacks are created before invalidateAll so that the first executeBindings pass
        // has non-null listeners to attach.
        this.mCallback65 = new OnClickListener(this, 4);
        this.mCallback64 = new OnClickListener(this, 3);
        this.mCallback66 = new OnClickListener(this, 5);
        this.mCallback62 = new OnClickListener(this, 1);
        this.mCallback63 = new OnClickListener(this, 2);
        // Schedules the first full pass; until it runs, the views hold only what the layout
        // defined.
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Overwrites the flags rather than ORing into them, because bit 16 is part of every mask in
     * executeBindings. The next pass therefore refreshes every view and reattaches the click
     * listeners whatever other bits were set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }
        this.requestRebind();
    }

    /**
     * True from construction until the first pass runs, and after any field change or model change
     * that has not yet been bound.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 43 is accepted, the same id setThirdLoginModel passes to
     * notifyPropertyChanged. Other ids return false so the caller knows the variable isn't for
     * this binding, and a non-ThirdLoginModel object with id 43 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            this.setThirdLoginModel((ThirdLoginModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model, sets bit 15 and asks for a rebind; the views change only when
     * executeBindings runs. Because bit 15 is in every mask, that pass rereads all five entries
     * and moves the field registrations to the new model's observables.
     */
    public void setThirdLoginModel(@Nullable ThirdLoginModel thirdLoginModel) {
        this.mThirdLoginModel = thirdLoginModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public ThirdLoginModel getThirdLoginModel() {
        return this.mThirdLoginModel;
    }

    /**
     * Maps a watched field's local id to its handler. Ids 0, 6 and 11 belong to entry 3; 1, 7, 10
     * and 13 to entry 0; 2 and 8 to entry 4; 3, 9 and 14 to entry 1; 4, 5 and 12 to entry 2. Any
     * other id returns false, and false means no rebind is requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewParams3Visibility((ObservableInt) object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewParams0Tag((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewParams4Visibility((ObservableInt) object, fieldId);
                break;
            case 3:
                changed = this.onChangeViewParams1Visibility((ObservableInt) object, fieldId);
                break;
            case 4:
                changed = this.onChangeViewParams2Drawable((ObservableField) object, fieldId);
                break;
            case 5:
                changed = this.onChangeViewParams2Tag((ObservableField) object, fieldId);
                break;
            case 6:
                changed = this.onChangeViewParams3Tag((ObservableField) object, fieldId);
                break;
            case 7:
                changed = this.onChangeViewParams0Text((ObservableInt) object, fieldId);
                break;
            case 8:
                changed = this.onChangeViewParams4Tag((ObservableField) object, fieldId);
                break;
            case 9:
                changed = this.onChangeViewParams1Tag((ObservableField) object, fieldId);
                break;
            case 10:
                changed = this.onChangeViewParams0Drawable((ObservableField) object, fieldId);
                break;
            case 11:
                changed = this.onChangeViewParams3Drawable((ObservableField) object, fieldId);
                break;
            case 12:
                changed = this.onChangeViewParams2Visibility((ObservableInt) object, fieldId);
                break;
            case 13:
                changed = this.onChangeViewParams0Visibility((ObservableInt) object, fieldId);
                break;
            case 14:
                changed = this.onChangeViewParams1Drawable((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * ObservableInt and ObservableField report set() with field id 0, so only that id sets the bit
     * (1, entry 3's visibility). Returning true makes the base class schedule a rebind, and any
     * other id is ignored.
     */
    private boolean onChangeViewParams3Visibility(ObservableInt viewParams3Visibility, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 2 marks entry 0's tag; the next pass rewrites imageView14's tag.
     */
    private boolean onChangeViewParams0Tag(ObservableField<String> viewParams0Tag, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 4 marks entry 4's visibility; the next pass updates imageView9.
     */
    private boolean onChangeViewParams4Visibility(ObservableInt viewParams4Visibility, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 8 marks entry 1's visibility; the next pass updates imageView11.
     */
    private boolean onChangeViewParams1Visibility(ObservableInt viewParams1Visibility, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 16 marks entry 2's drawable; the next pass updates imageView10's image.
     */
    private boolean onChangeViewParams2Drawable(ObservableField<Drawable> viewParams2Drawable, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 32 marks entry 2's tag, for imageView10.
     */
    private boolean onChangeViewParams2Tag(ObservableField<String> viewParams2Tag, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 64 marks entry 3's tag, for imageView12.
     */
    private boolean onChangeViewParams3Tag(ObservableField<String> viewParams3Tag, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 128 marks entry 0's text, for textView24.
     */
    private boolean onChangeViewParams0Text(ObservableInt viewParams0Text, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 256 marks entry 4's tag, for imageView9.
     */
    private boolean onChangeViewParams4Tag(ObservableField<String> viewParams4Tag, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 512 marks entry 1's tag, for imageView11.
     */
    private boolean onChangeViewParams1Tag(ObservableField<String> viewParams1Tag, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 1024 marks entry 0's drawable, for imageView14.
     */
    private boolean onChangeViewParams0Drawable(ObservableField<Drawable> viewParams0Drawable, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 2048 marks entry 3's drawable, for imageView12.
     */
    private boolean onChangeViewParams3Drawable(ObservableField<Drawable> viewParams3Drawable, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 4096 marks entry 2's visibility, for imageView10.
     */
    private boolean onChangeViewParams2Visibility(ObservableInt viewParams2Visibility, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 8192 marks entry 0's visibility, which both imageView14 and textView24 take.
     */
    private boolean onChangeViewParams0Visibility(ObservableInt viewParams0Visibility, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 16384 marks entry 1's drawable, for imageView11.
     */
    private boolean onChangeViewParams1Drawable(ObservableField<Drawable> viewParams1Drawable, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Works in two stages: it first reads values from the model for the dirty bits only, then
     * writes them to the views under the same masks. Each mask is 98304 (bits 15 and 16) plus the
     * field's own bit, so a new model or a full invalidation refreshes everything. A single field
     * change touches one view property; for example, entry 1's drawable sets 16384, and only masks
     * containing 16384 (131071, 115208 and 114688) match.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives while binding
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ThirdLoginModel thirdLoginModel = this.mThirdLoginModel;
        String thirdLoginModelViewParams3TagGet = null;
        String thirdLoginModelViewParams2TagGet = null;
        int thirdLoginModelViewParams1VisibilityGet = 0;
        Drawable thirdLoginModelViewParams2DrawableGet = null;
        ObservableInt thirdLoginModelViewParams3Visibility = null;
        ObservableField<String> thirdLoginModelViewParams0Tag = null;
        CommonViewParams thirdLoginModelViewParams0 = null;
        ObservableInt thirdLoginModelViewParams4Visibility = null;
        ObservableInt thirdLoginModelViewParams1Visibility = null;
        String thirdLoginModelViewParams1TagGet = null;
        ObservableField<Drawable> thirdLoginModelViewParams2Drawable = null;
        String thirdLoginModelViewParams0TagGet = null;
        ObservableField<String> thirdLoginModelViewParams2Tag = null;
        int thirdLoginModelViewParams3VisibilityGet = 0;
        CommonViewParams thirdLoginModelViewParams1 = null;
        CommonViewParams thirdLoginModelViewParams3 = null;
        ObservableField<String> thirdLoginModelViewParams3Tag = null;
        int thirdLoginModelViewParams2VisibilityGet = 0;
        ObservableInt thirdLoginModelViewParams0Text = null;
        ObservableField<String> thirdLoginModelViewParams4Tag = null;
        ObservableField<String> thirdLoginModelViewParams1Tag = null;
        CommonViewParams thirdLoginModelViewParams2 = null;
        ObservableField<Drawable> thirdLoginModelViewParams0Drawable = null;
        ObservableField<Drawable> thirdLoginModelViewParams3Drawable = null;
        Drawable thirdLoginModelViewParams3DrawableGet = null;
        CommonViewParams thirdLoginModelViewParams4 = null;
        int thirdLoginModelViewParams4VisibilityGet = 0;
        ObservableInt thirdLoginModelViewParams2Visibility = null;
        Drawable thirdLoginModelViewParams1DrawableGet = null;
        Drawable thirdLoginModelViewParams0DrawableGet = null;
        List<CommonViewParams> thirdLoginModelThirdLoginViewParams = null;
        String thirdLoginModelViewParams4TagGet = null;
        int thirdLoginModelViewParams0VisibilityGet = 0;
        ObservableInt thirdLoginModelViewParams0Visibility = null;
        ObservableField<Drawable> thirdLoginModelViewParams1Drawable = null;
        int thirdLoginModelViewParams0TextGet = 0;
        // 131071 is 2^17 - 1, every bit, so any pending change enters. The list is fetched anew on
        // each pass rather than cached.
        if ((131071L & dirtyFlags) != 0L) {
            if (thirdLoginModel != null) {
                thirdLoginModelThirdLoginViewParams = thirdLoginModel.getThirdLoginViewParams();
            }

            // 107650 = 98304 + 8192 + 1024 + 128 + 2, the model bits plus entry 0's four field
            // bits. getFromList yields null when the list is null or shorter than the index, and
            // then entry 0's values stay null or 0.
            if ((107650L & dirtyFlags) != 0L) {
                if (thirdLoginModelThirdLoginViewParams != null) {
                    thirdLoginModelViewParams0 = getFromList(thirdLoginModelThirdLoginViewParams, 0);
                }

                // 98306 = 98304 + 2, entry 0's tag.
                if ((98306L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams0 != null) {
                        thirdLoginModelViewParams0Tag = thirdLoginModelViewParams0.getTag();
                    }

                    // Moves local id 1 to the current observable, dropping the one from a previous
                    // entry or model; a null argument just unregisters, so changes to a discarded
                    // entry no longer set bits.
                    this.updateRegistration(1, thirdLoginModelViewParams0Tag);
                    if (thirdLoginModelViewParams0Tag != null) {
                        thirdLoginModelViewParams0TagGet = thirdLoginModelViewParams0Tag.get();
                    }
                }

                // 98432 = 98304 + 128, entry 0's text.
                if ((98432L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams0 != null) {
                        thirdLoginModelViewParams0Text = thirdLoginModelViewParams0.getText();
                    }

                    this.updateRegistration(7, thirdLoginModelViewParams0Text);
                    if (thirdLoginModelViewParams0Text != null) {
                        thirdLoginModelViewParams0TextGet = thirdLoginModelViewParams0Text.get();
                    }
                }

                // 99328 = 98304 + 1024, entry 0's drawable.
                if ((99328L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams0 != null) {
                        thirdLoginModelViewParams0Drawable = thirdLoginModelViewParams0.getDrawable();
                    }

                    this.updateRegistration(10, thirdLoginModelViewParams0Drawable);
                    if (thirdLoginModelViewParams0Drawable != null) {
                        thirdLoginModelViewParams0DrawableGet = thirdLoginModelViewParams0Drawable.get();
                    }
                }

                // 106496 = 98304 + 8192, entry 0's visibility. If the entry is missing, the value
                // stays 0, which is View.VISIBLE.
                if ((106496L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams0 != null) {
                        thirdLoginModelViewParams0Visibility = thirdLoginModelViewParams0.getVisibility();
                    }

                    this.updateRegistration(13, thirdLoginModelViewParams0Visibility);
                    if (thirdLoginModelViewParams0Visibility != null) {
                        thirdLoginModelViewParams0VisibilityGet = thirdLoginModelViewParams0Visibility.get();
                    }
                }
            }

            // 115208 = 98304 + 16384 + 512 + 8, entry 1's drawable, tag and visibility.
            if ((115208L & dirtyFlags) != 0L) {
                if (thirdLoginModelThirdLoginViewParams != null) {
                    thirdLoginModelViewParams1 = getFromList(thirdLoginModelThirdLoginViewParams, 1);
                }

                if ((98312L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams1 != null) {
                        thirdLoginModelViewParams1Visibility = thirdLoginModelViewParams1.getVisibility();
                    }

                    this.updateRegistration(3, thirdLoginModelViewParams1Visibility);
                    if (thirdLoginModelViewParams1Visibility != null) {
                        thirdLoginModelViewParams1VisibilityGet = thirdLoginModelViewParams1Visibility.get();
                    }
                }

                if ((98816L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams1 != null) {
                        thirdLoginModelViewParams1Tag = thirdLoginModelViewParams1.getTag();
                    }

                    this.updateRegistration(9, thirdLoginModelViewParams1Tag);
                    if (thirdLoginModelViewParams1Tag != null) {
                        thirdLoginModelViewParams1TagGet = thirdLoginModelViewParams1Tag.get();
                    }
                }

                if ((114688L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams1 != null) {
                        thirdLoginModelViewParams1Drawable = thirdLoginModelViewParams1.getDrawable();
                    }

                    this.updateRegistration(14, thirdLoginModelViewParams1Drawable);
                    if (thirdLoginModelViewParams1Drawable != null) {
                        thirdLoginModelViewParams1DrawableGet = thirdLoginModelViewParams1Drawable.get();
                    }
                }
            }

            // 100417 = 98304 + 2048 + 64 + 1, entry 3's drawable, tag and visibility. Entry 3 is
            // handled before entry 2, but each block is independent, so the order doesn't affect
            // the result.
            if ((100417L & dirtyFlags) != 0L) {
                if (thirdLoginModelThirdLoginViewParams != null) {
                    thirdLoginModelViewParams3 = getFromList(thirdLoginModelThirdLoginViewParams, 3);
                }

                if ((98305L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams3 != null) {
                        thirdLoginModelViewParams3Visibility = thirdLoginModelViewParams3.getVisibility();
                    }

                    this.updateRegistration(0, thirdLoginModelViewParams3Visibility);
                    if (thirdLoginModelViewParams3Visibility != null) {
                        thirdLoginModelViewParams3VisibilityGet = thirdLoginModelViewParams3Visibility.get();
                    }
                }

                if ((98368L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams3 != null) {
                        thirdLoginModelViewParams3Tag = thirdLoginModelViewParams3.getTag();
                    }

                    this.updateRegistration(6, thirdLoginModelViewParams3Tag);
                    if (thirdLoginModelViewParams3Tag != null) {
                        thirdLoginModelViewParams3TagGet = thirdLoginModelViewParams3Tag.get();
                    }
                }

                if ((100352L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams3 != null) {
                        thirdLoginModelViewParams3Drawable = thirdLoginModelViewParams3.getDrawable();
                    }

                    this.updateRegistration(11, thirdLoginModelViewParams3Drawable);
                    if (thirdLoginModelViewParams3Drawable != null) {
                        thirdLoginModelViewParams3DrawableGet = thirdLoginModelViewParams3Drawable.get();
                    }
                }
            }

            // 102448 = 98304 + 4096 + 32 + 16, entry 2's visibility, tag and drawable.
            if ((102448L & dirtyFlags) != 0L) {
                if (thirdLoginModelThirdLoginViewParams != null) {
                    thirdLoginModelViewParams2 = getFromList(thirdLoginModelThirdLoginViewParams, 2);
                }

                if ((98320L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams2 != null) {
                        thirdLoginModelViewParams2Drawable = thirdLoginModelViewParams2.getDrawable();
                    }

                    this.updateRegistration(4, thirdLoginModelViewParams2Drawable);
                    if (thirdLoginModelViewParams2Drawable != null) {
                        thirdLoginModelViewParams2DrawableGet = thirdLoginModelViewParams2Drawable.get();
                    }
                }

                if ((98336L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams2 != null) {
                        thirdLoginModelViewParams2Tag = thirdLoginModelViewParams2.getTag();
                    }

                    this.updateRegistration(5, thirdLoginModelViewParams2Tag);
                    if (thirdLoginModelViewParams2Tag != null) {
                        thirdLoginModelViewParams2TagGet = thirdLoginModelViewParams2Tag.get();
                    }
                }

                if ((102400L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams2 != null) {
                        thirdLoginModelViewParams2Visibility = thirdLoginModelViewParams2.getVisibility();
                    }

                    this.updateRegistration(12, thirdLoginModelViewParams2Visibility);
                    if (thirdLoginModelViewParams2Visibility != null) {
                        thirdLoginModelViewParams2VisibilityGet = thirdLoginModelViewParams2Visibility.get();
                    }
                }
            }

            // 98564 = 98304 + 256 + 4, entry 4's tag and visibility; no drawable is read for this
            // entry.
            if ((98564L & dirtyFlags) != 0L) {
                if (thirdLoginModelThirdLoginViewParams != null) {
                    thirdLoginModelViewParams4 = getFromList(thirdLoginModelThirdLoginViewParams, 4);
                }

                if ((98308L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams4 != null) {
                        thirdLoginModelViewParams4Visibility = thirdLoginModelViewParams4.getVisibility();
                    }

                    this.updateRegistration(2, thirdLoginModelViewParams4Visibility);
                    if (thirdLoginModelViewParams4Visibility != null) {
                        thirdLoginModelViewParams4VisibilityGet = thirdLoginModelViewParams4Visibility.get();
                    }
                }

                if ((98560L & dirtyFlags) != 0L) {
                    if (thirdLoginModelViewParams4 != null) {
                        thirdLoginModelViewParams4Tag = thirdLoginModelViewParams4.getTag();
                    }

                    this.updateRegistration(8, thirdLoginModelViewParams4Tag);
                    if (thirdLoginModelViewParams4Tag != null) {
                        thirdLoginModelViewParams4TagGet = thirdLoginModelViewParams4Tag.get();
                    }
                }
            }
        }

        // Listeners are attached only on bit 16, that is, after construction or invalidateAll. A
        // model swap needs no reattachment, because the click path reads mThirdLoginModel at click
        // time.
        if ((65536L & dirtyFlags) != 0L) {
            this.imageView10.setOnClickListener(this.mCallback64);
            this.imageView11.setOnClickListener(this.mCallback63);
            this.imageView12.setOnClickListener(this.mCallback65);
            this.imageView14.setOnClickListener(this.mCallback62);
            this.imageView9.setOnClickListener(this.mCallback66);
        }

        if ((98320L & dirtyFlags) != 0L) {
            // A null drawable, from a missing entry or an unset field, clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.imageView10, thirdLoginModelViewParams2DrawableGet);
        }

        if ((98336L & dirtyFlags) != 0L) {
            // Tags are written on every matching pass, including null, so a view never keeps the
            // tag of an earlier model.
            this.imageView10.setTag(thirdLoginModelViewParams2TagGet);
        }

        if ((102400L & dirtyFlags) != 0L) {
            this.imageView10.setVisibility(thirdLoginModelViewParams2VisibilityGet);
        }

        if ((114688L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView11, thirdLoginModelViewParams1DrawableGet);
        }

        if ((98816L & dirtyFlags) != 0L) {
            this.imageView11.setTag(thirdLoginModelViewParams1TagGet);
        }

        if ((98312L & dirtyFlags) != 0L) {
            this.imageView11.setVisibility(thirdLoginModelViewParams1VisibilityGet);
        }

        if ((100352L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView12, thirdLoginModelViewParams3DrawableGet);
        }

        if ((98368L & dirtyFlags) != 0L) {
            this.imageView12.setTag(thirdLoginModelViewParams3TagGet);
        }

        if ((98305L & dirtyFlags) != 0L) {
            this.imageView12.setVisibility(thirdLoginModelViewParams3VisibilityGet);
        }

        if ((99328L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView14, thirdLoginModelViewParams0DrawableGet);
        }

        if ((98306L & dirtyFlags) != 0L) {
            this.imageView14.setTag(thirdLoginModelViewParams0TagGet);
        }

        // One value drives both views, so hiding entry 0 hides its icon and the TextView together.
        if ((106496L & dirtyFlags) != 0L) {
            this.imageView14.setVisibility(thirdLoginModelViewParams0VisibilityGet);
            this.textView24.setVisibility(thirdLoginModelViewParams0VisibilityGet);
        }

        if ((98560L & dirtyFlags) != 0L) {
            this.imageView9.setTag(thirdLoginModelViewParams4TagGet);
        }

        if ((98308L & dirtyFlags) != 0L) {
            this.imageView9.setVisibility(thirdLoginModelViewParams4VisibilityGet);
        }

        if ((98432L & dirtyFlags) != 0L) {
            // With no entry 0 or no text observable, the value passed here is 0.
            this.textView24.setText(thirdLoginModelViewParams0TextGet);
        }

    }

    /**
     * Reads the model at click time, so a click after setThirdLoginModel(null) does nothing. Every
     * source id 1 to 5 makes the same call; the model tells icons apart only by the View passed
     * in, and ids outside 1 to 5 do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ThirdLoginModel thirdLoginModel = this.mThirdLoginModel;
        boolean thirdLoginModelNotNull;
        switch (sourceId) {
            case 1:
                thirdLoginModelNotNull = thirdLoginModel != null;
                if (thirdLoginModelNotNull) {
                    thirdLoginModel.onEventIconClick(callbackArg_0);
                }
                break;
            case 2:
                thirdLoginModelNotNull = thirdLoginModel != null;
                if (thirdLoginModelNotNull) {
                    thirdLoginModel.onEventIconClick(callbackArg_0);
                }
                break;
            case 3:
                thirdLoginModelNotNull = thirdLoginModel != null;
                if (thirdLoginModelNotNull) {
                    thirdLoginModel.onEventIconClick(callbackArg_0);
                }
                break;
            case 4:
                thirdLoginModelNotNull = thirdLoginModel != null;
                if (thirdLoginModelNotNull) {
                    thirdLoginModel.onEventIconClick(callbackArg_0);
                }
                break;
            case 5:
                thirdLoginModelNotNull = thirdLoginModel != null;
                if (thirdLoginModelNotNull) {
                    thirdLoginModel.onEventIconClick(callbackArg_0);
                }
        }

    }

    /**
     * Uses the default binding component and inflates into the given parent.
     */
    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from its root; the cast
        // relies on that layout mapping to this class.
        return (NducIncludeThirdLoginBinding) DataBindingUtil.inflate(inflater, R.layout.nduc_include_third_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducIncludeThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the root-tag check
        // below applies.
        return bind(inflater.inflate(R.layout.nduc_include_third_login, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static NducIncludeThirdLoginBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducIncludeThirdLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. Any other view, including one with a null tag,
        // throws with the tag that was found in the message instead of binding the wrong views.
        if (!"layout/nduc_include_third_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NducIncludeThirdLoginBinding(bindingComponent, view);
        }
    }
}
