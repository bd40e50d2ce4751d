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
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The APM that the quality component started at the program's start: an uncaught exception is written by the
 * crash monitor, handed on to the previous handler, and reported to the collect service.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox (class loader) of its own: the APM keeps its crash folder in statics from the first
// start in a class loader, and this test looks at the files of its own start.
@Config(instrumentedPackages = "com.nd.sdp.crashmonitor")
public class CrashMonitorTest {

    @Test
    public void uncaughtExceptionIsRecordedAndReported() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        // The handler that the APM's start installed (its class loader's; tests share a process).
        AppCrashHandler.getInstance().uncaughtException(Thread.currentThread(),
                new IllegalStateException("monitor test crash"));
        List<Throwable> handedOn = TestApplication.UNCAUGHT;
        assertEquals("monitor test crash", handedOn.get(handedOn.size() - 1).getMessage());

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

    /** A crash after a second start of the java crash plugin is handled, not handed back to the monitor itself. */
    @Test
    public void crashAfterASecondCrashPluginStartIsHandledOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppCrashHandler);

        new JavaCrashPlugin().onCreate(app, JavaCrashPlugin.getBridge(), new File(app.getFilesDir(), "second"));
        AppCrashHandler.getInstance().uncaughtException(Thread.currentThread(),
                new IllegalStateException("second start crash"));
    }
}
