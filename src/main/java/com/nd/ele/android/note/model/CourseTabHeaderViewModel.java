/*
 * Data-binding model for the course tab header that shows the note count, study state and avatar.
 * It starts adding a note in one of two ways. Callers configure it through the constructor and
 * setters, which do not notify, then call notifyPropertyChanged() to refresh the bound view.
 * isInnerStartAddNote decides whether addNote opens the note detail screen directly or leaves note
 * creation to the course page through an event. jumpToAllNotesActivity reuses the same target id,
 * biz url, API version and title.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.ele.android.note.BR;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class CourseTabHeaderViewModel extends BaseObservable{

    private Context mContext;

    private String mCurrentUserAvatar;//当前登录用户，头像图片的url
    private boolean hasStartStudy = false;//当前是否已开始学习，true 已经开始学习，false 未开始学习
    /**
     * Held as a String and returned as-is by the bindable getter.
     */
    private String courseNotStartNoteCount = "0";//所有没开始的笔记数目
    private String mTargetId;
    private String mBizUrl;//跳转的url
    private int mNum = 0;//笔记数量
    private String mBizParam;
    private String mBizView;
    private String mContextId;
    /**
     * Chooses the branch in addNote: true opens note detail directly, false posts an event to the
     * course page.
     */
    private boolean isInnerStartAddNote;
    /**
     * Forwarded both to the note detail screen and to AllNoteActivity.
     */
    private boolean isInnerShowTargetName;
    private boolean isUserNoteLimit;//是否限制用户发布笔记
    private String mApiVersion;
    private String mCourseAllNoteTitle;
    private boolean isShowInteriorAddNoteBtn;

    public CourseTabHeaderViewModel() {
        this.mContext = AppContextUtil.getContext();
    }

    /**
     * The context goes through setContext so a null argument falls back to the application
     * context; biz param, biz view and context id are not set here and must be supplied through
     * setters before addNote uses them.
     */
    public CourseTabHeaderViewModel(Context context, String targetId, String bizUrl, boolean hasStudy, String apiVersion, String courseAllNoteTitle, boolean isShowInteriorAddNoteBtn) {
        setContext(context);
        this.mTargetId = targetId;
        this.mBizUrl = bizUrl;
        this.hasStartStudy = hasStudy;
        this.mApiVersion = apiVersion;
        this.mCourseAllNoteTitle = courseAllNoteTitle;
        this.isShowInteriorAddNoteBtn = isShowInteriorAddNoteBtn;

    }

    public void setContext(Context ctx) {
        mContext = ctx;
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setBizUrl(String bizUrl) {
        this.mBizUrl = bizUrl;
    }

    public void setBizParam(String bizParam) {
        this.mBizParam = bizParam;
    }

    public void setBizView(String bizView) {
        this.mBizView = bizView;
    }

    public void setContextId(String contextId) {
        this.mContextId = contextId;
    }


    public void setInnerStartAddNote(boolean isInnerStartAddNote) {
        this.isInnerStartAddNote = isInnerStartAddNote;
    }

    /**
     * Only stores the value; the bound count updates after notifyPropertyChanged().
     */
    public void setNum(int num) {
        this.mNum = num;
    }

    @Bindable
    public int getNum() {
        return mNum;
    }

    public void setStartStudyYet(boolean v) {
        this.hasStartStudy = v;
    }

    @Bindable
    public boolean isShowInteriorAddNoteBtn() {
        return isShowInteriorAddNoteBtn;
    }

    public void setShowInteriorAddNoteBtn(boolean showInteriorAddNoteBtn) {
        isShowInteriorAddNoteBtn = showInteriorAddNoteBtn;
    }

    public void setInnerShowTargetName(boolean isInnerShowTargetName) {
        this.isInnerShowTargetName = isInnerShowTargetName;
    }

    @Bindable
    public boolean isStartStudyYet() {
        return this.hasStartStudy;
    }


    /**
     * If no context can be resolved, nothing happens, including the analytics call.
     */
    public void addNote() {
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
        if(mContext!=null){

            // Recorded with the AppFactory application context, not mContext, before either branch
            // runs.
            BuryPointUtils.addNote(AppFactory.instance().getApplicationContext());

            if(isInnerStartAddNote){
                // Builds an open note whose target name is the course all-notes title rather than
                // a per-target name.
                NoteVo noteVo = new NoteVo();
                noteVo.setOpen(true);
                noteVo.setTargetId(mTargetId);
                noteVo.setTargetName(mCourseAllNoteTitle);
                noteVo.setBizData(mBizParam);
                noteVo.setBizView(mBizView);
                // Passes the stored biz url and context id together with the fixed flag pattern
                // used by this header.
                CommonUtil.jumpToNoteDetail(mContext,noteVo,mBizUrl,mContextId,null,null, false, false,true,isInnerShowTargetName);

            }else {
            //交由课程页面处理添加笔记
                EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
            }
        }
    }

    /**
     * Opens the all-notes list, tagged with the "from_course_to_show_activity" source string;
     * unlike addNote, it does not re-resolve mContext.
     */
    public void jumpToAllNotesActivity(){
        AllNoteActivity.launch(mContext,mTargetId, "from_course_to_show_activity", mBizUrl,mApiVersion,mCourseAllNoteTitle,isInnerShowTargetName);
    }


    public void notifyPropertyChanged(){
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getmCurrentUserAvatar() {
        return mCurrentUserAvatar;
    }

    public void setmCurrentUserAvatar(String mCurrentUserAvatar) {
        this.mCurrentUserAvatar = mCurrentUserAvatar;
    }

    /**
     * String.valueOf on a String returns the same text, except that a null count becomes the
     * four-character text "null".
     */
    @Bindable
    public String getCourseNotStartNoteCount() {
        return String.valueOf(courseNotStartNoteCount);
    }

    public void setCourseNotStartNoteCount(String courseNotStartNoteCount) {
        this.courseNotStartNoteCount = courseNotStartNoteCount;
    }

    public String getmCourseAllNoteTitle() {
        return mCourseAllNoteTitle;
    }

    public void setmCourseAllNoteTitle(String mCourseAllNoteTitle) {
        this.mCourseAllNoteTitle = mCourseAllNoteTitle;
    }

    public void setUserNoteLimit(boolean isUserNoteLimit) {
        this.isUserNoteLimit = isUserNoteLimit;
    }

    @Bindable
    public boolean isUserNoteLimit() {
        return isUserNoteLimit;
    }
}
