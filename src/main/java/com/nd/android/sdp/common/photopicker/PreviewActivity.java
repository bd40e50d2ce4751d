/*
 * Shows a list of images or videos full screen and lets the user send back the one currently on
 * screen. Callers launch it through the static start/startPreview helpers, which put picker data,
 * or plain URL strings, into the Intent. onCreate tries the picker-data extras first, then the
 * string extras, and finishes at once if neither yields any item. Each entry becomes a GalleryData
 * in mPicInfoList, which is handed to the pager, and the entry at the current page is wrapped in a
 * MediaInstance that decides between a local and a network item. For a local item an RxJava
 * interval polls its file size and reveals the send button once a size arrives; the send listener
 * returns a PhotoPickerResult with that item's path, Uri and the "original" checkbox state.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片预览页面
 */
public class PreviewActivity extends CommonBaseCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "PreviewActivity";

    private CheckBox mOriginalCheckBox;
    private TextView mOriginalFileSizeTv;
    private ProgressBar mProgressBar;
    private ProgressBar mBtnProgressBar;
    private GalleryPager mFullScreenPager;
    /**
     * Polls the file size of the current local item; replaced by initState on every page change
     * and released in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * The item on the current page, set by showGallery and onPageSelected and read by the polling
     * task and the send listener; null when encodeUrl finds no Uri for that entry.
     */
    private MediaInstance mediaInstance;
    /**
     * Carries the "original" flag; the checkbox listener keeps it in step with the checkbox after
     * creation.
     */
    private SendBtnClickListener mSendListener;
    private Button mSendBtn;
    /**
     * Entries in the order they came in the Intent, so a pager position indexes straight into this
     * list.
     */
    private List<GalleryData> mPicInfoList;

    /**
     * 图片数据转换需要的前缀符号
     */

    public static final String PREFIX_FILE_COLON = "file://";

    /**
     * 图片 path列表
     */
    @Deprecated
    public static final String IMAGE_URL_LIST = "image_url_list";
    /**
     * Serializable list of IPickerData; read only when MEDIA_DATA is absent.
     */
    public static final String MEDIA_DATA_LIST = "media_data_list";

    /**
     * 图片 path
     */
    @Deprecated
    public static final String IMAGE_URL = "image_url";
    /**
     * A single IPickerData; when present it takes precedence over MEDIA_DATA_LIST in getMediaData.
     */
    public static final String MEDIA_DATA = "media_data";

    /**
     * Each position key pairs with one data source: showGallery reads IMAGE_POSITION or
     * MEDIA_POSITION, whichever matches the loader that succeeded, and defaults to 0 when it is
     * missing.
     */
    @Deprecated
    public static final String IMAGE_POSITION = "image_position";
    public static final String MEDIA_POSITION = "media_position";

    public PreviewActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.picker_Transparent);
        setContentView(R.layout.picker_activity_preview);
        // The list must exist before the loaders run; each of them clears it first, so a failed
        // media attempt leaves nothing behind for the string attempt. Example: an Intent with only
        // IMAGE_URL_LIST makes getMediaData return false, then getImageData fills the list and the
        // position is read from IMAGE_POSITION.
        mPicInfoList = new ArrayList<>();
        if (getMediaData()) {
            showGallery(MEDIA_POSITION);
        } else if (getImageData()) {
            showGallery(IMAGE_POSITION);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling so it no longer reads files or updates the views of a destroyed
        // activity.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Gallery初始化数据
     */
    @Deprecated
    private boolean getImageData() {
        mPicInfoList.clear();
        // The single-URL key wins: if IMAGE_URL is present but empty, this returns false even when
        // IMAGE_URL_LIST also holds URLs.
        if (getIntent().hasExtra(IMAGE_URL)) {
            String path = getIntent().getStringExtra(IMAGE_URL);
            if(TextUtils.isEmpty(path)){
                return false;
            }
            GalleryImage info = changeUrl2Info(path);
            mPicInfoList.add(info);
        } else {
            ArrayList<String> urlList = getIntent().getStringArrayListExtra(IMAGE_URL_LIST);
            // A null or empty list means nothing to show, and onCreate then finishes the activity.
            if (null == urlList || urlList.isEmpty()) {
                Log.d(TAG, "getData: url or urlList is empty!");
                return false;
            }
            for (String url : urlList) {
                GalleryImage info = changeUrl2Info(url);
                mPicInfoList.add(info);
            }
        }
        return true;
    }

    /**
     * Gallery初始化数据
     */
    private boolean getMediaData() {
        mPicInfoList.clear();
        IPickerData mediaData = (IPickerData) getIntent().getSerializableExtra(MEDIA_DATA);
        if (mediaData == null) {
            // Unchecked cast; the list is expected to hold IPickerData items, as the startPreview
            // helpers put them.
            List<IPickerData> mediaDataList = (List<IPickerData>) getIntent().getSerializableExtra(MEDIA_DATA_LIST);
            if (mediaDataList == null || mediaDataList.isEmpty()) {
                Log.d(TAG, "getData: url or urlList is empty!");
                return false;
            }
            // One GalleryData per input item, so the list size equals the input size and positions
            // match.
            for (IPickerData data : mediaDataList) {
                GalleryData info = changeUrl2Info(data);
                mPicInfoList.add(info);
            }
        } else {
            GalleryData info = changeUrl2Info(mediaData);
            mPicInfoList.add(info);
        }
        return true;
    }

    /**
     * 显示图片预览
     */
    private void showGallery(String positionFlag) {
        // The position must lie between 0 and the list size minus one, since encodeUrl indexes the
        // list directly with it.
        int imagePosition = getIntent().getIntExtra(positionFlag, 0);
        // mediaInstance must be set before initExtView, because initState reads it to pick the
        // local or network layout.
        mediaInstance = encodeUrl(imagePosition);
        mFullScreenPager = Gallery
                .with(this)
                .data(mPicInfoList)
                .position(imagePosition)
                .immersive(false)
                .start();
        // Lets swipes reach onPageSelected, which recomputes mediaInstance and resets the bottom
        // bar.
        mFullScreenPager.getViewPager().addOnPageChangeListener(this);
        // Both ext layouts must be added before initExtView looks up their views in the ext
        // container.
        mFullScreenPager.addExtView(R.layout.picker_preview_override_title);
        mFullScreenPager.addExtView(R.layout.picker_preview_bottom_view);
        initExtView();
    }

    private void initExtView() {
        View view = mFullScreenPager.getExtViewContainer();
        mOriginalCheckBox = (CheckBox) view.findViewById(R.id.preview_bottom_original);
        mOriginalFileSizeTv = (TextView) view.findViewById(R.id.preview_bottom_size_tv);
        mProgressBar = (ProgressBar) view.findViewById(R.id.getsize_progress);
        mSendBtn = (Button) view.findViewById(R.id.picker_preview_done);
        // Starts from the checkbox's current state; from then on the change listener below updates
        // it.
        mSendListener = new SendBtnClickListener(mOriginalCheckBox.isChecked());
        mBtnProgressBar = (ProgressBar) view.findViewById(R.id.btn_progress);
        mSendBtn.setOnClickListener(mSendListener);
        mOriginalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSendListener.setIsOriginal(isChecked);
            }
        });
        // Runs only after every view above is found, because initState toggles all of them.
        initState();
        view.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Exits the pager before finishing, matching the back key and the send path.
                if (mFullScreenPager != null) {
                    mFullScreenPager.exit();
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here by closing the pager and the activity; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFullScreenPager != null) {
                mFullScreenPager.exit();
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化原图布局状态
     */
    private void initState() {
        // Default state: spinner on the button area and send hidden. If mediaInstance is null,
        // neither branch below runs, so the send button stays hidden on that page.
        mBtnProgressBar.setVisibility(View.VISIBLE);
        mSendBtn.setVisibility(View.GONE);
        if (mediaInstance != null) {
            // A network item has no "original" option or size to read, so send is shown right
            // away.
            if (!mediaInstance.isLocal()) {//网络图片
                mOriginalCheckBox.setVisibility(View.GONE);
                mOriginalFileSizeTv.setVisibility(View.GONE);
                mBtnProgressBar.setVisibility(View.GONE);
                mSendBtn.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            } else {//本地图片
                mOriginalCheckBox.setVisibility(View.VISIBLE);
                mOriginalFileSizeTv.setVisibility(View.VISIBLE);
                // stop polling started for a previously shown page
                if (null != mSubscription && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                // Every 500 ms, off the main thread, reads the size of the current item; the
                // filter drops empty strings so polling goes on until a non-empty size appears.
                // The map reads the mediaInstance field rather than a copy, which is why the
                // previous subscription is cancelled above before each new one starts.
                mSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .map(new Func1<Long, String>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public String call(Long tick) {
                                return getOriginalImageSize(mediaInstance);
                            }
                        })
                        .filter(new Func1<String, Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Boolean call(String size) {
                                return !TextUtils.isEmpty(size);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<String>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(String size) {
                                // Shows the formatted size in parentheses, then swaps the spinners
                                // for the send button.
                                mOriginalFileSizeTv.setText(String.format("(%s)", size));
                                mProgressBar.setVisibility(View.GONE);
                                mSendBtn.setVisibility(View.VISIBLE);
                                mBtnProgressBar.setVisibility(View.GONE);
                                // Stops polling after the first size, so the file is not read
                                // again every 500 ms.
                                mSubscription.unsubscribe();
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // An error ends the stream after this print, so the spinner stays
                                // and the send button stays hidden for that page.
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    @Nullable
    private MediaInstance encodeUrl(int imagePosition) {
        // Images use their uri and videos their originVideoUri; any other GalleryData type, or a
        // null Uri, yields null.
        GalleryData galleryData = mPicInfoList.get(imagePosition);
        if (galleryData instanceof GalleryImage) {
            GalleryImage galleryImage = (GalleryImage) galleryData;
            if (null != galleryImage.uri)
                return new MediaInstance(galleryImage.uri);
        } else if (galleryData instanceof GalleryVideo) {
            GalleryVideo galleryVideo = (GalleryVideo) galleryData;
            if (galleryVideo.originVideoUri != null) {
                return new MediaInstance(galleryVideo.originVideoUri);
            }
        }
        return null;
    }

    /**
     * 将图片URL转换为gallery能识别的信息
     */
    private GalleryData changeUrl2Info(IPickerData pickerData) {
        // The path is used only to tell network videos from local ones; the Uri passed to the
        // gallery comes from getUri.
        String path = addFileSchemaToPath(pickerData.getPath());
        Uri uri = null;
        // Any exception from getUri is ignored, and the Uri is then parsed from the raw path
        // instead.
        try {
            uri = pickerData.getUri();
        } catch (Exception e) {
        }
        if (null == uri) {
            uri = IMFileUtils.uriParse(pickerData.getPath());
        }
        GalleryData galleryData;
        if (pickerData.getMediaType() == MediaType.VIDEO) {
            // Network video when the path is a network URL, local video otherwise; every non-video
            // item becomes an image with the same Uri passed twice.
            if (URLUtil.isNetworkUrl(path)) {
                galleryData = NetGalleryVideo.newVideo(uri, uri);
            } else {
                galleryData = LocalGalleryVideo.newLocalVideo(uri);
            }
        } else {
            galleryData = GalleryImage.newImage(uri, uri);
        }
        return galleryData;
    }

    /**
     * 将图片URL转换为gallery能识别的信息
     */
    @Deprecated
    private GalleryImage changeUrl2Info(String uriPath) {
        // String variant: every URL becomes an image entry, with no video handling.
        Uri uri = Uri.parse(addFileSchemaToPath(uriPath));
        return GalleryImage.newImage(uri, uri);
    }

    private String addFileSchemaToPath(@NonNull String path) {
        // Network URLs (http or https, as URLUtil.isNetworkUrl judges them) pass through
        // unchanged; anything else goes through IMFileUtils.uriParse and back to a string.
        if (!URLUtil.isNetworkUrl(path)) {
            path = IMFileUtils.uriParse(path).toString();
        }
        return path;
    }

    private String getOriginalImageSize(MediaInstance path) {
        // Called from the polling task; reads the byte length of the item's Uri and formats it
        // into a readable size with units for this context.
        IMFileUtils.FileInfo info = IMFileUtils.getFileInfoByUri(getApplication(), path.getThisUri());
        long size = info.getLength();
        return Formatter.formatFileSize(this, size);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recomputes the item for the new page and resets the bottom bar; initState also cancels
        // any poll left from the previous page.
        mediaInstance = encodeUrl(position);
        initState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 启动 媒体预览，所有图片放入imgUrl，指定position为0
     *
     * @param context     activity
     * @param imgUrl      放入所有媒体的 ArrayList<IPickerData>
     * @param requestCode 发起Activity时使用的请求码
     */

    public static void startPreview(Activity context, ArrayList<IPickerData> imgUrl, int requestCode) {
        // Same as the overload below with the start position fixed at 0.
        startPreview(context, imgUrl, 0, requestCode);
    }

    public static void startPreview(Fragment fragment, ArrayList<IPickerData> imgUrl, int requestCode) {
        startPreview(fragment, imgUrl, 0, requestCode);
    }

    /**
     * 启动  媒体预览
     *
     * @param context     activity
     * @param imgUrl      图片url集合
     * @param position    启动媒体预览时position
     * @param requestCode 发起Activity时使用的请求码
     */
    public static void startPreview(Activity context, ArrayList<IPickerData> imgUrl, int position, int requestCode) {
        // Puts the list under MEDIA_DATA_LIST with its start position; the result comes back to
        // the caller's onActivityResult with requestCode.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(MEDIA_DATA_LIST, imgUrl);
        intent.putExtra(MEDIA_POSITION, position);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动  媒体预览
     *
     * @param fragment    fragment
     * @param imgUrl      图片url集合
     * @param position    启动媒体预览时position
     * @param requestCode 发起Activity时使用的请求码
     */
    public static void startPreview(Fragment fragment, ArrayList<IPickerData> imgUrl, int position, int requestCode) {
        // Same as the Activity variant, but the result is delivered to the fragment.
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(MEDIA_DATA_LIST, imgUrl);
        intent.putExtra(MEDIA_POSITION, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动 媒体预览
     *
     * @param context     activity
     * @param imgUrl      图片url
     * @param requestCode 发起Activity时使用的请求码
     */
    public static void startPreview(Activity context, IPickerData imgUrl, int requestCode) {
        // Single item with no position extra, so showGallery starts at index 0, the only entry.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(MEDIA_DATA, imgUrl);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动 媒体预览
     *
     * @param fragment    fragment
     * @param imgUrl      图片url
     * @param requestCode 发起Activity时使用的请求码
     */
    public static void startPreview(Fragment fragment, IPickerData imgUrl, int requestCode) {
        // Fragment counterpart of the single-item helper.
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(MEDIA_DATA, imgUrl);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动 图片预览，所有图片放入imgUrl，指定position为0
     *
     * @param context     activity
     * @param imgUrl      放入所有url的 ArrayList<String>
     * @param requestCode 发起Activity时使用的请求码
     */
    @Deprecated
    public static void start(Activity context, ArrayList<String> imgUrl, int requestCode) {
        // Deprecated string path with the start position fixed at 0.
        start(context, imgUrl, 0, requestCode);
    }

    @Deprecated
    public static void start(Fragment fragment, ArrayList<String> imgUrl, int requestCode) {
        start(fragment, imgUrl, 0, requestCode);
    }

    /**
     * 启动  图片预览
     *
     * @param context     activity
     * @param imgUrl      图片url集合
     * @param position    启动预览图片时position
     * @param requestCode 发起Activity时使用的请求码
     */
    @Deprecated
    public static void start(Activity context, ArrayList<String> imgUrl, int position, int requestCode) {
        // Uses the IMAGE_* keys, which onCreate reads only after the media keys yield nothing.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(IMAGE_URL_LIST, imgUrl);
        intent.putExtra(IMAGE_POSITION, position);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动  图片预览
     *
     * @param fragment    fragment
     * @param imgUrl      图片url集合
     * @param position    启动预览图片时position
     * @param requestCode 发起Activity时使用的请求码
     */
    @Deprecated
    public static void start(Fragment fragment, ArrayList<String> imgUrl, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(IMAGE_URL_LIST, imgUrl);
        intent.putExtra(IMAGE_POSITION, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动 图片预览
     *
     * @param context     activity
     * @param imgUrl      图片url
     * @param requestCode 发起Activity时使用的请求码
     */
    @Deprecated
    public static void start(Activity context, String imgUrl, int requestCode) {
        // A single URL under IMAGE_URL; getImageData checks this key before IMAGE_URL_LIST.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(IMAGE_URL, imgUrl);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动 图片预览
     *
     * @param fragment    fragment
     * @param imgUrl      图片url
     * @param requestCode 发起Activity时使用的请求码
     */
    @Deprecated
    public static void start(Fragment fragment, String imgUrl, int requestCode) {
        // Fragment counterpart of the single-URL helper.
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(IMAGE_URL, imgUrl);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the activity result from the item on the current page only: one path and one Uri,
     * plus the original flag.
     */
    private class SendBtnClickListener implements View.OnClickListener {

        private boolean isOriginal;

        public void setIsOriginal(boolean isOriginal) {
            this.isOriginal = isOriginal;
        }

        SendBtnClickListener(boolean isOriginal) {
            this.isOriginal = isOriginal;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            ArrayList<String> pathList = new ArrayList<>();
            // MediaInstance.toString gives a bare file path for local items and the full URL for
            // network ones.
            pathList.add(mediaInstance.toString());
            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(mediaInstance.getThisUri());
            PhotoPickerResult result = new PhotoPickerResult(pathList, uriList, isOriginal);
            // The caller reads the PhotoPickerResult back under this extra key.
            intent.putExtra("SELECTED_PHOTOS_V2", result);
            setResult(Activity.RESULT_OK, intent);
            // Closes the pager before finishing, as the back button and back key do.
            if (null != mFullScreenPager) {
                mFullScreenPager.exit();
            }
            finish();
        }
    }

    /**
     * 对应网络和本地的媒体类
     */
    private class MediaInstance {
        /**
         * Worked out once from the Uri string: anything URLUtil.isNetworkUrl rejects, such as a
         * file or content Uri, counts as local.
         */
        private boolean isLocal;
        private Uri thisUri;

        public MediaInstance(Uri uri) {
            thisUri = uri;
            final String uriStr = thisUri.toString();
            isLocal = !URLUtil.isNetworkUrl(uriStr);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public boolean isLocal() {
            return isLocal;
        }


        public Uri getThisUri() {
            return thisUri;
        }

        @Override
        public String toString() {
            return isLocal() ? thisUri.getPath() : thisUri.toString();
        }
    }
}
