/*
 * Runs a directory browser for a file collection and acts as the view for a collection presenter,
 * which loads pages, sorts, navigates and edits while this screen only renders results and
 * forwards user actions. A top bar offers new folder, multi-select and sort; a bottom bar with
 * select-all, move and delete replaces it during multi-select. Multi-select mode exists only as
 * the adapter's checked-visible flag, and any fresh listing from the presenter leaves that mode.
 * The options menu covers search, image and file upload behind a storage-permission check and an
 * optional other-owner confirmation, the upload list, and switching between list and grid.
 * Subclasses supply navigation targets, view factories, long-click handling and multi-select list
 * preparation.
 */
package com.nd.android.im.filecollection.ui.collection.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;
import com.nd.android.im.filecollection.ui.base.activity.BaseRefreshFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.dialog.DeleteDialog;
import com.nd.android.im.filecollection.ui.base.dialog.NewFolderDialog;
import com.nd.android.im.filecollection.ui.base.dialog.SortDialog;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;
import com.nd.android.im.filecollection.ui.dialog.IDialogOkListener;
import com.nd.android.im.filecollection.ui.dialog.OtherOwerDirTipDialog;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.app.factory.goodquestion.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

import utils.DisplayUtil;

/**
 * Binds the shared refresh-list base to the collection adapter and presenter, and serves as the
 * view for both the collection presenter and the upload presenter.
 */
public abstract class BaseCollectionActivity
        extends BaseRefreshFileListActivity<CollectionListAdapter, IBaseCollectionPresenter>
        implements IBaseCollectionPresenter.IView, IBaseUploadCommonPresenter.IView {

    /**
     * Top function bar; it is hidden while multi-select is on and shown again when it ends.
     */
    protected LinearLayout mLayoutContainerTop;
    protected LinearLayout mLlFunctionNewFolder;
    protected LinearLayout mLlFunctionMultiSelect;
    protected LinearLayout mLlFunctionSort;
    protected TextView mTvFunctionNewFolder;
    protected TextView mTvFunctionMultiSelect;
    protected TextView mTvFunctionSort;

    /**
     * Bottom action bar, visible only during multi-select.
     */
    protected LinearLayout mLayoutContainerBottom;
    protected CheckBox mCbSelectAll;
    protected TextView mTvSelectAll;
    protected Button mBtnMove;
    protected Button mBtnDelete;

    /**
     * True means a vertical list and false a four-column grid; getAdapter, switchDisplayStyle and
     * setupDisplayStyleMenuItem all read it, so it must match the factory currently set on the
     * adapter.
     */
    protected boolean mDefaultDisplayStyle = true;

    /**
     * Passed to LocalFileExplorerActivity when it is started and matched again in onActivityResult
     * to pick up the chosen paths.
     */
    public static final int FILE_REQUEST_CODE = 100;
    /**
     * Stays null unless a subclass assigns it in initUploadPresenter, and onActivityResult then
     * skips the upload.
     */
    protected IBaseUploadCommonPresenter mUploadCommonPresenter;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_base_collection;
    }

    @Override
    protected void refreshData() {
        // Results come back asynchronously through showData or showEmpty rather than as a return
        // value.
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData(int nextPageIndex) {
        // The presenter answers with showMoreData or showNoMoreData, and both clear the
        // loading-more state.
        mPresenter.loadMoreData(nextPageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These run after super.onCreate because they use the inherited mAdapter, mPresenter and
        // views; the bottom bar must be bound before any checkedCount callback arrives, since that
        // callback enables mBtnMove and mBtnDelete.
        initContainerTop();
        initContainerBottom();
        initAdapterListener();
        initUploadPresenter();
    }

    /**
     * Empty hook; a subclass that needs explorer-based uploads sets mUploadCommonPresenter here.
     */
    protected void initUploadPresenter() {
    }

    protected void initContainerTop() {
        mLayoutContainerTop = (LinearLayout) findViewById(R.id.ll_container_top);
        mLlFunctionNewFolder = (LinearLayout) findViewById(R.id.ll_function_new_folder);
        mLlFunctionMultiSelect = (LinearLayout) findViewById(R.id.ll_function_multi_select);
        mLlFunctionSort = (LinearLayout) findViewById(R.id.ll_function_sort);
        mTvFunctionNewFolder = (TextView) findViewById(R.id.tv_function_new_folder);
        mTvFunctionMultiSelect = (TextView) findViewById(R.id.tv_function_multi_select);
        mTvFunctionSort = (TextView) findViewById(R.id.tv_function_sort);

        // If the current directory needs the other-owner tip, the new-folder dialog opens only
        // after the user confirms that tip; otherwise it opens directly.
        mLlFunctionNewFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CSBaseDir dir = mPresenter.getCurrentDir();
                if (OtherOwerDirTipDialog.isNeedOtherOwnDialog(dir)){
                    OtherOwerDirTipDialog.show(BaseCollectionActivity.this, getString(R.string.cscollection_create_dir_other_ower_dir_tip),
                            new IDialogOkListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    showNewFolderDialog();
                                }
                            });
                }else {
                    showNewFolderDialog();
                }

            }
        });

        mLlFunctionMultiSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableMultiSelect();
            }
        });

        mLlFunctionSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });
    }

    /**
     * Binds the bottom bar; the select-all box uses the mCheckedChangeListener field, which exists
     * by now because field initializers run when the activity is constructed.
     */
    protected void initContainerBottom() {
        mLayoutContainerBottom = (LinearLayout) findViewById(R.id.ll_container_bottom);
        mCbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        mTvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        mBtnMove = (Button) findViewById(R.id.btn_move);
        mBtnDelete = (Button) findViewById(R.id.btn_delete);

        mCbSelectAll.setOnCheckedChangeListener(mCheckedChangeListener);

        mBtnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSelectMove();
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSelectDelete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only FILE_REQUEST_CODE is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILE_REQUEST_CODE:
                    // The explorer returns the chosen local file paths as a string list under
                    // "paths".
                    List<String> pathList = data.getStringArrayListExtra("paths");
                    CSBaseDir baseDir = mPresenter.getCurrentDir();
                    CommonDir dir = null;
                    if (baseDir instanceof CommonDir) {
                        dir = (CommonDir) baseDir;
                    }

                    // Paths are uploaded only when the current directory is a CommonDir and an
                    // upload presenter exists; any other case drops the selection without
                    // feedback.
                    if (dir != null && mUploadCommonPresenter != null) {
                        mUploadCommonPresenter.upload(dir, pathList);
                    }
                    break;
            }
        }
    }

    /**
     * Empty by default, like the three callbacks below it; subclasses may override them.
     */
    @Override
    public void getDataSuccess(ICSEntity entity) {

    }

    @Override
    public void getDataFailed() {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void uploadFailed() {

    }

    protected void showNewFolderDialog() {
        final NewFolderDialog dialog = new NewFolderDialog(this);
        dialog.setOnNewFolderListener(new NewFolderDialog.OnNewFolderListener() {
            @Override
            public void onConfirm(String folderName) {
                // The dialog closes first and the entered name then goes to the presenter, which
                // refreshes the listing through showData.
                dialog.dismiss();
                mPresenter.newFolder(folderName);
            }
        });
        dialog.show();
    }

    protected void enableMultiSelect() {
        // Pull-to-refresh is turned off so that a refresh cannot replace the list during a
        // selection.
        mSrLayout.setEnabled(false);

        mLayoutContainerTop.setVisibility(View.GONE);
        mLayoutContainerBottom.setVisibility(View.VISIBLE);
        // If the box was still checked, unchecking it fires mCheckedChangeListener and clears the
        // selection; if it was already unchecked, nothing fires.
        mCbSelectAll.setChecked(false);
        mAdapter.setCheckedVisible(true);

        // The subclass prepares the list for selection before the notify below, so the redraw
        // shows both its changes and the checkboxes.
        setupMultiEnabledDataList();

        mWrapperAdapter.notifyDataSetChanged();
        // The title starts as the selected-count text with zero, and the checkedCount callback
        // updates it later.
        setToolbarTitle(getString(R.string.cscollection_title_selected, 0));
    }

    protected abstract void setupMultiEnabledDataList();

    protected void disableMultiSelect() {
        // Reverses enableMultiSelect and puts the current directory's name back in the title.
        mSrLayout.setEnabled(true);

        mLayoutContainerTop.setVisibility(View.VISIBLE);
        mLayoutContainerBottom.setVisibility(View.GONE);
        mCbSelectAll.setChecked(false);
        mAdapter.setCheckedVisible(false);

        mWrapperAdapter.notifyDataSetChanged();
        setToolbarTitle(mPresenter.getCurrentDir().getName());
    }

    protected void showSortDialog() {
        final SortDialog dialog = new SortDialog(this);
        dialog.setOnSortListener(new SortDialog.OnSortListener() {
            @Override
            public void onClick(View view, int which_item) {
                // Items 1 to 4 map to update time ascending, update time descending, name
                // ascending and name descending; any other index only closes the dialog.
                switch (which_item) {
                    // update time, ascending
                    case 1: {
                        mPresenter.loadDataBySort(OrderType.UpdateTime.getValue(), SortType.Asc.getValue());
                        break;
                    }

                    // update time, descending
                    case 2: {
                        mPresenter.loadDataBySort(OrderType.UpdateTime.getValue(), SortType.Desc.getValue());
                        break;
                    }

                    // name, ascending
                    case 3: {
                        mPresenter.loadDataBySort(OrderType.Name.getValue(), SortType.Asc.getValue());
                        break;
                    }

                    // name, descending
                    case 4: {
                        mPresenter.loadDataBySort(OrderType.Name.getValue(), SortType.Desc.getValue());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void multiSelectMove() {
        // No more than 10 items may be moved at once; for example 11 checked items show the limit
        // toast and nothing moves, while 10 go on to the subclass's move screen with the current
        // directory.
        final List<ICSEntity> dataList = mAdapter.getCheckedDataList();
        if (dataList.size() > 10) {
            toast(R.string.cscollection_tips_max_operation);
        } else {
            jumpToMoveActivity(dataList, mPresenter.getCurrentDir());
        }
    }

    protected void multiSelectDelete() {
        // The same 10-item limit applies, and the list captured here is the one deleted if the
        // user confirms, even if the selection changes while the dialog is open.
        final List<ICSEntity> dataList = mAdapter.getCheckedDataList();
        if (dataList.size() > 10) {
            toast(R.string.cscollection_tips_max_operation);
        } else {
            final DeleteDialog dialog = new DeleteDialog(this);
            dialog.setOnDeleteListener(new DeleteDialog.OnDeleteListener() {
                @Override
                public void onConfirm() {
                    mPresenter.deleteList(dataList);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    protected void initAdapterListener() {
        // This callback runs whenever the checked count changes, and it updates the title, enables
        // the buttons only when something is checked and keeps the select-all box in step.
        mAdapter.setOnCheckedChangeListener(new CollectionListAdapter.OnCheckedChangeListener() {
            @Override
            public void checkedCount(int checkedCount) {
                setToolbarTitle(getString(R.string.cscollection_title_selected, checkedCount));
                mBtnMove.setEnabled(checkedCount > 0);
                mBtnDelete.setEnabled(checkedCount > 0);

                // Select-all is disabled when the adapter has no rows, since there is nothing to
                // select.
                if (mAdapter.getItemCount() == 0) {
                    mCbSelectAll.setEnabled(false);
                } else {
                    mCbSelectAll.setEnabled(true);
                }
                int enableCount = mAdapter.getEnabledDataList().size();
                // The box shows checked only when every enabled item is checked; for example with
                // 5 enabled items, 5 checked gives true and 4 gives false, and 0 enabled items
                // always gives false.
                if (enableCount != 0 && checkedCount >= enableCount) {
                    // The listener is detached while the box is set here, because otherwise the
                    // sync would itself call selectAll or unSelectAll and change the selection.
                    mCbSelectAll.setOnCheckedChangeListener(null);
                    mCbSelectAll.setChecked(true);
                    mCbSelectAll.setOnCheckedChangeListener(mCheckedChangeListener);
                } else {
                    mCbSelectAll.setOnCheckedChangeListener(null);
                    mCbSelectAll.setChecked(false);
                    mCbSelectAll.setOnCheckedChangeListener(mCheckedChangeListener);
                }
            }
        });

        mAdapter.setOnItemListener(new DownloadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity item) {
                // Only directories respond to a click, and the presenter enters them; other items
                // do nothing here.
                if (item instanceof CSBaseDir) {
                    mPresenter.visit((CSBaseDir) item);
                }
            }

            @Override
            public boolean onItemLongClick(ICSEntity item) {
                setupItemLongClick(item);
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });
    }

    protected abstract void setupItemLongClick(ICSEntity item);

    /**
     * Handles the user toggling select-all: checking selects every selectable item and unchecking
     * clears the selection, and both redraw through the wrapper adapter.
     */
    protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mAdapter.selectAll();
                mWrapperAdapter.notifyDataSetChanged();
                int checkedCount = mAdapter.getCheckedDataList().size();
                int itemCount = mAdapter.getItemCount();
                // A checked count below the row count means some items could not be selected; for
                // example 8 rows with 6 selectable gives 6 checked, which is less than 8, so the
                // toast explains the gap.
                if ((itemCount != 0) && (checkedCount < itemCount)) {
                    ToastUiUtils.toast(getContext(), R.string.cscollection_select_all_with_unper_file);
                }
            } else {
                mAdapter.unSelectAll();
                mWrapperAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both conditions are required: the device must run Android Q or newer and the app must target
     * API 29 or higher; otherwise the older permission-based path is used.
     */
    private boolean isAdapterAndroidQ(){
        //Android Q及以上 且当前应用targetSDKVersion >= 29时 使用新的本地文件管理器获取本地文件
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four handled items returns true; the display-style item and any other item
        // fall through to the superclass result.
        boolean result;

        if (item.getItemId() == R.id.menu_search) {
            result = true;
            jumpToSearchActivity();
        } else if (item.getItemId() == R.id.menu_upload_image) {
            result = true;
            // The permission request is asynchronous, so the current directory is read only once
            // it is granted; a denial shows the no-permission toast.
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                final CSBaseDir dir = mPresenter.getCurrentDir();
                                if (OtherOwerDirTipDialog.isNeedOtherOwnDialog(dir)){
                                    OtherOwerDirTipDialog.show(BaseCollectionActivity.this,
                                            getString(R.string.cscollection_upload_other_ower_dir_tip),
                                            new IDialogOkListener() {
                                                @Override
                                                public void onOkClick(Dialog dialog) {
                                                    jumpToUploadImageActivity(dir);
                                                }
                                            });
                                }else {
                                    jumpToUploadImageActivity(dir);
                                }

                            } else {
                                toast(R.string.cscollection_tips_no_permission);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            toast(throwable, R.string.cscollection_tips_no_permission);
                        }
                    });
        } else if (item.getItemId() == R.id.menu_upload_file) {
            result = true;
            // On this path no permission is requested; the explorer result comes back through
            // onActivityResult and goes straight to mUploadCommonPresenter, and
            // jumpToUploadFileActivity is not used.
            if(isAdapterAndroidQ()){
                LocalFileExplorerActivity.startSelect(this, FILE_REQUEST_CODE);
            } else {
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    final CSBaseDir dir = mPresenter.getCurrentDir();
                                    if (OtherOwerDirTipDialog.isNeedOtherOwnDialog(dir)){
                                        OtherOwerDirTipDialog.show(BaseCollectionActivity.this,
                                                getString(R.string.cscollection_upload_other_ower_dir_tip),
                                                new IDialogOkListener() {
                                                    @Override
                                                    public void onOkClick(Dialog dialog) {
                                                        jumpToUploadFileActivity(dir);
                                                    }
                                                });
                                    }else {
                                        jumpToUploadFileActivity(dir);
                                    }
                                } else {
                                    toast(R.string.cscollection_tips_no_permission);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                toast(throwable, R.string.cscollection_tips_no_permission);
                            }
                        });
            }
        } else if (item.getItemId() == R.id.menu_upload_list) {
            result = true;
            jumpToUploadListActivity();
        } else {
            // The style switches first, and the superclass then still decides the return value for
            // this item.
            if (item.getItemId() == R.id.menu_display_style) {
                switchDisplayStyle();
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    protected abstract void jumpToSearchActivity();

    protected abstract void jumpToUploadImageActivity(CSBaseDir currentDir);

    protected abstract void jumpToUploadFileActivity(CSBaseDir currentDir);

    protected abstract void jumpToUploadListActivity();

    protected abstract void jumpToMoveActivity(List<ICSEntity> dataList, CSBaseDir currentDir);

    protected void switchDisplayStyle() {
        // The flag flips first so that the menu item and the chosen layout both reflect the new
        // style.
        mDefaultDisplayStyle = !mDefaultDisplayStyle;
        setupDisplayStyleMenuItem();
        if (mDefaultDisplayStyle) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // With this set, the RecyclerView recycles child views when it is detached from the
            // window.
            layoutManager.setRecycleChildrenOnDetach(true);
            switchLayoutManager(layoutManager);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mAdapter.setViewFactory(getListViewFactory());
            // Setting the adapter again makes the RecyclerView drop its existing holders and
            // rebind every row with the new view factory.
            mRecyclerView.setAdapter(mWrapperAdapter);
        } else {
            // Grid mode uses four columns with 3dp of padding around the list, converted to pixels
            // for the current screen density.
            int column = 4;
            GridLayoutManager layoutManager = new GridLayoutManager(this, column);
            layoutManager.setRecycleChildrenOnDetach(true);
            switchLayoutManager(layoutManager);
            int padding = DisplayUtil.dip2px(this, 3);
            mRecyclerView.setPadding(padding, padding, padding, padding);
            mAdapter.setViewFactory(getIconViewFactory());
            mRecyclerView.setAdapter(mWrapperAdapter);
        }
    }

    protected void setupDisplayStyleMenuItem() {
        // The icon and title pair changes with the current style, so it has to be refreshed after
        // every flip.
        MenuItem item = mToolbar.getMenu().findItem(R.id.menu_display_style);
        if (mDefaultDisplayStyle) {
            item.setIcon(R.drawable.clouddisk_input_bottom_icon_normal);
            item.setTitle(R.string.cscollection_menu_display_icon);
        } else {
            item.setIcon(R.drawable.clouddisk_input_bottom_list_normal);
            item.setTitle(R.string.cscollection_menu_display_list);
        }
    }

    protected abstract IDownloadViewFactory<BaseCollectionViewHolder> getListViewFactory();

    protected abstract IDownloadViewFactory<BaseCollectionViewHolder> getIconViewFactory();

    @Override
    protected CollectionListAdapter getAdapter() {
        // The first adapter uses the same flag, so a subclass that changes mDefaultDisplayStyle
        // before the base creates the adapter starts in grid mode.
        return mDefaultDisplayStyle ? new CollectionListAdapter(this, getListViewFactory()) :
                new CollectionListAdapter(this, getIconViewFactory());
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select; only a second press hands navigation to the presenter.
        if (isMultiSelectEnable()) {
            disableMultiSelect();
        } else {
            mPresenter.goBack();
        }
    }

    protected boolean isMultiSelectEnable() {
        // There is no separate mode flag, because the adapter's checkbox visibility defines
        // multi-select.
        return mAdapter.isCheckedVisible();
    }

    @Override
    public int getPageLimit() {
        // Requests 50 items per page.
        return 50;
    }

    @Override
    public void showData(List<ICSEntity> dataList) {
        // Replaces the whole list, then restores the directory title and the sort label from the
        // current directory's stored order.
        mLayoutNoData.setVisibility(View.GONE);
        mAdapter.setDataList(dataList);
        mWrapperAdapter.notifyDataSetChanged();

        setToolbarTitle(mPresenter.getCurrentDir().getName());
        setupSortText(mPresenter.getCurrentDir().getOrderType(), mPresenter.getCurrentDir().getSortType());

        // A new listing ends any selection in progress, because the checked items may no longer be
        // in the list.
        if(isMultiSelectEnable()){
            disableMultiSelect();
        }
    }

    @Override
    public void showEmpty() {
        mLayoutNoData.setVisibility(View.VISIBLE);
        // Empties the adapter with null, shows the no-data view and resets the title, sort label
        // and mode the same way as showData.
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();

        setToolbarTitle(mPresenter.getCurrentDir().getName());
        setupSortText(mPresenter.getCurrentDir().getOrderType(), mPresenter.getCurrentDir().getSortType());

        if(isMultiSelectEnable()){
            disableMultiSelect();
        }
    }

    protected void setupSortText(String orderType, String sortType) {
        // Unrecognised or missing order and sort values fall back to the time-descending label,
        // the same text that sort option 2 produces.
        if (OrderType.UpdateTime.getValue().equals(orderType) && SortType.Asc.getValue().equals(sortType)) {
            mTvFunctionSort.setText(R.string.cscollection_label_time_order);
        } else if (OrderType.UpdateTime.getValue().equals(orderType) && SortType.Desc.getValue().equals(sortType)) {
            mTvFunctionSort.setText(R.string.cscollection_label_time_reverse_order);
        } else if (OrderType.Name.getValue().equals(orderType) && SortType.Asc.getValue().equals(sortType)) {
            mTvFunctionSort.setText(R.string.cscollection_label_name_order);
        } else if (OrderType.Name.getValue().equals(orderType) && SortType.Desc.getValue().equals(sortType)) {
            mTvFunctionSort.setText(R.string.cscollection_label_name_reverse_order);
        } else {
            mTvFunctionSort.setText(R.string.cscollection_label_time_reverse_order);
        }
    }

    @Override
    public void showMoreData(List<ICSEntity> dataList) {
        // Appended pages get the subclass's multi-select preparation before the redraw, so new
        // rows match the rows already on screen.
        mAdapter.addDataList(dataList);
        if(isMultiSelectEnable()){
            setupMultiEnabledDataList();
        }

        mWrapperAdapter.notifyDataSetChanged();

        setLoadingMoreState(false);
    }

    @Override
    public void showNoMoreData() {
        // Only the loading-more indicator changes; the current list is kept.
        setLoadingMoreState(false);
    }
}
