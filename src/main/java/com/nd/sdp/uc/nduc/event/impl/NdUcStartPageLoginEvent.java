/*
 * Handles the start-page login event, which opens the login page and may first show a guide page.
 * It reads "type", "key_command" and "guest_login_force" from the param map. When type is 1 in
 * guest mode with "open_guide_login" on, it only fires the guide-page event and hands it a
 * command. That command fires this same event again with type 0, and the second pass opens the
 * login page. Every other case registers the caller's command, sets the guest flags and opens the
 * login page. Errors are logged, and the method returns null on every path.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcStartPageLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcStartPageLoginEvent";

    /**
     * Event name this handler answers to; the guide-page command also fires it again to reach the
     * normal login path.
     */
    private static final String EVENT = "uc_start_page_login";

    public NdUcStartPageLoginEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String method, MapScriptable param) {
        try {
            // With a null param or no "type" key, type stays 0 and the guide-page branch is
            // skipped.
            int type = 0;
            ApfCommand apfCommand = null;
            boolean guestLoginForce = false;
            if (param != null) {
                Object _type = param.get("type");
                if (_type != null) {
                    // Parsed from toString, so both the string "1" and the integer 1 give 1; a
                    // non-numeric value throws and ends in the catch below without opening any
                    // page.
                    type = Integer.parseInt(_type.toString());
                }
                Object _command = param.get("key_command");
                if (_command instanceof ApfCommand) {
                    apfCommand = (ApfCommand) _command;
                }
                Object _guestLoginForce = param.get("guest_login_force");
                // Only a real Boolean is used; a string "true" leaves the flag false.
                if ((_guestLoginForce instanceof Boolean)) {
                    guestLoginForce = (Boolean) _guestLoginForce;
                }
            }
            // Type 1 outside guest mode returns at once. Type 1 in guest mode with the guide page
            // off falls through to the normal login path below.
            if (1 == type) { // 引导到登录页
                if (!UcComponentUtils.isGuestMode()) { // 不是访客模式就滚犊子
                    return null;
                }
                boolean openGuideLogin = UcComponentUtils.getLoginPageConfig().getPropertyBool("open_guide_login", false);
                if (openGuideLogin) { // 开启引导页
                    MapScriptable mapScriptable = new MapScriptable();
                    // Final copies so the anonymous command can capture the values read above.
                    final ApfCommand finalApfCommand = apfCommand;
                    final boolean finalGuestLoginForce = guestLoginForce;
                    // Run later by the guide page. It puts type 0 in the new map, so the second
                    // pass skips this branch and cannot loop back to the guide page.
                    ApfCommand guideLoginCommand = new ApfCommand() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Boolean execute() throws Exception {
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("key_command", finalApfCommand);
                            mapScriptable.put("type", 0);
                            UcComponentUtils.setGuestLoginForce(finalGuestLoginForce);
                            AppFactory.instance().triggerEvent(context, NdUcStartPageLoginEvent.EVENT, mapScriptable);
                            return null;
                        }
                    };
                    mapScriptable.put("key_command", guideLoginCommand);
                    AppFactory.instance().triggerEvent(context, "uc_start_guide_login_page", mapScriptable);
                    return null;
                }
            }
            // apfCommand is null here when the param had no ApfCommand under "key_command".
            UcComponentUtils.addLoginSuccessCommand(apfCommand);
            // The next-page command check runs only for a forced guest login.
            if (guestLoginForce) {
                UcComponentUtils.checkLoginSuccessNextPageCommand();
            }
            UcComponentUtils.setGuestLoginForce(guestLoginForce);
            UcComponentUtils.setShowGuestBtn(false);
            UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand();
            // Opening the page comes last, so every flag above is set before the login page
            // starts.
            UcComponentUtils.startLoginPage(context, false);
        } catch (Exception e) {
            Logger.e(TAG, "doEventUcStartPageLogin" + ":" + e.getMessage());
        }
        return null;
    }
}
