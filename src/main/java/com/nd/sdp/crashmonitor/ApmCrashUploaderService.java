/*
 * Starts a crash upload for one issue folder, outside the loader's own uploader. It reads the
 * report config from the context and takes the server address from its properties when one is
 * given, otherwise it falls back to a built-in default. It then builds an upload config with
 * mobile sync on and uid "0", and hands the folder name and callback to a new CrashUploader.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.sdp.NDReportBean;
import com.nd.sdp.crashmonitor.sdp.NDReportConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ApmCrashUploaderService {
    public ApmCrashUploaderService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context ctx, String passFolderName, CrashUploader.IWork iWork) {
        MafLog.log("ApmCrashUploaderService start " + passFolderName);

        NDReportConfig ndReportConfig = new NDReportConfig();
        NDReportBean nrb = ndReportConfig.get(ctx);

        // The default address is kept Base64-encoded and decoded on each call.
        String server = new String(Base64.decode("aHR0cHM6Ly9xYy1yZXBvcnQtY29sbGVjdGlvbi5zZHAuMTAxLmNvbS92MQ==".getBytes(), Base64.DEFAULT));
        // The config's server replaces the default only when it is a non-empty string.
        if (nrb != null && !TextUtils.isEmpty(nrb.getProperties().getQc_maf_server())) {
            server = nrb.getProperties().getQc_maf_server();
        } else {
            MafLog.log("ApmCrashUploaderService没取到maf_server");
        }
        // Each call builds its own config and uploader, so nothing is shared between calls.
        PlutoApmConfig config = new PlutoApmConfig.Builder()
                .isMobileSync(true)
                .server(server)
                .uid("0")
                .build();
        CrashUploader cu = new CrashUploader(config);
        cu.onUpload(ctx, passFolderName, iWork);
    }
}
