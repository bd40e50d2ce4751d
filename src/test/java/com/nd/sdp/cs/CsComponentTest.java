package com.nd.sdp.cs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.nd.sdp.cs.js.CsJsInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content service component as the app factory starts it: the content and download hosts of
 * its service configuration bound for the content requests, the open-tab event starting the
 * content manager, and pages getting a file's download address at the nearest image size.
 */
@RunWith(RobolectricTestRunner.class)
public class CsComponentTest {

    @Test
    public void hostsFromConfigurationOpenTabAndDownloadAddress() throws Exception {
        assertNotNull(AppFactory.instance().getComponent("com.nd.sdp.library.cscom"));
        assertEquals("https://cs.service.example/v0.1/", CsBaseManager.getContentBaseUrl());
        // the token host follows the content host while the separate global host is off
        assertEquals("https://cs.service.example/", GlobalHttpConfig.getArgument(CsComponent.CONTENT_CSGLOBALURL_KEY));

        CsBaseManager.onDestroy();
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(),
                CsComponent.EVENT_SEND_OPEN_TAB_ACTIVITY, new MapScriptable());
        for (int i = 0; i < 200 && CsBaseManager.getSdkVersion() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(CsBaseManager.getSdkVersion());

        String url = new CsJsInterface().getDownloadUrl(null, new JSONObject().put("dentry_id", "d1").put("size", 100));
        assertTrue(url, url.startsWith("https://cdncs.service.example/v0.1/download?"));
        assertTrue(url, url.contains("d1") && url.contains("size=120"));
    }

    @Test
    public void downloadAddressKeepsWholePathWithSpaceAndAmpersand() {
        String url = CsManager.getDownCsUrlByRange(null, "/album/my photo&1.png", null, "120", null, null, null);
        assertEquals(url, "/album/my photo&1.png", Uri.parse(url).getQueryParameter("path"));
        assertEquals(url, "120", Uri.parse(url).getQueryParameter("size"));
    }

    @Test
    public void slicesCopiedAtOnceKeepTheirOwnBytes() throws Exception {
        File source = File.createTempFile("slices", ".bin");
        List<File> copies = new ArrayList<>();
        try (RandomAccessFile file = new RandomAccessFile(source, "rw")) {
            for (int i = 0; i < 20; i++) {
                file.write(i);
            }
            file.seek(0);
            for (int i = 0; i < 20; i++) {
                copies.add(new GetFileImpl().getCopyFile(RuntimeEnvironment.getApplication(), file, i, i + 1));
            }
        }
        for (int i = 0; i < 20; i++) {
            assertArrayEquals(new byte[]{(byte) i}, Files.readAllBytes(copies.get(i).toPath()));
        }
    }

    @Test
    public void downloadAddressByPathNamesTheWholePath() throws Exception {
        String url = CSClient.getDownloadUrlByPath("svc", "/album/a&b #1.jpg", 0, (String) null);
        assertEquals(url, "/album/a&b #1.jpg", Uri.parse(url).getQueryParameter("path"));
    }

    @Test
    public void uploadAddressEndingInQuestionMarkGetsTheToken() throws Exception {
        String url = RequestUtil.urlAddTokenParams("https://cs.service.example/v0.1/upload?",
                IGetToken.TokenType.UPLOAD_DIRECT, null, "q1", (type, path, dentryId, params) -> {
                    TokenInfo token = new TokenInfo();
                    token.token = "t1";
                    token.policy = "p1";
                    token.dateTime = "d1";
                    return token;
                });
        assertEquals(url, "t1", Uri.parse(url).getQueryParameter("token"));
    }

    @Test
    public void downloadAddressGetsADownloadToken() throws Exception {
        String url = RequestUtil.urlAddTokenParams("https://cs.service.example/v0.1/download?dentryId=d2",
                IGetToken.TokenType.DOWNLOAD_ID, null, "d2", (type, path, dentryId, params) -> {
                    TokenInfo token = new TokenInfo();
                    token.token = type.name();
                    token.policy = "p1";
                    token.dateTime = "d1";
                    return token;
                });
        assertEquals(url, "DOWNLOAD_ID", Uri.parse(url).getQueryParameter("token"));
    }
}
