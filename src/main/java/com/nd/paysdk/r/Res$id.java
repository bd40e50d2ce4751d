package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$id {
    public Res$id() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int nd_pay_btn_webview_reload;
    public static int nd_pay_dialog_close;
    public static int nd_pay_dialog_loading;
    public static int nd_pay_dialog_title;
    public static int nd_pay_layout_webview_error;
    public static int nd_pay_tv_webview_error;
    public static int nd_pay_webview;
}
