/*
 * Hosts the group-share file browser for one group by specialising the base collection activity.
 * It supplies group-specific presenters, list and icon view factories, and target screens for
 * move, search and upload. onCreate reads the group id, an optional selected directory and a
 * parent-check flag from the intent before calling super, so they are already set if the
 * overridden hooks run during base setup. Role info, fetched when the options menu is built, gates
 * the upload menu items, new-folder creation and which items can be multi-selected. Upload taps
 * also wait for an asynchronous check before the base handler runs, and listeners added in
 * onCreate are removed in onDestroy.
 */
package com.nd.anroid.im.groupshare.ui.collection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.collection.activity.BaseCollectionActivity;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.IGroupEventListener;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;
import com.nd.anroid.im.groupshare.ui.collection.item.icon.GSCollectionIconViewFactory;
import com.nd.anroid.im.groupshare.ui.collection.item.list.GSCollectionListViewFactory;
import com.nd.anroid.im.groupshare.ui.collection.presenter.CheckUploadPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.ConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.GSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.ICheckUploadPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IConvPresenter;
import com.nd.anroid.im.groupshare.ui.collection.presenter.IGSCollectionPresenter;
import com.nd.anroid.im.groupshare.ui.menu.GSMenuDialog;
import com.nd.anroid.im.groupshare.ui.move.activity.GSMoveActivity;
import com.nd.anroid.im.groupshare.ui.search.activity.GSSearchActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadFileActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadImageActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadListActivity;
import com.nd.anroid.im.groupshare.ui.upload.presenter.GSUploadCommonPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.anroid.im.groupshare.ui.utils.PermissionUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class GSCollectionActivity extends BaseCollectionActivity implements IGSCollectionPresenter.IView, IConvPresenter.IView, ICheckUploadPresenter.IView {
    /**
     * Request code for the move screen; a RESULT_OK returned with it refreshes the list.
     */
    private static final int REQUEST_CODE_MOVE = 4097;

    private long mGid;
    private GSMenuDialog mGSMenuDialog;
    private RoleInfo mRoleInfo;
    private IConvPresenter mConvPresenter;
    private long mSelectDirId; //特定场合限定一次只显示一个目录下的文件
    /**
     * When false and the list is still showing mSelectDirId, back closes the activity instead of
     * going up to the parent directory.
     */
    private boolean mIsCheckParentDir;
    private ICheckUploadPresenter mCheckUploadPresenter;

    /**
     * Closes this screen when its own group is dismissed; events for other group ids are ignored.
     */
    private IGroupEventListener mGroupEventListener = new IGroupEventListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onDismissed(long pGid) {
            if (pGid == mGid) {
                finish();
            }
        }
    };

    public GSCollectionActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getDefaultTitle() {
        return GroupShareTitleSupplier.getTitle(mGid, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mGid = getIntent().getLongExtra("GROUP_ID", 0);
        mSelectDirId = getIntent().getLongExtra("SELECT_DIR_ID", 0);
        mIsCheckParentDir = getIntent().getBooleanExtra("IS_CHECK_PARENT_DIR", true);
        super.onCreate(savedInstanceState);

        // The base setup may already have finished the activity. Returning here skips loading and
        // registration, and the null checks in onDestroy handle the presenters that were never
        // created.
        if (isFinishing()) {
            return;
        }

        // A selected directory id of 0 means the default listing; any other id loads just that
        // directory.
        if (mSelectDirId == 0) {
            mPresenter.loadData();
        } else {
            mPresenter.loadDataBySelectDir(mSelectDirId);
        }
        // Long-press menu for an entity: a successful action refreshes the list, and a failure
        // leaves it unchanged.
        mGSMenuDialog = new GSMenuDialog(this, mGid, new IMenuItemCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void success() {
                mPresenter.refresh();
            }


            @Override
            public void failed() {

            }
        });

        GroupShareSDK.getInstance().addEventListener(mGroupEventListener);
        mConvPresenter = new ConvPresenter(this, mGid);
        mConvPresenter.addObserver();
    }

    @Override
    protected void initUploadPresenter() {
        mUploadCommonPresenter = new GSUploadCommonPresenter(this, mGid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Permission is requested every time the menu is created, after super has built it,
        // because getPermissionSuccess hides upload items in that menu.
        boolean bOK = super.onCreateOptionsMenu(menu);
        ((GSCollectionPresenter)mPresenter).getPermission();
        return bOK;
    }


    private void checkAllowUpload(final MenuItem item) {
        // Only one check runs at a time: while mCheckUploadPresenter is non-null, further upload
        // taps do nothing. Both callbacks clear it so the next tap can start a new check.
        if (mCheckUploadPresenter == null) {
            mCheckUploadPresenter = new CheckUploadPresenter(new ICheckUploadPresenter.IView() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCheckUploadSucs(CheckAllowUploadInfo checkAllowUploadInfo) {
                    mCheckUploadPresenter = null;
                    // When upload is refused, the tip is shown only if it is non-empty; otherwise
                    // the tap has no visible effect.
                    if (!checkAllowUploadInfo.allowUpload) {
                        String tip = checkAllowUploadInfo.unallowTip;
                        if (!TextUtils.isEmpty(tip)) {
                            ToastUtils.display(GSCollectionActivity.this, tip);
                        }
                    }else {
                        // Calls the base handler directly rather than this class's override, so
                        // the item gets the base handling without looping back into
                        // checkAllowUpload.
                        GSCollectionActivity.super.onOptionsItemSelected(item);
                    }
                }

                @Override
                public void onCheckUploadFaild(Throwable e) {
                    mCheckUploadPresenter = null;
                    e.printStackTrace();
                }
            });
            mCheckUploadPresenter.checkUpload(mGid);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        // Upload image and upload file taps are reported as handled at once and wait for the
        // asynchronous check; other items, including the upload list, go straight to the base
        // class.
        if(item.getItemId() == R.id.menu_upload_image ||
                item.getItemId() == R.id.menu_upload_file){
            checkAllowUpload(item);
            onOptionsItemSelected = true;
        }else{
            onOptionsItemSelected = super.onOptionsItemSelected(item);
        }
        return onOptionsItemSelected;
    }

    @Override
    protected void setupItemLongClick(ICSEntity entity) {
        mGSMenuDialog.show(entity);
    }

    @Override
    protected IDownloadViewFactory<BaseCollectionViewHolder> getListViewFactory() {
        return new GSCollectionListViewFactory(GroupShareDir.class, GroupShareFile.class);
    }

    @Override
    protected IDownloadViewFactory<BaseCollectionViewHolder> getIconViewFactory() {
        return new GSCollectionIconViewFactory(GroupShareDir.class, GroupShareFile.class);
    }

    @Override
    protected IBaseCollectionPresenter getPresenter() {
        return new GSCollectionPresenter(this, mGid);
    }

    @Override
    protected void jumpToMoveActivity(List<ICSEntity> entityList, CSBaseDir sourceDir) {
        List<Long> entityIdList = new ArrayList<>();
        // Only the entity IDs are passed to the move screen, together with the group and the
        // source directory ID.
        for (ICSEntity entity : entityList){
            entityIdList.add(entity.getID());
        }

        JumpUtils.jumpToMoveActivity(this, GSMoveActivity.class, mGid, entityIdList, sourceDir.getID(),REQUEST_CODE_MOVE);
    }

    @Override
    protected void jumpToSearchActivity() {
        JumpUtils.jumpWithGroupId(this, GSSearchActivity.class, mGid);
    }

    @Override
    protected void jumpToUploadImageActivity(CSBaseDir currentDir) {
        JumpUtils.jumpToUploadActivity(this, GSUploadImageActivity.class, mGid, currentDir.getID());
    }

    @Override
    protected void jumpToUploadFileActivity(CSBaseDir currentDir) {
        JumpUtils.jumpToUploadActivity(this, GSUploadFileActivity.class, mGid, currentDir.getID());
    }

    @Override
    protected void jumpToUploadListActivity() {
        JumpUtils.jumpWithGroupId(this, GSUploadListActivity.class, mGid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MOVE && resultCode == RESULT_OK) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the base handling unless a selected directory was given, parent checking is
        // off, and the current directory is still that one; in that case the activity finishes.
        // Example: SELECT_DIR_ID 42, IS_CHECK_PARENT_DIR false, current dir 42 gives finish; after
        // opening subfolder 43 the base handling runs.
        if (mSelectDirId == 0 || mIsCheckParentDir || mSelectDirId != mPresenter.getCurrentDir().getID()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; it also runs when onCreate returned early and
        // nothing was added.
        GroupShareSDK.getInstance().removeEventListener(mGroupEventListener);

        if (mConvPresenter != null) {
            mConvPresenter.removeObserver();
        }

        if (mCheckUploadPresenter != null) {
            // Only an upload check still in progress is quit here, because a finished check has
            // already set this field back to null.
            mCheckUploadPresenter.quit();
        }
    }

    @Override
    public void getPermissionSuccess(RoleInfo roleInfo) {
        // mRoleInfo stays null until this arrives, and later permission checks pass whatever value
        // is current to PermissionUtils.
        mRoleInfo =roleInfo;
        hideUploadMenus();
    }

    @Override
    public void getPermissionFailed() {

    }

    @Override
    protected void setupMultiEnabledDataList() {
        // An entity can be multi-selected only if the role may manage it and it is not a system
        // file (flag 1); an entity without bean data counts as non-system.
        List<ICSEntity> entityList = mAdapter.getDataList();
        List<ICSEntity> enabledEntityList = new LinkedList<>();
        for (ICSEntity entity : entityList) {
            boolean isSystemFile = false;
            if (entity.getBeanData() != null) {
                isSystemFile = entity.getBeanData().getSystemFileFlag() == 1;
            }

            if (PermissionUtils.isAllowManager(mRoleInfo, entity) && !isSystemFile) {
                enabledEntityList.add(entity);
            }
        }
        mAdapter.setEnabledDataList(enabledEntityList);
    }

    private void hideUploadMenus() {
        // The three upload-related menu items are hidden together; they are never made visible
        // again here.
        if (!PermissionUtils.isAllowUpload(mRoleInfo)) {
            Menu menu = mToolbar.getMenu();
            menu.findItem(R.id.menu_upload_image).setVisible(false);
            menu.findItem(R.id.menu_upload_file).setVisible(false);
            menu.findItem(R.id.menu_upload_list).setVisible(false);
        }
    }

    @Override
    protected void showNewFolderDialog() {
        // Without new-folder permission a toast is shown instead of the dialog.
        if (!PermissionUtils.isAllowNewFolder(mRoleInfo)) {
            toast(R.string.group_share_no_permission);
        }else {
            super.showNewFolderDialog();
        }
    }

    @Override
    public void onSendForbid(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.display(this, toast);
        }
    }

    /**
     * These view callbacks are empty because upload check results are handled by the anonymous
     * view created in checkAllowUpload.
     */
    @Override
    public void onCheckUploadSucs(CheckAllowUploadInfo checkAllowUploadInfo) {

    }

    @Override
    public void onCheckUploadFaild(Throwable e) {

    }
}
