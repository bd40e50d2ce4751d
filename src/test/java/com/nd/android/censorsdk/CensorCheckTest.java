package com.nd.android.censorsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.nd.android.censorsdk.bridge.SensitiveWordFilterModule;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.weibo.WeiboStandInSetup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.CensorStandIn;
import standin.StandInServer;

/**
 * The sensitive word check as a React page asks it before sending (the censor component's filter
 * module): once a user signs in, the component loads the product's lexicon from the stand-in censor
 * service; a text holding one of its words is refused (the words found are named), a clean text
 * passes.
 */
@RunWith(RobolectricTestRunner.class)
public class CensorCheckTest {

    private static final String CENSOR = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sensitiveWordsRefusedAfterSignIn() throws Exception {
        StandInServer server = StandInServer.start();
        CensorStandIn.install(server, "gamble");
        AppFactory.instance().getConfigManager().getServiceBean(CENSOR);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        ((Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp()))
                .get(CENSOR).put("new_censor_url", server.baseUrl() + CensorStandIn.PATH);
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        CsBaseManager.setDownloadBaseUrl(server.baseUrl() + "/v0.1/");

        WeiboStandInSetup.signIn("13800000031");
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());

        SensitiveWordFilterModule module = new SensitiveWordFilterModule(
                new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        JSONObject refused = null;
        for (int i = 0; i < 300 && (refused == null || refused.isNull("censorWordAndIndexList")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            refused = check(module, "shall we gamble tonight?");
        }
        assertTrue(String.valueOf(refused) + server.requests(), !refused.isNull("censorWordAndIndexList"));
        assertEquals("gamble", refused.getJSONArray("censorWordAndIndexList").getJSONObject(0).getString("censorWord"));
        assertTrue(check(module, "shall we read tonight?").isNull("censorWordAndIndexList"));
    }

    private static JSONObject check(SensitiveWordFilterModule module, String text) throws Exception {
        WritableMap map = Arguments.createMap();
        map.putString("cmpId", "com.nd.social.weibo");
        map.putString("level", "UGC");
        map.putString("text", text);
        AtomicReference<Object> answer = new AtomicReference<>();
        module.checkSensitiveWord(map, new Promise() {
            @Override
            public void resolve(Object value) {
                answer.set(value);
            }

            @Override
            public void reject(String code, String message) {
                answer.set(message);
            }

            @Override
            public void reject(String code, Throwable e) {
                answer.set(e);
            }

            @Override
            public void reject(String code, String message, Throwable e) {
                answer.set(e);
            }

            @Override
            public void reject(Throwable e) {
                answer.set(e);
            }
        });
        return new JSONObject((String) answer.get());
    }
}
