/*
 * Data-binding model for the course tab footer. It exposes whether study has started, and asks the
 * course page to add a note by posting a bus event.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.ele.android.note.BR;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class CourseTabBottomViewModel extends BaseObservable {
    private Context mContext;
    private boolean hasStartStudy = false;//当前是否已开始学习，true 已经开始学习，false 未开始学习


    public CourseTabBottomViewModel() {
        mContext = AppContextUtil.getContext();
    }

    public CourseTabBottomViewModel(Context context, boolean hasStartStudy) {
        setContext(context);
        this.hasStartStudy = hasStartStudy;
    }

    /**
     * A null context is replaced with the application context, so the stored context is non-null
     * unless AppContextUtil also returns null.
     */
    public void setContext(Context ctx) {
        this.mContext = ctx;
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
    }


    public void setStartStudyYet(boolean v) {
        this.hasStartStudy = v;
    }

    @Bindable
    public boolean isStartStudyYet() {
        return this.hasStartStudy;
    }

    /**
     * The context is resolved again here but only gates the post; the event carries no payload, so
     * whichever course page is listening decides how to add the note.
     */
    public void addNote() {
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
        if (mContext != null) {

            EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
        }
    }


    /**
     * Setters do not notify, so call this after updating them; BR._all refreshes every bound
     * property.
     */
    public void notifyPropertyChanged(){
        notifyPropertyChanged(BR._all);
    }
}
