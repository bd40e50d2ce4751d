package com.nd.hy.android.lesson.view.tree;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;

import java.util.List;

/**
 * A course's knowledge tree as a flat list (knowledge points and their resources: view types 5
 * and 6). A tapped resource becomes the playing one and the study page is asked to open it.
 */
public abstract class BaseKnowledgeAdapter extends RecyclerView.Adapter<AbsViewHolder> {

    public static final int TYPE_KNOWLEDGE = 5;
    public static final int TYPE_RESOURCE = 6;

    protected String mCourseId;
    protected PlatformKnowledgeTree mKnowledgeTree;
    private List<TreeNode> mRealData;
    private PlatformResourceVo mCurrentPlayRes;
    private int mCurrentPlayIndex = -1;

    public BaseKnowledgeAdapter(String courseId) {
        mCourseId = courseId;
    }

    public List<TreeNode> getRealData() {
        return mRealData;
    }

    public void setRealData(List<TreeNode> realData) {
        mRealData = realData;
    }

    public TreeNode getDataItem(int position) {
        return mRealData == null || position < 0 || position >= mRealData.size() ? null : mRealData.get(position);
    }

    public PlatformResourceVo getCurrentPlayRes() {
        return mCurrentPlayRes;
    }

    public void setCurrentPlayRes(PlatformResourceVo currentPlayRes) {
        mCurrentPlayRes = currentPlayRes;
    }

    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        mCurrentPlayIndex = currentPlayIndex;
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode node = getDataItem(position);
        return node != null && node.getResInfo() != null ? TYPE_RESOURCE : TYPE_KNOWLEDGE;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        final TreeNode node = getDataItem(position);
        // the study page's course (the resources' rows show it with their state)
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) MethodBridge.callSafe("com.nd.hy.android.platform.course.GetCourseInfo", null);
        holder.bindData(node, mCurrentPlayRes, courseInfo);
        if (node != null && node.getResInfo() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickResource(node.getResInfo(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mRealData == null ? 0 : mRealData.size();
    }

    public void clickResource(PlatformResourceVo resourceVo, int position) {
        setCurrentPlayRes(resourceVo);
        setCurrentPlayIndex(position);
        notifyDataSetChanged();
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource(resourceVo));
    }
}
