/*
 * Turns a PageResult of NoteVo into RecyclerView rows for the note lists. Note rows can be mixed
 * with an optional course-tab header, a no-notes state row and a trailing no-more footer. The
 * environment value decides the layout: 0 gives plain note rows, while ENV_COURSE_NOT_START and
 * ENV_COURSE_START_YET put a header at position 0, so getItemCount, getItemViewType,
 * onBindViewHolder and the notify helpers all shift data indexes by one in those modes. Setters
 * store biz url, api version, flags and presenter, and each bind builds a fresh view model from
 * those fields. The data mutators change the shared mData page, and only the id-based notify
 * helpers send notifications themselves.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseRecyclerViewAdapter;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListHeaderBinding;
import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;
import com.nd.ele.android.note.model.CourseTabHeaderViewModel;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.uc.UcManagerUtil;
import com.nd.ele.android.note.view.BlockTouchLayer;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 笔记列表adapter
 */
public class NoteAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Environment values for course-tab lists; both put a header row at position 0, while the
     * default environment 0 means a plain list without a header.
     */
    public static final int ENV_COURSE_NOT_START = 1;
    public static final int ENV_COURSE_START_YET = 2;
    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so the five values must stay distinct.
     */
    final int VIEW_TYPE_NORMAL_DATA = 1;
    final int VIEW_TYPE_NO_MORE = 2;
    final int VIEW_TYPE_COURSE_NOT_START = 3;
    final int VIEW_TYPE_COURSE_START_YET = 4;
    final int VIEW_TYPE_COURSE_START_YET_NO_NOTE = 5;
    private Fragment mFragment;
    /**
     * Backing page shared by all rows: its items hold the notes and its count is the number shown
     * in the header, which can differ from the item list size because addData does not touch it.
     */
    private PageResult<NoteVo> mData;
    private LayoutInflater mInflater;
    /**
     * Prepended to each note's bizView string to form the event name passed to
     * CommonUtil.triggerBizViewEvent.
     */
    private String mTriggerEventNamePrefix;
    /**
     * 内嵌笔记功能对应的url
     */
    private String mBizUrl;
    /**
     * api版本号
     */
    private String mApiVersion;
    /**
     * 课程tab的全部笔记标题
     */
    private String mCourseAllNoteTitle;
    /**
     * Passed through unchanged to the course-tab header view model on every header bind, together
     * with the two fields below.
     */
    private String mBizParam;
    private String mBizView;
    private String mContextId;
    private boolean isInnerStartAddNote;
    private boolean isShowInteriorAddNoteBtn;
    private boolean isInnerShowTargetName;
    private boolean isUserNoteLimit;//笔记数量是否达到上限(笔记)
    private String mTargetId;
    private NotePresenter mPresenter;
    /**
     * Selects header mode; it is compared against the two ENV constants wherever positions are
     * mapped, so changing it alters both the item count and the position-to-note mapping.
     */
    private int mEnviroment = 0;
    /**
     * Read by the state view manager only when initStateViewManager builds it, so it must be set
     * before the no-notes row is created to take effect.
     */
    private RetryListener mRetryListener;
    private StateViewManager mStateViewManager;
    private String mCurrentUserAvatar = "";
    private String mCurrentUserDisplayName;
    private List<String>noteListUserId;//课程页显示用的三个头像的uid
    private boolean isFromAllNote = false;//是否是全部笔记的调用
    private boolean isCourseTabNoteList = false;//是否是课程页的笔记列表调用
    /**
     * 课程还没开始时的笔记数量
     */
    private int couseNotStartNoteCount;

    /**
     * 墨水屏
     */
    private boolean isInkDisplay;

    public void setCourseTabNoteList(boolean courseTabNoteList) {
        isCourseTabNoteList = courseTabNoteList;
    }

    public String getmCourseAllNoteTitle() {
        return mCourseAllNoteTitle;
    }

    public void setmCourseAllNoteTitle(String mCourseAllNoteTitle) {
        this.mCourseAllNoteTitle = mCourseAllNoteTitle;
    }

    public boolean isShowInteriorAddNoteBtn() {
        return isShowInteriorAddNoteBtn;
    }

    public void setShowInteriorAddNoteBtn(boolean showInteriorAddNoteBtn) {
        isShowInteriorAddNoteBtn = showInteriorAddNoteBtn;
    }

    public void setCouseNotStartNoteCount(int couseNotStartNoteCount) {
        this.couseNotStartNoteCount = couseNotStartNoteCount;
    }

    public void setNoteListUserId(List<String> noteListUserId) {
        this.noteListUserId = noteListUserId;
    }

    public void setFromAllNote(boolean fromAllNote) {
        isFromAllNote = fromAllNote;
    }

    public void setCurrentUserAvatar(String currentUserAvatar) {
        this.mCurrentUserAvatar = currentUserAvatar;
    }

    public void setCurrentUserDisplayName(String currentUserDisplayName) {
        this.mCurrentUserDisplayName = currentUserDisplayName;
    }

    public void setTriggerEventNamePrefix(String triggerEventNamePrefix) {
        mTriggerEventNamePrefix = triggerEventNamePrefix;
    }

    public void setPresenter(NotePresenter presenter) {
        mPresenter = presenter;
    }

    public String getApiVersion() {
        return mApiVersion;
    }

    public void setApiVersion(String apiVersion) {
        mApiVersion = apiVersion;
    }

    /**
     * The inflater comes from the fragment's context. Ink display is detected once here from the
     * application context and is only read later by NoteDataViewHolder.
     */
    public NoteAdapter(Fragment fragment) {
        mFragment = fragment;
        mInflater = LayoutInflater.from(mFragment.getContext());
        isInkDisplay = CommonUtil.isInkDisplay(AppFactory.instance().getIApfApplication().getApplicationContext());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Counts note rows, plus one no-more footer when the base-class isNoMorePage() holds and there
     * are more than 10 notes, plus one header in either course environment. Example: 12 notes, no
     * more pages, ENV_COURSE_START_YET gives 12 + 1 + 1 = 14. With no notes only
     * ENV_COURSE_START_YET yields rows (2: header and no-notes hint); every other environment
     * yields 0, so ENV_COURSE_NOT_START shows no header when empty.
     */
    @Override
    public int getItemCount() {
        int rlt = 0;
        if (null != mData && null != mData.getItems() && 0 != mData.getItems().size()) {
            rlt = mData.getItems().size();
            rlt = rlt + (isNoMorePage() && mData.getItems().size() > 10 ? 1 : 0);
            if (ENV_COURSE_NOT_START == getEnviroment() || ENV_COURSE_START_YET == getEnviroment()) {
                rlt = rlt + 1;
            }
        } else {
            if (ENV_COURSE_START_YET == getEnviroment()) {//课程开始，但无笔记，显示课程开始tab & 尚未记录笔记的提示
                rlt = 2;
            }
        }
        return rlt;
    }

    /**
     * Local list size, unlike getPageResultCount, which returns the page's count field.
     */
    public int getDataSize() {
        if (null != mData && null != mData.getItems()) {
            return mData.getItems().size();
        }
        return 0;
    }

    /**
     * Maps positions back to the layout getItemCount builds. The header sits at 0, and the
     * no-notes hint sits at 1 only when the list is null or empty. The footer sits at size + 1
     * with a header or at size without one, and notes fill the rest. Example: 12 notes under a
     * header puts notes at 1 to 12 and the footer at 13.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = VIEW_TYPE_NORMAL_DATA;
        if (ENV_COURSE_START_YET == getEnviroment() || ENV_COURSE_NOT_START == getEnviroment()) {
            if (0 == position && ENV_COURSE_NOT_START == getEnviroment()) {//课程未开始，显示头部header
                itemType = VIEW_TYPE_COURSE_NOT_START;
            } else if (0 == position && ENV_COURSE_START_YET == getEnviroment()) {//课程开始，显示头部header
                itemType = VIEW_TYPE_COURSE_START_YET;
            } else if (1 == position
                    && ENV_COURSE_START_YET == getEnviroment()
                    && (null == mData || null == mData.getItems()
                    || (null != mData && null != mData.getItems() && 0 == mData.getItems().size()))) {//课程开始，无笔记，显示无笔记提示界面
                itemType = VIEW_TYPE_COURSE_START_YET_NO_NOTE;
            } else {
                itemType = VIEW_TYPE_NORMAL_DATA;
                // This footer check only matters when getItemCount counted the footer; otherwise
                // that position is never requested.
                if (null != mData
                        && null != mData.getItems()
                        && position == mData.getItems().size() + 1) { // 暂无更多
                    itemType = VIEW_TYPE_NO_MORE;
                }
            }
        } else {
            itemType = VIEW_TYPE_NORMAL_DATA;
            if (null != mData && null != mData.getItems() && position == mData.getItems().size()) { // 暂无更多
                itemType = VIEW_TYPE_NO_MORE;
            }
        }
        return itemType;
    }

    /**
     * Builds one holder per type. The header holder also gets a view model here, but
     * onBindViewHolder replaces it with a fully configured one. An unrecognised type matches no
     * case and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_NO_MORE:
                View moreView = CommonUtil.getNoMoreView(parent.getContext(), parent);
                // Clears whatever padding CommonUtil.getNoMoreView applied to the footer view.
                moreView.setPadding(0, 0, 0, 0);
                viewHolder = new RecyclerView.ViewHolder(moreView) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }
                };
                break;
            case VIEW_TYPE_NORMAL_DATA:
                IncludeEleNoteListItemNoteBinding view1 = DataBindingUtil
                        .inflate(inflater, R.layout.include_ele_note_list_item_note, parent, false);
                viewHolder = new NoteDataViewHolder(view1.getRoot());
                ((NoteDataViewHolder) viewHolder).setBinding(view1);
                break;
            case VIEW_TYPE_COURSE_START_YET:
            case VIEW_TYPE_COURSE_NOT_START:
                IncludeEleNoteCourseTabListHeaderBinding viewCourseTab = DataBindingUtil
                        .inflate(inflater, R.layout.include_ele_note_course_tab_list_header, parent, false);
                CourseTabHeaderViewModel courseTabHeaderModel = new CourseTabHeaderViewModel(
                        parent.getContext(),
                        mTargetId,
                        mBizUrl,
                        VIEW_TYPE_COURSE_START_YET == viewType,
                        mApiVersion,
                        mCourseAllNoteTitle,
                        isShowInteriorAddNoteBtn);
                courseTabHeaderModel.setNum(getPageResultCount());
                viewCourseTab.setCoureTab(courseTabHeaderModel);
                viewHolder = new NoteHeaderViewHolder(viewCourseTab.getRoot());
                ((NoteHeaderViewHolder) viewHolder).setBinding(viewCourseTab);
                break;
            case VIEW_TYPE_COURSE_START_YET_NO_NOTE:
                View view = inflater.inflate(R.layout.include_ele_note_not_record_notes, parent, false);
                viewHolder = new NoNotesViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatches on the holder's stored type instead of recomputing it from position; footer and
     * no-notes rows are left untouched because their content is fixed or driven by the state view
     * manager.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_NO_MORE:
                break;
            case VIEW_TYPE_NORMAL_DATA:
                // Shifts past the header row in course environments, e.g. adapter position 3 under
                // ENV_COURSE_START_YET reads note index 2.
                int dataPosition = position;
                if (ENV_COURSE_NOT_START == getEnviroment() || ENV_COURSE_START_YET == getEnviroment()) {
                    dataPosition--;
                }
                NoteVo item = getDataItem(dataPosition);
                IncludeEleNoteListItemNoteBinding binding = ((NoteDataViewHolder) holder).getBinding();
                // A new view model per bind carries the adapter-wide flags; executePendingBindings
                // applies it at once so the manual view changes below act on views that are
                // already bound.
                NoteItemViewModel noteItemViewModel = new NoteItemViewModel(mFragment.getContext(), item);
                noteItemViewModel.setUserNoteLimit(isUserNoteLimit);
                noteItemViewModel.setBizUrl(mBizUrl);
                noteItemViewModel.setFromAllNote(isFromAllNote);
                noteItemViewModel.setInnerShowTargetName(isInnerShowTargetName);//当showTargetName == true时，只显示标题，不显示bizview
                binding.setNoteItem(noteItemViewModel);
                binding.setActionHandler(mPresenter);
                binding.setViewPraise(((NoteDataViewHolder) holder).getTvPraise());
                binding.setViewPraiseMyNote(((NoteDataViewHolder) holder).getTvPraiseMyNote());
                binding.executePendingBindings();

                //设置用户昵称
                setUserName(noteItemViewModel, ((NoteDataViewHolder) holder).tvUserName);
                setFromUserName(noteItemViewModel, ((NoteDataViewHolder) holder).tvFromUserName);

                //加载用户头像，如果是全部笔记页面调用，需要显示用户头像
                loadUserAvatar((NoteDataViewHolder) holder, noteItemViewModel);

                //被降级限制时，把含有删除、举报、收藏按钮的layout隐藏
                ((NoteDataViewHolder) holder).llItemBottom.setVisibility
                        (ConfigData.getInstance().isDowngradeLimit() ? View.GONE : View.VISIBLE);

                if (isInnerShowTargetName) {//只显示标题，不显示bizview
                    ((NoteDataViewHolder) holder).targetName.setVisibility(View.VISIBLE);
                    ((NoteDataViewHolder) holder).bizView.setVisibility(View.GONE);
                } else {
                    //如果bizData为空字符串，则展示targetName
                    if (TextUtils.isEmpty(item.getBizData())) {
                        ((NoteDataViewHolder) holder).targetName.setVisibility(View.VISIBLE);
                        ((NoteDataViewHolder) holder).bizView.setVisibility(View.GONE);
                    } else {
                        ((NoteDataViewHolder) holder).targetName.setVisibility(View.GONE);
                        ((NoteDataViewHolder) holder).bizView.setVisibility(View.VISIBLE);
                        // A null, empty or whitespace-only bizView means there is no renderer
                        // name, so the injected area is emptied instead of triggering an event.
                        boolean isBizViewNotEmpty = item.getBizView() != null
                                && !item.getBizView().trim().equals("");
                        if (isBizViewNotEmpty) {
                            BlockTouchLayer view = ((NoteDataViewHolder) holder).getBizView();
                            RelativeLayout.LayoutParams layoutParams =
                                    (RelativeLayout.LayoutParams) view.getLayoutParams();
                            // Right margin is 120dp outside the all-notes page and 10dp inside it;
                            // the layout params are changed in place on every bind, so a recycled
                            // holder never keeps another mode's margin.
                            if (!isFromAllNote) {
                                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(120), 0);
                            }else{
                                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(10), 0);

                            }
                            // Touch interception follows the downgrade flag, matching the bottom
                            // bar that is hidden above under the same flag.
                            view.setNeedInterceptTouch(ConfigData.getInstance().isDowngradeLimit());
                            // Event name is the prefix plus the note's bizView; the holder's
                            // BlockTouchLayer and the note's bizData go along so the event can
                            // fill that layer.
                            CommonUtil.triggerBizViewEvent(
                                    mFragment.getContext(),
                                    mTriggerEventNamePrefix + item.getBizView(),
                                    view,
                                    item.getBizData(),
                                    null,
                                    isCourseTabNoteList
                            );
                        } else {
                            // Clears any views an earlier bind placed into this recycled layer,
                            // since this note has no bizView to render.
                            if (null != ((NoteDataViewHolder) holder).getBizView()
                                    && ((NoteDataViewHolder) holder).getBizView() instanceof RelativeLayout) {
                                ((NoteDataViewHolder) holder).getBizView().removeAllViews();
                            }
                        }
                    }
                }

                break;
            case VIEW_TYPE_COURSE_START_YET:
            case VIEW_TYPE_COURSE_NOT_START:
                // Rebuilds the header model from the current adapter fields on every bind, so
                // setter changes show after the header is notified again.
                IncludeEleNoteCourseTabListHeaderBinding viewCourseTab
                        = ((NoteHeaderViewHolder) holder).getBinding();
                CourseTabHeaderViewModel courseTabHeaderModel = new CourseTabHeaderViewModel(
                        mFragment.getContext(),
                        mTargetId,
                        mBizUrl,
                        VIEW_TYPE_COURSE_START_YET == viewType,
                        mApiVersion,
                        mCourseAllNoteTitle,
                        isShowInteriorAddNoteBtn);
                courseTabHeaderModel.setBizParam(mBizParam);
                courseTabHeaderModel.setBizView(mBizView);
                courseTabHeaderModel.setContextId(mContextId);
                courseTabHeaderModel.setInnerStartAddNote(isInnerStartAddNote);
                courseTabHeaderModel.setInnerShowTargetName(isInnerShowTargetName);
                // 当前用户头像
                loadCurrentUserAvatar(viewCourseTab, courseTabHeaderModel);
                // 最近三条用户头像
                loadUserAvatar(viewCourseTab);
                courseTabHeaderModel.setUserNoteLimit(isUserNoteLimit);
                // 设置课程页开始学习前笔记数量
                courseTabHeaderModel.setCourseNotStartNoteCount(String.valueOf(getPageResultCount()));
                // Both this number and the not-started count text above come from
                // getPageResultCount, the page's count field rather than the list size.
                courseTabHeaderModel.setNum(getPageResultCount());
                viewCourseTab.setCoureTab(courseTabHeaderModel);
                viewCourseTab.executePendingBindings();
                break;
            case VIEW_TYPE_COURSE_START_YET_NO_NOTE:
                break;
        }
    }

    /**
     * Copies the editable fields of the given note onto the stored instance with the same id, so
     * the list keeps its own object; fields not listed, such as author info, stay as they were.
     * Does nothing for a null note or an id that is not in the list.
     */
    public void notifyItemChanged(NoteVo note) {
        if (null == note) {
            return;
        }
        int index = locateIndex(note.getId());
        if (index >= 0) {
            NoteVo orginNote = mData.getItems().get(index);
            orginNote.setOpen(note.getOpen());
            orginNote.setContent(note.getContent());
            orginNote.setUpdateTime(note.getUpdateTime());
            orginNote.setiExcerpted(note.getiExcerpted());
            orginNote.setiPraised(note.getiPraised());
            orginNote.setPraiseCount(note.getPraiseCount());
            orginNote.setReportCount(note.getReportCount());
            orginNote.setExcerptedCount(note.getExcerptedCount());
            orginNote.setBizData(note.getBizData());
            orginNote.setBizView(note.getBizView());
            // Example: stored index 0 under a course environment is notified as adapter position
            // 1.
            index = (ENV_COURSE_START_YET == getEnviroment() || ENV_COURSE_NOT_START == getEnviroment())
                    ? (index + 1) : index;//课程tab列表第一项为header，需要偏移
            notifyItemChanged(index);
        }

    }

    /**
     * 设置昵称
     * @param noteItemViewModel
     */
    private void setUserName(NoteItemViewModel noteItemViewModel, TextView tvUserName) {
        // Sets the author name only on the all-notes page and only for positive user ids. A
        // non-empty display name on the note is used directly; otherwise the text is cleared first
        // so a recycled row never shows a previous author, and UcManagerUtil fills it by user id.
        if (tvUserName != null
                && noteItemViewModel != null && noteItemViewModel.getData() != null
                && noteItemViewModel.getData().getUserId() > 0 && noteItemViewModel.isFromAllNote()) {
            if (noteItemViewModel.getData().getUserInfoVo() != null
                    && !TextUtils.isEmpty(noteItemViewModel.getData().getUserInfoVo().getDisplayName())) {
                String strDisplayName = noteItemViewModel.getData().getUserInfoVo().getDisplayName();
                tvUserName.setText(strDisplayName);
            } else {
                tvUserName.setText("");
                //调用UC接口，根据用户Id取昵称
                UcManagerUtil.setUserNameById(mFragment.getContext(),
                        noteItemViewModel.getData().getUserId(),
                        tvUserName);
            }
        }
    }

    /**
     * 设置转自来源昵称
     * @param noteItemViewModel
     */
    private void setFromUserName(NoteItemViewModel noteItemViewModel, TextView tvFromUserName) {
        // Same pattern for the excerpt source, gated by isFromExcepted and a positive excerpt
        // source id instead of the all-notes flag.
        if (tvFromUserName != null
                && noteItemViewModel != null && noteItemViewModel.getData() != null
                && noteItemViewModel.getData().getExcerptFromUserId() > 0 && noteItemViewModel.isFromExcepted()) {
            if (noteItemViewModel.getData().getExcerptFromUserInfoVo() != null
                    && !TextUtils.isEmpty(noteItemViewModel.getData().getExcerptFromUserInfoVo().getDisplayName())) {
                String strDisplayName = noteItemViewModel.getData().getExcerptFromUserInfoVo().getDisplayName();
                tvFromUserName.setText(strDisplayName);
            } else {
                tvFromUserName.setText("");
                //调用UC接口，根据用户Id取昵称
                UcManagerUtil.setUserNameById(mFragment.getContext(),
                        noteItemViewModel.getData().getExcerptFromUserId(),
                        tvFromUserName);
            }
        }
    }

    /**
     * Removes the note with the given id, lowers the count (floored at 0) and notifies the shifted
     * position. hadNoMore is taken before removal because the footer exists only above 10 notes.
     * Going from 11 to 10 notes drops the footer too, notified at the new getItemCount(), where
     * the footer sat after the first shift. An emptied list gets a full refresh so header and
     * no-notes rows are rebuilt.
     */
    public void notifyItemRemoved(NoteVo note) {
        if (null == note) {
            return;
        }
        int index = locateIndex(note.getId());
        if (index >= 0) {
            boolean hadNoMore = isNoMorePage() && mData.getItems().size() > 10;
            mData.getItems().remove(index);
            substractPageResultCount();
            index = (ENV_COURSE_START_YET == getEnviroment() || ENV_COURSE_NOT_START == getEnviroment())
                    ? (index + 1) : index;
            notifyItemRemoved(index);
            // 暂无更多行随之消失时一并通知
            if (hadNoMore && mData.getItems().size() <= 10) {
                notifyItemRemoved(getItemCount());
            }
            // 数据为空时整体刷新
            if (mData.getItems().size() == 0) {
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Returns 0 before any data is set.
     */
    public int getPageResultCount() {
        return mData == null ? 0 : mData.getCount();
    }

    /**
     * Floors at 0 so repeated removals can never make the count negative.
     */
    public void substractPageResultCount() {
        if (mData != null) {
            mData.setCount(Math.max(0, mData.getCount() - 1));
        }
    }

    /**
     * Linear search by id. It returns -1 for a null id, missing data or no match, and both callers
     * then do nothing.
     */
    private int locateIndex(String noteId) {
        if (null == noteId || null == mData || null == mData.getItems()) {
            return -1;
        }
        for (int i = 0; i < mData.getItems().size(); i++) {
            if (noteId.equals(mData.getItems().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * pos must be a real note index; the range check uses getItemCount(), which also counts header
     * and footer rows, and a failing check returns null.
     */
    private NoteVo getDataItem(int pos) {
        return (getItemCount() != 0 && pos >= 0 && pos < getItemCount()) ? mData.getItems().get(pos) : null;
    }

    /**
     * Calls the base-class reset(), empties the list and zeroes the count only when items exist,
     * then always refreshes the whole list.
     */
    public void clearData() {
        reset();
        if (null != mData && null != mData.getItems() && mData.getItems().size() > 0) {
            mData.getItems().clear();
            mData.setCount(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given page by reference without notifying, so the view shows it only after a
     * refresh.
     */
    public void replaceData(PageResult<NoteVo> data) {
        mData = data;
    }

    /**
     * Appends the page's items when CommonUtil.getPageResultLength reports any, creating the page
     * and list lazily; the stored count is left unchanged and no notification is sent.
     */
    public void addData(PageResult<NoteVo> data) {
        int dataSize = CommonUtil.getPageResultLength(data);
        if (0 == dataSize) {
            return;
        }
        if (null == mData) {
            mData = new PageResult<>();
        }

        if (null == mData.getItems()) {
            mData.setItems(new ArrayList<NoteVo>());
        }
        mData.getItems().addAll(data.getItems());
    }

    /**
     * Inserts the note at the top and raises the count by one, without notifying the view.
     */
    public void addNoteAtFirtIndex(NoteVo data) {
        if (null == data) {
            return;
        }
        if (null == mData) {
            mData = new PageResult<>();
        }

        if (null == mData.getItems()) {
            mData.setItems(new ArrayList<NoteVo>());
        }
        mData.getItems().add(0, data);
        mData.setCount(mData.getCount()+1);
    }

    /**
     * Returns the live list, not a copy, so changes through it change the adapter's data; null
     * when there are no items.
     */
    public List<NoteVo> getNoteDataList() {
        return null != mData && null != mData.getItems() ? mData.getItems() : null;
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

    public void setInnerStartAddNote(boolean innerStartAddNote) {
        isInnerStartAddNote = innerStartAddNote;
    }

    public void setInnerShowTargetName(boolean innerShowTargetName) {
        isInnerShowTargetName = innerShowTargetName;
    }

    public int getEnviroment() {
        return mEnviroment;
    }

    public void setEnviroment(int enviroment) {
        mEnviroment = enviroment;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setUserNoteLimit(boolean userNoteLimit) {
        isUserNoteLimit = userNoteLimit;
    }

    /**
     * 设置控件是否可以聚焦
     *
     * @param view
     * @param focusable
     */
    private void requestFocus(View view, boolean focusable) {
        // Applies the same value to both focus flags, then asks for focus.
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
        view.requestFocus();
    }

    /**
     * Wraps layout_content of the no-notes row in an empty state with the no-notes icon and
     * string, binds whatever retry listener is set at this moment, and starts in loading until
     * showEmpty or showLoadFail is called.
     */
    private void initStateViewManager(View view) {
        String text = view.getResources().getString(R.string.ele_note_has_not_record_notes);
        mStateViewManager = StateViewManager
                .with(view.findViewById(R.id.layout_content))
                .empty(view.getResources().getDrawable(R.drawable.ele_note_icon_no_data), text, "")
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .retry(mRetryListener)
                .build();
        mStateViewManager.showLoading();
    }

    public void setRetryListener(RetryListener retryListener){
        mRetryListener = retryListener;
    }

    /**
     * These three calls do nothing until a no-notes row has been created, because only that row
     * builds mStateViewManager; each new such row replaces it.
     */
    public void showLoading() {
        if (mStateViewManager != null) {
            mStateViewManager.showLoading();
        }
    }

    public void showEmpty() {
        if (mStateViewManager != null) {
            mStateViewManager.showEmpty();
        }
    }

    public void showLoadFail() {
        if (mStateViewManager != null) {
            mStateViewManager.showLoadFail();
        }
    }

    /**
     * 加载用户头像
     * @param binding
     */
    private void loadUserAvatar(IncludeEleNoteCourseTabListHeaderBinding binding) {
        // Fills up to three header avatar slots from noteListUserId in order, making each filled
        // slot visible. Ids after the third are ignored, and slots without an id keep their
        // current visibility. Each id must parse as a long, or Long.parseLong throws.
        if(binding == null || noteListUserId == null || noteListUserId.size() == 0) {
            return;
        }

        for(int i = 0; i < noteListUserId.size(); i++) {
            String avatar = UcManagerUtil.getAvatarWithUid(Long.parseLong(noteListUserId.get(i)));
            if(i == 0) {
                binding.setAvatar1(avatar);
                binding.ivAvatar1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                binding.setAvatar2(avatar);
                binding.ivAvatar2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                binding.setAvatar3(avatar);
                binding.ivAvatar3.setVisibility(View.VISIBLE);
            }
        }

    }

    /** 加载当前用户头像
     *
     * @param binding
     * @param courseTabHeaderModel
     */
    private void loadCurrentUserAvatar(IncludeEleNoteCourseTabListHeaderBinding binding, CourseTabHeaderViewModel courseTabHeaderModel) {
        // Sets the current user's avatar only when the header model reports isStartStudyYet;
        // otherwise the binding keeps whatever value it had.
        if(binding == null || courseTabHeaderModel == null || !courseTabHeaderModel.isStartStudyYet()) {
            return;
        }

        String avatar = UcManagerUtil.getCurrentUserAvatar();
        binding.setCurrentUserAvatar(avatar);
    }

    /**
     * 加载用户头像
     * @param holder
     * @param noteItemViewModel
     */
    private void loadUserAvatar(NoteDataViewHolder holder, NoteItemViewModel noteItemViewModel) {
        // Runs only on the all-notes page; the note's user id must parse as a long, and the
        // resulting avatar URL is loaded through Glide.
        if(noteItemViewModel != null && noteItemViewModel.isFromAllNote()) {//只有全部笔记页面需要显示用户头像
            String avatar = UcManagerUtil.getAvatarWithUid(Long.parseLong(noteItemViewModel.getUserId()));
            loadUserAvatarWithGlide(avatar, holder.ivUserAvatar);
        }
    }

    /**
     * Skips empty URLs and missing views; otherwise loads through FixedEbpUrl, cropped to a circle
     * with the default circle avatar as placeholder, tied to the fragment's lifecycle by
     * Glide.with(mFragment).
     */
    private void loadUserAvatarWithGlide(String avatarUrl, ImageView iv) {
        if (TextUtils.isEmpty(avatarUrl) || iv == null) {
            return;
        }
        Glide.with(mFragment).
                load(FixedEbpUrl.from(avatarUrl)).
                bitmapTransform(new CropCircleTransformation(mFragment.getContext())).
                placeholder(R.drawable.common_ui_avatar_ic_circle_default).
                into(iv);
    }


    /**
     * Row shown under ENV_COURSE_START_YET when there are no notes; building it also builds the
     * adapter's state view manager.
     */
    class NoNotesViewHolder extends RecyclerView.ViewHolder {

        public NoNotesViewHolder(View itemView) {
            super(itemView);
            //初始化无笔记的状态页面
            initStateViewManager(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Keeps the header binding for reuse and marks tv_right as a button for accessibility
     * services.
     */
    class NoteHeaderViewHolder extends RecyclerView.ViewHolder {
        IncludeEleNoteCourseTabListHeaderBinding binding;

        public IncludeEleNoteCourseTabListHeaderBinding getBinding() {
            return binding;
        }

        public void setBinding(IncludeEleNoteCourseTabListHeaderBinding binding) {
            this.binding = binding;
        }

        public NoteHeaderViewHolder(View itemView) {
            super(itemView);
            AccessibilityUtils.changeAccessibilityType(itemView.findViewById(R.id.tv_right), Button.class.getName());
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Looks up the note row's child views once; the bind code changes their visibility and content
     * on every reuse, and praise and excerpt texts are announced as buttons.
     */
    class NoteDataViewHolder extends RecyclerView.ViewHolder {
        BlockTouchLayer bizView;
        IncludeEleNoteListItemNoteBinding binding;
        TextView tvUserName;
        TextView tvFromUserName;
        TextView targetName;
        ImageView ivUserAvatar;
        TextView tvPraise;
        TextView tvPraiseMyNote;
        TextView tvConcerpt;
        LinearLayout llItemBottom;
        TextView tvContent;
        View dividerBottom;
        View dividerBottomLine; // 黑白屏显示的分割线

        public IncludeEleNoteListItemNoteBinding getBinding() {
            return binding;
        }

        public void setBinding(IncludeEleNoteListItemNoteBinding binding) {
            this.binding = binding;
        }

        public BlockTouchLayer getBizView() {
            return bizView;
        }

        public TextView getTvPraise() {
            return tvPraise;
        }

        public TextView getTvPraiseMyNote() { return tvPraiseMyNote; }

        public NoteDataViewHolder(View itemView) {
            super(itemView);
            bizView = (BlockTouchLayer) itemView.findViewById(R.id.rl_biz_view);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvFromUserName = (TextView) itemView.findViewById(R.id.tv_from_user);
            targetName = (TextView) itemView.findViewById(R.id.tv_target_name);
            ivUserAvatar = (ImageView) itemView.findViewById(R.id.iv_note_list_user_avatar);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            tvPraiseMyNote = (TextView) itemView.findViewById(R.id.tv_praise_my_note);
            tvConcerpt = (TextView) itemView.findViewById(R.id.tv_concerpt);
            llItemBottom = (LinearLayout) itemView.findViewById(R.id.ll_item_bottom);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
            dividerBottomLine = itemView.findViewById(R.id.divider_bottom_line);
            AccessibilityUtils.changeAccessibilityType(tvPraise, Button.class.getName());
            AccessibilityUtils.changeAccessibilityType(tvConcerpt, Button.class.getName());

            // On ink displays the regular divider is hidden and the alternate line is shown; the
            // flag is set once in the constructor, so every data holder gets the same choice.
            if (isInkDisplay) {
                dividerBottom.setVisibility(View.GONE);
                dividerBottomLine.setVisibility(View.VISIBLE);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
