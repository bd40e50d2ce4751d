/*
 * Shows the user's backpack items in a pull-to-refresh grid and reacts to taps on them.
 * newInstance packs the options into the arguments bundle, onCreateView unpacks them into fields,
 * and onActivityCreated wires up the adapter, the click and scroll listeners, the accessibility
 * announcements and EventBus; onDestroy undoes the observer and EventBus registration. Data comes
 * in through fetchData, which calls BackpackServiceHelper, while notifyListDataChanged copies the
 * list held by BackpackSystemData into the adapter. A tap opens a send dialog in present mode, and
 * otherwise an electronic ticket detail screen or an action dialog. The tapped item id survives
 * state saves.
 */
package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.android.backpacksystem.activity.ElectronicTicketDetailActivity;
import com.nd.android.backpacksystem.adapter.ItemGridAdapter;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.backpacksystem.widget.ClickItemActionDialog;
import com.nd.android.backpacksystem.widget.SendItemActionDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class MybagFragment extends BasePullToRefreshFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "MyBagFragment";

    /**
     * Key under which this fragment reports itself when calling OnFragmentListener.onAttach.
     */
    public static final String FRAGMENT_KEY = MybagFragment.class.getSimpleName();

    /**
     * This flag and mAward are read from the arguments and passed unchanged to
     * SendItemActionDialog.setAward when an item is sent.
     */
    private boolean mIsShowSuccessTip;

    private String mAward;

    protected View rootView;
    protected PullToRefreshGridView pullToRefreshGridView;

    private OnFragmentListener mOnFragmentListener;

    protected ItemGridAdapter mAdapter;

    /**
     * Last action dialog opened in normal mode, kept so cancelItemActionDialog can close it; send
     * dialogs and ticket screens are not stored here.
     */
    private ClickItemActionDialog mDialog = null;

    /**
     *最后一次点击itemId
     */
    private int mClickItemId;
    /**
     * 是否是赠送道具的模式
     */
    private boolean mIsPresentMode = false;
    /**
     * 是否加载过期的道具，默认false
     */
    protected boolean mIsExpired = false;
    /**
     * 赠送道具的赠送对象
     */
    private long mPresentToUid = -1l;

    public MybagFragment() {
    }

    /**
     * The listener is held only in the field, not in the arguments bundle, so an instance rebuilt
     * from its arguments alone falls back to the activity check in onActivityCreated.
     */
    public static MybagFragment newInstance(OnFragmentListener onFragmentListener) {
        MybagFragment mybagFragment = newInstance();
        mybagFragment.mOnFragmentListener = onFragmentListener;
        return mybagFragment;
    }

    /**
     * Defaults: not present mode, target uid -1, load data on resume, current rather than expired
     * items, empty award, success tip shown.
     */
    public static MybagFragment newInstance() {
        return newInstance(false, -1l, true);
    }

    /**
     *
     * @param isPresentMode 是否是赠送的模式
     * @param uid 赠送的目标人uid
     * @param isShouldLoadData 是否加载数据
     */
    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isShouldLoadData) {
        return newInstance(isPresentMode, uid, isShouldLoadData, false);
    }

    /**
     * @param isPresentMode 是否是赠送的模式
     * @param uid 赠送的目标人uid
     * @param isShouldLoadData 是否加载数据
     * @param isLoadExpiredData 是否加载过期的道具，默认false
     */
    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isShouldLoadData, boolean isLoadExpiredData) {
        return newInstance(isPresentMode, uid, isShouldLoadData, isLoadExpiredData, "", true);
    }

    /**
     * All options travel in the arguments bundle so onCreateView can read them back, and the keys
     * here must match the ones read there.
     */
    public static MybagFragment newInstance(boolean isPresentMode, long uid, boolean isShouldLoadData, boolean isLoadExpiredData, String award, boolean showSuccessTip) {
        MybagFragment fragment = new MybagFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPresentMode", isPresentMode);
        args.putLong("uid", uid);
        args.putBoolean("isShouldLoadData", isShouldLoadData);
        args.putBoolean("isLoadExpiredData", isLoadExpiredData);
        args.putString("award", award);
        args.putBoolean("showSuccessTip", showSuccessTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bp_fragment_mybag, container, false);
        Logger.d("backpack", "MybagFragment onCreateView");

        // Restores the tapped item id saved by onSaveInstanceState; the key is absent when the id
        // was 0, and getInt then yields 0 again.
        if(savedInstanceState != null){
            mClickItemId = savedInstanceState.getInt("mClickItemId");
        }

        // Arguments are read without a null check, so the fragment is expected to be built through
        // one of the newInstance overloads.
        Bundle args = getArguments();
        mIsPresentMode = args.getBoolean("isPresentMode", false);
        mPresentToUid = args.getLong("uid", -1l);
        mLoadDataAfterInit = args.getBoolean("isShouldLoadData", true);
        mIsExpired = args.getBoolean("isLoadExpiredData", false);
        mAward = args.getString("award");
        mIsShowSuccessTip = args.getBoolean("showSuccessTip", true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, not only the first one, whenever loading was enabled in the
        // arguments.
        if (mLoadDataAfterInit) {
            onRefresh(getContext());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a nonzero id is saved, since 0 is the value cancelItemActionDialog uses for no
        // tapped item.
        if (getClickItemActionDialogItemId() != 0){
            outState.putInt("mClickItemId", getClickItemActionDialogItemId());
        }
    }

    /**
     * 获取点击道具显示的功能dialog的道具id
     */
    public int getClickItemActionDialogItemId() {
        return mClickItemId;
    }

    /**
     * 取消功能dialog
     */
    public void cancelItemActionDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        // The id is cleared even when no dialog was showing, so a later save will not store it.
        this.mClickItemId = 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.d("backpack", "MybagFragment onActivityCreated");
        // A listener passed to newInstance takes priority; otherwise the host activity is told
        // only if it implements OnFragmentListener.
        if (mOnFragmentListener != null) {
            mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnFragmentListener) {
                OnFragmentListener activity1 = (OnFragmentListener) activity;
                activity1.onAttach(FRAGMENT_KEY, this);
            }
        }

        pullToRefreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.bp_ptr_listview);
        // The adapter gets the expired flag before the grid is set up, so it carries that mode
        // from the start.
        mAdapter = new ItemGridAdapter(getContext());
        mAdapter.setIsExpired(mIsExpired);
        initPullToRefreshListView(getContext(), rootView, pullToRefreshGridView);
        pullToRefreshGridView.setAdapter(mAdapter);
        pullToRefreshGridView.setOnItemClickListener(this);

        // Every data change then triggers a delayed accessibility announcement of the visible
        // range; the observer is removed again in onDestroy.
        mAdapter.registerDataSetObserver(mDateSetObserver);

        //滚动停止时朗读当前可见的道具范围
        pullToRefreshGridView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState){
                if (scrollState == 0){  //滚动停止
                    readCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){

            }
        });

        // Checked first so that a second onActivityCreated call on the same instance does not
        // register it twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Announces the visible range as first, last and total, counted over real items only. The last
     * position is capped at getRealCount because the grid can hold more cells than real items:
     * with a real count of 9 and visible positions 0 to 11, it announces 1, 9 and 9. Nothing is
     * announced for an empty list.
     */
    private void readCount(){
        if (mAdapter != null && mAdapter.getRealCount() > 0) {
            GridView gridView = pullToRefreshGridView.getRefreshableView();

            gridView.announceForAccessibility(getString(R.string.bp_read_grid_view_count,
                    gridView.getFirstVisiblePosition()+1,
                    gridView.getLastVisiblePosition()+1 > mAdapter.getRealCount() ? mAdapter.getRealCount() : gridView.getLastVisiblePosition()+1,
                    mAdapter.getRealCount()));
        }
    }

    @Override
    protected TaskResult<List<Item>> fetchData(Context context, boolean loadFromServer) {
        Logger.d("backpack", "MybagFragment fetchData");
        // Passes the expired flag through, so the same fragment lists either current or expired
        // items.
        return new BackpackServiceHelper().loadingMyBagOrElectronicData(context, loadFromServer, mIsExpired, 0);
    }

    @Override
    protected void notifyListDataChanged() {
        // Reads the list cached in BackpackSystemData rather than a fetch result, which lets the
        // gift-sent event reuse it without a network call.
        List<Item> items = BackpackSystemData.INSTANCE.getMyItemList();
        mAdapter.setData(items);
        mAdapter.notifyDataSetChanged();
    }

    private void sendCustomEvent(String event, Item item){
        // The analytics payload holds only the item id and the item type id.
        HashMap map = new HashMap();
        map.put("itemId", item.getItemId());
        map.put("itemTypeId", item.getItemTypeId());
        CommUtil.sendCustomEvent(getContext(), event, map);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on cells past the real items are ignored.
        if (position >= mAdapter.getRealCount()) {
            return;
        }

        Item item = (Item) mAdapter.getItem(position);
        // Saved before any branch, even when the tap ends in a toast or does nothing, so
        // getClickItemActionDialogItemId reports it.
        this.mClickItemId = item.getItemId();//保存最后一次点击的道具id
        if (mIsPresentMode) {
            // A type missing from BackpackSystemData is treated the same as a send button flag of
            // 2.
            ItemType itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
            if (itemType == null || itemType.getSendButtonShowFlag() == 2) {
                //不支持赠送道具
                ToastUtils.display(getContext(), R.string.bp_can_not_support_present);
            } else {
                //点击赠送道具
                SendItemActionDialog sendItemActionDialog = new SendItemActionDialog(getContext(), R.style.dlg_my_gift);
                // The dialog gets the target uid and the award and tip settings from the
                // arguments, plus the tapped item id.
                sendItemActionDialog.setData(mPresentToUid, item.getItemId(), true);
                sendItemActionDialog.setAward(mAward, mIsShowSuccessTip);
                sendItemActionDialog.setCanceledOnTouchOutside(true);
                sendItemActionDialog.show();
                sendCustomEvent("social_backpack_item_list_send_item", item);
            }
        } else {
            ItemType itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
            // When the type is unknown, a normal-mode tap shows nothing and sends no event.
            if (itemType != null) {
                // Items whose type has group id 8 open a detail screen built from both item and
                // type fields instead of a dialog, and send no analytics event.
                if (itemType.getItemGroupId() == 8){
                    ElectronicTicketInfo electronicTicketInfo = new ElectronicTicketInfo(item.getItemId(), item.getLogType(), itemType.getIconPath(), item.getCode(), itemType.getTitle(), item.getBeginTime(), item.getExpireTime(), item.getExpireEnable(), itemType.getNote(), item.getLogTime());
                    ElectronicTicketDetailActivity.Start.startElectronicTicketDetailActivity(getContext(), electronicTicketInfo);
                }else {
                    //点击道具弹出功能选择
                    mDialog = new ClickItemActionDialog(getContext(), R.style.dlg_my_gift);
                    // Actions are enabled only when listing current items, the inverse of
                    // mIsExpired.
                    mDialog.setData(item, !mIsExpired);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.show();

                    // The event name separates taps in the expired list from taps in the current
                    // list.
                    if (mIsExpired) {
                        sendCustomEvent("social_backpack_invalid_item_list_click_item", item);
                    } else {
                        sendCustomEvent("social_backpack_item_list_click_item", item);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the observer registration in onActivityCreated.
        mAdapter.unregisterDataSetObserver(mDateSetObserver);

        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * EventBus calls this on the main thread for each posted String event.
     */
    public void onEventMainThread(String event){
        if ("event_bp_gift_pack_opened".equals(event)) {
            // The refresh runs 500 ms after the event rather than at once.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 防止fragment脱离activity后调用getContext()/getActivity()出现的错误
                    if(!isAdded()){
                        return;
                    }
                    onRefresh(getContext());
                }
            }, 500l);
        } else if ("event_bp_gift_sent".equals(event)){
            // A sent gift only copies the cached list into the adapter again; no fetch happens.
            notifyListDataChanged();
        }
    }

    /**
     * Created with the fragment and reused; it announces only while the fragment's user-visible
     * hint is set.
     */
    private DataSetObserver mDateSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if(getUserVisibleHint()){
                // Posted 100 ms later so the visible positions are read after the grid has taken
                // the change.
                pullToRefreshGridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readCount();
                    }
                }, 100l);
            }
        }
    };

}
