/*
 * Subclasses turn a ResourceRepository query for one download task into a ResourceCreator. The
 * ResourceCreator builds each DownloadResource from a builder, resets its status and collects it
 * in a list. A handler is Parcelable by writing and reading itself as a single Serializable
 * object, so any fields a subclass adds must also be serializable to survive the trip.
 */
package com.nd.sdp.ele.android.download.core.service.repository;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据 ResourceRepository 的查询结果生成一组 DownloadResource
 */
public abstract class AbsRepositoryHandler implements Serializable, Parcelable {

    public AbsRepositoryHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据 ResourceRepository 的内容去查询
     * @param repository 资源仓库
     * @param downloadTaskId 下载任务id
     * @return 一组下载资源
     * @throws Exception 查询异常
     */
    public abstract ResourceCreator query(ResourceRepository repository, long downloadTaskId) throws Exception;

    /**
     * Each addResource call returns this, so calls chain from creator() until getResources is
     * read; the private constructor means instances come only from creator().
     */
    public static class ResourceCreator {
        private List<DownloadResource> mResources = new ArrayList<>();

        private ResourceCreator() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static ResourceCreator creator() {
            return new ResourceCreator();
        }

        public ResourceCreator addResource(DownloadResource.Builder builder) {
            DownloadResource downloadResource = builder.build();
            // A missing uri is only logged as a warning, and the resource is still added to the
            // list.
            if (TextUtils.isEmpty(downloadResource.getUri())) {
                Logger.getLogger().warn("ResourceCreator", "resource uri is null");
            }
            if (mResources == null) {
                mResources = new ArrayList<>();
            }
            // Every added resource starts as STATUS_UNDEFINED, whatever status the builder gave
            // it.
            downloadResource.setStatus(DownloadStatus.STATUS_UNDEFINED);
            mResources.add(downloadResource);
            return this;
        }

        /**
         * Returns the list field itself rather than a copy, so changes made by the caller also
         * change this creator's contents.
         */
        public List<DownloadResource> getResources() {
            return mResources;
        }
    }

    public static final Parcelable.Creator<AbsRepositoryHandler> CREATOR = new Creator<AbsRepositoryHandler>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public AbsRepositoryHandler createFromParcel(Parcel source) {
            // Reverses writeToParcel: the whole object comes back through Java serialization, and
            // the cast keeps the concrete subclass that was written.
            return (AbsRepositoryHandler) source.readSerializable();
        }

        @Override
        public AbsRepositoryHandler[] newArray(int size) {
            return new AbsRepositoryHandler[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
