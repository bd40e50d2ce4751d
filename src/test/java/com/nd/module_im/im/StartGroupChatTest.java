package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.search_v2.pojo.SearchResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import standin.ImGroupStandIn;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * The chat list's "start a group chat" menu entry opens the member picker, the user fixed in it;
 * the recent contact checked and "done" tapped, the create page names the group, which the stand-in
 * group service makes with the user and the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGroupChatTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theMenuEntryPicksARecentContactIntoANewGroup() throws Exception {
        im = ChatListTabTest.logIn("13800000022");
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        ChatLongClickMenuTest.chatWithReceived(im, "shall we make a group");

        Activity tab = ChatListTabTest.openChatList();
        Menu menu = ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu();
        MenuItem entry = null;
        Menu more = menu.findItem(R.id.action_settings).getSubMenu();
        for (int i = 0; i < more.size(); i++) {
            if (tab.getString(R.string.im_chat_add_group).equals(String.valueOf(more.getItem(i).getTitle()))) {
                entry = more.getItem(i);
            }
        }
        menu.performIdentifierAction(entry.getItemId(), 0);
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(SelectMemberActivity.class.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectMemberActivity.class, intent).setup().visible().get();
        RecyclerView recent = (RecyclerView) picker.findViewById(R.id.rv_recent_contact);
        View[] row = new View[1];
        waitFor(() -> (row[0] = peerRow(recent)) != null);
        row[0].performClick();
        picker.findViewById(R.id.btn_finish_select).performClick();

        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent next = shadowOf(picker).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> kind = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(kind, next).setup().visible().get();
        ((EditText) page.findViewById(R.id.et_group_name)).setText("Neighbours");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        waitFor(page::isFinishing);

        Group made = null;
        for (Group g : MyGroups.getInstance().getGroupsByTagNet(0, 20, GroupTag.GROUP)) {
            if ("Neighbours".equals(g.getGroupName())) {
                made = g;
            }
        }
        assertNotNull(made);
        assertEquals(2, store.group(made.getGid()).members.size());
    }

    private static View peerRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof SearchResult && PEER.equals(((SearchResult) tag).getKey())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
