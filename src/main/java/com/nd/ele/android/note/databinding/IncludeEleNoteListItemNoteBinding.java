/*
 * Binds a note list item layout to a NoteItemViewModel and sends its clicks to a NotePresenter.
 * Setters and observed property changes of the view model OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and clears them. It then rereads
 * only the view-model getters whose bits are set and pushes text, visibility, padding, drawables
 * and text colour into the mapped views. Four OnClickListener objects built in the constructor
 * call back into _internalCallbackOnClick with a source id, and that method reads the current
 * note, handler and praise TextView fields at click time.
 */
package com.nd.ele.android.note.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.util.LinkUtil;
import com.nd.ele.android.note.view.BlockTouchLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds the 19 views found in the inflated layout, five bindable variables and a 64-bit dirty
 * mask. Bits 0x1 to 0x80000 mark pending work. Higher bits are set only in executeBindings' local
 * copy, to record which branch a condition took.
 */
public class IncludeEleNoteListItemNoteBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Null because this layout maps no included sub-layouts into the binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 13 to 18 of the bindings array, for views found by id rather
     * than by binding tag; slots 0 to 12 come from the layout's tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_from_user, 13);
        sViewsWithIds.put(R.id.divider_horizontal, 14);
        sViewsWithIds.put(R.id.ll_item_bottom, 15);
        sViewsWithIds.put(R.id.divider_vertical, 16);
        sViewsWithIds.put(R.id.divider_bottom, 17);
        sViewsWithIds.put(R.id.divider_bottom_line, 18);
    }
    // views
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final android.view.View dividerBottomLine;
    @NonNull
    public final android.view.View dividerHorizontal;
    @NonNull
    public final android.view.View dividerVertical;
    @NonNull
    public final android.widget.ImageView ivNoteListUserAvatar;
    @NonNull
    public final android.widget.LinearLayout llItem;
    @NonNull
    public final android.widget.LinearLayout llItemBottom;
    /**
     * Unnamed image view whose visibility is the inverse of noteItem.open: GONE when open, VISIBLE
     * otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Unnamed container shown only when noteItem.isFromExcepted() is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    public final BlockTouchLayer rlBizView;
    @NonNull
    public final android.widget.TextView tvConcerpt;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvFromConcerpt;
    @NonNull
    public final android.widget.TextView tvFromUser;
    @NonNull
    public final android.widget.TextView tvPraise;
    @NonNull
    public final android.widget.TextView tvPraiseMyNote;
    @NonNull
    public final android.widget.TextView tvTargetName;
    @NonNull
    public final android.widget.TextView tvUpdateTime;
    @NonNull
    public final android.widget.TextView tvUserName;
    // variables
    @Nullable
    private NoteItemViewModel mNoteItem;
    @Nullable
    private TextUtils mUtil;
    /**
     * TextView handed to the presenter when tvPraise is clicked; it is read only in the click
     * callback, never during binding.
     */
    @Nullable
    private TextView mViewPraise;
    /**
     * Receives praise and excerpt clicks; if it is null those clicks do nothing.
     */
    @Nullable
    private NotePresenter mActionHandler;
    @Nullable
    private TextView mViewPraiseMyNote;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener with source id 3, attached to tvConcerpt and routed to doNoteExcerpt.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Must be handed the root of the include_ele_note_list_item_note layout, because every field
     * cast below assumes that layout's view types at each array slot.
     */
    public IncludeEleNoteListItemNoteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used by noteItem at local field id 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Collects 19 views into an array indexed by their binding tag or by the sViewsWithIds
        // mapping, so each cast below depends on that fixed numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.dividerBottom = (android.view.View) bindings[17];
        this.dividerBottomLine = (android.view.View) bindings[18];
        this.dividerHorizontal = (android.view.View) bindings[14];
        this.dividerVertical = (android.view.View) bindings[16];
        this.ivNoteListUserAvatar = (android.widget.ImageView) bindings[1];
        // Clearing the binding tag after lookup leaves the view's tag free for other use; views
        // found only by id (for example slot 17) keep their tags untouched.
        this.ivNoteListUserAvatar.setTag(null);
        this.llItem = (android.widget.LinearLayout) bindings[0];
        this.llItem.setTag(null);
        this.llItemBottom = (android.widget.LinearLayout) bindings[15];
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlBizView = (BlockTouchLayer) bindings[3];
        this.rlBizView.setTag(null);
        this.tvConcerpt = (android.widget.TextView) bindings[11];
        this.tvConcerpt.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[7];
        this.tvContent.setTag(null);
        this.tvFromConcerpt = (android.widget.TextView) bindings[10];
        this.tvFromConcerpt.setTag(null);
        this.tvFromUser = (android.widget.TextView) bindings[13];
        this.tvPraise = (android.widget.TextView) bindings[12];
        this.tvPraise.setTag(null);
        this.tvPraiseMyNote = (android.widget.TextView) bindings[9];
        this.tvPraiseMyNote.setTag(null);
        this.tvTargetName = (android.widget.TextView) bindings[4];
        this.tvTargetName.setTag(null);
        this.tvUpdateTime = (android.widget.TextView) bindings[5];
        this.tvUpdateTime.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Sets only the full-invalidation bit, so the first executeBindings reads every getter and
        // attaches the click listeners.
        invalidateAll();
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x80000 alone makes every mask checked in
                // executeBindings match, because each of those masks contains that bit.
                mDirtyFlags = 0x80000l;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including variables that executeBindings never reads,
     * such as mViewPraise's 0x2.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a numeric variable id to its typed setter. A value of the wrong type throws
     * ClassCastException from the cast. Any unknown id returns false so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setNoteItem((NoteItemViewModel) variable);
        }
        else if (48 == variableId) {
            setViewPraise((TextView) variable);
        }
        else if (1 == variableId) {
            setActionHandler((NotePresenter) variable);
        }
        else if (49 == variableId) {
            setViewPraiseMyNote((TextView) variable);
        }
        else if (47 == variableId) {
            setUtil((TextUtils) variable);
        }
        else {
            // No field changes and no rebind is requested for an unrecognised id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound note and schedules a full reread of its properties; null is allowed and
     * binds every field to its empty default.
     */
    public void setNoteItem(@Nullable NoteItemViewModel noteItem) {
        // Moves the property-change observer from the old note to the new one at local slot 0, so
        // later property changes of this note arrive in onFieldChange.
        updateRegistration(0, noteItem);
        this.mNoteItem = noteItem;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads a noteItem getter, so a new note refreshes text,
            // visibility, padding and drawables together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Only schedules a rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public NoteItemViewModel getNoteItem() {
        return mNoteItem;
    }
    /**
     * Sets bit 0x2, which no binding mask tests, so this mainly updates the field the tvPraise
     * click reads.
     */
    public void setViewPraise(@Nullable TextView viewPraise) {
        this.mViewPraise = viewPraise;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Nullable
    public TextView getViewPraise() {
        return mViewPraise;
    }
    /**
     * Bit 0x4 is outside the executeBindings masks; the new handler is picked up at the next click
     * without any view update.
     */
    public void setActionHandler(@Nullable NotePresenter actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public NotePresenter getActionHandler() {
        return mActionHandler;
    }
    /**
     * Sets bit 0x8, which no binding mask tests; the stored view is passed to doOrCancelPraise
     * when tvPraiseMyNote is clicked.
     */
    public void setViewPraiseMyNote(@Nullable TextView viewPraiseMyNote) {
        this.mViewPraiseMyNote = viewPraiseMyNote;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public TextView getViewPraiseMyNote() {
        return mViewPraiseMyNote;
    }
    public void setUtil(@Nullable TextUtils util) {
        this.mUtil = util;
    }
    @Nullable
    public TextUtils getUtil() {
        return mUtil;
    }

    /**
     * Only local field 0 (noteItem) is observed, so any other id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoteItem((NoteItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id of the note into one dirty bit. Id 0 means every property
     * changed and maps to 0x1. For example, id 14 sets 0x80, which later matches only the 0x80081
     * mask and rereads createTime into tvUpdateTime. Returning true asks the base class to
     * schedule a rebind.
     */
    private boolean onChangeNoteItem(NoteItemViewModel NoteItem, int fieldId) {
        // Id 0 is the "all properties" notification, so it sets the same bit as replacing the
        // note.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        // An unknown property id leaves the flags alone and returns false, so no rebind follows.
        return false;
    }

    /**
     * Runs the pending updates. Each getter is guarded by a mask of its own property bit, 0x1
     * (note replaced) and 0x80000 (full invalidation). Values are computed into locals first and
     * written to views afterwards, and a skipped view keeps its current value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock means a setter racing with this method marks
        // new bits that a later pass will handle rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single note even if setNoteItem runs
        // at the same time.
        com.nd.ele.android.note.model.NoteItemViewModel noteItem = mNoteItem;
        java.lang.String noteItemCreateTime = null;
        boolean noteItemFromExcepted = false;
        int noteItemFromExceptedViewVISIBLEViewGONE = 0;
        boolean noteItemIsMyNote = false;
        int noteItemIsMyNoteViewVISIBLEViewGONE = 0;
        boolean noteItemIsMyNoteNot = false;
        java.lang.String noteItemContent = null;
        Context noteItemContext = null;
        SpannableString linkUtilGetUrlLinkHighLightNoteItemContextNoteItemContent = null;
        boolean noteItemIsFromAllNote = false;
        int noteItemIsFromAllNoteViewVISIBLEViewGONE = 0;
        float tvTargetNamePaddingStart = 0.0f;
        float rlBizViewPaddingTop = 0.0f;
        float tvTargetNamePaddingTop = 0.0f;
        boolean noteItemIsMyNoteAndFromExcerpted = false;
        int noteItemIsMyNoteAndFromExcerptedViewVISIBLEViewGONE = 0;
        boolean noteItemOpen = false;
        int noteItemOpenViewGONEViewVISIBLE = 0;
        boolean noteItemIsIPraised = false;
        Drawable tvPraiseMyNoteDrawable = null;
        Drawable tvPraiseDrawable = null;
        java.lang.String noteItemTargetName = null;
        boolean noteItemIsCanExcerpt = false;
        int tvConcerptTextColor = 0;
        boolean noteItemIsExceerptedCountEquals0 = false;
        java.lang.String noteItemPraiseText = null;
        java.lang.String noteItemExcerptedCount = null;
        boolean noteItemIsIExcerpted = false;
        Drawable noteItemIsIExcerptedDrawable = null;
        Drawable tvConcerptDrawable = null;
        java.lang.String tvConcerptText = null;
        java.lang.String tvFromConcerptText = null;


        // 0xfffe1 covers 0x1 and bits 0x20 to 0x80000; the variable bits 0x2, 0x4 and 0x8 alone
        // skip this block, because the praise views and handler are used only on click.
        if ((dirtyFlags & 0xfffe1l) != 0) {


                // For example, flags 0x80 (createTime changed) match here but not 0x80401 or
                // 0x82001, so only createTime is reread in this section.
                if ((dirtyFlags & 0x80081l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.createTime
                            noteItemCreateTime = noteItem.getCreateTime();
                        }
                }
                if ((dirtyFlags & 0x80401l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.fromExcepted
                            noteItemFromExcepted = noteItem.isFromExcepted();
                        }
                    // Records which branch the condition took in high bits of the local copy;
                    // because dirtyFlags is local, these bits never reach mDirtyFlags.
                    if((dirtyFlags & 0x80401l) != 0) {
                        if(noteItemFromExcepted) {
                                dirtyFlags |= 0x20000000l;
                        }
                        else {
                                dirtyFlags |= 0x10000000l;
                        }
                    }
                        // read noteItem.fromExcepted? View.VISIBLE : View.GONE
                        noteItemFromExceptedViewVISIBLEViewGONE = noteItemFromExcepted ? View.VISIBLE : View.GONE;
                }
                // isMyNote feeds two outputs: tvPraiseMyNote visibility and, negated, whether
                // tvConcerpt is clickable.
                if ((dirtyFlags & 0x82001l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isMyNote
                            noteItemIsMyNote = noteItem.isMyNote();
                        }
                    if((dirtyFlags & 0x82001l) != 0) {
                        if(noteItemIsMyNote) {
                                dirtyFlags |= 0x800000l;
                        }
                        else {
                                dirtyFlags |= 0x400000l;
                        }
                    }
                        // read noteItem.isMyNote? View.VISIBLE : View.GONE
                        noteItemIsMyNoteViewVISIBLEViewGONE = noteItemIsMyNote ? View.VISIBLE : View.GONE;
                        // read !(noteItem.isMyNote)
                        noteItemIsMyNoteNot = !(noteItemIsMyNote);
                }
                // Content and context are reread together under bit 0x200; with a null note both
                // stay null and LinkUtil still receives that pair.
                if ((dirtyFlags & 0x80201l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.content
                            noteItemContent = noteItem.getContent();
                            // read noteItem.context
                            noteItemContext = noteItem.getContext();
                        }


                        // read LinkUtil.getUrlLinkHighLight(noteItem.context, noteItem.content)
                        linkUtilGetUrlLinkHighLightNoteItemContextNoteItemContent = LinkUtil.getUrlLinkHighLight(noteItemContext, noteItemContent);
                }
                // isFromAllNote chooses the all_note or my_note dimension resources for three
                // paddings, and also shows or hides the avatar and user name. A null note yields
                // false, so my_note paddings are used and both views are GONE.
                if ((dirtyFlags & 0x80021l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isFromAllNote
                            noteItemIsFromAllNote = noteItem.isFromAllNote();
                        }
                    if((dirtyFlags & 0x80021l) != 0) {
                        if(noteItemIsFromAllNote) {
                                dirtyFlags |= 0x2000000000l;
                                dirtyFlags |= 0x8000000000l;
                                dirtyFlags |= 0x20000000000l;
                                dirtyFlags |= 0x80000000000l;
                        }
                        else {
                                dirtyFlags |= 0x1000000000l;
                                dirtyFlags |= 0x4000000000l;
                                dirtyFlags |= 0x10000000000l;
                                dirtyFlags |= 0x40000000000l;
                        }
                    }
                    // Resources come from the view being padded; the all_note and my_note dimens
                    // are the two possible values.
                    if(noteItemIsFromAllNote) {
                            // read tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left)
                            tvTargetNamePaddingStart = tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left);
                    }
                    else {
                            // read tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left)
                            tvTargetNamePaddingStart = tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left);
                    }
                    if(noteItemIsFromAllNote) {
                            // read rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)
                            rlBizViewPaddingTop = rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top);
                    }
                    else {
                            // read rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)
                            rlBizViewPaddingTop = rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top);
                    }
                    if(noteItemIsFromAllNote) {
                            // read tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top)
                            tvTargetNamePaddingTop = tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top);
                    }
                    else {
                            // read tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top)
                            tvTargetNamePaddingTop = tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top);
                    }
                        // read noteItem.isFromAllNote? View.VISIBLE : View.GONE
                        noteItemIsFromAllNoteViewVISIBLEViewGONE = noteItemIsFromAllNote ? View.VISIBLE : View.GONE;
                }
                // Controls tvFromConcerpt visibility, refreshed by bit 0x10000 (property id 32) or
                // by the note or full-invalidation bits.
                if ((dirtyFlags & 0x90001l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isMyNoteAndFromExcerpted
                            noteItemIsMyNoteAndFromExcerpted = noteItem.isMyNoteAndFromExcerpted();
                        }
                    if((dirtyFlags & 0x90001l) != 0) {
                        if(noteItemIsMyNoteAndFromExcerpted) {
                                dirtyFlags |= 0x200000000l;
                        }
                        else {
                                dirtyFlags |= 0x100000000l;
                        }
                    }
                        // read noteItem.isMyNoteAndFromExcerpted? View.VISIBLE : View.GONE
                        noteItemIsMyNoteAndFromExcerptedViewVISIBLEViewGONE = noteItemIsMyNoteAndFromExcerpted ? View.VISIBLE : View.GONE;
                }
                // Open maps inversely: true gives GONE and false gives VISIBLE, so a null note
                // leaves mboundView6 visible.
                if ((dirtyFlags & 0x80101l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.open
                            noteItemOpen = noteItem.isOpen();
                        }
                    if((dirtyFlags & 0x80101l) != 0) {
                        if(noteItemOpen) {
                                dirtyFlags |= 0x80000000l;
                        }
                        else {
                                dirtyFlags |= 0x40000000l;
                        }
                    }
                        // read noteItem.open? View.GONE : View.VISIBLE
                        noteItemOpenViewGONEViewVISIBLE = noteItemOpen ? View.GONE : View.VISIBLE;
                }
                // Both praise views get the same pressed or normal icon, but each loads its own
                // Drawable from its own view's resources.
                if ((dirtyFlags & 0x80801l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isIPraised
                            noteItemIsIPraised = noteItem.isIPraised();
                        }
                    if((dirtyFlags & 0x80801l) != 0) {
                        if(noteItemIsIPraised) {
                                dirtyFlags |= 0x2000000l;
                                dirtyFlags |= 0x8000000l;
                        }
                        else {
                                dirtyFlags |= 0x1000000l;
                                dirtyFlags |= 0x4000000l;
                        }
                    }


                        // read noteItem.isIPraised ? R.drawable.ele_note_icon_praise_pressed : R.drawable.ele_note_icon_praise_normal
                        tvPraiseMyNoteDrawable = getDrawableFromResource(tvPraiseMyNote, noteItemIsIPraised ? R.drawable.ele_note_icon_praise_pressed : R.drawable.ele_note_icon_praise_normal);
                        tvPraiseDrawable = getDrawableFromResource(tvPraise, noteItemIsIPraised ? R.drawable.ele_note_icon_praise_pressed : R.drawable.ele_note_icon_praise_normal);
                }
                if ((dirtyFlags & 0x80041l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.targetName
                            noteItemTargetName = noteItem.getTargetName();
                        }
                }
                // The outer mask adds 0x40000 (property id 25) to the isCanExcerpt bit 0x20000,
                // because the excerpt icon also depends on isIExcerpted; the text colour uses the
                // narrower 0xa0001.
                if ((dirtyFlags & 0xe0001l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isCanExcerpt
                            noteItemIsCanExcerpt = noteItem.getIsCanExcerpt();
                        }
                    if((dirtyFlags & 0xa0001l) != 0) {
                        if(noteItemIsCanExcerpt) {
                                dirtyFlags |= 0x200000l;
                        }
                        else {
                                dirtyFlags |= 0x100000l;
                        }
                    }
                    // Bit 0x200000000000, set only when excerpting is allowed, is what later lets
                    // isIExcerpted be read; when isCanExcerpt is false, isIExcerpted is never
                    // called.
                    if((dirtyFlags & 0xe0001l) != 0) {
                        if(noteItemIsCanExcerpt) {
                                dirtyFlags |= 0x200000000000l;
                        }
                        else {
                                dirtyFlags |= 0x100000000000l;
                        }
                    }
                    // Example: flags 0x40000 alone give 0x40000 & 0xa0001 == 0, so the colour
                    // keeps its old value while the icon is recomputed.
                    if((dirtyFlags & 0xa0001l) != 0) {
                        // read noteItem.isCanExcerpt? R.color.color4 : R.color.color8
                        tvConcerptTextColor = noteItemIsCanExcerpt ? getColorFromResource(tvConcerpt, R.color.color4) : getColorFromResource(tvConcerpt, R.color.color8);
                    }
                }
                // Bits 0x4000 and 0x8000 (property ids 19 and 21) both lead here, so a change to
                // either rereads the zero test and rebuilds both excerpt count texts.
                if ((dirtyFlags & 0x8c001l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.isExceerptedCountEquals0
                            noteItemIsExceerptedCountEquals0 = noteItem.isExceerptedCountEquals0();
                        }
                    // The else branch sets 0x400000000 and 0x1000000000000, which the later
                    // 0x1000400000000 check needs before excerptedCount is read.
                    if((dirtyFlags & 0x8c001l) != 0) {
                        if(noteItemIsExceerptedCountEquals0) {
                                dirtyFlags |= 0x800000000l;
                                dirtyFlags |= 0x2000000000000l;
                        }
                        else {
                                dirtyFlags |= 0x400000000l;
                                dirtyFlags |= 0x1000000000000l;
                        }
                    }
                }
                // The same praise text goes to both tvPraise and tvPraiseMyNote.
                if ((dirtyFlags & 0x81001l) != 0) {

                        if (noteItem != null) {
                            // read noteItem.praiseText
                            noteItemPraiseText = noteItem.getPraiseText();
                        }
                }
        }

        // Matches only if the zero test just returned false. For example, when
        // isExceerptedCountEquals0 is true, only 0x800000000 and 0x2000000000000 are set, and
        // getExcerptedCount is skipped.
        if ((dirtyFlags & 0x1000400000000l) != 0) {

                if (noteItem != null) {
                    // read noteItem.excerptedCount
                    noteItemExcerptedCount = noteItem.getExcerptedCount();
                }
        }
        // Bit 0x200000000000 exists only when isCanExcerpt was true in this pass, so the excerpted
        // state is read only for notes that can be excerpted.
        if ((dirtyFlags & 0x200000000000l) != 0) {

                if (noteItem != null) {
                    // read noteItem.isIExcerpted
                    noteItemIsIExcerpted = noteItem.isIExcerpted();
                }
            if((dirtyFlags & 0x200000000000l) != 0) {
                if(noteItemIsIExcerpted) {
                        dirtyFlags |= 0x800000000000l;
                }
                else {
                        dirtyFlags |= 0x400000000000l;
                }
            }


                // read noteItem.isIExcerpted ? R.drawable.ele_note_icon_excerpt_pressed : R.drawable.ele_note_icon_excerpt_normal
                noteItemIsIExcerptedDrawable = getDrawableFromResource(tvConcerpt, noteItemIsIExcerpted ? R.drawable.ele_note_icon_excerpt_pressed : R.drawable.ele_note_icon_excerpt_normal);
        }
        // When the count is zero, both views show the ele_note_all_notes_concerpt_count string;
        // otherwise they show the excerptedCount string, which is null for a null note.
        if ((dirtyFlags & 0x8c001l) != 0) {

                // read noteItem.isExceerptedCountEquals0? R.string.ele_note_all_notes_concerpt_count : noteItem.excerptedCount
                tvConcerptText = noteItemIsExceerptedCountEquals0 ? tvConcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count) : noteItemExcerptedCount;
                tvFromConcerptText = noteItemIsExceerptedCountEquals0 ? tvFromConcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count) : noteItemExcerptedCount;
        }
        // A non-excerptable note always gets the alpha icon; otherwise the icon chosen above from
        // isIExcerpted is used, and that icon was computed because bit 0x200000000000 is set in
        // the same case.
        if ((dirtyFlags & 0xe0001l) != 0) {

                // read noteItem.isCanExcerpt? excerpt drawable : R.drawable.ele_note_icon_excerpt_alpha_normal
                tvConcerptDrawable = noteItemIsCanExcerpt ? noteItemIsIExcerptedDrawable : getDrawableFromResource(tvConcerpt, R.drawable.ele_note_icon_excerpt_alpha_normal);
        }
        // Paddings are applied through binding adapters as float pixel values taken from the
        // dimension resources.
        if ((dirtyFlags & 0x80021l) != 0) {

            this.ivNoteListUserAvatar.setVisibility(noteItemIsFromAllNoteViewVISIBLEViewGONE);
            ViewBindingAdapter.setPaddingTop(this.rlBizView, rlBizViewPaddingTop);
            ViewBindingAdapter.setPaddingStart(this.tvTargetName, tvTargetNamePaddingStart);
            ViewBindingAdapter.setPaddingTop(this.tvTargetName, tvTargetNamePaddingTop);
            this.tvUserName.setVisibility(noteItemIsFromAllNoteViewVISIBLEViewGONE);
        }
        // The listeners are fixed objects that read mNoteItem and the other fields at click time,
        // so they are attached only on full invalidation and need no rebind when the handler
        // changes.
        if ((dirtyFlags & 0x80000l) != 0) {

            this.llItem.setOnClickListener(mCallback3);
            this.tvPraise.setOnClickListener(mCallback6);
            this.tvPraiseMyNote.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x80101l) != 0) {

            this.mboundView6.setVisibility(noteItemOpenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80401l) != 0) {

            this.mboundView8.setVisibility(noteItemFromExceptedViewVISIBLEViewGONE);
        }
        // tvConcerpt's start drawable, text and colour are written under separate masks, so a
        // change to one property does not reset the others.
        if ((dirtyFlags & 0xe0001l) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.tvConcerpt, tvConcerptDrawable);
        }
        if ((dirtyFlags & 0x8c001l) != 0) {

            TextViewBindingAdapter.setText(this.tvConcerpt, tvConcerptText);
            TextViewBindingAdapter.setText(this.tvFromConcerpt, tvFromConcerptText);
        }
        if ((dirtyFlags & 0xa0001l) != 0) {

            this.tvConcerpt.setTextColor(tvConcerptTextColor);
        }
        if ((dirtyFlags & 0x82001l) != 0) {

            // excerpting is only clickable on other users' notes
            ViewBindingAdapter.setOnClick(this.tvConcerpt, mCallback5, noteItemIsMyNoteNot);
            this.tvPraiseMyNote.setVisibility(noteItemIsMyNoteViewVISIBLEViewGONE);
        }
        // tvContent receives the SpannableString from LinkUtil rather than the raw content string.
        if ((dirtyFlags & 0x80201l) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, linkUtilGetUrlLinkHighLightNoteItemContextNoteItemContent);
        }
        // Visible only when isMyNoteAndFromExcerpted() is true; a null note hides tvFromConcerpt.
        if ((dirtyFlags & 0x90001l) != 0) {

            this.tvFromConcerpt.setVisibility(noteItemIsMyNoteAndFromExcerptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80801l) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.tvPraise, tvPraiseDrawable);
            TextViewBindingAdapter.setDrawableStart(this.tvPraiseMyNote, tvPraiseMyNoteDrawable);
        }
        if ((dirtyFlags & 0x81001l) != 0) {

            TextViewBindingAdapter.setText(this.tvPraise, noteItemPraiseText);
            TextViewBindingAdapter.setText(this.tvPraiseMyNote, noteItemPraiseText);
        }
        if ((dirtyFlags & 0x80041l) != 0) {

            TextViewBindingAdapter.setText(this.tvTargetName, noteItemTargetName);
        }
        if ((dirtyFlags & 0x80081l) != 0) {

            TextViewBindingAdapter.setText(this.tvUpdateTime, noteItemCreateTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Each case first
        // copies fields into locals, so one click works on one set of values even if setters run
        // at the same time.
        switch(sourceId) {
            // llItem click: opens the note detail through the view model; nothing happens when no
            // note is bound.
            case 1: {
                // localize variables for thread safety
                com.nd.ele.android.note.model.NoteItemViewModel noteItem = mNoteItem;
                boolean noteItemJavaLangObjectNull = false;


                // Only this case checks the note; the others check just the handler.
                noteItemJavaLangObjectNull = (noteItem) != (null);
                if (noteItemJavaLangObjectNull) {

                    noteItem.jumpToNoteDetail();
                }
                break;
            }
            // tvPraiseMyNote click: passes the note and mViewPraiseMyNote to the handler; the note
            // may be null here because only actionHandler is checked.
            case 2: {
                // localize variables for thread safety
                android.widget.TextView viewPraiseMyNote = mViewPraiseMyNote;
                com.nd.ele.android.note.model.NoteItemViewModel noteItem = mNoteItem;
                com.nd.ele.android.note.base.NotePresenter actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.doOrCancelPraise(noteItem, viewPraiseMyNote);
                }
                break;
            }
            // tvConcerpt click: asks the handler to excerpt the current note; it can fire only
            // while the note is not the user's own, since tvConcerpt is clickable only then.
            case 3: {
                // localize variables for thread safety
                com.nd.ele.android.note.model.NoteItemViewModel noteItem = mNoteItem;
                com.nd.ele.android.note.base.NotePresenter actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.doNoteExcerpt(noteItem);
                }
                break;
            }
            // tvPraise click: like case 2, but passes mViewPraise instead of mViewPraiseMyNote.
            case 4: {
                // localize variables for thread safety
                android.widget.TextView viewPraise = mViewPraise;
                com.nd.ele.android.note.model.NoteItemViewModel noteItem = mNoteItem;
                com.nd.ele.android.note.base.NotePresenter actionHandler = mActionHandler;
                boolean actionHandlerJavaLangObjectNull = false;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.doOrCancelPraise(noteItem, viewPraise);
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot follow the same meaning as in
     * LayoutInflater.
     */
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates include_ele_note_list_item_note through DataBindingUtil, which creates and returns
     * this binding for the inflated root.
     */
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeEleNoteListItemNoteBinding>inflate(inflater, R.layout.include_ele_note_list_item_note, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the new root; the caller must add
     * the view to a hierarchy.
     */
    @NonNull
    public static IncludeEleNoteListItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_ele_note_list_item_note, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteListItemNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root tag check makes sure the view came from include_ele_note_list_item_note before the
     * constructor casts views by slot number.
     */
    @NonNull
    public static IncludeEleNoteListItemNoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws a RuntimeException that includes the tag found, rather
        // than returning a binding built on the wrong layout.
        if (!"layout/include_ele_note_list_item_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteListItemNoteBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
