/*
 * Hosts a group cloud album screen that shows two child fragments, an album grid and a timeline,
 * switched by a two-tab TabLayout, plus a floating button that opens a photo picker and sends the
 * picked photos to an upload. onCreateView registers an event-bus receiver and builds the button
 * and tabs. Then initData creates or reuses both children, shows the one at the saved position and
 * creates the multi-upload presenter; onDestroyView undoes the receiver and the presenter. The
 * children live in mFragmentMap keyed by position, mCurrentPos names the visible one, and tab
 * switches hide and show them instead of recreating them. Results from launched activities and the
 * presenter's upload callbacks drive refreshes of one or both children, a progress dialog and a
 * final toast.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.domain.analytics.ReportUtil2;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumMultiUploadPresenterImpl;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.support.TabLayoutCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnClickListener for the upload button, the presenter's View for upload progress
 * callbacks, and BaseAction so the presenter can get a context and launch activities through this
 * fragment.
 */
public class CloudalbumGroupContainerFragment extends CloudalbumAbsFragment implements View.OnClickListener,CloudalbumMultiUploadPresenter.View, BaseAction {
    /**
     * Bundle key for the visible tab position, 0 for album and 1 for timeline, saved in
     * onSaveInstanceState and read back in initData.
     */
    public static final String BUNDLEKEY_POSITION = "bundlekey_position";
    private static final String TAB_ID_ALBUM = "tab_id_album";
    private static final String TAB_ID_TIME_LINE = "tab_id_timeline";
    /**
     * Indexed by position, so index 0 must stay the album tag and index 1 the timeline tag to
     * match POS_ALBUM and POS_TIME_LINE.
     */
    private static final String[] FRAGMENT_TAG = new String[] {"albumFrag", "timeLineFrag"};
    /**
     * Marks the photo picker result in onActivityResult; the other handled request codes (1001,
     * 1111, 257) are written inline there.
     */
    private final int REQUEST_CODE_CHOOSE_PICTURE = 0x13;
    /**
     * Filled by initData with both children; replaceFragment and onActivityResult read it and
     * expect both positions to be present.
     */
    private final ArrayMap<Integer, Fragment> mFragmentMap = new ArrayMap<>();
    private int mCurrentPos = 0;
    private final int POS_ALBUM = 0;
    private final int POS_TIME_LINE = 1;
    private final List<TabData> mTabData = new ArrayList<>();
    private TabLayout mLayoutTab;
    private ImageView mFabSelectPhoto;

    private CloudalbumGroupMainAlbumFragment mGroupMainFragment = null;
    private CloudalbumGroupTimeLineFragment mGroupTimeLineFragment = null;

    public static final String EXT_REFRESH_ALBUM_LIST = "refreshAlbumList";
    /**
     * Mirrors the last value passed to showSelect, even when the host activity is not the group
     * page activity.
     */
    private boolean mIsShowSelect;
    /**
     * Kept between picker results so a reminder dialog that is already showing is not built and
     * shown a second time.
     */
    private Dialog mUploadRemindDialog;
    private CloudalbumMultiUploadPresenter mMultiUploadPresenter;
    /**
     * Created lazily by pending and reused; cleanPending only dismisses it.
     */
    private MaterialDialog mProgressDlg;

    public CloudalbumGroupContainerFragment() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets initData reopen the same tab after the fragment is recreated.
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_container, null);
        // registerEvent runs first, and initView must run before initData, because initData
        // selects a tab in mLayoutTab, which only setupTab creates.
        registerEvent();
        initView(view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerEvent in onCreateView, so each created view registers the receiver
        // once and removes it once.
        unregisterEvent();
        if (mMultiUploadPresenter != null) {
            mMultiUploadPresenter.onDestroy();
        }
    }

    private void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();

        if (savedInstanceState != null) {
            // Without a saved position, mCurrentPos keeps its current value, which is 0 (album) on
            // a fresh instance.
            if (savedInstanceState.containsKey(BUNDLEKEY_POSITION)) {
                mCurrentPos = savedInstanceState.getInt(BUNDLEKEY_POSITION);
            }
        }

        // Children are built only when the fields are null, so a view rebuilt on the same fragment
        // instance reuses the same children and their state. Only the album child gets the
        // force-request flag.
        if (mGroupMainFragment == null) {
            mGroupMainFragment = CloudalbumGroupMainAlbumFragment.newInstance(mBizContextId);
            mGroupMainFragment.setGroupId(mOwnerUri);
            mGroupMainFragment.setOwnerUri(mOwnerUri);
            mGroupMainFragment.setOwnerType(mOwnerType);
            mGroupMainFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupMainFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupMainFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
            mGroupMainFragment.setForceRequestWhenInit(mForceRequestWhenInit);
        }

        mFragmentMap.put(POS_ALBUM, mGroupMainFragment);

        if (mGroupTimeLineFragment == null) {
            mGroupTimeLineFragment = CloudalbumGroupTimeLineFragment.newInstance(mBizContextId);
            mGroupTimeLineFragment.setGroupId(mOwnerUri);
            mGroupTimeLineFragment.setOwnerUri(mOwnerUri);
            mGroupTimeLineFragment.setOwnerType(mOwnerType);
            mGroupTimeLineFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupTimeLineFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupTimeLineFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_TIME_LINE, mGroupTimeLineFragment);

        // Only the visible child is placed now; the other is added by replaceFragment on the first
        // tab switch. The commit is asynchronous.
        fragmentManager.beginTransaction().replace(R.id.container, mFragmentMap.get(mCurrentPos), FRAGMENT_TAG[mCurrentPos]).commit();

        // When restoring to the timeline, this sets the activity icons and selects the timeline
        // tab. Selecting the tab fires the listener, which calls switchFragmentTimeLine; its
        // replaceFragment does nothing because mCurrentPos is already 1.
        if (POS_TIME_LINE == mCurrentPos) {
            showSelect(true);
            showCancel(false);
            TabLayout.Tab timeLineTab = mLayoutTab.getTabAt(POS_TIME_LINE);
            if (timeLineTab != null) {
                timeLineTab.select();
            }
        }

        // Created after the children exist, because its callbacks refresh them.
        mMultiUploadPresenter = new CloudalbumMultiUploadPresenterImpl(this, mBizContextId);

    }

    private void cleanPending() {
        if(mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }
    private void pending(String string) {
        if(mProgressDlg == null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it while an upload is
            // running; only cleanPending closes it.
            mProgressDlg = new MaterialDialog.Builder(getActivity()).progress(true, 0).cancelable(false).content(string).build();
        } else {
            mProgressDlg.setContent(string);
        }
        mProgressDlg.show();
    }
    private void initView(View parent) {
        mFabSelectPhoto = (ImageView) parent.findViewById(R.id.fab_select_photo);
        // For group owners the button needs the GRP_ALBUM_UPLOAD permission; for every other owner
        // type hasPermission returns true. The click listener is attached only when the button is
        // visible.
        if (hasPermission("GRP_ALBUM_UPLOAD")) {
            mFabSelectPhoto.setVisibility(View.VISIBLE);
            mFabSelectPhoto.setOnClickListener(this);
        } else {
            mFabSelectPhoto.setVisibility(View.GONE);
        }

        setupTab(parent);
    }



    public static CloudalbumGroupContainerFragment newInstance(String bizContextId) {
        Bundle args = new Bundle();
        // The business context id travels in the arguments under the key bizContextId.
        args.putString("bizContextId", bizContextId);
        CloudalbumGroupContainerFragment fragment = new CloudalbumGroupContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void registerEvent() {
        // These three names must match the branches in mRefreshReceiver.onEvent.
        String[] events = {"action_refresh_main", "action_refresh_class_time_line", "action_upload_photo_success"};
        EventBus.registerReceiver(mRefreshReceiver, events);
    }

    public void unregisterEvent() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String event, Object s) {
            // Events that arrive after the fragment is detached are dropped.
            if (CloudalbumGroupContainerFragment.this == null || CloudalbumGroupContainerFragment.this.isDetached()) {
                return;
            }
            // A main refresh reloads both children, a timeline refresh reloads only the timeline.
            // The upload event is matched by substring and needs a payload, which must be a String
            // or the cast throws. It fills the same placeholder that startMultiUploading fills
            // with "(0/N)".
            if (event != null && event.equals("action_refresh_main")) {
                refreshAlbumFragment();
                refreshTimeLineFragment();
            } else if (event != null && event.equals("action_refresh_class_time_line")) {
                refreshTimeLineFragment();
            } else if (event != null && event.contains("action_upload_photo_success") && s != null) {
                if(mProgressDlg != null) {
                    String content = (String) s;
                    mProgressDlg.setContent(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), content));
                }
            }
        }
    };

    private void setupTab(View parent) {
        // The order added here sets the tab indices: album at 0 and timeline at 1, which must
        // match POS_ALBUM and POS_TIME_LINE, because initData looks the timeline tab up by that
        // index.
        mTabData.clear();
        mTabData.add(new TabData(TAB_ID_ALBUM, getResources().getString(R.string.cloudalbum_album)));
        mTabData.add(new TabData(TAB_ID_TIME_LINE, getResources().getString(R.string.cloudalbum_timeline)));

        mLayoutTab = (TabLayout) parent.findViewById(R.id.tabs);

        Iterator<TabData> iterator = mTabData.iterator();
        // Clearing first keeps tabs from doubling if setupTab runs again on the same layout.
        mLayoutTab.removeAllTabs();
        while (iterator.hasNext()) {
            TabData tabItem = iterator.next();
            TabLayout.Tab tab = mLayoutTab.newTab().setText(tabItem.title);
            // The TabData tag lets the listener choose by id rather than by tab index.
            tab.setTag(tabItem);
            mLayoutTab.addTab(tab);
        }
        TabLayoutCompat.addOnTabSelectedListener(mLayoutTab, new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // Tabs without a TabData tag are ignored; unselect and reselect do nothing.
                if (tabItem == null || !(tabItem.getTag() instanceof TabData)) {
                    return;
                }
                String id = ((TabData) tabItem.getTag()).id;
                if (TAB_ID_ALBUM.equals(id)) {
                    switchFragmentAlbum();
                } else if (TAB_ID_TIME_LINE.equals(id)) {
                    switchFragmentTimeLine();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {

            }
        });
    }


    private void switchFragmentAlbum() {
        // Hides the activity's select icon and closes any timeline operation bar left open, so
        // neither shows over the album grid.
        showSelect(false);
        replaceFragment(POS_ALBUM);
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.dismissOperation();
        }
    }

    public void resetMainFragmentStatus() {
        if (mGroupMainFragment != null) {
            mGroupMainFragment.resetLongClickPosition();
        }
    }

    /**
     * Clears both the timeline selection and the album long-click state, whichever tab is visible.
     */
    public void resetSelectedStatus() {
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.resetSelected();
        }
        if (mGroupMainFragment != null) {
            mGroupMainFragment.resetLongClickPosition();
        }
    }

    public boolean ismIsShowSelect() {
        return mIsShowSelect;
    }

    private void switchFragmentTimeLine() {
        showSelect(true);
        replaceFragment(POS_TIME_LINE);
        // The timeline borrows the album list from the album child only while it has none of its
        // own. The list can still be null if the album child has not loaded it yet.
        if (mGroupTimeLineFragment != null && mGroupTimeLineFragment.mAlbumList == null && mGroupMainFragment != null) {
            mGroupTimeLineFragment.setAlbumList(mGroupMainFragment.getAlbumList());
        }
        // TimeLineAdapter.isSelecting() is read statically, so a selection started before leaving
        // the tab brings back the operation bar and cancel icon on return. The icons are only
        // synced once the timeline's adapter exists.
        if ((mGroupTimeLineFragment != null) && (mGroupTimeLineFragment.mAdapter != null)) {
            if (TimeLineAdapter.isSelecting()) {
                mGroupTimeLineFragment.showOperation();
                showCancel(true);
            } else {
                mGroupTimeLineFragment.dismissOperation();
                showCancel(false);
            }
        }
    }

    private void refreshAlbumFragment() {
        if (mGroupMainFragment != null) {
            mGroupMainFragment.onRefresh();
        }
    }

    private void refreshTimeLineFragment() {
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.onRefresh();
        }
    }

    /**
     * Does nothing when the position is already visible. Otherwise it hides the current child
     * instead of removing it, so its state survives. Example: from album (0) the first switch to 1
     * hides album and adds timeline with tag "timeLineFrag"; switching back hides timeline and
     * shows album, which is already added.
     */
    private void replaceFragment(int position) {
        if (position != mCurrentPos) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(mFragmentMap.get(mCurrentPos));

            Fragment targetFragment = mFragmentMap.get(position);
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment).commit();
            } else {
                transaction.add(R.id.container, targetFragment, FRAGMENT_TAG[position]).commit();
            }

            mCurrentPos = position;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_select_photo) {
            // The picked items come back to onActivityResult under REQUEST_CODE_CHOOSE_PICTURE.
            PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker(100));
            /*选择图片*/
            ReportUtil2.reportEvent(getActivity(), "cloudalbum_photo_upload", "群相册");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled; cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {//选择图片
                if (intent != null) {
                    final PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(intent);
                    // An empty or missing selection is ignored.
                    if (result == null || result.getPickerDataList() == null || result.getPickerDataList().size() ==0){
                        return;
                    } else if (result.getPickerDataList().size() == 1){
                        String path = result.getPickerDataList().get(0).getUri().toString();
                        boolean isOriginal = result.isOriginal();
                        CloudalbumGroupMainAlbumFragment mainFragment = (CloudalbumGroupMainAlbumFragment) mFragmentMap.get(POS_ALBUM);
                        if(mainFragment != null && mainFragment.getAlbumList() != null){
                            CloudalbumUploadPhotoActivity.launchForResult(this, path, isOriginal,
                                    mainFragment.getAlbumList(), 1001, mOwnerUri, mOwnerType,getPhotoTask(),mBizContextId);
                        }
                    } else {
                        // More than one item goes through the multi-upload path, with URI strings
                        // kept in picker order.
                        final ArrayList<String> pathList = new ArrayList<>();

                        for (final IPickerData urlData : result.getPickerDataList()) {
                            String path = urlData.getUri().toString();
                            pathList.add(path);
                        }

                        final CloudalbumGroupMainAlbumFragment mainFragment = (CloudalbumGroupMainAlbumFragment) mFragmentMap.get(POS_ALBUM);
                        // The multi upload needs at least one album as its target, so an empty or
                        // unloaded list aborts it.
                        if(mainFragment == null || mainFragment.getAlbumList()== null || mainFragment.getAlbumList().isEmpty()){
                            return;
                        }
                        // uploads into the first album, read when the upload actually starts
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                String defalutAlbumId = mainFragment.getAlbumList().get(0).getAlbumId();
                                mMultiUploadPresenter.multiUpload(getActivity(), defalutAlbumId, pathList, result.isOriginal());
                            }
                        };
                        // When a photo task is set, the upload waits for confirmation in a
                        // reminder dialog. The dialog is rebuilt unless it is showing, so it runs
                        // the runnable of the latest multi upload.
                        if (!TextUtils.isEmpty(mPhotoTaskId)) {
                            if (mUploadRemindDialog == null || !mUploadRemindDialog.isShowing()) {
                                mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(getActivity(), runnable);
                            }
                            if (!mUploadRemindDialog.isShowing()) {
                                mUploadRemindDialog.show();
                            }
                        } else {
                            // Without a photo task the upload starts at once, with no
                            // confirmation.
                            runnable.run();
                        }
                    }
                }
            }  else if (requestCode == 1001) {
                // Result of the single-photo upload activity; both children reload only when it
                // sets EXT_REFRESH_ALBUM_LIST.
                if (intent != null) {
                    Photo photo = intent.getParcelableExtra("photoInfo");
                    if (photo != null) {
                    }
                    if (intent.getBooleanExtra(EXT_REFRESH_ALBUM_LIST, false)) {
                        if (mGroupMainFragment != null) {
                            mGroupMainFragment.onRefresh();
                        }
                        if (mGroupTimeLineFragment != null) {
                            mGroupTimeLineFragment.onRefresh();
                        }
                    }
                }

            } else if (1111 == requestCode) {
                if (intent != null) {
                    // The album flag takes priority: the timeline flag is read only when the album
                    // flag is false, so only one child reloads.
                    boolean shouldRefresh = intent.getBooleanExtra("bundlekey_shouldrefresh_album", false);
                    if (shouldRefresh) {
                        if (mGroupMainFragment != null) {
                            mGroupMainFragment.onRefresh();
                        }
                    } else {
                        shouldRefresh = intent.getBooleanExtra("bundlekey_shouldrefresh_timeline", false);
                        if (shouldRefresh) {
                            if (mGroupTimeLineFragment != null) {
                                mGroupTimeLineFragment.onRefresh();
                            }
                        }
                    }
                }

            } else if (requestCode == 257) {
                if (intent != null) {
                    // The album, its position (-1 when absent) and the cover-reset flag go to the
                    // album child's refreshData, and the timeline reloads whenever this result
                    // arrives.
                    Album album = intent.getParcelableExtra("album");
                    int position = intent.getIntExtra("album_position", -1);
                    boolean isAlbumResetCover = intent.getBooleanExtra(EXT_REFRESH_ALBUM_LIST, false);
                    if (mGroupMainFragment != null) {
                        mGroupMainFragment.refreshData(isAlbumResetCover, album, position);
                    }

                    if (mGroupTimeLineFragment != null) {
                        mGroupTimeLineFragment.onRefresh();
                    }
                }
            }
        }
    }

    public boolean hasPermission(String permissions) {
        // Group owners are checked against the cached permissions for the current user; every
        // other owner type is granted everything.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissions);
        } else {
            return true;
        }
    }

    public boolean hasAnyPermissionsOf(String... permissions) {
        // True when the user holds at least one of the given permissions; non-group owners always
        // get true.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            return GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissions);
        } else {
            return true;
        }
    }

    public void setRefreshMainAlbum() {
        refreshAlbumFragment();
    }

    public void setRefreshTimeLine() {
        refreshTimeLineFragment();
    }

    private void showSelect(boolean show) {
        // Only the group page activity can show or hide the icon; with any other host just the
        // flag is updated.
        if (getActivity() instanceof CloudalbumGroupPageActivity) {
            ((CloudalbumGroupPageActivity) getActivity()).showOrHideSelect(show);
        }
        mIsShowSelect = show;

    }

    private void showCancel(boolean show) {
        if (getActivity() instanceof CloudalbumGroupPageActivity) {
            ((CloudalbumGroupPageActivity) getActivity()).showOrHideCancel(show);
        }
    }

    public void hideSelectIcon() {
        if (mGroupTimeLineFragment != null) {
            mGroupTimeLineFragment.cancelSelection();
        }
    }

    /**
     * Returns true when it cleared a long-click state on the visible album tab or a selection on
     * the visible timeline tab; false lets the caller handle back normally.
     */
    public boolean handleOnBackPressed() {
        boolean isConsume = false;
        if ((mCurrentPos == POS_ALBUM)
                && (mGroupMainFragment != null)
                && (mGroupMainFragment.isLongClickPoitionEnable())) {
            mGroupMainFragment.resetLongClickPosition();
            isConsume = true;
        } else if ((mCurrentPos == POS_TIME_LINE)
                && (mGroupTimeLineFragment != null)
                && (mGroupTimeLineFragment.isAdapterSelecting())) {
            mGroupTimeLineFragment.resetSelected();
            isConsume = true;
        }
        return isConsume;
    }

    @Override
    public void addAlbumForPilot(Album album, ArrayList<String> paths, boolean isShowEdit) {

    }

    @Override
    public void startMultiUploading(int totalCount) {
        // Example: totalCount 5 opens the dialog with "(0/5)" in the uploading message; later
        // upload-success events replace that part.
        this.pending(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading),"(0/"+totalCount+")"));
    }

    @Override
    public void multiUploadDone(int totalUploadCount, ArrayList<String> failPhotoUrls) {
        // Example: total 10 with 3 failures gives 7 and 3. Both children reload only when at least
        // one photo succeeded, that is when failcount < totalUploadCount.
        int successcount = totalUploadCount - failPhotoUrls.size();
        int failcount = failPhotoUrls.size();
        if(failcount<totalUploadCount) {
            refreshAlbumFragment();
            refreshTimeLineFragment();
        }
        NDToastManager.showToast(getActivity(),String.format(getString(R.string.cloudalbum_multi_photos_upload_done),successcount, failcount),1);
    }

    @Override
    public void cleanMultiUploading() {
        //关闭进度条
        this.cleanPending();
    }

    @NonNull
    @Override
    public Context getContextAction() {
        return this.getContext();
    }

    @Override
    public void startActivityForResultAction(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        // Launched from the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean isActivityAlive() {
        boolean result = false;
        Activity activity = getActivity();
        if (activity != null) {
            // isDestroyed exists only from API 17; on older versions only isFinishing is checked.
            // With no attached activity the result is false.
            if(Build.VERSION.SDK_INT >= 17){
                result = !activity.isDestroyed() && !activity.isFinishing();
            } else {
                result = !activity.isFinishing();
            }
        }
        return result;
    }
}
