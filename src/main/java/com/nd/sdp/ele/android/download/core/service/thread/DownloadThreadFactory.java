/*
 * Base factory for download workers, with a public before hook and a package-private creator for
 * each of task emitters, resource emitters and delete actions. The hooks return null here, which
 * means no interception. A subclass registered in DownloadThreadConfig overrides a hook to supply
 * its own worker, while the creators provide TaskEmitter, ResEmitter and DeleteFileAction as the
 * defaults. The factory parcels itself as one Serializable object.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class DownloadThreadFactory implements Serializable, Parcelable {

    public DownloadThreadFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Defaults to the runtime class name, so the registry holds at most one factory per subclass
     * unless this method is overridden.
     */
    public String getKey() {
        return this.getClass().getName();
    }

    /**
     * A non-null return makes DownloadThreadConfig use this emitter in place of the default
     * TaskEmitter.
     */
    public AbsTaskEmitter beforeCreateTaskThread(Context context, DownloadTask downloadTask) {
        return null;
    }

    /**
     * Package-private, so only code in this package, such as DownloadThreadConfig, builds the
     * defaults.
     */
    AbsTaskEmitter createTaskThread(Context context, DownloadTask downloadTask) {
        return new TaskEmitter(context, downloadTask);
    }

    public AbsResEmitter beforeCreateResourceThread(Context context, DownloadResource downloadResource) {
        return null;
    }

    AbsResEmitter createResourceThread(Context context, DownloadResource downloadResource) {
        return new ResEmitter(context, downloadResource);
    }

    public AbsDelResAction beforeCreateDeleteResourceThread(DownloadResource downloadResource) {
        return null;
    }

    AbsDelResAction createDeleteResourceThread(DownloadResource downloadResource) {
        return new DeleteFileAction();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<DownloadThreadFactory> CREATOR = new Creator<DownloadThreadFactory>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public DownloadThreadFactory createFromParcel(Parcel source) {
            // The cast restores the concrete subclass that writeToParcel serialized.
            return (DownloadThreadFactory) source.readSerializable();
        }

        @Override
        public DownloadThreadFactory[] newArray(int size) {
            return new DownloadThreadFactory[size];
        }
    };
}
