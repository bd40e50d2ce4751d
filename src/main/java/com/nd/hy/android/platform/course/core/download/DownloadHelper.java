/*
 * Helpers that turn course/resource pairs into download tasks, find those tasks again and keep
 * per-task metadata in the JSON extra data of each task's resource repositories. Every task is
 * tagged with a rule string built by genResourceDuplicateRule as its description and with the
 * static filter sTaskFilter as its extra data, and every query and duplicate check matches on
 * both. Metadata is written with the shared Jackson mapper inside an org.json object and read back
 * with the same mapper. A task can be put on a waiting list: a flag, an optional calendar window
 * and a paused state, which the toggle methods later start or pause in bulk.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.DownloadTaskWithCalendarTime;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class DownloadHelper {
    public static final String REPO_EXTRA_DATA_TYPE = "repoExtraDataType";
    public static final String REPO_EXTRA_DATA_QUALITY = "repoExtraDataQuality";
    public static final String REPO_EXTRA_DATA_PLATFORM_COURSEINFO = "repoExtraDataPlatformCourseInfo";
    public static final String REPO_EXTRA_DATA_PLATFORM_RESOURCE = "repoExtraDataPlatformResource";
    public static final String REPO_EXTRA_DATA_DOCUMENT = "repoExtraDataDocument";
    public static final String REPO_EXTRA_DATA_VIDEO = "repoExtraDataVideo";
    public static final String REPO_EXTRA_DATA_PANORAMA = "repoExtraDataPanorama";
    public static final String REPO_EXTRA_DATA_DOWNLOAD_TASK_ID = "repoExtraDataDownloadTaskId";
    public static final String REPO_EXTRA_DATA_WAITING_DOWNLOAD = "repoExtraDataWaitingDownload";
    public static final String REPO_EXTRA_DATA_CAN_DOWNLOAD = "repoExtraDataCanDownload";

    public static final String REPO_EXTRA_DATA_CALENDAR_START_TIME = "repoExtraDataCalendarStartTime";
    public static final String REPO_EXTRA_DATA_CALENDAR_END_TIME = "repoExtraDataCalendarEndTime";


    public static final String RES_TYPE_M3U8 = "m3u8";
    public static final String RES_TYPE_M3U8_PIECE = "m3u8_piece";
    public static final String RES_TYPE_EXERCISE = "exercise";
    public static final String RES_TYPE_SUBTITLE = "subtitle";
    public static final String RES_TYPE_VIDEO_EXERCISE = "videoExercise";
    public static final String RES_TYPE_PANORAMA_VIDEO = "panorama_video";
    public static final String RES_TYPE_PANORAMA_PHOTO = "panorama_photo";
    public static final String RES_TYPE_UNSUPPORTED = "unsopport";
    public static final String RES_TYPE_DOCUMENT = "document";
    public static final String RES_TYPE_VIDEO= "video";

    /**
     * Static, process-wide settings shared by all callers; setVideoDocType and setDocType replace
     * them for everyone, and getDocType reports the current document type as a lower-case string.
     */
    private static String mVideoDocType = "image";
    private static Document.Type mDocType = Document.Type.IMAGE;
    /**
     * Stored on every created task and required by every lookup, so tasks made under one filter
     * value are invisible to queries run under another; setTaskFilter turns null into the empty
     * string.
     */
    private static String sTaskFilter;
    /**
     * One mapper serializes course info, resources and extra values into task metadata and parses
     * them back in getExtendDataFromTask, so both sides share this configuration.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Unknown JSON properties are ignored, so a stored object with fields its target class
        // lacks still parses, and raw control characters inside string values are accepted instead
        // of failing the read.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    public DownloadHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ObjectMapper getMapperInstance() {
        return OBJECT_MAPPER;
    }

    public static String getVideoDocType() {
        return mVideoDocType;
    }

    public static void setVideoDocType(String videoDocType) {
        mVideoDocType = videoDocType;
    }

    /**
     * IMAGE, PDF and HTML map to "image", "pdf" and "html"; any other type, including null, yields
     * "unknown".
     */
    public static String getDocType() {
        return mDocType == Document.Type.IMAGE ? "image" : mDocType == Document.Type.PDF ? "pdf" :mDocType == Document.Type.HTML ? "html" : "unknown";
    }

    public static void setDocType(Document.Type docType) {
        mDocType = docType;
    }

    /**
     * A null filter becomes "", so queries compare against the empty string rather than null.
     */
    public static void setTaskFilter(String filterValue) {
        sTaskFilter = filterValue == null ? "" : filterValue;
    }


    /**
     * 判断工程是否支持下载习题
     *
     * @return 是/否
     */
    public static boolean isSupportExercise() {
        return DownloadManager.getInstance().hasRepositoryHandler(ResourceType.EXERCISE.name());
    }

    /**
     * 查询某个课程下的某个下载任务
     *
     * @param resourceType          资源类型
     * @param platformResourceUuid  资源ID
     * @return DownloadTask 单个下载任务
     */
    public static DownloadTask getDownloadTask(@Nullable ResourceType resourceType, @Nullable String platformResourceUuid) {
        DownloadTask downloadTask = null;
        // Returns null unless both arguments are given; otherwise the first row whose description
        // equals the rule (e.g. EXERCISE with "42" gives "EXERCISE_42") and whose extra data
        // equals the current filter, or null if none matches.
        if (resourceType != null && platformResourceUuid != null)  {
            String duplicateRule = genResourceDuplicateRule(resourceType, platformResourceUuid);
            downloadTask = SQLite.select()
                    .from(DownloadTask.class)
                    .where(DownloadTask_Table.description.eq(duplicateRule),DownloadTask_Table.extraData.eq(sTaskFilter))
                    .querySingle();
        }
        return downloadTask;
    }
    /**
     * 查询多个课程下的多个下载任务
     *
     * @param resourceTypeUuidPairs  资源信息集合
     * @return DownloadTask 多个下载任务
     */
    public static List<DownloadTask> getDownloadTask(@Nullable List<Pair<ResourceType, String>> resourceTypeUuidPairs) {
        List<DownloadTask> downloadTasks = null;
        // A null or empty list yields null, not an empty list; otherwise one rule string is built
        // per pair, and a single IN query on the description, limited to the current filter,
        // fetches all matches.
        if (resourceTypeUuidPairs != null && !resourceTypeUuidPairs.isEmpty())  {
            String[] duplicateRules = new String[resourceTypeUuidPairs.size()];
            for (int i = 0; i < resourceTypeUuidPairs.size(); i ++) {
                 duplicateRules[i] = genResourceDuplicateRule(resourceTypeUuidPairs.get(i).first, resourceTypeUuidPairs.get(i).second);
            }
            downloadTasks = SQLite.select()
                    .from(DownloadTask.class)
                    .where(DownloadTask_Table.description.in(duplicateRules[0], duplicateRules), DownloadTask_Table.extraData.eq(sTaskFilter))
                    .queryList();
        }
        return downloadTasks;
    }

    /**
     * 下载某个课程资源
     *
     * @param info     资源入业务信息
     * @param resource 资源基本信息
     */
    public static void download(PlatformCourseInfo info, PlatformResource resource, DownloadListener listener) {
        List<Pair<PlatformCourseInfo, PlatformResource>> platformResourceList = new ArrayList<>();
        platformResourceList.add(new Pair<>(info, resource));
        download(platformResourceList, listener);
    }


    /**
     * The listener is registered once with the download manager before any task is created, so it
     * sees events from every task in this batch; a null listener is skipped.
     */
    public static void download(List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs, DownloadListener listener) {
        if (listener != null) {
            DownloadManager.getInstance().addDownloadListener(listener);
        }
        for (Pair<PlatformCourseInfo, PlatformResource> courseResourcePair : courseResourcePairs) {
            // Course data goes in first and resource data second, so when both define the same key
            // the resource's value wins.
            HashMap<String, Serializable> realRepoExtraData = new HashMap<>();
            realRepoExtraData.putAll(courseResourcePair.first.getExData().getPersistentData());
            realRepoExtraData.putAll(courseResourcePair.second.getExData().getPersistentData());
            createDownloadTask(courseResourcePair.first, courseResourcePair.second, realRepoExtraData, true);
        }
    }

    /**
     * Builds the repository extra data JSON and hands a task to the download manager; the
     * description (rule string) and extra data (filter) set here are what the lookup methods and
     * the duplicate checker later match on.
     */
    private static void createDownloadTask(PlatformCourseInfo info, PlatformResource resource, HashMap<String, Serializable> realRepoExtraData, boolean isStart) {
        String duplicateRule = genResourceDuplicateRule(resource.getType(), resource.getUuid());
        JSONObject repoExData = new JSONObject();
        try {
            // Type name, course info and resource are written first; the loop below may overwrite
            // any of these three keys if the extra data map uses the same name.
            repoExData.put(DownloadHelper.REPO_EXTRA_DATA_TYPE, resource.getType().name());
            repoExData.put(DownloadHelper.REPO_EXTRA_DATA_PLATFORM_COURSEINFO, DownloadHelper.getMapperInstance().writeValueAsString(info));
            repoExData.put(DownloadHelper.REPO_EXTRA_DATA_PLATFORM_RESOURCE, DownloadHelper.getMapperInstance().writeValueAsString(resource));

            if (realRepoExtraData != null) {
                Iterator<String> keyIt = realRepoExtraData.keySet().iterator();
                while (keyIt.hasNext()) {
                    String key = keyIt.next();
                    Serializable v = realRepoExtraData.get(key);
                    // Strings and boxed primitives are stored as native JSON values (Boolean true
                    // stays a JSON boolean); anything else, including null, is stored as the
                    // Jackson JSON text of the value, so null becomes the string "null".
                    if (v != null && (v instanceof String || isWrapClass(v.getClass()))) {
                        repoExData.put(key, v);
                    } else {
                        repoExData.put(key, DownloadHelper.getMapperInstance().writeValueAsString(v));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // The repository is keyed by the resource type name and "courseId,resourceId", e.g. course
        // "c1" and resource "r9" give "c1,r9", with the JSON built above as its extra data.
        DownloadTask downloadTask = DownloadManager.getInstance().add(TaskCreator.creator()
                .setTitle(resource.getTitle())
                .setDescription(duplicateRule)
                .setExtraData(sTaskFilter)
                .setStartDirectly(isStart)
                .addRepository(resource.getType().name(), info.getCourseId() + "," + resource.getResourceId(), repoExData.toString())
                .setDuplicateChecker(new TaskCreator.DuplicateChecker() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<SQLCondition> getConditions() {
                        // Existing tasks count as candidates when both their filter and their rule
                        // string equal this task's, the same pair getDownloadTask queries on.
                        List<SQLCondition> conditions = new ArrayList<>();
                        conditions.add(DownloadTask_Table.extraData.eq(sTaskFilter));
                        conditions.add(DownloadTask_Table.description.eq(duplicateRule));
                        return conditions;
                    }

                    @Override
                    public boolean isDuplicated(DownloadTask newTaskCreator, DownloadTask existedTask) {
                        // Every candidate found by the conditions is treated as a duplicate, with
                        // no further comparison of the two tasks.
                        return true;
                    }
                }));
        // Only when starting is requested and the returned task is not completed is it started
        // explicitly; a completed task or a waiting-list task is left as it is.
        if (downloadTask != null && downloadTask.getStatus() != DownloadStatus.STATUS_COMPLETED && isStart) {
            DownloadManager.getInstance().start(downloadTask.getTaskId());
        }
    }


    /**
     * Same flow as download, except each task gets the waiting flag and is created without being
     * started.
     */
    public static void downloadWaitingList(List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs, DownloadListener listener) {
        if (listener != null) {
            DownloadManager.getInstance().addDownloadListener(listener);
        }
        for (Pair<PlatformCourseInfo, PlatformResource> courseResourcePair : courseResourcePairs) {
            HashMap<String, Serializable> realRepoExtraData = new HashMap<>();
            realRepoExtraData.putAll(courseResourcePair.first.getExData().getPersistentData());
            realRepoExtraData.putAll(courseResourcePair.second.getExData().getPersistentData());
            // Put after both putAll calls so it overrides any same-named key; as a Boolean it is
            // stored as a JSON boolean, which isWaitingClockDownload reads back.
            realRepoExtraData.put(REPO_EXTRA_DATA_WAITING_DOWNLOAD, true);
            createDownloadTask(courseResourcePair.first, courseResourcePair.second, realRepoExtraData, false);
        }
    }


    /**
     * Type name and uuid joined by an underscore, e.g. EXERCISE and "42" give "EXERCISE_42"; it
     * identifies a task across creation, lookup and duplicate checks.
     */
    public static String genResourceDuplicateRule(@NonNull ResourceType resourceType, @NonNull String platformResourceUuid) {
        return resourceType.name() + "_" + platformResourceUuid;
    }

    /**
     * Boxed primitive classes such as Integer or Boolean have a public static TYPE field holding a
     * primitive class, so this returns true for them; classes without that field, such as String,
     * throw and give false.
     */
    private static boolean isWrapClass(Class clz) {
        try {
            return ((Class) clz.getField("TYPE").get(null)).isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Repositories are scanned in order and the first one whose extra data contains the key wins;
     * its value is read as a string and parsed by the shared mapper into clzz, e.g. stored text
     * "\"5000\"" with String.class gives "5000".
     */
    public static <T> T getExtendDataFromTask(final DownloadTask task, final String key, final Class clzz) {
        List<ResourceRepository> repositories = task.getRepositories();
        if (repositories != null && !repositories.isEmpty()) {
            for (ResourceRepository repository : repositories) {
                final String extraData = repository.getExtraData();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(extraData);
                    if (jsonObject.has(key)) {
                        final String tempValue = jsonObject.getString(key);
                        // A repository whose JSON or value fails to parse is logged and skipped so
                        // the next repository is tried; if none has the key, null is returned.
                        return (T) getMapperInstance().readValue(tempValue, clzz);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Only the first repository whose extra data parses is changed and saved, and true is returned
     * at once; false means there were no repositories or none could be parsed.
     */
    public static boolean updateTaskExtendData(final DownloadTask task, final String key, final Object value) {
        List<ResourceRepository> repositories = task.getRepositories();
        if (repositories != null && !repositories.isEmpty()) {
            for (ResourceRepository repository : repositories) {
                final String extraData = repository.getExtraData();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(extraData);
                    // The value is stored as its Jackson JSON text, so a boolean true becomes the
                    // JSON string "true" and a String "5000" becomes the string "\"5000\"", which
                    // getExtendDataFromTask decodes back.
                    jsonObject.put(key, getMapperInstance().writeValueAsString(value));
                    repository.setExtraData(jsonObject.toString());
                    repository.save();
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns false only for a completed task with at least one resource whose local file is
     * missing; a null task, a task not yet completed or one without resources returns true.
     */
    public static boolean checkDownloadFileExist(DownloadTask task) {
        if (task != null && task.getStatus() == DownloadStatus.STATUS_COMPLETED) {
            List<DownloadResource> downloadResources = task.getResources();
            if (downloadResources != null && !downloadResources.isEmpty()) {
                for (DownloadResource downloadResource : downloadResources) {
                    File downloadFile = new File(downloadResource.getLocalPath());
                    if (!downloadFile.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads only the first repository's extra data; true needs the waiting flag set and a status
     * that is null or paused, so passing null checks the flag alone.
     */
    public static boolean isWaitingClockDownload(DownloadTask task, DownloadStatus downloadStatus) {
        if (task != null) {
            final String downloadExtraData = task.getRepositories().get(0).getExtraData();
            JSONObject downloadExtraJson = null;
            if (downloadExtraData != null) {
                try {
                    // Unparsable extra data leaves the JSON null, which falls through to false.
                    downloadExtraJson = new JSONObject(downloadExtraData);
                } catch (JSONException e) {
                }
            }
            if (downloadExtraJson != null) {
                try {
                    // org.json accepts both a JSON boolean and the string "true" here, so the flag
                    // written by downloadWaitingList and by updateTaskExtendData both read as
                    // true; a missing key throws and ends in false.
                    boolean tag = downloadExtraJson.getBoolean(DownloadHelper.REPO_EXTRA_DATA_WAITING_DOWNLOAD);
                    if (tag && (downloadStatus == null || downloadStatus == DownloadStatus.STATUS_PAUSE)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isForbidDownload(DownloadTask task) {
        return false;
    }

    /**
     * Each call saves the value into the task's first parsable repository; a null task is ignored.
     */
    public static void changeWaitingListCalendarTime(DownloadTask task, String startTime, String endTime) {
        if (task != null) {
            DownloadHelper.updateTaskExtendData(task, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME, startTime);
            DownloadHelper.updateTaskExtendData(task, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME, endTime);
        }
    }

    public static void changeWaitingListDownloadable(DownloadTask task, boolean isCanDownload) {
        if (task != null) {
            DownloadHelper.updateTaskExtendData(task, DownloadHelper.REPO_EXTRA_DATA_CAN_DOWNLOAD, isCanDownload);
        }
    }

    /**
     * Completed tasks are left alone; others are flagged as waiting, get their calendar window
     * stored and are then paused, so the toggle methods can later start them.
     */
    public static void changgeToWaitingList(DownloadTask downloadTask, String calendarStartTime, String calendarEndTime) {
        if (downloadTask != null && !downloadTask.isCompleted()) {
            DownloadHelper.updateTaskExtendData(downloadTask, DownloadHelper.REPO_EXTRA_DATA_WAITING_DOWNLOAD, true);
            DownloadHelper.updateTaskExtendData(downloadTask, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME, calendarStartTime);
            DownloadHelper.updateTaskExtendData(downloadTask, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME, calendarEndTime);
            DownloadManager.getInstance().pause(downloadTask.getTaskId());
        }
    }

    /**
     * Loads the course catalog for the current user and, inside doOnNext on the io scheduler,
     * collects every task of that course carrying the waiting flag, then starts or pauses them as
     * one batch.
     */
    public static void toggleCourseWaitingList(String courseId, boolean start) {
        CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).query()
                .doOnNext(new Action1<CourseCatalog>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(CourseCatalog catalog) {
                        if (catalog != null) {
                            ArrayList<Long> waitingTaskList = new ArrayList<>();
                            // The catalog is mapped to platform form and flattened into resource
                            // items, and each item's type and uuid look up its task under the
                            // current filter.
                            List<PlatformResource> previewResource = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(catalog));
                            for (PlatformResource platformResource : previewResource) {
                                DownloadTask task = DownloadHelper.getDownloadTask(platformResource.getType(), platformResource.getUuid());
                                if (task != null) {
                                    // Passing null as status checks the waiting flag only, so
                                    // running and completed tasks that carry the flag are included
                                    // too.
                                    if (DownloadHelper.isWaitingClockDownload(task, null)) {
                                        waitingTaskList.add(task.getTaskId());
                                    }
                                }
                            }
                            // The manager is called only when at least one task matched; the
                            // subscriber below just logs the course id or the error message.
                            if (!waitingTaskList.isEmpty()) {
                                if (start) {
                                    DownloadManager.getInstance().start(waitingTaskList);
                                } else {
                                    DownloadManager.getInstance().pause(waitingTaskList);
                                }
                            }
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseCatalog>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(CourseCatalog catalog) {
                        Log.i("toggleCourseWaitingList", "success:" + courseId);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Log.i("toggleCourseWaitingList", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Works across all tasks under the current filter rather than one course, and applies the
     * resulting id list on the main thread.
     */
    public static void toggerDownloadWaitingList(final boolean start) {
        Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<DownloadTask>> call() {
                // defer postpones the DAO query until subscription, so it runs on the io scheduler
                // set below instead of on the calling thread.
                return Observable.just(DownloadTaskDao.getTasks(sTaskFilter));
            }
        }).map(new Func1<List<DownloadTask>, List<Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Long> call(List<DownloadTask> tasks) {
                ArrayList<DownloadTaskWithCalendarTime> taskWithTimes = new ArrayList<>();
                ArrayList<Long> taskIds = new ArrayList<>();
                if (tasks != null){
                    if(start) {
                        for (DownloadTask task : tasks) {
                            // For starting, a task must carry the waiting flag, not be completed,
                            // pass isForbidDownload and have both calendar times stored; tasks
                            // lacking either time are skipped.
                            if (DownloadHelper.isWaitingClockDownload(task, null)
                                    && !task.isCompleted()
                                    && !DownloadHelper.isForbidDownload(task)) {
                                String calStartTime = (String) DownloadHelper.getExtendDataFromTask(task, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME, String.class);
                                String calEndTime = (String) DownloadHelper.getExtendDataFromTask(task, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME, String.class);
                                if (calStartTime != null && calEndTime != null) {
                                    // The times are stored as numeric strings. A task with a
                                    // non-numeric value is logged and skipped, so the others still start.
                                    try {
                                        DownloadTaskWithCalendarTime taskWithTime = new DownloadTaskWithCalendarTime(task, Long.valueOf(calStartTime), Long.valueOf(calEndTime));
                                        taskWithTimes.add(taskWithTime);
                                    } catch (NumberFormatException e) {
                                        Log.i("toggerDownloadWaitingList", String.valueOf(e.getMessage()));
                                    }
                                }
                            }
                        }
                        // Tasks are ordered by the natural ordering of
                        // DownloadTaskWithCalendarTime, so the ids reach the manager in that
                        // order.
                        Collections.sort(taskWithTimes);
                        for (DownloadTaskWithCalendarTime taskWithTime: taskWithTimes) {
                            taskIds.add(taskWithTime.getDownloadTask().getTaskId());
                        }
                    } else {
                        // For pausing, only the waiting flag is checked, with no time or
                        // completion filter.
                        for (DownloadTask task: tasks) {
                            if (DownloadHelper.isWaitingClockDownload(task, null)) {
                                taskIds.add(task.getTaskId());
                            }
                        }
                    }
                }
                return taskIds;
            }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(List<Long> taskIds) {
                // An empty list makes no manager call; errors from the query or mapping reach the
                // error action and are only logged.
                if (taskIds != null && !taskIds.isEmpty()) {
                    if (start) {
                        DownloadManager.getInstance().start(taskIds);
                    } else {
                        DownloadManager.getInstance().pause(taskIds);
                    }
                }
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                Log.i("toggerDownloadWaitingList", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Asks for read and write external storage together; the result is only logged, and nothing
     * here waits for or depends on the answer.
     */
    public static void requestStoragePermission(Context context) {
        RxPermissions.getInstance(context).request(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean granted) {
                        Log.d("RequestPermission", granted.toString());
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Log.d("RequestPermission", String.valueOf(throwable.getMessage()));
                    }
                });
    }
}
