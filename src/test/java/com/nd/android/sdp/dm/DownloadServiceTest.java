package com.nd.android.sdp.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.service.DownloadService;
import com.nd.android.sdp.dm.state.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.FileCollectionStandIn;
import standin.StandInServer;

/**
 * A chat file downloaded as the chat rows do it (the download manager's start, through
 * DownloadService) from the stand-in content service: the download record goes from downloading
 * to finished with its file, found again by the file's md5; a file the service does not have
 * ends as a failed record with the HTTP status.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StandInServer server;
    private FileCollectionStandIn files;
    private Context context;
    private final CountDownLatch done = new CountDownLatch(1);
    private final int[] errorStatus = {0};
    private final DownloadObserver.OnDownloadLisener listener = new DownloadObserver.OnDownloadLisener() {
        @Override
        public void onProgress(String url, long progress, long total) {
        }

        @Override
        public void onComplete(String url) {
            done.countDown();
        }

        @Override
        public void onCancel(String url) {
        }

        @Override
        public void onPause(String url) {
        }

        @Override
        public void onError(String url, int statusCode) {
            errorStatus[0] = statusCode;
            done.countDown();
        }
    };

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        context = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        files = FileCollectionStandIn.install(server);
        DownloadManager.INSTANCE.registerDownloadListener(context, listener);
    }

    @After
    public void stop() {
        DownloadManager.INSTANCE.unregisterDownloadListener(listener);
    }

    private String download(String dentryId, String md5, File dir) throws Exception {
        String url = server.baseUrl() + "/download/actions/direct?dentryId=" + dentryId;
        DownloadManager.INSTANCE.start(context, url, md5, new DownloadOptionsBuilder()
                .fileName("report.txt").parentDirPath(dir.getAbsolutePath()).needNotificationBar(false)
                .build());
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(25, TimeUnit.MILLISECONDS);
        }
        assertEquals("the download ended", 0, done.getCount());
        return url;
    }

    @Test
    public void aChatFileIsDownloadedAndRecorded() throws Exception {
        String dentryId = UUID.randomUUID().toString();
        files.putContent(dentryId, "quarterly numbers");
        File dir = Files.createTempDirectory("dm").toFile();

        String url = download(dentryId, "ABC123", dir);

        IDownloadInfo info = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
        assertEquals(State.FINISHED, info.getState());
        File file = new File(dir, "report.txt");
        assertEquals(file.getAbsolutePath(), info.getFilePath());
        assertEquals("quarterly numbers", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(file.length(), info.getTotalSize());
        assertEquals(file, DownloadManager.INSTANCE.getDownloadedFile(context, "abc123"));
    }

    @Test
    public void aMissingFileEndsAsAFailedRecord() throws Exception {
        File dir = Files.createTempDirectory("dm").toFile();

        String url = download(UUID.randomUUID().toString(), null, dir);

        assertEquals(404, errorStatus[0]);
        IDownloadInfo info = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
        assertEquals(State.ERROR, info.getState());
        assertEquals(404, info.getHttpState());
        assertTrue(!new File(dir, "report.txt").exists());
        assertNull(DownloadManager.INSTANCE.getDownloadedFile(context, null));
    }
}
