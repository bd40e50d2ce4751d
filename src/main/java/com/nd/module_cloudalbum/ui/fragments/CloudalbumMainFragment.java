/*
 * Shows a user's or community's cloud albums as a two-column RecyclerView grid, with
 * pull-to-refresh, a footer for adding an album and, when portfolio albums exist, a header
 * ViewPager of them. The fragment is the View side of CloudalbumListPresenter: initData builds the
 * adapter and the presenter and asks for a load. The presenter then calls back setAlbumList,
 * setPilotAlbumExtList and setCategorySpecialAlbumList, and later addAlbum, updateAlbum,
 * setDeleteAlbum or the error-tip methods after the add, rename and delete dialogs send it their
 * input. The adapter's long-click position (-1 for none) is the shared selection state that taps,
 * dialogs, the guide overlay and lifecycle callbacks set or clear. Whether the guides show again
 * is kept as boolean flags in the "guide_info" preferences.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.adapter.ProfoliosPagerAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.CircleIndicator;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;
import com.nd.module_cloudalbum.ui.widget.VolumeProgressBar;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 云相册
 */

public class CloudalbumMainFragment extends CloudalbumAbsFragment implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener, CloudalbumListPresenter.View, BaseAction {
    /**
     * The adapter keeps a reference to this same list from initData, so it is only cleared,
     * filled, inserted into or trimmed in place, each time followed by a notify call.
     */
    private List<Album> mAlbumList = new ArrayList<>();
    /**
     * Pilot extensions that a tapped category 4 album is matched against by pilot album id; only a
     * non-empty list from the presenter replaces it.
     */
    private List<PilotAlbumExt> mPilotAlbumExts = new ArrayList<>();
    private CloudalbumListPresenter mListPresenter;
    /**
     * Spacing used while there are no portfolios; it is kept so setCategorySpecialAlbumList can
     * remove it and add the portfolio variant.
     */
    private GridSpacingItemDecoration mGridSpacingItemCollection;
    /**
     * Portfolio albums shown in the header pager, split into pages of PER_PAGE_COUNT.
     */
    private List<Album> mPortfoliosList;
    private AlbumDisplayAdapter mAlbumDisplayAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private ViewPager mViewPager;
    private View headerView;
    private ProfoliosPagerAdapter mPagerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Portfolios per header page; for example 17 portfolios give 3 pages.
     */
    private final int PER_PAGE_COUNT = 8;

    /**
     * The add dialog's error label, handed over through errorTextViewCallback so a later presenter
     * error can be written into the open dialog.
     */
    private TextView tvAddDialogErrorTips;
    private TextView tvEditDialogErrorTips;

    /**
     * List index of the album whose deletion was asked for, kept until the presenter confirms
     * through setDeleteAlbum; -1 when none is pending.
     */
    private int tempLongClickPosition = -1;
    private NDStandardDialog mDialogAddAlbum;
    private NDStandardDialog mDialogEditAlbum;
    private NDStandardDialog mDialogDeleteAlbum;

    private HighLight mHighLightDefaultAlbum;
    private HighLight mHighLightNormalAlbum;
    /**
     * Adapter index of the first normal album as last computed by showNormalAlbumGuide, with the
     * header shift included.
     */
    private int tempNormalAlbumListFirstPosition = -1;

    /**
     * True until the first non-empty portfolio list arrives, so the spacing decoration is swapped
     * only once.
     */
    private boolean isFistGetData = true;
    /**
     * The album grid must hold more than this many items before the normal album guide is built.
     */
    private final int DEFAULT_ALBUM_COUNT = 1;

    public CloudalbumMainFragment() {
        // The dialog map is declared further down but must exist before any dialog opens; two
        // entries cover the rename and delete dialogs.
        isShown = new HashMap<>(2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cloudalbum_fragment_main, container, false);
        // initView must run first, since initData uses the RecyclerView and SwipeRefreshLayout it
        // looks up.
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Two columns; once a header is added, a span lookup lets it fill both.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGridSpacingItemCollection = new GridSpacingItemDecoration(getActivity(), false);
        //默认加载非组集的间隔样式
        mRecyclerView.addItemDecoration(mGridSpacingItemCollection);
        mPortfoliosList = new ArrayList<>();
        // The adapter is created before the presenter, because presenter callbacks go straight to
        // it.
        mAlbumDisplayAdapter = new AlbumDisplayAdapter(getActivity(), mAlbumList, getAlbumOwner(), mBizContextId);
        mRecyclerView.setAdapter(mAlbumDisplayAdapter);
        mListPresenter = new CloudalbumListPresenterImpl(this, mBizContextId);
        // The spinner stays visible until the presenter calls cleanPending.
        mSwipeLayout.setRefreshing(true);
        refreshData(mForceRequestWhenInit);

        mAlbumDisplayAdapter.setOnItemClickLitener(new AlbumDisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Read before notifyLongClickItem resets it to -1, so tapping the item that was
                // just long-pressed only removes its shade and opens nothing.
                int lastLongPosition = mAlbumDisplayAdapter.getLongClickPosition();
                notifyLongClickItem();
                if (lastLongPosition != position) {
                    // Positions outside the album list are ignored.
                    if ((position >= 0) && position < mAlbumList.size()) {
                        //如果点击的是肖像专辑,那么跳到肖像专辑列表界面
                        if (mAlbumList.get(position).getCategory() == 3) {
                            // Portrait albums of the current user open the portrait picker with
                            // request code 16385; otherwise the photo list opens with 257.
                            // onActivityResult tells the two apart by these codes.
                            if (ImUtil.isCurrentUser(mOwnerUri)) {
                                //是当前用户，则其实是跳转到肖像专辑选择界面
                                CloudalbumPortraitActivity.launchForResult(CloudalbumMainFragment.this,
                                        mAlbumList.get(position), position, 16385,
                                        mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
                            } else {
                                //不是当前用户，则是跳转到相册照片列表界面
                                CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this,
                                        mAlbumList.get(position), position, 257,
                                        mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
                            }
                        } else if (mAlbumList.get(position).getCategory() == 4) {
                            // Scans every pilot extension for one whose pilot album id equals the
                            // tapped album's; with duplicates the last match wins, and with no
                            // match null is passed on.
                            PilotAlbumExt tempPilotAlbumExts = null;
                            for (int i = 0; i < mPilotAlbumExts.size(); i++) {
                                PilotAlbumExt pilotAlbumExt = mPilotAlbumExts.get(i);
                                if (pilotAlbumExt != null && pilotAlbumExt.getPilotAlbum() != null) {
                                    if (mAlbumList.get(position) != null) {
                                        if (pilotAlbumExt.getPilotAlbum().getPilotAlbumId().equals(mAlbumList.get(position).getPilotAlbumId())) {
                                            tempPilotAlbumExts = pilotAlbumExt;
                                        }
                                    }
                                }
                            }
                            CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this, mAlbumList
                                    .get(position), position, tempPilotAlbumExts, 257,
                                    mOwnerUri, mOwnerType,getPhotoTask(),mBizContextId);
                        } else {
                            //普通相册，跳转到相册照片列表界面
                            CloudalbumPhotoListActivity.launchForResult(CloudalbumMainFragment.this,
                                    mAlbumList.get(position), position, 257,
                                    mOwnerUri, mOwnerType,getPhotoTask(),mBizContextId, mGroupId);
                        }
                    }

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // showAlbumOperateShade ignores albums whose category is not 0.
                showAlbumOperateShade(position);
            }
        });

        // The rename and delete actions on a long-pressed item and the footer click each lead to
        // one of the dialogs below.
        mAlbumDisplayAdapter.setOnItemDeleteListener((view, position) -> deleteAlbumAt(view, position));

        mAlbumDisplayAdapter.setmOnItemRenameListener((view, position) -> editAlbumAt(view, position));
        mAlbumDisplayAdapter.setOnFooterViewClickInterface(() -> onAddAlbumFooterClick());

        // Runs after the adapter exists, because it switches the adapter's long-click support.
        addAlbumLongClick();
    }

    /**
     * For a user owner, long press is allowed only when the owner is the current user. For a
     * community owner it depends on RBACHelper finding both the rename and delete operations for
     * mBizContextId. Any other owner type leaves the adapter's setting as it was.
     */
    private void addAlbumLongClick() {
        String ownerType = this.mOwnerType;
        if ("OWNER_TYPE_USER".equalsIgnoreCase(ownerType)) {
            if (ImUtil.isCurrentUser(mOwnerUri)) {
                mAlbumDisplayAdapter.setLongClickable(true);
            } else {
                mAlbumDisplayAdapter.setLongClickable(false);
            }
        } else if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(ownerType)) {
            List<String> operationAPIs = new ArrayList<String>(2);
            operationAPIs.add("com.nd.social.cloudalbum.community_album_rename");
            operationAPIs.add("com.nd.social.cloudalbum.community_album_delete");
            if (RBACHelper.contains(mBizContextId, operationAPIs)) {
                mAlbumDisplayAdapter.setLongClickable(true);
            } else {
                mAlbumDisplayAdapter.setLongClickable(false);
            }
        }
    }

    @SuppressLint("PrivateResource")
    private void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_albums);
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));

        mSwipeLayout.setOnRefreshListener(this);
        // Pushes the refresh spinner down by this dimension; showNormalAlbumGuide sets it to 0 and
        // showNormalAlbumGuideHighlight restores it.
        mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                .cloudalbum_srlayout_offset));

        // Inflated without attaching; the header joins the adapter only when portfolios arrive in
        // setupRecyclerViewHeader.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.cloudalbum_activity_main_head, (ViewGroup)
                rootView.findViewById(android.R.id.content), false);

        rootView.findViewById(R.id.id_container);
    }

    /**
     * False for a null dialog; otherwise it returns the flag that show and DismissListener write
     * for that dialog.
     */
    private boolean isShown(Dialog dialog) {
        return dialog != null && isShown.get(dialog);
    }

    /**
     * 调整提示框边距
     */
    protected void adjustGuideAlbumMargin(float screenWidth, float offset, RectF rectF, HighLight.MarginInfo
            marginInfo) {
        // The margins are fixed and do not depend on the screen width, offset or highlighted
        // rectangle.
        marginInfo.rightMargin = 0;
        marginInfo.bottomMargin = 2;
        marginInfo.leftMargin = 0;
    }

    public static CloudalbumMainFragment newInstance(String bizContextId) {
        Bundle args = new Bundle();
        // The context id travels in the arguments Bundle under "bizContextId", so it survives the
        // fragment being recreated.
        args.putString("bizContextId", bizContextId);
        CloudalbumMainFragment fragment = new CloudalbumMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 通知长按效果结束
     */
    private void notifyLongClickItem() {
        // Refreshes only when the stored position lies inside the list, so -1 or a stale index
        // past the end causes no redraw.
        int lastSelectPosition = mAlbumDisplayAdapter.getLongClickPosition();
        // 这里做个position有效性检查
        if ((lastSelectPosition >= 0) && lastSelectPosition < mAlbumList.size()) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 设置viewPager高度
     */
    private void setViewPagerHeight(CircleIndicator indicator) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        if (getActivity() != null) {
            int width = DimenUtils.getWindowWidth(getActivity());
            // Each portfolio cell is a quarter of the window width, four to a row. For a 1080 px
            // window at density 3, one row is 270 + 63 = 333 px; more than four portfolios double
            // it to 666 px.
            int item_height = width / 4;
            if (mPortfoliosList.size() <= 4) {
                layoutParams.height = item_height + DimenUtils.dip2px(getActivity(), 21);
            } else {
                layoutParams.height = (item_height + DimenUtils.dip2px(getActivity(), 21)) * 2;
            }
            // The indicator is hidden when every portfolio fits on one page, that is eight or
            // fewer.
            if (mPortfoliosList.size() <= PER_PAGE_COUNT) {
                indicator.setVisibility(View.GONE);
            }
            mViewPager.setLayoutParams(layoutParams);
        }
    }

    private void setupRecyclerViewHeader() {
        mAlbumDisplayAdapter.addHeaderView(headerView);

        mViewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);

        VolumeProgressBar progressBar = (VolumeProgressBar) headerView.findViewById(R.id.volumeProgress);

        ArrayList<Fragment> fraArr = new ArrayList<>();
        if (mPortfoliosList != null && !mPortfoliosList.isEmpty()) {
            int totalCount = mPortfoliosList.size();
            // Ceiling division: 8 portfolios give 1 page, 9 give 2 and 16 give 2.
            int pageCount = totalCount % PER_PAGE_COUNT == 0 ? totalCount / PER_PAGE_COUNT : ((totalCount /
                    PER_PAGE_COUNT) + 1);
            for (int i = 0; i < pageCount; i++) {
                // Every page gets the whole list and its own page index, from which it picks its
                // slice.
                CloudalbumProfoliosFragment fragment = CloudalbumProfoliosFragment.newInstance(mPortfoliosList, i,
                        mBizContextId);
                fragment.setOwnerUri(mOwnerUri);
                fragment.setOwnerType(mOwnerType);
                fragment.setPhotoTaskId(mPhotoTaskId);
                fragment.setPhotoTaskName(mPhotoTaskName);
                fragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
                fraArr.add(fragment);
            }
            mPagerAdapter = new ProfoliosPagerAdapter(getChildFragmentManager(), fraArr);

            // The height is set before the adapter is attached, so the pager is laid out at the
            // size the page count needs.
            setViewPagerHeight(indicator);
            mViewPager.setAdapter(mPagerAdapter);
            indicator.setViewPager(mViewPager);

            GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        // Adapter position 0 is the header and takes both columns; every album
                        // takes one, two per row.
                        return position == 0 ? 2 : 1;
                    }
                });
                mRecyclerView.setLayoutManager(gridLayoutManager);
            }
        }
    }

    /**
     * 专辑相册长按效果
     */
    private void showAlbumOperateShade(int position) {
        // Only normal albums (category 0) get the rename/delete shade; an empty list returns
        // early.
        if (mAlbumList == null || mAlbumList.isEmpty() || mAlbumList.get(position).getCategory() != 0) {
            return;
        }

        mAlbumDisplayAdapter.setLongClickPosition(position);
        mAlbumDisplayAdapter.notifyDataSetChanged();
    }

    public void showAddAlbumDialog() {
        // The dialog passes the typed title to the presenter. Success comes back through
        // addAlbum(Album) and failure through setAddAlbumErrTip.
        mDialogAddAlbum = DialogFactory.createAddAlbumDialog(getActivity(), getString(R.string.cloudalbum_create_album)
                , "", new AddAlbumDialogClickListener() {
                    @Override
                    public void contentCallback(String content) {
                        mListPresenter.addAlbum(content);
                    }

                    @Override
                    public void errorTextViewCallback(TextView tvDialogErrorTips) {
                        // Kept so that an error reported later by the presenter appears inside the
                        // still-open dialog.
                        CloudalbumMainFragment.this.tvAddDialogErrorTips = tvDialogErrorTips;
                    }
                });
    }

    private void showDefaultAlbumGuide() {
        // The guide needs at least one category 0 album, the normal guide flag still true and the
        // current user as owner.
        if (hasNormalAlbum()) {
            if (isShowNormalAlbumGuide() && (ImUtil.isCurrentUser(mOwnerUri))) {
                //引导用户创建专辑
                showNormalAlbumGuide();
            }
        }
    }

    private void showNormalAlbumGuide() {
        // Stops the spinner so it does not sit over the guide.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Needs more than the default album, so that a normal album can follow it.
        if ((mAlbumDisplayAdapter != null)
                && (mAlbumDisplayAdapter.getData() != null)
                && (mAlbumDisplayAdapter.getData().size() > DEFAULT_ALBUM_COUNT)) {
            if (mSwipeLayout != null) {
                // The spinner offset drops to 0 while the guide is built;
                // showNormalAlbumGuideHighlight sets it back.
                mSwipeLayout.setProgressViewOffset(true, 0, 0);
            }
            // The first normal album follows the special albums; its adapter index is one more when
            // the header is present.
            int normalAlbumFirstPosition = getNormalAlbumListFirstPosition();
            tempNormalAlbumListFirstPosition = normalAlbumFirstPosition;
            if (mAlbumDisplayAdapter.getHeaderView() != null) {
                // 便于计算相册具体位置
                tempNormalAlbumListFirstPosition += 1;
            }
            // setLongClickPosition takes the list index, while notifyItemChanged needs the adapter
            // index that includes the header.
            mAlbumDisplayAdapter.setLongClickPosition(normalAlbumFirstPosition);
            mAlbumDisplayAdapter.notifyItemChanged(tempNormalAlbumListFirstPosition);

            // 构建 Guide 层
            mRecyclerView.postDelayed(() -> showNormalAlbumGuideHighlight(), 200);
        }
    }

    private void swipeLayoutStopRefresh() {
        // Stops the spinner only while it is running.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled return changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                //从相册界面返回，若相册有数据变更，则更新界面
                if (data != null) {
                    // The photo list returns the updated album under "album", its list index under
                    // "album_position" (-1 if absent) and a reload request under
                    // "refreshAlbumList".
                    Album album = data.getParcelableExtra("album");
                    int position = data.getIntExtra("album_position", -1);
                    // A reload request takes precedence over the album and position extras.
                    if (data.getBooleanExtra("refreshAlbumList", false)) {
                        onRefresh();
                        return;
                    } else {
                        // No album with a valid position means the album was deleted there, so the
                        // entry is dropped locally without a reload.
                        if (album == null) {
                            //删除了相册
                            if ((position >= 0) && ( this.mAlbumList != null) && (position < this.mAlbumList.size())) {
                                mAlbumList.remove(position);
                                mAlbumDisplayAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        if ((position >= 0) && ( this.mAlbumList != null) && (position < this.mAlbumList.size())) {
                            // Only the title and a non-empty image are copied into the existing
                            // entry; its other fields are kept.
                            mAlbumList.get(position).setTitle(CommonUtils.valueOf(album.getTitle()));
                            if ((album.getImage() != null) && !TextUtils.isEmpty(album.getImage().getSrc())) {
                                mAlbumList.get(position).setImage(album.getImage());
                            }

                            // With a header, the adapter index is the list index plus one; list
                            // position 2 redraws item 3.
                            if (mAlbumDisplayAdapter.hasHeadView()) {
                                mAlbumDisplayAdapter.notifyItemChanged(position + 1);
                            } else {
                                mAlbumDisplayAdapter.notifyItemChanged(position);
                            }
                            return;
                        }
                    }
                }
            } else if (requestCode == 16385) {
                // The portrait picker's result reloads the list only when it asks to.
                if ((data != null) && data.getBooleanExtra("refreshAlbumList", false)) {
                    onRefresh();
                }
            }
        }
    }

    /**
     * 设置相册数据
     */
    @Override
    public void setAlbumList(List<Album> list) {
        // The footer is shown on every load, even when no albums come back.
        mAlbumDisplayAdapter.setIsShowFooterView(true);

        // Cleared in place, because the adapter holds this same list.
        mAlbumList.clear();
        if (list == null || list.isEmpty()) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
            return;
        }

        mAlbumList.addAll(list);
        mAlbumDisplayAdapter.notifyDataSetChanged();

        // The default guide flag and the current-user check gate the normal album guide path.
        if (isShowDefaultAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            showDefaultAlbumGuide();
        }

        // For the current user, each portrait album's id is saved under one key, so with several
        // the last one written stays.
        for (Album album : mAlbumList) {
            //如果是肖像专辑，更新一下引导的值
            if (album.getCategory() == 3 && ImUtil.isCurrentUser(mOwnerUri)) {
                savePortraitAlbumId(album.getAlbumId());
            }
        }
    }

    @Override
    public void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExts) {
        // A null or empty list keeps the previous extensions.
        if (pilotAlbumExts == null || pilotAlbumExts.isEmpty()) {
            return;
        } else {
            mPilotAlbumExts = pilotAlbumExts;
        }
    }

    /**
     * 设置组集相册数据
     */
    @Override
    public void setCategorySpecialAlbumList(List<Album> list) {
        // An empty result clears the list but leaves any existing header and pager untouched.
        mPortfoliosList.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (isFistGetData) {
            isFistGetData = false;
            //针对普通相册添加的样式
            if (mGridSpacingItemCollection != null) {
                // Replaces the non-portfolio spacing with the portfolio variant that is added
                // below.
                mRecyclerView.removeItemDecoration(mGridSpacingItemCollection);
            }
            //针对组集的间隔样式
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), true));
        }
        mPortfoliosList.addAll(list);
        // Each load sets the header and builds the pager again, so its pages, height and
        // indicator follow the new number of portfolios.
        setupRecyclerViewHeader();

    }

    public ArrayList<Album> getAlbumList() {
        // The cast holds because mAlbumList is created as an ArrayList and never reassigned;
        // callers get the live list.
        return (ArrayList<Album>) mAlbumList;
    }

    public ArrayList<PilotAlbumExt> getPilotAlbumExts() {
        // Returns the live list, which after setPilotAlbumExtList is the presenter's own list.
        return (ArrayList<PilotAlbumExt>) mPilotAlbumExts;
    }

    @Override
    public void loading(boolean isForce) {
    }

    @Override
    public void cleanPending() {
        // The presenter calls this when a load ends, which stops the spinner started in initData
        // or by pull-to-refresh.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void pending() {
    }

    @Override
    public void errorToast(String str) {
        ToastUtils.display(getActivity(), str);
        // Also clears any shade, so a failed operation leaves no item in the long-press state.
        notifyLongClickItem();
    }

    @Override
    public void sensitiveErrorCallback(Throwable throwable) {
        ErrorReporter.reportSensitiveError(getActivity(), throwable);
    }

    @Override
    public void setAddAlbumErrTip(String str) {
        // Does nothing if no add dialog has handed over its label yet; otherwise it shows the
        // message and announces it for accessibility.
        if (tvAddDialogErrorTips != null) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(str);
            AccessibilityUtil.announceForAccessibility(tvAddDialogErrorTips, str, 0L);
        }
    }

    @Override
    public void setDeleteAlbum() {
        // Removes the album whose deletion was confirmed; -1 or an index beyond the list leaves it
        // as is, and the pending index is always reset.
        if (tempLongClickPosition >= 0 && tempLongClickPosition < mAlbumList.size()) {
            mAlbumList.remove(tempLongClickPosition);
        }
        tempLongClickPosition = -1;
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
        //广播通知删除相册了
        EventBus.postEvent("action_force_refresh_timeline");
    }

    @Override
    public void setEditAlbumErrTip(String msg) {
        if (tvEditDialogErrorTips != null) {
            tvEditDialogErrorTips.setVisibility(View.VISIBLE);
            tvEditDialogErrorTips.setText(msg);
            AccessibilityUtil.announceForAccessibility(tvEditDialogErrorTips, msg, 0L);
        }
    }

    @Override
    public void addAlbum(Album album) {
        // The add dialog closes only on success; on failure the presenter calls setAddAlbumErrTip
        // and it stays open.
        if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
            mDialogAddAlbum.dismiss();
        }
        //新相册插在特殊相册之后
        int pilotPos = getNormalAlbumListFirstPosition();
        mAlbumList.add(pilotPos, album);
        if (isShowNormalAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            // Setting the adapter again makes the RecyclerView rebind its views before the guide
            // marks and highlights the new album.
            mRecyclerView.setAdapter(mAlbumDisplayAdapter);
            mAlbumDisplayAdapter.notifyDataSetChanged();
            showNormalAlbumGuide();
        } else {
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 普通相册被删除
     */
    private void showDeleteAlbumDialog(final Album album) {
        // 显示重命名窗口的时候，不能显示删除窗口
        if (isShown(mDialogEditAlbum)) {
            // A rename dialog that is showing blocks the delete dialog.
            return;
        }
        // Drops the previous delete dialog's entry before a new dialog replaces it, so the map
        // keeps at most one entry per dialog field.
        isShown.remove(mDialogDeleteAlbum);
        mDialogDeleteAlbum = new NDStandardDialogBuilder(getActivity())
                .content(String.format(getString(R.string.cloudalbum_sure_to_delete_album), CommonUtils.valueOf(album.getTitle())))
                .addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        // The dialog closes at once; the list changes only when the presenter
                        // calls setDeleteAlbum.
                        mListPresenter.deleteAlbum(album.getAlbumId());
                        ndAbstractDialog.dismiss();
                    }
                }).addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        ndAbstractDialog.dismiss();
                    }
                }).show();
        isShown.put(mDialogDeleteAlbum, true);
        // Attached after show; it sets the flag back to false and clears the shade on dismissal.
        mDialogDeleteAlbum.setOnDismissListener(new DismissListener());
    }

    /**
     * initData passes mForceRequestWhenInit, while onRefresh passes whether the network is
     * connected.
     */
    public void refreshData(boolean isForce) {
        if (mListPresenter != null) {
            mListPresenter.getCloudalbumList(isForce);
        }
    }

    /**
     * Shared by the rename and delete dialogs.
     */
    class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // The entry is set to false rather than removed, so isShown reads the dialog as closed
            // until the next show replaces it.
            isShown.put(dialogInterface, false);
            // 通知相册本身消失长按效果
            notifyLongClickItem();
        }
    }

    /**
     * 重命名普通相册
     */
    private void showEditAlbumDialog(final Album album) {
        // 显示删除窗口的时候，不能显示重命名窗口
        if (isShown(mDialogDeleteAlbum)) {
            return;
        }

        isShown.remove(mDialogEditAlbum);
        // Reuses the add-album dialog with the current title filled in.
        mDialogEditAlbum = DialogFactory.createAddAlbumDialog(getActivity(), getString(R.string.cloudalubm_rename),
                album.getTitle(), new AddAlbumDialogClickListener() {
                    @Override
                    public void contentCallback(String content) {
                        // The result comes back through updateAlbum on success or
                        // setEditAlbumErrTip on failure.
                        mListPresenter.editAlbum(album, content, null);

                    }

                    @Override
                    public void errorTextViewCallback(TextView tvDialogErrorTips) {
                        CloudalbumMainFragment.this.tvEditDialogErrorTips = tvDialogErrorTips;
                    }
                });
        isShown.put(mDialogEditAlbum, true);
        if (mDialogEditAlbum != null) {
            mDialogEditAlbum.setOnDismissListener(new DismissListener());
        }
    }

    @Override
    public void updateAlbum(Album album) {
        //获取到的专辑不能为空
        int albumPosition = mAlbumDisplayAdapter.getLongClickPosition();
        if (album != null && !mAlbumList.isEmpty()) {
            int size = mAlbumList.size();
            for (int position = 0; position < size; ++position) {
                // Matching is by album id, and the whole entry is replaced with the returned
                // album.
                if (album.getAlbumId().equals(mAlbumList.get(position).getAlbumId())) {
                    mAlbumList.set(position, album);
                    albumPosition = position;
                    break;
                }
            }
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            //再根据这个Position进行专辑更新即可
            if (mAlbumDisplayAdapter.getHeaderView() == null) {
                mAlbumDisplayAdapter.notifyItemChanged(albumPosition);
            } else {
                mAlbumDisplayAdapter.notifyItemChanged(albumPosition + 1);
            }

        }

        // The rename dialog is dismissed after the update is applied.
        if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
            mDialogEditAlbum.dismiss();
        }

    }

    /**
     * Keyed by dialog; true from show until DismissListener runs.
     */
    private HashMap<DialogInterface, Boolean> isShown;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void toast(int id) {
        ToastUtils.display(getActivity(), this.getString(id));
    }

    /**
     * The presenter uses these three methods to get a Context and start activities whose results
     * return to this fragment's onActivityResult.
     */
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
    public boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // Activity.isDestroyed exists from API 17, so older devices only check isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return !activity.isFinishing();
    }

    /**
     * Counts category 1, 3 and 4 albums anywhere in the list, skipping nulls. For [1, 3, 0, 4] it
     * returns 3, which is the first normal album's index only when the special albums come first.
     */
    public int getNormalAlbumListFirstPosition() {
        int position = 0;
        if (null != mAlbumList && !mAlbumList.isEmpty()) {
            for (Album album : mAlbumList) {
                if (album != null) {
                    if (album.getCategory() == 1 || album.getCategory() == 3 || album.getCategory() == 4) {
                        position++;
                    }
                }
            }
        }
        return position;
    }

    /**
     * True as soon as any non-null category 0 album is found.
     */
    public boolean hasNormalAlbum() {
        if (null != mAlbumList && !mAlbumList.isEmpty()) {
            for (Album album : mAlbumList) {
                if (album != null && album.getCategory() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调整悬浮框边距
     */
    protected void adjustGuideTipsMargin(float screenWidth, float offset, RectF rectF, HighLight.MarginInfo
            marginInfo) {
        // The bottom margin is the offset minus 90 dp; with offset 400 at density 2 that is 400 -
        // 180 = 220.
        int padding = DimenUtils.dip2px(getActivity(), 90);
        marginInfo.rightMargin = 0;
        marginInfo.bottomMargin = (float) (offset - (double) padding);
    }

    protected void onNormalAlbumGuideDismissed() {
        // Writing false keeps the normal album guide from showing again, then the overlay and the
        // shade are removed.
        saveNormalAlbumGuideInfo(false);

        mHighLightNormalAlbum.remove();
        mAlbumDisplayAdapter.setLongClickPosition(-1);
        mAlbumDisplayAdapter.notifyDataSetChanged();
    }

    public boolean isShowDefaultAlbumGuide() {

        // Defaults to true until saveDefaultAlbumGuideInfo(false) is stored.
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
                "is_show_defaultalbum_guide", true);
    }

    public boolean isShowNormalAlbumGuide() {
        // Defaults to true until onNormalAlbumGuideDismissed, resetLongClickPosition or onDestroy
        // stores false.
        return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
                "is_show_normalalbum_guide", true);
    }

    public void saveDefaultAlbumGuideInfo(boolean isShow) {
        // Written false in onDestroy if a default guide was built during the fragment's life.
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
                "is_show_defaultalbum_guide", isShow);
    }

    public void saveNormalAlbumGuideInfo(boolean isShow) {
        SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
                "is_show_normalalbum_guide", isShow);
    }

    public void savePortraitAlbumId(String albumId) {
        // Keeps the latest portrait album id in the same guide preferences file.
        SharedPreferenceUtil.saveStringPreference(getActivity(), "guide_info",
                "get_portrait_album_id_guide", albumId);
    }

    private void showNormalAlbumGuideHighlight() {
        // Computed again because the list may have changed during the 200 ms delay.
        final int position = getNormalAlbumListFirstPosition();
        // Adapter child index of the first normal album, shifted by one when a header exists.
        int offset = mAlbumDisplayAdapter.getHeaderView() == null ? position : position + 1;
        // getChildAt counts only attached views, so this index equals the adapter index while the
        // list shows from its first row; an index beyond the attached views gives no highlight.
        View normalAlbumView = offset < mRecyclerView.getChildCount() ? mRecyclerView.getLayoutManager().getChildAt(offset) : null;
        if (normalAlbumView != null) {
            if (getActivity() == null) {
                return;
            }
            mHighLightNormalAlbum = new HighLight(getActivity());
            // Two layers on the same view: the first is placed by adjustGuideTipsMargin, the
            // second by adjustGuideAlbumMargin, and dismissing the second runs
            // onNormalAlbumGuideDismissed.
            mHighLightNormalAlbum.addHighLight(normalAlbumView, R.layout.cloudalbum_layout_guide_normal_album, this::adjustGuideTipsMargin, null);
            mHighLightNormalAlbum.addHighLight(normalAlbumView, R.layout.cloudalbum_layout_guide_tips, this::adjustGuideAlbumMargin,
                    this::onNormalAlbumGuideDismissed);
            if (isAdded()) {
                mHighLightNormalAlbum.show();
            }
        }
        // Restores the spinner offset; when the fragment is not added, the dimension cannot be
        // read from resources, so a plain 60 px is used.
        if (isAdded()) {
            mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                    .cloudalbum_srlayout_offset));
        } else {
            mSwipeLayout.setProgressViewOffset(true, 0, 60);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A guide that was built at all counts as seen, so its flag is cleared for later visits.
        if (mHighLightDefaultAlbum != null) {
            saveDefaultAlbumGuideInfo(false);
        }
        if (mHighLightNormalAlbum != null) {
            saveNormalAlbumGuideInfo(false);
        }
        if (mListPresenter != null) {
            // Lets the presenter release its work once the fragment is gone.
            mListPresenter.onDestroy();
        }
    }


    /**
     * 刷新相册列表
     */
    @Override
    public void onRefresh() {
        // Forces a server request only when the network is connected; without it the non-forced
        // load runs.
        refreshData(NetWorkUtils.isNetConnect(getContext()));
        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mAlbumDisplayAdapter != null) {
            // Clears any long-press shade when the fragment leaves the foreground.
            notifyLongClickItem();
        }
    }

    public boolean isLongClickPositionEnable() {
        // -1 means no item is in the long-press state.
        return mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1;
    }

    /**
     * 重置长按的选中
     */
    public void resetLongClickPosition() {
        if (mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1) {
            // Clearing the selection while the guide is up also counts the guide as seen and
            // removes it.
            if (mHighLightNormalAlbum != null && mHighLightNormalAlbum.isShowing()) {
                saveNormalAlbumGuideInfo(false);
                mHighLightNormalAlbum.remove();
            }
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除普通相册
     */
    protected void deleteAlbumAt(View view, int position) {
        if ((null != mAlbumList)) {
            // The index is stored before the dialog check, so it is set even when an open rename
            // dialog blocks the delete dialog.
            tempLongClickPosition = position;
            showDeleteAlbumDialog(mAlbumList.get(position));
        }
    }

    /**
     * 重命名
     */
    protected void editAlbumAt(View view, int position) {
        if ((null != mAlbumList)) {
            // The rename dialog does not open while a delete dialog is showing.
            showEditAlbumDialog(mAlbumList.get(position));
        }
    }

    /**
     * 点击增加相册
     */
    protected void onAddAlbumFooterClick() {
        // Clears any shade before the add dialog opens.
        notifyLongClickItem();
        showAddAlbumDialog();
    }

}
