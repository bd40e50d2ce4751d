package com.nd.module_cloudalbum.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.EasyRecyclerView;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.CloudAlbumStandIn;
import standin.StandInServer;

/**
 * The photo list opened by an album's share address (cmp://com.nd.social.cloudalbum/cloudalbum_album_page,
 * as ShareHelper builds it) through the album component the app factory created at start, against the
 * stand-in album service: the album's photos listed, then one chosen and deleted; a photo tapped opens the
 * photo view on it, where it is liked; a photo's share address (cloudalbum_photo_page) opens the photo view on the
 * photo the service gives for its id; a photo picked from the device goes up through the upload page (to the
 * content service, then into the album).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudalbumPhotoListPageTest {

    private String addressBefore;
    private CloudAlbumStandIn service;
    private String albumId;
    private CloudalbumPhotoListActivity page;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        addressBefore = CloudalbumConfig.INSTANCE.getBaseUrl();
        com.nd.weibo.WeiboStandInSetup.signIn("13800000043");
        // the main page's skinned views have set up the skin by the time a user opens an album
        Skin.getSkinResources(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        service = CloudAlbumStandIn.install(server);
        albumId = service.putAlbum("Holiday");
        CloudalbumConfig.INSTANCE.init(server.baseUrl() + CloudAlbumStandIn.PATH, "im_album");
        for (String title : new String[]{"Beach", "Hills"}) {
            Photo photo = new Photo();
            photo.setAlbumId(albumId);
            photo.setTitle(title);
            AlbumHttpClient.uploadPhoto(photo, null, null, null);
        }
    }

    @After
    public void tearDown() {
        CloudalbumConfig.INSTANCE.init(addressBefore, "im_album");
    }

    private RecyclerView openPhotoList() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.cloudalbum/cloudalbum_album_page?u=u:"
                + ImUtil.getCurrentUidStr() + "&album_id=" + albumId);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CloudalbumPhotoListActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CloudalbumPhotoListActivity.class, started).setup().get();
        waitFor(() -> page.findViewById(R.id.easy_recycler_view) != null);
        RecyclerView list = ((EasyRecyclerView) page.findViewById(R.id.easy_recycler_view)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theAlbumsPhotosListed() throws Exception {
        RecyclerView list = openPhotoList();
        assertEquals("Holiday", page.getTitle().toString());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Beach", text(first));
        assertEquals("Hills", text(second));
        TextView count = (TextView) page.findViewById(R.id.staggered_header_compositions_count);
        waitFor(() -> "2 photos".equals(count.getText().toString()));
    }

    @Test
    public void aChosenPhotoDeleted() throws Exception {
        RecyclerView list = openPhotoList();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_select));
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        page.findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findButton(confirm.getWindow().getDecorView(), page.getString(R.string.imcommon_confirm)).performClick();
        waitFor(() -> service.photoCount(albumId) == 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPickedPhotoGoesUpThroughTheUploadPage() throws Exception {
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        RecyclerView list = openPhotoList();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_photo));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // the picker hands back a photo of the device's media store
        com.nd.android.sdp.common.photopicker.entity.Photo picked =
                new com.nd.android.sdp.common.photopicker.entity.Photo(5, "/sdcard/DCIM/sea.jpg", 1);
        shadowOf(page.getContentResolver()).registerInputStreamSupplier(picked.getUri(),
                () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        ArrayList<IPickerData> chosen = new ArrayList<>();
        chosen.add(picked);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PhotoPickerActivity.KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(chosen, false)));

        ShadowActivity.IntentForResult toUpload = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CloudalbumUploadPhotoActivity.class.getName(), toUpload.intent.getComponent().getClassName());
        CloudalbumUploadPhotoActivity upload = Robolectric.buildActivity(CloudalbumUploadPhotoActivity.class,
                toUpload.intent).setup().get();
        ((TextView) upload.findViewById(R.id.edt_editphoto_name)).setText("Sea");
        upload.onOptionsItemSelected(new RoboMenuItem(R.id.cloudalbum_menu_upload));
        waitFor(() -> service.photoCount(albumId) == 3);
        waitFor(upload::isFinishing);
        shadowOf(page).receiveResult(toUpload.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void twoPickedPhotosGoUpAndAreListed() throws Exception {
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        RecyclerView list = openPhotoList();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_photo));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        ArrayList<IPickerData> chosen = new ArrayList<>();
        for (int id = 5; id <= 6; id++) {
            com.nd.android.sdp.common.photopicker.entity.Photo picked =
                    new com.nd.android.sdp.common.photopicker.entity.Photo(id, "/sdcard/DCIM/sea" + id + ".jpg", 1);
            shadowOf(page.getContentResolver()).registerInputStreamSupplier(picked.getUri(),
                    () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
            chosen.add(picked);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PhotoPickerActivity.KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(chosen, false)));
        waitFor(() -> service.photoCount(albumId) == 4);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aTappedPhotoOpensThePhotoViewWhereItIsLiked() throws Exception {
        RecyclerView list = openPhotoList();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudalbumScanPhotoActivity.class.getName(), started.getComponent().getClassName());
        CloudalbumScanPhotoActivity view = Robolectric.buildActivity(CloudalbumScanPhotoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hills", ((TextView) view.findViewById(R.id.tv_photodetail_name)).getText().toString());
        View praise = view.findViewById(R.id.tv_photodetail_praise);
        praise.performClick();
        waitFor(() -> service.isLiked("3"));
        waitFor(praise::isSelected);
    }

    @Test
    public void aPhotosShareAddressOpensThePhotoView() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.cloudalbum/cloudalbum_photo_page?u=u:"
                + ImUtil.getCurrentUidStr() + "&photo_id=2&album_id=" + albumId);
        Intent started = shadowOf(from).getNextStartedActivity();
        CloudalbumScanPhotoActivity view = Robolectric.buildActivity(CloudalbumScanPhotoActivity.class, started).setup().get();
        TextView name = (TextView) view.findViewById(R.id.tv_photodetail_name);
        waitFor(() -> "Beach".equals(name.getText().toString()));
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.staggered_item_photo_title)).getText().toString();
    }

    private static View findButton(View view, String text) {
        if (view instanceof NDDialogButton && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
