package com.nd.hy.elearnig.certificate.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Intents that open a downloaded file in another app. */
public class OpenFilesUtil {

    public static Intent getPdfFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        return intent;
    }
}
