package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcThirdLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * Third-party login: the login page opened by its URI shows the platforms the third-party login
 * components created at start register (WeChat, QQ); with the agreement agreed to and ticked,
 * WeChat's icon opens the third-party login screen, which, the WeChat app not being on the device,
 * says so and goes back to the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UcThirdLoginTest {

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String base = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(base);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", base);
        uc.addAgreement(0, "User agreement", server.baseUrl() + "/agreement.html");
    }

    private static <T extends View> T find(View view, Class<T> type, Object tag) {
        if (type.isInstance(view) && view.isShown() && (tag == null || tag.equals(view.getTag()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppSaysItIsNotInstalled() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.uc_component/login");
        UcLoginChecksTest.idle();
        Intent toLogin = shadowOf(caller).getNextStartedActivity();
        assertEquals(NdUcLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(NdUcLoginActivity.class, toLogin).setup().get();
        UcLoginChecksTest.idle();

        NducFragmentLoginBinding page = DataBindingUtil.findBinding(
                find(login.getWindow().getDecorView(), MobileOrEmailAutoCompleteTextView.class, null));
        View weChat = find(page.thirdLogin.getRoot(), View.class, "weixin");
        assertNotNull("the WeChat icon shows", weChat);
        assertNotNull("the QQ icon shows", find(page.thirdLogin.getRoot(), View.class, "qq"));

        // the agreements, not agreed to yet, agreed to in the page's dialog and ticked (the row shows
        // once they are fetched), then WeChat
        for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            UcLoginChecksTest.idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UcLoginChecksTest.idle();
        for (int i = 0; i < 20 && find(page.agreement.getRoot(), CheckBox.class, null) == null; i++) {
            UcLoginChecksTest.idle();
        }
        find(page.agreement.getRoot(), CheckBox.class, null).performClick();
        weChat.performClick();
        Intent toThird = UcLoginChecksTest.next(login);
        assertNotNull(toThird);
        assertEquals(NdUcThirdLoginActivity.class.getName(), toThird.getComponent().getClassName());
        assertEquals("weixin", toThird.getStringExtra("platform"));

        Activity third = Robolectric.buildActivity(NdUcThirdLoginActivity.class, toThird).setup().get();
        assertEquals(login.getString(R.string.nduc_apk_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(third).getResultCode());
    }
}
