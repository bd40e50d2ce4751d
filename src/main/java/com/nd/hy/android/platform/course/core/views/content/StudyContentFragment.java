package com.nd.hy.android.platform.course.core.views.content;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.DownloadCatalogUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ExportMethodName;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItemType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The catalog tab of the study page: the course's chapters, parts and resources as the study page's
 * policy draws them (which levels show: catalog visible flag, 1 chapters, 2 parts, 4 resources).
 * It follows the course's stored catalog (handing each one to the page), asks the page to load it
 * from the service when opened and when pulled down. The page's study record marks the last
 * studied resource.
 */
public class StudyContentFragment extends BaseCourseFragment {

    private static final String KEY_COURSE_ID = "courseId";
    private static final String KEY_EXPANDABLE = "expandable";
    private static final String KEY_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    private String mCourseId;
    private boolean mExpandable;
    private int mCatalogVisibleFlag = 7;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private final CatalogAdapter mAdapter = new CatalogAdapter();
    private String mRecordUuid;

    /** Builds the catalog tab of a course. */
    public static class Builder {
        private final int mTitleResId;
        private final String mCourseId;
        private boolean mExpandable;
        private int mCatalogVisibleFlag = 7;

        public Builder(@StringRes int titleResId, String courseId) {
            mTitleResId = titleResId;
            mCourseId = courseId;
        }

        public Builder setExpandable(boolean expandable) {
            mExpandable = expandable;
            return this;
        }

        public Builder setCatalogVisibleFlag(int catalogVisibleFlag) {
            mCatalogVisibleFlag = catalogVisibleFlag;
            return this;
        }

        public StudyTabItem build() {
            Bundle arguments = new Bundle();
            arguments.putString(KEY_COURSE_ID, mCourseId);
            arguments.putBoolean(KEY_EXPANDABLE, mExpandable);
            arguments.putInt(KEY_CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);
            StudyTabItem item = new StudyTabItem(mTitleResId, StudyContentFragment.class, arguments);
            item.setType(StudyTabItemType.CHAPTER);
            return item;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_cs_fragment_study_content, container, false);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseId = arguments.getString(KEY_COURSE_ID);
            mExpandable = arguments.getBoolean(KEY_EXPANDABLE);
            mCatalogVisibleFlag = arguments.getInt(KEY_CATALOG_VISIBLE_FLAG, 7);
        }
        mSwipeRefresh = findViewById(R.id.srl_study_content);
        mRecyclerView = findViewById(R.id.rv_study_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        ICourseStudyPolicy policy = getPolicy();
        if (policy != null) {
            policy.setFragmentManager(getFragmentManager());
            policy.setCatalogVisibleFlag(mCatalogVisibleFlag);
            mSwipeRefresh.setEnabled(policy.isSwipeRefreshEnabled());
        }
        mSwipeRefresh.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MethodBridge.callSafe(ExportMethodName.REQUEST_PLATFORM_CATALOG, null);
            }
        });
        EventBus.registerAnnotatedReceiver(this);
        MethodBridge.registerAnnotatedClass(this);
        refreshCatalog();
        bindCatalog();
        MethodBridge.callSafe(ExportMethodName.REQUEST_PLATFORM_CATALOG, null);
    }

    /** The stored catalog, now and after each save: the page gets it (and shows it through its refresh event). */
    private void bindCatalog() {
        getDataManager().bindRootCatalog(mCourseId)
                .compose(this.<PlatformCatalog>applyIoSchedulers())
                .subscribe(new Action1<PlatformCatalog>() {
                    @Override
                    public void call(PlatformCatalog catalog) {
                        if (getActivity() instanceof OnPlatformDataListener) {
                            ((OnPlatformDataListener) getActivity()).onCatalogUpdate(catalog);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                        if (getActivity() instanceof OnPlatformDataListener) {
                            ((OnPlatformDataListener) getActivity()).onCatalogError(throwable);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        EventBus.unregisterAnnotatedReceiver(this);
        MethodBridge.unregisterAnnotatedClass(this);
        super.onDestroyView();
    }

    private ICourseStudyPolicy getPolicy() {
        return getActivity() instanceof ICourseStudyPolicy ? (ICourseStudyPolicy) getActivity() : null;
    }

    @ReceiveEvents(name = {StudyEvents.EVENT_AFTER_REFRESH_CATALOG, StudyEvents.EVENT_REFRESH_CONTENT_LIST})
    private void refreshCatalog() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        PlatformCatalog catalog = (PlatformCatalog) MethodBridge.callSafe(ExportMethodName.GET_PLATFORM_CATALOG, null);
        List<CatalogListItem<?>> items = new ArrayList<>();
        ICourseStudyPolicy policy = getPolicy();
        if (policy != null && policy.hasListHeader()) {
            items.add(new CatalogListItem<>(ItemType.HEADER, catalog, catalog == null ? "" : catalog.getTitle()));
        }
        items.addAll(DownloadCatalogUtil.convertToCatalogItem(catalog, 0, mCatalogVisibleFlag));
        mAdapter.setData(items);
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.updateCatalogStudyRecord")
    private void updateCatalogStudyRecord(String uuid, Boolean isNotifyCatalog) {
        mRecordUuid = uuid;
        if (isNotifyCatalog == null || isNotifyCatalog) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class CatalogAdapter extends RecyclerView.Adapter<BaseStudyViewHolder> {

        private List<CatalogListItem<?>> mData = new ArrayList<>();

        void setData(List<CatalogListItem<?>> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).getItemType().getIndex();
        }

        @Override
        public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemType itemType = ItemType.valueOfIndex(viewType);
            ICourseStudyPolicy policy = getPolicy();
            View rootView = LayoutInflater.from(parent.getContext()).inflate(policy.getItemLayoutId(itemType), parent, false);
            return policy.getViewHolderFromType(rootView, itemType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(BaseStudyViewHolder holder, int position) {
            CatalogListItem item = mData.get(position);
            holder.itemView.setTag(item);
            Object data = item.getData();
            holder.setSelected(data instanceof PlatformResource && mRecordUuid != null
                    && mRecordUuid.equals(((PlatformResource) data).getUuid()));
            holder.onPopulateView(position, item);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
