/*
 * Data-binding model holding the current user's display name for a course that has started but has
 * no notes yet.
 */
package com.nd.ele.android.note.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.ele.android.note.BR;

public class CourseStartYetNoNotesModel extends BaseObservable {
    private String currentUserDisplayName;
    public CourseStartYetNoNotesModel() {
        super();
    }

    public CourseStartYetNoNotesModel(String currentUserName) {
        this.currentUserDisplayName = currentUserName;
    }

    @Bindable
    public String getCurrentUserDisplayName() {
        return currentUserDisplayName;
    }

    public void setCurrentUserDisplayName(String mCurrentUserName) {
        this.currentUserDisplayName = mCurrentUserName;
    }


    /**
     * The setter does not notify, so call this after changing the name; BR._all makes every bound
     * property refresh.
     */
    public void notifyPropertyChanged(){
        notifyPropertyChanged(BR._all);
    }
}
