/*
 * Storage entry used under scoped storage: it shows the system memory icon and local-file label,
 * and a click opens the system document picker instead of browsing paths.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.module_file_explorer.saf.AndroidSafRequest;
import com.nd.android.sdp.module_file_explorer.saf.FileType;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class AndroidQMemory implements IFMMemory {
    public AndroidQMemory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_system_memory;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.file_explorer_local_file_explorer);
    }

    @Override
    public void onClick(final Context context) {
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        List<String> categories = new ArrayList<>();
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams.
        categories.add(Intent.CATEGORY_OPENABLE);
        // Multiple selection is allowed and every file type accepted; the activity handling the
        // result must match request code 4114.
        AndroidSafRequest.newAndroidSafRequest().allowMultiple(true)
                .category(categories).requestCode(4114).type(FileType.ALL).build().start(activity);
    }
}
