/*
 * Binds a note-detail screen's views to a NoteItemViewModel, turning its flags and strings into
 * text, drawables, padding, clickability and visibility (0 shown, 4 invisible, 8 gone).
 * setNoteItem registers the model as observed local field 0, so each property change reaches
 * onFieldChange, which maps the property id to one bit in mDirtyFlags. executeBindings later
 * snapshots and clears those bits, reads only the model getters whose bits are pending, and pushes
 * results only to the views that depend on them. Bit 0x200000 (set by invalidateAll) and bit 0x1
 * (new model object) are in every view mask, so either one refreshes every bound view.
 */
package com.nd.ele.android.note.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.pages.detail.NoteDetailContract;
import com.nd.ele.android.note.util.LinkUtil;
import com.nd.ele.android.note.view.BlockTouchLayer;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds the inflated views as fields and keeps them in step with one observable note model; the
 * presenter variable is stored alongside it.
 */
public class EleNoteFragmentNoteDetailBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 17 to 27 for views that are looked up by id rather than
     * by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 17 to 27 sit after 0 to 16, which hold the views carrying binding expressions;
        // mapBindings is sized 28 to cover both ranges.
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.refresh_layout, 18);
        sViewsWithIds.put(R.id.fl_note_detail_wrap, 19);
        sViewsWithIds.put(R.id.sv_content, 20);
        sViewsWithIds.put(R.id.ll_in_scroll_view, 21);
        sViewsWithIds.put(R.id.tv_from_user, 22);
        sViewsWithIds.put(R.id.tv_content_length, 23);
        sViewsWithIds.put(R.id.ll_excerpt, 24);
        sViewsWithIds.put(R.id.divider_vertical, 25);
        sViewsWithIds.put(R.id.ll_praise, 26);
        sViewsWithIds.put(R.id.note_state_view, 27);
    }

    @NonNull
    public final AppCompatCheckBox cbNoteOpen;
    @NonNull
    public final View dividerVertical;
    @NonNull
    public final CensorTextEditor etNote;
    @NonNull
    public final FrameLayout flNoteDetailWrap;
    @NonNull
    public final NoteSimpleHeader header;
    @NonNull
    public final RoundedImageView ivNoteAvatar;
    @NonNull
    public final LinearLayout llExcerpt;
    @NonNull
    public final LinearLayout llInScrollView;
    @NonNull
    public final LinearLayout llPraise;
    /**
     * These four views are bound but kept private, so only executeBindings changes them.
     */
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mTvReportedHint;
    @NonNull
    private final LinearLayout mLlUserLimit;
    @NonNull
    private final LinearLayout mLlFromExcepted;
    @NonNull
    public final NoteStateView noteStateView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final BlockTouchLayer rlBizView;
    @NonNull
    public final RelativeLayout rlOpenAndPraiseAndLength;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvContentLength;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvExcerpt;
    @NonNull
    public final TextView tvFromUser;
    @NonNull
    public final TextView tvNoteContent;
    @NonNull
    public final TextView tvNoteUserName;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvPraiseForEdit;
    @NonNull
    public final TextView tvTargetName;
    @NonNull
    public final TextView tvTime;
    /**
     * Pending-rebind bits for the observed model, one bit per property group; -1 only lasts until
     * the constructor's invalidateAll replaces it with 0x200000.
     */
    private long mDirtyFlags = -1;
    /**
     * Second dirty word; it is reset by invalidateAll and checked by hasPendingBindings, and
     * executeBindings ORs bits into its local copy only.
     */
    private long mDirtyFlags2 = -1;

    /**
     * Observed model, null until setNoteItem; when null, every derived value keeps its default
     * (false, null or 0f).
     */
    @Nullable
    private NoteItemViewModel mNoteItem;
    @Nullable
    private NoteDetailContract.Presenter mActionHandler;

    /**
     * Looks up all 28 views, clears the binding tags on slots 0 to 16, and schedules a first full
     * bind.
     */
    public EleNoteFragmentNoteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observable local field, the note model in slot
        // 0.
        super(bindingComponent, root, 1);
        // Returns views indexed by slot: tagged views at 0 to 16 and id-mapped views at 17 to 27
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.cbNoteOpen = (AppCompatCheckBox) bindings[12];
        // The tag was only needed for mapBindings to find this view, so it is cleared once the
        // view is stored.
        this.cbNoteOpen.setTag(null);
        this.dividerVertical = (View) bindings[25];
        this.etNote = (CensorTextEditor) bindings[6];
        this.etNote.setTag(null);
        this.flNoteDetailWrap = (FrameLayout) bindings[19];
        this.header = (NoteSimpleHeader) bindings[17];
        this.ivNoteAvatar = (RoundedImageView) bindings[1];
        this.ivNoteAvatar.setTag(null);
        this.llExcerpt = (LinearLayout) bindings[24];
        this.llInScrollView = (LinearLayout) bindings[21];
        this.llPraise = (LinearLayout) bindings[26];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTvReportedHint = (TextView) bindings[13];
        this.mTvReportedHint.setTag(null);
        this.mLlUserLimit = (LinearLayout) bindings[14];
        this.mLlUserLimit.setTag(null);
        this.mLlFromExcepted = (LinearLayout) bindings[8];
        this.mLlFromExcepted.setTag(null);
        this.noteStateView = (NoteStateView) bindings[27];
        this.refreshLayout = (SwipeRefreshLayout) bindings[18];
        this.rlBizView = (BlockTouchLayer) bindings[3];
        this.rlBizView.setTag(null);
        this.rlOpenAndPraiseAndLength = (RelativeLayout) bindings[10];
        this.rlOpenAndPraiseAndLength.setTag(null);
        this.svContent = (ScrollView) bindings[20];
        this.tvContentLength = (TextView) bindings[23];
        this.tvCreateTime = (TextView) bindings[9];
        this.tvCreateTime.setTag(null);
        this.tvExcerpt = (TextView) bindings[15];
        this.tvExcerpt.setTag(null);
        this.tvFromUser = (TextView) bindings[22];
        this.tvNoteContent = (TextView) bindings[7];
        this.tvNoteContent.setTag(null);
        this.tvNoteUserName = (TextView) bindings[2];
        this.tvNoteUserName.setTag(null);
        this.tvPraise = (TextView) bindings[16];
        this.tvPraise.setTag(null);
        this.tvPraiseForEdit = (TextView) bindings[11];
        this.tvPraiseForEdit.setTag(null);
        this.tvTargetName = (TextView) bindings[4];
        this.tvTargetName.setTag(null);
        this.tvTime = (TextView) bindings[5];
        this.tvTime.setTag(null);
        // Attaches this binding to the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a model
        // is set.
        invalidateAll();
        if(Boolean.FALSE){System.out.println(ImAppFix.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x200000 bit is needed, because every view mask in executeBindings
                // contains it.
                mDirtyFlags = 0x200000L;
                mDirtyFlags2 = 0x0L;
        }
        // Schedules executeBindings rather than running it now, so several changes can merge into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending while any bit is set in either dirty word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id, 36 to the model and 1 to the presenter; any other id returns
     * false so the caller knows this binding lacks it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setNoteItem((NoteItemViewModel) variable);
        }
        else if (1 == variableId) {
            setActionHandler((NoteDetailContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the observed model; the old one is unregistered and the new one observed through
     * updateRegistration before a full model rebind is marked.
     */
    public void setNoteItem(@Nullable NoteItemViewModel NoteItem) {
        // Must run before the field is assigned so property changes from the new object reach
        // onFieldChange with local id 0.
        updateRegistration(0, NoteItem);
        this.mNoteItem = NoteItem;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so swapping the object, even to null, recomputes all
            // model-derived views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its note item variable changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public NoteItemViewModel getNoteItem() {
        return mNoteItem;
    }

    /**
     * Only stores the presenter; unlike setNoteItem it sets no dirty bit and requests no rebind.
     */
    public void setActionHandler(@Nullable NoteDetailContract.Presenter ActionHandler) {
        this.mActionHandler = ActionHandler;
    }
    @Nullable
    public NoteDetailContract.Presenter getActionHandler() {
        return mActionHandler;
    }

    /**
     * Local field 0 is the only observed object; changes from anything else are reported as
     * unhandled.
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
     * Turns a changed property id into the dirty bit for the views derived from it; returning true
     * makes the base class request a rebind. Id 0 means the whole object changed and maps to bit
     * 0x1, which touches every view.
     */
    private boolean onChangeNoteItem(NoteItemViewModel NoteItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0xa000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // Unknown property ids are ignored and cause no rebind.
        return false;
    }

    /**
     * Recomputes only the values whose dirty bits are set, then writes them to views under the
     * same masks. Bits set above 0x200000 in the local copy record which branch of a condition was
     * taken; some later steps read a getter only if a bit shows the first operand of an "or" was
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        int myNoteOrDowngradeLimitVisibility = 0;
        float bizViewPaddingLeft = 0f;
        NoteItemViewModel noteItem = mNoteItem;
        boolean isDowngradeLimit = false;
        boolean addNote = false;
        int isMyNoteVisibility = 0;
        Drawable praiseForEditDrawable = null;
        java.lang.String createTime = null;
        boolean myNoteAndReportedMoreThanFour = false;
        boolean formalStatus = false;
        boolean fromExcepted = false;
        Drawable praiseDrawable = null;
        boolean isMyNote = false;
        java.lang.String excerptCount = null;
        java.lang.String content = null;
        SpannableString urlLink = null;
        int fromExceptedVisibility = 0;
        int noteContentEditableVisibility = 0;
        boolean fromAllNote = false;
        int formalStatusVisibility = 0;
        Context context = null;
        boolean open = false;
        int myNoteOrAddNoteVisibility = 0;
        float targetNamePaddingLeft = 0f;
        java.lang.String exceerptedCount = null;
        int reportedOrUserNoteLimitVisibility = 0;
        boolean iPraised = false;
        boolean isIExcerpted = false;
        int addNoteOrDowngradeLimitVisibility = 0;
        float bizViewPaddingTop = 0f;
        java.lang.String targetName = null;
        boolean clickable = false;
        float targetNamePaddingTop = 0f;
        boolean exceerptedCountEquals0 = false;
        java.lang.String praiseText = null;
        boolean isDowngradeLimit1 = false;
        int noteContentNotEditableVisibility = 0;
        boolean isNoteContentEditable = false;
        Drawable excerptDrawable = null;
        boolean isUserNoteLimit = false;
        int reportedHintVisibility = 0;
            // Skips every getter when no model-related bit is pending; 0x3ffffd covers bits 0x1
            // through 0x200000 except 0x2.
            if ((dirtyFlags & 0x3ffffdL) != 0) {
                // addNote is the first operand of "addNote or downgrade limit"; its branch bits
                // are recorded for the later lookups.
                if ((dirtyFlags & 0x202009L) != 0) {
                    if (noteItem != null) {
                        addNote = noteItem.isAddNote();
                    }
                    if((dirtyFlags & 0x202009L) != 0) {
                        if(addNote) {
                                // The false bit 0x40000000000000 is what later allows
                                // isDowngradeLimit to be read for this expression.
                                dirtyFlags |= 0x80000000000000L;
                        } else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x200041L) != 0) {
                    if (noteItem != null) {
                        createTime = noteItem.getCreateTime();
                    }
                }
                // One flag drives two views: the reported hint and the open checkbox, whose
                // visibility also depends on isUserNoteLimit.
                if ((dirtyFlags & 0x230001L) != 0) {
                    if (noteItem != null) {
                        myNoteAndReportedMoreThanFour = noteItem.isMyNoteAndReportedMoreThanFour();
                    }
                    if((dirtyFlags & 0x230001L) != 0) {
                        if(myNoteAndReportedMoreThanFour) {
                                // If this flag is true, bit 0x10000000 stays clear and
                                // isUserNoteLimit is never read, because the result is already
                                // true.
                                dirtyFlags |= 0x20000000L;
                        } else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if((dirtyFlags & 0x210001L) != 0) {
                        if(myNoteAndReportedMoreThanFour) {
                                dirtyFlags2 |= 0x2L;
                        } else {
                                dirtyFlags2 |= 0x1L;
                        }
                    }
                    if((dirtyFlags & 0x210001L) != 0) {
                        // The reported hint is shown only when the flag is true and is otherwise
                        // gone.
                        reportedHintVisibility = (myNoteAndReportedMoreThanFour) ? 0 : 8;
                    }
                }
                if ((dirtyFlags & 0x200081L) != 0) {
                    if (noteItem != null) {
                        formalStatus = noteItem.getFormalStatus();
                    }
                    if((dirtyFlags & 0x200081L) != 0) {
                        if(formalStatus) {
                                dirtyFlags |= 0x80000000000L;
                        } else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    // tvTime is shown when formalStatus is true and gone otherwise, or when no
                    // model is set.
                    formalStatusVisibility = (formalStatus) ? 0 : 8;
                }
                if ((dirtyFlags & 0x200401L) != 0) {
                    if (noteItem != null) {
                        fromExcepted = noteItem.isFromExcepted();
                    }
                    if((dirtyFlags & 0x200401L) != 0) {
                        if(fromExcepted) {
                                dirtyFlags |= 0x8000000000L;
                        } else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // The "from excerpted" row shows only when fromExcepted is true.
                    fromExceptedVisibility = (fromExcepted) ? 0 : 8;
                }
                // isMyNote feeds three masks: its own views (0x200005), "myNote or addNote"
                // (0x20000d) and "myNote or downgrade limit" (0x202005).
                if ((dirtyFlags & 0x20200dL) != 0) {
                    if (noteItem != null) {
                        isMyNote = noteItem.isMyNote();
                    }
                    if((dirtyFlags & 0x200005L) != 0) {
                        if(isMyNote) {
                                dirtyFlags |= 0x8000000L;
                        } else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    if((dirtyFlags & 0x20000dL) != 0) {
                        if(isMyNote) {
                                // This branch bit is set only in the mask-0x20000d case, so
                                // addNote is re-read below only when isMyNote is false.
                                dirtyFlags |= 0x2000000000L;
                        } else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if((dirtyFlags & 0x202005L) != 0) {
                        if(isMyNote) {
                                dirtyFlags |= 0x2000000000000000L;
                        } else {
                                // Bit 0x1000000000000000 lets isDowngradeLimit be read later only
                                // when isMyNote is false.
                                dirtyFlags |= 0x1000000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x200005L) != 0) {
                        // The open, praise and length bar is visible only for the user's own note.
                        isMyNoteVisibility = (isMyNote) ? 0 : 8;
                    }
                }
                // content and context are read together because the link text needs both.
                if ((dirtyFlags & 0x200101L) != 0) {
                    if (noteItem != null) {
                        content = noteItem.getContent();
                        context = noteItem.getContext();
                    }
                    // Runs even with no model, receiving null context and content in that case.
                    urlLink = LinkUtil.getUrlLink(context, content);
                }
                // fromAllNote picks between two padding sets; each value comes from the resources
                // of the view it will pad.
                if ((dirtyFlags & 0x200011L) != 0) {
                    if (noteItem != null) {
                        fromAllNote = noteItem.isFromAllNote();
                    }
                    if((dirtyFlags & 0x200011L) != 0) {
                        if(fromAllNote) {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x800000000000L;
                                dirtyFlags |= 0x20000000000000L;
                                dirtyFlags |= 0x200000000000000L;
                        } else {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x400000000000L;
                                dirtyFlags |= 0x10000000000000L;
                                dirtyFlags |= 0x100000000000000L;
                        }
                    }
                    // Example: fromAllNote true gives the all-note left padding to rlBizView;
                    // false gives the my-note left padding.
                    bizViewPaddingLeft = (fromAllNote) ? rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left) : rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left);
                    targetNamePaddingLeft = (fromAllNote) ? tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_left) : tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_left);
                    bizViewPaddingTop = (fromAllNote) ? rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top) : rlBizView.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top);
                    targetNamePaddingTop = (fromAllNote) ? tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_all_note_padding_top) : tvTargetName.getResources().getDimension(R.dimen.ele_note_biz_view_my_note_padding_top);
                }
                if ((dirtyFlags & 0x204001L) != 0) {
                    if (noteItem != null) {
                        open = noteItem.isOpen();
                    }
                }
                // iPraised selects pressed or normal praise icons for both praise labels.
                if ((dirtyFlags & 0x200801L) != 0) {
                    if (noteItem != null) {
                        iPraised = noteItem.isIPraised();
                    }
                    if((dirtyFlags & 0x200801L) != 0) {
                        if(iPraised) {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x200000000L;
                        } else {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    // Each drawable is loaded from its own view's context, so the two labels get
                    // separate drawable objects.
                    praiseForEditDrawable = (iPraised) ? getDrawableFromResource(tvPraiseForEdit, R.drawable.ele_note_icon_praise_pressed) : getDrawableFromResource(tvPraiseForEdit, R.drawable.ele_note_icon_praise_normal);
                    praiseDrawable = (iPraised) ? getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_pressed) : getDrawableFromResource(tvPraise, R.drawable.ele_note_icon_praise_normal);
                }
                // The excerpt icon is pressed when the current user has excerpted this note.
                if ((dirtyFlags & 0x240001L) != 0) {
                    if (noteItem != null) {
                        isIExcerpted = noteItem.isIExcerpted();
                    }
                    if((dirtyFlags & 0x240001L) != 0) {
                        if(isIExcerpted) {
                                dirtyFlags |= 0x8000000000000000L;
                        } else {
                                dirtyFlags |= 0x4000000000000000L;
                        }
                    }
                    excerptDrawable = (isIExcerpted) ? getDrawableFromResource(tvExcerpt, R.drawable.ele_note_icon_excerpt_pressed) : getDrawableFromResource(tvExcerpt, R.drawable.ele_note_icon_excerpt_normal);
                }
                if ((dirtyFlags & 0x200021L) != 0) {
                    if (noteItem != null) {
                        targetName = noteItem.getTargetName();
                    }
                }
                // This block only records whether the count is zero; the count text is read
                // further down only if it is not.
                if ((dirtyFlags & 0x380001L) != 0) {
                    if (noteItem != null) {
                        exceerptedCountEquals0 = noteItem.isExceerptedCountEquals0();
                    }
                    if((dirtyFlags & 0x380001L) != 0) {
                        if(exceerptedCountEquals0) {
                                dirtyFlags |= 0x800000000L;
                        } else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x201001L) != 0) {
                    if (noteItem != null) {
                        praiseText = noteItem.getPraiseText();
                    }
                }
                // A separate local from isDowngradeLimit, because this one is read whenever its
                // mask is dirty, with no short-circuit.
                if ((dirtyFlags & 0x208001L) != 0) {
                    if (noteItem != null) {
                        isDowngradeLimit1 = noteItem.isDowngradeLimit();
                    }
                    // A downgrade limit makes the open checkbox non-clickable; with no model it
                    // stays non-clickable.
                    clickable = !isDowngradeLimit1;
                }
                // Editable notes show the editor and hide the plain text; otherwise the reverse,
                // so exactly one is visible.
                if ((dirtyFlags & 0x200201L) != 0) {
                    if (noteItem != null) {
                        isNoteContentEditable = noteItem.isNoteContentEditable();
                    }
                    if((dirtyFlags & 0x200201L) != 0) {
                        if(isNoteContentEditable) {
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x800000000000000L;
                        } else {
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x400000000000000L;
                        }
                    }
                    noteContentEditableVisibility = (isNoteContentEditable) ? 0 : 8;
                    noteContentNotEditableVisibility = (isNoteContentEditable) ? 8 : 0;
                }
        }
        // Reads isDowngradeLimit only when isMyNote was false, the only case where "myNote or
        // downgrade limit" needs it.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
            if (noteItem != null) {
                isDowngradeLimit = noteItem.isDowngradeLimit();
            }
        }
        // Re-reads addNote only when isMyNote was false, because "myNote or addNote" already knows
        // its answer otherwise.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (noteItem != null) {
                addNote = noteItem.isAddNote();
            }
            // Same recording as the first addNote read, so the downgrade lookup at the
            // addNote-false bit still happens.
            if((dirtyFlags & 0x202009L) != 0) {
                if(addNote) {
                        dirtyFlags |= 0x80000000000000L;
                } else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
        }
        // The excerpted count text is fetched only when the count is not zero.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (noteItem != null) {
                exceerptedCount = noteItem.getExcerptedCount();
            }
        }
        // Fetched only when the reported flag was false; otherwise isUserNoteLimit stays false and
        // goes unused.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (noteItem != null) {
                isUserNoteLimit = noteItem.isUserNoteLimit();
            }
        }
        // Example: reported false and isUserNoteLimit true give true, so cbNoteOpen gets 8 and is
        // gone.
        if ((dirtyFlags & 0x230001L) != 0) {
            boolean reportedOrUserNoteLimit = (myNoteAndReportedMoreThanFour) ? true : isUserNoteLimit;
            if((dirtyFlags & 0x230001L) != 0) {
                if(reportedOrUserNoteLimit) {
                        dirtyFlags |= 0x2000000000000L;
                } else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            // The open checkbox is hidden whenever either limit condition holds.
            reportedOrUserNoteLimitVisibility = (reportedOrUserNoteLimit) ? 8 : 0;
        }
        // A zero count shows a fixed string resource; otherwise the model's count text is shown.
        if ((dirtyFlags & 0x380001L) != 0) {
            excerptCount = (exceerptedCountEquals0) ? tvExcerpt.getResources().getString(R.string.ele_note_all_notes_concerpt_count) : exceerptedCount;
        }
        // Avatar and user name are hidden for the user's own note or when adding a note.
        if ((dirtyFlags & 0x20000dL) != 0) {
            boolean myNoteOrAddNote = (isMyNote) ? true : addNote;
            if((dirtyFlags & 0x20000dL) != 0) {
                if(myNoteOrAddNote) {
                        dirtyFlags |= 0x200000000000L;
                } else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            // 8 when either flag is true, so with no model both flags are false and the views stay
            // visible.
            myNoteOrAddNoteVisibility = (myNoteOrAddNote) ? 8 : 0;
        }
        // The user-limit row is hidden when the note is the user's own or a downgrade limit
        // applies.
        if ((dirtyFlags & 0x202005L) != 0) {
            boolean myNoteOrDowngradeLimit = (isMyNote) ? true : isDowngradeLimit;
            if((dirtyFlags & 0x202005L) != 0) {
                if(myNoteOrDowngradeLimit) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
            }
            myNoteOrDowngradeLimitVisibility = (myNoteOrDowngradeLimit) ? 8 : 0;
        }
        // Second short-circuit read: isDowngradeLimit is needed for "addNote or downgrade limit"
        // only when addNote was false.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if (noteItem != null) {
                isDowngradeLimit = noteItem.isDowngradeLimit();
            }
        }
        // Uses 4 rather than 8, so the praise-for-edit label stays invisible but keeps its layout
        // space.
        if ((dirtyFlags & 0x202009L) != 0) {
            boolean addNoteOrDowngradeLimit = (addNote) ? true : isDowngradeLimit;
            if((dirtyFlags & 0x202009L) != 0) {
                if(addNoteOrDowngradeLimit) {
                        dirtyFlags |= 0x8000000000000L;
                } else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            addNoteOrDowngradeLimitVisibility = (addNoteOrDowngradeLimit) ? 4 : 0;
        }
        // View writes start here; each mask matches the one that computed the value, so unchanged
        // views are not touched.
        if ((dirtyFlags & 0x204001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbNoteOpen, open);
        }
        if ((dirtyFlags & 0x208001L) != 0) {
            this.cbNoteOpen.setClickable(clickable);
        }
        // Shares mask 0x230001 with the reportedOrUserNoteLimit computation above.
        if ((dirtyFlags & 0x230001L) != 0) {
            this.cbNoteOpen.setVisibility(reportedOrUserNoteLimitVisibility);
        }
        // The editor is enabled only for the user's own note, tied to the same flag as the bar
        // visibility.
        if ((dirtyFlags & 0x200005L) != 0) {
            this.etNote.setEnabled(isMyNote);
            this.rlOpenAndPraiseAndLength.setVisibility(isMyNoteVisibility);
        }
        // The editor gets the raw content, while the read-only view gets the linked
        // SpannableString built from it.
        if ((dirtyFlags & 0x200101L) != 0) {
            TextViewBindingAdapter.setText(this.etNote, content);
            TextViewBindingAdapter.setText(this.tvNoteContent, urlLink);
        }
        if ((dirtyFlags & 0x200201L) != 0) {
            this.etNote.setVisibility(noteContentEditableVisibility);
            this.tvNoteContent.setVisibility(noteContentNotEditableVisibility);
        }
        // Both views share one visibility value, so they always appear or disappear together.
        if ((dirtyFlags & 0x20000dL) != 0) {
            this.ivNoteAvatar.setVisibility(myNoteOrAddNoteVisibility);
            this.tvNoteUserName.setVisibility(myNoteOrAddNoteVisibility);
        }
        // Uses the narrower mask 0x210001, without 0x20000, which the checkbox mask includes.
        if ((dirtyFlags & 0x210001L) != 0) {
            this.mTvReportedHint.setVisibility(reportedHintVisibility);
        }
        if ((dirtyFlags & 0x202005L) != 0) {
            this.mLlUserLimit.setVisibility(myNoteOrDowngradeLimitVisibility);
        }
        if ((dirtyFlags & 0x200401L) != 0) {
            this.mLlFromExcepted.setVisibility(fromExceptedVisibility);
        }
        // Padding is applied as start padding, so it lands on the right in right-to-left layouts.
        if ((dirtyFlags & 0x200011L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rlBizView, bizViewPaddingLeft);
            ViewBindingAdapter.setPaddingTop(this.rlBizView, bizViewPaddingTop);
            ViewBindingAdapter.setPaddingStart(this.tvTargetName, targetNamePaddingLeft);
            ViewBindingAdapter.setPaddingTop(this.tvTargetName, targetNamePaddingTop);
        }
        // Both time views show the same createTime string; tvTime visibility is set separately by
        // formalStatus.
        if ((dirtyFlags & 0x200041L) != 0) {
            TextViewBindingAdapter.setText(this.tvCreateTime, createTime);
            TextViewBindingAdapter.setText(this.tvTime, createTime);
        }
        if ((dirtyFlags & 0x240001L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvExcerpt, excerptDrawable);
        }
        // The excerpt label's text and icon have separate masks, so a count change leaves the icon
        // alone.
        if ((dirtyFlags & 0x380001L) != 0) {
            TextViewBindingAdapter.setText(this.tvExcerpt, excerptCount);
        }
        if ((dirtyFlags & 0x200801L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvPraise, praiseDrawable);
            TextViewBindingAdapter.setDrawableStart(this.tvPraiseForEdit, praiseForEditDrawable);
        }
        if ((dirtyFlags & 0x201001L) != 0) {
            TextViewBindingAdapter.setText(this.tvPraise, praiseText);
            TextViewBindingAdapter.setText(this.tvPraiseForEdit, praiseText);
        }
        // Only tvPraiseForEdit depends on addNote or the downgrade limit; tvPraise has no
        // visibility binding here.
        if ((dirtyFlags & 0x202009L) != 0) {
            this.tvPraiseForEdit.setVisibility(addNoteOrDowngradeLimitVisibility);
        }
        if ((dirtyFlags & 0x200021L) != 0) {
            TextViewBindingAdapter.setText(this.tvTargetName, targetName);
        }
        // Last view write; mDirtyFlags was already cleared at the start, so nothing remains
        // pending unless a change arrived mid-pass.
        if ((dirtyFlags & 0x200081L) != 0) {
            this.tvTime.setVisibility(formalStatusVisibility);
        }
    }

    /**
     * Inflates with the default binding component; the result is attached to root only if
     * attachToRoot is true.
     */
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding registered for it, with this
        // class as the result type.
        return DataBindingUtil.<EleNoteFragmentNoteDetailBinding>inflate(inflater, R.layout.ele_note_fragment_note_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view's layout params are not resolved against a
     * container.
     */
    @NonNull
    public static EleNoteFragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind so the root view's tag is checked before the binding is built.
        return bind(inflater.inflate(R.layout.ele_note_fragment_note_detail, null, false), bindingComponent);
    }
    @NonNull
    public static EleNoteFragmentNoteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the tag check rejects a root view from any other layout.
     */
    @NonNull
    public static EleNoteFragmentNoteDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from a different layout, or one whose tag was cleared, throws before any view
        // lookup is tried.
        if (!"layout/ele_note_fragment_note_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EleNoteFragmentNoteDetailBinding(bindingComponent, view);
    }
}
