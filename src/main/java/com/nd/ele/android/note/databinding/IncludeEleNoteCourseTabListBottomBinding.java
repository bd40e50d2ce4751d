/*
 * Binds a bottom-bar layout, a root linear layout holding one text view, to a course tab view
 * model. Clicking the text view calls addNote on the current model, if there is one. A long of
 * dirty bits records what must be rebound. The constructor's invalidateAll sets bit 0x2, so the
 * click listener is attached on the first binding pass. Setting the model, or a whole-model
 * change, marks bit 0x1, which schedules a rebind but updates no view here.
 */
package com.nd.ele.android.note.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IncludeEleNoteCourseTabListBottomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.nd.ele.android.note.model.CourseTabBottomViewModel mCourseTabBottom;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    // runtime fields and methods
    private  long mDirtyFlags = -1L;
    public IncludeEleNoteCourseTabListBottomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to reserve one observable slot, which is used below as local
        // field id 0 for the model.
        super(bindingComponent, root, 1);
        // Collects the two tagged views, index 0 being the root and index 1 the text view. With no
        // includes and no id-only views, both lookup tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback119 = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit. That is harmless because
                // executeBindings acts only on bit 0x2.
                mDirtyFlags = 0x2L;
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
        // Only id 13 is handled; any other id leaves the binding unchanged and returns false.
        if (13 == variableId) {
            setCourseTabBottom((com.nd.ele.android.note.model.CourseTabBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseTabBottom(@Nullable com.nd.ele.android.note.model.CourseTabBottomViewModel CourseTabBottom) {
        // Registers slot 0 so that property changes on the new model reach onFieldChange.
        updateRegistration(0, CourseTabBottom);
        this.mCourseTabBottom = CourseTabBottom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own property 13 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.nd.ele.android.note.model.CourseTabBottomViewModel getCourseTabBottom() {
        return mCourseTabBottom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCourseTabBottom((com.nd.ele.android.note.model.CourseTabBottomViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourseTabBottom(com.nd.ele.android.note.model.CourseTabBottomViewModel CourseTabBottom, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which asks for a rebind; any other field
        // id is ignored.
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
        // Copies and clears the bits together under the lock. A change that arrives during binding
        // therefore sets fresh bits and is handled on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.ele.android.note.model.CourseTabBottomViewModel courseTabBottom = mCourseTabBottom;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback119);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // courseTabBottom != null
        boolean courseTabBottomJavaLangObjectNull = false;
        // courseTabBottom
        com.nd.ele.android.note.model.CourseTabBottomViewModel courseTabBottom = mCourseTabBottom;


        // The field is read once into a local, so a model swapped in during the click is not read
        // twice. With no model, the click does nothing.
        courseTabBottomJavaLangObjectNull = (courseTabBottom) != (null);
        if (courseTabBottomJavaLangObjectNull) {
            courseTabBottom.addNote();
        }
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IncludeEleNoteCourseTabListBottomBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.include_ele_note_course_tab_list_bottom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds. The tag check in bind catches a view that came
        // from a different layout.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.include_ele_note_course_tab_list_bottom, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeEleNoteCourseTabListBottomBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag marks which layout was inflated. Any other tag, including null, throws
        // rather than binding the wrong views.
        if (!"layout/include_ele_note_course_tab_list_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEleNoteCourseTabListBottomBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): courseTabBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
