package com.nd.sdp.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.SplashActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;
import standin.UcStandIn;

@RunWith(RobolectricTestRunner.class)
public class UcProbeTest {
    @Test
    public void probe() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        uc.addAccount("+8613800000001", "Pass1234");
        String base = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(base);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", base);
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("PROBE next: " + next.getComponent().getClassName() + " " + next.getExtras());
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        System.out.println("PROBE front: " + front.getClass().getName());
        print(front.getWindow().getDecorView(), "");
        System.out.println("PROBE requests: " + server.requests());
    }

    private static void print(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("PROBE " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "' hint=" + ((TextView) v).getHint() : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
