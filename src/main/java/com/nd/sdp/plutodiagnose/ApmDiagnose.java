package com.nd.sdp.plutodiagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Network diagnosis: opens a screen that checks, for each host or url, name resolution and an
 * HTTP request, and shows the outcome.
 */
public final class ApmDiagnose {

    private ApmDiagnose() {
    }

    /**
     * Opens the diagnosis of {@code hosts}; {@code title} (may be null) names the screen.
     */
    public static void startResultByActivity(Context context, List<String> hosts, String title) {
        if (context == null || hosts == null) {
            return;
        }
        Intent intent = new Intent(context, DiagnoseActivity.class);
        intent.putStringArrayListExtra(DiagnoseActivity.EXTRA_HOSTS, new ArrayList<>(hosts));
        intent.putExtra(DiagnoseActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
