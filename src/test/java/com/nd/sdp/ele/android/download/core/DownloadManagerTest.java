package com.nd.sdp.ele.android.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.sdp.ele.android.download.core.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.EleStandIn;
import standin.StandInServer;

/**
 * The e-learning downloader as the app's course and plugin modules use it: the manager bound to
 * the local download service, a task added and fetched from the stand-in file service, its events
 * told to a listener; and a task whose repository no handler can read ends in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private EleStandIn store;

    @Before
    public void bindDownloadService() throws Exception {
        server = StandInServer.start();
        store = EleStandIn.install(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the service the manager binds, as the system would create it
        LocalDownloadService service = Robolectric.setupService(LocalDownloadService.class);
        IBinder binder = service.onBind(new Intent(app, LocalDownloadService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocalDownloadService.class), binder);

        DownloadManager.init(app, ServiceType.LOCAL);
        DownloadManager.getInstance().setRootDownloadDirectory(new File(app.getFilesDir(), "dl").getPath());
        DownloadManager.getInstance().addDownloadListener(new SimpleDownloadListener() {
            @Override
            public void onComplete(long downloadId) {
                events.add("complete " + downloadId);
            }

            @Override
            public void onError(long downloadId, ErrorType message) {
                events.add("error " + downloadId + " " + message.getMessage());
            }
        });
        waitFor(() -> DownloadManager.getInstance().isRunning());
    }

    /** One application for both tasks: the database of a manager that a test before had opened
     * may still be busy on its download threads. */
    @Test
    public void taskIsDownloadedAndReportedAndRepositoryWithoutHandlerEndsInError() throws Exception {
        String content = "{\"lesson\":\"notes of chapter 1\"}";
        store.putFile("chapter1.json", content);
        String url = server.baseUrl() + EleStandIn.FILES + "chapter1.json";

        DownloadTask task = DownloadManager.getInstance().add(TaskCreator.creator()
                .setTitle("Chapter 1")
                .setExtraData("course-1")
                .addResource(new DownloadResource.Builder(url).fileSize(content.length())));

        long id = task.getTaskId();
        waitFor(() -> events.contains("complete " + id));
        DownloadTask done = DownloadManager.getInstance().getDownloadTask(id);
        assertEquals(DownloadStatus.STATUS_COMPLETED, done.getStatus());
        assertEquals(100, done.getProgress());
        DownloadResource file = done.getResources().get(0);
        assertEquals(content, new String(Files.readAllBytes(new File(file.getLocalPath()).toPath()), StandardCharsets.UTF_8));
        assertEquals(MD5.toMd5(content), file.getMd5());
        assertEquals(1, DownloadManager.getInstance().getDownloadTasks("course-1").size());
        assertTrue(server.requests(EleStandIn.FILES + "chapter1.json").size() >= 1);

        DownloadTask video = DownloadManager.getInstance().add(TaskCreator.creator()
                .setTitle("Course video")
                .addRepository("video", "video://1", null));
        long videoId = video.getTaskId();
        waitFor(() -> events.contains("error " + videoId + " " + Constants.EXCEPTION_REPOSITORY_ERROR));
        assertEquals(DownloadStatus.STATUS_ERROR, DownloadManager.getInstance().getDownloadTask(videoId).getStatus());
    }

    /** Pausing all while a task is downloading stops it and marks it paused. */
    @Test
    public void pauseAllPausesATaskThatIsDownloading() throws Exception {
        String content = "{\"lesson\":\"notes of chapter 2\"}";
        CountDownLatch release = new CountDownLatch(1);
        server.route("/slow/chapter2.json", r -> {
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return content;
        });
        try {
            DownloadTask task = DownloadManager.getInstance().add(TaskCreator.creator()
                    .setTitle("Chapter 2")
                    .addResource(new DownloadResource.Builder(server.baseUrl() + "/slow/chapter2.json").fileSize(content.length())));
            long id = task.getTaskId();
            waitFor(() -> !server.requests("/slow/chapter2.json").isEmpty());

            DownloadManager.getInstance().pauseAll();
            assertEquals(0, DownloadManager.getInstance().getDownloadingCount());
            assertEquals(DownloadStatus.STATUS_PAUSE, DownloadManager.getInstance().getDownloadTask(id).getStatus());
        } finally {
            release.countDown();
        }
    }

    /** A partial file left from an earlier run is dropped when the server answers the whole file. */
    @Test
    public void partialFileIsReplacedWhenServerIgnoresRange() throws Exception {
        String content = "{\"lesson\":\"notes of chapter 3\"}";
        store.putFile("chapter3.json", content);
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/chapter3.json");
        target.getParentFile().mkdirs();
        Files.write(new File(target.getPath() + ".download").toPath(), "{\"less".getBytes(StandardCharsets.UTF_8));

        DownloadTask task = DownloadManager.getInstance().add(TaskCreator.creator()
                .setTitle("Chapter 3")
                .addResource(new DownloadResource.Builder(server.baseUrl() + EleStandIn.FILES + "chapter3.json")
                        .fileSize(content.length()).localPath(target.getPath())));
        long id = task.getTaskId();
        waitFor(() -> events.contains("complete " + id));
        assertEquals(content, new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
