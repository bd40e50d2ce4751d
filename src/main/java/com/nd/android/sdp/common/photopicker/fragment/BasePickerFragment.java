/*
 * Base fragment for a photo and video picker. In onCreate it reads a PickerConfig from the
 * arguments, picks a media strategy and builds the grid adapter. It then loads the first page of
 * media, any preselected items and the directory list on an IO thread, and delivers each result on
 * the main thread. onCreateView calls subclass hooks for the layout, views, grid setup, events and
 * directory adapter, then wires directory switching, endless paging and the camera cell. The
 * current directory id and path are shared fields that the paging loader reads for every later
 * page. Every Rx subscription is kept in a field and released in onDestroy.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.adapter.BaseDirectoryAdapter;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.cameraext.CameraTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;
import com.nd.android.sdp.common.photopicker.strategy.VideoAndImageStrategy;
import com.nd.android.sdp.common.photopicker.utils.EndlessRecyclerOnScrollListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.GalleryUtil;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.android.sdp.common.photopicker.widget.ConstrainHeightListView;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 相册页fragment的基类
 *
 */

public abstract class BasePickerFragment extends Fragment {
    private static final String TAG = "BasePickerFragment";
    /**
     * Argument key for the serialized PickerConfig. onCreate reads the same "CONFIG" string
     * literally, so both places must change together.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";
    public static final int REQUEST_SORT_IMAGE = 112;

    /**
     * Bound in onCreateView. The completion callback of regetDirData and the scroll source in
     * subscribeScroll both dereference it.
     */
    protected RecyclerView mRecyclerView;

    /**
     * Not assigned in this class; a subclass sets it, typically in initView. setPreviewBtnState
     * skips work while it is null, and initEvent(View) subscribes to its clicks.
     */
    protected TextView mPreviewBtn;
    /**
     * Container that receives the host's shared complete button in onCreateView.
     */
    protected LinearLayout mFragmentBtnLn;

    /**
     * Created only by initGridLayoutManager. subscribeScroll passes this instance to the endless
     * scroll listener, so initGridView must create it before initEvent(View) runs.
     */
    protected GridLayoutManager mGridLayoutManager;

    /**
     * Taken from the arguments, or a default built config when none was passed. Every load, limit
     * and title choice reads it.
     */
    protected PickerConfig mPickerConfig;

    /**
     * Each media query returns at most 50 rows, and page n starts at offset n*50. For example,
     * page 2 reads rows 100 to 149.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Builds the camera intent and remembers the path and uri of the last capture. That state is
     * written in onSaveInstanceState and read back in onViewStateRestored.
     */
    private ImageCaptureManager mImageCaptureManager;

    protected PhotoGridAdapter mPhotoGridAdapter;


    protected boolean mNeedOriginal = false;
    protected boolean mNeedOriginalSize = false;
    /**
     * True when config.photoVersion() equals "2.0". In that case refreshAfterTakingPhoto does not
     * open the preview for a freshly captured photo.
     */
    private boolean isVersionV2;
    /**
     * Polling subscription started by freshPictureList. It unsubscribes itself once the captured
     * photo is found.
     */
    private Subscription mCheckNewCaptureSubscription;
    /**
     * Polling subscription started by refreshAfterTakingPhoto, which only runs when nothing was
     * selected before the capture. It unsubscribes itself after the first hit.
     */
    private Subscription mRefreshAfterTakingPhotoSubscription;

    /**
     * The host activity, checked and set in onAttach. It supplies the toolbar and the complete
     * button, and receives selection counts.
     */
    protected IPhotoPickerCallback mPhotoPickerCallback;

    /**
     * Not assigned here. The preview button and the post-capture preview use it only when it is
     * non-null.
     */
    protected BaseBigPhotoClickListener previewPhotoClickListener;
    /**
     * Attached to the photo binder in initExtBinderEvent only if it is already set. That method
     * runs after initView, so a subclass must assign it no later than initView.
     */
    protected BaseBigPhotoClickListener bigPhotoClickListener2;

    /**
     * Expected to be created by the subclass in initDirectoryAdapter during onCreate. Every use is
     * null-checked, so without it directory features are skipped.
     */
    protected BaseDirectoryAdapter<PhotoDirectory> mDirectoryListAdapter;
    private Subscription mScrollSubscription;
    /**
     * Written by regetDirData together with mCurrentParentPath. The paging query in
     * subscribeScroll reads both at each load, so later pages follow whatever directory is
     * current.
     */
    private int mCurrentParentId;
    private String mCurrentParentPath;
    /**
     * The first-page load. It is cancelled before each new directory load so that a slow earlier
     * query cannot add photos to the newly cleared grid.
     */
    private Subscription mRefreshDirSubscription;
    /**
     * Only the first regetDirData call passes the config's preselected images. Later directory
     * switches pass null, so those selections are not added again.
     */
    private boolean isInit; //判断是否第一次初始化
    /**
     * Chosen once in onCreate. It drives the directory query, the media query and whether the
     * camera cell is shown for a directory id.
     */
    private IStrategy mStrategy;

    private Subscription mGetDirSubscription;

    private TextView mBtSwitchDirectory;                //目录选择文字
    /**
     * Its height is capped at 65% of the screen height when it opens and again on configuration
     * change.
     */
    protected ConstrainHeightListView mDirectoryList;
    /**
     * Dimmed overlay holding the directory list. Its visibility is the only flag for whether the
     * list is open.
     */
    private LinearLayout mDirectoryListClickLn;
	
    /**
     * The complete button view supplied by the host. addDoneBtnToLayout moves it between parents.
     */
    protected View btnLayoutView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof IPhotoPickerCallback)) {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
        mPhotoPickerCallback = (IPhotoPickerCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires non-null arguments. A missing config falls back to the defaults below instead
        // of failing.
        mPickerConfig = (PickerConfig) getArguments().getSerializable("CONFIG");
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig.Builder().build();
        }

        // Only-video wins over the video flag. If both are true, OnlyVideoStrategy is used, and it
        // is the only strategy built without the show-camera flag.
        if (mPickerConfig.isOnlyVideo()) {
            mStrategy = new OnlyVideoStrategy();
        } else if(mPickerConfig.isVideo()) {
            mStrategy = new VideoAndImageStrategy(mPickerConfig.isShowCamera());
        }else{
            mStrategy = new OnlyImageStrategy(mPickerConfig.isShowCamera());
        }

        // photoVersion() must not return null, because equals is called on it.
        isVersionV2 = mPickerConfig.photoVersion().equals("2.0");
        mImageCaptureManager = new ImageCaptureManager(getActivity());

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPhotoGridAdapter != null) {
            mPhotoGridAdapter.filterInvalidPhoto();
        }
    }

    /**
     * initAdapter must run first, because regetDirData clears and fills the adapter. isInit is set
     * just before that first load so the preselected images are included.
     */
    private void initData() {
        initAdapter();

        isInit = true;
        //获取图片列表
        if (mPickerConfig.isOnlyVideo()) {
            // The initial directory id depends on only-video mode. The same id later goes to
            // mStrategy.showCamera when that load completes.
            regetDirData(-2, null);
        } else {
            regetDirData(-1, null);
        }

        initDir();
    }

    /**
     * Copies the count, size, duration and original-image settings from the config into a fresh
     * adapter, then lets the subclass build the directory adapter.
     */
    private void initAdapter() {
        mPhotoGridAdapter = new PhotoGridAdapter();

        mNeedOriginal = mPickerConfig.isNeedOriginal();                //是否需要显示原图选项
        mNeedOriginalSize = mPickerConfig.isOriginalSize();            //原图的默认状态
        mPhotoGridAdapter.setMaxCount(mPickerConfig.getMaxCount());
        mPhotoGridAdapter.setVideoMaxCount(mPickerConfig.getVideoMaxCount());
        mPhotoGridAdapter.setPictureMaxCount(mPickerConfig.getPictureMaxCount());
        mPhotoGridAdapter.setIsOriginal(mPickerConfig.isSelectImagesOriginal());
        mPhotoGridAdapter.setMaxVideoSecond(mPickerConfig.getMaxVideoSecond());

        initDirectoryAdapter();
    }

    /**
     * Queries the directory list on the IO thread and hands it to the directory adapter on the
     * main thread. An error is only logged, which leaves the list empty.
     */
    private void initDir() {
        mGetDirSubscription = MediaStoreHelper.getPhotoDirs(getActivity(), mStrategy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PhotoDirectory>>() {
                    @Override
                    public void call(List<PhotoDirectory> photoDirectories) {
                        if(mDirectoryListAdapter != null) {
                            mDirectoryListAdapter.setData(photoDirectories);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "initDir: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the first page (offset 0, PAGE_SIZE rows) of one directory. On completion it scrolls
     * to the top, refreshes the preview button, resubscribes paging for the new directory and sets
     * the camera cell for this id.
     */
    private void regetDirData(final int dirId, String dirPath) {
        // Clears the grid before loading so photos from the previous directory are not mixed in.
        mPhotoGridAdapter.clear();
        // save as a field
        mCurrentParentPath = dirPath;
        mCurrentParentId = dirId;

        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }

        ArrayList<String> selectImages = null;
        if(isInit) {
            selectImages = mPickerConfig.getSelectImages();
            isInit = false;
        }

        // toList collapses the query into one list so that zipWith pairs it with the converted
        // preselected photos exactly once. Nothing is shown until both sides have emitted. If
        // either side fails, the error handler only logs and the grid stays empty.
        mRefreshDirSubscription = MediaStoreHelper.getMedias(getActivity(),
                dirId,
                dirPath,
                mPickerConfig.getCannotSelectImages(),
                mStrategy, 0, PAGE_SIZE)
                .toList()
                .zipWith(MediaStoreHelper.toPhotos(getActivity(), selectImages), new Func2<List<Photo>, List<Photo>, Pair<List<Photo>, List<Photo>>>() {
                    @Override
                    public Pair<List<Photo>, List<Photo>> call(List<Photo> photos, List<Photo> selectedPhotos) {
                        return Pair.create(photos, selectedPhotos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<Photo>, List<Photo>>>() {
                    @Override
                    public void call(Pair<List<Photo>, List<Photo>> listListPair) {
                        mPhotoGridAdapter.addPhotos(listListPair.first);

                        // The converted selection may be null, so it is added only when present.
                        if(listListPair.second != null) {
                            mPhotoGridAdapter.addSelectedPhotos(listListPair.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "regetDirData: " + throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // 异步
                        mRecyclerView.scrollToPosition(0);
                        setPreviewBtnState();
                        subscribeScroll();
                        // Set after the photos are added and only on completion. A failed load
                        // therefore leaves the camera cell setting unchanged.
                        mPhotoGridAdapter.setShowCamera(mStrategy.showCamera(dirId));
                    }
                });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the instance is retained, onCreate does not run again on rotation. The adapter
        // and its loaded photos survive and are reattached to the new views here.
        setRetainInstance(true); //屏幕翻转时，只调用onSavedInstance和onViewStateRestored，其它方法不再被调用。

        View rootView = inflater.inflate(getLayoutId(), container, false);

        mBtSwitchDirectory = (TextView) rootView.findViewById(R.id.tvTitle);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        mPhotoPickerCallback.setToolbar(toolbar);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        mDirectoryList = (ConstrainHeightListView) rootView.findViewById(R.id.directory_list);
        mDirectoryListClickLn = (LinearLayout) rootView.findViewById(R.id.ll_click_dismiss);

        // 模块底部按钮区域;子类可以使用 当前定义
        mFragmentBtnLn = (LinearLayout) rootView.findViewById(R.id.picker_title_done_ln);

        // 获取完成按钮
        btnLayoutView = mPhotoPickerCallback.getCompleteButtonView();

        // add done button to fragment layout;
        addDoneBtnToLayout(mFragmentBtnLn);

        // The directory adapter comes from onCreate, so it may already hold data that initDir
        // delivered before the view existed.
        if(mDirectoryListAdapter != null) {
            mDirectoryList.setAdapter(mDirectoryListAdapter);
        }

        initView(rootView);

        initGridView();

        // The title choice mirrors the strategy precedence in onCreate: only-video first, then
        // video with images, then images only.
        if (mPickerConfig.isOnlyVideo()) {
            mBtSwitchDirectory.setText(R.string.picker_all_video);
        } else {
            if(mPickerConfig.isVideo()){
                mBtSwitchDirectory.setText(R.string.picker_video_image);
            }else{
                mBtSwitchDirectory.setText(R.string.picker_all_image);
            }
        }

        // The subclass hook runs before the base wiring in initEvent(View).
        initEvent();

        initEvent(rootView);

        return rootView;
    }

    public abstract void initGridView();

    /**
     * Does nothing if the view or adapter is missing. Each call adds another SpacesItemDecoration,
     * so it should be called once per view.
     */
    protected void initGridLayoutManager(int spanCount, int horizontalSpacing) {
        if(mRecyclerView == null || mPhotoGridAdapter == null) return;
        mGridLayoutManager = new GridLayoutManager(getActivity(),
                spanCount);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(horizontalSpacing));
    }

    /**
     * 将fragment中的完成按钮添加到fragment的布局中
     *
     * @param btnLn
     */
    protected void addDoneBtnToLayout(ViewGroup btnLn) {
        // The layout may lack the container, or the host may return no button. Both cases are
        // logged and skipped.
        if(btnLn == null || btnLayoutView == null) {
            Logger.w(TAG, "addDoneBtnToLayout btnLn or btnLayoutView is null");
            return;
        }

        if(!parentActivityValid()) {
            return;
        }

        // A view may have only one parent, so it is detached first; adding it while still attached
        // elsewhere throws. removeAllViews clears every child of the old parent, not just the
        // button.
        ViewGroup doneBtnParent = (ViewGroup) btnLayoutView.getParent();
        if(doneBtnParent != null) {
            doneBtnParent.removeAllViews();
        }

        btnLn.addView(btnLayoutView);
    }

    /**
     * Wires directory item taps, endless paging, the photo and camera cell binders, the preview
     * button, the title toggle and the overlay dismiss.
     */
    private void initEvent(View rootView) {
        mDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mDirectoryListAdapter == null) {
                    Logger.w(TAG, "点击文件列表，mDirectoryListAdapter is null");
                    return;
                }

                directoryListVisib(false); //让目录列表消失

                // Selecting a directory shows its name in the title and reloads the grid from that
                // directory's first page.
                PhotoDirectory photoDirectory = mDirectoryListAdapter.getItem(position);
                String dirPath = photoDirectory.getDirPath();
                mBtSwitchDirectory.setText(photoDirectory.getName());
                // 选择相应文件夹的图片
                regetDirData(photoDirectory.getId(), dirPath);
            }
        });

        // Also called again after every regetDirData completes, so paging always targets the
        // current directory.
        subscribeScroll();

        initExtBinderEvent();

        // Opens the preview at index 0 with the whole current selection, but only when a listener
        // exists and at least one item is selected.
        RxUtils.getClickObservable(mPreviewBtn)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        if (previewPhotoClickListener != null && mPhotoGridAdapter.getSelectedPhotos().size() > 0) {
                            previewPhotoClickListener.setSelectPhotos(mPhotoGridAdapter.getSelectedPhotos());
                            previewPhotoClickListener.onClick(view, 0, false);
                        }
                    }
                });

        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay's visibility decides whether this tap closes or opens the list.
                if(mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                    directoryListVisib(false);
                } else {
                    if(!parentActivityValid()) {
                        return;
                    }

                    // For example, a screen 1920 px high gives round(1248.0) = 1248 px as the
                    // list's maximum height.
                    int height = Math.round(Utils.getScreenHeight(getActivity())* 0.65f);
                    mDirectoryList.setMaxHeight(height);
                    directoryListVisib(true);
                }

            }
        });

        // Tapping the dimmed area outside the list closes it.
        mDirectoryListClickLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryListVisib(false);
            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(mDirectoryList != null && mDirectoryListClickLn != null && mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            int height = Math.round(Utils.getScreenHeight(getActivity())* 0.65f);
            mDirectoryList.setMaxHeight(height);
        }
    }

    /**
     * To be called after a selection change. It refreshes the preview button and reports the new
     * count to the host. When the count reaches zero, the button's current parent is cleared and
     * the button is added back to it.
     */
    protected void clickPhotoItemMethod() {
        // 为左下方的预览按钮设置状态
        setPreviewBtnState();
        mPhotoPickerCallback.onSelectChange(mPhotoGridAdapter.getChoosePhotoCount());

        if(mPhotoGridAdapter.getChoosePhotoCount() == 0 && btnLayoutView != null) {
            addDoneBtnToLayout((ViewGroup) btnLayoutView.getParent());
        }
    }

    // 设置图片项和扩展项（拍照）的binder
    private void initExtBinderEvent() {
        // The photo binder shares the adapter's selected list. For the camera cell, a binder class
        // named in the config is instantiated by reflection and needs an accessible no-argument
        // constructor; otherwise the default camera binder, wired to mOnCameraClickListener, is
        // used.
        try {
            PhotoTypeBinder photoBinder = new PhotoTypeBinder(mPhotoGridAdapter.getSelectedPhotos(),
                    new OnPhotoSelectListener(mPhotoGridAdapter),
                    mPhotoGridAdapter.showCamera(), mPickerConfig);
            if (bigPhotoClickListener2 != null) {
                photoBinder.setOnPhotoClickListener(bigPhotoClickListener2);
            }
            mPhotoGridAdapter.setPhotoTypeBinder(photoBinder);

            if(mPhotoGridAdapter.showCamera()) {
                IExtItemBinder itemBinder;
                if(mPickerConfig.getExtItemBinder() != null) {
                    itemBinder = (IExtItemBinder) mPickerConfig.getExtItemBinder().newInstance();
                } else {
                    itemBinder = new CameraTypeBinder(mOnCameraClickListener);
                }

                mPhotoGridAdapter.setExtItemBinder(itemBinder);
            }

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the toast once the activity is gone or finishing.
     */
    protected void showToast(String content) {
        if(!parentActivityValid()) {
            return;
        }
        Utils.showToast(getActivity(), mPickerConfig, content);
    }

    /**
     * Cancels the previous paging subscription, then builds a source that registers an
     * EndlessRecyclerOnScrollListener when subscribed. Each page number it reports becomes one
     * media query, and the result is appended to the grid on the main thread.
     */
    private void subscribeScroll() {
        if(mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        mScrollSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        subscriber.onNext(current_page);
                    }
                });
            }
        }).observeOn(Schedulers.io())
                .flatMap(new Func1<Integer, Observable<List<Photo>>>() {
                    @Override
                    public Observable<List<Photo>> call(Integer integer) {
                        return MediaStoreHelper.getMedias(getActivity(),
                                mCurrentParentId,
                                mCurrentParentPath,
                                mPickerConfig.getCannotSelectImages(),
                                mStrategy, integer * PAGE_SIZE, PAGE_SIZE)
                                .buffer(PAGE_SIZE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photos) {
                        mPhotoGridAdapter.addPhotos(photos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "subscribeScroll: " + throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setPreviewBtnState();
                    }
                });
    }

    //设置预览按钮的状态
    public void setPreviewBtnState() {
        // Enabled state, label and color all follow the adapter's isSendEnable, and the label
        // comes from the adapter.
        if (mPreviewBtn != null && parentActivityValid()) {
            mPreviewBtn.setEnabled(mPhotoGridAdapter.isSendEnable());
            mPreviewBtn.setText(mPhotoGridAdapter.getPreviewBtnText(getActivity()));
            mPreviewBtn.setTextColor(mPhotoGridAdapter.isSendEnable() ?
                    getContext().getResources().getColor(R.color.picker_preview_text_color) :
                    getContext().getResources().getColor(R.color.picker_drag_image_btn_unable));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                boolean ret = mImageCaptureManager.galleryAddPic();
                if (ret) {
                    // The capture manager both registers the file and supplies the path and uri
                    // used to locate it.
                    refreshAfterTakingPhoto(mImageCaptureManager.getCurrentPhotoPath(), mImageCaptureManager.getmCurrentPhotoUri());
                }
            } else if (requestCode == 2) {
                String photoPath = data.getStringExtra("captureImagePath");
                boolean ret = GalleryUtil.galleryAddPic(getActivity(), photoPath);
                if (!ret) {
                    throw new RuntimeException("Extended photo path cannot be null or empty.");
                }
                refreshAfterTakingPhoto(photoPath, null);
            }
        }
    }

    /**
     * When nothing was selected yet, it polls every 150 ms until the media store returns the
     * captured photo, marks it not selectable, opens it in the preview unless the version flag is
     * set, and stops. freshPictureList runs in every case.
     */
    private void refreshAfterTakingPhoto(final String photoPath, final Uri uri) {
        if (mPhotoGridAdapter.getSelectedPhotos().size() == 0) {
            mRefreshAfterTakingPhotoSubscription = Observable.interval(150, TimeUnit.MILLISECONDS)
                    .map(new Func1<Long, Photo>() {
                        @Override
                        public Photo call(Long aLong) {
                            // With an empty path, uri must be non-null. Otherwise the map throws,
                            // the error handler logs, and polling ends.
                            return !TextUtils.isEmpty(photoPath) ?
                                    Photo.fromPath(getActivity(), photoPath) : Photo.fromUri(getActivity(), uri.toString());
                        }
                    })
                    .filter(new Func1<Photo, Boolean>() {
                        @Override
                        public Boolean call(Photo photo) {
                            return photo != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Photo>() {
                        @Override
                        public void call(Photo photo) {
                            photo.setCannotSelect(true);
                            ArrayList<Photo> photos = new ArrayList<>();
                            photos.add(photo);
                            if (!isVersionV2) {
                                //预览图片
                                if (previewPhotoClickListener != null && photos.size() > 0) {
                                    previewPhotoClickListener.setSelectPhotos(photos);
                                    previewPhotoClickListener.onClick(null, 0, false);
                                }
                            }
                            // Unsubscribing from inside onNext stops the interval after the first
                            // hit. Without it, the preview would reopen every 150 ms.
                            if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
                                mRefreshAfterTakingPhotoSubscription.unsubscribe();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "refreshAfterTakingPhoto:onError " + throwable.getMessage());
                        }
                    });
        }

        freshPictureList(photoPath, uri);
    }

    /**
     * Polls every 500 ms until the captured photo can be resolved. It then puts the photo first in
     * the grid, makes it the first directory's cover, selects it if not already selected and stops
     * polling.
     */
    private void freshPictureList(final String photoPath, final Uri uri) {
        mCheckNewCaptureSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, Photo>() {
                    @Override
                    public Photo call(Long aLong) {
                        return !TextUtils.isEmpty(photoPath) ?
                                Photo.fromPath(getActivity(), photoPath) : Photo.fromUri(getActivity(), uri.toString());
                    }
                })
                .filter(new Func1<Photo, Boolean>() {
                    @Override
                    public Boolean call(Photo photo) {
                        return photo != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Photo>() {
                    @Override
                    public void call(Photo photo) {
                        // 处理照相图片
                        mPhotoGridAdapter.addPhoto(0, photo);

                        // 更新第一个目录的封面
                        if (mDirectoryListAdapter != null && mDirectoryListAdapter.getCount() != 0) {
                            PhotoDirectory directory = mDirectoryListAdapter.getItem(0);
                            directory.setCoverId(photo.getId());
                            mDirectoryListAdapter.notifyDataSetChanged();
                        }

                        // Skips photos already selected so one capture is never selected twice.
                        if (!mPhotoGridAdapter.isContains(photo)) {
                            try {
                                mPhotoGridAdapter.selectPhoto(getContext(), photo);
                            } catch (OverRangeException | VideoOverRangeException | PictureOverRangeException e) { // 图片和视频都超出最大数的异常
                                Log.e(TAG, "freshPictureList: " + e.getMessage());
                            } catch (FileTooBigException e) {
                                showToast(getActivity().getString(R.string.picker_file_too_big));
                            } catch (FileNotFoundException e) {
                                showToast(getActivity().getString(R.string.picker_file_not_exist));
                            } catch (VideoTooLongException e) { // 视频超出长度的异常
                                e.printStackTrace();
                                showToast(getActivity().getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())));
                            } catch (MultiOverRangeException e) { // 视频和图片的最大个数都被超出
                                e.printStackTrace();
                                showToast(getActivity().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()));
                            }
                            mPhotoGridAdapter.notifyDataSetChanged();
                            setPreviewBtnState();
                        }
                        // The field was assigned when subscribe returned, well before the first
                        // tick 500 ms later, so it is non-null here.
                        mCheckNewCaptureSubscription.unsubscribe();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "freshPictureList:onError " + throwable.getMessage());
                    }
                });
    }

    /**
     * Layout inflated in onCreateView. It must contain the ids tvTitle, toolbar, rv_photos,
     * directory_list and ll_click_dismiss. The done-button container picker_title_done_ln may be
     * absent, in which case addDoneBtnToLayout only logs.
     */
    public abstract int getLayoutId();

    /**
     * Called after the base views are bound and before initGridView. This is where mPreviewBtn is
     * expected to be set.
     */
    public abstract void initView(View rootView);

    //    初始化底部操作按钮和监听事件
    public abstract void initEvent();

    /**
     * 目录列表是否已隐藏
     * 相册界面点击返回时，如果目录列表显示出来则收起目录列表
     * @return true 表示目录列表本来就已隐藏，需要让父窗口处理返回；false 表示已在此收起目录列表
     */
    public boolean isDirectoryGone() {
        // Lets the host close an open directory list on back instead of leaving the page.
        if(mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            directoryListVisib(false);
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCheckNewCaptureSubscription != null && !mCheckNewCaptureSubscription.isUnsubscribed()) {
            mCheckNewCaptureSubscription.unsubscribe();
        }

        if(mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
            mRefreshAfterTakingPhotoSubscription.unsubscribe();
        }

        if(mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        if(mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }
        if(mGetDirSubscription != null) {
            mGetDirSubscription.unsubscribe();
        }
    }

    /**
     * Opening swaps the arrow icon, slides the list down from one full height above into place
     * over 300 ms and fades the overlay in. Closing fades the overlay out, sets it GONE only when
     * the fade ends, slides the list up and restores the arrow icon.
     */
    private void directoryListVisib(boolean isVisib) {
        if (isVisib) {
            Drawable navUp=null;
            try{
                // Skin lookup failures are logged rather than thrown.
                navUp = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
            }catch(Exception e){
                Logger.w(TAG, "getDrawable error e="+e.getMessage());
            }
            assert navUp != null;
            navUp.setBounds(0, 0, navUp.getIntrinsicWidth(), navUp.getIntrinsicHeight());
            // Relative drawables exist from API 17. They place the arrow at the end side, which is
            // the right side in left-to-right layouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, navUp, null);
            } else {
                mBtSwitchDirectory.setCompoundDrawables(null, null, navUp, null);
            }

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0f);

            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(translateAnimation);

            // The overlay is made visible before the fade to alpha 1 so that the fade can be seen.
            mDirectoryListClickLn.setVisibility(View.VISIBLE);
            mDirectoryListClickLn.animate().alpha(1)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        } else {

            // The overlay stays VISIBLE until the 300 ms fade ends. A title tap during the fade
            // therefore still sees the list as open.
            mDirectoryListClickLn.animate().alpha(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mDirectoryListClickLn.setVisibility(View.GONE);
                        }
                    })
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1);

            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(translateAnimation);
            Drawable navUp=null;
            try{
                navUp = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
            }catch(Exception e){
                Logger.w(TAG, "getDrawable error e="+e.getMessage());
            }
            assert navUp != null;
            navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, navUp, null);
            } else {
                mBtSwitchDirectory.setCompoundDrawables(null, null, navUp, null);
            }
        }
    }

    /**
     * The ArrayList copy means callers can change the returned list without touching the adapter's
     * selection.
     */
    public ArrayList<IPickerData> getSelectPhotoList() {
        return new ArrayList<>(mPhotoGridAdapter.getSelectedPhotos());
    }

    public boolean getOriginal() {
        return mPhotoGridAdapter.isOriginal();
    }

    /**
     * False when the fragment is detached or the activity is finishing. UI calls that need the
     * activity check this first.
     */
    protected boolean parentActivityValid() {
        Activity activity = getActivity();
        if(activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * Checks whether the camera is usable, then requests the CAMERA permission through
     * RxPermissions. Once granted, it refuses when the selection is already at the maximum count;
     * otherwise it starts the capture intent with request code 1. Every failure path shows the
     * same no-permission toast.
     */
    private View.OnClickListener mOnCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (!PermissionsUtils.cameraIsCanUse(getActivity())) {
                showToast(getActivity().getResources().getString(R.string.picker_no_camera_permission));
                return;
            }

            RxPermissions.getInstance(view.getContext()).request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // The permission result can arrive after the activity has finished, so
                            // this is checked again.
                            if(!parentActivityValid()) {
                                return;
                            }

                            if (granted) {
                                if(mPhotoGridAdapter.isMax()){
                                    showToast(getActivity().getString(R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()));
                                } else {
                                    try {
                                        Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
                                        startActivityForResult(intent, 1);
                                    } catch (ActivityNotFoundException e) {
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                                    } catch (IOException e) {
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                                    } catch (IllegalStateException e) { //Fragment not associated with a context
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                                    }
                                }
                            } else {
                                showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "mOnCameraClickListener: " + throwable.getMessage());
                        }
                    });
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the pending capture path so that onActivityResult can still find the file after
        // the activity is recreated.
        mImageCaptureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called from onCreate, before any view exists. It is expected to assign
     * mDirectoryListAdapter.
     */
    public abstract void initDirectoryAdapter();

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is null on first creation and is passed to the capture manager
        // unchanged.
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }
}
