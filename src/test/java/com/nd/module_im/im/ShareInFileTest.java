package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static com.nd.module_im.im.ChatLongClickMenuTest.convId;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.activity.ShareInSelectContactActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.CsBaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * Another app's file share (ACTION_SEND with a stream) reaches the share-in page, which copies the
 * file in and opens the choose-contact page with it; the conversation chosen, its chat uploads the
 * file to the content service and sends its message to the stand-in IM server. Native graphics, so that a
 * text file does not decode as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareInFileTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aFileSharedFromAnotherAppIsSentToTheChosenConversation() throws Exception {
        im = ChatListTabTest.logIn("13800000021");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc");
        ChatSendFileTest.coreService("ENTITY_GROUP_URL", server.baseUrl() + "/imsvc/entity");
        IMConfigManager.setConfig("IM_CORE_API", server.baseUrl() + "/imsvc/core");
        UCManager.getInstance().impl().setCSBaseUrl(server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatLongClickMenuTest.chatWithReceived(im, "send me the minutes");

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("decided: ship on friday".getBytes("UTF-8"));
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Activity shareIn = Robolectric.buildActivity(ShareInSelectContactActivity.class, share).create().get();

        waitFor(() -> shadowOf(shareIn).peekNextStartedActivity() != null);
        Activity choose = Robolectric.buildActivity(ChooseContactActivity.class,
                shadowOf(shareIn).getNextStartedActivity()).setup().get();
        RecyclerView recent = (RecyclerView) choose.findViewById(R.id.rv_recent_contact);
        waitFor(() -> recent.getChildCount() == 2);
        recent.getChildAt(1).performClick();
        choose.findViewById(R.id.btn_done).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ChatActivity.class, shadowOf(choose).getNextStartedActivity()).setup();

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.contains(".txt")));
    }
}
