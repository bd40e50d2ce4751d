/*
 * Searches netdisk entries either by typed keyword or by a type category picked on the search
 * mask, and lists the results so each entry can be opened, renamed, moved, shared or deleted. A
 * submitted query or a picked category goes to the search presenter, which reports back through
 * showSearchResult, appendSearchResult and setSearchEnd; scrolling to the bottom asks it for the
 * next page. Entry actions go through the dentry presenter, whose delete, update and move
 * callbacks set resultChanged, and that flag becomes RESULT_OK when the screen is left. Transfer
 * progress from the shared Transmit observer is pushed into a subject, batched per second, and
 * bound only to rows that are on screen. A move first opens a directory picker with request code
 * 1003 and finishes in onActivityResult with the entry kept in movingDentry.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;
import com.nd.android.sdp.netdisk.ui.adapter.IFileAdapter;
import com.nd.android.sdp.netdisk.ui.adapter.NetdiskSearchListAdapter;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.presenter.DentryMenuView;
import com.nd.android.sdp.netdisk.ui.presenter.SearchView2;
import com.nd.android.sdp.netdisk.ui.presenter2.DentryActionPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenter2;
import com.nd.android.sdp.netdisk.ui.utils.ClipboardUtil;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.view.RenameDialog;
import com.nd.android.sdp.netdisk.ui.widget.FileListDialog;
import com.nd.android.sdp.netdisk.ui.widget.LongClickMenuDialog;
import com.nd.android.sdp.netdisk.ui.widget.PendingDialog;
import com.nd.android.sdp.netdisk.ui.widget.ShareDialog;
import com.nd.android.sdp.netdisk.ui.widget.searchView.NetdiskSearchView;
import com.nd.android.sdp.netdisk.ui.widget.searchView.SearchMaskContent;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Acts as the host for both presenters and as the transfer observer, rename dialog callback and
 * search mask listener, so all their callbacks land in this one activity.
 */
public class NetdiskSearchActivity extends CommonBaseCompatActivity implements
		SwipeRefreshLayout.OnRefreshListener, ITransmitObserver, DentryMenuView.DentryMenuHost, SearchView2.SearchHost,
		RenameDialog.CallBack, SearchMaskContent.OnSearchListener {

	/**
	 * The code treats a getSearchCount() of 0 as keyword mode; any other value is reused as the
	 * category id for searchPage and getTypeTitle.
	 */
	private SearchView2 searchPresenter;
	private DentryMenuView dentryPresenter;
	private NetdiskSearchListAdapter listAdapter;

	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private View emptyView;
	private TextView noResultText;
	private SwipeRefreshLayout refreshLayout;
	private NetdiskSearchView searchView;
	private SearchMaskContent searchMaskContent;
	private Toolbar toolbar;
	private Subscription progressSubscription;
	/**
	 * Receives every progress event from onTransmitProgress; subscribeTransmitProgress drains it,
	 * so rows are redrawn at most once per batch.
	 */
	private PublishSubject<TransmitDentry> progressSubject = PublishSubject.create();
	private PendingDialog pendingDialog;
	private ShareDialog shareDialog;
	/**
	 * Read from the launching intent with a default of 1; the value 2 selects the group listeners
	 * and the group title pattern.
	 */
	private int sourceType;
	/**
	 * The entry being moved, kept between openParentDirectory and onActivityResult and saved in
	 * the instance state so a recreated activity can still finish the move.
	 */
	private NetDiskDentry movingDentry;
	/**
	 * Becomes true on any delete, update or move and is never reset, so leaving by back or by the
	 * close button reports RESULT_OK.
	 */
	private boolean resultChanged = false;

	/**
	 * Starts for a result; the caller gets RESULT_OK only if an entry was changed while searching.
	 */
	public static void start(Activity activity, int requestCode, int sourceType) {
		Intent intent = new Intent(activity, NetdiskSearchActivity.class);
		intent.putExtra("SOURCE_TYPE", sourceType);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.netdisk_activity_file_search);
		initToolbar();
		initViews(savedInstanceState);
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keyword is replayed in initViews with submit set to true, so a recreated screen runs
		// the search again.
		outState.putString("keyword", searchView.getQuery().toString());
		if (movingDentry != null) {
			outState.putParcelable("key_parent_id_for_move", movingDentry);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops the shared Transmit instance from calling back into a destroyed
		// activity.
		Transmit.getInstance().removeTransmitObserver(this);

		if (progressSubscription != null) {
			// Ends the one-second buffer so no batch tries to bind rows after the views are gone.
			progressSubscription.unsubscribe();
		}

		if (searchPresenter != null) {
			searchPresenter.destroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code used by openParentDirectory for the directory picker.
			case 1003:
				if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("select_path") != null) {
					ArrayList<NetDiskDentry> pathList = (ArrayList<NetDiskDentry>) data.getSerializableExtra("select_path");
					if (pathList != null && !pathList.isEmpty()) {
						// The last element of the returned path is the chosen destination folder.
						NetDiskDentry movingTo = pathList.get(pathList.size() - 1);
						// Relies on movingDentry having been set by openParentDirectory or
						// restored in initViews; choosing the folder the entry is already in sends
						// nothing to the presenter.
						if (movingTo != null && movingTo.getId() != movingDentry.getParentId()) {
							dentryPresenter.setDentrySize(movingDentry, movingTo.getId());
						}
					}
				}
				break;

			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back reports whether any entry changed, using the same rule as the close button.
		setResult(resultChanged ? RESULT_OK : RESULT_CANCELED);
		super.onBackPressed();
	}

	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	private void initViews(Bundle savedInstanceState) {
		// Must run before the presenter and adapter are built below, because both depend on
		// sourceType.
		sourceType = getIntent().getIntExtra("SOURCE_TYPE", 1);
		searchView = (NetdiskSearchView) findViewById(R.id.search_view);
		if (savedInstanceState != null) {
			movingDentry = savedInstanceState.getParcelable("key_parent_id_for_move");
			final String keyword = savedInstanceState.getString("keyword");
			// Posting defers the replay until onCreate has finished, since submitting calls
			// listAdapter and searchPresenter, which are only assigned later in this method.
			toolbar.post(new Runnable() {
				@Override
				public void run() {
					searchView.setQuery(keyword, true);
				}
			});

		}

		searchView.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the edit text keeps its normal
				// focus and cursor handling.
				return false;
			}
		});

		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						// A new keyword search hides the category mask and empties the list, then
						// requests results from offset 0.
						setMaskVisible(false);
						emptyView.setVisibility(View.GONE);
						listAdapter.clearDentries();
						searchPresenter.searchKeyword(searchView.getKeyWord(), 0);
						// Returning false lets the SearchView also run its own submit handling.
						return false;
					}

					@Override
					public boolean onQueryTextChange(String newText) {
						if (TextUtils.isEmpty(newText)) {
							// Clearing the text brings the category mask back; non-empty text
							// leaves the current view as it is.
							setMaskVisible(true);
						}
						return false;
					}
				});

		searchView.getCloseButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first press clears the text and shows the mask through onQueryTextChange;
				// pressing again on an empty field closes the screen with the change result.
				if (!TextUtils.isEmpty(searchView.getSearchEditText().getText().toString())) {
					searchView.getSearchEditText().setText("");
				} else {
					setResult(resultChanged ? RESULT_OK : RESULT_CANCELED);
					finish();
				}
			}
		});

		Resources res = getResources();

		emptyView = findViewById(R.id.ll_search_empty);
		noResultText = (TextView) findViewById(R.id.tv_no_result);

		searchMaskContent = (SearchMaskContent) findViewById(R.id.search_mask_content);
		searchMaskContent.setOnSearchListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		if (layoutManager == null) {
			layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		}
		recyclerView.setLayoutManager(layoutManager);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeColors(res.getColor(R.color.color14));
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(true, 0, res.getDimensionPixelSize(R.dimen.netdisk_srlayout_offset));

		searchPresenter = new FileListPresenter2(this, sourceType);
		dentryPresenter = new DentryActionPresenter(this, this);

		// The check keeps the activity from being registered twice with the shared Transmit
		// instance.
		if (!Transmit.getInstance().isAddedObserver(this)) {
			Transmit.getInstance().addTransmitObserver(this);
		}

		// The adapter takes two item listeners; sourceType 2 gets the group pair, whose long-click
		// menus offer only delete, and any other type gets the personal pair with the full menu.
		if (sourceType == 2) {
			listAdapter = new NetdiskSearchListAdapter(this, new GroupFileItemListener(), new RestrictFileItemListener());
		} else {
			listAdapter = new NetdiskSearchListAdapter(this, new PersonalFileItemListener(), new FolderItemListener());
		}

		recyclerView.setAdapter(listAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int totalItemCount = layoutManager.getItemCount();
				int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
				// Loads more once the last completely visible row is the last item, for example 20
				// items with row 19 fully shown gives 19 >= 19; this runs on every scroll callback
				// while the bottom is in view.
				if (recyclerView.getChildCount() > 0 && lastVisibleItem >= totalItemCount - 1) {
					if (searchPresenter.getSearchCount() == 0) {
						// In keyword mode the next page starts at the current item count, so 20
						// loaded items request offset 20.
						searchPresenter.searchKeyword(searchView.getKeyWord(), listAdapter.getItemCount());
					} else {
						// In category mode the stored category id is paged from the same offset.
						searchPresenter.searchPage(searchPresenter.getSearchCount(), listAdapter.getItemCount());
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	private void initData() {
		subscribeTransmitProgress();
	}

	// Collects progress events once per second and applies them to the rows currently on screen.
	private void subscribeTransmitProgress() {
		// Events are gathered into one-second lists on the io scheduler, flattened back into
		// single events on the main thread, and matched to their adapter position; events for
		// entries not in the list are dropped.
		progressSubscription = progressSubject
				.buffer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMapIterable(new Func1<List<TransmitDentry>, Iterable<TransmitDentry>>() {
					@Override
					public Iterable<TransmitDentry> call(List<TransmitDentry> transmitDentries) {
						return transmitDentries;
					}
				})
				.map(new Func1<TransmitDentry, Pair<Integer, TransmitDentry>>() {
					@Override
					public Pair<Integer, TransmitDentry> call(TransmitDentry tDe) {
						int hasDentry = listAdapter.indexOfDentry(tDe);
						return new Pair(hasDentry, tDe);
					}
				})
				.filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
					@Override
					public Boolean call(Pair<Integer, TransmitDentry> pair) {
						return pair.first >= 0;
					}
				})
				.filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
					@Override
					public Boolean call(Pair<Integer, TransmitDentry> pair) {
						// A row may be off screen, giving a null holder, or recycled for another
						// entry, so the dentry id is checked again before any binding.
						IFileAdapter.DentryViewHolder holder =
								(IFileAdapter.DentryViewHolder) recyclerView
										.findViewHolderForAdapterPosition(pair.first);
						if (holder != null &&
								holder.getDentry().getDentryId().equals(pair.second.getDentryId())) {
							return true;
						}
						return false;
					}
				})
				.map(new Func1<Pair<Integer, TransmitDentry>, Pair<IFileAdapter.DentryViewHolder, TransmitDentry>>() {
					@Override
					public Pair<IFileAdapter.DentryViewHolder, TransmitDentry> call(Pair<Integer, TransmitDentry> pair) {
						IFileAdapter.DentryViewHolder holder =
								(IFileAdapter.DentryViewHolder) recyclerView
										.findViewHolderForAdapterPosition(pair.first);
						return new Pair(holder, pair.second);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Pair<IFileAdapter.DentryViewHolder, TransmitDentry>>() {
					@Override
					public void call(Pair<IFileAdapter.DentryViewHolder, TransmitDentry> pair) {
						pair.first.bindTransmit(pair.second);
					}
				});
	}

	@Override
	public void onTransmitProgress(int type, TransmitDentry transmitDentry, long downSize, long totalSize) {
		// Only queues the event; binding is throttled by the subscription built in
		// subscribeTransmitProgress.
		progressSubject.onNext(transmitDentry);
	}

	@Override
	public void onTransmitStateChange(int type, TransmitDentry transmitDentry, int oldState, int newState) {
		// State changes skip the one-second buffer and bind at once, but only when the row is
		// currently laid out.
		int position = listAdapter.indexOfDentry(transmitDentry);
		if (position > -1) {
			IFileAdapter.DentryViewHolder holder = (IFileAdapter.DentryViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
			if (holder != null) {
				holder.bindTransmit(transmitDentry);
			}
		}
	}

	@Override
	public void onTransmitCompleted(int type, TransmitDentry transmitDentry, NetDiskDentry netdiskDentry) {
		// A finished transfer adds the resulting entry to the list only when both objects are
		// present and the transfer has a dentry id.
		if (transmitDentry != null && netdiskDentry != null && !TextUtils.isEmpty(transmitDentry.getDentryId())) {
			listAdapter.addDentry(netdiskDentry);
		}
	}

	@Override
	public void onException(int i, TransmitDentry transmitDentry, Throwable throwable) {
	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	/**
	 * Reruns the current mode from offset 0: keyword search when the count is 0, otherwise the
	 * stored category.
	 */
	public void refreshList() {
		if (searchPresenter != null) {
			emptyView.setVisibility(View.GONE);
			if (searchPresenter.getSearchCount() == 0) {
				searchPresenter.searchKeyword(searchView.getKeyWord(), 0);
			} else {
				searchPresenter.searchPage(searchPresenter.getSearchCount(), 0);
			}
		}
	}

	public void removeDentry(NetDiskDentry dentry) {
		// Reached from the confirm button in confirmDelete; the entry and sourceType are handed to
		// dentryPresenter.showMenu.
		dentryPresenter.showMenu(dentry, sourceType);
	}

	@Override
	public void showToast(String message) {
		NDToastManager.showToast(this, message, Toast.LENGTH_SHORT);
	}

	@Override
	public void showToastRes(@StringRes int messageRes) {
		showToast(getString(messageRes));
	}

	public void showPendingDialog(String text) {
		// Any earlier pending dialog is dismissed first, so this field tracks at most one shown
		// dialog.
		dismissPendingDialog();
		pendingDialog = PendingDialog.newInstance(text);
		pendingDialog.show(getFragmentManager(), "pending_dialog_tag");
	}

	@Override
	public void showPendingDialogRes(@StringRes int messageRes) {
		String message = getString(messageRes);
		showPendingDialog(message);
	}

	@Override
	public void dismissPendingDialog() {
		if (pendingDialog != null) {
			pendingDialog.dismiss();
			pendingDialog = null;
		}
	}

	@Override
	public void onDentryDeleted(NetDiskDentry netDiskDentry) {
		resultChanged = true;
		listAdapter.removeDentry(netDiskDentry);
	}

	@Override
	public void onDentryUpdated(NetDiskDentry netDiskDentry) {
		resultChanged = true;
		listAdapter.updateDentry(netDiskDentry);
	}

	@Override
	public void onDentryMoved(NetDiskDentry netDiskDentry, long newParentId) {
		resultChanged = true;
		// Updating the parent id locally means a later move compares against the new folder in
		// onActivityResult.
		netDiskDentry.setParentId(newParentId);
		listAdapter.updateDentry(netDiskDentry);
	}

	@Override
	public void error(Throwable throwable) {
		ToastUtils.toastException(getApplicationContext(), throwable);
	}

	@Override
	public void showSearchResult(List<NetDiskDentry> dentries) {
		// A null or empty result shows the empty view and clears rows already in the list.
		if (dentries == null || dentries.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			// The no-result message names the keyword in keyword mode and the category label
			// otherwise.
			if (searchPresenter.getSearchCount() == 0) {
				noResultText
						.setText(String
								.format(getString(R.string.search_widget_no_result), searchView.getKeyWord()));
			} else {
				noResultText
						.setText(String
								.format(getString(R.string.search_widget_no_result), getTypeTitle(searchPresenter
										.getSearchCount())));
			}

			if (listAdapter != null && listAdapter.getItemCount() > 0) {
				listAdapter.clearDentries();
			}
		} else {
			emptyView.setVisibility(View.GONE);
		}

		if (listAdapter != null) {
			// Called even for an empty result, so the adapter always ends up holding exactly the
			// latest first page.
			listAdapter.setDentries(dentries);
		}
	}

	@Override
	public void appendSearchResult(List<NetDiskDentry> dentries) {
		if (listAdapter != null) {
			// Pages after the first are added after the existing rows, matching the offsets sent
			// from the scroll listener.
			listAdapter.addAllDentries(dentries);
		}
	}

	@Override
	public void setSearchEnd(boolean isEnd) {
		// The flag is passed unchanged to setRefreshing, so true shows the spinner and false hides
		// it.
		refreshLayout.setRefreshing(isEnd);
	}

	@Override
	public void onCopyLinkSuccess(String url) {
		// The link is copied before the share dialog closes, and the dialog reference is cleared
		// so a new one is built next time.
		ClipboardUtil.setText(this, url);
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		ToastUtils.displayIconToast(R.string.netdisk_copy_link_success, R.drawable.netdisk_toast_success);
	}

	@Override
	public void onCopyLinkError() {
		ToastUtils.displayIconToast(R.string.netdisk_copy_link_error, R.drawable.netdisk_toast_alert);
	}

	/**
	 * Called by the search mask when a category is picked; the toolbar then shows a category title
	 * in place of the search field.
	 */
	@Override
	public void onSearch(int id) {
		String pattern = getString(R.string.netdisk_search_type_title);
		if (sourceType == 2) {
			pattern = getString(R.string.netdisk_group_his_file_search_type_title);
		}

		toolbar.setTitle(String.format(pattern, getTypeTitle(id)));
		setTitle(toolbar.getTitle());
		searchView.setVisibility(View.GONE);
		setMaskVisible(false);
		// Coming from keyword mode the list is cleared and paging starts at 0; otherwise the
		// offset is the number of child views currently in the RecyclerView.
		if (searchPresenter.getSearchCount() == 0) {
			listAdapter.clearDentries();
			searchPresenter.searchPage(id, 0);
		} else {
			searchPresenter.searchPage(id, recyclerView.getChildCount());
		}
	}

	/**
	 * Click opens RestrictFileListActivity for the entry; long click shows a menu with delete as
	 * its only action.
	 */
	private class RestrictFileItemListener implements IFileAdapter.ItemListener {

		@Override
		public void onItemClick(View view, final IFileAdapter.DentryViewHolder holder) {
			RestrictFileListActivity.start(NetdiskSearchActivity.this, holder.getDentry());
		}

		@Override
		public boolean onItemLongClick(View v, final IFileAdapter.DentryViewHolder holder) {
			new FileListDialog(
					NetdiskSearchActivity.this,
					new int[] {
							R.string.netdisk_menu_delete
					},
					holder.getDentry().getName(),
					new FileListDialog.ClickCallback() {
						@Override
						public void onClick(int title) {
							if (title == R.string.netdisk_menu_delete) {
								confirmDelete(holder.getDentry());
							}
						}
					}).show();
			return true;
		}
	}

	/**
	 * Click is handed to dentryPresenter.bindViewHolder; long click shows the folder-mode menu
	 * with delete, forward, share, rename and move, while its download action does nothing.
	 */
	private class PersonalFileItemListener implements IFileAdapter.ItemListener {

		@Override
		public void onItemClick(View view, final IFileAdapter.DentryViewHolder holder) {
			dentryPresenter.bindViewHolder(holder, sourceType);
		}

		@Override
		public boolean onItemLongClick(View v, final IFileAdapter.DentryViewHolder holder) {
			ImUtil.hasIMComponentAvailable();
			final NetDiskDentry dentry = holder.getDentry();
			showLongClickMenu(LongClickMenuDialog.MenuMode.FOLDER, new LongClickMenuDialog.MenuItemClick() {
				@Override
				public void delete() {
					confirmDelete(dentry);
				}

				@Override
				public void download() {

				}

				@Override
				public void forward() {
					dentryPresenter.openDentry(NetdiskSearchActivity.this, dentry);
				}

				@Override
				public void share() {
					showShareDialog(dentry);
				}

				@Override
				public void rename() {
					// Rename gets the names of listed entries of the same ItemKind as this one,
					// and false as the last argument.
					RenameDialog.newInstance(dentry, getDentryNamesByType(ItemKind.getByNetDiskDentry(dentry)), false)
							.show(getFragmentManager(), "rename_dialog_tag");
				}

				@Override
				public void moveDentry() {
					// Move starts the directory picker; the result arrives in onActivityResult
					// under request 1003.
					openParentDirectory(holder);
				}
			}, dentry.getName());
			return true;
		}
	}

	/**
	 * Click is handed to dentryPresenter.bindViewHolder like the personal listener; long click
	 * shows a menu with delete as its only action.
	 */
	private class GroupFileItemListener implements IFileAdapter.ItemListener {

		@Override
		public void onItemClick(View view, IFileAdapter.DentryViewHolder holder) {
			dentryPresenter.bindViewHolder(holder, sourceType);
		}

		@Override
		public boolean onItemLongClick(View v, final IFileAdapter.DentryViewHolder holder) {
			new FileListDialog(
					NetdiskSearchActivity.this,
					new int[] {
							R.string.netdisk_menu_delete
					},
					holder.getDentry().getName(),
					new FileListDialog.ClickCallback() {
						@Override
						public void onClick(int title) {
							if (title == R.string.netdisk_menu_delete) {
								confirmDelete(holder.getDentry());
							}
						}
					}).show();
			return true;
		}
	}

	/**
	 * Click opens FileListActivity for the entry; long click shows the folder-mode menu, where
	 * forward and download do nothing.
	 */
	private class FolderItemListener implements IFileAdapter.ItemListener {

		@Override
		public void onItemClick(View view, IFileAdapter.DentryViewHolder holder) {
			FileListActivity.start(NetdiskSearchActivity.this, holder.getDentry());
		}

		@Override
		public boolean onItemLongClick(View view, final IFileAdapter.DentryViewHolder holder) {
			final NetDiskDentry dentry = holder.getDentry();
			showLongClickMenu(LongClickMenuDialog.MenuMode.FOLDER, new LongClickMenuDialog.MenuItemClick() {
				@Override
				public void delete() {
					confirmDelete(dentry);
				}

				@Override
				public void download() {

				}

				@Override
				public void forward() {
				}

				@Override
				public void share() {
					showShareDialog(dentry);
				}

				@Override
				public void rename() {
					// Rename passes the names of the directories in the list and true as the last
					// argument, unlike the personal listener.
					RenameDialog.newInstance(dentry, getDentryNamesByType(ItemKind.Directory), true)
							.show(getFragmentManager(), "rename_dialog_tag");
				}

				@Override
				public void moveDentry() {
					openParentDirectory(holder);
				}
			}, dentry.getName());
			return true;
		}
	}

	/**
	 * Remembers the entry, then starts the picker in its current folder by pushing a bare
	 * directory entry that carries only the parent id onto a one-element stack.
	 */
	private void openParentDirectory(IFileAdapter.DentryViewHolder holder) {
		movingDentry = holder.getDentry();
		Stack<NetDiskDentry> dentryStack = new Stack<>();
		NetDiskDentry parent = new NetDiskDentry();
		parent.setIsDir(1);
		parent.setId(movingDentry.getParentId());
		dentryStack.push(parent);
		DirectoryListActivity.startSelectDir(NetdiskSearchActivity.this, 1003, dentryStack, movingDentry);
	}

	/**
	 * Maps category ids 100 to 104 to their label strings; any other id returns an empty string,
	 * so formatted titles then have an empty label.
	 */
	private String getTypeTitle(int type) {
		String title = "";
		switch (type) {
			case 103:
				title = getString(R.string.netdisk_type_image);
				break;
			case 102:
				title = getString(R.string.netdisk_type_video);
				break;
			case 100:
				title = getString(R.string.netdisk_type_file);
				break;
			case 101:
				title = getString(R.string.netdisk_type_voice);
				break;
			case 104:
				title = getString(R.string.netdisk_type_more);
				break;
			default:
				break;
		}

		return title;
	}

	private void showLongClickMenu(LongClickMenuDialog.MenuMode menuMode, LongClickMenuDialog.MenuItemClick itemClick, String title) {
		LongClickMenuDialog dialog = new LongClickMenuDialog(this, menuMode, itemClick, title);
		dialog.show();
	}

	private void confirmDelete(final NetDiskDentry dentry) {
		// Only the confirm button leads on to removeDentry; cancel just closes the dialog.
		new MaterialDialog.Builder(this)
				.content(getString(R.string.netdisk_delete_specific_dentry, dentry.getName()))
				.positiveText(R.string.netdisk_confirm)
				.negativeText(R.string.netdisk_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
						dialog.dismiss();
					}

					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						removeDentry(dentry);
						dialog.dismiss();
					}
				}).show();
	}

	private void showShareDialog(final NetDiskDentry dentry) {
		// The dialog height is the content area height, and it is shown over the list at the
		// content view's top y position on screen.
		View contentView = findViewById(android.R.id.content);
		int[] location = new int[2];
		contentView.getLocationOnScreen(location);
		shareDialog = new ShareDialog(this, contentView.getHeight(), new ShareDialog.OnCopyLinkClick() {
			@Override
			public void onClick(int auth, long time) {
				// The time chosen in the dialog and the entry id are sent to
				// dentryPresenter.setTransferProgress; onCopyLinkSuccess or onCopyLinkError
				// reports the outcome.
				dentryPresenter.setTransferProgress(dentry.getId(), time);
			}
		});
		shareDialog.show(recyclerView, location[1]);
	}

	@NonNull
	private ArrayList<String> getDentryNamesByType(ItemKind type) {
		List<NetDiskDentry> dentries = listAdapter.getDentries();
		ArrayList<String> stringList = new ArrayList<>();
		for (NetDiskDentry dentry : dentries) {
			if (ItemKind.getByNetDiskDentry(dentry) == type) {
				stringList.add(dentry.getName());
			}
		}
		return stringList;
	}

	@Override
	public void setNewName(NetDiskDentry dentry, String srcPath, String newName) {
		// RenameDialog's callback, forwarded unchanged to the presenter, which reports back
		// through onDentryUpdated.
		dentryPresenter.renameDentry(dentry, srcPath, newName);
	}

	public void setMaskVisible(boolean visble) {
		// VISIBLE shows the category chooser over the results, and GONE removes it from layout
		// altogether.
		searchMaskContent.setVisibility(visble ? View.VISIBLE : View.GONE);
	}
}
