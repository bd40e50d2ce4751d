/*
 * Shows a two-column grid of a group's or user's albums, backed by mAlbumList, which the presenter
 * fills and changes through setAlbumList, addAlbum, updateAlbum and setDeleteAlbum. A long press
 * on a normal album marks it in the adapter so its rename and delete actions appear. Tapping,
 * closing a dialog, pausing or refreshing clears that mark. A footer for creating albums appears
 * only when hasPermission allows it, and a one-time highlight guide points at the first normal
 * album, with its shown flag kept in shared preferences. Tapping an album opens the photo list for
 * a result, and onActivityResult then patches the list in place or reloads it.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupAlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;
import com.nd.module_cloudalbum.ui.widget.VolumeProgressBar;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter calls back into the overridden View and BaseAction
 * methods below with loaded lists, single-album changes, error texts and toasts.
 */
public class CloudalbumGroupMainAlbumFragment extends CloudalbumAbsFragment implements SwipeRefreshLayout.OnRefreshListener
    , View.OnClickListener, CloudalbumListPresenter.View, BaseAction {
    /**
     * 相册分页 大小
     */
    private final int PER_PAGE_COUNT = 8;

    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeLayout;

    /**
     * Spacing decoration for the grid, added once in initData.
     */
    private GridSpacingItemDecoration mGridSpacingItemCollection;
    /**
     * 相册列表
     */
    private final List<Album> mAlbumList = new ArrayList<>();

    GroupAlbumDisplayAdapter mAlbumDisplayAdapter;

    private CloudalbumListPresenter mListPresenter;

    /**
     * Category codes compared with Album.getCategory(): only normal albums (0) can be long-press
     * selected, default albums (1) are counted to place new albums, and owners open portrait
     * albums (3) with a different request code.
     */
    public static final int IS_DEFAULT_ALBUM = 1;
    public static final int IS_NORMAL_ALBUM = 0;
    public static final int IS_SPECIAL_ALBUM = 2;
    public static final int IS_PORTRAIT_ALBUM = 3;
    /**
     * Index of the album whose delete was asked for; set by the delete listener, read by
     * setDeleteAlbum after the presenter confirms, and -1 when nothing is pending.
     */
    private int tempLongClickPosition = -1;
    /**
     * Adapter position of the first normal album, used by the guide's layout listener; -1 means
     * the listener has nothing to look for.
     */
    private int tempNormalAlbumListFirstPosition = -1;

    private List<Album> mPortfoliosList;

    /**
     * Kept so addAlbum and updateAlbum can dismiss the dialog once the presenter reports success.
     */
    private NDStandardDialog mDialogAddAlbum;
    private NDStandardDialog mDialogEditAlbum;

    /**
     * Error views handed back by the dialog factory through errorTextViewCallback; they stay null
     * until a dialog has been built, which is why the error setters check for null.
     */
    private TextView tvAddDialogErrorTips;
    private TextView tvEditDialogErrorTips;
    private TextView tvTitleDialog;
    private VolumeProgressBar mVolumeProgress;
    private View mContainer;
    //判断是否第一次获取相册列表
    private final boolean isFistGetData = true;
    /**
     * The normal-album guide needs the adapter to hold more than this many albums.
     */
    private final int DEFAULT_ALBUM_COUNT = 1;
    private HighLight mHighLightDefaultAlbum;
    /**
     * Non-null once the normal-album overlay has been built; onDestroy uses that to record the
     * guide as seen.
     */
    HighLight mHighLightNormalAlbum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment's container attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.cloudalbum_fragment_main, container, false);
        // initView must run first because initData uses the RecyclerView and SwipeRefreshLayout it
        // looks up.
        initView(root);
        initData();
        return root;
    }

    private void initView(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerview_albums);
        mSwipeLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        // Sets the spinner's end offset from a dimension; showNormalAlbumGuide later moves it back
        // to 0.
        mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        mContainer = root.findViewById(R.id.id_container);
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGridSpacingItemCollection = new GridSpacingItemDecoration(getActivity(), false);
        mRecyclerView.addItemDecoration(mGridSpacingItemCollection);
        mPortfoliosList = new ArrayList<>();

        mAlbumDisplayAdapter = new GroupAlbumDisplayAdapter(getActivity(), mAlbumList);
        // The footer (create-album entry) appears only with GRP_ALBUM_CREATE; hasPermission
        // returns true for every non-group owner.
        mAlbumDisplayAdapter.setIsShowFooterView(hasPermission("GRP_ALBUM_CREATE"));
        mRecyclerView.setAdapter(mAlbumDisplayAdapter);

        // The presenter must exist before refreshData, whose null check would otherwise make the
        // first load do nothing.
        mListPresenter = new CloudalbumListPresenterImpl(this, mBizContextId);
        // The spinner shows until cleanPending or the guide code stops it.
        mSwipeLayout.setRefreshing(true);
        refreshData(mForceRequestWhenInit);

        mAlbumDisplayAdapter.setLongClickable(true);
        mAlbumDisplayAdapter.setOnItemClickLitener(new GroupAlbumDisplayAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The local copy shadows the field and grabs the selection before
                // notifyLongClickItem clears it, so tapping the selected item only deselects it:
                // with item 3 selected, tapping 3 opens nothing, while tapping 5 clears the mark
                // and opens album 5.
                int tempLongClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
                notifyLongClickItem();
                if (tempLongClickPosition != position && position >= 0 && position < mAlbumList.size()
                        && mAlbumList.get(position) != null) {
                    Album album = mAlbumList.get(position);
                    boolean isOwner = ImUtil.isCurrentUser(mOwnerUri);
                    // When the current user is the owner, portrait albums use request code 16385,
                    // which onActivityResult handles only by refreshing; all other cases use 257.
                    // The owner type becomes "OWNER_TYPE_USER" when the current user is the owner.
                    if (album.getCategory() == IS_PORTRAIT_ALBUM) {
                        CloudalbumPhotoListActivity.launchForResult(CloudalbumGroupMainAlbumFragment.this, album, position,
                                isOwner ? 16385 : 257,
                                mOwnerUri, isOwner ? "OWNER_TYPE_USER" : mOwnerType, getPhotoTask(), mBizContextId, mGroupId);
                    } else {
                        CloudalbumPhotoListActivity.launchForResult(CloudalbumGroupMainAlbumFragment.this, album, position,
                                257, mOwnerUri, isOwner ? "OWNER_TYPE_USER" : mOwnerType, getPhotoTask(), mBizContextId, mGroupId);
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only users who may create albums can select, and only normal albums; default,
                // special and portrait albums ignore long presses.
                if (hasPermission("GRP_ALBUM_CREATE")) {
                    Album album = mAlbumList.get(position);
                    if (album.getCategory() == IS_NORMAL_ALBUM) {
                        mAlbumDisplayAdapter.setLongClickPosition(position);
                        // A full redraw also clears the mark drawn on any previously selected
                        // item.
                        mAlbumDisplayAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // The index is remembered because the row is removed only later, in setDeleteAlbum, after
        // the presenter deletes the album.
        mAlbumDisplayAdapter.setOnItemDeleteLitener((view, postion) -> {
            tempLongClickPosition = postion;
            showDeleteAlbumDialog(mAlbumList.get(postion));
        });

        mAlbumDisplayAdapter.setmOnItemRenameLitener((view, postion) -> {
            showEditAlbumDialog(mAlbumList.get(postion));
        });

        // Clears any selection before the create dialog opens.
        mAlbumDisplayAdapter.setOnFooterViewClickInterface(()->{
            notifyLongClickItem();
            showAddAlbumDialog();
        });
    }

    /**
     * Puts bizContextId into the arguments bundle under the key "bizContextId".
     */
    public static CloudalbumGroupMainAlbumFragment newInstance(String bizContextId) {
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        CloudalbumGroupMainAlbumFragment fragment = new CloudalbumGroupMainAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the selection only when it is a valid index into mAlbumList; -1, or an index left
     * past the end after the list shrank, leaves the adapter untouched and causes no redraw.
     */
    private void notifyLongClickItem() {
        int longClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
        if (longClickPosition >= 0 && longClickPosition < mAlbumList.size()) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows only the normal-album guide, and only when at least one normal album exists, its flag
     * is still true and the owner is a group or the current user.
     */
    private void showDefaultAlbumGuide() {
        if (hasNormalAlbum()) {
            //判断是否要显示普通相册提示
            if (isShowNormalAlbumGuide() && ("OWNER_TYPE_GROUP".equals(mOwnerType) || ImUtil.isCurrentUser(mOwnerUri))) {
                showNormalAlbumGuide();
            }
        }
    }

    /**
     * Confirming asks the presenter to delete by album id; the dismiss listener clears the
     * selection whichever button closed the dialog.
     */
    private void showDeleteAlbumDialog(final Album album) {
        new NDStandardDialogBuilder(getActivity())
            .content(String.format(getString(R.string.cloudalbum_sure_to_delete_album),
                CommonUtils.valueOf(album.getTitle()))).addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                mListPresenter.deleteAlbum(album.getAlbumId());
                dialog.dismiss();
            }
        }).addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                dialog.dismiss();
            }
        }).show().setOnDismissListener(new NotifyOnDismissListener());
    }

    /**
     * The rename dialog starts with the current title. On success the presenter calls updateAlbum,
     * which dismisses it; on failure it calls setEditAlbumErrTip, which writes into the error view
     * captured below.
     */
    private void showEditAlbumDialog(final Album album) {
        mDialogEditAlbum = DialogFactory.createAddAlbumDialog(getActivity(), getString(R.string.cloudalubm_rename)
            , album.getTitle(), new AddAlbumDialogClickListener() {
                @Override
                public void contentCallback(String mContent) {
                    mListPresenter.editAlbum(album, mContent, null);
                }

                @Override
                public void errorTextViewCallback(TextView errorTextView) {
                    tvEditDialogErrorTips = errorTextView;
                }
            });

        // The factory result is null-checked before the dismiss listener is attached.
        if (mDialogEditAlbum != null) {
            mDialogEditAlbum.setOnDismissListener(new NotifyOnDismissListener());
        }
    }

    /**
     * Stops the spinner, then needs more than one album and a normal album. It selects that album
     * so its actions show under the highlight, waits for a layout pass to find its row, shows the
     * overlay and stores the guide as seen.
     */
    private void showNormalAlbumGuide() {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (mAlbumDisplayAdapter == null || mAlbumDisplayAdapter.getData() == null
                || mAlbumDisplayAdapter.getData().size() <= DEFAULT_ALBUM_COUNT) {
            return;
        }
        int normalAlbumIndex = getFirstNormalAlbumIndex();
        if (normalAlbumIndex < 0) {
            return;
        }
        if (mSwipeLayout != null) {
            // Moves the spinner offset back to 0.
            mSwipeLayout.setProgressViewOffset(true, 0, 0);
        }

        // The adapter position of the first normal album is its list index; a header view moves
        // it down by one more.
        tempNormalAlbumListFirstPosition = normalAlbumIndex;
        if (mAlbumDisplayAdapter.getHeaderView() != null) {
            tempNormalAlbumListFirstPosition++;
        }

        mAlbumDisplayAdapter.setLongClickPosition(normalAlbumIndex);
        // notifyItemChanged takes an adapter position, hence the header-adjusted value rather than
        // the list index.
        mAlbumDisplayAdapter.notifyItemChanged(tempNormalAlbumListFirstPosition);

        // The row's view holder exists only after the next layout pass, so the overlay is built
        // from a layout listener.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tempNormalAlbumListFirstPosition < 0)
                    return;
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(tempNormalAlbumListFirstPosition);
                // Returns without removing the listener, so it tries again on later layouts until
                // the row has been laid out.
                if (viewHolder == null) {
                    return;
                }

                // If the holder is not an album row, the listener is removed with no overlay shown
                // and the flag left unchanged.
                if (viewHolder instanceof GroupAlbumDisplayAdapter.AlbumHolder) {
                    View view = viewHolder.itemView;
                    mHighLightNormalAlbum = new HighLight(getActivity()).maskColor(getResources().getColor(R.color.album_color_half_transparent)).addHighLight(view,
                        R.layout.cloudalbum_layout_highlight_for_normalalbum, new HighLight.OnTipClickListener() {
                            @Override
                            public void onTipClicked(HighLight.ViewPosInfo info) {
                                mHighLightNormalAlbum.remove();
                            }
                        }, mRecyclerView);
                    mHighLightNormalAlbum.show();
                    swipeLayoutStopRefresh();
                    saveNormalAlbumGuideInfo(false);
                }
                // Removing the listener keeps later layouts from stacking a second overlay.
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    private void swipeLayoutStopRefresh() {

        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }

    }

    /**
     * 获取普通相册在列表里的第一个位置
     *
     * @return 默认相册个数
     */
    public int getNormalAlbumListFirstPosition() {
        int position = 0;
        if (mAlbumList.isEmpty())
            return position;
        for (Album album : mAlbumList) {
            if (album != null && album.getCategory() == IS_DEFAULT_ALBUM) {
                position++;
            }
        }
        return position;
    }

    @Override
    public void loading(boolean pullToLoading) {

    }

    @Override
    public void pending() {

    }

    @Override
    public void cleanPending() {
        // Called by the presenter when a request ends, to stop the pull-to-refresh spinner.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void setAlbumList(List<Album> albums) {
        // Footer visibility is worked out again on every list load.
        mAlbumDisplayAdapter.setIsShowFooterView(hasPermission("GRP_ALBUM_CREATE"));
        mAlbumList.clear();
        // An empty or null result still clears the list and redraws it.
        if (albums == null || albums.isEmpty()) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        } else {
            mAlbumList.addAll(albums);
            mAlbumDisplayAdapter.notifyDataSetChanged();
            // Checks the default-guide flag and the owner here; showDefaultAlbumGuide then checks
            // the normal-guide flag as well.
            if (isShowDefaultAlbumGuide() && ("OWNER_TYPE_GROUP".equals(mOwnerType)
                    || ImUtil.isCurrentUser(mOwnerUri))) {
                showDefaultAlbumGuide();
            }
        }
    }

    @Override
    public void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExts) {

    }

    @Override
    public void setCategorySpecialAlbumList(List<Album> albums) {

    }

    /**
     * Returns the live backing list, so callers' changes reach the grid only after an adapter
     * notify; the cast holds because the field is an ArrayList.
     */
    public ArrayList<Album> getAlbumList() {
        return (ArrayList) mAlbumList;
    }

    @Override
    @NonNull
    public Context getContextAction() {
        return getContext();
    }

    @Override
    public void startActivityForResultAction(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void errorToast(String msg) {
        ToastUtils.display(getActivity(), msg);
        notifyLongClickItem();
    }

    @Override
    public void sensitiveErrorCallback(Throwable cause) {
        ErrorReporter.report(getActivity(), cause);
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older devices check only isFinishing; a
     * detached fragment (null activity) counts as not alive.
     */
    @Override
    public boolean isActivityAlive() {
        boolean ret = false;
        final Activity activity = getActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isDestroyed() && !activity.isFinishing())
                    ret = true;
            } else {
                ret = !activity.isFinishing();
            }
        }
        return ret;
    }

    @Override
    public void toast(int msgId) {
        ToastUtils.display(getActivity(), getString(msgId));
    }

    @Override
    public void addAlbum(Album album) {
        if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
            mDialogAddAlbum.dismiss();
        }
        mAlbumList.add(getNormalAlbumListFirstPosition(), album);
        if (isShowNormalAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            mRecyclerView.setAdapter(mAlbumDisplayAdapter);
            mAlbumDisplayAdapter.notifyDataSetChanged();
            showNormalAlbumGuide();
        } else {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateAlbum(Album album) {
        if (album != null) {
            if (!mAlbumList.isEmpty()) {
                int size = mAlbumList.size();
                for (int i = 0; i < size; i++) {
                    if (album.getAlbumId().equals(mAlbumList.get(i).getAlbumId())) {
                        mAlbumList.set(i, album);
                        break;
                    }
                }
                mAlbumDisplayAdapter.setLongClickPosition(-1);
                mAlbumDisplayAdapter.notifyDataSetChanged();
            }
        }
        if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
            mDialogEditAlbum.dismiss();
        }
    }

    @Override
    public void setAddAlbumErrTip(String errTip) {
        // With no create dialog built yet, the error text is dropped.
        if (tvAddDialogErrorTips != null) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(errTip);
        }
    }

    @Override
    public void setEditAlbumErrTip(String errTip) {
        if (tvEditDialogErrorTips != null) {
            tvEditDialogErrorTips.setVisibility(View.VISIBLE);
            tvEditDialogErrorTips.setText(errTip);
            // Also reads the error out through accessibility services; the create-dialog setter
            // does not.
            AccessibilityUtil.announceForAccessibility(tvEditDialogErrorTips, tvEditDialogErrorTips.getText().toString(), 0L);
        }
    }

    @Override
    public void setDeleteAlbum() {
        if (tempLongClickPosition >= 0 && tempLongClickPosition < mAlbumList.size()) {
            mAlbumList.remove(tempLongClickPosition);
        }
        tempLongClickPosition = -1;
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
        EventBus.postEvent("action_refresh_class_time_line");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                if (data != null) {
                    Album album = data.getParcelableExtra("album");
                    int position = data.getIntExtra("album_position", -1);
                    boolean isRefreshAlbumList = data.getBooleanExtra("refreshAlbumList", false);
                    if (isRefreshAlbumList) {
                        onRefresh();
                    } else {
                        if (album == null) {
                            if (position >= 0 && mAlbumList != null && position < mAlbumList.size()) {
                                mAlbumList.remove(position);
                                mAlbumDisplayAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (position >= 0 && mAlbumList != null && position < mAlbumList.size()) {
                                mAlbumList.get(position).setTitle(CommonUtils.valueOf(album.getTitle()));
                                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                                    mAlbumList.get(position).setImage(album.getImage());
                                }
                                if (mAlbumDisplayAdapter.hasHeadView()) {
                                    mAlbumDisplayAdapter.notifyItemChanged(position + 1);
                                } else {
                                    mAlbumDisplayAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }
            } else if (requestCode == 16385) {
                if (data != null) {
                    Boolean isRefreshAlbumList = data.getBooleanExtra("refreshAlbumList", false);
                    if (isRefreshAlbumList) {
                        onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        boolean isConnected = NetWorkUtils.isNetConnect(getContext());
        refreshData(isConnected);
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    public void refreshData(boolean isConnected) {
        if (mListPresenter != null) {
            mListPresenter.getCloudalbumList(isConnected);
        }
    }

    /**
     * When connected, it reloads everything; when offline, it applies the same local removal or
     * title and image patch as onActivityResult for code 257.
     */
    public void refreshData(boolean isConnected, Album album, int position) {
        if (isConnected) {
            onRefresh();
        } else {
            if (album == null) {
                if (position >= 0 && position < mAlbumList.size()) {
                    mAlbumList.remove(position);
                    mAlbumDisplayAdapter.notifyDataSetChanged();
                }
            } else {
                if (position >= 0 && position < mAlbumList.size()) {
                    mAlbumList.get(position).setTitle(CommonUtils.valueOf(album.getTitle()));
                    if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                        mAlbumList.get(position).setImage(album.getImage());
                    }
                    if (mAlbumDisplayAdapter.hasHeadView()) {
                        mAlbumDisplayAdapter.notifyItemChanged(position + 1);
                    } else {
                        mAlbumDisplayAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Unlike notifyLongClickItem, this clears any value other than -1, even one past the end of
     * the list.
     */
    public void resetLongClickPosition() {
        if (mAlbumDisplayAdapter != null) {
            if (mAlbumDisplayAdapter.getLongClickPosition() != -1) {
                mAlbumDisplayAdapter.setLongClickPosition(-1);
                mAlbumDisplayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True while any selection, valid or stale, is set in the adapter.
     */
    public boolean isLongClickPoitionEnable() {
        return mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1;
    }

    @Override
    public void onPause() {
        // Clearing the selection here means the fragment returns without rename or delete actions
        // showing.
        super.onPause();
        if (mAlbumDisplayAdapter != null) {
            notifyLongClickItem();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHighLightDefaultAlbum != null) {
            saveDefaultAlbumGuideInfo(false);
        }
        if (mHighLightNormalAlbum != null) {
            saveNormalAlbumGuideInfo(false);
        }
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns a list index, not an adapter position, skipping null entries; -1 when no normal
     * album exists.
     */
    private int getFirstNormalAlbumIndex() {
        for (int i = 0; i < mAlbumList.size(); i++) {
            Album album = mAlbumList.get(i);
            if (album != null && album.getCategory() == IS_NORMAL_ALBUM) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasNormalAlbum() {
        if (!mAlbumList.isEmpty()) {
            for (Album album : mAlbumList) {
                if (album != null && album.getCategory() == IS_NORMAL_ALBUM) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存相册界面默认相册的提示
     */
    public void saveDefaultAlbumGuideInfo(boolean isShowDefaultAlbumGuide) {
        // Both guide flags live in the "guide_info" preference file; the readers default to true,
        // so each guide shows until it is saved as false.
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
            "is_show_defaultalbum_guide", isShowDefaultAlbumGuide);
    }

    /**
     * 保存相册界面普通相册的提示
     */
    public void saveNormalAlbumGuideInfo(boolean isShowNormalAlbumGuide) {
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
            "is_show_normalalbum_guide", isShowNormalAlbumGuide);
    }

    /**
     * 显示默认相册的提示
     */
    public boolean isShowDefaultAlbumGuide() {
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
            "is_show_defaultalbum_guide", true);
    }

    /**
     * 显示普通相册的提示
     */
    public boolean isShowNormalAlbumGuide() {
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
            "is_show_normalalbum_guide", true);
    }

    /**
     * 保存头像相册的id
     *
     * @param id 相册id
     */
    public void savePortraitAlbumId(String id) {
        // Stored in the same "guide_info" file under "get_portrait_album_id_guide".
        SharedPreferenceUtil.saveStringPreference(getActivity(), "guide_info",
            "get_portrait_album_id_guide", id);
    }

    /**
     * The create dialog starts empty. The presenter answers with addAlbum on success or
     * setAddAlbumErrTip on failure; unlike rename, no dismiss listener is attached here.
     */
    public void showAddAlbumDialog() {
        mDialogAddAlbum = DialogFactory.createAddAlbumDialog(getActivity(), getString(R.string.cloudalbum_create_album)
            , "", new AddAlbumDialogClickListener() {
                @Override
                public void contentCallback(String mContent) {
                    mListPresenter.addAlbum(mContent);
                }

                @Override
                public void errorTextViewCallback(TextView errorTextView) {
                    tvAddDialogErrorTips = errorTextView;
                }
            });
    }


    /**
     * Clears the album selection whenever the delete or rename dialog closes, whether it was
     * confirmed or cancelled.
     */
    class NotifyOnDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            notifyLongClickItem();
        }
    }

    /**
     * Any owner type other than "OWNER_TYPE_GROUP" is always granted; group owners are checked in
     * the permission cache for the current user id.
     */
    public boolean hasPermission(String permission) {
        return mOwnerType.equals("OWNER_TYPE_GROUP")
                ? GroupPermissionCache.getInstance().hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permission) : true;
    }

    /**
     * Same rule as hasPermission, but passes when the user holds any one of the given permissions.
     */
    public boolean hasAnyPermissionsOf(String... permissions) {
        return mOwnerType.equals("OWNER_TYPE_GROUP")
                ? GroupPermissionCache.getInstance().hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissions) : true;
    }
}
