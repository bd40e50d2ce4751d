/*
 * Lets a user browse and select device images and/or videos from the media store, shown in a
 * three-column grid that loads further pages as it scrolls. onCreate reads the PickerConfig,
 * chooses an IStrategy and starts the first RxJava load on an io thread, so the PhotoGridAdapter
 * created there can receive data before onCreateView wires it to views. The directory popup,
 * preview strip, original checkbox, camera capture and full-screen gallery all read and change
 * that adapter's selection, which is reported to the host activity through IPhotoPickerCallback.
 * The gallery is driven by the inner BigPhotoClickListener and its PreviewOnClickListener
 * subclass, and every stored subscription is cancelled in onDestroy.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photopicker.DragImageActivity;
import com.nd.android.sdp.common.photopicker.ExtendGalleryVideoViewBinder;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoPreviewListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.adapter.PopupDirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.cameraext.CameraTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;
import com.nd.android.sdp.common.photopicker.strategy.VideoAndImageStrategy;
import com.nd.android.sdp.common.photopicker.utils.EndlessRecyclerOnScrollListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.GalleryUtil;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.NoDoubleClickUtils;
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
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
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
 * Must be attached to an activity implementing IPhotoPickerCallback, which supplies the toolbar
 * target, the complete button view and receives selection-count updates; onAttach throws for any
 * other host.
 */
public final class PhotoPickerFragment extends Fragment {
    private static final String TAG = "PhotoPickerFragment";

    /**
     * Bundle key under which newInstance stores the serialized PickerConfig and onCreate reads it
     * back.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";
    /**
     * Request code for DragImageActivity; onActivityResult matches it and takes the reordered
     * selection from the "photo_list" extra.
     */
    public static final int REQUEST_SORT_IMAGE = 112;
    /**
     * Photo id compared in setValues and OriginalCheckListener; a photo carrying it gets no select
     * check box in the gallery and is never added through the gallery's original check box.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;
    private RecyclerView mRecyclerView;
    private PhotoGridAdapter mPhotoGridAdapter;
    private ConstrainHeightListView mDirectoryList;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRvPreviewList;
    private TextView mPreviewBtn;
    private TextView mSortBtn;
    /**
     * Dimmed layer holding the directory popup; its visibility is the popup's open state, tested
     * by the title click, isDirectoryGone and onConfigurationChanged.
     */
    private LinearLayout mDirectoryListClickLn;
    private PopupDirectoryListAdapter mDirectoryListAdapter;
    // The directories read once by initDir; a re-created view's adapter starts from them.
    private final List<PhotoDirectory> mPhotoDirectories = new ArrayList<>();
    private CheckBox mCbOriginal;
    /**
     * Complete button supplied by the host; addDoneBtnToLayout moves it between the title bar
     * container and the gallery's bottom bar, since a view can have only one parent.
     */
    private View btnLayoutView;


    /**
     * Column count handed to the grid's GridLayoutManager.
     */
    private static final int ROW_COUNT = 3;
    private TextView mBtSwitchDirectory;
    private PickerConfig mPickerConfig;
    /**
     * Set by initData and cleared by the first regetDirData, so the config's preselected images
     * are resolved and marked only on the very first load, not on later directory switches.
     */
    private boolean isInit = false;

    /**
     * Rows fetched for the first page of a directory; subscribeScroll computes later offsets with
     * the literal 50, so pages line up only while both values agree.
     */
    public static final int PAGE_SIZE = 50;


    /**
     * Builds the camera intent and remembers the output path and uri; its state is saved and
     * restored with the fragment's instance state, so the values onActivityResult reads survive an
     * activity re-creation.
     */
    private ImageCaptureManager mImageCaptureManager;

    /**
     * Polling subscriptions started after a capture; each unsubscribes itself once its file
     * resolves, and onDestroy cancels any still running.
     */
    private Subscription mCheckNewCaptureSubscription;
    private Subscription mRefreshAfterTakingPhotoSubscription;

    private PhotoPreviewListAdapter mPreviewListAdapter;
    /**
     * Replaced on every subscribeScroll call so only the newest pager subscription delivers pages.
     */
    private Subscription mScrollSubscription;
    /**
     * First-page load of the current directory; cancelled before each new load so an earlier
     * directory's result cannot be added to the grid after a switch.
     */
    private Subscription mRefreshDirSubscription;
    private Subscription mGetDirSubscription;
    /**
     * True when the config's max count is 1, for example a max of 1 gives single mode and 9 does
     * not; only isNeedShowSize reads it.
     */
    private boolean singleModel;
    /**
     * Id and path of the directory being shown; regetDirData sets them and the scroll pager reads
     * them to fetch further pages of the same directory.
     */
    private int mCurrentParentId;
    private String mCurrentParentPath;
    /**
     * Chosen once in onCreate; passed to every MediaStoreHelper query to decide which media are
     * listed, and asked per directory whether the camera cell is shown.
     */
    private IStrategy mStrategy;
    private IPhotoPickerCallback mPhotoPickerCallback;
    private boolean mNeedOriginal;
    private TextView mTvSize;
    /**
     * Set only in onCreateView for image-only configs; isNeedShowSize requires it.
     */
    private boolean isImagePicker;
    private LinearLayout mFragmentBtnLn;

    /**
     * 摄像头 点击监听器
     */
    private View.OnClickListener mOnCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!PermissionsUtils.cameraIsCanUse(getActivity())) {
                Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
            } else {
                RxPermissions.getInstance(v.getContext()).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (parentActivityValid()) {
                            if (aBoolean) {
                                // A full selection shows the max-count tip with the adapter's
                                // limit and does not open the camera.
                                if (mPhotoGridAdapter.isMax()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()), Toast.LENGTH_LONG).show();
                                } else {
                                    try {
                                        Intent it = mImageCaptureManager.dispatchTakePictureIntent();
                                        startActivityForResult(it, 1);
                                    } catch (ActivityNotFoundException | IOException | IllegalStateException ignored) {
                                        Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "mOnCameraClickListener: " + throwable.getMessage());
                    }
                });
            }
        }
    };

    public PhotoPickerFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the config in the arguments rather than a field, so it is still present when the
     * framework re-creates the fragment through the empty constructor.
     */
    public static Fragment newInstance(PickerConfig config) {
        Fragment photoPickerFragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_KEY_CONFIG, config);
        photoPickerFragment.setArguments(bundle);
        return photoPickerFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here with IllegalArgumentException means every later use of
        // mPhotoPickerCallback can assume a non-null host callback.
        if (context instanceof IPhotoPickerCallback) {
            mPhotoPickerCallback = (IPhotoPickerCallback) context;
        } else {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPickerConfig = (PickerConfig) getArguments().getSerializable(EXTRA_KEY_CONFIG);

        // Missing arguments fall back to a default builder config.
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig.Builder().build();
        }

        // Only-video takes precedence over the video flag; the camera setting is passed to the two
        // image-capable strategies and OnlyVideoStrategy takes none.
        if (mPickerConfig.isOnlyVideo()) {
            mStrategy = new OnlyVideoStrategy();
        } else if (mPickerConfig.isVideo()) {
            mStrategy = new VideoAndImageStrategy(mPickerConfig.isShowCamera());
        } else {
            mStrategy = new OnlyImageStrategy(mPickerConfig.isShowCamera());
        }


        mImageCaptureManager = new ImageCaptureManager(getActivity());
        // Loading starts here, before any view exists, and with setRetainInstance the loaded
        // adapter outlives view re-creation.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the grid drops entries the adapter treats as invalid, for
        // example after the user returns from another app.
        if (mPhotoGridAdapter != null) {
            mPhotoGridAdapter.filterInvalidPhoto();
        }
    }

    /**
     * 异步加载数据
     */
    private void initData() {
        mPhotoGridAdapter = new PhotoGridAdapter();

        isInit = true;

        if (mPickerConfig.isOnlyVideo()) {
            regetDirData(-2, null);
        } else {
            regetDirData(-1, null);
        }

        initDir();
    }

    /**
     * Queries directories on an io thread and appends them on the main thread both to
     * mPhotoDirectories and to the current directory adapter; a failure is only logged and leaves
     * the popup empty.
     */
    private void initDir() {
        mGetDirSubscription = MediaStoreHelper.getPhotoDirs(getActivity(), mStrategy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PhotoDirectory>>() {
                               @Override
                               public void call(List<PhotoDirectory> photoDirectories) {
                                   mPhotoDirectories.addAll(photoDirectories);
                                   mDirectoryListAdapter.addDirs(photoDirectories);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Log.e(TAG, "initDir: " + throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Switches the grid to a directory: clears the adapter, records id and path for the pager, and
     * cancels any earlier first-page load. It then loads offset 0 with PAGE_SIZE rows and zips
     * that list with the preselected photos; both arrive together on the main thread, photos added
     * before selection. On completion the grid scrolls to the top, the preview button refreshes,
     * the pager is resubscribed and the camera cell is shown if the strategy allows it for dirId.
     */
    private void regetDirData(final int dirId, String dirPath) {
        mPhotoGridAdapter.clear();
        mCurrentParentPath = dirPath;
        mCurrentParentId = dirId;

        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }

        ArrayList<String> selectImages = null;
        // Example: a config preselecting two images marks them on the opening load; a later
        // directory switch passes null, so they are not added again.
        if (isInit) {
            selectImages = mPickerConfig.getSelectImages();
            isInit = false;
        }

        // zipWith waits for both sources, and toList collapses the media query into one list, so
        // the grid is filled once per directory switch rather than row by row.
        mRefreshDirSubscription = MediaStoreHelper.getMedias(getActivity(), dirId, dirPath, mPickerConfig.getCannotSelectImages(), mStrategy, 0, PAGE_SIZE)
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
                               public void call(Pair<List<Photo>, List<Photo>> photoPair) {
                                   mPhotoGridAdapter.addPhotos(photoPair.first);
                                   // The converted preselection may be null, so it is only added
                                   // when present.
                                   if (photoPair.second != null) {
                                       mPhotoGridAdapter.addSelectedPhotos(photoPair.second);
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
                                   // 滚动到第一项
                                   mRecyclerView.scrollToPosition(0);
                                   setPreviewBtnState();
                                   // Resubscribing attaches a fresh scroll listener, whose queries
                                   // read the new directory's id and path.
                                   subscribeScroll();
                                   mPhotoGridAdapter.setShowCamera(mStrategy.showCamera(dirId));
                               }
                           }
                );
    }

    /**
     * setRetainInstance keeps this instance, with its adapter, directories and subscriptions,
     * across configuration changes, while the views are inflated again each time; the config
     * limits are copied into the adapter on every inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setRetainInstance(true);

        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker, container, false);
        mNeedOriginal = mPickerConfig.isNeedOriginal();
        singleModel = mPickerConfig.getMaxCount() == 1;
        mPhotoGridAdapter.setMaxCount(mPickerConfig.getMaxCount());
        mPhotoGridAdapter.setVideoMaxCount(mPickerConfig.getVideoMaxCount());
        mPhotoGridAdapter.setPictureMaxCount(mPickerConfig.getPictureMaxCount());
        mPhotoGridAdapter.setIsOriginal(mPickerConfig.isSelectImagesOriginal());
        mPhotoGridAdapter.setMaxVideoSecond(mPickerConfig.getMaxVideoSecond());

        // A new directory adapter is created for each view and seeded with the directories already
        // loaded, since initDir runs only once per instance.
        mDirectoryListAdapter = new PopupDirectoryListAdapter(getActivity());
        mDirectoryListAdapter.addDirs(mPhotoDirectories);

        mFragmentBtnLn = (LinearLayout) rootView.findViewById(R.id.picker_title_done_ln);
        // Places the host's complete button in the title bar container before the toolbar is
        // handed to the host.
        btnLayoutView = mPhotoPickerCallback.getCompleteButtonView();
        addDoneBtnToLayout(mFragmentBtnLn);

        mBtSwitchDirectory = (TextView) rootView.findViewById(R.id.tvTitle);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mPhotoPickerCallback.setToolbar(toolbar);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        mPreviewBtn = (TextView) rootView.findViewById(R.id.preview);
        mSortBtn = (TextView) rootView.findViewById(R.id.sort_image);
        mCbOriginal = (CheckBox) rootView.findViewById(R.id.all_original);
        mTvSize = (TextView) rootView.findViewById(R.id.all_size_tv);
        mDirectoryList = (ConstrainHeightListView) rootView.findViewById(R.id.directory_list);
        mRvPreviewList = (RecyclerView) rootView.findViewById(R.id.photo_choose_preview);
        mDirectoryListClickLn = (LinearLayout) rootView.findViewById(R.id.ll_click_dismiss);
        mDirectoryList.setAdapter(mDirectoryListAdapter);
        // Each click opens the gallery over a fresh snapshot of the current selection through a
        // new PreviewOnClickListener; an empty selection opens nothing.
        RxUtils.getClickObservable(mPreviewBtn)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View v) {
                        new PreviewOnClickListener().onClick(v, mPhotoGridAdapter.getSelectedPhotos());
                    }
                });
        setPreviewBtnState();
        mGridLayoutManager = new GridLayoutManager(getActivity(), ROW_COUNT);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
        // No item animator, so the frequent notify calls from selection changes redraw without
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        mCbOriginal.setVisibility(mNeedOriginal ? View.VISIBLE : View.GONE);
        mTvSize.setText("");
        mTvSize.setVisibility(isNeedShowSize() ? View.VISIBLE : View.GONE);
        // Set before initEvent installs the checked-change listener, so restoring the initial
        // state neither triggers showImageSize nor writes the flag back to the adapter.
        mCbOriginal.setChecked(mPickerConfig.isSelectImagesOriginal());

        // The only-video branch overrides the visibility set just above; isImagePicker is set only
        // for image-only configs.
        if (mPickerConfig.isOnlyVideo()) {
            mBtSwitchDirectory.setText(R.string.picker_all_video);
            mCbOriginal.setVisibility(View.GONE);
            mTvSize.setVisibility(View.GONE);
        } else if (mPickerConfig.isVideo()) {
            mBtSwitchDirectory.setText(R.string.picker_video_image);
        } else {
            mBtSwitchDirectory.setText(R.string.picker_all_image);
            isImagePicker = true;
        }

        // Must follow the adapter setup, because the preview strip is built on the adapter's
        // selected list and initEvent installs binders that read the adapter's camera flag.
        initPreviewList(spacingInPixels);

        initEvent(rootView);

        return rootView;

    }



    /**
     * Moves the complete button into vgBtn. A view can have only one parent, so the current parent
     * is emptied first; removeAllViews also removes any other children of that container. Nothing
     * happens once the activity is gone or finishing.
     */
    private void addDoneBtnToLayout(ViewGroup vgBtn) {
        if (parentActivityValid()) {
            ViewGroup btnLayoutParent = (ViewGroup) btnLayoutView.getParent();
            if (btnLayoutParent != null) {
                btnLayoutParent.removeAllViews();
            }
            vgBtn.addView(btnLayoutView);
        }
    }

    /**
     * Horizontal strip of selected items with the grid's spacing. Closing an item deselects it
     * only if it is still selected, then refreshes the strip and hides it when the selection
     * becomes empty.
     */
    private void initPreviewList(int spacingInPixels) {
        mRvPreviewList.setItemAnimator(null);
        mRvPreviewList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvPreviewList.setLayoutManager(layoutManager);
        mPreviewListAdapter = new PhotoPreviewListAdapter(getActivity(), mPhotoGridAdapter.getSelectedPhotos());

        mPreviewListAdapter.setCloseListener(new OnPreviewCloseListener() {
            @Override
            public void onClose(Photo photo) {
                if (mPhotoGridAdapter.isSelected(photo)) {
                    mPhotoGridAdapter.removePhoto(photo);
                }
                notifyPreviewList();
                setPreviewListVisibility();
            }
        });

        mRvPreviewList.setAdapter(mPreviewListAdapter);
    }

    /**
     * Wires the popup, the pager, the grid binders, the selection callback, the title toggle,
     * sorting and the original check box; called once per view from onCreateView.
     */
    private void initEvent(View rootView) {

        mDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a directory closes the popup, retitles with the directory name and
                // reloads the grid for its id and path.
                directoryListVisib(false);

                PhotoDirectory photoDirectory = mDirectoryListAdapter.getItem(position);
                String dirPath = photoDirectory.getDirPath();
                mBtSwitchDirectory.setText(photoDirectory.getName());
                regetDirData(photoDirectory.getId(), dirPath);
            }
        });

        subscribeScroll();

        initExtBinderEvent();

        // Runs after every selection change: refreshes the preview button, the strip, the host's
        // count and the size text, then returns true.
        mPhotoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck() {
                setPreviewBtnState();
                setPreviewListVisibility();
                notifyPreviewList();
                mPhotoPickerCallback.onSelectChange(mPhotoGridAdapter.getChoosePhotoCount());
                // With the selection emptied, the button is re-added to its own current container,
                // which clears that container's other children first.
                if (mPhotoGridAdapter.getChoosePhotoCount() == 0) {
                    addDoneBtnToLayout((ViewGroup) btnLayoutView.getParent());
                }
                showImageSize(mCbOriginal.isChecked());

                return true;
            }

        });

        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                    directoryListVisib(false);
                } else {
                    if (parentActivityValid()) {
                        // The popup is capped at 65 percent of the screen height, for example
                        // round(1920 x 0.65) = 1248 pixels.
                        int max = Math.round(Utils.getScreenHeight(getActivity()) * 0.65f);
                        mDirectoryList.setMaxHeight(max);
                        directoryListVisib(true);
                    }
                }
            }

        });

        mDirectoryListClickLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryListVisib(false);
            }
        });

        // Sorting opens DragImageActivity only for a non-empty selection; the cast requires the
        // adapter's selected list to be an ArrayList.
        RxUtils.getClickObservable(mSortBtn).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (parentActivityValid()) {
                    List<Photo> photos = mPhotoGridAdapter.getSelectedPhotos();
                    if (photos != null && !photos.isEmpty()) {
                        if (parentActivityValid()) {
                            DragImageActivity.start(getActivity(), REQUEST_SORT_IMAGE, (ArrayList<Photo>) photos);
                        }
                    }
                }
            }
        });

        // Keeps the size text and the adapter's original flag in step with the box; the setChecked
        // call in OriginalCheckListener also lands here.
        mCbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showImageSize(isChecked);
                mPhotoGridAdapter.setIsOriginal(isChecked);
            }
        });
    }

    /**
     * Shows "(size)" of the first selected photo only when the box is checked and isNeedShowSize
     * holds; with nothing selected the text is emptied but its visibility left as is, and in every
     * other case the label is hidden.
     */
    private void showImageSize(boolean checked) {
        if (checked && isNeedShowSize()) {
            Photo photo = mPhotoGridAdapter.getChoosePhotoCount() > 0 ? mPhotoGridAdapter.getSelectedPhotos().get(0) : null;
            if (photo != null) {
                mTvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), photo, parentActivityValid())));
                mTvSize.setVisibility(checked ? View.VISIBLE : View.GONE);
            } else {
                mTvSize.setText("");
            }
        } else {
            mTvSize.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a single-item, image-only picker that offers originals.
     */
    private boolean isNeedShowSize() {
        return singleModel && mNeedOriginal && isImagePicker;
    }

    /**
     * 设置列表项的绑定器及大图点击事件的处理
     */
    private void initExtBinderEvent() {
        try {
            PhotoTypeBinder photoBinder = new PhotoTypeBinder(mPhotoGridAdapter.getSelectedPhotos(), new OnPhotoSelectListener(mPhotoGridAdapter), mPhotoGridAdapter.showCamera());
            photoBinder.setOnPhotoClickListener(new BigPhotoClickListener());
            mPhotoGridAdapter.setPhotoTypeBinder(photoBinder);

            if (mPhotoGridAdapter.showCamera()) {
                IExtItemBinder extItemBinder;
                if (mPickerConfig.getExtItemBinder() != null) {
                    extItemBinder = (IExtItemBinder) mPickerConfig.getExtItemBinder().newInstance();
                } else {
                    extItemBinder = new CameraTypeBinder(mOnCameraClickListener);
                }
                mPhotoGridAdapter.setExtItemBinder(extItemBinder);
            }

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the strip to the current selection and scrolls it to the last item; sorting needs at
     * least two items, so one selected photo leaves the sort button disabled.
     */
    private void notifyPreviewList() {
        mPreviewListAdapter.resetData(mPhotoGridAdapter.getSelectedPhotos());
        mRvPreviewList.scrollToPosition(mPhotoGridAdapter.getSelectedPhotos().size() - 1);
        mSortBtn.setEnabled(mPhotoGridAdapter.getSelectedPhotos().size() > 1);
    }

    /**
     * Shows the strip when the selection becomes non-empty and hides it when empty. On first
     * showing, if the just-selected item sits near the bottom, the grid is scrolled by the strip's
     * height; post defers this until after layout, since a view just made visible has not been
     * measured yet.
     */
    private void setPreviewListVisibility() {
        if (mPhotoGridAdapter.getSelectedPhotos().isEmpty()) {
            if (mRvPreviewList.getVisibility() == View.VISIBLE) {
                mRvPreviewList.setVisibility(View.GONE);
            }
        } else {
            if (mRvPreviewList.getVisibility() == View.GONE) {
                mRvPreviewList.setVisibility(View.VISIBLE);
                if (isVisBottom(mRecyclerView)) {
                    mRvPreviewList.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollBy(0, mRvPreviewList.getHeight());
                        }
                    });
                }
            }
        }
    }

    /**
     * The cast holds because GridLayoutManager extends LinearLayoutManager. Example: with more
     * than 12 children laid out and last visible position 20, a select index of 18, 19 or 20
     * returns true and 17 returns false.
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int visibilityCount = linearLayoutManager.getChildCount();
        int selectPosition = mPhotoGridAdapter.getSelectIndex();

        return visibilityCount > 12 && selectPosition > lastVisiblePosition - 3 && selectPosition <= lastVisiblePosition;
    }

    /**
     * Pages the current directory on scroll. Observable.create runs its body on the subscribing
     * main thread, where the scroll listener is attached; each page number then moves to an io
     * thread, is fetched with offset page x 50 and 50 rows, and is buffered into one list.
     * Example: page 2 reads rows 100 to 149. Lists are appended on the main thread, and completion
     * refreshes the preview button.
     */
    private void subscribeScroll() {
        if (mScrollSubscription != null) {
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
                        return MediaStoreHelper.getMedias(getActivity(), mCurrentParentId, mCurrentParentPath, mPickerConfig.getCannotSelectImages(), mStrategy, integer * 50, 50).buffer(50);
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
                           }
                );
    }

    /**
     * No-op before onCreateView has found the button or once the activity is finishing; the
     * enabled state and label come from the adapter.
     */
    public void setPreviewBtnState() {
        if (mPreviewBtn != null && parentActivityValid()) {
            mPreviewBtn.setEnabled(mPhotoGridAdapter.isSendEnable());
            mPreviewBtn.setText(mPhotoGridAdapter.getPreviewBtnText(getActivity()));
        }
    }

    /**
     * Screen height changes on rotation, so an open popup gets its 65 percent cap recomputed; a
     * closed one is recapped when it next opens.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mDirectoryList != null && mDirectoryListClickLn != null) {
            if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                int max = Math.round(Utils.getScreenHeight(getActivity()) * 0.65f);
                mDirectoryList.setMaxHeight(max);
            }
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Only successful results are handled. Code 1 is the camera started by the camera cell: the
     * file is registered with the gallery and, if that succeeds, located by path or uri. Code 2
     * carries a captureImagePath extra, and failing to register it throws. The sort result
     * replaces the selection with the reordered list, while an empty or missing list keeps the old
     * order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                boolean cameraIntentOk = mImageCaptureManager.galleryAddPic();
                if (cameraIntentOk) {
                    refreshAfterTakingPhoto(mImageCaptureManager.getCurrentPhotoPath(), mImageCaptureManager.getmCurrentPhotoUri());
                }
            } else if (requestCode == 2) {
                String captureImagePath = data.getStringExtra("captureImagePath");
                boolean isSuccess = GalleryUtil.galleryAddPic(getActivity(), captureImagePath);
                if (!isSuccess) {
                    throw new RuntimeException("Extended photo path cannot be null or empty.");
                }
                refreshAfterTakingPhoto(captureImagePath, null);
            } else if (requestCode == REQUEST_SORT_IMAGE) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("photo_list");
                if (photos != null && !photos.isEmpty()) {
                    mPhotoGridAdapter.setSelectedPhotos(photos);
                    mPreviewListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * After a capture with nothing yet selected, polls every 150 ms until the new file resolves to
     * a Photo, then opens it alone in the preview gallery, marked cannot-select so its check box
     * is hidden, and stops polling. The path is used when non-empty, otherwise the uri.
     * Independently, freshPictureList is always started to add the file to the grid.
     */
    private void refreshAfterTakingPhoto(final String photoPath, final Uri uri) {
        if (mPhotoGridAdapter.getSelectedPhotos().size() == 0) {
            // interval emits on RxJava's computation scheduler, so the lookups run there whatever
            // subscribeOn names; observeOn moves each result to the main thread.
            mRefreshAfterTakingPhotoSubscription = Observable.interval(150, TimeUnit.MILLISECONDS)
                    .map(new Func1<Long, Photo>() {
                        @Override
                        public Photo call(Long tick) {
                            return !TextUtils.isEmpty(photoPath) ? Photo.fromPath(getActivity(), photoPath) : Photo.fromUri(getActivity(), uri.toString());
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
                            new PreviewOnClickListener().onClick(null, photos);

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
     * Polls every 500 ms until the captured file resolves to a Photo; that first match is inserted
     * at the top of the grid, becomes the cover of the first directory entry, and is selected
     * unless already contained, after which the subscription cancels itself.
     */
    private void freshPictureList(final String photoPath, final Uri uri) {
        mCheckNewCaptureSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).map(new Func1<Long, Photo>() {
            @Override
            public Photo call(Long tick) {
                return !TextUtils.isEmpty(photoPath) ? Photo.fromPath(getActivity(), photoPath) : Photo.fromUri(getActivity(), uri.toString());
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
                                   mPhotoGridAdapter.addPhoto(0, photo); //增加到指定的位置

                                   // 更新文件夹封面
                                   if (mDirectoryListAdapter.getCount() != 0) {
                                       PhotoDirectory directory = mDirectoryListAdapter.getItem(0);
                                       directory.setCoverId(photo.getId());
                                       mDirectoryListAdapter.notifyDataSetChanged();
                                   }

                                   // Over-range failures for the total, video and picture counts
                                   // are only logged here, while size, missing file, duration and
                                   // combined-limit failures show a toast; the grid and preview
                                   // button refresh either way.
                                   if (!mPhotoGridAdapter.isContains(photo)) {
                                       try {
                                           mPhotoGridAdapter.selectPhoto(getContext(), photo);
                                       } catch (OverRangeException | VideoOverRangeException | PictureOverRangeException e) {
                                           Log.e(TAG, "freshPictureList: " + e.getMessage());
                                       } catch (FileTooBigException ignored) {
                                           Toast.makeText(getActivity(), getActivity().getString(R.string.picker_file_too_big), Toast.LENGTH_LONG).show();
                                       } catch (FileNotFoundException ignored) {
                                           Toast.makeText(getActivity(), getActivity().getString(R.string.picker_file_not_exist), Toast.LENGTH_SHORT).show();
                                       } catch (VideoTooLongException e) {
                                           e.printStackTrace();
                                           Toast.makeText(getActivity(), getActivity().getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())), Toast.LENGTH_SHORT).show();
                                       }catch (MultiOverRangeException e){
                                           e.printStackTrace();
                                           Toast.makeText(getActivity(), getActivity().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()), Toast.LENGTH_SHORT).show();
                                       }

                                       mPhotoGridAdapter.notifyDataSetChanged();
                                       setPreviewBtnState();
                                   }


                                   mCheckNewCaptureSubscription.unsubscribe();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "freshPictureList:onError " + throwable.getMessage());
                            }
                        });
    }

    /**
     * 判断文件列表是否Gone，可见时将其隐藏
     */
    public boolean isDirectoryGone() {
        if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            directoryListVisib(false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Cancels every stored subscription so pending loads and capture polls stop delivering to the
     * adapter once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCheckNewCaptureSubscription != null && !mCheckNewCaptureSubscription.isUnsubscribed()) {
            mCheckNewCaptureSubscription.unsubscribe();
        }
        if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
            mRefreshAfterTakingPhotoSubscription.unsubscribe();
        }

        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }

        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }

        if (mGetDirSubscription != null) {
            mGetDirSubscription.unsubscribe();
        }
    }

    /**
     * Opening sets the up arrow, slides the list down from one full own height above over 300 ms
     * and fades the layer in to alpha 1. Closing fades the layer to 0 and only then sets it GONE,
     * slides the list up by its own height and sets the down arrow. From API 17 the arrow goes in
     * the end slot through the relative setter, so it follows right-to-left layouts.
     */
    private void directoryListVisib(boolean visibility) {
        if (visibility) {
            Drawable navUp = null;

            try {
                navUp = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
            } catch (Exception e) {
                Logger.w(TAG, "getDrawable error e=" + e.getMessage());
            }
            assert navUp != null;
            navUp.setBounds(0, 0, navUp.getIntrinsicWidth(), navUp.getIntrinsicHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, navUp, null);
            } else {
                mBtSwitchDirectory.setCompoundDrawables(null, null, navUp, null);
            }


            @SuppressLint("RestrictedApi") TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(translateAnimation);
            mDirectoryListClickLn.setVisibility(View.VISIBLE);
            mDirectoryListClickLn.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            mDirectoryListClickLn.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mDirectoryListClickLn.setVisibility(View.GONE);
                }
            }).setInterpolator(new AccelerateInterpolator()).start();

            @SuppressLint("RestrictedApi") TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
            mDirectoryList.startAnimation(translateAnimation);

            Drawable navUp = null;
            try {
                navUp = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
            } catch (Exception e) {
                Logger.w(TAG, "getDrawable error e=" + e.getMessage());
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
     * Returns a new list holding the same Photo objects, so callers can change the list without
     * altering the adapter's selection.
     */
    public ArrayList<IPickerData> getSelectPhotoList() {
        return new ArrayList<>(mPhotoGridAdapter.getSelectedPhotos());
    }

    /**
     * The adapter's original flag, which both original check boxes write.
     */
    public boolean getOriginal() {
        return mPhotoGridAdapter.isOriginal();
    }

    /**
     * Guard for callbacks that run after asynchronous work or animations, when the activity may be
     * gone or finishing.
     */
    private boolean parentActivityValid() {
        Activity mActivity = getActivity();
        return mActivity != null && !mActivity.isFinishing();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the capture manager's state alongside the fragment's; onViewStateRestored hands it
        // back.
        mImageCaptureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // savedInstanceState is null on a first creation, and the manager receives it as is.
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Full-screen gallery over the grid's current photos, with an overlay title showing the index
     * and a bottom bar holding the original box, the select box, size labels and the complete
     * button. It listens to the pager so each page refreshes those controls for its photo; the
     * subclass swaps the photo source.
     */
    class BigPhotoClickListener implements OnPhotoClickListener, ViewPager.OnPageChangeListener {
        static final int ROW_COUNT = 1;
        /**
         * Index into getPhotoUrlList of the photo opened, with the camera cell already removed.
         */
        private int mCurrentIndex;
        private CheckBox mOriginalCheck;
        private TextView mImageSizeTv;
        private TextView mVideoSize;
        private CheckBox mBigImageCheck;
        private TextView mTitleCountIv;
        private ViewPager mViewPager;
        private LinearLayout mLnSend;

        /**
         * Clicks arriving too soon after a previous one, as judged by NoDoubleClickUtils, are
         * ignored.
         */
        @Override
        public void onClick(View v, int position, boolean showCamera) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showGallery(v, position, showCamera);
            }
        }

        private void showGallery(View v, int position, final boolean showCamera) {
            if (parentActivityValid()) {

                // Grid positions include the camera cell when shown, for example grid position 4
                // with the camera maps to photo index 3.
                mCurrentIndex = showCamera ? position - 1 : position;

                List<GalleryData> currentPhotos = getGalleryDataList();

                // Maps a gallery index back to a grid position to find the thumbnail for the open
                // and close transition; returns null when that cell is not bound.
                SimpleTracker simpleTracker = new SimpleTracker() {
                    @Override
                    protected View getViewAt(int position) {

                        int pos = showCamera ? position + 1 : position;
                        PhotoTypeBinder.ViewHolder viewHolder = (PhotoTypeBinder.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);

                        return viewHolder == null ? null : viewHolder.ivPhoto;
                    }
                };
                Gallery gallery = Gallery.with(getActivity())//
                        .loader(Loader.with(getActivity())
                                .register(LocalGalleryVideo.class, new ExtendGalleryVideoViewBinder())
                        )
                        .data(currentPhotos)//
                        .position(mCurrentIndex)
                        .immersive(false);
                // The transition is tracked only when the click came from an image view; the
                // preview button or a null view opens without it.
                if (v instanceof ImageView) {
                    gallery.tracker(mRecyclerView, simpleTracker);
                }
                final GalleryPager fullScreenPager = gallery
                        .start();

                fullScreenPager.addExtView(R.layout.picker_override_title);
                fullScreenPager.addExtView(R.layout.picker_override_bottom_view);
                // However the gallery closes, the complete button is returned to the fragment's
                // title bar when the pager leaves the window.
                fullScreenPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        addDoneBtnToLayout(mFragmentBtnLn);
                    }
                });
                mViewPager = fullScreenPager.getViewPager();
                mViewPager.addOnPageChangeListener(this);
                // Runs after the pager is stored, since initExtView reads its current item for the
                // title.
                initExtView(fullScreenPager);
            }
        }


        /**
         * Fills the overlay views added above: the back icon exits and returns the button, the
         * complete button moves into the bottom bar, the title shows the 1-based index and total,
         * and the bottom controls are set for the opening photo. Nothing happens when the pager
         * has no overlay container.
         */
        private void initExtView(@NonNull final GalleryPager galleryPager) {
            View extViewContainer = galleryPager.getExtViewContainer();


            if (extViewContainer != null) {
                // 初始化顶部按钮
                ImageView backIv = (ImageView) extViewContainer.findViewById(R.id.back_iv);
                backIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        galleryPager.exit();

                        addDoneBtnToLayout(mFragmentBtnLn);
                    }
                });

                mLnSend = (LinearLayout) extViewContainer.findViewById(R.id.bottom_done_ln);
                addDoneBtnToLayout(mLnSend);

                mTitleCountIv = (TextView) extViewContainer.findViewById(R.id.photo_count);
                mTitleCountIv.setText(getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));

                mOriginalCheck = (CheckBox) extViewContainer.findViewById(R.id.bottom_original);

                if (isOriginal()) {
                    mOriginalCheck.setVisibility(View.VISIBLE);
                } else {
                    mOriginalCheck.setVisibility(View.GONE);
                }


                mBigImageCheck = (CheckBox) extViewContainer.findViewById(R.id.done_iv);

                mImageSizeTv = (TextView) extViewContainer.findViewById(R.id.bottom_size_tv);
                mVideoSize = (TextView) extViewContainer.findViewById(R.id.video_size);

                // For the preview subclass this is the snapshot list, opened at index 0.
                Photo photo = getPhotoUrlList().get(mCurrentIndex);
                setValues(photo);

            }
        }

        /**
         * GrallyViewPager 所有图片的Url集合
         */
        protected List<Photo> getPhotoUrlList() {
            return mPhotoGridAdapter.getCurrentPhotos();
        }

        /**
         * GrallyViewPager 所有图片的数量
         */
        protected int getPhotoSize() {
            return mPhotoGridAdapter.photoSize();
        }


        /**
         * 1-based for display, for example item 0 shows as 1; 0 before the pager exists.
         */
        protected int getShowCurrentPosition() {
            return mViewPager != null ? mViewPager.getCurrentItem() + 1 : 0;
        }

        /**
         * 设置底部按钮的值
         */
        private void setValues(Photo photo) {


            if (photo == null) {
                throw new IllegalArgumentException("Photo is null");
            }

            // Returns early when the overlay lacks these boxes.
            if (mOriginalCheck == null || mBigImageCheck == null) {
                return;
            }
            if (photo.isVideo()) {
                mVideoSize.setVisibility(View.VISIBLE);
                mVideoSize.setText(getActivity().getResources().getString(R.string.picker_video_size, getOriginalImageSize(photo)));
                mOriginalCheck.setVisibility(View.GONE);
            } else if (isOriginal()) {
                mVideoSize.setVisibility(View.GONE);
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                mVideoSize.setVisibility(View.GONE);
            }

            setOriginalSizeTv(photo);

            mOriginalCheck.setChecked(mPhotoGridAdapter.isOriginal());
            mOriginalCheck.setOnClickListener(new OriginalCheckListener(photo));
            mBigImageCheck.setOnClickListener(new ImageCheckListener(photo));

            if (photo.isCannotSelect()) {
                mBigImageCheck.setVisibility(View.GONE);
                mBigImageCheck.setEnabled(false);
                mBigImageCheck.setChecked(false);
            } else {
                mBigImageCheck.setEnabled(true);
                // id为-333 是拍照按钮，所以不可选中
                if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                    mBigImageCheck.setVisibility(View.GONE);
                } else {
                    mBigImageCheck.setVisibility(View.VISIBLE);
                    mBigImageCheck.setChecked(mPhotoGridAdapter.isContains(photo));
                }

            }
        }

        /**
         * Whether the config offers the original option at all, not whether it is currently
         * ticked.
         */
        protected boolean isOriginal() {
            return mNeedOriginal;
        }

        /**
         * Null when the position is beyond the current list.
         */
        protected Photo getCurrentPhoto(int position) {
            List<Photo> currentPhotos = mPhotoGridAdapter.getCurrentPhotos();
            return currentPhotos != null && currentPhotos.size() > position ? currentPhotos.get(position) : null;
        }



        /**
         * Selects or deselects photo and mirrors the state on the select box. On a failed
         * selection the box is unchecked and a toast explains why; file-too-big, over-range and
         * video-over-range failures then throw IllegalArgumentException, which the listeners
         * swallow and which skips the preview button refresh, while the other failures fall
         * through to it.
         */
        private void addPhotoWhenChecked(boolean isChecked, Photo photo)
                throws IllegalArgumentException {
            mBigImageCheck.setChecked(isChecked);
            if (isChecked) {
                try {
                    mPhotoGridAdapter.selectPhoto(getContext(), photo);
                } catch (FileTooBigException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_file_too_big));
                    throw new IllegalArgumentException();
                } catch (OverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_over_max_count_tips,mPhotoGridAdapter.getMaxCount()));
                    throw new IllegalArgumentException();
                } catch (VideoOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_video_over_max_count_tips, mPhotoGridAdapter.getVideoMaxCount()));
                    throw new IllegalArgumentException();
                } catch (FileNotFoundException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(R.string.picker_file_not_exist));
                    e.printStackTrace();
                } catch (VideoTooLongException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())));
                } catch (PictureOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(R.string.picker_picture_over_max_count_tips, mPhotoGridAdapter.getPictureMaxCount()));
                } catch (MultiOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getActivity().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()));
                }
            } else {

                mPhotoGridAdapter.removePhoto(photo);
            }

            setPreviewBtnState();

        }

        /**
         * Toasts are skipped once the activity is gone or finishing.
         */
        private void showToast(String strMsg) {
            if (parentActivityValid()) {
                Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Refreshes the bottom bar and title for the page, then rebuilds the pager's data from the
         * current list so its pages match that list. When isSmooth is true the grid scrolls to the
         * next item, clamped to the adapter's last item and shifted one more for the camera cell.
         * Example: position 5 among 30 items with the camera scrolls to 7.
         */
        public void pageSelected(int position, boolean isSmooth) {
            Activity activity = getActivity();
            if (activity == null) return;
            if (mPhotoGridAdapter == null) {
                return;
            }

            Photo photo = getCurrentPhoto(position);
            if (photo == null) {
                return;
            }

            setValues(photo);

            if (mTitleCountIv != null) {
                mTitleCountIv.setText(activity.getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));
            }

            if (mViewPager != null) {
                List<GalleryData> galleryDataList = getGalleryDataList();
                // The cast requires the gallery's pager to use a RecyclePagerAdapter.
                RecyclePagerAdapter pagerAdapter = (RecyclePagerAdapter) mViewPager.getAdapter();
                pagerAdapter.setDatas(galleryDataList);
                pagerAdapter.notifyDataSetChanged();
            }


            if (isSmooth) {
                int scrollToPosition = position + 1 < mPhotoGridAdapter.getItemCount() ? position + 1 : mPhotoGridAdapter.getItemCount() - 1;

                if (mPhotoGridAdapter.showCamera()) {
                    mRecyclerView.scrollToPosition(scrollToPosition + 1);
                } else {
                    mRecyclerView.scrollToPosition(scrollToPosition);
                }
            }
        }

        /**
         * Converts each photo in order, so list indexes and page indexes match; images become
         * GalleryImage with the same uri for both arguments and videos LocalGalleryVideo, each
         * from the uri Scheme.FILE.wrapApi29 builds.
         */
        private List<GalleryData> getGalleryDataList() {
            List<Photo> photoUriPaths = getPhotoUrlList();
            List<GalleryData> galleryDataList = new ArrayList<>();
            for (int i = 0, size = photoUriPaths.size(); i < size; i++) {
                Photo photo = photoUriPaths.get(i);
                String url = Scheme.FILE.wrapApi29(getContext(), photo);
                if (!photo.isVideo()) {
                    GalleryImage galleryImage = GalleryImage.newImage(Uri.parse(url), Uri.parse(url));
                    galleryDataList.add(galleryImage);
                } else {

                    LocalGalleryVideo galleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(url));
                    galleryDataList.add(galleryVideo);
                }
            }
            return galleryDataList;
        }

        /**
         * 设置原图大小文本
         */
        private void setOriginalSizeTv(Photo photo) {
            if (mPhotoGridAdapter.isOriginal() && isOriginal() && !photo.isVideo()) {
                mImageSizeTv.setVisibility(View.VISIBLE);
                String originalImageSize = getOriginalImageSize(photo);
                mImageSizeTv.setText(String.format("(%s)", originalImageSize));
            } else {
                mImageSizeTv.setVisibility(View.GONE);
            }
        }

        /**
         * 获取原图大小
         */
        private String getOriginalImageSize(Photo photo) {
            String sizeStr = "";
            File f = new File(photo.getPath());
            if (f.exists() && parentActivityValid()) {
                sizeStr = Formatter.formatFileSize(getActivity(), f.length());
            }
            return sizeStr;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position, true);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        /**
         * Copies the gallery box's state to the fragment's box, whose listener updates its size
         * text, and to the adapter. Ticking original on a photo not yet selected also selects it;
         * a photo with the camera id is skipped, and the exception addPhotoWhenChecked throws
         * after its toast is swallowed.
         */
        public final class OriginalCheckListener implements View.OnClickListener {
            private Photo photo;

            public OriginalCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox ck = (CheckBox) v;
                    mCbOriginal.setChecked(ck.isChecked());
                    mPhotoGridAdapter.setIsOriginal(ck.isChecked());

                    if (photo != null) {
                        setOriginalSizeTv(photo);
                        if (photo.getId() != PHOTO_ID_BY_CAMERA) {

                            try {
                                if (ck.isChecked() && !mPhotoGridAdapter.isContains(photo)) {
                                    addPhotoWhenChecked(true, photo);
                                }
                            } catch (IllegalArgumentException ignored) {

                            }
                        }

                    }
                }

            }

        }

        /**
         * Passes the box's new checked state to addPhotoWhenChecked and swallows its exception,
         * since the toast already explains the failure.
         */
        final class ImageCheckListener implements View.OnClickListener {
            private Photo photo;

            public ImageCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox ck = (CheckBox) v;
                    try {
                        addPhotoWhenChecked(ck.isChecked(), photo);
                    } catch (IllegalArgumentException ignored) {

                    }
                }
            }

        }
    }

    /**
     * Gallery over a snapshot of a given list, such as the current selection or a just-captured
     * photo, instead of the grid. Deselecting here changes the adapter's selection but the page
     * stays, since the snapshot and mSize are fixed when opened; page changes pass false so the
     * grid does not scroll.
     */
    class PreviewOnClickListener extends BigPhotoClickListener {
        private List<Photo> mSelectedPhotos = new ArrayList<>();
        private int mSize;

        public void onClick(View v, List<Photo> displayPhotoList) {
            mSelectedPhotos.clear();
            mSelectedPhotos.addAll(displayPhotoList);
            mSize = mSelectedPhotos.size();

            if (mSize != 0) {
                // An empty list opens nothing; otherwise the gallery starts at index 0 with no
                // camera offset, since the snapshot holds no camera cell.
                onClick(v, 0, false);
            }
        }

        @Override
        protected List<Photo> getPhotoUrlList() {
            return mSelectedPhotos;
        }

        @Override
        protected Photo getCurrentPhoto(int position) {
            return mSelectedPhotos != null && mSelectedPhotos.size() > position ? mSelectedPhotos.get(position) : null;
        }

        @Override
        protected int getPhotoSize() {
            return mSize;
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position, false);
        }
    }
}
