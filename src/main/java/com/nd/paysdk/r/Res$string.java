package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Res$string {
    public Res$string() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int nd_dialog_tip;
    public static int nd_error_adyen_layout_missing;
    public static int nd_error_adyen_not_compile_rx;
    public static int nd_error_adyen_request_unknown_err;
    public static int nd_error_channel_invalid;
    public static int nd_error_network_error;
    public static int nd_error_operation_complete;
    public static int nd_error_pay_params_invalid;
    public static int nd_error_sdk_init_failed;
    public static int nd_error_wx_activity_config_invalid;
    public static int nd_pay_cancel;
    public static int nd_pay_cancel_pay_tips;
    public static int nd_pay_charge_data_invalid;
    public static int nd_pay_network_disabled;
    public static int nd_pay_not_install_wx;
    public static int nd_pay_not_support_payment;
    public static int nd_pay_ok;
    public static int nd_pay_result_cancel;
    public static int nd_pay_result_failed;
    public static int nd_pay_result_failed_result_invalid;
    public static int nd_pay_result_failed_sign_invalid;
    public static int nd_pay_result_failed_with_code;
    public static int nd_pay_result_paying;
    public static int nd_pay_result_success;
    public static int nd_pay_webview_reload;
    public static int nd_pay_wxpay_auth_denied;
    public static int nd_pay_wxpay_comm_error;
    public static int nd_pay_wxpay_sent_failed;
    public static int nd_pay_wxpay_unsupport;
    public static int nd_union_pay_plugin_tips;
}
