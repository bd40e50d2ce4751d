/*
 * Wraps one NoteVo as a data-binding view model, so that list and detail layouts can read
 * display-ready values and call actions on a note. Raw fields become display values here: dates go
 * through CommonUtil.parseDate2, praise and excerpt counts are capped at "99+", and the target
 * name gets a localized prefix. Ownership and edit rights are worked out from the signed-in user
 * and the downgrade switch in ConfigData. The mutators change the wrapped NoteVo in place and then
 * call notifyPropertyChanged(), which refreshes every bound property at once. mContext must be set
 * before binding, because the target name and the zero-praise label read string resources from it.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.BR;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.uc.UcManagerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

/**
 * 笔记displayMode实体类
 */
public class NoteItemViewModel extends BaseObservable {

    /**
     * Starts as an empty note, and getData() recreates it if setData(null) clears it, so most
     * getters never see null.
     */
    private NoteVo mData= new NoteVo();
    private Context mContext;
    private String mContextId;
    private String mBizUrl;
    /**
     * Passed through to the detail screen by jumpToNoteDetail.
     */
    private boolean isInnerShowTargetName;
    private boolean isFromAllNote;
    /**
     * Also passed to the detail screen, and exposed to layouts through isUserNoteLimit().
     */
    private boolean isUserNoteLimit;

    /**
     * Copies the server fields one by one into the existing NoteVo, so bound views keep the same
     * object; a null argument is ignored. The praised and excerpted flags, the excerpted count,
     * customId and the excerpt-author fields are not copied. The context id goes into mContextId
     * rather than into mData.
     */
    public void mergeData(NoteVo noteVo){
        if (noteVo!=null){
            if (mData==null){
                mData=new NoteVo();
            }
            mData.setId(noteVo.getId());
            mData.setUserId(noteVo.getUserId());
            mData.setTargetId(noteVo.getTargetId());
            mData.setTargetName(noteVo.getTargetName());
            mData.setCreateTime(noteVo.getCreateTime());
            mData.setReportCount(noteVo.getReportCount());
            mData.setOpen(noteVo.getOpen());
            mData.setContent(noteVo.getContent());
            mData.setUpdateTime(noteVo.getUpdateTime());
            mData.setExcerptNoteId(noteVo.getExcerptNoteId());
            mData.setPraiseCount(noteVo.getPraiseCount());
            mContextId=noteVo.getContextId();
        }
    }
    public NoteItemViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NoteItemViewModel(Context context, NoteVo noteVo) {
        mContext=context;
        mData=noteVo;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(NoteVo data) {
        mData = data;
    }

    public NoteVo getData() {
        if(mData == null) {
            mData = new NoteVo();
        }
        return mData;
    }

    public void setBizUrl(String url) {
        mBizUrl = url;
    }

    public void setInnerShowTargetName(boolean innerShowTargetName) {
        isInnerShowTargetName = innerShowTargetName;
    }

    /**
     * Opens the detail screen with this note, the biz URL, the context id and the two flags from
     * this model. When the downgrade limit is on and the note's author is the current user, the
     * tap does nothing.
     */
    public void jumpToNoteDetail() {
        NoteVo data = getData();
        boolean canJump = true;
        if(ConfigData.getInstance().isDowngradeLimit() && data.getUserId() == UcManagerUtil.getUserId()) {
            //针对开启降黑名单的功能，不对自己的笔记提供点击进入功能
            canJump = false;
        }
        if(canJump) {
            CommonUtil.jumpToNoteDetail(mContext, data, mBizUrl, mContextId, null, null, false,isUserNoteLimit,false,isInnerShowTargetName);
        }
    }

    @Bindable
    public boolean isOpen() {
        return getData().getOpen();
    }

    @Bindable
    public String getContent() {
        return getData().getContent();
    }

    public void setContent(String content) {
        getData().setContent(content);
    }

    @Bindable
    public String getNoteId() {
        return getData().getId();
    }

    public String getTargetId() {
       return getData()==null?"":getData().getTargetId();
    }

    public String getCustomId() {
        return getData() == null ? "" :getData().getCustomId();
    }

    @Bindable
    public String getUpdateTime() {
        return CommonUtil.parseDate2(getData().getUpdateTime());
    }

    @Bindable
    public String getCreateTime() {
        return CommonUtil.parseDate2(getData().getCreateTime());
    }

    /**
     * Returns null when the note has no target name, so the bound view can hide it. Otherwise the
     * result is the localized "from:" resource followed by the name, which needs mContext to be
     * set.
     */
    @Bindable
    public String getTargetName() {
        String targetName = null;
        NoteVo data = getData();
        if(data != null && !TextUtils.isEmpty(data.getTargetName())) {
            targetName = mContext
                    .getResources()
                    .getString(R.string.ele_note_from_colon) + data.getTargetName();
        }
        return targetName;
    }


    /**
     * A note counts as formal (saved) once it has a server id.
     */
    @Bindable
    public boolean getFormalStatus() {
        return !TextUtils.isEmpty(getData().getId());
    }

    @Bindable
    public boolean isIExcerpted() {
        return getData().getiExcerpted();
    }


    /**
     * Changes state only when the flag actually differs, so repeated calls cannot drift the count.
     * Example: count 5 and not praised; calling with true gives 6 and praised, and a second call
     * with true changes nothing.
     */
    public void setIPraisedAndUpdateNum(boolean praised) {
        if (getData().getiPraised() != praised) {
            getData().setPraiseCount(getData().getPraiseCount() + (praised ? 1 : -1));
            getData().setiPraised(praised);
            notifyPropertyChanged();
        }
    }

    /**
     * When the stored flag differs from the argument, this adds one to the excerpt count and
     * stores the flag.
     */
    public void setIExceptedNum(boolean excerpted){
        if(getData().getiExcerpted()!=excerpted){
            getData().setExcerptedCount(getData().getExcerptedCount()+1);
            getData().setiExcerpted(excerpted);
            notifyPropertyChanged();
        }

    }

    /**
     * 切换同时更新数量
     */
    public void switchIPraisedAndUpdateNum() {
        // The count moves opposite to the current flag before the flag flips. Example: praised
        // with 3 gives not praised with 2.
        getData().setPraiseCount(getData().getPraiseCount() + (getData().getiPraised() ? -1 : 1));
        getData().setiPraised(!getData().getiPraised());
        notifyPropertyChanged();
    }

    /**
     * Marks the note excerpted and always adds one to the excerpt count. It also marks it praised,
     * but setIPraisedAndUpdateNum only adds a praise if the note was not already praised.
     */
    public void switchIExceptedAndUpdateUI() {
        if(!getData().getiExcerpted()){
            getData().setiExcerpted(true);
        }
        getData().setExcerptedCount(getData().getExcerptedCount()+1);
        setIPraisedAndUpdateNum(true);
        notifyPropertyChanged();
    }
    @Bindable
    public boolean isIPraised() {
        return getData().getiPraised();
    }



    /**
     * Above 99 shows "99+", and 1 to 99 shows the number. Zero or below shows the localized praise
     * label, or null when no context is set.
     */
    @Bindable
    public String getPraiseText() {
        String praiseStr=null;
        int praiseCount=getData().getPraiseCount();
        if (praiseCount>0){
            if (praiseCount>99){
                praiseStr= "99+";
            }else{
                praiseStr= String.valueOf(getData().getPraiseCount());
            }
        }else if (mContext!=null){
           praiseStr =  mContext
                    .getResources()
                    .getString(R.string.ele_note_all_notes_praise);
        }
        return praiseStr;

    }

    @Bindable
    public boolean isMyNote() {
        // Guests never own notes. A user id of 0 (a new, unsaved note) counts as the current
        // user's. Otherwise the numeric id is compared as a string with the signed-in user's id.
        return !UCManager.getInstance().isGuest() && (getData().getUserId()==0 || String.valueOf(getData().getUserId()).equals(UCManagerUtil.getUserId()));
    }

    @Bindable
    public boolean isNoteContentEditable(){
        // New notes are always editable by their owner. Saved ones become read-only while the
        // downgrade limit is on, and other users' notes are never editable.
        if(isMyNote()) {
            if (isAddNote()) {
                return true;
            }
            //降黑名单开关打开时已有笔记不可编辑
            if(ConfigData.getInstance().isDowngradeLimit()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Bindable
    public boolean isMyNoteAndReportedMoreThanFour(){
        // True at four or more reports.
        return isMyNote()&&getData().getReportCount()>=4;
    }
    @Bindable
    public boolean isDowngradeLimit(){
        return ConfigData.getInstance().isDowngradeLimit();
    }

    @Bindable
    public boolean isMyNoteAndFromExcerpted(){
        return isMyNote()&&!TextUtils.isEmpty(getData().getExcerptNoteId());
    }

    @Bindable
    public boolean isFromExcepted(){
        return getData().getExcerptFromUserId()>0;
    }

    /**
     * Reads mData directly instead of through getData(). A missing note, a zero author or an empty
     * id all mean the note has not been saved yet.
     */
    @Bindable
    public boolean isAddNote(){
        return mData == null || mData.getUserId() == 0 || TextUtils.isEmpty(mData.getId());
    }

    @Bindable
    public String getExcerptFromUserName(){
        return "";
    }

    @Bindable
    public String getDisplayName() {
        return "";
    }

    @Bindable
    public String getAvatarUrl() {
        return "";
    }

    /**
     * BR._all tells data binding that every bindable property changed, so each mutator refreshes
     * the whole item.
     */
    public void notifyPropertyChanged(){
        notifyPropertyChanged(BR._all);
    }

    public String getContextId() {
        return mContextId;
    }

    public void setContextId(String mContextId) {
        this.mContextId = mContextId;
    }

    /**
     * Caps the display at "99+", so 150 shows "99+" and 7 shows "7".
     */
    @Bindable
    public String getExcerptedCount() {
        int excerptedCount= getData().getExcerptedCount();
        String excerpted;
        if (excerptedCount > 99) {
         excerpted= "99+";
        } else {
         excerpted = String.valueOf(excerptedCount);
        }
        return excerpted;
    }

    /**
     * Reads mData without the lazy creation that getData() does.
     */
    @Bindable
    public boolean isExceerptedCountEquals0() {
        return mData.getExcerptedCount() == 0;
    }

    @Bindable
    public boolean isFromAllNote() {
        return isFromAllNote;
    }

    public void setFromAllNote(boolean fromAllNote) {
        isFromAllNote = fromAllNote;
    }

    @Bindable
    public String getUserId(){
        return   getData() == null ? "" : String.valueOf(getData().getUserId());
    }
    @Bindable
    private boolean getIsOpen() {
        return getData()==null?false: getData().getOpen();
    }

    @Bindable
    public boolean getIsCanExcerpt(){
        // Returns false only when the note is the user's own and its excerpt count text is "0".
        // Example: an own note with count 0 gives false, and someone else's note gives true.
        return !isMyNote()||!"0".equalsIgnoreCase(getExcerptedCount());
    }

    public void setUserNoteLimit(boolean userNoteLimit) {
        isUserNoteLimit = userNoteLimit;
    }

    @Bindable
    public boolean isUserNoteLimit() {
        return isUserNoteLimit;
    }


}
