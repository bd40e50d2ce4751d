package com.nd.hy.android.lesson.core.views.chapter;

import android.support.v7.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;

import java.util.List;

/**
 * A course's chapter tree as a flat list (root chapters, child chapters, resources: view types 1, 2
 * and 3). A tapped resource becomes the playing one and the study page is asked to open it.
 */
public abstract class AbsChapterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements IMenuAdapter {

    public static final int TYPE_CHAPTER_ROOT = 1;
    public static final int TYPE_CHAPTER_CHILD = 2;
    public static final int TYPE_RESOURCE = 3;

    protected String mCourseId;
    private final List<TreeNode> mRealData;
    private PlatformResourceVo mCurrentPlayRes;
    private int mCurrentPlayIndex = -1;

    public AbsChapterAdapter(String courseId, PlatformChapterTree tree) {
        mCourseId = courseId;
        mRealData = tree != null ? tree.getDataForRecylerView() : null;
    }

    public List<TreeNode> getRealData() {
        return mRealData;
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

    @Override
    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        mCurrentPlayIndex = currentPlayIndex;
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode node = getDataItem(position);
        if (node != null && node.getResInfo() != null) {
            return TYPE_RESOURCE;
        }
        return node != null && node.depth > 1 ? TYPE_CHAPTER_CHILD : TYPE_CHAPTER_ROOT;
    }

    @Override
    public int getItemCount() {
        return mRealData == null ? 0 : mRealData.size();
    }

    /** A tap on a row: a resource row opens its resource, a chapter row does nothing. */
    protected void defaultDealClickEvent(TreeNode node, int position) {
        if (node != null && node.getResInfo() != null) {
            clickResource(node.getResInfo(), position);
        }
    }

    public void clickResource(PlatformResourceVo resourceVo, int position) {
        setCurrentPlayRes(resourceVo);
        setCurrentPlayIndex(position);
        notifyDataSetChanged();
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource(resourceVo));
    }
}
