package com.nd.android.sdp.module_file_explorer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper.FileCategory;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileSmallIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The file icons that the IM file items and the collections' file item show: a file's icon from
 * its name (the extension rules in their order, the unknown icon last), the list's small icons,
 * and a file's kind from its path or from the extension handed in place of a mime.
 */
@RunWith(RobolectricTestRunner.class)
public class FileIconRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFileNameGivesTheIconOfItsType() {
        assertEquals(R.drawable.clouddisk_icon_doc, FileIconManager.INSTANCE.getIconByFileName(context, "report.DOCX"));
        assertEquals(R.drawable.clouddisk_icon_mp4, FileIconManager.INSTANCE.getIconByFileName(context, "clip.3gp"));
        assertEquals(R.drawable.clouddisk_icon_unknown, FileIconManager.INSTANCE.getIconByFileName(context, "data.bin"));
        assertEquals(R.drawable.clouddisk_list_icon_small_word, FileSmallIconManager.INSTANCE.getIconByFileName(context, "a.doc"));
    }

    @Test
    public void aFileKindComesFromTheMimeOrElseThePath() {
        assertEquals(FileCategory.Picture, FileIconManager.getFileCategory("/sdcard/a.png", null));
        assertEquals(FileCategory.Video, FileIconManager.getFileCategory("/sdcard/a.txt", "video/mp4"));
        assertEquals(FileCategory.Apk, FileIconManager.getFileCategory("/sdcard/x", ".apk"));
        assertEquals("", FileUtil.fileExt("/sdcard/dir.v1/name"));
    }
}
