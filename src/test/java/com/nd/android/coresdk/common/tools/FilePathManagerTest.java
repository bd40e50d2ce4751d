package com.nd.android.coresdk.common.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Image paths: a kept image file lies in the pictures file directory, not in the cache. */
@RunWith(RobolectricTestRunner.class)
public class FilePathManagerTest {

    @Test
    public void anImageFileLiesInThePicturesFileDirectory() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File image = FilePathManager.getImageFile(app, "kept.jpg", false);
        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "kept.jpg"), image);
    }
}
