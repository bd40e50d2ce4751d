package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.backpacksystem.activity.ElectronicTicketDetailActivity;
import com.nd.android.backpacksystem.adapter.ItemLogListAdapter;
import com.nd.android.backpacksystem.data.BpContants;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My electronic tickets (the items of the ticket group), or in history mode the tickets' records
 * (used, run out); a ticket opens its detail page with its code.
 */
public class ElectronicTicketFragment extends BasePullToRefreshFragment implements AdapterView.OnItemClickListener {

    /** Key this fragment passes to OnFragmentListener.onAttach. */
    public static final String FRAGMENT_KEY = ElectronicTicketFragment.class.getSimpleName();

    private PullToRefreshListView mListView;
    private ItemLogListAdapter mAdapter;
    private View mRootView;
    private boolean mIsHistory;
    private OnFragmentListener mOnFragmentListener;

    public static final class Instance {

        private Instance() {
        }

        public static ElectronicTicketFragment createInstance(OnFragmentListener listener, boolean shouldLoadData) {
            return createInstance(listener, shouldLoadData, false);
        }

        public static ElectronicTicketFragment createInstance(OnFragmentListener listener, boolean shouldLoadData,
                                                              boolean isHistory) {
            ElectronicTicketFragment fragment = new ElectronicTicketFragment();
            Bundle args = new Bundle();
            args.putBoolean(BpContants.KEY_IS_LOADING_DATA, shouldLoadData);
            args.putBoolean(BpContants.IS_ELECTRONIC_HISTORY_FRAGMENT, isHistory);
            fragment.setArguments(args);
            fragment.mOnFragmentListener = listener;
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_fragment_itemlog, container, false);
        mLoadDataAfterInit = getArguments().getBoolean(BpContants.KEY_IS_LOADING_DATA, false);
        mIsHistory = getArguments().getBoolean(BpContants.IS_ELECTRONIC_HISTORY_FRAGMENT, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mOnFragmentListener != null) {
            mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnFragmentListener) {
                ((OnFragmentListener) activity).onAttach(FRAGMENT_KEY, this);
            }
        }
        mListView = (PullToRefreshListView) mRootView.findViewById(R.id.bp_ptr_listview);
        mAdapter = new ItemLogListAdapter(getContext());
        initPullToRefreshListView(getContext(), mRootView, mListView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        if (mLoadDataAfterInit) {
            onRefresh(getContext());
        }
    }

    @Override
    protected TaskResult fetchData(Context context, boolean pullUp) {
        BackpackServiceHelper helper = new BackpackServiceHelper();
        if (mIsHistory) {
            // the first argument asks for a further page, the second for the verifier's records
            return helper.loadingElectronicOrVerifyHistoryData(context, pullUp, false, "");
        }
        // the third argument asks for the expired ones (the tickets still valid here)
        return helper.loadingMyBagOrElectronicData(context, pullUp, false, BpContants.ITEM_GROUP.ELECTRONIC_TICKET);
    }

    @Override
    protected void notifyListDataChanged() {
        if (mAdapter == null) {
            return;
        }
        if (mIsHistory) {
            mAdapter.setData(BackpackSystemData.INSTANCE.getMyElectronicHistoryItemList());
        } else {
            // a ticket shows as a record row: its item id in the row's id
            List<ItemLog> rows = new ArrayList<>();
            for (Item item : BackpackSystemData.INSTANCE.getMyElectronicItemList()) {
                ItemLog row = new ItemLog();
                row.setLogId(item.getItemId());
                row.setItemTypeId(item.getItemTypeId());
                row.setAmount(item.getAmount());
                row.setLogTime(item.getLogTime());
                rows.add(row);
            }
            mAdapter.setData(rows);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mIsHistory) {
            return;
        }
        Object row = parent.getItemAtPosition(position);
        if (!(row instanceof ItemLog)) {
            return;
        }
        Item item = null;
        for (Item ticket : BackpackSystemData.INSTANCE.getMyElectronicItemList()) {
            if (ticket.getItemId() == ((ItemLog) row).getLogId()) {
                item = ticket;
            }
        }
        ItemType itemType = item == null ? null : BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
        if (itemType != null) {
            ElectronicTicketDetailActivity.Start.startElectronicTicketDetailActivity(getContext(),
                    new ElectronicTicketInfo(item.getItemId(), item.getLogType(), itemType.getIconPath(), item.getCode(),
                            itemType.getTitle(), item.getBeginTime(), item.getExpireTime(), item.getExpireEnable(),
                            itemType.getNote(), item.getLogTime()));
        }
    }
}
