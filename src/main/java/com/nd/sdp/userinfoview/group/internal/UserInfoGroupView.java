/*
 * A ViewGroup that shows a user's info particles in numbered lines, with an optional avatar and
 * one extra insert view placed after the last line. ready() attaches the new particle views as
 * children, hides unused ones, and groups the list into lines through ViewPresenter. onMeasure
 * measures the children, then asks ViewPresenter.calculateHeight for a HeightInfo based on the
 * layout width, the point and line maps and the insert view. onLayout passes that HeightInfo to an
 * LTR or RTL LayoutPresenter to place each child. It then rebuilds the group's content description
 * and writes a log entry when the avatar or name ended up hidden. Size changes go to an optional
 * listener only after the data has been marked updated.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ent.EntStringUtil;
import com.nd.ent.EntUiUtil;
import com.nd.ent.ILog;
import com.nd.ent.ViewIdGenerator;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.UIVGMeasureResult;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVLogger;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.internal.view.types.IVision;
import com.nd.sdp.userinfoview.single.utils.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public final class UserInfoGroupView extends ViewGroup implements IUserInfoGroupView, IVision {

    private static final String TAG = "UserInfoGroupView";

    /**
     * These margins are static, so all instances share them. LayoutPresenter reads them, and each
     * constructor call reloads them from resources.
     */
    static int sMarginLeft;
    static int sMarginTop;

    private View mInsertView;

    /**
     * Width set by the caller; 0 means onMeasure takes the width from the parent's measure spec
     * instead.
     */
    private int mSettedWidth;

    private int mInsertViewWidth;

    /**
     * Particles grouped by line number, filled by ViewPresenter.listToMonoLineMap. LayoutPresenter
     * walks the keys from 1 up to the largest one.
     */
    private final Map<Integer, List<IParticle>> mUserViewMap;

    /**
     * Position of each particle, keyed by its view id and relative to the user-info area. At
     * layout time, a particle with no entry here is set to GONE.
     */
    private final Map<Integer, Point> mPointMap;

    /**
     * Chosen on the first layout and then kept for the life of the view.
     */
    private LayoutPresenter layoutPresenter;

    private HeightInfo mHeightInfo;

    private int mLayoutWidth;

    private IUIVGMeasureListener mMeasureListener;
    private UIVGMeasureResult mMeasureResult;

    @Inject
    ILog mILog;

    // 数据是否已经填充
    private boolean mIsUpdated = false;

    /**
     * 调用ready返回的控件
     */
    private Collection<IParticle> mUserInfoViews;
    /**
     * loggerErrorInfo uses this; when it is null, a hidden avatar or name is not logged.
     */
    private GroupRequest mGroupRequest;
    private GroupViewManager.MyRequest mMyRequest;

    public UserInfoGroupView(Context context, View insertView, int width,
                             int insertViewWidth) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
        // Injection has to happen before the mILog.d call below, because mILog is only set by this
        // call.
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
        mUserInfoViews = new ArrayList<>();
        sMarginLeft = EntUiUtil.dip2px(getContext(), R.dimen.user_info_view_group_margin_left);
        sMarginTop = EntUiUtil.dip2px(getContext(), R.dimen.user_info_view_group_margin_top);
        mSettedWidth = width;
        setWillNotDraw(false);
        // This runs before the two maps are created, which is fine because setInsertView only
        // touches the insert view fields and the children.
        setInsertView(insertView, insertViewWidth);
        mILog.d(TAG, "constructor viewId=" + getId());
        mUserViewMap = new HashMap<>();
        mPointMap = new HashMap<>();
        // Children cannot take focus, so focus stays on the group as a whole.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setMeasureListener(IUIVGMeasureListener measureListener) {
        this.mMeasureListener = measureListener;
    }

    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // 此View为GroupView，不响应setPadding
    }

    @Override
    public void setWidth(int width) {
        // Only a changed width triggers a new layout pass; onMeasure prefers this value over the
        // parent's width.
        if (mSettedWidth != width) {
            mSettedWidth = width;
            requestLayout();
        }
    }

    public void setMyRequest(GroupViewManager.MyRequest myRequest) {
        this.mMyRequest = myRequest;
    }

    public GroupViewManager.MyRequest getMyRequest() {
        return mMyRequest;
    }

    public void setGroupRequest(GroupRequest groupRequest) {
        this.mGroupRequest = groupRequest;
    }

    public GroupRequest getGroupRequest() {
        return mGroupRequest;
    }

    /**
     * 测量子元素，插入视图按精确宽度测量；
     * 布局宽度优先使用设置的宽度，未设置时使用父容器给出的宽度，高度由行排列计算得出
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // These are the parent specs passed to measureChild, which still combines them with
            // each child's LayoutParams. The insert view is measured against the exact parent
            // width, so a fixed LayoutParams width set in setInsertView still applies to it.
            if (child == mInsertView) {
                measureChild(child, MeasureSpec.makeMeasureSpec(
                        sizeWidth, MeasureSpec.EXACTLY), MeasureSpec
                        .makeMeasureSpec(sizeHeight, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(
                        sizeWidth, MeasureSpec.UNSPECIFIED), MeasureSpec
                        .makeMeasureSpec(sizeHeight, MeasureSpec.UNSPECIFIED));
            }
        }

        // For example, with a set width of 0 and a parent width of 720, the layout width is 720.
        // With a set width of 500, it is 500 whatever the parent gives.
        if (mSettedWidth == 0) {
            mLayoutWidth = sizeWidth;
        } else {
            mLayoutWidth = mSettedWidth;
        }

        // This is recomputed on every measure pass. onLayout and notifyGetDataFail read the stored
        // mHeightInfo, so a measure must come before either of them.
        mHeightInfo = ViewPresenter.calculateHeight(mLayoutWidth, mPointMap, mUserViewMap, mInsertView);
        // Without any width from the parent (UNSPECIFIED) the items' own width is used.
        if (mLayoutWidth == 0) {
            mLayoutWidth = mHeightInfo.getContentWidth();
        }
        
        int layoutHeight = mHeightInfo.getHeight();

        // Reported before setMeasuredDimension, and only once mIsUpdated is true.
        notifyMeasureResult(layoutHeight, mLayoutWidth);

        setMeasuredDimension(mLayoutWidth, layoutHeight);
    }

    private void notifyMeasureResult(int layoutHeight, int layoutWidth) {
        if(mIsUpdated) {
            notifyMeasureResultSuccess(layoutHeight, layoutWidth);
        }
    }

    /**
     * Reports the last measured size even though no data arrived. It needs an earlier onMeasure,
     * because mHeightInfo is null until then.
     */
    public void notifyGetDataFail() {
        notifyMeasureResultSuccess(mHeightInfo.getHeight(), mLayoutWidth);
    }

    private void notifyMeasureResultSuccess(int layoutHeight, int layoutWidth) {
        if(mMeasureListener != null) {
            boolean hasNotify = false;
            // The result object is reused, so the listener is called only when the height or width
            // differs from the last reported value. For example, two measures that both give 120
            // by 720 notify only once.
            if(mMeasureResult == null) {
                mMeasureResult = new UIVGMeasureResult();
            }

            if(layoutHeight != mMeasureResult.getHeight()) {
                mMeasureResult.setHeight(layoutHeight);
                hasNotify = true;
            }
            if(layoutWidth != mMeasureResult.getWidth()) {
                mMeasureResult.setWidth(layoutWidth);
                hasNotify = true;
            }

            if(hasNotify) {
                mMeasureListener.gvMeasureComplete(mMeasureResult);
            }
        }

    }

    /**
     * 子元素是否继承父元素按下状态
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        // 所有的子元素都是独立的，不需要一起展示按下状态
        return false;
    }

    /**
     * 重新布局，同时重新布局and重新排列位置
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutPresenter == null) {
            // getLayoutDirection exists only from API 17, so older devices always get the
            // left-to-right presenter.
            int layoutDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getLayoutDirection() : LAYOUT_DIRECTION_LTR;
            if (layoutDir == LAYOUT_DIRECTION_RTL) {// 右向左布局
                layoutPresenter = new LayoutPresenterRTL();
            } else {// 左向右布局
                layoutPresenter = new LayoutPresenterLTR();
            }
        }

        // Uses mHeightInfo and mLayoutWidth from the latest onMeasure.
        layoutPresenter.layoutByPoint(mInsertView, mUserViewMap, mPointMap, mHeightInfo, mLayoutWidth);

        // This runs after placement, so particles that layout set to GONE are left out of the
        // rebuilt description.
        initVisionContent(false, true);

        loggerErrorInfo();
    }

    /**
     * Collects the text and visibility of every particle. It marks an error when there are no
     * particles, or when an AVATAR or NAME particle is GONE, and writes the collected text to
     * UIVLogger only when a group request is set.
     */
    private void loggerErrorInfo() {
        boolean hasError = false;
        StringBuilder logTips = new StringBuilder();
        if (mUserViewMap != null && !mUserViewMap.isEmpty()) {
            for (int key : mUserViewMap.keySet()) {
                List<IParticle> iParticles = mUserViewMap.get(key);
                for (IParticle iParticle : iParticles) {
                    String userInfoType = iParticle.getDbUserInfoType();
                    logTips.append(",value text=").append(iParticle.getContentText());
                    logTips.append(" and visibility=").append(iParticle.getView().getVisibility());
                    if (("AVATAR".equals(userInfoType)
                            || "NAME".equals(userInfoType))
                            && iParticle.getView().getVisibility() == GONE) {
                        hasError = true;
                    }
                }
            }

        } else {
            logTips.append("iParticle is empty");
            hasError = true;
        }

        if (mGroupRequest != null && hasError) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("VIEW GONE avatar or name-");
            logBuilder.append("viewId=").append(getId());
            logBuilder.append(",extraParams=").append(UIVSUtil.flatMapToString(mGroupRequest.mExtraParams));
            logBuilder.append(",msg=").append(logTips.toString());
            UIVLogger.instance().putLog(mGroupRequest.mTemplateId, mGroupRequest.mUid, logBuilder.toString());
            UIVLogger.instance().eLogger(mGroupRequest.mTemplateId, mGroupRequest.mUid);
        }
    }

    /**
     * 进行展示
     *
     * @param list 要展示的元素列表
     */
    public void setUserInfoList(final List<IParticle> list) {

        // Both maps are rebuilt from scratch, so no line or position from the previous list
        // survives into the next measure.
        mUserViewMap.clear();
        mPointMap.clear();

        this.listToLine(list);

        // Triggers onMeasure, which works out the height for the new lines.
        requestLayout();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setInsertView(View insertView, int width) {
        // Nothing happens when both the view and the width are unchanged; otherwise the old insert
        // view is removed first.
        if (this.mInsertViewWidth != width || mInsertView != insertView) {
            removeView(mInsertView);
            mInsertView = insertView;
            mInsertViewWidth = width;
            // 先进行内部类的防护操作，不要去删除，防止空指针等异常
            if (mInsertView != null && mInsertView.getParent() == null) {
                // 如果外面设置宽度，则按固定的宽度，否则用默认宽度
                if (width > 0) {
                    // A positive width fixes the insert view's layout width. Otherwise addView
                    // keeps the view's own LayoutParams, or falls back to
                    // generateDefaultLayoutParams, which wraps content.
                    addView(mInsertView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
                } else {
                    addView(mInsertView);
                }
            }
            this.postInvalidate();
        }
    }

    private void listToLine(final List<IParticle> list) {
        mUserViewMap.clear();
        ViewPresenter.listToMonoLineMap(list, mUserViewMap);
    }


    private void safeAddView(View view) {
        // Skips any view that already has a parent, including this group, because adding a view
        // that already has a parent throws IllegalStateException.
        if (view!= null && view.getParent() == null) {
            addView(view);
        }
    }

    public boolean isUpdated() {
        return mIsUpdated;
    }

    /**
     * Must be set to true before onMeasure reports sizes to the measure listener.
     */
    public void setUpdated(boolean updated) {
        this.mIsUpdated = updated;
    }

    public Collection<IParticle> getUserInfoViews() {
        return this.mUserInfoViews;
    }

    /**
     * Unused particles are hidden but stay attached as children, so a later ready() call can show
     * them again without adding them again.
     */
    public void ready(String componentName, long uid, Map<String, String> extraParams,
                      @NonNull List<IParticle> newList, @NonNull Collection<IParticle> _unusedList) {

        loggerReadyInfo(componentName, uid, extraParams, newList, _unusedList);

        for (IParticle iParticle : newList) {
            View view = iParticle.getView();
            // Made visible before layout; layoutParticleByPoint may set it to GONE again if it has
            // no point.
            iParticle.getView().setVisibility(View.VISIBLE);
            safeAddView(view);
        }
        for (IParticle iParticle : _unusedList) {
            iParticle.getView().setVisibility(View.GONE);
        }
        setUserInfoList(newList);

        // Views from the previous call are replaced, so repeated calls do not add the same particles again.
        mUserInfoViews.clear();
        mUserInfoViews.addAll(newList);
    }

    private void loggerReadyInfo(String componentName, long uid, Map<String, String> extraParams, @NonNull List<IParticle> newList, @NonNull Collection<IParticle> _unusedList) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("ready viewId=").append(getId());
        logBuilder.append(",extraParams=").append(UIVSUtil.flatMapToString(extraParams));
        logBuilder.append(",newList=").append(Util.getViewValueString(newList));
        logBuilder.append(",unused=").append(Util.getViewValueString(_unusedList));
        UIVLogger.instance().putLog(componentName, uid, logBuilder.toString());
    }

    @Override
    public void setGroupViewAccessibility(boolean isForAccessibility) {
        initVisionContent(isForAccessibility, false);
    }

    /**
     * Joins the descriptions of visible particles with spaces, then appends the insert view's
     * description, and sets the result on the group. For example, "name" and "title" plus an
     * insert described as "reply" give "name title reply". With isForGroup, children are only made
     * focusable; otherwise focus and accessibility importance follow isGroupViewAccessibility.
     */
    private void initVisionContent(boolean isGroupViewAccessibility, boolean isForGroup) {
        StringBuffer tvContent = new StringBuffer();
        for (IParticle itemView : mUserInfoViews) {
            View view = itemView.getView();
            if (view.getVisibility() == VISIBLE) {
                if (isForGroup) {
                    view.setFocusable(true);
                } else {
                    view.setFocusable(!isGroupViewAccessibility);
                    view.setImportantForAccessibility(isGroupViewAccessibility
                            ? IMPORTANT_FOR_ACCESSIBILITY_NO : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }

                // The insert view is skipped here and added once at the end, even if it is also in
                // mUserInfoViews.
                if (view != mInsertView) {
                    CharSequence targetContent = view.getContentDescription();

                    if (!EntStringUtil.isEmpty(targetContent)) {
                        tvContent.append(targetContent)
                                .append(" ");
                    }
                }
            }
        }
        if (mInsertView != null && !EntStringUtil.isEmpty(mInsertView.getContentDescription())) {
            tvContent.append(mInsertView.getContentDescription());
        }

        String visionContent = tvContent.toString();
        Log.d(TAG, "Init vision content " + visionContent);
        setVisionContent(visionContent);
    }


    @Override
    public String getVisionContent() {
        // The cast expects the description to be a String, as setVisionContent sets it; any other
        // CharSequence type would throw ClassCastException.
        return (String) this.getContentDescription();
    }

    @Override
    public void setVisionContent(String content) {
        this.setContentDescription(content);
    }

    @Override
    public void setVisionAccessibility(int type) {
        setImportantForAccessibility(type);
    }
}
