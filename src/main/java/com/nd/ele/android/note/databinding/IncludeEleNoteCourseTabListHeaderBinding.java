/*
 * Binds a course-tab list header layout to five variables: a CourseTabHeaderViewModel and four
 * avatar strings. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind;
 * property changes on the model arrive through onFieldChange and set finer bits. executeBindings
 * later snapshots and clears those bits, reads only the model properties whose bits are set, and
 * applies visibility, text, avatar images and click listeners to the views. Clicks on the add-note
 * and right-hand text views come back through _internalCallbackOnClick, which calls into whichever
 * model is current at that moment. Instances come from the static inflate and bind factories,
 * which check the root view's layout tag.
 */
package com.nd.ele.android.note.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.util.ImageBindingUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Implements OnClickListener.Listener so that both click callbacks share one dispatch method,
 * keyed by source id.
 */
public class IncludeEleNoteCourseTabListHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that have an id but no binding expression;
     * they fill slots 15 to 17, after the slots 0 to 14 used by bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_avatar_root, 15);
        sViewsWithIds.put(R.id.tv_total_tip, 16);
        sViewsWithIds.put(R.id.tv_right_quote, 17);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    /**
     * The three avatar image views are filled by ImageBindingUtils whenever their own string
     * variable or a full refresh is dirty.
     */
    @NonNull
    public final android.widget.ImageView ivAvatar1;
    @NonNull
    public final android.widget.ImageView ivAvatar2;
    @NonNull
    public final android.widget.ImageView ivAvatar3;
    @NonNull
    public final android.widget.RelativeLayout llAvatarRoot;
    /**
     * The private views are bound only for visibility: mboundView1 and mboundView3 follow
     * showInteriorAddNoteBtn, while mboundView9 and mboundView10 follow the
     * startStudyYet/userNoteLimit result.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    public final android.widget.RelativeLayout rlUserInfoRoot;
    @NonNull
    public final android.widget.TextView tvAddNote;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvMyNoteNum;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvRight;
    /**
     * tvRightQuote and tvTotalTip are only looked up by id; no binding expression touches them.
     */
    @NonNull
    public final android.widget.TextView tvRightQuote;
    @NonNull
    public final android.widget.TextView tvTotalTip;
    // variables
    @Nullable
    private java.lang.String mAvatar3;
    @Nullable
    private java.lang.String mAvatar2;
    /**
     * The observed model, held in observation slot 0 through updateRegistration so that its
     * property changes reach onChangeCoureTab.
     */
    @Nullable
    private com.nd.ele.android.note.model.CourseTabHeaderViewModel mCoureTab;
    @Nullable
    private java.lang.String mCurrentUserAvatar;
    @Nullable
    private java.lang.String mAvatar1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback5 (source id 1) goes on tvAddNote and calls addNote; mCallback4 (source id 2) goes
     * on tvRight and calls jumpToAllNotesActivity.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public IncludeEleNoteCourseTabListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable slot, which the model uses as slot 0.
        super(bindingComponent, root, 1);
        // Walks the view tree into an 18-element array: indexes 0 to 14 come from binding tags and
        // 15 to 17 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[12];
        // Views found by binding tag have the tag cleared after lookup; the three id-only views at
        // slots 15 to 17 are left as they are.
        this.ivAvatar.setTag(null);
        this.ivAvatar1 = (android.widget.ImageView) bindings[5];
        this.ivAvatar1.setTag(null);
        this.ivAvatar2 = (android.widget.ImageView) bindings[6];
        this.ivAvatar2.setTag(null);
        this.ivAvatar3 = (android.widget.ImageView) bindings[7];
        this.ivAvatar3.setTag(null);
        this.llAvatarRoot = (android.widget.RelativeLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlUserInfoRoot = (android.widget.RelativeLayout) bindings[4];
        this.rlUserInfoRoot.setTag(null);
        this.tvAddNote = (android.widget.TextView) bindings[2];
        this.tvAddNote.setTag(null);
        this.tvLeft = (android.widget.TextView) bindings[13];
        this.tvLeft.setTag(null);
        this.tvMyNoteNum = (android.widget.TextView) bindings[8];
        this.tvMyNoteNum.setTag(null);
        this.tvNum = (android.widget.TextView) bindings[14];
        this.tvNum.setTag(null);
        this.tvRight = (android.widget.TextView) bindings[11];
        this.tvRight.setTag(null);
        this.tvRightQuote = (android.widget.TextView) bindings[17];
        this.tvTotalTip = (android.widget.TextView) bindings[16];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // both listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is part of every mask tested in executeBindings,
                // so this bit alone forces every view to refresh.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter or a model change that
            // has not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A wrong object type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setAvatar3((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setAvatar2((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setCoureTab((com.nd.ele.android.note.model.CourseTabHeaderViewModel) variable);
        }
        else if (15 == variableId) {
            setCurrentUserAvatar((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setAvatar1((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAvatar3(@Nullable java.lang.String Avatar3) {
        this.mAvatar3 = Avatar3;
        synchronized(this) {
            // 0x2 is tested only by the 0x402 mask, so changing avatar3 rebinds ivAvatar3 and
            // nothing else; 0x4, 0x8 and 0x10 work the same way for their own image views.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getAvatar3() {
        return mAvatar3;
    }

    public void setAvatar2(@Nullable java.lang.String Avatar2) {
        this.mAvatar2 = Avatar2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getAvatar2() {
        return mAvatar2;
    }

    public void setCoureTab(@Nullable com.nd.ele.android.note.model.CourseTabHeaderViewModel CoureTab) {
        // Registration comes before storing the field. It moves observation slot 0 to the new
        // model, so later property changes on that model reach onFieldChange with localFieldId 0.
        updateRegistration(0, CoureTab);
        this.mCoureTab = CoureTab;
        synchronized(this) {
            // 0x1 appears in every model mask (0x421, 0x4c1, 0x501, 0x601), so a new model
            // re-reads all of its properties but leaves the avatar views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.nd.ele.android.note.model.CourseTabHeaderViewModel getCoureTab() {
        return mCoureTab;
    }

    public void setCurrentUserAvatar(@Nullable java.lang.String CurrentUserAvatar) {
        this.mCurrentUserAvatar = CurrentUserAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCurrentUserAvatar() {
        return mCurrentUserAvatar;
    }

    public void setAvatar1(@Nullable java.lang.String Avatar1) {
        this.mAvatar1 = Avatar1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getAvatar1() {
        return mAvatar1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is ignored; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCoureTab((com.nd.ele.android.note.model.CourseTabHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoureTab(com.nd.ele.android.note.model.CourseTabHeaderViewModel CoureTab, int fieldId) {
        // Field id 0 is treated like replacing the model, since bit 0x1 rereads every property.
        // Each other id sets one bit that only its matching masks test; for example, 40 sets 0x20,
        // which only the 0x421 add-note visibility checks include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // 0x40, like 0x80 below, falls under 0x4c1, so either change recomputes the
            // startStudyYet/userNoteLimit visibilities and the tvLeft text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // 0x100 is tested only by 0x501, which refreshes tvMyNoteNum from
            // courseNotStartNoteCount.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // 0x200 is tested only by 0x601, which refreshes tvNum from num.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown field ids change nothing and return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 model replaced, 0x2 avatar3, 0x4 avatar2, 0x8 currentUserAvatar, 0x10 avatar1,
        // 0x20 to 0x200 single model fields, 0x400 full refresh. Bits from 0x800 up are set only
        // on this local copy, to record which way a condition went.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock. A setter or model change that lands while
            // the views are being updated sets fresh bits and requests another pass, so it is not
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String avatar3 = mAvatar3;
        boolean coureTabShowInteriorAddNoteBtn = false;
        java.lang.String avatar2 = mAvatar2;
        int coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewVISIBLEViewGONE = 0;
        boolean coureTabUserNoteLimitInverse = false;
        java.lang.String coureTabNumString = null;
        java.lang.String coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitTvLeftAndroidStringYouHaveRecordTvLeftAndroidStringCourseAllNote = null;
        int coureTabNum = 0;
        int coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalseViewVISIBLEViewGONE = 0;
        com.nd.ele.android.note.model.CourseTabHeaderViewModel coureTab = mCoureTab;
        boolean coureTabStartStudyYet = false;
        java.lang.String currentUserAvatar = mCurrentUserAvatar;
        java.lang.String coureTabCourseNotStartNoteCount = null;
        int coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewGONEViewVISIBLE = 0;
        java.lang.String avatar1 = mAvatar1;
        boolean coureTabUserNoteLimit = false;
        int coureTabShowInteriorAddNoteBtnViewVISIBLEViewGONE = 0;

        // 0x7e1 is the union of every model bit and the full-refresh bit; if none is set, all
        // model reads are skipped and the locals keep their defaults.
        if ((dirtyFlags & 0x7e1L) != 0) {
            if ((dirtyFlags & 0x421L) != 0) {
                // read coureTab.showInteriorAddNoteBtn
                coureTabShowInteriorAddNoteBtn = coureTab != null ? coureTab.isShowInteriorAddNoteBtn() : false;
                if ((dirtyFlags & 0x421L) != 0) {
                    if(coureTabShowInteriorAddNoteBtn) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read coureTab.showInteriorAddNoteBtn ? View.VISIBLE : View.GONE
                coureTabShowInteriorAddNoteBtnViewVISIBLEViewGONE = ((coureTabShowInteriorAddNoteBtn) ? (View.VISIBLE) : (View.GONE));
            }
            // A null model yields num 0, so tvNum shows "0" rather than being emptied.
            if ((dirtyFlags & 0x601L) != 0) {
                // read String.valueOf(coureTab.num)
                coureTabNum = coureTab != null ? coureTab.getNum() : 0;
                coureTabNumString = java.lang.String.valueOf(coureTabNum);
            }
            if ((dirtyFlags & 0x4c1L) != 0) {
                // read coureTab.startStudyYet
                coureTabStartStudyYet = coureTab != null ? coureTab.isStartStudyYet() : false;
                // Exactly one of 0x1000000 (started) or 0x20000 (not started) is set here. The
                // 0x1020000 check below relies on this, so userNoteLimit is read only after this
                // block has run.
                if ((dirtyFlags & 0x4c1L) != 0) {
                    if(coureTabStartStudyYet) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // A null model gives null text, which clears tvMyNoteNum.
            if ((dirtyFlags & 0x501L) != 0) {
                // read coureTab.courseNotStartNoteCount
                coureTabCourseNotStartNoteCount = coureTab != null ? coureTab.getCourseNotStartNoteCount() : null;
            }
        }
        // The inverse is needed only on the started branch (0x1000000); on the not-started branch
        // it stays false.
        if ((dirtyFlags & 0x1020000L) != 0) {
            // read coureTab
            // read coureTab.userNoteLimit
            coureTabUserNoteLimit = coureTab != null ? coureTab.isUserNoteLimit() : false;
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read !coureTab.userNoteLimit
                coureTabUserNoteLimitInverse = !coureTabUserNoteLimit;
            }
        }

        // Example: startStudyYet false and userNoteLimit true make the first condition true, so
        // ivAvatar and mboundView10 become VISIBLE, mboundView9 and rlUserInfoRoot become GONE,
        // and tvLeft gets ele_note_you_have_record. tvRight is GONE, because the second condition
        // is false whenever the course has not started. If the course has started and
        // userNoteLimit is false, tvRight is VISIBLE.
        if ((dirtyFlags & 0x4c1L) != 0) {
            // read coureTab.startStudyYet ? true : coureTab.userNoteLimit
            boolean coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimit = ((coureTabStartStudyYet) ? (true) : (coureTabUserNoteLimit));
            // read coureTab.startStudyYet ? !coureTab.userNoteLimit : false
            boolean coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalse = ((coureTabStartStudyYet) ? (coureTabUserNoteLimitInverse) : (false));
            if ((dirtyFlags & 0x4c1L) != 0) {
                if(coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimit) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x4c1L) != 0) {
                if(coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalse) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewVISIBLEViewGONE = ((coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimit) ? (View.VISIBLE) : (View.GONE));
            // Both strings are loaded from tvLeft's resources, so they follow that view's current
            // configuration.
            coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitTvLeftAndroidStringYouHaveRecordTvLeftAndroidStringCourseAllNote = (coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimit)?(tvLeft.getResources().getString(R.string.ele_note_you_have_record)):
            (tvLeft.getResources().getString(R.string.ele_note_course_all_note));
            coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewGONEViewVISIBLE = ((coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimit) ? (View.GONE) : (View.VISIBLE));
            coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalseViewVISIBLEViewGONE = ((coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x4c1L) != 0) {
            // The two visibility values are opposites: ivAvatar and mboundView10 are VISIBLE
            // exactly when mboundView9 and rlUserInfoRoot are GONE.
            this.ivAvatar.setVisibility(coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewGONEViewVISIBLE);
            this.rlUserInfoRoot.setVisibility(coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, coureTabStartStudyYetBooleanTrueCoureTabUserNoteLimitTvLeftAndroidStringYouHaveRecordTvLeftAndroidStringCourseAllNote);
            this.tvRight.setVisibility(coureTabStartStudyYetCoureTabUserNoteLimitInverseBooleanFalseViewVISIBLEViewGONE);
        }
        // The avatar images depend only on their own string bits plus 0x400, never on the model.
        if ((dirtyFlags & 0x408L) != 0) {
            // ivAvatar gets the current user's image here, while its visibility is driven by the
            // model block above.
            ImageBindingUtils.bingCurrentUserAvatar(this.ivAvatar, currentUserAvatar);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            ImageBindingUtils.bingAvatar1(this.ivAvatar1, avatar1);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            ImageBindingUtils.bingAvatar2(this.ivAvatar2, avatar2);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            ImageBindingUtils.bingAvatar3(this.ivAvatar3, avatar3);
        }
        // mboundView1 and mboundView3 share one value, so they are shown or hidden together.
        if ((dirtyFlags & 0x421L) != 0) {
            this.mboundView1.setVisibility(coureTabShowInteriorAddNoteBtnViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(coureTabShowInteriorAddNoteBtnViewVISIBLEViewGONE);
        }
        // The listeners never change, so they are attached only on a full refresh: the first pass
        // after construction or after invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            this.tvAddNote.setOnClickListener(mCallback5);
            this.tvRight.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyNoteNum, coureTabCourseNotStartNoteCount);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, coureTabNumString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the id given to each OnClickListener in the constructor: 1 for
        // tvAddNote, 2 for tvRight.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // coureTab
                com.nd.ele.android.note.model.CourseTabHeaderViewModel coureTab = mCoureTab;
                // coureTab != null
                boolean coureTabJavaLangObjectNull = false;



                // The model is read once into a local, so the null check and the call see the same
                // object; a click while no model is set does nothing.
                coureTabJavaLangObjectNull = (coureTab) != (null);
                if (coureTabJavaLangObjectNull) {




                    coureTab.addNote();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // coureTab
                com.nd.ele.android.note.model.CourseTabHeaderViewModel coureTab = mCoureTab;
                // coureTab != null
                boolean coureTabJavaLangObjectNull = false;



                // Same pattern as case 1: with a null model, a click on tvRight is ignored.
                coureTabJavaLangObjectNull = (coureTab) != (null);
                if (coureTabJavaLangObjectNull) {




                    coureTab.jumpToAllNotesActivity();
                }
                break;
            }
        }
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return (IncludeEleNoteCourseTabListHeaderBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.include_ele_note_course_tab_list_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root-tag check below still
        // applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.include_ele_note_course_tab_list_header, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with a null tag, fails here with a RuntimeException naming the tag it found.
        if (!"layout/include_ele_note_course_tab_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteCourseTabListHeaderBinding(bindingComponent, view);
    }
}
