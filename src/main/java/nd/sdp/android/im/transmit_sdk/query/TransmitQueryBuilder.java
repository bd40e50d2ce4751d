package nd.sdp.android.im.transmit_sdk.query;

import java.util.List;

import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import rx.Observable;
import rx.functions.Func0;

/**
 * Finds transfers: a running task by its id, or the transfer information of a task or a group.
 */
public class TransmitQueryBuilder {

    private String mTaskId;
    private String mTag;

    public TransmitQueryBuilder byTaskId(String taskId) {
        mTaskId = taskId;
        return this;
    }

    public TransmitQueryBuilder byTag(String tag) {
        mTag = tag;
        return this;
    }

    /**
     * The task of this process with the id, null if none was built.
     */
    public <T extends ITransmitTaskInfo> IAsyncTask<T> queryCachedTask() {
        return TaskPool.INSTANCE.getTask(mTaskId);
    }

    /**
     * The task of this process with the id (null if none was built), read when subscribed.
     */
    public Observable<IAsyncTask> queryLocalTask() {
        return Observable.defer(new Func0<Observable<IAsyncTask>>() {
            @Override
            public Observable<IAsyncTask> call() {
                return Observable.just(TaskPool.INSTANCE.getTask(mTaskId));
            }
        });
    }

    /**
     * The transfer information of the task (by id) or of the group (by tag), read when subscribed.
     */
    public Observable<List<ITransmitTaskInfo>> queryInfo() {
        return Observable.defer(new Func0<Observable<List<ITransmitTaskInfo>>>() {
            @Override
            public Observable<List<ITransmitTaskInfo>> call() {
                if (mTaskId != null) {
                    ITransmitTaskInfo info = TaskInfoPool.INSTANCE.getTransmitInfo(mTaskId);
                    List<ITransmitTaskInfo> list = new java.util.ArrayList<>();
                    if (info != null) {
                        list.add(info);
                    }
                    return Observable.just(list);
                }
                return Observable.just(TaskInfoPool.INSTANCE.getTransmitInfos(mTag));
            }
        });
    }
}
