package com.nd.android.weiboui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.weibo.WeiboStandInSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The microblog uploader: each upload waits for its own answer from the content service. */
@RunWith(RobolectricTestRunner.class)
public class MicroblogImageUploaderTest {

    @Test
    public void aSecondUploadOfTheSameUploaderReturnsItsOwnId() throws Exception {
        MicroblogImageUploader uploader = new MicroblogImageUploader();
        uploadTwice(file -> uploader.uploadFile(file.getAbsolutePath(), 0, 0, false));
    }

    @Test
    public void aSecondImageOfTheSameUploaderGetsItsOwnId() throws Exception {
        MicroblogImageUploader uploader = new MicroblogImageUploader();
        uploadTwice(file -> uploader.uploadImage(file.getAbsolutePath(), true, 0, 0)[0]);
    }

    private interface Upload {
        String of(File file) throws Exception;
    }

    private static void uploadTwice(Upload upload) throws Exception {
        WeiboStandInSetup.startWeiboStandIn();
        StandInServer server = StandInServer.start();
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File first = file("first.aac");
        File second = file("second.aac");

        // the uploads wait off the main thread; the content service's answers come on the main looper
        FutureTask<String[]> uploads = new FutureTask<>(() -> new String[]{upload.of(first), upload.of(second)});
        new Thread(uploads).start();
        for (int i = 0; i < 1000 && !uploads.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String[] ids = uploads.get(1, TimeUnit.SECONDS);

        assertNotEquals(ids[0], ids[1]);
        assertTrue(server.requests("/cs/objects/" + ids[1]).stream().anyMatch(r -> "PUT".equals(r.method)));
    }

    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }
}
