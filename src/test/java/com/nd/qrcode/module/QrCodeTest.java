package com.nd.qrcode.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.qrcode.config.QrServerConfig;
import com.nd.qrcode.encode.QrScanResult;
import com.nd.qrcode.encode.QrScanRouter;
import com.nd.qrcode.zxing.activity.CaptureActivity;
import com.nd.qrcode.zxing.activity.CaptureQrCodeActivity;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The QR code component as the app factory creates it: codes made from text through the
 * qrcode_encode event and read back, the barcode scan page, scan-link resolution and the
 * illegal-app-id event.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /** The app started by the tests' Application, which starts the app factory as the app does. */
    private static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    private static Object first(MapScriptable[] answers, String key) {
        if (answers != null) {
            for (MapScriptable answer : answers) {
                if (answer != null && answer.get(key) != null) {
                    return answer.get(key);
                }
            }
        }
        return null;
    }

    @Test
    public void codeIsMadeFromTextAndReadBack() {
        Application app = start();
        assertNotNull(AppFactory.instance().getComponent(QRCodeComponent.QRCODE_COMPONENT_ID));
        MapScriptable encode = new MapScriptable();
        encode.put("content", "monitor qr test");
        Bitmap image = (Bitmap) first(AppFactory.instance().triggerEventSync(app, "qrcode_encode", encode), "image");
        assertNotNull(image);

        MapScriptable detect = new MapScriptable();
        detect.put("image", image);
        assertEquals(Boolean.TRUE, first(AppFactory.instance().triggerEventSync(app, "qrcode_detect", detect), "isQrcode"));
        assertEquals("monitor qr test", QRCodeLibHelper.decodeBitmap(image));
    }

    @Test
    public void barcodeScanPageOpensTheScannerForBarcodes() {
        start();
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The component the factory made, as the factory calls it once the page is allowed (the
        // factory itself first sends a signed-out user to the login page).
        AppFactory.instance().getComponent(QRCodeComponent.QRCODE_COMPONENT_ID).goPageForResult(
                new PageUri("cmp://com.nd.social.qr-code/scan?type=barcode"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return caller;
                    }

                    @Override
                    public int getRequestCode() {
                        return 7;
                    }
                });
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureQrCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(QRCodeComponent.CODE_MODE_ONLY_BARCODE, started.getIntExtra(CaptureActivity.EXTRA_CODE_MODE, 0));
    }

    @Test
    public void scanLinkOfTheScanHostResolvesToItsPage() {
        start();
        String scanHost = QrServerConfig.getInstance().getScanHost();
        String code = scanHost + "?association_type=group&uri=123";
        String appId = AppFactory.instance().getEnvironment("appid");
        if (appId != null && !appId.isEmpty()) {
            code += "&sdp-app-id=" + appId;
        }
        assertEquals("http://im.scanlink.example/s/group/123",
                QrScanRouter.INSTANCE.resolveScanResult(QrScanResult.Companion.parse(code)));
    }

    @Test
    public void scanLinkWithoutUriResolvesToItsPage() {
        start();
        String scanHost = QrServerConfig.getInstance().getScanHost();
        String code = scanHost + "?association_type=group";
        String appId = AppFactory.instance().getEnvironment("appid");
        if (appId != null && !appId.isEmpty()) {
            code += "&sdp-app-id=" + appId;
        }
        assertEquals("http://im.scanlink.example/s/group/",
                QrScanRouter.INSTANCE.resolveScanResult(QrScanResult.Companion.parse(code)));
    }

    @Test
    public void codeOfAnotherAppRaisesTheIllegalAppIdEvent() {
        Application app = start();
        final String[] received = new String[1];
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                received[0] = eventName;
            }
        }, "EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
        QRCodeManager.getInstance().handleScanResult(app,
                "cmp://com.nd.social.qr-code/test?com_nd_appId=another-app", true, null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EVENT_DYNAMICS_CODE_ILLEGAL_APPID", received[0]);
    }
}
