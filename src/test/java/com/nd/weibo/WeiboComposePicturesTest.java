package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.sdp.common.photopicker.PhotoPickerPickTest;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.activity.MicroblogPhotoPickerActivity;
import com.nd.android.weiboui.bean.multipicture.MultiPicBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.StandInServer;
import standin.WeiboStandIn;

/**
 * Compose with a picture: the compose page's picture button opens the weibo photo picker; the
 * picture it hands back is uploaded to the content service with the session the microblog service
 * gives, and the microblog is published with the uploaded picture's id.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboComposePicturesTest {

    @Test
    public void composeWithAPicture() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        StandInServer server = StandInServer.start();
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        // bound by the account component's manager in the app
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MicroblogComposeActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("low tide today");
        shadowOf(page).clickMenuItem(2);
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(MicroblogPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // the picker's answer: the chosen pictures
        String uri = "file://" + picture.getAbsolutePath();
        Intent chosen = new Intent().putExtra("param_orgi_temp_path_bean",
                new MultiPicBeanList(Collections.singletonList(new MultiPicBean(uri, uri))));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, chosen);
        shadowOf(page).clickMenuItem(1);

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        for (int i = 0; i < 600 && store.microblogs().isEmpty(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), !store.microblogs().isEmpty());
        // the post service runs to its end (its results reach the app) before the next test
        long sent = ((PostParam) post.getSerializableExtra("postParam")).getLocalCreateAt();
        WeiboHomePageTest.waitFor(() -> !AutoPostWeiboManager.getInstantce().isPosting(sent));
        JSONObject microblog = store.microblogs().get(0);
        assertEquals("low tide today", microblog.getString("content"));
        String image = microblog.optString("image");
        assertTrue(microblog.toString(), image.length() > 0 && !image.contains(","));
        assertTrue(server.requests("/cs/objects/" + image).stream().anyMatch(r -> "PUT".equals(r.method)));
    }

    /** A new microblog (no microblog handed to the service) is published and its success is told to the user. */
    @Test
    public void composeOfANewMicroblogTellsItsSuccess() throws Exception {
        WeiboStandIn store = WeiboStandInSetup.startWeiboStandIn();
        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MicroblogComposeActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("calm sea");
        shadowOf(page).clickMenuItem(1);

        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostTweetService.class, post).create().handleIntent();
        long sent = ((PostParam) post.getSerializableExtra("postParam")).getLocalCreateAt();
        for (int i = 0; i < 600 && AutoPostWeiboManager.getInstantce().isPosting(sent); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String success = RuntimeEnvironment.getApplication().getString(R.string.weibo_send_weibo_success);
        assertTrue(store.microblogs().toString(), ShadowToast.showedToast(success));
    }

    /** The weibo photo picker the compose page opens: a picture of the device's media store ticked, done hands it back. */
    @Test
    public void thePickerHandsBackTheTickedPicture() throws Exception {
        WeiboStandInSetup.startWeiboStandIn();
        Robolectric.setupContentProvider(PhotoPickerPickTest.MediaStore.class, "media");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shell.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoPickerPickTest.MediaStore.db.execSQL("insert into files values (1, ?, 1000, 1, ?, 7)",
                new Object[]{picture.getPath(), picture.length()});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MicroblogComposeActivity.class)).setup().get();
        shadowOf(page).clickMenuItem(2);
        Intent pick = shadowOf(page).getNextStartedActivity();
        MicroblogPhotoPickerActivity picker = Robolectric.buildActivity(MicroblogPhotoPickerActivity.class, pick).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        WeiboHomePageTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // cell 0 is the camera
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_selected).performClick();
        picker.findViewById(R.id.picker_done).performClick();
        WeiboHomePageTest.waitFor(() -> shadowOf(picker).getResultIntent() != null);

        MultiPicBeanList chosen = (MultiPicBeanList) shadowOf(picker).getResultIntent()
                .getSerializableExtra("param_orgi_temp_path_bean");
        assertEquals(1, chosen.getMultiPicBeans().size());
        // the media store's picture, by its uri
        assertEquals("content://media/external/images/media/1", chosen.getMultiPicBeans().get(0).getOriginPath());
    }

    /** The weibo photo picker turned (re-created, its fragment retained) still lists the media store's folders. */
    @Test
    public void thePickersFoldersStayAfterARotation() throws Exception {
        WeiboStandInSetup.startWeiboStandIn();
        Robolectric.setupContentProvider(PhotoPickerPickTest.MediaStore.class, "media");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shell.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoPickerPickTest.MediaStore.db.execSQL("insert into files values (1, ?, 1000, 1, ?, 7)",
                new Object[]{picture.getPath(), picture.length()});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MicroblogComposeActivity page = Robolectric.buildActivity(MicroblogComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MicroblogComposeActivity.class)).setup().get();
        shadowOf(page).clickMenuItem(2);
        ActivityController<MicroblogPhotoPickerActivity> picker =
                Robolectric.buildActivity(MicroblogPhotoPickerActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        WeiboHomePageTest.waitFor(() -> ((ListView) picker.get().findViewById(R.id.directory_list)).getAdapter().getCount() > 0);
        int folders = ((ListView) picker.get().findViewById(R.id.directory_list)).getAdapter().getCount();

        picker.recreate();
        assertEquals(folders, ((ListView) picker.get().findViewById(R.id.directory_list)).getAdapter().getCount());
    }
}
