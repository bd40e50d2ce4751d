package com.nd.android.sdp.module_file_explorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.saf.AndroidSafRequest;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.app.factory.goodquestion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The request the IM chat's file button makes (BottomFunction_File): before scoped storage it opens
 * the storage list; the SD card entry opens its folder browser, where a file in a folder is checked
 * and sent: its path goes back to the caller as the "paths" list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFilePickTest {

    @Test
    public void aFileCheckedInTheSdCardGoesBackToTheCaller() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        File report = new File(docs, "report.txt");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("minutes".getBytes("UTF-8"));
        }

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidSafRequest.newAndroidSafRequest().allowMultiple(true).requestCode(19).build().start(chat);
        IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        LocalFileExplorerActivity memories = Robolectric.buildActivity(LocalFileExplorerActivity.class, pick.intent).setup().get();
        ListView rows = memories.getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.FMName);
            if ("SD card".contentEquals(name.getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        IntentForResult browse = shadowOf(memories).getNextStartedActivityForResult();
        assertEquals(FileExplorerActivity.class.getName(), browse.intent.getComponent().getClassName());

        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, browse.intent).setup().get();
        ListView files = (ListView) explorer.findViewById(R.id.lv_file_explorer);
        click(files, "docs");
        click(files, "report.txt");
        explorer.findViewById(R.id.btn_file_explorer_send).performClick();
        shadowOf(memories).receiveResult(browse.intent, shadowOf(explorer).getResultCode(), shadowOf(explorer).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(memories).getResultCode());
        assertEquals(Collections.singletonList(report.getPath()),
                shadowOf(memories).getResultIntent().getStringArrayListExtra("paths"));
    }

    private static void click(ListView list, String fileName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (fileName.equals(((FileExplorerInfo) list.getAdapter().getItem(i)).fileName)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(fileName + " not listed");
    }
}
