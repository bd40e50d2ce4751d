package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.social.mediaRecorder.activity.MediaRecorderActivity;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.CsBaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * The chat screen's picture, voice and video sends: a picture chosen in the photo picker, a voice
 * message held on the press-to-talk button and a small video from the recorder page are uploaded
 * to the content service and their messages reach the stand-in IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendMediaTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aPicturePickedInTheChatIsSent() throws Exception {
        String convId = logInAndStart("13800000031");
        Activity chat = openChat(convId);
        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_picture);
        waitFor(() -> ChatSendFileTest.clickEntry(chat.getWindow().getDecorView(), label));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        assertEquals(PhotoPickerActivity.class.getName(), asked[0].intent.getComponent().getClassName());

        File picture = new File(chat.getCacheDir(), "view.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoPickerResult picked = new PhotoPickerResult(Collections.singletonList(Uri.fromFile(picture)));
        shadowOf(chat).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS_V2", picked));

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.startsWith("Content-Type:img/xml")));
    }

    /**
     * A picture sent compressed (its message keeps the "compress" ext) records its own path on the
     * message, not the compressed copy's.
     */
    @Test
    public void aCompressedPictureRecordsTheOriginalPath() throws Exception {
        String convId = logInAndStart("13800000076");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IMMessage message = (IMMessage) MessageBuilder.image().byPath(picture.getAbsolutePath()).needCompress().build();
        message.addExt(new MessageExt(MessageExt.KEY_COMPRESS, "true"));
        ConversationManager.getInstance().getConversation(convId).sendMessage(message);

        waitFor(() -> im.history(convId).stream().anyMatch(m -> ChatListTabTest.uid.equals(m.sender)
                && m.content.startsWith("Content-Type:img/xml") && m.content.contains("fullimage=\"false\"")));
        assertEquals(picture.getAbsolutePath(), message.getExtValue(ImageBody.URI_LOCAL_PATH));
    }

    /** The camera entry: the photo taken opens the picker's preview (PreviewActivity), whose send button sends it. */
    @Test
    public void aPhotoTakenInTheChatIsPreviewedAndSent() throws Exception {
        String convId = logInAndStart("13800000033");
        Activity chat = openChat(convId);
        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_camera);
        waitFor(() -> ChatSendFileTest.clickEntry(chat.getWindow().getDecorView(), label));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked[0].intent.getAction());
        // the camera writes the photo where it was asked to
        Uri output = asked[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent());

        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, preview.intent).setup().get();
        View send = page.findViewById(R.id.picker_preview_done);
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();
        shadowOf(chat).receiveResult(preview.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.startsWith("Content-Type:img/xml")));
    }

    @Test
    public void aVoiceHeldOnThePressToTalkButtonIsSent() throws Exception {
        String convId = logInAndStart("13800000032");
        Activity chat = openChat(convId);
        View voice = chat.findViewById(R.id.btn_set_mode_voice);
        voice.performClick();
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        waitFor(() -> talk.isShown() && shadowOf(talk).getOnTouchListener() != null);

        long down = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(talk).getOnTouchListener();
        listener.onTouch(talk, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // the microphone: the recorder's output file gets the sound
        Field path = listener.getClass().getDeclaredField("mFilePath");
        path.setAccessible(true);
        String recorded = (String) path.get(listener);
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        // the device's player reads its length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(1500, 0));
        SystemClock.sleep(1500);
        listener.onTouch(talk, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.startsWith("Content-Type:audio/xml")));
    }

    @Test
    public void aSmallVideoRecordedInTheChatIsSent() throws Exception {
        String convId = logInAndStart("13800000075");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity chat = openChat(convId);
        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_small_video);
        waitFor(() -> ChatSendFileTest.clickEntry(chat.getWindow().getDecorView(), label));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        assertEquals(MediaRecorderActivity.class.getName(), asked[0].intent.getComponent().getClassName());

        // what the recorder page hands back: the video and its cover (the device's player reads the length)
        File video = new File(chat.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        for (DataSource source : new DataSource[]{DataSource.toDataSource(video.getAbsolutePath()),
                DataSource.toDataSource(chat, Uri.fromFile(video))}) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        File cover = new File(chat.getCacheDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoInfo recorded = new VideoInfo();
        recorded.setVideoFilePath(video.getAbsolutePath());
        recorded.setVideoThumbImgPath(cover.getAbsolutePath());
        recorded.setVideoSize(video.length());
        recorded.setVideoDuration(3000);
        shadowOf(chat).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().putExtra("video_info", recorded));

        waitFor(() -> im.history(convId).stream().anyMatch(m -> ChatListTabTest.uid.equals(m.sender)
                && m.content.startsWith("Content-Type:video/xml") && m.content.contains("dura=\"3000\"")));
    }

    private String logInAndStart(String mobile) throws Exception {
        im = ChatListTabTest.logIn(mobile);
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc");
        ChatSendFileTest.coreService("ENTITY_GROUP_URL", server.baseUrl() + "/imsvc/entity");
        IMConfigManager.setConfig("IM_CORE_API", server.baseUrl() + "/imsvc/core");
        UCManager.getInstance().impl().setCSBaseUrl(server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);
        return convId;
    }

    private static Activity openChat(String convId) {
        Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(RuntimeEnvironment.getApplication(),
                PEER, convId, "peer", ChatFragment_P2P.class);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }
}
