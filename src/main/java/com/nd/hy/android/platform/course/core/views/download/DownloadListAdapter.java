/*
 * Backs the download-selection list of a course catalog, where chapter rows fold and unfold and
 * resource rows can be ticked for download. Layouts and view holders come from a
 * SimpleCourseDownloadPolicy, and the adapter registers itself with that policy as the checkbox
 * bridge, so the policy asks it which resources may be ticked and tells it when a tick changes.
 * While a resource row is on screen, its type and uuid key is linked to its view holder and to a
 * download task id, so that download progress for a task id can repaint the matching row. Calling
 * pause stops pending task lookups.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class DownloadListAdapter extends RecyclerView.Adapter<BaseStudyViewHolder>
        implements SimpleCourseDownloadPolicy.OnResourceCheckedBridge
{
    /**
     * Visible rows in order; collapsing a chapter removes its children from this list and hands
     * them to the chapter item.
     */
    List<CatalogListItem<?>> mData;
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    /**
     * Resources currently ticked, in tick order; equality is by PlatformResource.equals.
     */
    List<PlatformResource> mSelectResources;
    /**
     * Resources already handed over for download; isCheckBoxEnabled and selectAll treat them as
     * not selectable.
     */
    List<PlatformResource> mAddResourcesCache;

    /**
     * Task id to resource key; holds entries only for rows that are attached or were refreshed
     * through updateDownloadViewHolder.
     */
    Map<Long, String> mDownloadResourceMapping = new ConcurrentHashMap<>();
    /**
     * Resource key to task id, kept after detach so re-attaching skips the lookup; -1 marks a
     * resource that has no download task.
     */
    Map<String, Long> mResourceDownloadMapping = new ConcurrentHashMap<>();
    /**
     * Resource key to the last view holder that showed it; entries are not removed on detach.
     */
    Map<String, BaseStudyViewHolder> mResourceViewHolderMapping = new ConcurrentHashMap<>();
    SimpleCourseDownloadPolicy.OnResourceCheckedBridge mOnResourceCheckedBridge;
    /**
     * Number of selectable, not yet downloaded resources, computed only in setData.
     */
    int mResourceTotalCount;

    /**
     * Lifecycle signal for task lookups: true while running, false after pause.
     */
    BehaviorSubject<Boolean> mBooleanBehaviorSubject;

    /**
     * The bridge is registered and both lists are created before setData, because setData's count
     * goes through the policy's bridge, and this adapter's isCheckBoxEnabled reads
     * mAddResourcesCache.
     */
    public DownloadListAdapter(List<CatalogListItem<?>> data, SimpleCourseDownloadPolicy courseDownloadPolicy)
    {
        mCourseDownloadPolicy = courseDownloadPolicy;
        mCourseDownloadPolicy.setOnResourceCheckedBridge(this);
        mSelectResources = new ArrayList<>();
        mAddResourcesCache = new ArrayList<>();
        mBooleanBehaviorSubject = BehaviorSubject.create(true);
        setData(data);

    }

    /**
     * Replaces the rows and recounts selectable resources: each PlatformResource row counts when
     * the policy's bridge enables its checkbox and it has no download status. Does not notify the
     * view.
     */
    public void setData(List<CatalogListItem<?>> data)
    {
        mData = data;
        mResourceTotalCount = 0;
        for (CatalogListItem<?> catalogListItem : mData) {
            if (catalogListItem.getData() instanceof PlatformResource) {
                PlatformResource platformResource = (PlatformResource) catalogListItem.getData();
                if (mCourseDownloadPolicy.mOnResourceCheckedBridge.isCheckBoxEnabled(platformResource)) {
                    ResDownloadStatus resDownloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(platformResource.getType(), platformResource.getUuid());
                    if (resDownloadStatus == null) {
                        mResourceTotalCount++;
                    }
                }
            }
        }
    }

    public void setOnResourceCheckedBridge(SimpleCourseDownloadPolicy.OnResourceCheckedBridge mOnResourceCheckedBridge)
    {
        this.mOnResourceCheckedBridge = mOnResourceCheckedBridge;
    }

    public List<PlatformResource> getSelectResources()
    {
        return mSelectResources;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the index of the row's ItemType, decoded again with
        // ItemType.valueOfIndex in onCreateViewHolder.
        CatalogListItem item = getItem(position);
        return item.getItemType().getIndex();
    }

    public List<CatalogListItem<?>> getData()
    {
        return mData;
    }

    public CatalogListItem getItem(int position)
    {
        // Throws for a position outside mData; returns null only when there is no data list.
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ItemType itemType = ItemType.valueOfIndex(viewType);

        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                mCourseDownloadPolicy.getItemLayoutId(itemType), parent, false);
        return mCourseDownloadPolicy.getViewHolderFromType(rootView, itemType);
    }

    @Override
    public void onBindViewHolder(BaseStudyViewHolder holder, final int position)
    {
        final CatalogListItem catalogListItem = getItem(position);
        if (catalogListItem != null) {
            holder.onPopulateView(position, catalogListItem);

            // Only chapter rows get a click listener that folds or unfolds the rows below them.
            if (catalogListItem.getItemType() == ItemType.CHAPTER) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Folding moves every following row up to the next chapter into the
                        // chapter's collapsed list. For example, with rows [C1, R1, R2, C2],
                        // clicking C1 leaves [C1, C2] and stores [R1, R2].
                        if (catalogListItem.isExpanded()) {
                            int count = 0;
                            int pos = mData.indexOf(catalogListItem);
                            List<CatalogListItem> invisibleChildren = new ArrayList<>();
                            while (mData.size() > pos + 1 && mData.get(pos + 1).getItemType() != ItemType.CHAPTER){
                                invisibleChildren.add(mData.remove(pos+1));
                                count++;
                            }

                            catalogListItem.setCollapsedChildren(invisibleChildren);
                            catalogListItem.setExpanded(false);
                            notifyDataSetChanged();

                            // Posts the folded chapter's position so the list can scroll back to
                            // it after the rows shrink.
                            EventBus.postEvent("com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition", pos);

                        } else {
                            // Unfolding puts the stored children back right after the chapter, in
                            // their original order, and then clears the stored list.
                            int pos = mData.indexOf(catalogListItem);
                            int index = pos + 1;
                            List<CatalogListItem> invisibleChildren = catalogListItem.getCollapsedChildren();
                            if (invisibleChildren != null) {
                                for (CatalogListItem item : invisibleChildren) {
                                    mData.add(index, item);
                                    index++;
                                }
                            }
                            catalogListItem.setCollapsedChildren(null);
                            catalogListItem.setExpanded(true);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            Log.w("DownloadListAdapter", "position = " + position + ", but catalogListItem is null");
            holder.onPopulateView(position, null);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseStudyViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        // Monitoring is keyed off the row's tag, so only rows whose tag holds a CatalogListItem
        // with PlatformResource data are tracked.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof CatalogListItem) {
            CatalogListItem catalogListItem = (CatalogListItem)
                    holder.itemView.getTag();

            Object itemData = catalogListItem.getData();
            if (itemData instanceof PlatformResource) {
                addMonitorResource((PlatformResource) itemData, holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseStudyViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);

        // On detach only the task-id link is dropped, so progress for that task no longer repaints
        // a recycled holder.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof CatalogListItem) {
            CatalogListItem catalogListItem = (CatalogListItem)
                    holder.itemView.getTag();

            Object itemData = catalogListItem.getData();
            if (itemData instanceof PlatformResource) {
                removeMonitorResource((PlatformResource) itemData);
            }
        }


    }

    /**
     * Builds the key from the type name and uuid, for example a VIDEO with uuid "abc" gives
     * "VIDEO_abc". It returns null when either part is missing, and such resources are never
     * monitored.
     */
    private String genResourceDownloadKey(PlatformResource resource)
    {
        return (resource.getType() != null && resource.getUuid() != null) ? String.format("%s_%s",
                resource.getType().name(), resource.getUuid()) : null;
    }

    /**
     * Binds the key to this holder. If a task id is already cached, it restores the reverse link
     * straight away; otherwise it looks the task up.
     */
    private void addMonitorResource(final PlatformResource resource, BaseStudyViewHolder holder)
    {
        if (resource == null) {
            return;
        }
        final String key = genResourceDownloadKey(resource);
        if (key == null) {
            return;
        }
        mResourceViewHolderMapping.put(key, holder);
        if (mResourceDownloadMapping.containsKey(key)) {
            mDownloadResourceMapping.put(mResourceDownloadMapping.get(key), key);
        } else {
            // The lookup runs on the io scheduler and its result is stored on the computation
            // scheduler. Because of bindUntilEvent it stops once pause emits false. On error the
            // maps stay unchanged, so the next attach queries again.
            Observable.defer(new Func0<Observable<DownloadTask>>() {
                @Override
                public Observable<DownloadTask> call() {
                    return Observable.just(
                            DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid())
                    );
                }
            }).subscribeOn(Schedulers.io()).compose(RxLifecycle.<DownloadTask>bindUntilEvent(mBooleanBehaviorSubject, false)).observeOn(Schedulers.computation())
                    .subscribe(new Action1<DownloadTask>() {
                        @Override
                        public void call(DownloadTask downloadTask) {
                            if (downloadTask != null) {
                                mResourceDownloadMapping.put(key, downloadTask.getTaskId());
                                mDownloadResourceMapping.put(downloadTask.getTaskId(), key);
                            } else {
                                // Caches -1 for a resource without a task, so later attaches take
                                // the cached branch instead of querying again.
                                mResourceDownloadMapping.put(key, -1L);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    private void removeMonitorResource(PlatformResource resource)
    {
        if (resource == null) {
            return;
        }
        String key = genResourceDownloadKey(resource);
        // Keeps the key-to-task entry so a later addMonitorResource can restore the link without a
        // lookup.
        if (key != null && mResourceDownloadMapping.containsKey(key)) {
            mDownloadResourceMapping.remove(mResourceDownloadMapping.get(key));
        }
    }

    /**
     * Records a task id for a resource key in both directions, for example when a download is
     * newly created, then repaints the row if a holder has been seen for that key.
     */
    public void updateDownloadViewHolder(long taskId, String resourceKey)
    {
        mResourceDownloadMapping.put(resourceKey, taskId);
        mDownloadResourceMapping.put(taskId, resourceKey);

        if (mResourceViewHolderMapping.containsKey(resourceKey)) {
            updateDownloadViewHolder(taskId);
        }
    }
    /**
     * Repaints the row for a task id by populating its holder again with the item in its tag. Task
     * ids with no attached row are ignored.
     */
    public void updateDownloadViewHolder(long taskId)
    {
        if (mDownloadResourceMapping.containsKey(taskId)) {
            BaseStudyViewHolder viewHolder = mResourceViewHolderMapping.get(mDownloadResourceMapping.get(taskId));
            if (viewHolder != null) {
                int position = viewHolder.getAdapterPosition();
                if (viewHolder.itemView.getTag() != null && viewHolder.itemView.getTag() instanceof CatalogListItem) {
                    CatalogListItem catalogListItem = (CatalogListItem)
                            viewHolder.itemView.getTag();
                    viewHolder.onPopulateView(position, catalogListItem);
                }
            }
        }
    }

    /**
     * Drops all cached links, so each row attached afterwards looks its task up again.
     */
    public void refreshDownloadCache()
    {
        mResourceDownloadMapping.clear();
        mDownloadResourceMapping.clear();
        mResourceViewHolderMapping.clear();
    }

    @Override
    public int getItemCount()
    {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public boolean isCheckBoxEnabled(PlatformResource resource)
    {
        // A checkbox is enabled only for video, document, NDR video, NDR document and panorama
        // resources that are not locked, have no download status yet, and are not among the
        // resources already added for download.
        boolean res = false;
        if (resource.getType() == ResourceType.VIDEO
                || resource.getType() == ResourceType.DOCUMENT
                || resource.getType() == ResourceType.NDR_VIDEO
                || resource.getType() == ResourceType.NDR_DOCUMENT
                || resource.getType() == ResourceType.PANORAMA
                ) {

            if (resource.getStatus() != ResourceStatus.LOCK) {
                ResDownloadStatus resDownloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(
                        resource.getType(), resource.getUuid()
                );
                if (!mAddResourcesCache.contains(resource) && resDownloadStatus == null) {
                    res = true;
                }
            }
        }
        return res;
    }

    @Override
    public boolean isResourceChecked(PlatformResource resource)
    {
        return mSelectResources.contains(resource);
    }

    @Override
    public void onCheckedChanged(PlatformResource resource, boolean isChecked)
    {
        // Checking the same resource twice adds it twice, and unchecking removes one entry.
        if (isChecked) {
            mSelectResources.add(resource);
        } else {
            mSelectResources.remove(resource);
        }
        // Forwards the change to the outer listener, if one is set, after the selection list has
        // been updated.
        if (mOnResourceCheckedBridge != null) {
            mOnResourceCheckedBridge.onCheckedChanged(resource, isChecked);
        }
    }

    /**
     * Rebuilds the selection from the visible rows using the same rules as the total count, so
     * rows hidden under folded chapters are not selected.
     */
    public void selectAll()
    {
        int tempCount = mSelectResources.size();
        mSelectResources.clear();
        for (CatalogListItem catalogListItem : mData) {
            if (catalogListItem.getData() instanceof PlatformResource) {
                PlatformResource platformResource = (PlatformResource) catalogListItem.getData();
                if (mCourseDownloadPolicy.mOnResourceCheckedBridge.isCheckBoxEnabled(platformResource)) {
                    if(mAddResourcesCache.contains(platformResource))continue;
                    ResDownloadStatus resDownloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(platformResource.getType(), platformResource.getUuid());
                    if (resDownloadStatus == null) {
                        mSelectResources.add((PlatformResource) catalogListItem.getData());
                    }
                }
            }

        }
        // Repaints only when the size changed; for example, going from 3 selected to 3 selected
        // skips notifyDataSetChanged even if different resources are now ticked.
        if (mSelectResources.size() != tempCount) {
            notifyDataSetChanged();
        }
    }

    public void unSelectAll()
    {
        mSelectResources.clear();
        notifyDataSetChanged();
    }

    public void addResourcesCache(List<PlatformResource> resources) {
        mAddResourcesCache.addAll(resources);
    }
    /**
     * Removes only the first cached resource whose uuid matches; an empty uuid or an empty cache
     * does nothing.
     */
    public void removeResourcesCache(String uuid){
        if(TextUtils.isEmpty(uuid)||mAddResourcesCache==null||mAddResourcesCache.isEmpty()) {
            return;
        }
        for (int i = 0; i <mAddResourcesCache.size() ; i++) {
              if(uuid.equals(mAddResourcesCache.get(i).getUuid())){
                  mAddResourcesCache.remove(i);
                  return;
              }
        }

    }
    public void resume()
    {
        // Emits true; lookups already stopped by pause are not restarted, but rows attached later
        // query again.
        mBooleanBehaviorSubject.onNext(true);
    }

    public void pause()
    {
        // Ends every task lookup still pending, since each one is bound until false is emitted.
        mBooleanBehaviorSubject.onNext(false);
    }

    /**
     * Reflects the data at the last setData call; selection and cache changes do not update it.
     */
    public int getResourceTotalCount()
    {
        return mResourceTotalCount;
    }
}
