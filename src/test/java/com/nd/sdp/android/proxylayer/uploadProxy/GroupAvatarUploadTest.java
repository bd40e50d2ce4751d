package com.nd.sdp.android.proxylayer.uploadProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group settings' avatar row: the cropped picture goes to the content service through the
 * upload proxy the proxy layer lists for "GROUP_AVATAR", into the folder of the avatar session
 * the stand-in group service opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarUploadTest {

    @Test
    public void theAvatarRowUploadsTheCroppedPicture() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        long gid = MyGroups.getInstance().createGroup("Photo club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2201"), GroupMsgPolicy.Normal, "").getGid();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().visible().get();
        GroupSettingGroupAvatarItem avatar = new GroupSettingGroupAvatarItem(settings);
        Map<String, Object> detail = new HashMap<>();
        detail.put("gid", gid);
        avatar.initItem(detail);
        settings.setContentView(avatar.getView());
        avatar.getView().performClick();
        final ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(settings).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult crop = asked[0];
        assertEquals(ChooseACropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // the crop page answers with the cropped picture
        File picture = new File(settings.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        avatar.onActivityResult(crop.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("crop_image_path", picture.getAbsolutePath()));

        waitFor(() -> settings.getString(R.string.im_chat_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        // into the folder of the session the group service opened for the avatar
        boolean uploaded = false;
        for (StandInServer.Request upload : server.requests("/v0.1/upload")) {
            uploaded |= upload.body != null && upload.body.contains("/avatar/" + gid + "/" + gid + ".jpg");
        }
        assertTrue(uploaded);
    }

    /** The content service refuses the avatar after the upload began: the row tells of the failure, not of success. */
    @Test
    public void aRefusedUploadShowsTheError() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        // a content service host that fails every upload
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/failing/v0.1/");
        server.route("/failing/v0.1/upload", r -> {
            r.status = 500;
            return "{\"code\":\"CS/INTERNAL_SERVER_ERROR\"}";
        });
        long gid = MyGroups.getInstance().createGroup("Photo club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2201"), GroupMsgPolicy.Normal, "").getGid();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().visible().get();
        GroupSettingGroupAvatarItem avatar = new GroupSettingGroupAvatarItem(settings);
        Map<String, Object> detail = new HashMap<>();
        detail.put("gid", gid);
        avatar.initItem(detail);
        settings.setContentView(avatar.getView());
        File picture = new File(settings.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        avatar.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putExtra("crop_image_path", picture.getAbsolutePath()));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !server.requests("/failing/v0.1/upload").isEmpty());
        assertEquals(settings.getString(R.string.im_chat_modify_group_avatar_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCropPageStillAnswersAfterItIsRecreatedDuringTheCrop() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ChooseACropImageActivity> page = Robolectric.buildActivity(ChooseACropImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseACropImageActivity.class)).setup();
        File picture = new File(page.get().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker answers with a picture, and the crop screen opens
        shadowOf(page.get()).receiveResult(shadowOf(page.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECTED_PHOTOS_V2", new PhotoPickerResult(
                        Collections.singletonList(picture.getPath()), Collections.<Uri>emptyList(), false)));
        ShadowActivity.IntentForResult crop = shadowOf(page.get()).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the page is recreated while the crop screen shows, then the crop answers
        page.recreate();
        shadowOf(page.get()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());

        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        assertEquals(output.getPath(), shadowOf(page.get()).getResultIntent().getStringExtra("crop_image_path"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
