package com.nd.qrcode.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The scan screen as the QR code component opens it, in a code mode of
 * {@link com.nd.qrcode.module.QRCodeComponent} (QR code, barcode or both).
 */
public class CaptureQrCodeActivity extends CaptureActivity {

    /** Opens the scanner; the result is handled (or only announced) as the flags say. */
    public static void start(Context context, int codeMode, boolean shouldHandleResult, String identification) {
        Intent intent = new Intent(context, CaptureQrCodeActivity.class);
        intent.putExtra(EXTRA_CODE_MODE, codeMode);
        intent.putExtra(EXTRA_SHOULD_HANDLE_RESULT, shouldHandleResult);
        intent.putExtra(EXTRA_IDENTIFICATION, identification);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the scanner for a result: the read text comes back as extra {@link #RESULT_KEY}. */
    public static void startForResult(Activity activity, int requestCode, int codeMode, String scanTip) {
        Intent intent = new Intent(activity, CaptureQrCodeActivity.class);
        intent.putExtra(EXTRA_CODE_MODE, codeMode);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        intent.putExtra(EXTRA_SCAN_TIP, scanTip);
        activity.startActivityForResult(intent, requestCode);
    }
}
