/*
 * Shows a group's member albums in a two-column grid with pull-to-refresh and load-more on scroll,
 * and leaves all loading to CloudalbumGroupMemberAlbumPresenterImpl. The fragment owns mAlbumList
 * and passes that same list to the adapter and to every presenter call. setAlbumList never stores
 * its albums argument; it only toggles the empty view and notifies the adapter. setupViews starts
 * the first refresh. Later refreshes come from swipe gestures and from the upload and delete
 * events received through EventBus between onViewCreated and onDestroy. Tapping an album opens a
 * photo-list or portrait screen for result.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupMemberAlbumListAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberAlbumPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.group.CloudalbumGroupMemberAlbumPresenterImpl;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumGroupMemberAlbumFragment extends CloudalbumAbsFragment implements SwipeRefreshLayout.OnRefreshListener, BaseAction, CloudalbumGroupMemberAlbumPresenter.View {
	private RecyclerView mRecyclerView;
	/** 滑动刷新布局 */
	private SwipeRefreshLayout mSwipeLayout;
	/** 相册列表控件 */
	private GroupMemberAlbumListAdapter mAlbumDisplayAdapter;
	/**
	 * Shared with the adapter and passed to each presenter call. No method here replaces it.
	 */
	private List<Album> mAlbumList = new ArrayList();
	/**
	 * Null until setupViews runs, which refreshData checks.
	 */
	private CloudalbumGroupMemberAlbumPresenter mGroupMemberAlbumPresenter;
	private GridSpacingItemDecoration mGridSpacingItemCollection;
	private GridLayoutManager mGridLayoutManager;
	/**
	 * Visible when setAlbumList receives a null or empty list, hidden otherwise.
	 */
	private View mEmptyView;

	public CloudalbumGroupMemberAlbumFragment() {
		if(Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Stores the id in the arguments Bundle under the key "bizContextId".
	 */
	public static CloudalbumGroupMemberAlbumFragment newInstance(String bizContextId) {
		Bundle args = new Bundle();
		args.putString("bizContextId", bizContextId);
		CloudalbumGroupMemberAlbumFragment fragment = new CloudalbumGroupMemberAlbumFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The parent is null, so the layout root's layout_ attributes are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.cloudalbum_fragment_group_member_album, (ViewGroup)null);
		this.setupViews(view);
		return view;
	}

	private void setupViews(View view) {
		FragmentActivity activity = this.getActivity();
		Resources r = this.getResources();
		this.mEmptyView = view.findViewById(R.id.empty_view);
		this.mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_albums);
		this.mGridLayoutManager = new GridLayoutManager(activity, 2);
		this.mRecyclerView.setLayoutManager(this.mGridLayoutManager);
		this.mGridSpacingItemCollection = new GridSpacingItemDecoration(activity, false);
		this.mRecyclerView.addItemDecoration(this.mGridSpacingItemCollection);
		this.mSwipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
		this.mSwipeLayout.setColorSchemeColors(new int[]{r.getColor(R.color.color14)});
		this.mSwipeLayout.setOnRefreshListener(this);
		this.mSwipeLayout.setProgressViewOffset(true, 0, r.getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
		// Created before the adapter and scroll listener, so the first refreshData call at the end
		// of setupViews can reach it.
		this.mGroupMemberAlbumPresenter = new CloudalbumGroupMemberAlbumPresenterImpl(this, this.mBizContextId);
		this.mAlbumDisplayAdapter = new GroupMemberAlbumListAdapter(activity, this.mAlbumList, this.mOwnerUri);
		this.mRecyclerView.setAdapter(this.mAlbumDisplayAdapter);
		this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			{
				if(Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int total = CloudalbumGroupMemberAlbumFragment.this.mGridLayoutManager.getItemCount();
				int lastVisibleItem = CloudalbumGroupMemberAlbumFragment.this.mGridLayoutManager.findLastCompletelyVisibleItemPosition();
				// Asks for more once the last item is fully visible: with 10 items and last
				// visible position 9, 9 >= 9 holds. The child-count check stops an empty grid from
				// asking, where -1 >= -1 would otherwise pass.
				if(recyclerView.getChildCount() > 0 && lastVisibleItem >= total - 1) {
					CloudalbumGroupMemberAlbumFragment.this.mGroupMemberAlbumPresenter.getAlbumListMore(CloudalbumGroupMemberAlbumFragment.this.mAlbumList);
				}

			}
		});
		this.mAlbumDisplayAdapter.setOnItemClickLitener(this::openAlbum);
		// Shows the spinner for the first load; cleanPending turns it off.
		this.mSwipeLayout.setRefreshing(true);
		this.refreshData();
	}

	/**
	 * Ignores positions outside mAlbumList and null entries. Category 3 albums owned by the
	 * current user open CloudalbumPortraitActivity with request code 16385. Every other album,
	 * including category 3 albums of other users, opens CloudalbumPhotoListActivity with request
	 * code 257.
	 */
	final void openAlbum(View view, int position) {
		if(position >= 0 && position < this.mAlbumList.size()) {
			if(this.mAlbumList.get(position) != null) {
				Album mAlbum = this.mAlbumList.get(position);
				String userId = mAlbum.getUserId();
				if(mAlbum.getCategory() == 3) {
					if(ImUtil.isCurrentUser(userId)) {
						CloudalbumPortraitActivity.launchForResult(this, mAlbum, position, 16385, userId, "OWNER_TYPE_USER", this.getPhotoTask(), this.mBizContextId);
					} else {
						CloudalbumPhotoListActivity.launchForResult(this, mAlbum, position, 257, userId, "OWNER_TYPE_USER", this.getPhotoTask(), this.mBizContextId, this.mOwnerUri);
					}
				} else {
					CloudalbumPhotoListActivity.launchForResult(this, mAlbum, position, 257, userId, "OWNER_TYPE_USER", this.getPhotoTask(), this.mBizContextId, this.mOwnerUri);
				}
			}

		}
	}

	/**
	 * Left empty; the swipe spinner, set in setupViews and cleared in cleanPending, is the only
	 * loading indicator.
	 */
	@Override
	public void loading(boolean enable) {
	}

	@Override
	public void pending() {
	}

	@Override
	public void cleanPending() {
		this.mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void errorToast(String error) {
		ToastUtils.display(this.getActivity(), error);
	}

	@Override
	public void toast(int stringId) {
		ToastUtils.display(this.getActivity(), this.getString(stringId));
	}

	@Override
	public boolean isActivityAlive() {
		// From API 17 a destroyed activity also counts as not alive, because isDestroyed only
		// exists from that level. Below it, only isFinishing is checked.
		boolean result = false;
		Activity activity = this.getActivity();
		if(activity != null) {
			if(Build.VERSION.SDK_INT >= 17) {
				if(!activity.isDestroyed() && !activity.isFinishing()) {
					result = true;
				}
			} else if(!activity.isFinishing()) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public void startActivityForResultAction(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
		// Starting through the fragment makes results come back to this fragment's
		// onActivityResult.
		this.startActivityForResult(intent, requestCode, options);
	}

	@Override
	@NonNull
	public Context getContextAction() {
		return this.getContext();
	}

	@Override
	public void onRefresh() {
		this.refreshData();
	}

	/**
	 * Hands mAlbumList to the presenter to reload. It does nothing if the presenter is not built
	 * yet.
	 */
	public void refreshData() {
		if(this.mGroupMemberAlbumPresenter != null) {
			this.mGroupMemberAlbumPresenter.refreshAlbumList(this.mAlbumList);
		}

	}

	@Override
	public void setAlbumList(List<Album> albums, boolean ifRefreshAdapter) {
		if(albums != null && !albums.isEmpty()) {
			this.mEmptyView.setVisibility(View.GONE);
		} else {
			this.mEmptyView.setVisibility(View.VISIBLE);
		}

		if(ifRefreshAdapter && this.mAlbumDisplayAdapter != null) {
			this.mAlbumDisplayAdapter.notifyDataSetChanged();
		}

	}

	public void registerEvents() {
		// Both event names lead to the same full refresh in mRefreshReceiver.
		EventBus.registerReceiver(this.mRefreshReceiver, new String[]{"action_upload_photo_success", "action_delete_album"});
	}

	public void unregisterEvents() {
		EventBus.unregisterReceiver(this.mRefreshReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterEvents();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.registerEvents();
	}

	private EventReceiver mRefreshReceiver = new EventReceiver() {

		{
			if(Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onEvent(String s, Object o) {
			// Events that arrive after the fragment is detached are dropped.
			if(CloudalbumGroupMemberAlbumFragment.this != null && !CloudalbumGroupMemberAlbumFragment.this.isDetached()) {
				// Unknown event names fall to the default case and are ignored.
				switch(s) {
				case "action_upload_photo_success":
					CloudalbumGroupMemberAlbumFragment.this.refreshData();
					break;
				case "action_delete_album":
					CloudalbumGroupMemberAlbumFragment.this.refreshData();
					break;
				default:
					break;
				}

			}
		}
	};
}
