package com.nd.sdp.crashmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nd.apm.PlutoApmConfig;
import com.nd.app.factory.goodquestion.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The APM that the quality component started at the program's start: an uncaught exception is written by the
 * crash monitor, handed on to the previous handler, and reported to the collect service.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashMonitorTest {

    @Test
    public void uncaughtExceptionIsRecordedAndReported() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500 && !(Thread.getDefaultUncaughtExceptionHandler() instanceof AppCrashHandler); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppCrashHandler);

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("monitor test crash"));
        assertEquals("monitor test crash", TestApplication.UNCAUGHT.get(0).getMessage());

        final CountDownLatch done = new CountDownLatch(1);
        PlutoApmConfig config = new PlutoApmConfig.Builder().server(server.baseUrl()).uid("1001").isMobileSync(true).build();
        new CrashUploader(config).onUpload(app, "", new CrashUploader.IWork() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        List<StandInServer.Request> reports = server.requests("/api/collect/crash");
        assertFalse(reports.isEmpty());
        assertTrue(reports.get(0).body, reports.get(0).body.contains("monitor test crash"));
    }
}
