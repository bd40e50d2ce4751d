/*
 * Runs file uploads through the transmit SDK, one task per local path, and passes each task's
 * progress, success and failure on to registered listeners. doUpload hands the work to the net
 * executor. There, startUpload builds a task with genUploadTask, records it in taskInfoMap and
 * taskInfoList, subscribes to the task's status stream and then submits it. The map holds only
 * tasks that have not reached a final state and backs isUploading, cancelUpload and the duplicate
 * check; the list keeps every task added and backs getUploadInfoList and getUploadInfoByMD5.
 * Listeners are copied when a task starts, so each task reports to the listeners present at that
 * moment.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.utils.SyncArrayList;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 新版文件上传管理
 */
public class CSFileUploadManager {
    /**
     * Keyed by local path. An entry is removed on SUCCESS, FAIL, a stream error or a failed
     * submit, so a present key means the task has not reached one of those outcomes.
     */
    private final ConcurrentHashMap<String, TaskInfo> taskInfoMap = new ConcurrentHashMap<>();
    private final SyncArrayList<ICSFileUploadListener> listeners = new SyncArrayList<>();
    /**
     * Entries are appended by addTaskInfo and never removed by this class, so it still holds
     * finished and failed tasks.
     */
    private List<TaskInfo> taskInfoList = new CopyOnWriteArrayList<TaskInfo>();
    /**
     * Passed to groupBy in genUploadTask, so every task built by this manager shares one group.
     */
    private String ownerId;

    /**
     * 构造函数
     * @param ownerId 用于上传任务分组的id
     */
    CSFileUploadManager(@NonNull String ownerId) {
        this.ownerId = ownerId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Chains the builder: a public upload from localPath to remoteFile, md5 for quick
     * transmission, sessions from getSession and grouping by ownerId. The task is built against
     * the global app context but is not started here.
     */
    protected IUploadTask genUploadTask(String serviceName, String localPath, String md5, String remoteFile, IGetSession getSession){
        IUploadTaskBuilder builder = (IUploadTaskBuilder) TransmitManager.taskBuilder(serviceName).forUpload()
                .setPublic().fromPath(localPath).quickTransmitBy(md5).toPath(remoteFile)
                .getSessionBy(getSession).groupBy(ownerId);
        return builder.build(IMSDKGlobalVariable.getContext());
    }

    /**
     * Runs on the net executor. Returns without starting anything if the same local path is
     * already registered, so one path has at most one live task.
     */
    private void startUpload(@NonNull final IUploadSupport support) throws Exception {
        final String localPath = support.getLocalPath();
        // doUpload checked this too, but a second call for the same path can pass that check
        // before the first one registers, so the check is repeated here on the executor thread.
        TaskInfo taskInfo = findTaskInfo(localPath);
        if(taskInfo != null){
            return;
        }
        IUploadTask uploadTask = genUploadTask(support.getServiceName(), support.getLocalPath(),
                support.getMd5(), support.getRemotePath(), support.getSessionGetter());

        // Registered before subscribing and submitting, so isUploading and cancelUpload see the
        // task before it can emit any status.
        addTaskInfo(localPath, support, uploadTask);

        // Snapshot of the current listeners: listeners added later get no events for this task,
        // and listeners removed later still do.
        final SyncArrayList<ICSFileUploadListener> frozenListeners = new SyncArrayList<>();
        frozenListeners.addAll(listeners);

        Observable<IUploadTaskInfo> obs = uploadTask.getBean().asObservable();
        // takeUntil passes on the SUCCESS or FAIL item itself and then completes, so onNext
        // handles the final status once and the subscription ends there.
        obs.takeUntil(new Func1<IUploadTaskInfo, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(IUploadTaskInfo task) {
                TransmitStatus status = task.getTransmitStatus();
                if (status == TransmitStatus.SUCCESS || status == TransmitStatus.FAIL) {
                    return true;
                }
                return false;
            }
        }).subscribe(new Subscriber<IUploadTaskInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Wraps the Throwable because listeners take an Exception. The path is then freed
                // so a new doUpload for it can start.
                notifyFail(localPath, new Exception(e), frozenListeners);
                removeTaskInfo(localPath);
            }

            @Override
            public void onNext(IUploadTaskInfo task) {
                TransmitStatus status = task.getTransmitStatus();
                Dentry dentry;
                // Any status other than SUCCESS or FAIL counts as progress; e.g. progress 300 with
                // total 1000 reaches listeners as onProgress(localPath, 300, 1000).
                switch (status) {
                    case SUCCESS:
                        dentry = task.getData();
                        notifySuccess(dentry, localPath, frozenListeners);
                        removeTaskInfo(localPath);
                        break;
                    case FAIL:
                        notifyFail(localPath, task.getError(), frozenListeners);
                        removeTaskInfo(localPath);
                        break;
                    default:
                        // 通知进度
                        notifyProgress(task.getProgress(), task.getTotal(), localPath, frozenListeners);
                        break;
                }
            }
        });

        // Submitted after the subscriber is attached. A submit exception is reported, and the path
        // released, the same way as a FAIL status.
        try {
            uploadTask.submit();
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(localPath, e, frozenListeners);
            removeTaskInfo(localPath);
        }
    }

    /**
     * 上传文件
     * @param support 各种所需信息
     */
    public void doUpload(@NonNull final IUploadSupport support) {
        final String localPath = support.getLocalPath();
        TaskInfo taskInfo = findTaskInfo(localPath);
        if(taskInfo == null){
            // Nothing happens when the path is already registered. Otherwise the upload runs on
            // the net executor, and an exception thrown out of startUpload, for example from
            // genUploadTask, is sent to a fresh listener snapshot.
            RxJavaUtils.startActionWithExcutor(new Action0() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call() {
                    try {
                        startUpload(support);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SyncArrayList<ICSFileUploadListener> frozenListeners = new SyncArrayList<>();
                        frozenListeners.addAll(listeners);
                        notifyFail(localPath, e, frozenListeners);
                    }
                }
            }, ImComExecutor.getInstance().getNetThreadExector());
        }
    }

    /**
     * Touches only the map; the task stays in taskInfoList.
     */
    private void removeTaskInfo(String localPath) {
        taskInfoMap.remove(localPath);
    }

    private void notifySuccess(final Dentry dentry, final String localPath, final SyncArrayList<ICSFileUploadListener> frozenListeners) {
        if(ArrayUtils.isEmpty(frozenListeners)){
            return;
        }

        final int size = frozenListeners.size();
        for (int i = 0; i < size; i++) {
            ICSFileUploadListener listener = frozenListeners.get(i);
            listener.onSuccess(dentry, localPath);
        }
    }

    private void notifyProgress(final long progress, final long total, final String localPath, final SyncArrayList<ICSFileUploadListener> frozenListeners) {
        if(ArrayUtils.isEmpty(frozenListeners)){
            return;
        }

        final int size = frozenListeners.size();
        for (int i = 0; i < size; i++) {
            ICSFileUploadListener listener = frozenListeners.get(i);
            listener.onProgress(localPath, progress, total);
        }
    }

    /**
     * Same fan-out as notifySuccess, but null entries are skipped.
     */
    private void notifyFail(final String localPath, final Exception exception, final SyncArrayList<ICSFileUploadListener> frozenListeners) {
        if(ArrayUtils.isEmpty(frozenListeners)){
            return;
        }
        for (ICSFileUploadListener listener : frozenListeners) {
            if (listener != null) {
                listener.onFail(localPath, exception);
            }
        }
    }

    /**
     * Adds to both collections only when the path is new, so the map and the list share one
     * TaskInfo per registration.
     */
    private void addTaskInfo(String localPath, IUploadSupport support, IUploadTask uploadTask) {
        if(!taskInfoMap.containsKey(localPath)){
            TaskInfo taskInfo = new TaskInfo(support, uploadTask);
            taskInfoMap.put(localPath, taskInfo);
            taskInfoList.add(taskInfo);
        }
    }

    public void removeUploadListener(@NonNull ICSFileUploadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Duplicates are ignored, so a listener gets each event once per task.
     */
    public void addUploadListener(@NonNull ICSFileUploadListener listener) {
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    private TaskInfo findTaskInfo(String localPath) {
        return taskInfoMap.get(localPath);
    }

    /**
     * True from registration until the task's final status, a stream error or a failed submit.
     */
    public boolean isUploading(String localPath) {
        return taskInfoMap.containsKey(localPath);
    }

    @NonNull
    public List<IUploadInfo> getUploadInfoList() {
        // Each call builds a new list of new UploadInfo_Task wrappers, in the order the tasks were
        // added, finished ones included.
        List<IUploadInfo> result = new ArrayList<IUploadInfo>();

        for (TaskInfo info : taskInfoList) {
            result.add(new UploadInfo_Task(info.task));
        }

        return result;
    }

    /**
     * Only asks the task to stop. The entry is removed later, and only when the task's stream
     * reports SUCCESS, FAIL or an error.
     */
    public void cancelUpload(String localPath) {
        TaskInfo taskInfo = findTaskInfo(localPath);
        if (taskInfo != null) {
            taskInfo.task.stop();
        }
    }

    public void deleteUploadInfo(String path) {
        // The emptiness check also covers null, which ConcurrentHashMap.get would reject. Past it,
        // this behaves like cancelUpload.
        if(TextUtils.isEmpty(path)){
            return;
        }
        TaskInfo taskInfo = taskInfoMap.get(path);
        if (taskInfo != null) {
            taskInfo.task.stop();
        }
    }

    /**
     * Scans all recorded tasks, finished ones included, and returns a wrapper for the first task
     * whose md5 matches, or null. MessageDigest.isEqual compares the two byte arrays, and tasks
     * without an md5 are skipped.
     */
    public IUploadInfo getUploadInfoByMD5(String md5) {
        for (TaskInfo info : taskInfoList) {
            String srcMD5 = info.task.getTaskInfo().getMd5();
            if (srcMD5 != null && MessageDigest.isEqual(md5.getBytes(), srcMD5.getBytes())) {
                return new UploadInfo_Task(info.task);
            }
        }
        return null;
    }

    /**
     * Pairs the caller's upload details with the built task; one instance is shared by taskInfoMap
     * and taskInfoList.
     */
    private static class TaskInfo {
        public IUploadSupport support;
        public IUploadTask task;

        public TaskInfo(IUploadSupport support, IUploadTask task) {
            this.support = support;
            this.task = task;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
