/*
 * Shows the photos of one cloud album in a pull-to-refresh list that can switch between a
 * three-column grid and a two-column staggered layout, under a header with the owner's avatar and
 * name and the album's comment, like and photo counts. The album comes as a parcel in the
 * launching intent or is fetched by id, and only then does initAfterAlbumAcquired build the
 * toolbar, views, adapter and presenters, in that order. The photo-list and multi-upload
 * presenters report back through the View callbacks, which rewrite the shared mData list and
 * mAlbumInteraction counts and redraw the header. Picked images go to a crop screen, a
 * single-upload screen or the multi-upload presenter. Child-screen results and EventBus events set
 * flags such as mRefreshAlbumList and mIsAlbumChanged, which setFinishResult turns into the result
 * returned on back. Menu items, buttons and the empty view are shown or hidden by owner type,
 * album category and group or RBAC permissions.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.c.dao.PilotAlbumLoader;
import com.nd.module_cloudalbum.sdk.domain.analytics.ReportUtil2;
import com.nd.module_cloudalbum.sdk.domain.album.PhotoDeleteTips;
import com.nd.module_cloudalbum.sdk.domain.album.DatabaseManager;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.sdk.http.AlbumApi;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.util.CloudalbumUtil;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.WorksAdapter;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.constants.SortType;
import com.nd.module_cloudalbum.ui.constants.ViewTypePortfolios;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMultiUploadPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPhotoListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.PreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ThemeUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.Banner.Banner;
import com.nd.module_cloudalbum.ui.widget.CustomDividerGridItemDecoration;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;
import com.nd.module_cloudalbum.ui.widget.Statistic.Scrap.StatisticScrap;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.EasyRecyclerView;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view of both presenters, as a pull-to-refresh and click listener, and as a
 * BaseAction so that other screens' launchForResult helpers can start activities through it.
 */
public class CloudalbumPhotoListActivity extends CloudalbumAnalyzeActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		CloudalbumMultiUploadPresenter.View, CloudalbumPhotoListPresenter.View,
		BaseAction {

	private static final String TAG = "PhotoListActivity";
	public static final int REQUEST_CODE_PHOTO_LIST = 257;
	/**
	 * Request codes for the photo picker and the single-photo upload screen; onActivityResult
	 * branches on them, along with 1001 for the crop screen and 2002 for the comment page, both
	 * started from this class.
	 */
	private static final int REQUEST_CODE_CHOOSE_PICTURE = 258;
	private static final int REQUEST_CODE_UPLOAD_PHOTO = 259;

	/**
	 * Extra keys written by launchForResult and read back in onCreate; the portrait id marks which
	 * photo the adapter treats as the current portrait.
	 */
	private static final String EXTRA_PHOTOID_PORTRAIT = "album_photoid_portrait";
	private static final String EXTRA_PILOT_ALBUM_INFO = "pilot_album_info";

	//用来显示个人用户信息
	private TextView tvName;
	private ImageView imgFace;

	//用来显示交互数据
	private TextView tvPraiseCount;
	private TextView tvCommentsCount;
	private TextView tvCompositionsCount;

	private CloudalbumPhotoListPresenter mPhotoListPresenter;
	private CloudalbumMultiUploadPresenter mMultiUploadPresenter;
	private Album mAlbum;
	private int mLiked;
	/**
	 * Backing list for the photo grid, handed to the WorksAdapter and changed in place by list
	 * loads, single uploads and deletes; every change here is followed by an adapter notify call.
	 */
	private final ArrayList<PhotoExt> mData = new ArrayList<PhotoExt>();
	private WorksAdapter mAdapter;
	private GridLayoutManager mGridLayoutManager;
	private EasyRecyclerView mEasyRecyclerView;
	private SwipeRefreshLayout mSwipeLayout;
	private SwipeRefreshLayout mEmptySwipeLayout;
	private ImageButton ivSwitch;
	private LinearLayout mEmptyView;
	private Toolbar mToolbar;
	private View mToolbarDivider;
	private LinearLayout llSelectMenu;
	private LinearLayout bnMultiDelete;
	private LinearLayout bnMultiDownload;
	/**
	 * True while the user is picking photos for batch delete or download; setSelectState,
	 * onPrepareOptionsMenu and onBackPressed all branch on it.
	 */
	private boolean isSelectState = false;
	private NDStandardDialog mDialogEditAlbum;
	private TextView tvAddPhoto;
	private TextView tvEditDialogErrorTips;
	private TextView tvTitleDialog;

	private MaterialDialog mProgressDlg;

	private TextView mTvTabNewest;
	private TextView mTvTabHotest;
	private TextView mTvDel;
	private TextView mTvDowload;

	/**
	 * Reminder dialogs are kept in fields so that a new pick does not stack a second dialog on one
	 * already showing.
	 */
	private Dialog mUploadRemindDialog;
	private Dialog mUploadPilotRemindDialog;

	private StatisticScrap mStatisticScrap;

	/**
	 * Both flags are read only by setFinishResult: the first returns the changed album to the
	 * caller, the second asks the caller to reload its album list.
	 */
	private boolean mIsAlbumChanged = false;
	private boolean mRefreshAlbumList = false;
	private String mAlbumId;
	private AlbumInteraction mAlbumInteraction;
	private CompositeSubscription mSubscriptions;
	private String mPortraitPhotoId;
	private String mPortraitPath;
	private boolean isAddPortrait;
	/**
	 * Set from EventBus payloads or a batch delete that removed the portrait photo; for category 3
	 * albums, setFinishResult posts action_refresh_portrait when either is true.
	 */
	private boolean mIsDeletePortrait;
	private boolean mIsPraisePortrait;
	private int mPosition; // 搜集该相册在相册列表中的位置
	private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
	private SortType mSortType = SortType.ByTime;
	private AlbumInteraction mLastMonthAlbumInteraction;

	private Banner mBanner;
	/**
	 * Index of the banner whose upload action opened the picker; -1 means no banner is waiting,
	 * and it is reset to -1 after that banner's count is bumped following an upload.
	 */
	private int mBannerPosition = -1;
	private PilotAlbumExt mPilotAlbumExt;
	private boolean mPaused = false; // activity是否是pause状态
	/**
	 * Set when an upload-success event arrives while paused, so the list reloads once in onResume
	 * instead of while the screen is hidden.
	 */
	private boolean mRefreshWhenResume = false; // 恢复界面时是否需要刷新

	/**
	 * Banner callbacks: an upload close stores the banner index and opens the picker, while a
	 * manual close only marks the album list for a reload when this screen finishes.
	 */
	private Banner.BannerCloseListener mBannerCloseListener = new Banner.BannerCloseListener(){
		@Override
		public void notifyUploadClosed(int position) {
			// Stored before opening the picker so the single-upload result or multiUploadDone can
			// find the banner whose count to raise.
			mBannerPosition = position;
			selectPicFromLocal();

		}

		@Override
		public void notifyManualClosed() {
			mRefreshAlbumList = true;
		}
	};

	/**
	 * Handles the four actions registered in registerEvents; matching is done with contains, so
	 * any action name that holds one of these strings also lands in that branch.
	 */
	private EventReceiver mRefreshReceiver = new EventReceiver() {
		@Override
		public void onEvent(String s, Object o) {
			// Events can arrive while the activity is closing; acting then would touch views being
			// torn down.
			if (CloudalbumPhotoListActivity.this == null || isFinishing()) {
				return;
			}
			// Every portrait-related action marks the album list for a reload, but only the exact
			// action_add_portrait also queries the ERP selfie task status.
			if (s.contains("action_add_portrait")) { //生成头像、或者头像更换时使用
				mRefreshAlbumList = true; // 刷新相册列表
				if (s.equals("action_add_portrait")) {
					getErpSelfiseTaskStatus();
				}
			} else if (s.contains("action_refresh_photolist")){
				// The payload, when present, is cast to Boolean; a payload of any other type would
				// throw here.
				if (o != null) {
					mIsDeletePortrait = (Boolean) o;
				}
				refreshList(true, true);
			} else if (s.contains("action_ispraise_photolist")) {
				if (o != null) {
					mIsPraisePortrait = (Boolean) o;
				}
			} else if(s.contains("action_upload_photo_success")){
				// The payload is the name of the uploaded file, shown in the running progress
				// dialog, which exists only after startMultiUploading or pending has been called.
				if (o != null && mProgressDlg!=null) {
					String strFileName = (String) o;
					mProgressDlg.setContent(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), strFileName));
				}

				// The reload is deferred to refreshWhenResume; several events while paused still
				// cause only one refresh.
				if(mPaused && !mRefreshWhenResume){
					mRefreshWhenResume = true;
				}
			}

		}
	};


	/**
	 * Starts from one of two intents: a full Album parcel, which is used at once, or only an
	 * album_id, which is fetched from the server before any view is set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudalbum_activity_photolist);

		// Finishes when neither a usable album_id nor an album with an id was passed, except for a
		// category 4 album, which may arrive without an id and gets one when photos are first
		// added to it.
		if ((getIntent() == null
				|| (TextUtils.isEmpty(getIntent().getStringExtra("album_id")) && (getIntent()
					.getParcelableExtra("album") == null || 
					TextUtils.isEmpty(((Album)getIntent().getParcelableExtra("album")).getAlbumId())) ))
				&& ((Album) getIntent().getParcelableExtra("album")).getCategory() != 4) {
			ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_invalid_album_id);
			finish();
			return;
		}
		// Created before any request, so that onDestroy can cancel the album fetch and later name
		// and statistics requests.
		mSubscriptions = new CompositeSubscription();

		// Parcel path: the album, its list position, an optional portrait photo id and optional
		// series-album data are copied into fields before the views are built.
		if (getIntent().getParcelableExtra("album") != null) {
			mAlbum = getIntent().getParcelableExtra("album");
			mAlbumId = mAlbum.getAlbumId();
			
			Log.i("Leo", "进入相册列表，mAlbumId-->" + mAlbumId);
			
			// Position in the caller's album list, -1 when not given; it is handed back in the
			// result so the caller can update or remove that row.
			mPosition = getIntent().getIntExtra("album_position", -1);
			
			if (getIntent().hasExtra(EXTRA_PHOTOID_PORTRAIT)) {
				mPortraitPhotoId = getIntent().getStringExtra(EXTRA_PHOTOID_PORTRAIT);
			}
			if (getIntent().getParcelableExtra(EXTRA_PILOT_ALBUM_INFO) != null) {
				mPilotAlbumExt = (PilotAlbumExt) getIntent().getParcelableExtra(EXTRA_PILOT_ALBUM_INFO);
			}

			// Here the album is known synchronously, so views are built during onCreate itself.
			initAfterAlbumAcquired();

		} else if (!TextUtils.isEmpty(getIntent().getStringExtra("album_id"))) {
			// 仅传入相册ID时，先从服务端获取相册信息
			mAlbumId = getIntent().getStringExtra("album_id");

			// Id-only path: views are built only in onNext, after a non-empty album arrives; a
			// failed request or an album without an id shows a toast and closes the screen.
			Subscription subscription = AlbumApi.getAlbum(mAlbumId, getAlbumOwner(), mBizContextId)
					.subscribe(new Subscriber<Album>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
							finish();
						}

						@Override
						public void onNext(Album album) {
							if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
								ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
								finish();
							} else {
								mAlbum = album;
								mAlbumId = album.getAlbumId();
								initAfterAlbumAcquired();
							}
						}
					});
			// Added so the request is cancelled if the activity is destroyed before the album
			// arrives.
			mSubscriptions.add(subscription);
		}

	}

	/**
	 * Order matters: the toolbar must exist before the title is set, initView creates ivSwitch,
	 * the recycler and mStatisticScrap that initData and the statistics step use, and the events
	 * are registered only once the views they update exist.
	 */
	private void initAfterAlbumAcquired() {
		if (mAlbum == null) {
			ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_err_load_album_failure);
			finish();
			return;
		}
		//根据获取到的相册信息，初始化视图、设置数据、注册事件、数据统计处理
		initToolBar();
		initView();// 初始化View
		initData();// 初始化数据
		registerEvents();
		// The monthly statistics bar is requested only when showStatisticScrap allows it this
		// month; otherwise it is hidden straight away.
		if (showStatisticScrap()) {
			getAlbumInteractionByTime();
		} else {
			mStatisticScrap.setVisibility(View.GONE);
		}
	}

	/**
	 * Community albums inflate the menu by RBAC rights; for any other owner, hasAnyPermissionsOf
	 * returns true unless the owner is a group, so the menu is always inflated there.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
			onCreateMenuCommunity(menu);
		}else {
			// Group albums need at least one of the four group album permissions, or the toolbar
			// gets no menu at all.
			if (hasAnyPermissionsOf("GRP_ALBUM_CREATE", "GRP_ALBUM_UPLOAD", "GRP_ALBUM_DELETE", "GRP_ALBUM_DOWNLOAD")) {
				getMenuInflater().inflate(R.menu.cloudalbum_menu_list, menu);
				ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_action), R.drawable.general_top_icon_more);
			}

		}

		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Tears down in dependency order: presenter work first, then pending subscriptions, then the
	 * banner listener and the EventBus receiver, so no late callback reaches the dead screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mMultiUploadPresenter != null) {
			mMultiUploadPresenter.onDestroy();
		}

		// Cancels the album fetch and the name and statistics requests that would otherwise write
		// to views after destruction.
		if (mSubscriptions != null) {
			mSubscriptions.unsubscribe();
		}

		if(mBanner != null){
			mBanner.releaseBannerCloseListener();
		}
		if(mBannerCloseListener != null){
			mBannerCloseListener = null;
		}
		mBannerPosition = -1;
		
		// Must match registerEvents, or mRefreshReceiver stays registered and keeps a reference to
		// this activity.
		unregisterEvents();
	}

	/**
	 * Each branch still falls through to the superclass handler at the end, so the return value is
	 * always the superclass's.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			onBackPressed();
			setDrawableState(true);

		} else if (itemId == R.id.menu_delete_album) {

			// With neither a server id nor a series id there is nothing to delete, so no dialog is
			// shown.
			if (TextUtils.isEmpty(mAlbum.getAlbumId()) && TextUtils.isEmpty(mAlbum.getPilotAlbumId()) ) {
				return super.onOptionsItemSelected(item);
			}
			// A blank title is replaced by a space so the formatted confirmation text never shows
			// an empty name slot.
			String title = TextUtils.isEmpty(mAlbum.getTitle()) ? " " : mAlbum.getTitle();
			new NDStandardDialogBuilder(this)
					.content(
							String.format(getResources().getString(R.string.cloudalbum_sure_to_delete_album), title))
					.addButton(new NDDialogButtonConfig(getResources().getString(R.string.imcommon_confirm)) {
						@Override
						public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
							// A series album that never got a server id is removed only locally
							// through setDeleteAlbum; an album with an id is deleted through the
							// presenter, which is also given the current photo count.
							if (TextUtils.isEmpty(mAlbum.getAlbumId()) && !TextUtils.isEmpty(mAlbum.getPilotAlbumId())) {
								setDeleteAlbum();
							} else if (!TextUtils.isEmpty(mAlbum.getAlbumId())){
								mPhotoListPresenter.deleteAlbum(mAlbum.getAlbumId(), mData.size());
							}
							dialog.dismiss();
						}
					}).addButton(new NDDialogButtonConfig(getResources().getString(android.R.string.cancel)) {
						@Override
						public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
							dialog.dismiss();
						}
					}).show();

		} else if (itemId == R.id.menu_select || itemId == R.id.menu_select_him) {
			// Enters multi-select mode; setSelectState shows the bottom bar and invalidates the
			// menu so the select-all item appears.
			isSelectState = true;
			setSelectState();

		} else if (itemId == R.id.menu_add_photo) {
			selectPicFromLocal();

			// 添加相片统计
			AlbumOwner albumOwner = getAlbumOwner();
			// Reports the upload entry only for personal and group owners; for other owner types
			// strType stays empty and nothing is reported.
			if (albumOwner != null) {
				String strType = "";
				if ("OWNER_TYPE_USER".equals(albumOwner.getType())) {
					strType = "个人相册";
				} else if ("OWNER_TYPE_GROUP".equals(albumOwner.getType())) {
					strType = "群相册";
				}
				if (!TextUtils.isEmpty(strType)) {
					ReportUtil2.report(CloudalbumPhotoListActivity.this, "cloudalbum_photo_upload", strType);
				}
			}

		} else if (itemId == R.id.menu_edit_album) {
			showEditAlbumDialog(mAlbum);
		} else if (itemId == R.id.menu_action) {
			// Forces onPrepareOptionsMenu to run again so the overflow items reflect the current
			// data and permissions.
			invalidateOptionsMenu();
		} else if (itemId == R.id.menu_select_all) {
			// After toggling all items, the bottom buttons, toolbar count and select-all label are
			// recomputed from the adapter's selection.
			mAdapter.setSelectAll();
			setSelectMenuState(mAdapter.isDownloadEnable());
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * mPaused lets the EventBus receiver tell whether an upload-success event should reload now or
	 * wait for onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	public void onResume() {
		// The flag is cleared before any deferred reload, so events arriving after this point are
		// no longer deferred.
		super.onResume();
		mPaused = false;
		refreshWhenResume();
	}

	/**
	 * 界面恢复时，如有需要则刷新列表
	 */
	private void refreshWhenResume() {
		// onRefresh reloads from the first page and scrolls to the top, then the flag is cleared
		// so the reload runs once.
		if (mRefreshWhenResume) {
			onRefresh();
			mRefreshWhenResume = false;
		}
	}

	/**
	 * Only the id is kept, under the same key that launch uses for id-only starts.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (!TextUtils.isEmpty(mAlbumId)) {
			outState.putString("album_id", mAlbumId);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds three menu states: multi-select shows only select-all, another user's personal album
	 * shows only the select entry when photos exist, and an own, group or community album shows
	 * items by category and permission.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem itemAction = menu.findItem(R.id.menu_action);
		MenuItem itemSelect = menu.findItem(R.id.menu_select);
		MenuItem itemSelectHim = menu.findItem(R.id.menu_select_him);
		MenuItem itemDeleteAlbum = menu.findItem(R.id.menu_delete_album);
		MenuItem itemEditAlbum = menu.findItem(R.id.menu_edit_album);
		MenuItem itemAddPhoto = menu.findItem(R.id.menu_add_photo);
		MenuItem itemSelectAll = menu.findItem(R.id.menu_select_all);

		// In select mode only the select-all entry stays; the overflow and other entries are
		// hidden.
		if (isSelectState) {// 选择相片状态
			if (itemAction != null) {
				itemAction.setVisible(false);
			}
			if (itemSelectHim != null) {
				itemSelectHim.setVisible(false);
			}

			if (itemSelectAll != null) {
				itemSelectAll.setVisible(true);
			}

		} else {
			if (itemSelectAll != null) {
				itemSelectAll.setVisible(false);
			}
			// Another user's personal album: the overflow menu is hidden and only the select-him
			// entry appears, and only when photos are loaded.
			if (!ImUtil.isCurrentUser(mOwnerUri) &&
					!"OWNER_TYPE_GROUP".equals(mOwnerType) && !"OWNER_TYPE_COMMUNITY".equals(mOwnerType)) {// 别人相册
				if (itemAction != null) {
					itemAction.setVisible(false);
				}
				if (itemSelectHim != null) {
					if (mData.isEmpty()) {
						itemSelectHim.setVisible(false);
					}else {
						itemSelectHim.setVisible(true);
					}
					
				}
			} else { // 自己相册
				if (itemSelectHim != null) {
					itemSelectHim.setVisible(false);
				}
				if (itemAction != null) {
					itemAction.setVisible(true);
				}

				if (itemAddPhoto != null) {
					// Category 2 albums never show add-photo; other categories need the upload
					// permission, which is always granted for non-group owners.
					if (mAlbum.getCategory() == 2) {
						itemAddPhoto.setVisible(false); // 该类型相册不允许添加
					} else {
						itemAddPhoto.setVisible(hasPermission("GRP_ALBUM_UPLOAD"));
					}

				}
				// Delete is offered for categories 0 and 4 with the create permission; category 4
				// also relabels the entry as deleting the series album.
				if (itemDeleteAlbum != null) {
					// 仅普通相册和系列相册且有权限时显示删除相册
					if ((mAlbum.getCategory() == 0 || mAlbum.getCategory() == 4)
							&& hasPermission("GRP_ALBUM_CREATE")) {
						itemDeleteAlbum.setVisible(true);

					} else {
						itemDeleteAlbum.setVisible(false);
					}

                    // The relabel is applied whenever this item exists, including when it was just
                    // hidden.
                    if (mAlbum.getCategory() == 4) {
                        itemDeleteAlbum.setTitle(getResources().getString(R.string.cloudalbum_menu_delete_pilot_album));
                    }
				}
				// Renaming is offered only for category 0 albums with the create permission.
				if (itemEditAlbum != null) {
					// 仅普通相册且有权限时显示编辑相册
					if (mAlbum.getCategory() == 0 && hasPermission("GRP_ALBUM_CREATE")) {
						itemEditAlbum.setVisible(true);
					} else {
						itemEditAlbum.setVisible(false);
					}
				}
				// An empty list hides the select entry; an empty category 2 album also hides the
				// overflow menu, since it has no add-photo entry either.
				if (itemSelect != null) {
					// 判读相册是否为空，为空时不显示选择模式
					if (mData.isEmpty()) {
						itemSelect.setVisible(false);
						if (mAlbum.getCategory() == 2 && itemAction != null) {// 该类型相册为空时也不显示操作菜单按钮
							itemAction.setVisible(false);
						}
					} else {
						// With photos present, selection is offered if the user may either
						// download or delete.
						itemSelect.setVisible(hasAnyPermissionsOf(new String[]{"GRP_ALBUM_DOWNLOAD", "GRP_ALBUM_DELETE"}));
					}
				}

				// 群动态管理权限控制
				onPrepareOptionsMenuCommunity(menu);

			}

		}
		return true;
	}

	/**
	 * Starts the screen with a full album parcel. For group owners the start waits until the group
	 * permission query emits, so no screen opens until that happens.
	 */
	public static void launch(Context context, Album album, int position, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		if (context == null) {
			return;
		}
		final Intent intent = new Intent(context, CloudalbumPhotoListActivity.class);
		intent.putExtra("album", album);
		intent.putExtra("album_position", position);
		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);

		if (photoTask != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
		}

		intent.putExtra("bizContextId", bizContextId);
		// Non-group owners start at once; group owners start inside the subscription callback.
		if ("OWNER_TYPE_GROUP".equals(ownerType)) {
			GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
					.subscribe(new Action1<GroupMemberPermission>() {
						@Override
						public void call(GroupMemberPermission groupMemberPermission) {
							context.startActivity(intent);
						}
					});
		} else {
			context.startActivity(intent);
		}

	}

	/**
	 * Id-only variant: onCreate fetches the album itself, so no position or series data is passed.
	 * A null context or empty id returns without starting anything.
	 */
	public static void launch(Context context, String albumId, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		if (context == null) {
			return;
		}

		if (TextUtils.isEmpty(albumId)) {
			return;
		}

		final Intent intent = new Intent(context, CloudalbumPhotoListActivity.class);
		intent.putExtra("album_id", albumId);
		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);

		if (photoTask != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
		}

		intent.putExtra("bizContextId", bizContextId);
		if ("OWNER_TYPE_GROUP".equals(ownerType)) {
			GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
					.subscribe(new Action1<GroupMemberPermission>() {
						@Override
						public void call(GroupMemberPermission groupMemberPermission) {
							context.startActivity(intent);
						}
					});
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * Delegates with an empty group id, which the full overload leaves out of the intent.
	 */
	public static void launchForResult(BaseAction contextAction, @NonNull Album album, int position, int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		launchForResult(contextAction, album, position, requestCode, ownerUri, ownerType, photoTask, bizContextId, "");
	}

	/**
	 * Delegates with no portrait photo id and no series-album data.
	 */
	public static void launchForResult(BaseAction contextAction, @NonNull Album album, int position, int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId, String groupId) {
		launchForResult(contextAction, album, position, null, null, requestCode, ownerUri, ownerType, photoTask, bizContextId, groupId);
	}

	/**
	 * Series-album variant: passes the PilotAlbumExt and no portrait id.
	 */
	public static void launchForResult(BaseAction contextAction, @NonNull Album album, int position, PilotAlbumExt pilotAlbumExt, int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		launchForResult(contextAction, album, position, null, pilotAlbumExt, requestCode, ownerUri, ownerType, photoTask, bizContextId, "");
	}

	/**
	 * Portrait variant: passes the id of the photo to mark as the current portrait and no series
	 * data.
	 */
	public static void launchForResult(BaseAction contextAction, @NonNull Album album, int position, String photoidPortrait,
									   int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		launchForResult(contextAction, album, position, photoidPortrait, null, requestCode, ownerUri, ownerType, photoTask, bizContextId, "");
	}

	/**
	 * Full form that all launchForResult overloads reach. Optional extras are written only when
	 * present, and the activity is started through the caller's BaseAction so that the result
	 * returns to that caller with requestCode.
	 */
	public static void launchForResult(BaseAction contextAction, @NonNull Album album, int position, String photoidPortrait, PilotAlbumExt pilotAlbumExt,
										int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId, String groupId) {
		if (contextAction == null) {
			return;
		}
		final Intent intent = new Intent(contextAction.getContextAction(), CloudalbumPhotoListActivity.class);
		intent.putExtra("album", album);
		intent.putExtra("album_position", position);
		// An empty group id is left out, which makes mGroupId empty in the new screen, so owner
		// names are looked up by user id instead of group nickname.
		if (!TextUtils.isEmpty(groupId)) {
			intent.putExtra("album_group_id", groupId);
		}
		if (!TextUtils.isEmpty(photoidPortrait)) {
			intent.putExtra(EXTRA_PHOTOID_PORTRAIT, photoidPortrait);
		}
		if(pilotAlbumExt != null){ // 如果是系列相册，则传递系列相册对应的实体类对象
			intent.putExtra(EXTRA_PILOT_ALBUM_INFO, (Parcelable) pilotAlbumExt);
		}

		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);

		if (photoTask != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
		}

		intent.putExtra("bizContextId", bizContextId);
		// As in launch, group owners start only once the permission query emits.
		if ("OWNER_TYPE_GROUP".equals(ownerType)) {
			GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
					.subscribe(new Action1<GroupMemberPermission>() {
						@Override
						public void call(GroupMemberPermission groupMemberPermission) {
							contextAction.startActivityForResultInner(intent, requestCode, null);
						}
					});
		} else {
			contextAction.startActivityForResultInner(intent, requestCode, null);
		}

	}

	/**
	 * Back first leaves multi-select mode; only a second back computes the result and closes the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		// 如果是长按状态，返回键退出长按状态
		if (isSelectState) {
			// setSelectState hides the bottom bar, unchecks the adapter boxes and restores the
			// album title.
			isSelectState = false;
			setSelectState();
		} else {
			// The result must be set before super.onBackPressed finishes the activity, or the
			// caller never receives it.
			setFinishResult();
			super.onBackPressed();
		}
	}

	/**
	 * Required by RadioGroup.OnCheckedChangeListener; no radio group is wired to it here.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	/**
	 * Handles the batch delete and download buttons, the empty view's add-photo link and the
	 * newest and hottest sort tabs.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.ll_delete) {
			if (mAlbum == null) {
				return;
			}

			// Taken when the dialog opens, so confirming deletes exactly the photos that were
			// selected when the button was pressed.
			final List<PhotoExt> selectedList = mAdapter.getSelectedList();
			Pair<Boolean, String> deleteTips = PhotoDeleteTips.buildDeleteTip(this, selectedList);
			// PhotoDeleteTips may supply a special warning for this selection; when its first
			// field is false, the generic confirmation text is used instead.
			String strMsg = (deleteTips.first) ? deleteTips.second : getString(R.string.cloudalbum_sure_to_delete_photos);
			new NDStandardDialogBuilder(this)
					.titleRes(R.string.cloudalbum_remind).content(strMsg)
					.addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
						@Override
						public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
							// The presenter later calls setMultDeleteDone, which removes the
							// photos from mData and adjusts the counts.
							mPhotoListPresenter.multiDeletePhoto(selectedList);
							dialog.dismiss();
						}
					}).addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
				@Override
				public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
					dialog.dismiss();
				}
			}).show();

		} else if (viewId == R.id.ll_download) {
			// The presenter answers through setMultDownloadDone, which raises each photo's
			// download count and leaves select mode.
			mPhotoListPresenter.multiDownloadPhoto(mAdapter.getSelectedList());

		} else if (viewId == R.id.tv_go_add_photo) {
			selectPicFromLocal();

			// 添加相片统计
			AlbumOwner albumOwner = getAlbumOwner();
			if (albumOwner != null) {
				String strType = "";
				if ("OWNER_TYPE_USER".equals(albumOwner.getType())) {
					strType = "个人相册";
				} else if ("OWNER_TYPE_GROUP".equals(albumOwner.getType())) {
					strType = "群相册";
				}
				if (!TextUtils.isEmpty(strType)) {
					ReportUtil2.report(CloudalbumPhotoListActivity.this, "cloudalbum_photo_upload", strType);
				}
			}
		} else if (viewId == R.id.tab_tv_newest) {
			// Restyles the tabs, scrolls to the top and reloads from the first page sorted by
			// time, newest first; mSortType is updated so load-more and refresh keep this order.
			mTvTabNewest.setTextColor(getResources().getColor(R.color.color7));
			mTvTabNewest.setBackgroundResource(R.drawable.cloudalbum_shape_round_blue_tv_left);
			mTvTabHotest.setTextColor(getResources().getColor(R.color.cloudalbum_common_blue));
			mTvTabHotest.setBackgroundResource(R.color.cloudalbum_transparent);
			mEasyRecyclerView.scrollToPosition(0);
			mSortType = SortType.ByTime;
			mPhotoListPresenter.getPhotoExtList(0, true, mAlbum.getAlbumId(), OrderTypePhotos.PhotosType.time,
					OrderTypePhotos.OrderType.desc);

		} else if (viewId == R.id.tab_tv_hotest) {
			// Same as the newest tab but sorted by hotness; the styles swap so the chosen tab is
			// highlighted.
			mTvTabHotest.setTextColor(getResources().getColor(R.color.color7));
			mTvTabHotest.setBackgroundResource(R.drawable.cloudalbum_shape_round_blue_tv_right);
			mTvTabNewest.setTextColor(getResources().getColor(R.color.cloudalbum_common_blue));
			mTvTabNewest.setBackgroundResource(R.color.cloudalbum_transparent);
			mEasyRecyclerView.scrollToPosition(0);
			mSortType = SortType.ByHot;
			mPhotoListPresenter.getPhotoExtList(0, true, mAlbum.getAlbumId(), OrderTypePhotos.PhotosType.hot,
					OrderTypePhotos.OrderType.desc);

		}

	}

	/**
	 * Only RESULT_OK results are handled; a cancelled picker, upload or crop leaves the list
	 * unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			// Picker result: one image goes to the crop or single-upload screen, and several
			// images go to the multi-upload presenter.
			if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
				if (data == null) {
					return;
				}
				PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);

				// An empty or missing pick is ignored.
				if (result == null || result.getPickerDataList() == null || result.getPickerDataList().size() == 0) {
					return;
				}

				if (result.getPickerDataList().size() == 1) {
					String path = result.getPickerDataList().get(0).getUri().toString();
					boolean isOriginal = result.isOriginal();
					// Category 3 albums take only one image, which is wrapped in a Photo for the
					// current user and sent to the crop screen with request 1001 instead of being
					// uploaded.
					if (mAlbum.getCategory() == 3) { // 头像相册只允许添加一张图片
						Photo photo = new Photo();
						photo.setAlbumId(mAlbum.getAlbumId());
						photo.setUserId(ImUtil.getCurrentUidStr());
						Image image = new Image();
						image.setSrc(path);
						photo.setImage(image);
						UCropIntent.startActivityForResult(CloudalbumPhotoListActivity.this, photo, getPhotoTask(), 1001, isOriginal, mBizContextId);
						return; // 头像相册先进行裁剪，不直接上传
					}

					// The upload screen returns the stored Photo under request 259, handled below
					// without reloading the whole list.
					CloudalbumUploadPhotoActivity.launchForResult(CloudalbumPhotoListActivity.this, path, isOriginal, mAlbum, mPilotAlbumExt, REQUEST_CODE_UPLOAD_PHOTO, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);

				} else {
					// Multiple picks are turned into URI strings in pick order before uploading.
					ArrayList<String> photoPathList = new ArrayList<String>();
					for (IPickerData pickerData : result.getPickerDataList()) {
						photoPathList.add(pickerData.getUri().toString());
					}

					// A category 4 album without an id must be created first; the presenter then
					// calls addAlbumForPilot with the new album and these same paths.
					if (mAlbum.getCategory() == 4 && mAlbumId == null) { // 系列相册创建新相册专用
						mMultiUploadPresenter.addAlbumForPilot(mAlbum.getTitle(), mAlbum.getPilotAlbumId(), photoPathList, result.isOriginal());
					} else { // 新相册或普通相册添加照片
						// Wrapped in a Runnable so that it can run at once or be handed to the
						// photo-task reminder dialog below.
						Runnable uploadTask = () ->
								mMultiUploadPresenter.multiUpload(getContext(), mAlbumId, photoPathList, result.isOriginal());

						// With a photo task active, the user confirms in a reminder dialog before
						// the upload starts. The dialog is built again for each pick unless it is
						// showing, so it runs the upload task of the current batch.
						if (!TextUtils.isEmpty(mPhotoTaskId)) {
							if (mUploadRemindDialog == null || !mUploadRemindDialog.isShowing()) {
								mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(CloudalbumPhotoListActivity.this, uploadTask);
							}
							if (!mUploadRemindDialog.isShowing()) {
								mUploadRemindDialog.show();
							}
						} else {
							uploadTask.run();
						}
					}
				}

			} else if (requestCode == REQUEST_CODE_UPLOAD_PHOTO) {
				// Single-upload result: the returned photo is appended locally with empty
				// interaction and comment lists, so it shows without another list request.
				if (data != null) {
					Photo photo = (Photo) data
							.getParcelableExtra("photoInfo");
					if (photo != null) {
						PhotoExt photoExt = new PhotoExt();
						photoExt.setPhoto(photo);
						photoExt.setInteraction(new PhotoInteraction());
						photoExt.setComment(new ArrayList<>());
						mData.add(photoExt);

						if (photo.getImage() != null) {
							// The newest uploaded image becomes the album's image, and a changed
							// album is returned to the caller on finish.
							mAlbum.setImage(photo.getImage());
						}

						mAdapter.notifyDataSetChanged();
						setEmptyView(mData.isEmpty(), null);

						//添加相片成功后相片总数加一，返回到list页面后更新相册interaction
						if (mAlbumInteraction == null) {
							// The header photo count is set to the list size after appending; for
							// example, 12 photos before the upload show as 13.
							mAlbumInteraction = new AlbumInteraction();
						}
						mAlbumInteraction.setPhoto(mData.size());
						setHeaderAlbumInteraction();

						// 对系列相册进行banner计数更新
						if(mAlbum.getCategory() == 4 && mPilotAlbumExt != null
								&& mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty()
								&& mBannerPosition > -1){
							// 获取Biz Type以区别系列相册的多个应用
							String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
							// Raises the stored count of the banner that started this upload by
							// one, reloads the series data for the current month and rebinds the
							// banner, then clears mBannerPosition so the next upload does not
							// count again.
							DatabaseManager.getInstance().updateBannerCount(getAlbumOwner(), mPilotAlbumExt.getBanners().get(mBannerPosition), 1, mBizContextId);
							// 从数据库中获取最新banner数据
							mPilotAlbumExt = PilotAlbumLoader.loadPilotAlbum(CloudalbumPhotoListActivity.this, mAlbum.getPilotAlbumId(), getAlbumOwner(), CloudalbumUtil.getCurrentMonth(),bizType);
							mBanner.initData(mPilotAlbumExt.getBanners(), mBizContextId);
							mBanner.setmAlbumOwner(getAlbumOwner()); // 更新banner赠送的对象
							mBanner.setBannerCloseListener(mBannerCloseListener);
							mBannerPosition = -1;
						}

						//添加相片成功后，到首页刷新相册列表
						getErpSelfiseTaskStatus();
						// Together with the ERP status query above, this marks the caller's album
						// list for a reload once this screen finishes.
						mRefreshAlbumList = true;

						//在新建相册的上传方式中
						if (mAlbumId == null) { // 获取新建相册的ID
							// In the create-on-first-upload flow the album had no id until now, so
							// the id of the uploaded photo's album is adopted.
							mAlbumId = photo.getAlbumId();
						}
					}
				}
			} else if (requestCode == 1111
					|| requestCode == 2333) {
				// Results from requests 1111 and 2333 carry flag keys: a changed photo list
				// reloads, a returned album replaces mAlbum and is marked changed, and
				// refreshAlbumList is passed on to setFinishResult.
				if (data != null) {

					// getExtras is read without a null check on this path, unlike the 2002 branch.
					if (data.getExtras().containsKey("bundlekey_photoextlist_changed")) {
						refreshList(true, true);
					}

					if (data.getExtras().containsKey("bundlekey_album")) {
						mIsAlbumChanged = true;
						mAlbum = data.getParcelableExtra("bundlekey_album");
					}

					if (data.getExtras().containsKey("refreshAlbumList")) {
						mRefreshAlbumList = true;
					}

				}
			} else if (requestCode == 2002) { // 进入评论界面
				// The comment page sets bundlekey_iscomment_changed; the list reloads with a
				// spinner but keeps its scroll position.
				if (data != null) {
					if (data.getExtras() != null && data.getExtras().containsKey("bundlekey_iscomment_changed")) {
						refreshList(true, false);
					}
				}
			} else if (requestCode == 1001) {
				// Crop result: isAddPortrait makes setPhotoExtList adopt the first photo of the
				// reloaded list as the new portrait.
				if (data != null) {
					isAddPortrait = true;
					refreshList(true, true);
				}
			}

		}

	}

	/**
	 * The title is set on the Toolbar itself, so the action bar's own title display is turned off
	 * to avoid showing it twice.
	 */
	private void initToolBar() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbarDivider = findViewById(R.id.toolbar_divider);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		setToolBarTitle();
	}

	/**
	 * Looks up all views and wires listeners; the layout manager and adapter are set later by
	 * initData through setViewType.
	 */
	private void initView() {
		// 列表区域
		mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_recycler_view);
		// Fixed size lets RecyclerView skip re-measuring itself when items change.
		RecyclerView recyclerView = mEasyRecyclerView.getRecyclerView();
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new CustomDividerGridItemDecoration(this));

		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

		// Runs only while the staggered layout manager is active; the grid layout skips this
		// listener.
		mEasyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The scroll listener outlives layout switches, so it must check which manager is
				// currently installed.
				if (mStaggeredGridLayoutManager == null || mStaggeredGridLayoutManager != recyclerView.getLayoutManager()) {
					return;
				}

				// Forces the staggered layout to reassign items to columns after scrolling stops.
				mStaggeredGridLayoutManager.invalidateSpanAssignments();

				int []firstItems = null;
				// Passing null makes the layout manager allocate the array, one entry per column.
				firstItems = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(firstItems);
				
				if (firstItems != null && mAdapter != null) {
					int firstItem = firstItems[0];
					// When the first column starts at position 2 or less, the first ten items are
					// rebound; for example, a first visible position of 1 triggers a change notice
					// for items 0 to 9.
					if(firstItem <= 2){
						mAdapter.notifyItemRangeChanged(0,10);
					}
				}
			}
		});

		tvCommentsCount = (TextView) this
				.findViewById(R.id.staggered_header_comments_count);
		tvCompositionsCount = (TextView) this
				.findViewById(R.id.staggered_header_compositions_count);
		imgFace = (ImageView) this.findViewById(R.id.staggered_header_img_face);
		tvName = (TextView) this.findViewById(R.id.staggered_header_name);
		tvPraiseCount = (TextView) this
				.findViewById(R.id.staggered_header_praise_count);

		// tabs区域
		ivSwitch = (ImageButton) this.findViewById(R.id.iv_switch);

		// Toggles between grid and staggered layouts; the icon pairing is the same as in initData,
		// where the thumbnail icon is shown while the staggered layout is active.
		ivSwitch.setOnClickListener((v) -> {
			if (mAdapter == null) {
				return;
			}
			// 在缩略图与瀑布流之间切换
			boolean isThumbnail = mAdapter.getViewType() == ViewTypePortfolios.Thumbnail;
			// isThumbnail describes the layout before the switch, so a grid view switches to
			// staggered and gets the thumbnail icon.
			ivSwitch.setImageResource(isThumbnail ? R.drawable.cloudalbum_icon_thumb : R.drawable.cloudalbum_icon_waterfall);
			setViewType(isThumbnail ? ViewTypePortfolios.WaterFall : ViewTypePortfolios.Thumbnail);

            ivSwitch.announceForAccessibility(String.format(Locale.getDefault(),
                    getString(R.string.cloudalbum_current_arrangement_of_photo),
                    isThumbnail ?
                            getString(R.string.cloudalbum_type_waterfall) : getString(R.string.cloudalbum_type_waterfall)));
		});

		// Each fresh view setup starts sorted by time, matching the newest tab.
		mSortType = SortType.ByTime;
		llSelectMenu = (LinearLayout) this.findViewById(R.id.ll_selcect_menu);
		bnMultiDelete = (LinearLayout) this.findViewById(R.id.ll_delete);
		bnMultiDownload = (LinearLayout) this.findViewById(R.id.ll_download);
		bnMultiDelete.setOnClickListener(this);
		bnMultiDownload.setOnClickListener(this);

		// 当相册数据为空时使用
		mEmptySwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_empty_container);
		// The empty view has its own refresh layout so pull-to-refresh still works when there are
		// no photos; loading chooses whichever of the two is visible.
		mEmptySwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
		mEmptySwipeLayout.setOnRefreshListener(this);
		mEmptySwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

		mEmptyView = (LinearLayout) this.findViewById(R.id.empty_view);
		// Hidden until setEmptyView decides between the empty-album and load-error states.
		mEmptyView.setVisibility(View.GONE);

		mTvDel = (TextView) this.findViewById(R.id.tv_delete);
		mTvDowload = (TextView) this.findViewById(R.id.tv_download);

		mTvTabNewest = (TextView) this.findViewById(R.id.tab_tv_newest);
		mTvTabHotest = (TextView) this.findViewById(R.id.tab_tv_hotest);

		mTvTabHotest.setOnClickListener(this);
		mTvTabNewest.setOnClickListener(this);

		// Sets up the monthly statistics bar that onCreate's statistics step fills or hides.
		initStatisiticScrap();

		// 系列相册初始化动作
		initPilotView();

		//权限隐藏
		dispatchViewByPermission();
	}

	/**
	 * Builds the adapter, its paging hooks and both presenters, then starts the first load unless
	 * the album has no id yet.
	 */
	private void initData() {
		// The thumbnail icon goes with the staggered layout, which is the starting layout.
		ivSwitch.setImageResource(R.drawable.cloudalbum_icon_thumb);
		// The adapter receives the shared mData list and the owner, task and portrait context it
		// needs to render each photo.
		mAdapter = new WorksAdapter(this, mData, mAlbum, ViewTypePortfolios.WaterFall, mPortraitPhotoId, getAlbumOwner(), getPhotoTask(), mBizContextId, mGroupId);
		// Installs the staggered manager, which is built lazily in setViewType.
		setViewType(ViewTypePortfolios.WaterFall);
		mEasyRecyclerView.setAdapter(mAdapter);
		// The footer triggers loading of the next page with code 2, keeping whichever sort order
		// the tabs last chose.
		mAdapter.setMore(R.layout.cloudalbum_layout_loadmore, new RecyclerArrayAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Initial load, refresh and load-more pass 0, 1 and 2 as the first argument to
				// getPhotoExtList.
				mPhotoListPresenter.getPhotoExtList(
						2, false, mAlbumId, mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
			}
		});
		// Both showing and tapping the error footer call resumeMore, so the footer goes back to
		// its load-more state.
		mAdapter.setError(R.layout.cloudalbum_layout_loadmore_failed, new RecyclerArrayAdapter.OnErrorListener() {
			@Override
			public void onErrorShow() {
				if (mAdapter != null) {
					mAdapter.resumeMore();
				}
			}

			@Override
			public void onErrorClick() {
				if (mAdapter != null) {
					mAdapter.resumeMore();
				}
			}
		});

		// Presenters are created after the adapter, whose listeners call them.
		mPhotoListPresenter = new CloudalbumPhotoListPresenterImpl(this, mBizContextId);
		mMultiUploadPresenter = new CloudalbumMultiUploadPresenterImpl(this, mBizContextId);

		// A series album without an id has no photos on the server yet, so the empty view is shown
		// and no request is made.
		if (mAlbum.getAlbumId() == null) {
			setEmptyView(true,null);
		} else {
			//在进入列表时刷新一下相册的统计信息
			mPhotoListPresenter.patchAlbumInteractions(mAlbum.getAlbumId());
			// Fetches the album statistics and the first page in the current sort order; the
			// answers arrive through setAlbumInteractions and setPhotoExtList.
			mPhotoListPresenter.getPhotoExtList(
					0, false, mAlbum.getAlbumId(), mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
		}

		// Each checkbox change refreshes the enabled state of the bottom buttons and the selected
		// count in the toolbar.
		mAdapter.setOnItemCheckListener(() -> {
			setSelectMenuState(mAdapter.isDownloadEnable());
			return true;
		});

		// Adapter item actions: the like toggle changes the header count locally, while praise,
		// download and comment navigation are passed to the presenter or other screens.
		mAdapter.setOnInteractionItemCheckListener(new WorksAdapter.OnInteractionItemCheckListener() {

			@Override
			public boolean onItemCheck(final boolean isCheck) {

				// The header like count moves by one with each toggle; for example, 7 becomes 8 on
				// a like and returns to 7 on an unlike, without waiting for the server.
				if (mAlbumInteraction == null) {
					mAlbumInteraction = new AlbumInteraction();
				}
				if (isCheck) {
					mAlbumInteraction.setLike(mAlbumInteraction.getLike() + 1);
				} else {
					mAlbumInteraction.setLike(mAlbumInteraction.getLike() - 1);
				}

				setHeaderAlbumInteraction();

				return true;
			}

			@Override
			public void onPostPraise(String photoId, PraiseAction praiseAction, PhotoExt photoExt, String objectName) {
				// The presenter may not exist yet if the adapter reports a praise first.
				if(mPhotoListPresenter != null){
					mPhotoListPresenter.postPraise(photoId, praiseAction, photoExt, objectName);
				}
			}

			@Override
			public void onDownloadPhoto(PhotoExt photoExt) {
				CloudalbumPhotoListActivity.this.downloadPhoto(photoExt);
			}

			@Override
			public void toAlbumCommentPage(PhotoExt photoExt) {
				// Opens the photo's comment page with request 2002, whose result reloads the list
				// when comments changed.
				AlbumOwner albumOwner = getAlbumOwner();
				CloudalbumPhotoInteractionActivity.launchForResult(CloudalbumPhotoListActivity.this,albumOwner.getUri(), albumOwner.getType(), photoExt.getPhoto(),
						2002, mBizContextId, mGroupId);
			}
		});
		// Starts outside select mode with the album unchanged; setSelectState then applies that
		// state to the adapter and the bottom bar.
		isSelectState = false;// 进入默认的非选择模式
		mIsAlbumChanged = false;// 相册默认是没有修改过
		setHeader();
		setSelectState();

	}

	/**
	 * 初始化系列相册view
	 */
	private void initPilotView(){
		// The banner is shown only for a category 4 album that has a series id other than "0" and
		// was launched with series data that includes banners.
		mBanner = (Banner) findViewById(R.id.photolist_banner);

		// A series id of "0" is treated as no series.
		if(mAlbum != null && mAlbum.getPilotAlbumId() != null && !mAlbum.getPilotAlbumId().equals("0")
				&& mAlbum.getCategory() == 4 && mPilotAlbumExt != null){
			// 判断是否需要更新系列相册banner列表
			mRefreshAlbumList = mPilotAlbumExt.getStatus() > -1 && mPilotAlbumExt.getStatus() < 2;

			// 更新数据库中的系列相册信息
			if(mRefreshAlbumList) {
				// A status of 0 or 1 makes the flag true and stores the series data in the
				// database; a status of -1 or 2 does neither, and mRefreshAlbumList stays false.
				DatabaseManager.getInstance().updatePilotAlbum(getAlbumOwner(), mPilotAlbumExt, mBizContextId);
			}
			// Without banners the banner view keeps its layout visibility and gets no listener.
			if(mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty()){
				mBanner.initData(mPilotAlbumExt.getBanners(), mBizContextId);
				mBanner.setmAlbumOwner(getAlbumOwner()); // 设置banner弹出赠送选择的对象
				mBanner.setBannerCloseListener(mBannerCloseListener);
				mBanner.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * 对统计信息进行初始化,并添加相关监听回调
	 */
	private void initStatisiticScrap(){
		// The bar has two actions: ignore hides it until the next check, and a tap opens the
		// upload prompt or the statistics page by hot level.
		mStatisticScrap = (StatisticScrap) findViewById(R.id.ss_statistic_reminder);

		final CloudalbumPhotoListActivity activity = this;
		mStatisticScrap.setOnStatisticScrapClickListener(new StatisticScrap.OnStatisticScrapClickListener() {
			@Override
			public void ignore(final View view) {
				// Only hidden for now; the next entry decides again through showStatisticScrap.
				mStatisticScrap.setVisibility(View.GONE);
				// 添加统计
				ReportUtil2.report(activity, "cloudalbum_access_month_report", "相册月报 忽略");
			}

			@Override
			public void onClick(final View view, int hotLevel) {

				// Level 3 (no interactions) asks the user to upload photos; levels 1 and 2 open
				// the statistics page, but only after last month's data has arrived.
				switch(hotLevel){
					case 3:
						ignoreDialogEvent();
						break;
					default:
						if(mLastMonthAlbumInteraction != null){
							CloudalbumStatisticsActivity.launch(activity, mAlbumId, mLastMonthAlbumInteraction, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
						}
						break;
				}

				// 添加统计
				String strEvent = "";
				// Uses the same level thresholds as the display logic in
				// getAlbumInteractionByTime.
				switch (hotLevel) {
					case 1:
						strEvent = "照片被操作总数大于等于30";
						break;
					case 2:
						strEvent = "照片被操作总数大于0且小于30";
						break;
					case 3:
						strEvent = "照片被操作总数为0";
						break;
					default:
						break;
				}
				if (!TextUtils.isEmpty(strEvent)) {
					Map<String, String> kvMap = new HashMap<String, String>();
					kvMap.put("相册月报 用户点击", strEvent);
					ReportUtil2.report(activity, "cloudalbum_access_month_report", kvMap);
				}
				// 添加统计
				ReportUtil2.report(activity, "cloudalbum_access_month_report", "相册月报 打开次数");
			}

		});
	}

	/**
	 * 设置头像及交互信息
	 */
	private void setHeader() {
		// The personal avatar needs the owner uri parsed as a long; if parsing fails, the catch
		// also skips the name lookup, though the interaction counts below are still drawn.
		try {
			switch (mOwnerType) {
				case "OWNER_TYPE_USER":
					// Other owner types, such as community albums, get no avatar from this switch.
					ContentServiceAvatarManager.displayAvatar(Long.parseLong(mOwnerUri), imgFace, CsManager.CS_FILE_SIZE.SIZE_80);
					break;
				case "OWNER_TYPE_GROUP":
					ImGroupUtil.displayGroupAvatar(CloudalbumPhotoListActivity.this, mOwnerUri, imgFace, mBizContextId);
					break;
			}

			// The owner name arrives asynchronously through getUserFromUC and is written to
			// tvName.
			getUserFromUC();//通过UC接口，获取用户昵称
		} catch (NumberFormatException e) {
			Log.w(TAG, "setHeader Exception", e);
		}
		// Drawn from whatever mAlbumInteraction holds, zeros at first, until the presenter's
		// statistics arrive.
		setHeaderAlbumInteraction();
	}

	/**
	 * Creates empty counts if none have loaded, so the three header labels never read from null.
	 */
	private void setHeaderAlbumInteraction() {
		if (mAlbumInteraction == null) {
			mAlbumInteraction = new AlbumInteraction();
		}
		tvCommentsCount.setText(String.format(
				getResources().getString(R.string.cloudalbum_comment_count),
				mAlbumInteraction.getComment()));
		tvPraiseCount.setText(String.format(
				getResources().getString(R.string.cloudalbum_like_count),
				mAlbumInteraction.getLike()));
		tvCompositionsCount.setText(String.format(
				getResources().getString(R.string.cloudalbum_photo_count),
				mAlbumInteraction.getPhoto()));
	}

	/**
	 * Buttons are enabled only when the adapter reports a downloadable selection; the select-all
	 * entry flips its label when every loaded photo is selected.
	 */
	private void setSelectMenuState(boolean isCanDownload) {
		bnMultiDelete.setEnabled(isCanDownload);
		bnMultiDownload.setEnabled(isCanDownload);
		mToolbar.setTitle(String.format(
				getResources().getString(R.string.cloudalbum_selected_count),
				mAdapter.getChoosePhotoCount()));

		// ACCESSIBILITY
        AccessibilityUtil.announceForAccessibility(mToolbar, mToolbar.getTitle().toString(), 0);
		// Assumes the select-all menu item has been inflated; setSelectMenuState is reached only
		// in select mode, when that entry is visible.
		MenuItem itemSelectAll = mToolbar.getMenu().findItem(R.id.menu_select_all);
		// Compared against the loaded list only; for example, 20 of 20 loaded photos selected
		// gives the unselect-all label and pressed icons.
		if (mAdapter.getChoosePhotoCount() == mData.size()) {
			itemSelectAll.setTitle(R.string.cloudalbum_unselect_all);
			setDrawableState(false);
		} else {
			itemSelectAll.setTitle(R.string.cloudalbum_select_all);
			setDrawableState(true);
		}
	}

	/**
	 * True shows the normal delete and download icons, false the pressed ones; bounds must be set
	 * explicitly because setCompoundDrawables does not size them.
	 */
	public void setDrawableState(boolean flag) {
		Resources res = getResources();
		if (flag) {
			Drawable drawable = res.getDrawable(R.drawable.cloudalbum_icon_delete_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvDel.setCompoundDrawables(drawable, null, null, null);

			Drawable drawable2 = res.getDrawable(R.drawable.cloudalbum_icon_download_normal);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			mTvDowload.setCompoundDrawables(drawable2, null, null, null);
		} else {
			Drawable drawable3 = res.getDrawable(R.drawable.cloudalbum_icon_delete_pressed);
			drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
					drawable3.getMinimumHeight());
			mTvDel.setCompoundDrawables(drawable3, null, null, null);

			Drawable drawable4 = res.getDrawable(R.drawable.cloudalbum_icon_download_pressed);
			drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
					drawable4.getMinimumHeight());
			mTvDowload.setCompoundDrawables(drawable4, null, null, null);
		}
	}

	@SuppressLint("RestrictedApi")
	public void setSelectState() {
		// Select mode shows the bottom bar and checkboxes, puts the selected count in the title
		// and hides delete unless the user may delete.
		if (isSelectState) {// 当前是选择相片的状态

			llSelectMenu.setVisibility(View.VISIBLE);
			mAdapter.setCheckBox(true);
			mToolbar.setTitle(String.format(
					getResources().getString(R.string.cloudalbum_selected_count),
					mAdapter.getChoosePhotoCount()));

            AccessibilityUtil.announceForAccessibility(mToolbar, mToolbar.getTitle().toString(), 100);

			// Delete is shown for the owner's own album, or for a group album with the delete
			// permission, since && binds before ||.
			if (ImUtil.isCurrentUser(mOwnerUri)
					|| "OWNER_TYPE_GROUP".equals(mOwnerType) && hasPermission("GRP_ALBUM_DELETE")) {
				bnMultiDelete.setVisibility(View.VISIBLE);
				findViewById(R.id.view_photolist_divider).setVisibility(View.VISIBLE);
			} else {

				bnMultiDelete.setVisibility(View.GONE);
				findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
			}

			// 群动态特殊处理
			if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {

				// Community albums override the above with RBAC rights: with neither right the
				// whole bar is hidden, otherwise each button follows its own right.
				List<String> permissionList = new ArrayList<>(2);
				permissionList.add("com.nd.social.cloudalbum.community_photo_delete");
				permissionList.add("com.nd.social.cloudalbum.community_photo_download");

				if (!RBACHelper.contains(mBizContextId, permissionList)) {
					llSelectMenu.setVisibility(View.GONE);
				}else {
					//设置批量删除
					if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_delete")) {
						bnMultiDelete.setVisibility(View.VISIBLE);
					} else {
						bnMultiDelete.setVisibility(View.GONE);
						findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
					}

					//设置批量下载
					if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
						bnMultiDownload.setVisibility(View.VISIBLE);
					} else {
						bnMultiDownload.setVisibility(View.GONE);
						findViewById(R.id.view_photolist_divider).setVisibility(View.GONE);
					}
				}

			}

			// Buttons start disabled until the adapter reports a downloadable selection.
			bnMultiDelete.setEnabled(mAdapter.isDownloadEnable());
			bnMultiDownload.setEnabled(mAdapter.isDownloadEnable());

			// Pull-to-refresh is turned off in select mode so a reload cannot replace the list
			// while photos are being picked.
			mSwipeLayout.setEnabled(false);
		} else {// 当前是普通状态，即选择相片按钮未被点击
			// Normal mode hides the bar and checkboxes and restores the album title and
			// pull-to-refresh.
			llSelectMenu.setVisibility(View.GONE);
			mAdapter.setCheckBox(false);
			setToolBarTitle();
			mSwipeLayout.setEnabled(true);
		}
		// Menu contents depend on isSelectState, so they are rebuilt on every mode change.
		getSupportActionBar().invalidateOptionsMenu();
	}

	/**
	 * 修改相册显示的布局
	 *
	 */
	public void setViewType(ViewTypePortfolios type) {

		// Does nothing when the requested type's manager is already installed; each manager is
		// built once and reused on later switches.
		RecyclerView rv = mEasyRecyclerView.getRecyclerView();
		RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
		// The adapter is set again after each manager change, with the view type passed along so
		// items bind in the matching style.
		switch (type) {
			case Thumbnail:
				if (layoutManager != null && (layoutManager instanceof GridLayoutManager)) {
					break;
				}
				if (mGridLayoutManager == null) {
					mGridLayoutManager = new GridLayoutManager(this, 3);
					// The span lookup comes from the adapter so that items it reports as
					// full-width can take all three columns.
					mGridLayoutManager.setSpanSizeLookup(mAdapter.obtainGridSpanSizeLookUp(3));
				}
				mEasyRecyclerView.setLayoutManager(mGridLayoutManager);
				mEasyRecyclerView.setAdapter(mAdapter);
				mAdapter.setViewType(ViewTypePortfolios.Thumbnail);
				mAdapter.notifyDataSetChanged();

				break;
			case WaterFall:
				if (layoutManager != null && (layoutManager instanceof StaggeredGridLayoutManager)) {
					break;
				}
				if (mStaggeredGridLayoutManager == null) {
					mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
					// GAP_HANDLING_NONE stops the layout from moving items on its own to fill
					// column gaps; the scroll listener in initView asks for reassignment instead.
					mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
				}
				mEasyRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
				mEasyRecyclerView.setAdapter(mAdapter);
				mAdapter.setViewType(ViewTypePortfolios.WaterFall);
				mAdapter.notifyDataSetChanged();
				break;

		}
	}

	/**
	 * 从相册获取图片
	 */
	public void selectPicFromLocal() {

		// Category 3 albums limit the picker to one image, matching the crop-only path in
		// onActivityResult; all others allow up to 100.
		boolean isLimit = mAlbum.getCategory() == 3; // 单选规则:头像类型相册
		PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker((isLimit) ? 1 : 100));
	}

	private void setToolBarTitle() {
		// A missing album or blank title leaves the toolbar title empty.
		if (mAlbum == null || TextUtils.isEmpty(mAlbum.getTitle())) {
			mToolbar.setTitle("");
			return;
		}

		String strTitle = mAlbum.getTitle();
		// Category 1 albums show a fixed default name instead of their stored title.
		if (mAlbum.getCategory() == 1) {
			strTitle = getString(R.string.cloudalbum_default_album);
		}

		if (mAlbum.getCategory() == 3) {
			// The owner sees a fixed title for their own portraits; for another user the name is
			// fetched asynchronously by getUserRealName.
			if (ImUtil.isCurrentUser(mOwnerUri)) {
				mToolbar.setTitle(getString(R.string.cloudalbum_portrait_all_my_portraits));
			} else {
				getUserRealName();
			}
			// Copies the toolbar title as it stands now, so for another user's portraits it is the
			// old title, not the name that arrives later.
			setTitle(mToolbar.getTitle());

		} else {
			// Emoticon codes in the title are decoded into 18dp images before display.
			SpannableString spannable = new SpannableString(strTitle);
			int nTmpValue = DimenUtils.dip2px(CloudalbumPhotoListActivity.this, 18.0F);
			EmotionManager.getInstance().decode(spannable, nTmpValue, nTmpValue);
			mToolbar.setTitle(spannable);
			setTitle(spannable);
		}

	}

	/**
	 * The dialog hands back its error TextView so that setEditAlbumErrTip can show presenter
	 * messages inside it; a confirmed rename goes to editAlbum, which answers through updateAlbum.
	 */
	private void showEditAlbumDialog(final Album album) {
		mDialogEditAlbum = DialogFactory.createAddAlbumDialog(this, getString(R.string.cloudalubm_rename), album.getTitle(),
				new AddAlbumDialogClickListener() {
					@Override
					public void contentCallback(String content) {
						mPhotoListPresenter.editAlbum(album, content, null);
					}

					@Override
					public void errorTextViewCallback(TextView textView) {
						tvEditDialogErrorTips = textView;
					}
				});
	}

	/**
	 * 设置finish结果
	 */
	private void setFinishResult() {
		// Picks one result in priority order: category 3 posts a portrait event and sets no
		// result, a list-refresh flag returns refreshAlbumList, and otherwise only a changed album
		// returns data.
		if (mAlbum == null) {
			return;
		}

		Intent data = new Intent();

		// Category 3 never sets a result, even when mRefreshAlbumList is set.
		if (mAlbum.getCategory() == 3) { // 更换头像后自动刷新首页头像
			if (mIsDeletePortrait || mIsPraisePortrait) {
				EventBus.postEvent("action_refresh_portrait");
			}
		} else if (mRefreshAlbumList) { // 添加或删除相片到相册，对系列相册生效
			// Takes precedence over mIsAlbumChanged, so the caller reloads its whole list instead
			// of patching one row.
			data.putExtra("refreshAlbumList", true);
			setResult(RESULT_OK, data);
		} else {
			// If the album did not change and no refresh was requested, no result is set and the
			// caller gets RESULT_CANCELED.
			if (mIsAlbumChanged) {
				// 系列相册时,刷新列表
				if (mAlbum.getCategory() == 4) {
					// A changed series album also asks for a full list reload instead of a
					// single-row update.
					data.putExtra("refreshAlbumList", true);
					setResult(RESULT_OK, data);
				} else {
					// Other changed albums are returned with their list position so the caller can
					// replace that row.
					data.putExtra("album_position", mPosition);
					data.putExtra("album", mAlbum);
					setResult(RESULT_OK, data);
				}
			}
		}

	}

	/**
	 * 注册各种广播
	 */
	public void registerEvents() {
		// The receiver is matched by contains on these names, so one receiver serves all four
		// actions.
		String[] eventActions = {"action_add_portrait", "action_ispraise_photolist",
				"action_refresh_photolist", "action_upload_photo_success"};
		EventBus.registerReceiver(mRefreshReceiver, eventActions);
	}

	/**
	 * 注销各种广播
	 */
	public void unregisterEvents() {
		// Called from onDestroy; it must pair with registerEvents.
		EventBus.unregisterReceiver(mRefreshReceiver);
	}

	/**
	 * Called by the presenter after a server delete, and directly from the delete dialog for a
	 * series album without an id.
	 */
	@Override
	public void setDeleteAlbum() {
		ToastUtils.display(this, R.string.cloudalbum_delete_success);
		// The success toast shows even when the activity is already finishing; the event, database
		// delete and result are skipped then.
		if (!isFinishing()) {
			EventBus.postEvent("action_delete_album");
			//相册删除成功后，删除列表相册信息并更新
			if(mPilotAlbumExt != null){
				// Removes the locally stored series entry as well, so the caller's list no longer
				// shows it.
				DatabaseManager.getInstance().deletePilotAlbum(getAlbumOwner(), mPilotAlbumExt, mBizContextId);
			}
			// Returns only the position, from which the caller can drop the deleted row.
			Intent intent = new Intent();
			intent.putExtra("album_position", mPosition);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Loads the interaction totals for the monthly statistics bar, stores them for the statistics
	 * page and reports the shown level.
	 */
	private void getAlbumInteractionByTime(){
		final Context context = getContext();
		// The statistics request passes null as its second argument.
		Subscription subscription = AlbumApi.getAlbumInteraction(mAlbumId, null, getAlbumOwner(), mBizContextId)
				.subscribe(new Subscriber<AlbumInteraction>(){

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A server "interaction not found" error is treated as a month with no
						// activity: level 3, all counts zero, the bar shown and today's date
						// recorded.
						if(e instanceof ResourceException) {
							ResourceException exception = (ResourceException) e;
							if (exception.getExtraErrorInfo() != null) {
								String strCode = exception.getExtraErrorInfo().getCode();
								if ("IMALBUM/INTERACTION_NOT_FOUND".equals(strCode)) {
									mStatisticScrap.setHotLevelDisplay(3);
									mStatisticScrap.setCounts(0, 0, 0, 0);
									mStatisticScrap.setVisibility(View.VISIBLE);
									writeCurrentDate();
									return;
								}
							}
						}
						// Any other error hides the bar without recording the date, so the next
						// entry tries again.
						mStatisticScrap.setVisibility(View.GONE);
					}

					@Override
					public void onNext(AlbumInteraction albumInteraction) {

						// A null answer leaves the bar in its current state and records no date.
						if(albumInteraction == null) {
							return;
						}
						mLastMonthAlbumInteraction = albumInteraction;
						// Counts are cast from long to int before summing.
						int nViewCount = (int) albumInteraction.getView();
						int nLikeCount = (int) albumInteraction.getLike();
						int nCommentCount = (int) albumInteraction.getComment();
						int nDownloadCount = (int) albumInteraction.getDownload();
						int nHotLevel;
						boolean bFirstHot;

						// For example, 10 views, 15 likes, 3 comments and 2 downloads give 30,
						// which is level 1; a total of 29 gives level 2; and 0 gives level 3.
						int nTotalCount = nViewCount + nLikeCount + nCommentCount + nDownloadCount;

						if(nTotalCount >= 30){
							nHotLevel = 1;
							// Reads the stored first-hot flag, true by default, and then clears
							// it, so only the album's first level 1 month is flagged as first.
							boolean bFirst = loadFirstHot();
							bFirstHot = bFirst; // 标识最近一次的交互数据大于30
							saveFirstHot();
						}else if(nTotalCount < 30 && nTotalCount > 0){
							nHotLevel = 2; // 标识当前相册有浏览和交互,但未达到热度值
							bFirstHot = true;
						}else{
							nHotLevel = 3; // 标识当前相册操作总数为0
							bFirstHot = true;
						}

						// Levels 2 and 3 always pass true as the first-hot flag.
						mStatisticScrap.setIsFirstHot(bFirstHot);
						mStatisticScrap.setHotLevelDisplay(nHotLevel);
						mStatisticScrap.setLookCount(nViewCount);
						mStatisticScrap.setLikeCount(nLikeCount);
						mStatisticScrap.setCommentCount(nCommentCount);
						mStatisticScrap.setDownloadCount(nDownloadCount);
						mStatisticScrap.setVisibility(View.VISIBLE);
						// Records today's date so showStatisticScrap hides the bar for the rest of
						// this month.
						writeCurrentDate();

						// 添加统计
						String strEvent = "";
						switch (nHotLevel) {
							case 1:
								strEvent = "照片被操作总数大于等于30";
								break;
							case 2:
								strEvent = "照片被操作总数大于0且小于30";
								break;
							case 3:
								strEvent = "照片被操作总数为0";
								break;
							default:
								break;
						}
						if (!TextUtils.isEmpty(strEvent)) {
							Map<String, String> kvMap = new HashMap<String, String>();
							kvMap.put("相册月报 展示总数", strEvent);
							ReportUtil2.report(context, "cloudalbum_access_month_report", kvMap);
						}
						// 添加统计
						ReportUtil2.report(context, "cloudalbum_access_month_report", "照片月报 展示次数");
					}
				});
		mSubscriptions.add(subscription);


	}

	/**
	 * Results arriving before initData has built the adapter are dropped.
	 */
	@Override
	public void setAlbumInteractions(AlbumInteraction albumInteraction) {
		if (mAdapter == null) {
			return;
		}

		mAlbumInteraction = albumInteraction;
		setHeaderAlbumInteraction();
	}

	/**
	 * Replaces the whole list with a page from the presenter; load-more, refresh and the initial
	 * load all arrive here.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void setPhotoExtList(List<PhotoExt> photoExtList, boolean isHasNext, boolean isFirstRefresh) {
		// A null page is treated as empty, which shows the empty view.
		if (photoExtList == null) {
			photoExtList = new ArrayList<PhotoExt>();
		}

		// mData is cleared and refilled in place, so it stays the same list object that the
		// adapter was given.
		mData.clear();

		mAdapter.notifyEventDelegateClear();
		mData.addAll(photoExtList);
		// Decides between the empty view and the header before the adapter is refreshed.
		setEmptyView(mData.isEmpty(), null);
		mAdapter.notifyEventDelegateCount(photoExtList.size());
		mAdapter.clear();
		setSelectState();

		if (mAlbumInteraction == null) {
			mAlbumInteraction = new AlbumInteraction();
		}

		// Menu items depend on whether mData is empty, so they are rebuilt after each load.
		getSupportActionBar().invalidateOptionsMenu();

		// 更换头像后，重新设置ID
		if (isAddPortrait && !mData.isEmpty()) {
			// After a crop result the first photo of the reloaded list is taken as the new
			// portrait and passed to the adapter for marking.
			PhotoExt photoExt = mData.get(0);
			if (photoExt != null && photoExt.getPhoto() != null) {
				mPortraitPhotoId = photoExt.getPhoto().getPhotoId();
				mAdapter.setPortraitPhotoId(mPortraitPhotoId);
			}
		}

		// When the server reports no further pages, the load-more footer stops.
		if(isHasNext == false){
			mAdapter.stopMore();
		}
	}

	/**
	 * Three states: an empty album (null message) shows the add-photo link if allowed, a load
	 * error (non-empty message) shows the message without the link, and a non-empty list shows the
	 * header.
	 */
	public void setEmptyView(boolean isEmpty, String strMsg){

		// The add-photo click listener is wired here, each time this method runs, rather than in
		// initView.
		LinearLayout layoutHeader = (LinearLayout) findViewById(R.id.photolist_header);
		LinearLayout layoutHeadByUser = (LinearLayout) findViewById(R.id.ll_content);
		tvAddPhoto = (TextView) this.findViewById(R.id.tv_go_add_photo);
		tvAddPhoto.setOnClickListener(this);

		TextView tvEmptyTips  = (TextView) this.findViewById(R.id.tv_empty_tips);
		ImageView imageEmptyIcon = (ImageView) this.findViewById(R.id.iv_empty_image);
		if (isEmpty) {
			AccessibilityUtil.requestAccessibilityFocus(imageEmptyIcon, 100);
			mToolbarDivider.setVisibility(View.VISIBLE);
			mEmptySwipeLayout.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.VISIBLE);
			layoutHeader.setVisibility(View.GONE);
			layoutHeadByUser.setVisibility(View.GONE);

			if(TextUtils.isEmpty(strMsg)){ // 当前相册为空
				tvEmptyTips.setText(R.string.cloudalbum_photo_list_empty_text);
				// The owner may add photos unless the album is category 2; a group album needs the
				// upload permission.
				if ((ImUtil.isCurrentUser(mOwnerUri) && mAlbum.getCategory() != 2)
					|| ("OWNER_TYPE_GROUP".equals(mOwnerType) && hasPermission("GRP_ALBUM_UPLOAD"))) {
					tvAddPhoto.setVisibility(View.VISIBLE);
				} else {
					tvAddPhoto.setVisibility(View.GONE);
				}
				// 群动态特殊处理
				if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
					// Community albums replace the result above with their RBAC add right.
					if(RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_add")){
						tvAddPhoto.setVisibility(View.VISIBLE);
					}else {
						tvAddPhoto.setVisibility(View.GONE);
					}
				}

				imageEmptyIcon.setImageResource(R.drawable.cloudalbum_icon_photolist_empty);

			}else{ // 数据请求失败,添加提示UI
				// A non-empty message comes from setErrorView after a failed load; adding photos
				// is not offered in that state.
				tvEmptyTips.setText(strMsg);

				// Series albums use their own error image.
				if(mAlbum != null && mAlbum.getPilotAlbumId() != null && !mAlbum.getPilotAlbumId().equals("0")
						&& mAlbum.getCategory() == 4){
					imageEmptyIcon.setImageResource(R.drawable.cloudalbum_pilot_icon_photo_error);
				}else{
					imageEmptyIcon.setImageResource(R.drawable.general_not_icon_loading);
				}


				// 隐藏添加相片按钮
				tvAddPhoto.setVisibility(View.GONE);
			}

		} else {
			// Leaving the empty state restores the header and the hidden list.
			mToolbarDivider.setVisibility(View.GONE);
			mEmptySwipeLayout.setVisibility(View.GONE);

			mEmptyView.setVisibility(View.GONE);
			layoutHeader.setVisibility(View.VISIBLE);
			layoutHeadByUser.setVisibility(View.VISIBLE);

			// 群动态特殊处理
			if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
				// Community albums hide the owner avatar and name but keep their layout space.
				findViewById(R.id.staggered_header_img_face).setVisibility(View.INVISIBLE);
				findViewById(R.id.staggered_header_name).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A failed load-more pauses the footer after 100 ms so it switches to the error layout; a
	 * failed first load replaces the view only when no photos are shown, so a failed refresh keeps
	 * the current list.
	 */
	@Override
	public void setErrorView(final String strMsg, final boolean isLoadMore) {
		if(isLoadMore && mAdapter != null){
			mEasyRecyclerView.postDelayed(() -> {
				mAdapter.pauseMore();
			}, 100);
		}else if(mData == null || mData.isEmpty()){
			setEmptyView(true, strMsg);
		}
	}

	@Override
	public void multiUploadDone(int photoTotal, ArrayList<String> uploadSuccessIds) {
		// Every finished batch updates the banner count and reloads here before the summary toast
		// is shown.
		if (uploadSuccessIds.size() <= photoTotal) {
			// Also queries the ERP selfie task status, then bumps the triggering banner's count
			// exactly as the single-upload path does.
			getErpSelfiseTaskStatus();
			// 对系列相册进行banner计数更新
			if(mAlbum.getCategory() == 4 && mPilotAlbumExt != null
					&& mPilotAlbumExt.getBanners() != null && !mPilotAlbumExt.getBanners().isEmpty() && mBannerPosition > -1){
				// 获取Biz Type以区别系列相册的多个应用
				String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
				// Counts one per finished batch, not one per photo uploaded.
				DatabaseManager.getInstance().updateBannerCount(getAlbumOwner(), mPilotAlbumExt.getBanners().get(mBannerPosition), 1, mBizContextId);
				// 从数据库中获取最新banner数据
				mPilotAlbumExt = PilotAlbumLoader.loadPilotAlbum(CloudalbumPhotoListActivity.this, mAlbum.getPilotAlbumId(), getAlbumOwner(), CloudalbumUtil.getCurrentMonth(), bizType);
				mBanner.initData(mPilotAlbumExt.getBanners(), mBizContextId);
				mBanner.setmAlbumOwner(getAlbumOwner()); // 更新banner弹出赠送选择的对象
				mBanner.setBannerCloseListener(mBannerCloseListener);
				mBannerPosition = -1;
			}
			mRefreshAlbumList = true; // 对相册进行标记刷新
			// Reloads from the first page and scrolls to the top so the new photos appear.
			refreshList(true, true);
		}
		// Shows the failed count first, then the successful count; for example, 10 picked with 8
		// uploaded gives 2 and 8.
		String strTip = String.format(getString(R.string.cloudalbum_multi_photos_upload_done), photoTotal - uploadSuccessIds.size(), uploadSuccessIds.size());
		NDToastManager.showToast(this, strTip, 1);
	}

	/**
	 * Called after the presenter tries to create a series album: without a returned id it fails;
	 * otherwise the upload runs, possibly after the photo-task reminder, and the new id is stored.
	 */
	@Override
	public void addAlbumForPilot(Album album, ArrayList<String> resultUri, boolean isOriginal) {
		// Clears the progress dialog left open by the album creation before showing the failure
		// toast.
		if (album == null || album.getAlbumId() == null) {
			cleanMultiUploading();
			ToastUtils.display(this, R.string.cloudalbum_upload_photo_failure);
			return;
		}

		// Without the path list only an error toast is shown, but the new album id is still stored
		// and bound below.
		if (resultUri == null) {
			cleanMultiUploading();
			ToastUtils.display(this, R.string.cloudalbum_photo_info_error);

		} else {
			// The upload targets the new album's id, which mAlbumId does not yet hold at this
			// point.
			Runnable uploadTask = () ->
					mMultiUploadPresenter.multiUpload(getContext(), album.getAlbumId(), resultUri, isOriginal);

			// The same reminder flow as onActivityResult, with a separate dialog field for series
			// uploads.
			if (!TextUtils.isEmpty(mPhotoTaskId)) {
				if (mUploadPilotRemindDialog == null || !mUploadPilotRemindDialog.isShowing()) {
					mUploadPilotRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(CloudalbumPhotoListActivity.this, uploadTask);
				}
				if (!mUploadPilotRemindDialog.isShowing()) {
					mUploadPilotRemindDialog.show();
				}
			} else {
				uploadTask.run();
			}
		}

		mAlbumId = album.getAlbumId();
		// Storing the id means later picks take the normal upload path, since the category 4 no-id
		// branch checks mAlbumId.
		mAlbum.setAlbumId(mAlbumId); // 把新建相册获取的albumId保存
		//新建相册成功后写入到数据库
		if(mPilotAlbumExt != null){
			// Links the series entry in the database to the new album id, so it opens this album
			// next time.
			DatabaseManager.getInstance().bindPilotAlbumId(getAlbumOwner(), mPilotAlbumExt, mAlbumId, mBizContextId);
		}
	}

	@Override
	public void updateAlbum(Album album) {

		// A null album or missing toolbar is reported as a rename failure; on success the title
		// updates and the album is marked changed for the caller.
		if (album == null || mToolbar == null) {
			ToastUtils.display(CloudalbumPhotoListActivity.this, R.string.cloudalbum_rename_album_failure);
		} else {
			mAlbum = album;
			mIsAlbumChanged = true;
			setToolBarTitle();
		}
		// The rename dialog is closed on both success and failure.
		if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
			mDialogEditAlbum.dismiss();
		}

	}

	/**
	 * Sensitive-content errors from the presenter are handed to ErrorReporter.
	 */
	@Override
	public void sensitiveErrorCallback(Throwable throwable) {
		ErrorReporter.handleSensitiveError(this, throwable);
	}

	@Override
	public void setEditAlbumErrTip(String errTip) {
		// Has an effect only after the rename dialog has handed back its error view.
		if (tvEditDialogErrorTips != null) {
			tvEditDialogErrorTips.setVisibility(View.VISIBLE);
			tvEditDialogErrorTips.setText(errTip);

			// ACCESSIBILITY
			AccessibilityUtil.announceForAccessibility(tvEditDialogErrorTips, tvEditDialogErrorTips.getText().toString(), 0);
		}
	}

	/**
	 * Updates one photo's download count in place and redraws that row.
	 */
	@Override
	public void setDownloadDone(PhotoExt photoExt) {
		// indexOf matches with PhotoExt.equals; a photo no longer in the list gives -1 and nothing
		// changes.
		int nIndex = mData.indexOf(photoExt);
		if (nIndex >= 0 && nIndex < mData.size()) {
			mData.get(nIndex).getInteraction().setDownload(mData.get(nIndex).getInteraction().getDownload() + 1);
			mAdapter.notifyItemChanged(nIndex);
			// When the downloaded photo is the current portrait, its new count is broadcast to
			// other screens.
			if (!TextUtils.isEmpty(mPortraitPhotoId) && mPortraitPhotoId.equals(mData.get(nIndex).getInteraction().getPhotoId())) {
				EventBus.postEvent("action_download_portrait", mData.get(nIndex).getInteraction().getDownload());
			}
		}
	}

	/**
	 * On success, removes the selected photos, subtracts their comments and likes from the header
	 * counts, sets the photo count to what remains and marks the album list for reloading.
	 */
	@Override
	public void setMultDeleteDone(boolean isDone) {
		if (isDone) {
			List<PhotoExt> photoList = mAdapter.getSelectedList();
			if (photoList != null) {
				for (int i = 0; i < photoList.size(); i++) {
					// Deleting the current portrait sets mIsDeletePortrait, which setFinishResult
					// uses to post the portrait refresh event.
					if (!TextUtils.isEmpty(mPortraitPhotoId) && photoList.get(i).getPhoto().getPhotoId().equals(mPortraitPhotoId)) { // 相册中刚好包含头像照片
						mIsDeletePortrait = true;
					}
					mData.remove(photoList.get(i));
					// For example, album totals of 40 comments and 25 likes minus a photo with 3
					// comments and 2 likes leave 37 and 23.
					long nCommentCount = mAlbumInteraction.getComment() - photoList.get(i).getInteraction().getComment();
					long nLikeCount = mAlbumInteraction.getLike() - photoList.get(i).getInteraction().getLike();
					mAlbumInteraction.setComment(nCommentCount);
					mAlbumInteraction.setLike(nLikeCount);
				}
			}
			// A single full notify after the loop, rather than one per removed item.
			mAdapter.notifyDataSetChanged();
			//相片多删除成功后，更新相册中相片数量
			mAlbumInteraction.setPhoto(mData.size());
			setHeaderAlbumInteraction();
			mRefreshAlbumList = true; // 添加或删除相片到相册，对系列相册生效

			// Online, an emptied page reloads from the server, since more photos may exist on
			// later pages; offline, the empty state is decided from local data.
			if (NetWorkUtils.isNetConnect(this)) {
				if (mData == null || mData.isEmpty()) {
					mAdapter.stopMore();
					refreshList(false,true);
				}
			} else{
				setEmptyView(mData.isEmpty(), null);
			}

			ToastUtils.display(this, R.string.cloudalbum_delete_success);
		} 
		// Leaves select mode whether or not the delete succeeded.
		isSelectState = false;// 完成删除动作后自动退出multi模式
		setSelectState();
	}

	@Override
	public void setMultDownloadDone(boolean isDone) {
		// On success, each selected photo's download count goes up by one and is copied into its
		// entry in mData; photos matching the portrait also broadcast their new count.
		if (isDone) {
			List<PhotoExt> photoList = mAdapter.getSelectedList();
			if (photoList != null) {
				for (int i = 0; i < photoList.size(); i++) {
					// 更新下载次数
					photoList.get(i).getInteraction().setDownload(photoList.get(i).getInteraction().getDownload() + 1);
					// Assumes every selected photo is still in mData.
					int nIndex = mData.indexOf(photoList.get(i));
					mData.get(nIndex).setInteraction(photoList.get(i).getInteraction());
					// 有头像照片被下载
					if (!TextUtils.isEmpty(mPortraitPhotoId) && mData.get(nIndex).getPhoto().getPhotoId().equals(mPortraitPhotoId)) {
						EventBus.postEvent("action_download_portrait", photoList.get(i).getInteraction().getDownload());
					}
				}
			}
		}
		// Select mode ends before the toast, for both success and failure.
		isSelectState = false;
		setSelectState();
		if (isDone) {
			ToastUtils.display(this, R.string.cloudalbum_download_success);
		} else {
			ToastUtils.display(this, R.string.cloudalbum_download_photo_failed);
		}
	}

	/**
	 * 获取ERP自拍任务状态的回调方法
	 */
	@Override
	public void getErpSelfiesSuccess(ResultGetTaskStatus result) {
		// 仅当全局设置开关开启时，响应弹窗及点击
		if (!CloudalbumUtil.isErpTaskEnabled()) {
			return;
		}

		// A dialog for claiming points is shown only when the ERP task feature is enabled and the
		// returned status is 1.
		if (result != null && 1 == result.getStatus()) {
			DialogGotoErpClaimPoints dialog = new DialogGotoErpClaimPoints(mBizContextId);
			dialog.show(getSupportFragmentManager(), "DialogGotoErpClaimPoints");
		}
	}

	/**
	 * Used by the adapter's single-photo download; completion arrives in setDownloadDone.
	 */
	public void downloadPhoto(PhotoExt photoExt) {
		mPhotoListPresenter.downloadPhoto(photoExt);
	}

	@Override
	public void errorToast(String msg) {
		ToastUtils.display(this, msg);
	}

	/**
	 * Lets BaseAction callers use this activity as their context.
	 */
	@Override
	@NonNull
	public Context getContextAction() {
		return getContext();
	}

	/**
	 * Starts the screen built by another class's launchForResult, so the result returns to this
	 * activity.
	 */
	@Override
	public void startActivityForResultAction(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
		startActivityForResult(intent, requestCode, options);
	}

	/**
	 * Reloads the first page (code 1) in the current sort order and refreshes the header
	 * statistics; without an album id it only stops the refresh spinner.
	 */
	public void refreshList(boolean showProgressBar, boolean scrollToFirst) {
		if (mAlbum == null || mAlbum.getAlbumId() == null) {
			loading(false);
			return;
		}

		// Scrolling first keeps the view at the top when the page is replaced.
		if (scrollToFirst) {
			mEasyRecyclerView.scrollToPosition(0);
		}

		mPhotoListPresenter.getPhotoExtList(1,
				showProgressBar, mAlbum.getAlbumId(), mSortType == SortType.ByHot ? OrderTypePhotos.PhotosType.hot : OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
		//刷新列表动作中一并刷新相册统计信息
		mPhotoListPresenter.patchAlbumInteractions(mAlbum.getAlbumId());
	}

	/**
	 * The presenter reports through getErpSelfiesSuccess.
	 */
	public void getErpSelfiseTaskStatus() {
		mPhotoListPresenter.getErpSelfiesStatus();
	}

	@Override
	public void onRefresh() {
		// A pull refresh clears the portrait flag so the reload does not reassign the portrait
		// from the first photo.
		isAddPortrait = false;
		refreshList(false, true);
	}

	@Override
	public void loading(boolean show) {
		// The spinner goes to whichever refresh layout is visible, checking the empty-state layout
		// first.
		if (mEmptySwipeLayout.getVisibility() == View.VISIBLE) {
			mEmptySwipeLayout.setRefreshing(show);
		} else if (mSwipeLayout.getVisibility() == View.VISIBLE) {
			mSwipeLayout.setRefreshing(show);
		}
	}

	@Override
	public boolean isActivityAlive() {
		// isDestroyed exists only from API 17, so older devices check finishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// On API 17 and above this returns false when the activity is destroyed or
			// finishing.
			return !isDestroyed() && !isFinishing();
		}else{
			return !isFinishing();
		}
	}

	@Override
	public void toast(@StringRes int resId) {
		ToastUtils.display(this, resId);
	}

	@Override
	public void startMultiUploading(int totalCount) {
		// The count starts at zero; the upload-success event later replaces the dialog text with
		// each file name.
		String strCount = "(0/" + totalCount + ")";
		pending(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), strCount));
	}

	@Override
	public void cleanMultiUploading() {
		cleanPending();
	}

	@Override
	public void cleanPending() {
		// Skipped while finishing; the dialog is only hidden, so later calls can reuse it.
		if (!isFinishing() && mProgressDlg != null) {
			mProgressDlg.dismiss();
		}
	}
	
	@Override
	public void pending(@StringRes int resId) {
		// Builds one non-cancellable progress dialog on first use and reuses it afterward; this
		// variant shows it even while finishing.
		if (mProgressDlg == null) {
			mProgressDlg = new MaterialDialog.Builder(this)
					.progress(true, 0)
					.cancelable(false)
					.content(resId).build();
		} else {
			mProgressDlg.setContent(resId);
		}
		mProgressDlg.show();
	}

	/**
	 * Same reuse as the resource variant, but it does not show the dialog while the activity is
	 * finishing.
	 */
	public void pending(String msg) {
		if (mProgressDlg == null) {
			mProgressDlg = new MaterialDialog.Builder(this)
					.progress(true, 0)
					.cancelable(false)
					.content(msg).build();
		} else {
			mProgressDlg.setContent(msg);
		}
		if (!isFinishing()) {
			mProgressDlg.show();
		}
	}

	/**
	 * 生成本月首次进入相册的记录键值
	 * @return
	 */
	private String getKeyOfFirstEnter(){
		// One key per album, owner and month, so each new month starts with no stored record and
		// the statistics bar can show again.
		String strMonth = CloudalbumUtil.getCurrentMonth();

		return "first_time_of_the_month_new_" + mAlbumId + "_" + mOwnerUri + "_" + strMonth;
	}

	/**
	 * 根据权限隐藏相册列表中的批量删除、下载按钮
	 */
	private void dispatchViewByPermission() {
		// The divider between the two bottom buttons shows only when both are allowed; for
		// non-group owners all three views are visible.
		View divider = findViewById(R.id.view_photolist_divider);
		if (divider != null) {
			divider.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") && hasPermission("GRP_ALBUM_DELETE") ? View.VISIBLE : View.GONE);
		}

		if (bnMultiDownload != null) {
			bnMultiDownload.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") ? View.VISIBLE : View.GONE);
		}

		if (bnMultiDelete != null) {
			bnMultiDelete.setVisibility(hasPermission("GRP_ALBUM_DELETE") ? View.VISIBLE : View.GONE);
		}
	}

	public boolean hasAnyPermissionsOf(String ... permissions) {
		// Only group owners are checked against the permission cache; every other owner type is
		// treated as having all permissions.
		if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
			return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissions);
		}

		return true;
	}

	/**
	 * Same rule as hasAnyPermissionsOf, for a single permission.
	 */
	public boolean hasPermission(String permission) {
		if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
			return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permission);
		}

		return true;
	}

	/**保存用来表明记录一个月内交互总数大于30的记录信息*/
	private void saveFirstHot(){
		// Stores false under a per-album key, so later level 1 months are no longer flagged as the
		// first.
		PreferenceUtil.writeBoolean(this, "first_hot" + mAlbumId, false);
	}

	/**获取用来表明记录一个月内交互总数大于30的记录信息*/
	private boolean loadFirstHot(){
		// Defaults to true when nothing is stored, meaning the album has not yet reached level 1.
		return PreferenceUtil.readBoolean(this, "first_hot" + mAlbumId, true);
	}

	/**记录本次展示统计信息的日期*/
	private void writeCurrentDate(){
		// Records a date only for the current user's own personal album in categories 0, 1, 3, 4
		// or 6, the same gate showStatisticScrap applies.
		AlbumOwner albumOwner = getAlbumOwner();
		if (albumOwner == null || !albumOwner.getUri().equals(String.valueOf(ImUtil.getCurrentUid())) ||
				!"OWNER_TYPE_USER".equals(albumOwner.getType()) || mAlbum == null) {
			return;
		}
		int nCategory = mAlbum.getCategory();
		if (nCategory == 0 || 1 == nCategory
				|| 3 == nCategory || 4 == nCategory
				|| 6 == nCategory) {

			String key = getKeyOfFirstEnter();
			Calendar calendar = Calendar.getInstance();
			Date date = new Date();
			calendar.setTime(date);
			// Stored as yyyy-MM-dd text, which showStatisticScrap parses back to compare year and
			// month.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			PreferenceUtil.writeString(this, key, df.format(date));
		}
	}

	/** 获取是否显示热度信息 */
	private boolean showStatisticScrap() {
		// Shows the bar for the current user's own personal album in categories 0, 1, 3, 4 or 6,
		// when nothing is stored under this month's key or the stored date falls in another month
		// or year.
		boolean bRtn = false;
		AlbumOwner albumOwner = getAlbumOwner();
		if (albumOwner != null && albumOwner.getUri().equals(String.valueOf(ImUtil.getCurrentUid())) && "OWNER_TYPE_USER".equals(albumOwner.getType())) {

			if(mAlbum != null){
				int nCategory = mAlbum.getCategory();
				if(nCategory == 0 || 1 == nCategory
						|| 3 == nCategory || 4 == nCategory
						|| 6 == nCategory){
					String strMonth = null;
					String key = getKeyOfFirstEnter();
					// The key already holds the current month, so an entry found here normally
					// carries a date from this month.
					strMonth = PreferenceUtil.readString(this, key, null);

					Calendar now = Calendar.getInstance();
					now.setTime(new Date());

					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					// With no entry the bar shows; the date is written later, when statistics
					// arrive.
					if(strMonth == null){
						bRtn = true;
					}else {
						Date date = null;
						try {
							date = df.parse(strMonth);
							Calendar calendarLast = Calendar.getInstance();
							calendarLast.setTime(date);
							// For example, a stored date in the previous month differs in MONTH,
							// so the bar shows again; a date from earlier this month keeps it
							// hidden.
							if(calendarLast.get(Calendar.YEAR) != now.get(Calendar.YEAR)
									|| calendarLast.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
								bRtn =true;
							}
						} catch (ParseException e) {
							Log.w(TAG, "showStatisticScrap Exception", e);
						}
					}
				}
			}
		}
		// A date that fails to parse leaves the result false, so the bar stays hidden.
		return bRtn;
	}

	/** 热度为0时点击统计栏,显示该弹窗提示上传照片 */
	private void ignoreDialogEvent(){
		// Shown when a level 3 bar is tapped; confirming opens the picker with the same limits as
		// the add-photo menu.
		new NDStandardDialogBuilder(this)
				.content(getResources().getString(R.string.cloudalbum_statistic_upload_dialog_label))
				.addButton(new NDDialogButtonConfig(getResources().getString(R.string.imcommon_confirm)) {
					@Override
					public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
						selectPicFromLocal();
						dialog.dismiss();
					}
				}).addButton(new NDDialogButtonConfig( getResources().getString(android.R.string.cancel)) {
			@Override
			public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
				dialog.dismiss();
			}
		}).show();
	}

	// ------------******群动态特殊处理******---------------------
	private void onCreateMenuCommunity(Menu menu){
		// The menu is inflated only when RBACHelper.contains accepts this list of community album
		// rights.
		List<String> permissionList = new ArrayList<>(5);
		permissionList.add("com.nd.social.cloudalbum.community_photo_delete");
		permissionList.add("com.nd.social.cloudalbum.community_album_delete");
		permissionList.add("com.nd.social.cloudalbum.community_photo_add");
		permissionList.add("com.nd.social.cloudalbum.community_album_rename");
		permissionList.add("com.nd.social.cloudalbum.community_photo_download");

		//读取RBAC赋权信息
		if (RBACHelper.contains(mBizContextId, permissionList)) {
			getMenuInflater().inflate(R.menu.cloudalbum_menu_list, menu);
			ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.menu_action), R.drawable.general_top_icon_more);
		}
	}

	/**
	 * Runs only for community albums and hides delete, add, rename and select entries for which
	 * the user lacks the matching RBAC right.
	 */
	private void onPrepareOptionsMenuCommunity(Menu menu){
		if ("OWNER_TYPE_COMMUNITY".equals(mOwnerType)){
			if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_delete")) {
				MenuItem itemDeleteAlbum = menu.findItem(R.id.menu_delete_album);
				if (itemDeleteAlbum != null) {
					itemDeleteAlbum.setVisible(false);
				}
			}


			if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_add")) {
				MenuItem itemAddPhoto = menu.findItem(R.id.menu_add_photo);
				if (itemAddPhoto != null) {
					itemAddPhoto.setVisible(false);
				}
			}


			if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_rename")) {
				MenuItem itemEditAlbum = menu.findItem(R.id.menu_edit_album);
				if (itemEditAlbum != null) {
					itemEditAlbum.setVisible(false);
				}
			}

			// Selection stays only when RBACHelper.contains accepts the download and delete
			// rights.
			List<String> permissionList = new ArrayList<>(2);
			permissionList.add("com.nd.social.cloudalbum.community_photo_download");
			permissionList.add("com.nd.social.cloudalbum.community_photo_delete");
			if (!RBACHelper.contains(mBizContextId, permissionList)) {
				MenuItem itemSelect = menu.findItem(R.id.menu_select);
				if (itemSelect != null) {
					itemSelect.setVisible(false);
				}
			}

		}
	}

	/**
	 * Builds the portrait-album title for another user, using the nickname inside the group when a
	 * group id was passed and the display name otherwise.
	 */
	private void getUserRealName() {
		Observable<CharSequence> observable;
		observable = TextUtils.isEmpty(mGroupId) ?
				ImUtil.getDisplayUserNameByIdRx(mOwnerUri) : ImUtil.getGroupUserNickNameById(mGroupId, mOwnerUri);

		Subscription subscription = observable.subscribe(new Subscriber<CharSequence>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// On failure or an empty name the plain album title is shown instead.
				mToolbar.setTitle(mAlbum.getTitle());
			}

			@Override
			public void onNext(CharSequence charSequence) {
				if (!TextUtils.isEmpty(charSequence)) {
					String title = String.format(getString(R.string.cloudalbum_portrait_other_portrait), charSequence);
					mToolbar.setTitle(title);
				} else {
					mToolbar.setTitle(mAlbum.getTitle());
				}

			}
		});

		mSubscriptions.add(subscription);
	}

	/**
	 * Fills the header name: personal owners by display name or group nickname, group owners by
	 * group name; other owner types get no lookup.
	 */
	private void getUserFromUC() {
		Observable<CharSequence> observable = null;
		switch (mOwnerType) {
			case "OWNER_TYPE_USER":
				if (TextUtils.isEmpty(mGroupId)) {// 无群ID时根据人员ID获取名字
					observable = ImUtil.getDisplayUserNameByIdRx(mOwnerUri);
				} else {// 有群ID时获取群内昵称
					observable = ImUtil.getGroupUserNickNameById(mGroupId, mOwnerUri);
				}
				break;
			case "OWNER_TYPE_GROUP":
				observable = AlbumApi.getGroupName(this, mOwnerUri, mBizContextId);
				break;
		}

		// Errors are ignored, leaving the name label as it was.
		if (null != observable) {
			Subscription subscription = observable.subscribe(new Subscriber<CharSequence>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(CharSequence s) {
					// An empty name falls back to the raw owner uri.
					if (TextUtils.isEmpty(s)) {
						tvName.setText(mOwnerUri);
					} else {
						tvName.setText(s);
					}
				}
			});
			mSubscriptions.add(subscription);
		}
	}
}
