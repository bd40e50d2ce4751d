/*
 * Shows a swipeable full-screen viewer over a list of photo entries (PhotoExt), with the name,
 * description, task name, time, like state and download count of the page in view, plus download,
 * like, comment, edit, delete, set-cover, set-portrait, share and play actions. Static launch
 * methods pack the request into an Intent; for group-owned albums they start the activity only
 * after a group permission query emits. onCreate wires the toolbar, views, three presenters and
 * the pager. Presenter callbacks then edit mPhotoExtList and redraw the current page. Change flags
 * gathered during the session become a result Intent or event-bus posts on back or up. Per-photo
 * view counts are sent once in onDestroy.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.cache.PhotoExtCache;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.domain.share.ShareHelper;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.sdk.http.AlbumApi;
import com.nd.module_cloudalbum.sdk.http.sync.loader.PhotoSyncTask;
import com.nd.module_cloudalbum.sdk.http.sync.loader.AlbumListLoader;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.util.ChatOperationView;
import com.nd.module_cloudalbum.sdk.util.CloudalbumUtil;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPlayPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.fragments.CloudalbumScanPhotoFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoInteractionPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoOrgPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPhotoInteractionPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoOrgPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AccessibilityDelegateDialogImpl;
import com.nd.module_cloudalbum.ui.util.CloudalbumInstance;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;
import com.nd.module_cloudalbum.ui.widget.ViewPagerFixed;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.frame.util.NetWorkMonitor;
import com.nd.social3.im.blacklist.support.BlackListTask;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own pager listener and click listener, and as the View for three presenters, so
 * every presenter reply lands in one of the callback methods below and works on the shared
 * mPhotoExtList and mCurrentPosition.
 */
public class CloudalbumScanPhotoActivity extends CloudalbumAnalyzeActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CloudalbumPhotoInteractionPresenter.View, CloudalbumScanPhotoOrgPresenter.View, CloudalbumScanPhotoPresenter.View {

    /**
     * Intent and result keys. Launchers write the BUNDLEKEY_* entries, initData reads them back,
     * and setFinishResult uses the CHANGED and SHOULDREFRESH keys to tell the caller what to
     * reload.
     */
    public static final String BUNDLEKEY_ALBUM = "bundlekey_album";
    public static final String BUNDLEKEY_ALBUMMAP = "bundlekey_albummap";
    public static final String BUNDLEKEY_PHOTOEXT_LIST = "bundlekey_photoext_list";
    /**
     * A boolean marker only: when it is present, initData takes the list from
     * CloudalbumInstance.instance().photoList, not from the Intent.
     */
    public static final String BUNDLEKEY_PHOTOEXT_LIST_TAG = "bundlekey_photoext_list_tag";
    public static final String BUNDLEKEY_PHOTO_POSITION = "bundlekey_photo_position";
    /**
     * Result keys, written only by setFinishResult, and only when the matching change flag was
     * raised during the session.
     */
    public static final String BUNDLEKEY_PHOTOEXTLIST_CHANGED = "bundlekey_photoextlist_changed";
    public static final String BUNDLEKEY_SHOULDREFRESH_ALBUM = "bundlekey_shouldrefresh_album";
    public static final String BUNDLEKEY_SHOULDREFRESH_TIMELINE = "bundlekey_shouldrefresh_timeline";
    public static final String BUNDLEKEY_ISFROM_TIMELINE = "bundlekey_isfrom_timeline";
    public static final String BUNDLEKEY_PORTRAIT = "bundlekey_PORTRAIT";
    /**
     * Carries the photo id that initData copies into mPhotoId. praisePosted and updateUIbyDelete
     * compare the current photo against mPhotoId to raise the portrait flags.
     */
    public static final String BUNDLEKEY_PHOTOID_PORTRAIT = "bundlekey_photoid_portrait";

    public static final int REQUESTCODE_PHOTODETAIL = 1111;

    private String mAlbumId;//相册id
    private String mPhotoId;//图片id

    /**
     * Raised by downloads, likes, edits, deletes and loaded interactions. setFinishResult turns it
     * into BUNDLEKEY_PHOTOEXTLIST_CHANGED.
     */
    private boolean mIsListChanged; //用于判别项目详情界面是否有改动
    private boolean mIsAlbumChanged; //用于判别相册详情是否更新
    private boolean mIsPraise; //图片点赞
    private boolean mIsDeleted; //图片删除
    /**
     * Set only when the photo liked or deleted has the id held in mPhotoId. setFinishResult then
     * posts true with action_refresh_photolist.
     */
    private boolean mIsPortraitPraise;
    private boolean mIsPortraitDelete;
    /**
     * True while an organization album still lacks interaction data. The network listener fetches
     * only while it is set, and gotPhotoInteractionSuccess clears it after a non-null reply.
     */
    private boolean mNeedLoadPhotoInteraction;//是否检查需要加载图片的点赞和评论信息
    private boolean mHasRegisterNetWorkListener;//网络状态监听是否已经注册
    private boolean mIsFromTimeline; //用于判别是否为从大头针来的
    /**
     * Comes from BUNDLEKEY_PORTRAIT. When set, setPortraitData replaces the whole list and
     * setFinishResult posts the portrait events instead of the list refresh.
     */
    private boolean mIsFromPortrait;
    /**
     * Set by the event receiver when a portrait event triggers a refresh. It makes setPortraitData
     * copy the new entry's photo id into mPhotoId.
     */
    private boolean isAddPortrait;

    private ViewPagerFixed mViewPager;
    private TextView mTvTitle;//标题
    private TextView mTvDownLoad; //下载
    private TextView mCbPraise; //点赞
    private TextView mTvComment;//评论
    private TextView mTvPlay; //播放
    private TextView mTvDownloadTimes, mTvPhotoName, mTvPhotoDescription, mTvPhotoTaskName, mTvPhotoTime;
    private View mAreaPhotoInteraction, mAreaPhotoInfo, mAreaTimeInfo, mToolbarDivider, mLlBusiness;
    private Toolbar mToolbar;

    /**
     * Rebuilt on every showMoreMenu call. dismissMoreMenu closes only the most recent instance.
     */
    private Dialog mDlgMoreMenu;
    /**
     * Built lazily on first use and then reused, so its text stays the one from the first resId
     * passed to loadingPhotoInteraction.
     */
    private MaterialDialog mProgressDlg;

    private PhotoPagerAdapter mAdapter;
    /**
     * Holds the gallery-save subscriptions from the set-portrait action and photoDownloaded.
     * onDestroy unsubscribes them all.
     */
    private CompositeSubscription mSubscriptions;
    private CloudalbumScanPhotoPresenter mScanPhotoPresenter;
    private CloudalbumScanPhotoOrgPresenter mScanPhotoOrgPresenter;
    private CloudalbumPhotoInteractionPresenter mPhotoInteractionPresenter;

    /**
     * May stay null when a list launcher passed no album. onDownload reads its id without a check,
     * so it must be set before a download.
     */
    public Album mAlbum;
    public ArrayList<PhotoExt> mPhotoExtList = new ArrayList<PhotoExt>();
    /**
     * Album id to album, for albums whose cover this viewer changed. coverSuccess adds entries,
     * and showMoreMenu reads them to hide the set-cover item for the photo that is already the
     * cover.
     */
    public HashMap<String,Album> mCoveredAlbumMap;
    /**
     * 当前显示的图片的位置
     */
    public int mCurrentPosition = 0;
    /**
     * 是否需要全屏
     */
    public boolean mShouldFullScreen;

    private boolean mShouldRefreshAlbumList;
    /**
     * Maps photo id to the number of times that photo was paged to. For example, paging to photo
     * "100" twice leaves {"100": 2}.
     */
    private ArrayMap<String, Integer> mPhotoViewCounter = new ArrayMap<String, Integer>();//图片浏览量统计
    /**
     * Read from the Intent in onCreate before initView. The value 5 shows the business bar with
     * the play button.
     */
    private int mAlbumType;
    /**
     * Also read in onCreate. It forms part of the sync-mark lookup in onDownload and is passed to
     * the play screen.
     */
    private long mCatalogId;

    public CloudalbumScanPhotoActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动该activity
     *
     * @param activity
     * @param photoId
     */
    public static final void launch(Context activity, String photoId, String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        // Does nothing unless both a context and a non-empty photo id are given. The single id
        // makes initData load the album and its photos itself.
        if (activity != null && !TextUtils.isEmpty(photoId)) {
            final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra("photo_id", photoId);
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);

            // With SINGLE_TOP, Android hands the Intent to an instance already at the top of the
            // task instead of stacking a second viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // 图册为群组类型时，需要查询群成员权限
            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                // The activity starts only inside the subscriber, after the permission query has
                // emitted. The emitted permission is not read here; hasPermission and
                // hasAnyPermissionsOf later ask GroupPermissionCache directly.
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivity(intent);
                            }
                        });
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 启动该activity
     *
     * @param activity
     * @param photoId
     */
    public static final void launch(Context activity, String photoId, String albumId, String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        if (activity != null && !TextUtils.isEmpty(photoId)) {
            final Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra("photo_id", photoId);
            intent.putExtra("album_id", albumId);
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // 图册为群组类型时，需要查询群成员权限
            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivity(intent);
                            }
                        });
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 从大头针启动该activity
     *
     * @param activity
     * @param album
     * @param photoExtList
     * @param position
     */
    public static final void launchForResultFromTimeLine(Activity activity, Album album, HashMap albumMap,
                                                         ArrayList<PhotoExt> photoExtList, int position, int requestCode,
                                                         String ownerUri, String ownerType, PhotoTask task, String bizContextId, String groupId) {
        // Opens the viewer from a timeline with a ready list. The list goes through the
        // CloudalbumInstance holder; the album, optional album map, start position and timeline
        // marker go as extras. The timeline marker makes the title show the photo time instead of
        // "n/total".
        if (activity != null) {
            Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra(BUNDLEKEY_ALBUM, album);
            if (albumMap != null) {
                intent.putExtra(BUNDLEKEY_ALBUMMAP, albumMap);
            }

            // The list is handed over by reference. initData assigns this same object to
            // mPhotoExtList, so deletions and inserts made in the viewer also change the caller's
            // list.
            CloudalbumInstance.instance().photoList = photoExtList;
            intent.putExtra(BUNDLEKEY_PHOTOEXT_LIST_TAG, true);
            intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
            intent.putExtra(BUNDLEKEY_ISFROM_TIMELINE, true);
            if (!TextUtils.isEmpty(groupId)) {
                intent.putExtra("album_group_id", groupId);
            }
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 启动该activity
     *
     * @param activity
     * @param album
     * @param photoExtList
     * @param position
     * @param photoId
     */
    public static final void launchForResult(Activity activity, Album album, ArrayList<PhotoExt> photoExtList,
                                             int position, String photoId, int requestCode,
                                             String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        // Delegates with an empty group id, which the other overload treats as absent, so no
        // album_group_id extra is written.
        launchForResult(activity, album, photoExtList, position, photoId, requestCode, ownerUri, ownerType, task, bizContextId, "");
    }

    /**
     * @param activity
     * @param album
     * @param photoExtList
     * @param position
     * @param photoId      图片id
     * @param requestCode
     * @param ownerUri
     * @param ownerType
     * @param task
     * @param bizContextId
     * @param groupId
     */
    public static final void launchForResult(Activity activity, Album album, ArrayList<PhotoExt> photoExtList,
                                             int position, String photoId, int requestCode,
                                             String ownerUri, String ownerType, PhotoTask task, String bizContextId, String groupId) {
        if (activity != null) {
            Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra(BUNDLEKEY_ALBUM, album);

            // Same by-reference handover as the timeline launcher. onDestroy clears the holder
            // once this activity is finishing.
            CloudalbumInstance.instance().photoList = photoExtList;
            intent.putExtra(BUNDLEKEY_PHOTOEXT_LIST_TAG, true);
            intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
            // This id seeds mPhotoId, which the like and delete handlers compare against to decide
            // the portrait refresh flags.
            intent.putExtra(BUNDLEKEY_PHOTOID_PORTRAIT, photoId);
            if (!TextUtils.isEmpty(groupId)) {
                intent.putExtra("album_group_id", groupId);
            }
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 启动该activity
     *
     * @param activity
     * @param albumId  图册id
     * @param photoId  图片id
     */
    public static final void launchForResult(Activity activity, String albumId, String photoId, int requestCode,
                                             String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        // Single-photo launcher for a result. initData fetches the album and its photos from the
        // presenter, or, when offline, reads the single photo from the sync database by album and
        // photo id.
        if (activity != null && !TextUtils.isEmpty(photoId)) {
            Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra("album_id", albumId);
            intent.putExtra("photo_id", photoId);
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("bizContextId", bizContextId);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 启动该activity 从缓存中取值
     *
     * @param activity
     * @param album
     */
    public static final void launchForResult(Activity activity, Album album, int mAlbumType, long catalogId, int position, ArrayList<PhotoExt> photoExtList, int requestCode,
                                             String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        // Hands the list over through PhotoExtCache, with key_from_cache as the marker. initData
        // copies the cached entries into its own ArrayList, so removals in the viewer leave the
        // cached list as it was.
        if (activity != null) {
            Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_ALBUM, album);
            // album_type and album_catalog_id are read in onCreate before the views are built,
            // because initView decides from the album type whether the play bar appears.
            intent.putExtra("album_type", mAlbumType);
            intent.putExtra("album_catalog_id", catalogId);
            intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);
            // 缓存数据
            PhotoExtCache.getInstance().setPhotoExtList(photoExtList);
            intent.putExtra("key_from_cache", true);

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    // 从头像进入图片详情
    public static final void launchForResultFromPortrait(Activity activity, Album album, ArrayList<PhotoExt> photoExtList, int position, int requestCode,
                                                         String ownerUri, String ownerType, PhotoTask task, String bizContextId) {
        // Opens from an avatar. The list is parcelled into the Intent, so the viewer works on its
        // own copy, and BUNDLEKEY_PORTRAIT turns on the portrait-specific result events.
        if (activity != null) {
            Intent intent = new Intent(activity, CloudalbumScanPhotoActivity.class);
            intent.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_ALBUM, album);
            intent.putParcelableArrayListExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_PHOTOEXT_LIST, photoExtList);
            intent.putExtra(BUNDLEKEY_PHOTO_POSITION, position);
            intent.putExtra(BUNDLEKEY_PORTRAIT, true);
            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);
            if (task != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
            }
            intent.putExtra("bizContextId", bizContextId);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe(new Action1<GroupMemberPermission>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(GroupMemberPermission permission) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The owner type, owner uri, group id and business context id used below are inherited
        // fields. hasPermission calls mOwnerType.equals, so mOwnerType must be non-null before
        // initView runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_scan_photo);

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Read before initView, because initView uses mAlbumType to choose between the
            // business bar and a blank space.
            if (intent.hasExtra("album_type")) {
                mAlbumType = intent.getIntExtra("album_type", 0);
            }
            if (intent.hasExtra("album_catalog_id")) {
                mCatalogId = intent.getLongExtra("album_catalog_id", 0);
            }
        }

        initToolBar();

        initView();

        // Must run after initView: it writes the download-count text view, and for list launches
        // it builds the pager through initUIData.
        initData();

        // Registered after initData, so portrait events find the presenters already created.
        registerEvents();

        // Runs last so its hiding of the like, comment and download buttons overrides the
        // visibility that initView set.
        checkRbac4Community();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.cloudalbum_icon_detail_back);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar. The title is hidden because the custom title view mTvTitle shows the page index
        // or time.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tv_photodetail_title);
    }

    private void initView() {
        mViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        mTvComment = (TextView) findViewById(R.id.tv_photodetail_comment);
        mTvComment.setOnClickListener(this);
        mCbPraise = (TextView) findViewById(R.id.tv_photodetail_praise);
        mCbPraise.setOnClickListener(this);
        mTvDownLoad = (TextView) findViewById(R.id.tv_photodetail_download);
        // 如无下载权限，需要隐藏下载按钮
        boolean hasPermission = hasPermission("GRP_ALBUM_DOWNLOAD");
        mTvDownLoad.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mTvDownLoad.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
        mTvPhotoName = (TextView) findViewById(R.id.tv_photodetail_name);
        mTvPhotoDescription = (TextView) findViewById(R.id.tv_photodetail_description);
        mTvPhotoTaskName = (TextView) findViewById(R.id.tv_photodetail_taskname);
        mTvPhotoTime = (TextView) findViewById(R.id.tv_photodetail_time);
        mTvDownloadTimes = (TextView) findViewById(R.id.tv_photodetail_downloadtimes);
        mAreaPhotoInfo = findViewById(R.id.ll_photodetail_info);
        mAreaTimeInfo = findViewById(R.id.ll_photodetail_timeinfo);
        mAreaPhotoInteraction = findViewById(R.id.ll_photodetail_interaction);
        mToolbarDivider = findViewById(R.id.view_photodetail_toolbardivider);
        mLlBusiness = findViewById(R.id.ll_business);
        // The play view is looked up only for album type 5, so mTvPlay stays null for every other
        // type. Its click branch is reached only through that view.
        if (mAlbumType == 5) {
            mLlBusiness.setVisibility(View.VISIBLE);
            mTvPlay = (TextView) findViewById(R.id.tv_photodetail_play);
            mTvPlay.setOnClickListener(this);
        } else {
            // INVISIBLE keeps the bar's layout space, unlike GONE, so the rest of the bottom area
            // keeps its position.
            mLlBusiness.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        mSubscriptions = new CompositeSubscription();
        mScanPhotoPresenter = new CloudalbumScanPhotoPresenterImpl(this, mBizContextId);
        mPhotoInteractionPresenter = new CloudalbumPhotoInteractionPresenterImpl(this, mBizContextId);
        mScanPhotoOrgPresenter = new CloudalbumScanPhotoOrgPresenterImpl(this, mBizContextId);
        final Bundle bundle = getIntent().getExtras();
        // Single-photo mode: a non-empty photo_id means the list has to be built here. The
        // download count is reset to 0 until interaction data arrives.
        if (bundle.containsKey("photo_id") && !TextUtils.isEmpty(bundle.getString("photo_id"))) {//只给了一张图片的id
            mPhotoId = bundle.getString("photo_id");
            mTvDownloadTimes.setText(String.format(this.getString(R.string.cloudalbum_download_times), 0));
            Photo photo = null;
            // Offline with a known album: read the photo from the local sync database. Online, or
            // offline without an album id, the request goes to the presenter.
            if (!CommonUtils.isNetworkConnected(this) && bundle.containsKey("album_id") && !TextUtils.isEmpty(bundle.getString("album_id"))) {
                String albumId = bundle.getString("album_id");
                photo = CloudalbumSyncPhotoImageDao.queryPhoto(this.getApplicationContext(),
                        albumId,
                        mPhotoId,
                        getAlbumOwner(),
                        ImUtil.getCurrentUidStr(),
                        CloudalbumUtil.getOrgAppId(),
                        NDAppFactoryUtil.getBizType(mBizContextId));
                // Finishes at once when the offline database has no such photo, so no empty pager
                // is shown.
                if (photo == null) {
                    ToastUtils.display(R.string.cloudalbum_err_invalid_photo);
                    finish();
                    return;
                } else {
                    final PhotoExt photoExt = new PhotoExt();
                    photoExt.setPhoto(photo);
                    ArrayList<PhotoExt> photoExts = new ArrayList<>();
                    photoExts.add(photoExt);
                    // Wraps the offline photo in a one-entry list. setCachePhotoExtList fills the
                    // album fields from it and builds the pager.
                    setCachePhotoExtList(photoExts);
                }
            } else {
                if (mPhotoId != null) {
                    // Asynchronous: the presenter answers through setAlbumAndPhotoExtList, and the
                    // pager is built only then, sorted by time descending.
                    mScanPhotoPresenter.getAlbumAndPhotoExtList(mPhotoId, OrderTypePhotos.PhotosType.time, OrderTypePhotos.OrderType.desc);
                }
            }
        } else {//传递了图片集合
            // The list source is picked in this order: parcelled list, then the shared holder,
            // then PhotoExtCache. A parcelled extra that holds null leaves mPhotoExtList null, and
            // initUIData then shows the invalid-photo toast and finishes.
            if (bundle.containsKey(BUNDLEKEY_PHOTOEXT_LIST)) {
                mPhotoExtList = bundle.getParcelableArrayList(CloudalbumScanPhotoActivity.BUNDLEKEY_PHOTOEXT_LIST);
            } else if (bundle.containsKey(BUNDLEKEY_PHOTOEXT_LIST_TAG)) {
                mPhotoExtList = CloudalbumInstance.instance().photoList;
            } else if (getIntent().getBooleanExtra("key_from_cache", false)) {
                List<PhotoExt> list = PhotoExtCache.getInstance().getPhotoExtList();
                if (list != null && !list.isEmpty()) {//从缓存中取值
                    mPhotoExtList.addAll(list);
                }
            }

            if (bundle.containsKey(BUNDLEKEY_ALBUM)) {
                mAlbum = bundle.getParcelable(CloudalbumScanPhotoActivity.BUNDLEKEY_ALBUM);
            }

            if( bundle.containsKey(BUNDLEKEY_ALBUMMAP))
            {
                mCoveredAlbumMap = (HashMap)bundle.getSerializable(BUNDLEKEY_ALBUMMAP);
            }

            // Used as given. Callers must pass an index inside the list, because initPhotoInfo
            // reads that entry at once.
            if (bundle.containsKey(BUNDLEKEY_PHOTO_POSITION)) {
                mCurrentPosition = bundle.getInt(BUNDLEKEY_PHOTO_POSITION);
            }

            if (bundle.containsKey(BUNDLEKEY_ISFROM_TIMELINE)) {
                mIsFromTimeline = bundle.getBoolean(BUNDLEKEY_ISFROM_TIMELINE);
            }
            if (bundle.containsKey(BUNDLEKEY_PORTRAIT)) {
                mIsFromPortrait = bundle.getBoolean(BUNDLEKEY_PORTRAIT);
            }
            if (bundle.containsKey(BUNDLEKEY_PHOTOID_PORTRAIT)) {
                mPhotoId = bundle.getString(BUNDLEKEY_PHOTOID_PORTRAIT);
            }
            initUIData();
        }
        // Cleared last, so the session starts with no pending result whichever branch ran above.
        mIsListChanged = false;
        mIsAlbumChanged = false;
        mShouldRefreshAlbumList = false;
    }

    private void initUIData() {
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // The adapter holds the same list object as mPhotoExtList. Later in-place edits
            // followed by notifyDataSetChanged are therefore seen by the pager.
            mAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mPhotoExtList);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(mCurrentPosition, false);
            // A second listener, alongside the activity's own one from initView. This one only
            // counts views, while the activity's listener updates the position and the info area.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // 图片浏览量统计
                    countPhotoView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // 图片浏览量统计
            countPhotoView(mCurrentPosition);
            initPhotoInfo();
        } else {
            // Reached when the chosen source yielded a null or empty list. The viewer closes
            // rather than show an empty pager.
            ToastUtils.display(R.string.cloudalbum_err_invalid_photo);
            finish();
        }
    }

    /**
     * 图片浏览量统计：对浏览量进行计数，退出页面时再统一向服务端发送统计信息
     * <p>
     * 只统计他人个人图册下的图片浏览量
     */
    private void countPhotoView(int position) {
        // Every failure is swallowed, so view counting can never break paging. Counting stops
        // early unless the album belongs to a user other than the current one. For example, owner
        // uri "42" viewed by uid 7 is counted, while owner "7" viewed by uid 7 is not.
        try {
            if (mPhotoViewCounter == null) {
                return;
            }
            if (getAlbumOwner() == null) {// 图册所有者为空
                return;
            }
            if (!"OWNER_TYPE_USER".equals(getAlbumOwner().getType())) {// 图册所有者不是用户
                return;
            }
            if (getAlbumOwner().getUri().equals(String.valueOf(ImUtil.getCurrentUid()))) {// 图册所有者是当前用户
                return;
            }
            // Guards the index, because the list can shrink through deletes while page events are
            // still arriving.
            if (mPhotoExtList == null || mPhotoExtList.isEmpty() || position >= mPhotoExtList.size()) {
                return;
            }

            PhotoExt ext = mPhotoExtList.get(position);
            if (ext == null || ext.getPhoto() == null || TextUtils.isEmpty(ext.getPhoto().getPhotoId())) {
                return;
            }

            String photoId = ext.getPhoto().getPhotoId();
            // Increments the existing count or starts it at 1. The map is sent and cleared in
            // postPhotoViewStatistics.
            if (mPhotoViewCounter.containsKey(photoId)) {
                int count = mPhotoViewCounter.get(photoId);
                count += 1;
                mPhotoViewCounter.put(photoId, count);
            } else {
                mPhotoViewCounter.put(photoId, 1);
            }
        } catch (Exception e) {
        }
    }

    private void initPhotoInfo() {
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // Reads the entry at mCurrentPosition and assumes its Photo is non-null. Empty titles
            // and descriptions are cleared explicitly, because the text views are reused from page
            // to page.
            final Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
            if (TextUtils.isEmpty(photo.getTitle())) {
                mTvPhotoName.setText("");
            } else {
                CommonUtils.setTextWithEmotion(mTvPhotoName, photo.getTitle());
            }
            if (TextUtils.isEmpty(photo.getDescription())) {
                mTvPhotoDescription.setText("");
            } else {
                CommonUtils.setTextWithEmotion(mTvPhotoDescription, photo.getDescription());
            }
            if( TextUtils.isEmpty( photo.getDisplayTaskName() ) ){
                mTvPhotoTaskName.setText("");
            }else{
                CommonUtils.setTextWithEmotion(mTvPhotoTaskName, photo.getDisplayTaskName() );
            }

            // NOW_DATE formats the creation time as a date. The timeline title below uses
            // NOW_TIME_MIN for a time down to the minute.
            CharSequence time = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_DATE);
            mTvPhotoTime.setText(time);
            // liked == 1 means the current user likes the photo. With no interaction yet, the page
            // shows not liked and 0 downloads.
            if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
                onPraiseSelected(false);
                mTvDownloadTimes.setText(String.format(this.getString(R.string.cloudalbum_download_times), 0));
            } else {
                onPraiseSelected(1 == mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                mTvDownloadTimes.setText(String.format(this.getString(R.string.cloudalbum_download_times), mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload()));
            }
            // For organization albums, the network listener is registered at most once, and only
            // when checkNeedLoadPhotoInteraction finds that no entry has interaction data yet.
            if (getAlbumOwner() != null && "OWNER_TYPE_ORG".equals(getAlbumOwner().getType()) && !mHasRegisterNetWorkListener) {
                if (checkNeedLoadPhotoInteraction(mPhotoExtList)) {
                    mNeedLoadPhotoInteraction = true;
                    registerNetWorkStatusChange();
                }
            }
            // Keeps mPhotoId pointing at the photo in view, so later comparisons against mPhotoId,
            // such as in praisePosted and gotPhotoInteractionSuccess, match this page's photo.
            if (mPhotoExtList.get(mCurrentPosition).getPhoto() != null && !TextUtils.isEmpty(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mPhotoId = mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId();
            }

            if (mIsFromTimeline) {
                CharSequence t = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_TIME_MIN);
                mTvTitle.setText(t);
            } else {
                // One-based page counter. For example, index 2 in a list of 10 shows "3/10".
                mTvTitle.setText(String.valueOf((mCurrentPosition + 1))
                        + "/"
                        + mPhotoExtList.size());
            }
        } else {
            mTvDownloadTimes.setText(String.format(this.getString(R.string.cloudalbum_download_times), 0));
            mTvPhotoName.setText("");
            mTvPhotoDescription.setText("");
            mTvPhotoTaskName.setText("");
        }
    }

    /**
     * Returns true only for a non-empty list in which no entry has an interaction carrying a photo
     * id. For example, [no interaction, interaction with photo id "5"] returns false, while
     * entries without interactions or with empty ids return true.
     */
    private boolean checkNeedLoadPhotoInteraction(ArrayList<PhotoExt> photoExtList) {
        if (photoExtList == null || photoExtList.isEmpty()) {
            return false;
        }

        for (PhotoExt photoExt : photoExtList) {
            if (photoExt == null) {
                continue;
            }
            if (photoExt.getInteraction() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(photoExt.getInteraction().getPhotoId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 注册网络状态改变事件
     */
    public void registerNetWorkStatusChange() {
        // Sets the flag so initPhotoInfo, which runs on every page change, does not register the
        // same listener again.
        NetWorkMonitor.instance().registerNetWorkStatusChangeInform(mNetWorkStatusChangeListener);
        mHasRegisterNetWorkListener = true;
    }

    /**
     * 反注册网络状态改变事件
     */
    public void unregisterNetWorkStatusChange() {
        // Called unconditionally from onDestroy, even when no listener was registered. The
        // registered flag is not reset here.
        NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(mNetWorkStatusChangeListener);
    }

    /**
     * 网络状态改变响应事件
     */
    private final NetWorkMonitor.INetWorkStatusChangeListener mNetWorkStatusChangeListener = new NetWorkMonitor.INetWorkStatusChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onNetWorkChange(boolean isAvailable) {
            // Acts only when the network comes back while interactions are still missing. It asks
            // the organization presenter for the interactions of every photo in the list that has
            // an id, and the reply arrives in gotPhotoInteractionSuccess.
            if (isAvailable && mNeedLoadPhotoInteraction) {
                List<String> photoIds = new ArrayList<String>();
                if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
                    for (PhotoExt ext : mPhotoExtList) {
                        if (ext != null && ext.getPhoto() != null && !TextUtils.isEmpty(ext.getPhoto().getPhotoId())) {
                            photoIds.add(ext.getPhoto().getPhotoId());
                        }
                    }
                }
                if (!photoIds.isEmpty()) {
                    mScanPhotoOrgPresenter.getPhotoInteraction(photoIds, getAlbumOwner());
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before super.onActivityResult, so the base class sees only results that carry
        // data.
        if (data == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Result code 1001 comes from both the edit screen and the crop screen opened by
                // the set-portrait action.
                case 1001:
                    final Photo photo = data.getParcelableExtra("bundlekey_photo");
                    mShouldRefreshAlbumList = data.getBooleanExtra("refreshAlbumList", false);
                    if (photo != null && mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
                        // Same album: the edit only changed text, so title and description are
                        // copied in place. Different album: the photo moved out of this album, so
                        // it is dropped from the pager the same way as a delete.
                        if (mPhotoExtList.get(mCurrentPosition).getPhoto().getAlbumId().equals(photo.getAlbumId())) {
                            mPhotoExtList.get(mCurrentPosition).getPhoto().setTitle(photo.getTitle());
                            mPhotoExtList.get(mCurrentPosition).getPhoto().setDescription(photo.getDescription());
                            updateUI();
                        } else {
                            updateUIbyDelete();
                        }
                    }
                    break;
                case 2002:
                    Bundle commentBundle = data.getExtras();
                    // Result code 2002 comes from the comment screen, and the flag it returns
                    // decides whether the caller is told the list changed.
                    if (commentBundle != null && commentBundle.containsKey("bundlekey_iscomment_changed")) {
                        mIsListChanged = commentBundle.getBoolean("bundlekey_iscomment_changed", false);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        final int currentId = v.getId();
        // Every action is ignored while the list is empty, because each branch below indexes
        // mPhotoExtList.
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            if (R.id.tv_photodetail_download == currentId) {
                // The download starts only once storage write permission is granted. A denial does
                // nothing and shows no message.
                RxPermissions.getInstance(CloudalbumScanPhotoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((granted) -> {
                    if (granted) {
                        onDownload();
                    }
                });
            } else if (R.id.tv_photodetail_praise == currentId) {
                // Liking and commenting go through inBlackList, so on another user's personal
                // album the action runs inside a BlackListTask.
                inBlackList(this, () -> onPraise());
            } else if (R.id.tv_photodetail_comment == currentId) {
                inBlackList(this, () -> onComment());
            } else if (R.id.rl_photodetail_menu == currentId) {
                dismissMoreMenu();
            } else if (R.id.tv_photodetail_menu_delete == currentId) {
                dismissMoreMenu();
                showDeleteConfirm();
            } else if (R.id.tv_photodetail_menu_edit == currentId) {
                dismissMoreMenu();
                // Opens the edit screen with result code 1001, which onActivityResult handles.
                CloudalbumEditPhotoActivity.launchForResult(this,
                        mPhotoExtList.get(mCurrentPosition).getPhoto(),
                        1001,
                        mOwnerUri,
                        mOwnerType,
                        getPhotoTask(),
                        mBizContextId);

            } else if (R.id.tv_photodetail_menu_setfirst == currentId) {
                dismissMoreMenu();
                // Uses the current photo's image as the cover. On success the presenter calls
                // coverSuccess, which records the new cover.
                mScanPhotoPresenter.setCoverPhoto(mAlbum, mPhotoExtList.get(mCurrentPosition).getPhoto().getImage());
            } else if (R.id.tv_photodetail_menu_set_portrait == currentId) {
                dismissMoreMenu();
                // Set portrait saves the photo to a local file first. On success it opens the crop
                // screen with a new Photo that points at that file and at the portrait album id
                // stored in preferences, also with code 1001. The progress dialog closes on both
                // success and failure.
                loadingPhotoInteraction(R.string.cloudalbum_loading);
                Subscription subscription = LocalFileUtil.saveImageToGalleryAsync(mPhotoExtList.get(mCurrentPosition).getPhoto(), false,
                        new LocalFileUtil.OnImageSaveListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onSavedFailed() {
                                dismissLoadingPhotoInteraction();
                            }

                            @Override
                            public void onSavedSuccessfully(Photo photo, File photoFile) {
                                dismissLoadingPhotoInteraction();
                                if (photoFile == null) {
                                    return;
                                }
                                Photo photo1 = new Photo();
                                photo1.setAlbumId(SharedPreferenceUtil.getStringPreference(CloudalbumScanPhotoActivity.this, "guide_info", "get_portrait_album_id_guide", null));
                                photo1.setUserId(ImUtil.getCurrentUidStr());
                                Image image = new Image();
                                image.setSrc(photoFile.getAbsolutePath());
                                photo1.setImage(image);
                                UCropIntent.startActivityForResult(CloudalbumScanPhotoActivity.this, photo1, getPhotoTask(), 1001, false, mBizContextId);
                            }
                        }, CloudalbumUtil.getOrgAppId(), getAlbumOwner());
                mSubscriptions.add(subscription);
            } else if (R.id.tv_photodetail_menu_cancel == currentId) {
                dismissMoreMenu();
            } else if (R.id.tv_photodetail_play == currentId) {
                // Passes the whole list, the album and the catalog id, so the play screen can show
                // the entire album.
                CloudalbumOrgPlayPhotoActivity.launch(CloudalbumScanPhotoActivity.this, mAlbum, mPhotoExtList, mCatalogId, getAlbumOwner(), mBizContextId);
            } else if (R.id.tv_cancel == currentId) {
                dismissMoreMenu();
            } else if (R.id.tv_share == currentId) {
                dismissMoreMenu();
                ShareHelper.sharePhoto(this, mPhotoExtList.get(mCurrentPosition).getPhoto(), getAlbumOwner());
            }
        }
    }

    /**
     * 个人图册的所有者id，无法解析时为0
     */
    private long getUid() {
        try {
            // Parses the owner uri only for personal albums. Group, organization or community
            // owners, and non-numeric uris, give 0.
            if ("OWNER_TYPE_USER".equals(mOwnerType)) {
                return Long.parseLong(mOwnerUri);
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * 他人的个人图册通过黑名单任务执行操作，否则直接执行
     */
    private void inBlackList(Context context, Runnable runnable) {
        long uid = getUid();
        long currentUserId = UCManager.getInstance().getCurrentUserId();
        // For example, owner 42 viewed by user 7 runs the action through a BlackListTask for uid
        // 42. Owner 7 viewed by 7, and any uid 0, run it at once.
        if (uid > 0L && currentUserId != uid) {
            BlackListTask task = new BlackListTask(context, uid);
            task.execute(runnable::run);
        } else {
            runnable.run();
        }
    }

    private void onDownload() {
        PhotoExt ext = mPhotoExtList.get(mCurrentPosition);
        if (ext == null) {
            return;
        }
        Photo photo = ext.getPhoto();
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) { // 图片为空
            return;
        }

        // mAlbum must be non-null here. The single-photo paths always create it; list launches set
        // it only when an album was passed.
        String albumId = mAlbum.getAlbumId();
        String photoId = photo.getPhotoId();
        AlbumOwner owner = getAlbumOwner();
        String userId = String.valueOf(ImUtil.getCurrentUid());
        String orgAppId = CloudalbumUtil.getOrgAppId();
        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);

        // 先判断图片是否同步过
        boolean isCached = CloudalbumSyncMarkDao.hasAlbumSyncMark(
                getApplicationContext(), albumId, String.valueOf(mCatalogId), owner, userId, orgAppId, bizType);
        if (isCached) {
            Photo photoInfo = CloudalbumSyncPhotoImageDao.queryPhoto(
                    getApplicationContext(), albumId, photoId, owner, userId, orgAppId, bizType);
            if (photoInfo != null) {
                mScanPhotoOrgPresenter.downloadPhotoByCache(photoInfo);
            }
        } else { // 未同步过
            // Unsynced albums need the network. The presenter's download leads to photoDownloaded
            // or downPhotoSuccess, which raise the download count.
            if (CommonUtils.isNetworkConnected(mContext)) {
                mScanPhotoPresenter.downloadPhoto(photo, mIsFromPortrait, null);
            } else {
                ToastUtils.display(mContext, R.string.cloudalbum_net_warn_no_network);
            }
        }
    }

    /**
     * 点赞
     */
    private void onPraise() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            NDToastManager.showToast(mContext, R.string.cloudalbum_net_warn_no_network, Toast.LENGTH_SHORT);
        } else {
            // The button flips before the request is sent, and the action follows the new state.
            // For example, not liked becomes selected, which sends action 1; liked becomes
            // unselected, which sends action 0. praisePosted later sets the final state.
            onPraiseSelected(!mCbPraise.isSelected());
            //点赞和取消点赞,调用接口都是一样的
            final PraiseAction action = new PraiseAction();
            if (mCbPraise.isSelected()) {
                action.setAction(1);
            } else {
                action.setAction(0);
            }
            // The photo is read at call time, so it is the one on the page when the like was
            // tapped.
            if (mPhotoInteractionPresenter != null) {
                Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
                mPhotoInteractionPresenter.postPraise(photo, action);
            }
        }
    }

    private void onPraiseSelected(boolean selected) {
        mCbPraise.setSelected(selected);
        onPraiseDrawableToggle();
    }

    /**
     * Swaps the like icon to match the selected state. The selected flag itself lives on the view.
     */
    private void onPraiseDrawableToggle() {
        if (mCbPraise.isSelected()) {
            Drawable drawable = getResources().getDrawable(R.drawable.cloudalbum_icon_detail_praised);

            // From API 17 the relative variant places the icon at the start edge, which flips for
            // right-to-left layouts. Older versions need explicit bounds, because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCbPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mCbPraise.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.cloudalbum_icon_detail_praise);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCbPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mCbPraise.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * 评论
     */
    private void onComment() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            NDToastManager.showToast(mContext, R.string.cloudalbum_net_warn_no_network, Toast.LENGTH_SHORT);
        } else {
            // Result code 2002 brings back whether comments changed, which onActivityResult copies
            // into mIsListChanged.
            CloudalbumPhotoInteractionActivity.launchForResult(this,
                    mOwnerUri,
                    mOwnerType,
                    mPhotoExtList.get(mCurrentPosition).getPhoto(),
                    2002,
                    mBizContextId,
                    mGroupId);
        }
    }

    /**
     * 删除确认
     */
    private void showDeleteConfirm() {
        // The photo is captured when the dialog opens, so confirming deletes that photo even if
        // the page changed meanwhile.
        final Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
        NDStandardDialog dialog = new NDStandardDialogBuilder(this)
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndDialog, NDDialogButton button) {
                        // The delete is asynchronous. On success the presenter calls
                        // deletePhotoSuccessful, which removes the entry and moves the pager.
                        mScanPhotoPresenter.deletePhoto(photo);
                        dismissMoreMenu();
                        ndDialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_cancel)) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndDialog, NDDialogButton button) {
                        dismissMoreMenu();
                        ndDialog.dismiss();
                    }
                })
                .build();
        // Photos tied to a task get a warning that names the task. A null task name becomes an
        // empty string in the message.
        if (photo != null && !TextUtils.isEmpty(photo.getTask_id())) {
            dialog.setContent(getString(R.string.cloudalbum_remind_photo_task_delete_single,
                    photo.getDisplayTaskName() == null ? "" : photo.getDisplayTaskName()));
        } else {
            dialog.setContent(getString(R.string.cloudalbum_confirm_delete));
        }
        dialog.show();
    }

    @Override
    public void toast(@StringRes int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void toast(String message) {
        ToastUtils.display(this, message);
    }

    @Override
    public void errorToast(String error) {
        ToastUtils.display(this, error);
    }

    @Override
    public void loading(boolean isPullRefresh) {

    }

    @Override
    public void getErpSelfiesSuccess(ResultGetTaskStatus status) {
        //弹出领取积分
        if (CloudalbumUtil.isErpClaimPointsEnabled() && status != null && status.getStatus() == 1) {
            // Shown only when the feature is enabled and the presenter reports status 1.
            new DialogGotoErpClaimPoints(mBizContextId).show(getSupportFragmentManager(), "DialogGotoErpClaimPoints");
        }
    }

    @Override
    public void sensitiveErrorCallback(Throwable e) {

    }

    @Override
    public void downPhotoSuccess() {
        // Raises the current entry's download count. For example, no interaction becomes a new one
        // with 1, and an existing count of 4 becomes 5. The info area is then redrawn.
        if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
            PhotoInteraction interaction = new PhotoInteraction();
            interaction.setDownload(1);
            mPhotoExtList.get(mCurrentPosition).setInteraction(interaction);
        } else {
            mPhotoExtList.get(mCurrentPosition).getInteraction().setDownload(mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload() + 1);
        }
        mIsListChanged = true;
        initPhotoInfo();
    }

    @Override
    public void praisePosted(boolean isPraised) {
        // liked holds this user's state as 0 or 1, while like holds the total count. The branches
        // below keep both in step.
        int like;
        if (isPraised) {
            like = 1;
        } else {
            like = 0;
        }
        if (mPhotoExtList.get(mCurrentPosition).getInteraction() == null) {
            PhotoInteraction interaction = new PhotoInteraction();
            interaction.setLiked(like);
            // With no interaction yet, the like count starts at the new like state. Otherwise it
            // goes up by one on a like and down by one on an unlike.
            interaction.setLike(like);
            mPhotoExtList.get(mCurrentPosition).setInteraction(interaction);
        } else {
            mPhotoExtList.get(mCurrentPosition).getInteraction().setLiked(like);
            // For example, a count of 3 becomes 4 on a like and 2 on an unlike.
            mPhotoExtList.get(mCurrentPosition).getInteraction().setLike(mPhotoExtList.get(mCurrentPosition).getInteraction().getLike() + (isPraised ? 1 : -1));
            // Only this branch can raise mIsPortraitPraise. A photo with no interaction yet never
            // sets it.
            if (!TextUtils.isEmpty(mPhotoId) && mPhotoId.equals(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mIsPortraitPraise = true;
            }
        }
        onPraiseSelected(isPraised);
        mIsListChanged = true;
        // mIsPraise makes setFinishResult post a like event or a list refresh for category 3
        // albums.
        mIsPraise = true;
    }

    @Override
    public void commentAdded(Comment comment) {

    }

    @Override
    public void setAlbumAndPhotoExtList(Album album, List<PhotoExt> photoExtList) {
        // The presenter's reply for single-photo launches. The list is replaced in place, so an
        // adapter that already exists sees the new content through notifyDataSetChanged.
        if (mPhotoExtList == null) {
            mPhotoExtList = new ArrayList<PhotoExt>();
        }
        mPhotoExtList.clear();
        mPhotoExtList.addAll(photoExtList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Without an album from the presenter, a minimal one is made from the first photo's album
        // id, user id and creation time, so later code that reads mAlbum can run.
        if (album == null) {
            if (mAlbum == null) {
                mAlbum = new Album();
            }
            if (!mPhotoExtList.isEmpty()) {
                Photo photo = mPhotoExtList.get(0).getPhoto();
                mAlbumId = photo.getAlbumId();
                mAlbum.setAlbumId(mAlbumId);
                mAlbum.setUserId(photo.getUserId());
                mAlbum.setCreateTime(photo.getCreateTime());
            }
        } else {
            mAlbum = album;
            mAlbumId = mAlbum.getAlbumId();
        }

        // Builds the pager and info area for the new list, or finishes with a toast when the list
        // came back empty.
        initUIData();
    }

    /**
     * Offline counterpart of setAlbumAndPhotoExtList: it keeps any existing mAlbum and overwrites
     * only its id, user and time from the first photo. mAlbumId is left unchanged.
     */
    public void setCachePhotoExtList(List<PhotoExt> photoExtList) {
        if (mPhotoExtList == null) {
            mPhotoExtList = new ArrayList<PhotoExt>();
        }
        mPhotoExtList.clear();
        mPhotoExtList.addAll(photoExtList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAlbum == null) {
            mAlbum = new Album();
        }
        if (!mPhotoExtList.isEmpty()) {
            Photo photo = mPhotoExtList.get(0).getPhoto();
            mAlbum.setAlbumId(photo.getAlbumId());
            mAlbum.setUserId(photo.getUserId());
            mAlbum.setCreateTime(photo.getCreateTime());
        }

        initUIData();
    }

    @Override
    public void gotPhotoInteractionSuccess(List<PhotoInteraction> interactionList) {
        // A null reply keeps mNeedLoadPhotoInteraction set, so the next network recovery tries
        // again. An empty reply clears it without changing any entry.
        if (interactionList != null) {
            mNeedLoadPhotoInteraction = false;
            if (!interactionList.isEmpty()) {
                mIsListChanged = true;
                for (PhotoInteraction interaction : interactionList) {
                    if (interaction == null || TextUtils.isEmpty(interaction.getPhotoId())) {
                        continue;
                    }
                    // Attaches each interaction to every entry with the same photo id. Entries
                    // without a Photo are skipped.
                    for (PhotoExt ext : mPhotoExtList) {
                        if (ext == null || ext.getPhoto() == null) {
                            continue;
                        }
                        if (ext.getPhoto().getPhotoId().equals(interaction.getPhotoId())) {
                            ext.setInteraction(interaction);
                        }
                    }

                    // Redraws the like button and download count only when the interaction belongs
                    // to mPhotoId, which initPhotoInfo keeps equal to the photo in view.
                    if (interaction.getPhotoId().equals(mPhotoId)) {
                        onPraiseSelected(1 == mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                        mTvDownloadTimes.setText(String.format(this.getString(R.string.cloudalbum_download_times), mPhotoExtList.get(mCurrentPosition).getInteraction().getDownload()));
                    }
                }
            }
        }
    }

    @Override
    public void gotPhotoInteractionFailure() {
    }

    @Override
    public void onPageSelected(int position) {
        // The activity's own page listener. It moves mCurrentPosition and redraws the info area,
        // and initPhotoInfo also updates mPhotoId and the title.
        mCurrentPosition = position;
        initPhotoInfo();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the "more" item, so whether it is inflated decides if the more menu can
        // be opened at all. Community albums need RBACHelper to accept the delete and edit
        // permissions, while organization albums always get it.
        if ("OWNER_TYPE_COMMUNITY".equals(mOwnerType)) {
            List<String> permissions = new ArrayList<>(2);
            permissions.add("com.nd.social.cloudalbum.community_photo_delete");
            permissions.add("com.nd.social.cloudalbum.community_photo_edit");
            if (RBACHelper.contains(mBizContextId, permissions)) {
                getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
            }
        } else if ("OWNER_TYPE_ORG".equals(mOwnerType)) {
            getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
        } else {
            // Group albums need at least one of create, edit or delete. Every other owner type
            // gets the menu only when the owner uri is the current user.
            if ("OWNER_TYPE_GROUP".equals(mOwnerType)
                    && hasAnyPermissionsOf("GRP_ALBUM_CREATE", "GRP_ALBUM_EDIT", "GRP_ALBUM_DELETE")) {
                getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
            } else if (ImUtil.isCurrentUser(mOwnerUri)) {
                getMenuInflater().inflate(R.menu.cloudalbum_menu_photoscan, menu);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any owner type other than group gets true. Group answers come from GroupPermissionCache for
     * the current user. mOwnerType must not be null.
     */
    public boolean hasAnyPermissionsOf(String... permissions) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            String currentUid = ImUtil.getCurrentUidStr();
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, currentUid, permissions);
        }
        return true;
    }

    public boolean hasPermission(String permission) {
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            String currentUid = ImUtil.getCurrentUidStr();
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, currentUid, permission);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
        // This releases the list that a launcher handed over through the shared CloudalbumInstance
        // holder, once the activity is finishing.
        if (isFinishing()) {
            CloudalbumInstance.instance().photoList = null;
        }
        // Sends the view counts before the presenters and subscriptions are torn down.
        postPhotoViewStatistics();
        if (mScanPhotoPresenter != null) {
            mScanPhotoPresenter.onDestroy();
        }
        if (mPhotoInteractionPresenter != null) {
            mPhotoInteractionPresenter.onDestroy();
        }
        if (mScanPhotoOrgPresenter != null) {
            mScanPhotoOrgPresenter.onDestroy();
        }
        // Cancels pending gallery saves, so their callbacks do not run against the destroyed
        // activity.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        unregisterNetWorkStatusChange();
        mNeedLoadPhotoInteraction = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int currentId = item.getItemId();
        // Up behaves like back: the result is set first, then the activity finishes. Every item
        // returns true, so no item falls through to the base class.
        if (android.R.id.home == currentId) {
            setFinishResult();
            this.finish();
        } else if (R.id.menu_photoscan_more == currentId) {
            showMoreMenu();
        }
        return true;
    }

    private void postPhotoViewStatistics() {
        // Fire-and-forget, and every error is swallowed. Offline, the counts are neither sent nor
        // cleared. Because this runs from onDestroy, they are then lost with the activity.
        try {
            // 无网络
            if (!CommonUtils.isNetworkConnected(this)) {
                return;
            }
            // 统计为空
            if (mPhotoViewCounter == null || mPhotoViewCounter.isEmpty()) {
                return;
            }

            // 构建参数
            List<Pair<Long, Integer>> list = new ArrayList<Pair<Long, Integer>>();
            Set<String> set = mPhotoViewCounter.keySet();
            for (String photoId : set) {
                if (TextUtils.isEmpty(photoId)) {
                    continue;
                }
                int count = mPhotoViewCounter.get(photoId);
                try {
                    // The server takes numeric photo ids. For example, {"100": 2, "abc": 1} sends
                    // only (100, 2), because "abc" fails to parse and is skipped.
                    list.add(new Pair<Long, Integer>(Long.parseLong(photoId), count));
                } catch (Exception e) {
                }
            }

            // 发送查看次数
            if (!list.isEmpty()) {
                AlbumApi.postPhotoViewCount(list, getAlbumOwner(), mBizContextId)
                        .subscribe(new Subscriber<Void>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });
            }

            // 统计发送完成后清空
            mPhotoViewCounter.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Must come before super.onBackPressed, which finishes the activity; a result set after
        // that would not reach the caller.
        setFinishResult();
        super.onBackPressed();
    }

    private void setFinishResult() {
        final Intent data = new Intent();

        // Category 3 albums report changes mostly through the event bus. From an avatar, a like
        // posts the current liked value and a delete posts the delete event. Otherwise, any like
        // or delete posts a list refresh whose flag says whether the portrait photo was affected.
        if (mAlbum != null && mAlbum.getCategory() == 3) {
            if (mIsFromPortrait) {
                if (!mIsDeleted && mIsPraise && (mPhotoExtList != null && !mPhotoExtList.isEmpty())) {
                    if (mPhotoExtList.get(mCurrentPosition).getInteraction() != null) {
                        EventBus.postEvent("action_ispraise_portrait", mPhotoExtList.get(mCurrentPosition).getInteraction().getLiked());
                    }
                } else if (mIsDeleted) {
                    EventBus.postEvent("action_delete_portrait");
                }
            } else if (mIsPraise || mIsDeleted) {
                if (mIsPortraitDelete || mIsPortraitPraise) {
                    EventBus.postEvent("action_refresh_photolist", true);
                } else {
                    EventBus.postEvent("action_refresh_photolist", false);
                }
            }
            // For category 3, RESULT_OK is set only when the list changed. Album and cover changes
            // are not put in the result on this path.
            if (mIsListChanged) {
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_PHOTOEXTLIST_CHANGED, mIsListChanged);
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
                setResult(Activity.RESULT_OK, data);
            }
        } else {
            // Other albums merge every raised flag into one Intent. For example, setting a cover
            // and then going back returns the album with SHOULDREFRESH_ALBUM true. With no flag
            // raised, no result is set.
            if (mIsListChanged) {
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_PHOTOEXTLIST_CHANGED, mIsListChanged);
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
            }
            if (mIsAlbumChanged) {
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_ALBUM, mAlbum);
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_SHOULDREFRESH_ALBUM, true);
            }
            if (mShouldRefreshAlbumList) {
                data.putExtra("refreshAlbumList", mShouldRefreshAlbumList);
                data.putExtra(CloudalbumScanPhotoActivity.BUNDLEKEY_SHOULDREFRESH_TIMELINE, true);
            }
            if (mIsAlbumChanged || mIsListChanged || mShouldRefreshAlbumList) {
                setResult(Activity.RESULT_OK, data);
            }
        }
    }

    private void updateUI() {
        // Because the adapter reports POSITION_NONE for every page, this rebuilds all fragments,
        // so the edited title and description show.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, true);
        mIsListChanged = true;
        initPhotoInfo();
    }

    @Override
    public void updatePhoto(Photo photo) {

    }

    @Override
    public void coverSuccess(Album album) {
        // Stores the album the server returned, so the result Intent carries the new cover when
        // mIsAlbumChanged is read.
        mAlbum = album;
        mIsAlbumChanged = true;

        // 刷新主页面
        if (mAlbum != null && mAlbum.getCategory() == 3) {
            EventBus.postEvent("action_refresh_main");

            // Recording the new cover lets showMoreMenu hide set-cover for this photo, because it
            // compares image sources against the map.
            if( mCoveredAlbumMap != null ) {
                mCoveredAlbumMap.put(mAlbum.getAlbumId(), mAlbum);
            }
        }

        ToastUtils.display(this, R.string.cloudalbum_setcover_success);
    }

    @Override
    public void deletePhotoSuccessful() {
        ToastUtils.display(this, R.string.cloudalbum_delete_photo_successfully);
        updateUIbyDelete();
    }

    private void updateUIbyDelete() {
        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // Checked before the remove, while the current entry is still the deleted photo.
            if (!TextUtils.isEmpty(mPhotoId) && mPhotoId.equals(mPhotoExtList.get(mCurrentPosition).getPhoto().getPhotoId())) {
                mIsPortraitDelete = true;
            }

            // When the list came through the shared holder, this also removes the entry from the
            // caller's list.
            mPhotoExtList.remove(mCurrentPosition);
        }
        mIsDeleted = true;
        mIsListChanged = true;
        mShouldRefreshAlbumList = true;

        if (mPhotoExtList != null && !mPhotoExtList.isEmpty()) {
            // Keeps the index in range. For example, deleting index 2 of 3 leaves 2 entries, and
            // the index is clamped to 1.
            if (mCurrentPosition > mPhotoExtList.size() - 1) {
                mCurrentPosition = mPhotoExtList.size() - 1;
            }
            mViewPager.getAdapter().notifyDataSetChanged();
            mViewPager.setCurrentItem(mCurrentPosition, true);
            initPhotoInfo();
        } else {
            // Deleting the last photo closes the viewer, with the result flags already raised
            // above.
            setFinishResult();
            finish();
        }
    }

    @Override
    public void setPortraitData(PhotoExt photoExt) {
        // From an avatar, the list becomes just the new portrait photo, shown at index 0.
        if (mIsFromPortrait) {
            mPhotoExtList.clear();
            mPhotoExtList.add(0, photoExt);
            mCurrentPosition = 0;
        } else {
            // Otherwise the new photo goes in at the front, and the index shifts by one so the
            // same photo stays in view. For example, index 3 becomes 4. At index 0 the new entry
            // itself becomes the page in view.
            if (mCurrentPosition > 0) {
                mPhotoExtList.add(0, photoExt);
                mCurrentPosition += 1;
            } else if (mCurrentPosition == 0) {
                mPhotoExtList.add(0, photoExt);
            }
        }
        // 获取设置头像时图片的id
        if (isAddPortrait && photoExt != null) {
            // Set before initPhotoInfo, which then sets mPhotoId again from the page in view.
            mPhotoId = photoExt.getPhoto().getPhotoId();
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, true);
        initPhotoInfo();
    }

    @Override
    public void pending() {

    }

    @Override
    public void gotPraiseList(ArrayList<Praise> praises) {

    }

    @Override
    public void pending(int position) {

    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void gotCommentList(ArrayList<Comment> comments) {

    }

    @Override
    public void commentDeleted() {

    }

    @Override
    public void photoDownloaded() {
        // The entry is captured before the asynchronous save, so the count goes to the photo that
        // was downloaded even if the user has swiped away by then.
        final PhotoExt downloadedExt = mPhotoExtList.get(mCurrentPosition);
        Subscription subscription = LocalFileUtil.saveImageToGalleryAsync(downloadedExt.getPhoto(), true,
                new LocalFileUtil.OnImageSaveListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSavedFailed() {
                    }

                    @Override
                    public void onSavedSuccessfully(Photo photo, File photoFile) {
                        if (downloadedExt.getInteraction() == null) {
                            PhotoInteraction interaction = new PhotoInteraction();
                            interaction.setDownload(1);
                            downloadedExt.setInteraction(interaction);
                        } else {
                            downloadedExt.getInteraction().setDownload(downloadedExt.getInteraction().getDownload() + 1);
                        }
                        mIsListChanged = true;
                        initPhotoInfo();
                        // Passes the new download count to receivers of action_download_portrait,
                        // then reloads the primary fragment's image.
                        EventBus.postEvent("action_download_portrait", downloadedExt.getInteraction().getDownload());
                        refreshCurrentFragment();
                    }
                }, CloudalbumUtil.getOrgAppId(), getAlbumOwner());
        mSubscriptions.add(subscription);
    }

    /**
     * 全屏时隐藏标题栏和图片信息，否则显示
     */
    public void photoFullScreen() {
        // Does nothing until the toolbar and the three info areas exist.
        if (mToolbar != null && mAreaPhotoInteraction != null && mAreaPhotoInfo != null && mAreaTimeInfo != null) {
            if (mShouldFullScreen) {
                mToolbar.setVisibility(View.GONE);
                mAreaPhotoInfo.setVisibility(View.GONE);
                mAreaTimeInfo.setVisibility(View.GONE);
                mAreaPhotoInteraction.setVisibility(View.GONE);
                mToolbarDivider.setVisibility(View.GONE);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
                mAreaPhotoInfo.setVisibility(View.VISIBLE);
                mAreaTimeInfo.setVisibility(View.VISIBLE);
                mAreaPhotoInteraction.setVisibility(View.VISIBLE);
                mToolbarDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新fragment的大图
     */
    void refreshCurrentFragment() {
        // currentFragment is set only by setPrimaryItem, so the pager must have laid out a primary
        // page before this runs.
        mAdapter.getCurrentFragment().loadImage();
    }

    @Override
    public void loadingPhotoInteraction(int resId) {
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(getContext())
                    .progress(true, 0)
                    .cancelable(true)
                    .content(getString(resId))
                    .build();
        }

        // Showing is skipped when the dialog is already visible, so repeated calls stack nothing.
        if (!mProgressDlg.isShowing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void dismissLoadingPhotoInteraction() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    /**
     * 显示更多菜单
     */
    @SuppressWarnings("deprecation")
    public void showMoreMenu() {
        // Without an album owner, no menu is shown.
        final AlbumOwner owner = getAlbumOwner();
        if (owner == null) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(CloudalbumScanPhotoActivity.this);

        RelativeLayout layout;
        // Organization albums get a reduced layout with delete hidden, wired only for share,
        // cancel and taps on the background area.
        if ("OWNER_TYPE_ORG".equals(owner.getType())) {
            layout = (RelativeLayout) inflater.inflate(R.layout.cloudalbum_menu_org_photo, null);
            layout.findViewById(R.id.ll_delete).setVisibility(View.GONE);
            layout.findViewById(R.id.rl_photodetail_menu).setOnClickListener(this);
            layout.findViewById(R.id.tv_share).setOnClickListener(this);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(this);
        } else {
            layout = (RelativeLayout) inflater.inflate(R.layout.cloudalbum_menu_photodetail, null);
            layout.findViewById(R.id.rl_photodetail_menu).setOnClickListener(this);

            // 删除
            View mTvDelete = layout.findViewById(R.id.tv_photodetail_menu_delete);
            // 如无删除权限，需要隐藏删除按钮
            boolean hasDeletePermission = hasPermission("GRP_ALBUM_DELETE");
            mTvDelete.setVisibility(hasDeletePermission ? View.VISIBLE : View.GONE);
            if (mTvDelete != null) {
                mTvDelete.setOnClickListener(this);
            }
            // 编辑照片
            View mTvEdit = layout.findViewById(R.id.tv_photodetail_menu_edit);
            // 如无修改权限，需要隐藏编辑照片项
            boolean hasEditPermission = hasPermission("GRP_ALBUM_EDIT");
            // Edit needs both a photo outside the stored portrait album and, for groups, the edit
            // permission.
            if (isEditMenuVisiable() && hasEditPermission) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setOnClickListener(this);
            } else {
                mTvEdit.setVisibility(View.GONE);
            }

            // This return comes before the dialog is built, so when the current photo or its image
            // is missing, no menu appears at all.
            if (mPhotoExtList == null || mPhotoExtList.isEmpty() ||
                    mPhotoExtList.get(mCurrentPosition) == null ||
                    mPhotoExtList.get(mCurrentPosition).getPhoto() == null ||
                    mPhotoExtList.get(mCurrentPosition).getPhoto().getImage() == null) {
                return;
            }

            // Category 2 albums never offer set-cover.
            boolean bbtf = mAlbum != null && 2 == mAlbum.getCategory();

            // 设置封面
            View mTvSetFirst = layout.findViewById(R.id.tv_photodetail_menu_setfirst);

            // 如无创建者权限，需要隐藏设为封面项
            boolean hasCreatePermission = hasPermission("GRP_ALBUM_CREATE");
            mTvSetFirst.setVisibility(hasCreatePermission ? View.VISIBLE : View.GONE);

            Photo photo = mPhotoExtList.get(mCurrentPosition).getPhoto();
            // Set-cover is hidden when the photo is already the cover: either its image source
            // matches the cover recorded in mCoveredAlbumMap for its album, or it matches mAlbum's
            // cover. For example, after coverSuccess stores this photo's album, reopening the menu
            // on the same photo hides the item.
            if (bbtf ||
                    mCoveredAlbumMap != null &&
                            ( mCoveredAlbumMap.get(photo.getAlbumId()) != null &&
                            mCoveredAlbumMap.get(photo.getAlbumId()).getImage() != null &&
                            photo.getImage().getSrc().equals(mCoveredAlbumMap.get(photo.getAlbumId()).getImage().getSrc()) ) ||
                                    (mAlbum != null &&
                                            mAlbum.getImage() != null &&
                                            photo.getImage().getSrc().equals(mAlbum.getImage().getSrc())

                                    )) {
                mTvSetFirst.setVisibility(View.GONE);
            } else {
                mTvSetFirst.setVisibility(View.VISIBLE);
                mTvSetFirst.setOnClickListener(this);
            }

            if (mAlbum != null && 4 == mAlbum.getCategory()) {
                mTvSetFirst.setVisibility(View.GONE);
            }

            // 设置为头像
            View mTvSetPortrait = layout.findViewById(R.id.tv_photodetail_menu_set_portrait);
            // 群组创建的相册不允许设置为头像
            if ("OWNER_TYPE_GROUP".equals(mOwnerType)) {
                mTvSetPortrait.setVisibility(View.GONE);
                mTvSetPortrait.setOnClickListener(this);
            } else if ("OWNER_TYPE_USER".equals(mOwnerType)) {
                // 配置开启后才可以设置为头像
                if (CloudalbumUtil.isSetPortraitEnabled()) {
                    mTvSetPortrait.setVisibility(View.VISIBLE);
                    mTvSetPortrait.setOnClickListener(this);
                } else {
                    mTvSetPortrait.setVisibility(View.GONE);
                }
            }

            layout.findViewById(R.id.tv_photodetail_menu_cancel).setOnClickListener(this);

            // 社区按权限显示删除、编辑
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
                // 隐藏设置为头像
                mTvSetPortrait.setVisibility(View.GONE);
                // 隐藏设置封面
                mTvSetFirst.setVisibility(View.GONE);

                // 显示删除
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_delete")) {
                    mTvDelete.setVisibility(View.VISIBLE);
                } else {
                    mTvDelete.setVisibility(View.GONE);
                }

                // 显示编辑
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_edit")) {
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    mTvEdit.setVisibility(View.GONE);
                }
            }
        }

        mDlgMoreMenu = new Dialog(CloudalbumScanPhotoActivity.this, R.style.CloudAlbumCustomDialog);
        mDlgMoreMenu.setCancelable(true);
        mDlgMoreMenu.show();

        Window window = mDlgMoreMenu.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDlgMoreMenu.getWindow()
                .getAttributes();
        // Stretches the dialog to the full display width, and the animation style makes it slide
        // in as a bottom sheet.
        p.width = d.getWidth();
        mDlgMoreMenu.getWindow().setAttributes(p);

        mDlgMoreMenu.setContentView(layout);
        final RelativeLayout layout2 = layout;
        layout.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl(layout));
        // Focus is requested after a 100 ms delay, so accessibility services announce the menu
        // once the dialog is on screen.
        AccessibilityUtil.requestAccessibilityFocus(layout2, 100L);
    }

    private boolean isEditMenuVisiable() {
        // The preference holds the portrait album's id. Photos in that album get no edit item, and
        // a missing preference compares against null, so edit stays visible.
        String albumId = SharedPreferenceUtil.getStringPreference(this, "guide_info", "get_portrait_album_id_guide", null);
        return mPhotoExtList == null
                || mPhotoExtList.isEmpty()
                || !mPhotoExtList.get(mCurrentPosition).getPhoto().getAlbumId().equals(albumId);
    }

    /**
     * 隐藏更多菜单
     */
    private void dismissMoreMenu() {
        if (mDlgMoreMenu != null && mDlgMoreMenu.isShowing()) {
            mDlgMoreMenu.dismiss();
        }
    }

    public void registerEvents() {
        // Removed in onDestroy by unregisterEvents. Of these events, only the refresh, add and
        // delete portrait ones are acted on by the receiver below.
        EventBus.registerReceiver(mRefreshReceiver,
                "action_refresh_portrait",
                "action_ispraise_portrait",
                "action_add_portrait",
                "action_delete_portrait",
                "action_download_portrait");
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onEvent(String s, Object o) {
            if (CloudalbumScanPhotoActivity.this == null || CloudalbumScanPhotoActivity.this.isFinishing()) {
                return;
            }

            // An empty event name is ignored.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            // 判断是否需要发送事件
            if (s.equals("action_refresh_portrait") ||
                    s.equals("action_add_portrait") ||
                    s.equals("action_delete_portrait")
                    ) {
                // Portrait views and category 3 albums reload the portrait photo through the
                // presenter, whose answer arrives in setPortraitData. Other albums ask the main
                // screen to refresh. With a null album outside portrait mode, nothing refreshes.
                if (mIsFromPortrait || mAlbum != null && mAlbum.getCategory() == 3) {
                    mScanPhotoPresenter.refreshPortraitPhoto();
                    isAddPortrait = true;
                } else if (mAlbum != null && mAlbum.getCategory() != 3) {
                    EventBus.postEvent("action_refresh_main");
                }

                // Adding a portrait may complete a selfie task, so its status is fetched, and
                // getErpSelfiesSuccess may show the points dialog.
                if (s.equals("action_add_portrait")) {
                    getErpSelfiseTaskStatus();
                }
                if ("action_add_portrait".equals(s) || "action_delete_portrait".equals(s)) {
                    ChatOperationView.execute(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            // 删除/添加后同步头像相册的相片
                            AlbumListLoader albumListLoader = new AlbumListLoader(mBizContextId);
                            albumListLoader.sync();
                            PhotoSyncTask photoSyncTask = new PhotoSyncTask(mBizContextId);
                            photoSyncTask.sync();
                        }
                    });
                }
            }
        }
    };

    public void getErpSelfiseTaskStatus() {
        mScanPhotoPresenter.getErpSelfiesStatus();
    }

    /**
     * Pages over the same list object as the activity. It creates a fresh
     * CloudalbumScanPhotoFragment for each position from the Photo at that position.
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<PhotoExt> photoExtList;
        private CloudalbumScanPhotoFragment currentFragment;

        public PhotoPagerAdapter(FragmentManager fm, ArrayList<PhotoExt> photoExtList) {
            super(fm);
            this.photoExtList = photoExtList;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public CloudalbumScanPhotoFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            return photoExtList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CloudalbumScanPhotoFragment.newInstance(
                    mOwnerUri,
                    mOwnerType,
                    photoExtList.get(position).getPhoto(),
                    position,
                    mBizContextId);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages. Entries
            // inserted or removed at the front, as setPortraitData and updateUIbyDelete do, would
            // otherwise leave stale fragments at shifted positions.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the fragment on screen so refreshCurrentFragment can reload its image after a
            // download.
            currentFragment = (CloudalbumScanPhotoFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    // 社区需要检查权限
    private void checkRbac4Community() {
        // Community albums hide like, comment and download, with their separators, for each
        // permission the user lacks. This runs after initView, so it overrides the download
        // visibility chosen there.
        if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwnerType)) {
            // 点赞
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_praise")) {
                mCbPraise.setVisibility(View.GONE);
                findViewById(R.id.line_space_1).setVisibility(View.GONE);
            }

            // 评论
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_comment")) {
                mTvComment.setVisibility(View.GONE);
                findViewById(R.id.line_space_2).setVisibility(View.GONE);
            }

            // 下载
            if (!RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
                mTvDownLoad.setVisibility(View.GONE);
            }
        }
    }

}
