package com.nd.android.backpacksystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.backpacksystem.adapter.ItemGridAdapter;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.backpacksystem.widget.SendItemActionDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * The bag page opened by its URI through the backpack component the app factory created at start,
 * against the stand-in backpack service: my bag's items, an item's dialog, the gift box records'
 * tab, an item sent to the user chosen for it (oneself refused), a gift bag opened, and a ticket's code.
 */
@RunWith(RobolectricTestRunner.class)
public class BackpackBagPageTest {

    private String addressBefore;
    private RewardsStandIn store;

    @Before
    public void setUp() throws Exception {
        addressBefore = BackpackSdkConfig.serverUrl;
        // the bag page is for a signed-in user
        com.nd.weibo.WeiboStandInSetup.signIn("13800000042");
        StandInServer server = StandInServer.start();
        store = RewardsStandIn.install(server);
        store.putItemType(7, "Rose");
        store.putItemType(9, "Gift bag", 3);
        store.putItem(1, 7, 5);
        store.putItem(2, 9, 1);
        store.addItemLog(11, 7, "1", 3, 0L, System.currentTimeMillis());
        BackpackSdkConfig.setEnvironment(server.baseUrl() + RewardsStandIn.BACKPACK_PATH + "/");
    }

    @After
    public void tearDown() {
        BackpackSystemData.INSTANCE.clearData();
        BackpackSdkConfig.setEnvironment(addressBefore);
    }

    private BackpackActivity openBagPage() throws Exception {
        return openBagPage(2);
    }

    private BackpackActivity openBagPage(int items) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.backpack/myPack");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(BackpackActivity.class.getName(), started.getComponent().getClassName());
        BackpackActivity page = Robolectric.buildActivity(BackpackActivity.class, started).setup().get();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.bp_ptr_listview)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && ((ItemGridAdapter) grid.getAdapter()).getRealCount() == items
                && BackpackSystemData.INSTANCE.getItemType(7) != null);
        return page;
    }

    @Test
    public void myBagThenAnItemThenTheGiftBoxRecords() throws Exception {
        BackpackActivity page = openBagPage();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.bp_ptr_listview)).getRefreshableView();
        // two items, the row filled up to three cells
        assertEquals(3, grid.getAdapter().getCount());
        View rose = grid.getAdapter().getView(0, null, grid);
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.bp_tv_item_title)).getText().toString());
        assertEquals("× 5", ((TextView) rose.findViewById(R.id.bp_tv_item_amount)).getText().toString());

        // the gift bag's dialog offers to open it
        shadowOf(grid).performItemClick(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bp_btn_item_open).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.bp_btn_item_use).getVisibility());
        dialog.cancel();

        // the gift box records' tab
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.bp_viewpager)).setCurrentItem(1);
        waitFor(() -> BackpackSystemData.INSTANCE.getItemLogSize() == 1);
        ListView records = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.nd.android.backpacksystem.fragment.ItemLogFragment) {
                records = ((PullToRefreshListView) f.getView().findViewById(R.id.bp_ptr_listview)).getRefreshableView();
            }
        }
        ListView list = records;
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View record = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Rose × 3", ((TextView) record.findViewById(R.id.bp_tv_item_title)).getText().toString());
        assertEquals("Gift boxes", page.getTitle().toString());
    }

    @Test
    public void anItemGoesToTheChosenUserButNotToOneself() throws Exception {
        BackpackActivity page = openBagPage();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.bp_ptr_listview)).getRefreshableView();
        shadowOf(grid).performItemClick(0);
        Dialog itemDialog = ShadowDialog.getLatestDialog();
        itemDialog.findViewById(R.id.bp_btn_item_send).performClick();
        // the contact chooser (request 1) answers the page with the chosen user
        int chooser = 1;

        // oneself is refused
        Intent me = new Intent().putExtra("uid", String.valueOf(com.nd.sdp.cq.commonres.user.UserAdapterHelper.getCurrentUserUid()));
        shadowOf(page).callOnActivityResult(chooser, Activity.RESULT_OK, me);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.bp_can_not_pick_yourself), ShadowToast.getTextOfLatestToast());
        assertTrue(itemDialog.isShowing());

        // another user: the send dialog, then two roses go to user 42
        shadowOf(page).callOnActivityResult(chooser, Activity.RESULT_OK, new Intent().putExtra("uid", "42"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send instanceof SendItemActionDialog);
        assertTrue(!itemDialog.isShowing());
        ((EditText) send.findViewById(R.id.etSendCount)).setText("2");
        send.findViewById(R.id.btnSend).performClick();
        waitFor(() -> store.givenTo(42L, 7) == 2);
        waitFor(() -> BackpackSystemData.INSTANCE.getItem(1).getAmount() == 3);
        assertEquals(3, store.amountOf(1));
    }

    @Test
    public void givenAUserMyBagSendsTheChosenItemAndAnswersTheCaller() throws Exception {
        // as the playing reward screen opens it: an item for user 42, no success tip
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.backpack/myPack?uid=42&showSuccessTip=false");
        Intent started = shadowOf(from).getNextStartedActivity();
        BackpackActivity page = Robolectric.buildActivity(BackpackActivity.class, started).setup().get();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.bp_ptr_listview)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && ((ItemGridAdapter) grid.getAdapter()).getRealCount() == 2
                && BackpackSystemData.INSTANCE.getItemType(7) != null);
        // no tabs: the item goes straight to the send dialog
        assertEquals(null, page.findViewById(R.id.bp_switch_view));
        shadowOf(grid).performItemClick(0);
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send instanceof SendItemActionDialog);
        ((EditText) send.findViewById(R.id.etSendCount)).setText("1");
        send.findViewById(R.id.btnSend).performClick();
        waitFor(page::isFinishing);
        assertEquals(1, store.givenTo(42L, 7));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(42L, shadowOf(page).getResultIntent().getLongExtra("uid", 0));
    }

    @Test
    public void aGiftBagOpenedFromItsDialogBringsItsItemsIntoMyBag() throws Exception {
        store.putItemType(8, "Pen");
        store.putGiftBagContent(2, 3, 8, 4);
        BackpackActivity page = openBagPage();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.bp_ptr_listview)).getRefreshableView();
        shadowOf(grid).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bp_btn_item_open).performClick();
        waitFor(() -> store.amountOf(2) == 0 && store.amountOf(3) == 4);
        waitFor(() -> page.getString(R.string.bp_msg_open_succ).equals(ShadowToast.getTextOfLatestToast()));
        // the bag reloads a moment after the bag is opened: the pens in, the gift bag gone
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        ItemGridAdapter bag = (ItemGridAdapter) grid.getAdapter();
        waitFor(() -> bag.getRealCount() == 2
                && ((com.nd.android.backpacksystem.sdk.bean.Item) bag.getItem(1)).getItemTypeId() == 8);
        View pen = bag.getView(1, null, grid);
        assertEquals("Pen", ((TextView) pen.findViewById(R.id.bp_tv_item_title)).getText().toString());
        assertEquals("× 4", ((TextView) pen.findViewById(R.id.bp_tv_item_amount)).getText().toString());
    }

    @Test
    public void theTicketsTabThenATicketsCode() throws Exception {
        store.putItemType(20, "Concert ticket", 8);
        store.putItem(5, 20, 1);
        store.putItemCode(5, "T-123");
        BackpackActivity page = openBagPage(3);
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.bp_viewpager)).setCurrentItem(2);
        // only the ticket group's items
        waitFor(() -> BackpackSystemData.INSTANCE.getMyElectronicItemList().size() == 1);
        ListView tickets = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.nd.android.backpacksystem.fragment.ElectronicTicketFragment) {
                tickets = ((PullToRefreshListView) f.getView().findViewById(R.id.bp_ptr_listview)).getRefreshableView();
            }
        }
        ListView list = tickets;
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals("Tickets", page.getTitle().toString());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ElectronicTicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity ticket = Robolectric.buildActivity(ElectronicTicketDetailActivity.class, detail).setup().get();
        assertEquals("Code: T-123", ((TextView) ticket.findViewById(R.id.bp_tv_ticket_code)).getText().toString());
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
