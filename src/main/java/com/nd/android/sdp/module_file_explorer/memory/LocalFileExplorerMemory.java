package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * The last entry of the storage list before scoped storage: the system's own file picker. Its
 * result comes back under 4114, the request code of the scoped storage entry, as a content uri.
 */
public class LocalFileExplorerMemory implements IFMMemory {

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_system_memory;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.file_explorer_local_file_explorer);
    }

    @Override
    public void onClick(Context context) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(intent, 4114);
    }
}
