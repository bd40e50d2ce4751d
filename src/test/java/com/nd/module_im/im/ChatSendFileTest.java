package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.content.base.CsBaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.ImStandIn;
import standin.StandInServer;

/**
 * The chat screen's file entry: the file picked in the file explorer is uploaded to the content
 * service (into the conversation's file session) and its message reaches the stand-in IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendFileTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aFilePickedInTheChatIsUploadedAndSent() throws Exception {
        im = ChatListTabTest.logIn("13800000014");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc");
        coreService("ENTITY_GROUP_URL", server.baseUrl() + "/imsvc/entity");
        IMConfigManager.setConfig("IM_CORE_API", server.baseUrl() + "/imsvc/core");
        UCManager.getInstance().impl().setCSBaseUrl(server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nsend me the notes");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(RuntimeEnvironment.getApplication(),
                PEER, convId, "peer", ChatFragment_P2P.class);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_file);
        waitFor(() -> clickEntry(chat.getWindow().getDecorView(), label));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        assertEquals(LocalFileExplorerActivity.class.getName(), asked[0].intent.getComponent().getClassName());

        File file = new File(chat.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("meeting at ten".getBytes("UTF-8"));
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        shadowOf(chat).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // on the mobile network the chat asks first
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> im.history(convId).stream().anyMatch(
                m -> ChatListTabTest.uid.equals(m.sender) && m.content.contains("notes.txt")));
    }

    /** Clicks the input panel's entry with this label, as its grid does; false while not shown. */
    static boolean clickEntry(View view, String label) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof IBottomFunction && label.equals(((IBottomFunction) item).getLabel(view.getContext()))) {
                    return grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickEntry(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** A service address of the IM core component's service settings. */
    @SuppressWarnings("unchecked")
    static void coreService(String key, String url) throws Exception {
        String component = "com.nd.sdp.component.im.im-coresdk";
        AppFactory.instance().getConfigManager().getServiceBean(component);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        Map<String, Object> core = all.get(component);
        if (core == null) {
            core = new HashMap<>();
            all.put(component, core);
        }
        core.put(key, url);
    }
}
