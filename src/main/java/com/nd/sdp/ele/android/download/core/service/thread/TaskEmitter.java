/*
 * Drives one download task through three stages in order: turning each unconsumed repository into
 * stored resources, working out the task's total byte size, then downloading the unfinished
 * resources one after another while reporting progress. All stages share mDownloadTask. Its
 * resource list and file size, set in the earlier stages, decide what the later ones download and
 * how they measure progress. The size stage blocks the calling thread and never fails the task.
 * The download stage retries errors, pauses interrupted resources on unsubscribe, and reports
 * completion only when every resource is completed.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Table;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.repository.RepositoryManager;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;

public class TaskEmitter extends AbsTaskEmitter {

    protected static final String TAG = "TaskEmitter";
    protected static final int RETRY_TIMES = 3;
    protected static final int RETRY_BACKOFF_MULTIPLIER = 4;

    public TaskEmitter(Context context, DownloadTask task) {
        super(context, task);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The order matters because processTotalSize and processResource both read the resources that
     * processRepository creates. A repository error propagates out of here, but a size failure is
     * only logged, so downloading starts even if the size is still unset.
     */
    @Override
    public void onDownload() throws Exception {
        processRepository();
        safeProcessTotalSize();
        processResource();
    }

    /**
     * Repositories already marked consumed are skipped, so a resumed task queries only the rest. A
     * null or empty list does nothing. Each repository is committed on its own, so when a later
     * query returns null or no resources and throws, the earlier repositories stay consumed.
     */
    protected void processRepository() throws DownloadException {
        checkInterrupt();
        List<ResourceRepository> repositories = mDownloadTask.getRepositories();
        if (repositories != null && !repositories.isEmpty()) {
            if (!RepositoryManager.getInstance().isReady()) {
                Logger.getLogger().error(TAG, "repository handler is not ready!");
                throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
            }

            for (ResourceRepository repository : repositories) {
                if (!repository.isConsume()) {
                    Logger.getLogger().info(TAG, "repository(" + repository.getName() + ") is running");
                    AbsRepositoryHandler.ResourceCreator resourceCreator = queryRepository(repository);
                    if (resourceCreator == null || resourceCreator.getResources().isEmpty()) {
                        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
                    }
                    createResources(repository, resourceCreator);
                }
                // Checking after every repository lets an interrupt stop the loop between queries,
                // after the previous repository's resources are already stored.
                checkInterrupt();
            }
        }
    }

    /**
     * A DownloadException is rethrown unchanged so it keeps its own code. Any other exception
     * becomes a repository error.
     */
    private AbsRepositoryHandler.ResourceCreator queryRepository(@NonNull ResourceRepository repository) throws DownloadException {
        try {
            return RepositoryManager.getInstance().query(repository);
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
    }

    /**
     * Every resource is inserted with undefined status and linked to both the repository and its
     * task. This happens in the same DbflowBrite transaction call that sets the consumed flag.
     */
    private void createResources(@NonNull ResourceRepository resourceRepository,
                                 @NonNull AbsRepositoryHandler.ResourceCreator resourceCreator) throws DownloadException {
        DbflowBrite.transaction("hy_download", () -> {
            List<DownloadResource> resources = resourceCreator.getResources();
            for (DownloadResource resource : resources) {
                resource.setRepository(resourceRepository);
                resource.setDownloadTask(resourceRepository.getDownloadTask());
                resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
                resource.insert();
            }
            // The in-memory lists are appended only when the id is 0. Because processTotalSize and
            // processResource read mDownloadTask.getResources(), this decides whether the new
            // resources appear to them in this run.
            if (mDownloadTask.getTaskId() == 0) {
                mDownloadTask.getResources().addAll(resources);
            }
            if (resourceRepository.getRepositoryId() == 0) {
                resourceRepository.getResources().addAll(resources);
            }
            resourceRepository.setConsume(true);
            resourceRepository.update();
        });
    }

    /**
     * Any exception from processTotalSize is wrapped and retried after a delay. When the retries
     * run out, the failure is logged and the method still returns normally.
     */
    protected void safeProcessTotalSize() {
        Logger.getLogger().debug(TAG,"begin  safeProcessTotalSize");
        Observable.defer(() -> {
            try {
                processTotalSize();
            } catch (Exception e) {
                Logger.getLogger().debug(TAG,"begin  safeProcessTotalSize");
                // The original exception is wrapped as the cause of the RuntimeException.
                throw new RuntimeException(e);
            }
            return Observable.just(true);
        }).retryWhen(errors ->
                errors.zipWith(Observable.range(1, RETRY_TIMES + 1), (err, count) -> {
                    Logger.getLogger().debug(TAG, "safeProcessTotalSize retry: " + count);
                    return new Pair<>(err, count);
                }).flatMap(pair ->
                        (RETRY_TIMES + 1 == pair.second)
                                ? Observable.error(pair.first)
                                : Observable.timer(20, TimeUnit.SECONDS)))
                .toBlocking()
                .subscribe( success -> {
                    Logger.getLogger().debug(TAG, "safeProcessTotalSize success: " + success);
                }, throwable -> {
                    Logger.getLogger().error(TAG, "safeProcessTotalSize failed: " + throwable);
                });
        Logger.getLogger().debug(TAG,"end  safeProcessTotalSize");
    }

    // A file size of -2 marks a size that cannot be determined.
    protected void processTotalSize() throws Exception {
        checkInterrupt();
        Logger.getLogger().debug(TAG, "begin  publicTotalSize");
        // A positive size counts as already known. Only a size of 0 or below leads to a recount,
        // and -2 is handled just below.
        if (mDownloadTask.getFileSize() > 0) {
            Logger.getLogger().debug(TAG, "end  publicTotalSize");
            return;
        }
        Logger.getLogger().info(TAG, "reset download task file size");
        if (mDownloadTask.getFileSize() == -2L) {
            Logger.getLogger().debug(TAG, "task#"
                    + mDownloadTask.getTaskId()
                    + "'s fileSize is unknown");
            Logger.getLogger().debug(TAG, "end  publicTotalSize");
            return ;
        }
        List<DownloadResource> resources = mDownloadTask.getResources();
        if (!resources.isEmpty()) {
            // If any stored resource size is -2, the total becomes -2 without probing anything.
            // Otherwise known sizes are added up and each resource without a positive size is
            // probed.
            long totalSize = 0;
            for (DownloadResource resource : resources) {
                if (resource.getFileSize() == -2L) {
                    totalSize = -2L;
                    break;
                }
            }
            if (totalSize != -2L) {
                AbsResEmitter thread;
                for (DownloadResource resource : resources) {
                    checkInterrupt();
                    if (resource.getFileSize() > 0) {
                        totalSize += resource.getFileSize();
                        continue;
                    }
                    thread = DownloadThreadConfig.createResourceThread(mContext, resource);
                    // The probe is expected to update the resource itself, since its size is read
                    // back right after. For example, sizes 100, 0 (probed to 50) and 200 give a
                    // total of 350. If a probe yields -2, the total becomes -2 and the loop stops.
                    thread.getFileSize();
                    if (resource.getFileSize() == -2L) {
                        Logger.getLogger().debug(TAG, "task#"
                                + mDownloadTask.getTaskId()
                                + "'s fileSize is unknown");
                        totalSize = -2L;
                        break;
                    }
                    totalSize += resource.getFileSize();
                }
            }
            // The total is stored even when it is -2, so later calls return early at the -2 check
            // instead of probing again.
            mDownloadTask.setFileSize(totalSize);
            mDownloadTask.update();
        } else {
            Logger.getLogger().warn(TAG, "task#"
                    + mDownloadTask.getTaskId()
                    + "'s resources is empty");
        }
        Logger.getLogger().debug(TAG, "end  publicTotalSize");
    }

    /**
     * The bulk update sets every non-completed resource of this task to waiting in the database.
     * The stream that follows filters on the in-memory statuses of mDownloadTask's resources.
     */
    protected void processResource() throws InterruptTaskException {
        Logger.getLogger().debug(TAG, "begin  processResource");
        checkInterrupt();
        onDownloading();
        new Update<DownloadResource>(DownloadResource.class).set(
                DownloadResource_Table.status.eq(DownloadStatus.STATUS_WAITING)
        ).where(
                DownloadResource_Table.status.notEq(DownloadStatus.STATUS_COMPLETED),
                DownloadResource_Table.task.eq(mDownloadTask.getTaskId())
        ).query();
        List<DownloadResource> resources = mDownloadTask.getResources();
        // A task with no resources completes at once without starting any resource emitter.
        if (resources.isEmpty()) {
            onComplete();
        } else {
            // concatMap downloads the resources one at a time in list order. retryWhen
            // resubscribes from Observable.from, so the completed-status filter is checked again
            // on every retry.
            Observable.from(resources)
                    .filter(resource -> !resource.getStatus().isCompleted())
                    .concatMap(this::getResEmitter)
                    .compose(bindLifeCycle())
                    .retryWhen(errObs -> retryErrors(this, errObs))
                    .doOnUnsubscribe(() -> resetPausedResources(this))
                    .subscribe(status -> reportProgress(this, status), throwable -> onError(throwable), () -> {
                        // onComplete fires only when every resource is completed. For example,
                        // with 2 of 3 completed the count 2 is filtered out, and neither
                        // completion nor an error is reported.
                        Observable.from(mDownloadTask.getResources())
                                .filter(resource -> resource.getStatus().isCompleted())
                                .count().filter(sum -> sum == mDownloadTask.getResources().size())
                                .subscribe(sum -> onComplete());
                    });
        }
    }

    /**
     * Errors are paired with counts 1 to 3. The first two schedule a retry after 3 and then 6
     * seconds, and the third error ends the stream, so there are at most two retries.
     */
    private static Observable<AbsResEmitter.ResourceStatus> retryErrors(TaskEmitter thiz, Observable errObs) {
        return errObs.zipWith(Observable.range(1, RETRY_TIMES), (ERR, count) -> {
            Logger.getLogger().info(TAG, "Task#" + thiz.getTaskId() + " ready to retry time " + count);
            return new Pair<>(ERR, count);
        }).flatMap(new Func1<Pair<Throwable, Integer>, Observable<?>>() {
            @Override
            public Observable<?> call(Pair<Throwable, Integer> pair) {
                return (RETRY_TIMES == pair.second)
                        ? Observable.error(pair.first)
                        : Observable.timer(RETRY_TIMES * pair.second, TimeUnit.SECONDS);
            }
        });
    }

    /**
     * This runs whenever the stream is unsubscribed, unless the task is completed. Resources that
     * are not completed, errored or paused, such as waiting or downloading ones, are saved as
     * paused.
     */
    private static void resetPausedResources(TaskEmitter thiz) {
        if (!thiz.mDownloadTask.isCompleted()) {
            Logger.getLogger().debug(TAG, "reset resource status to STATUS_PAUSE");
            Observable.from(thiz.mDownloadTask.getResources())
                    .filter(res -> !(res.getStatus().isCompleted() ||
                            res.getStatus().isError() ||
                            res.getStatus().isPause()))
                    .subscribe(res -> {
                        res.setStatus(DownloadStatus.STATUS_PAUSE);
                        res.update();
                    });
        }
    }

    /**
     * Progress is the byte-weighted average of resource progress. For example, 100 bytes at 50 and
     * 300 bytes at 100 give (5000 + 30000) / 400 = 87. Nothing is reported while the task size is
     * not positive, and checkTaskProgress covers the -2 case.
     */
    private static void reportProgress(TaskEmitter thiz, AbsResEmitter.ResourceStatus downloadResource) {
        if (thiz.mDownloadTask.getFileSize() > 0) {
            long tempSize = 0;
            for (DownloadResource tempRes : thiz.mDownloadTask.getResources()) {
                tempSize += tempRes.getProgress() * tempRes.getFileSize();
            }
            int progress = (int) (tempSize / thiz.mDownloadTask.getFileSize());
            thiz.mDownloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            thiz.mDownloadTask.setProgress(progress);
            thiz.mDownloadTask.update();
            // The speed comes from the sampled status of the resource that is downloading now.
            TaskStatus taskStatus = new TaskStatus(thiz.mDownloadTask);
            taskStatus.setSpeed(downloadResource.getSpeed());
            Logger.getLogger().debug(TAG, thiz.mDownloadTask.getTaskId() + " onProgress : " + progress + ", speed : " + downloadResource.getSpeed());
            thiz.getAsyncEmitter().onNext(taskStatus);
        }
    }

    /**
     * Emits the resource's download status, sampled once per second,
     * and checks the task progress when the resource completes.
     */
    private Observable<AbsResEmitter.ResourceStatus> getResEmitter(DownloadResource resource) {
        // sample and then throttleLast, both at one second, limit updates to at most one status
        // per second. BUFFER keeps statuses the emitter pushes faster than they are consumed.
        // doOnCompleted runs after each resource finishes.
        return Observable.create(DownloadThreadConfig.createResourceThread(mContext, resource), Emitter.BackpressureMode.BUFFER)
                .sample(1, TimeUnit.SECONDS)
                .throttleLast(1, TimeUnit.SECONDS)
                .doOnCompleted(this::checkTaskProgress);
    }

    /**
     * This only acts while the task size is -2. If no resource is still -2, the real sizes are
     * summed. Otherwise progress falls back to the share of completed resources.
     */
    private void checkTaskProgress() {
        if (mDownloadTask.getFileSize() == -2L) {
            List<DownloadResource> resources = mDownloadTask.getResources();
            // This is true only when no resource has a size of -2, because takeFirst finds no
            // match and firstOrDefault returns the default.
            boolean fileSizeMode = Observable.from(resources)
                    .takeFirst(res -> res.getFileSize() == -2L)
                    .map(res -> false)
                    .toBlocking()
                    .firstOrDefault(true);
            if (fileSizeMode) {
                Observable.from(resources)
                        .scan(new Long[]{0L, 0L}, (res, r) -> {
                            if (r.getStatus().isCompleted()) {
                                res[0] = res[0] + r.getFileSize(); //已完成的
                            }
                            res[1] = res[1] + r.getFileSize(); //总共的
                            return res;
                        })
                        .last()
                        .subscribe(res -> {
                            // The task's file size is set to the total bytes of all resources,
                            // now that every size is known. From then on reportProgress takes
                            // over.
                            mDownloadTask.setFileSize(res[1]);
                            mDownloadTask.update();
                            onProgress((int) (res[0] * 100 / res[1]));
                        });
            } else {
                // Here progress is counted in resources, not bytes. For example, 1 completed out
                // of 4 gives 25.
                Observable.from(resources)
                        .filter(res -> res.getStatus().isCompleted())
                        .count()
                        .subscribe(progress -> onProgress(progress * 100 / resources.size()));
            }
        }
    }

}
