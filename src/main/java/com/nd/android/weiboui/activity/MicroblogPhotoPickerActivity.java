/*
 * Hosts a photo and video picker fragment for composing a microblog post, adding a done button
 * and, when privilege multi-picture is enabled, a picture-template button. start() asks for
 * storage permissions and then launches this activity for result, with the picker config, layout
 * beans, original picture list and temp file path as extras that initViews reads back. The
 * fragment reports each selection change through onSelectChange, which redraws both buttons. A
 * click on either button rebuilds originPicBeanList from the selected images on an IO thread. Back
 * on the main thread, the done button returns the result to the caller and the template button
 * opens the privilege publish page.
 */
package com.nd.android.weiboui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragment;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;
import com.nd.android.weiboui.bean.multipicture.PicLayoutDetailConfigBean;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.business.PrivilegePictureManger;
import com.nd.android.weiboui.utils.common.MimeUtils;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.widget.ThrottledClickListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.EventAspect;

/**
 * Implements IPhotoPickerCallback so the fragment can report selection changes through
 * onSelectChange and fetch the button row through getCompleteButtonView.
 */
public class MicroblogPhotoPickerActivity extends WeiboBaseActivity implements IPhotoPickerCallback {

    private PhotoPickerFragment pickerFragment;

    /**
     * Inflated once in initViews and handed to the fragment through getCompleteButtonView; it
     * holds both doneButton and pictureLayoutButton.
     */
    private View completeButtonView;
    private Button doneButton;
    // the max number of picture selection
    private int maxCount;
    /**
     * Each button click adds one subscription here, and onDestroy unsubscribes them all so a
     * pending IO job no longer delivers to this activity.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /********************pic layout data********************/
    /** 选择的图片数量 */
    private int selectedCount;
    /** 已选图片数量（不含视频） */
    private int originalPicCount;

    /** 图片模板显示UI bean */
    private LayoutBean layoutBean;

    /** 图片模板最终数据 bean */
    private PicLayoutDetailConfigBean layoutConfig;

    /** 原始图片路径 bean */
    private MultiPicBeanList originPicBeanList;

    /** 拼图后生成的结果的临时文件路径 */
    private String multiTempPicFilePath;

    /**
     * Visible only when privilege multi-picture is enabled; a click on it ends in
     * goToPrivilegePublish instead of returning a result.
     */
    private Button pictureLayoutButton;

    public MicroblogPhotoPickerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The loader is set up before super.onCreate, and initViews must run after setContentView
     * because the fragment is placed into R.id.picker_fragment_container from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化加载器
        Utils.initLoader(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_photo_picker);

        // 初始化画面组件
        initViews(savedInstanceState);
        // Fires on every creation, including recreation after the activity was killed and
        // restored.
        EventAspect.statisticsEvent(this,"social_weibo_page_microblog_photo_picker",null);
    }

    /**
     * 初始化
     * @param savedInstanceState 异常退出，重建之前保存的数据
     */
    private void initViews(Bundle savedInstanceState) {

        // Inflated with no parent; the fragment places it by calling getCompleteButtonView.
        completeButtonView=getLayoutInflater().inflate(R.layout.weibo_picker_view_done_button,null,false);
        doneButton=(Button) completeButtonView.findViewById(R.id.picker_done);
        pictureLayoutButton = (Button) completeButtonView.findViewById(R.id.picker_picture_layout);
        doneButton.setOnClickListener(clickListener);
        pictureLayoutButton.setOnClickListener(clickListener);
        doneButton.setSingleLine();
        doneButton.setEllipsize(TextUtils.TruncateAt.END);
        // These extras come only from the launch intent, and start() supplies all of them; they
        // are carried through unchanged until a button click.
        layoutBean = (LayoutBean) getIntent().getSerializableExtra("LAYOUT_BEAN");
        layoutConfig = (PicLayoutDetailConfigBean) getIntent().getSerializableExtra("LAYOUT_CONFIG");
        originPicBeanList = (MultiPicBeanList) getIntent().getSerializableExtra("ORIGIN_PICTURE_PATH_BEAN_LIST");
        multiTempPicFilePath = getIntent().getStringExtra("MULTI_TEMP_PIC_FILE_PATH");

        // With a CONFIG extra, maxCount and selectedCount come from it; without one, maxCount
        // falls back to MAX_COUNT (default 9) and selectedCount stays 0.
        PickerConfig mPickerConfig = (PickerConfig) getIntent().getSerializableExtra("CONFIG");
        if (mPickerConfig != null) {
            maxCount = mPickerConfig.getMaxCount();
            selectedCount=mPickerConfig.getSelectImages().size();
        } else {
            maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        }

        ArrayList<String> vidoePaths = (ArrayList<String>) getIntent().getSerializableExtra("param_video_temp_path_bean");
        if(null==vidoePaths){
            vidoePaths = new ArrayList<>();
        }
        // Images only: for example, a config with 5 preselected items and 2 video paths gives
        // originalPicCount 3, which goToPrivilegePublish later compares with the new image count.
        originalPicCount = selectedCount - vidoePaths.size();
        // Draws the buttons from the passed-in counts before the fragment has reported any
        // selection.
        updateButtonState(selectedCount, originalPicCount);
        // 加载fragment
        if (savedInstanceState != null) {
            pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("microblog_pickFragment");
        } else {
            // Without a config, one is built from individual extras: camera shown and video shown
            // by default, original off.
            if(mPickerConfig==null){
                boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
                boolean isShowVideo = getIntent().getBooleanExtra("SHOW_VIDEO", true);
                boolean needOriginal = getIntent().getBooleanExtra("IS_ORIGINAL", false);
                mPickerConfig = new PickerConfig.Builder().setShowCamera(showCamera).setVideo(isShowVideo).setNeedOriginal(needOriginal)
                        .setMaxCount(maxCount).build();
            }
            pickerFragment = (PhotoPickerFragment) PhotoPickerFragment.newInstance(mPickerConfig);
        }
        // Runs in both branches, and the tag must match the one used in findFragmentByTag for
        // restoration to find it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.picker_fragment_container, pickerFragment,
                        "microblog_pickFragment")
                .commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to pickerFragment whatever its request code.
        pickerFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片选择结果回调
     * @param intent 结果Result Intent
     */
    public void finishWithResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        // Clears the activity reference that goToPrivilegePublish registered before this activity
        // finishes with the result.
        PrivilegePictureManger.INSTANCE.setPhotoPickerActivityReference(null);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before the toast, so the permission hint appears at most once
        // while the flag stays false.
        if (ImageLayoutManager.getInstance().isPrivilegeMultiPicEnable()
                && PrivilegePictureManger.SHOW_USER_PRIVILEGE_PERMISSION_HINT) {
            PrivilegePictureManger.SHOW_USER_PRIVILEGE_PERMISSION_HINT = false;
            ToastUtils.displayTimeLong(this, getString(R.string.weibo_pic_privilege_you_have_permission));
        }
    }

    // 点击返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it follows the same folder-list
        // rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Launches only after both storage permissions are granted; on refusal onFailure does nothing
     * and no activity starts. The extra keys must match those read in initViews.
     */
    public static void start(@NonNull final Activity activity, final int requestCode, @NonNull final PickerConfig config, LayoutBean layoutBean,
                             PicLayoutDetailConfigBean picLayoutDetailConfigBean, final MultiPicBeanList multiPicBeanList,final String multiTempImageFilePath,ArrayList<String> videoPaths ) {
        PermissionUtil.request(activity, new OnPermissionResultListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Activity activity) {
                final Intent intent = new Intent(activity, MicroblogPhotoPickerActivity.class);
                intent.putExtra("CONFIG", config);
                intent.putExtra("LAYOUT_BEAN", layoutBean);
                intent.putExtra("LAYOUT_CONFIG", picLayoutDetailConfigBean);
                intent.putExtra("ORIGIN_PICTURE_PATH_BEAN_LIST", multiPicBeanList);
                intent.putExtra("param_video_temp_path_bean", videoPaths);
                intent.putExtra("MULTI_TEMP_PIC_FILE_PATH",multiTempImageFilePath);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFailure(Activity activity) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onBackPressed() {
        // 当文件夹列表不再显示时，返回
        if (pickerFragment.isDirectoryGone()) {
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    public void onSelectChange(int count) {
        // count includes videos, so the image count is recomputed by filtering the fragment's
        // selection to IMAGE; for example, 3 images and 1 video give count 4 and imgCount 3.
        List<IPickerData> imgs=PhotoPickerManger.selectPickerDataList(pickerFragment.getSelectPhotoList(),MediaType.IMAGE);
        int imgCount = imgs.size();
        updateButtonState(count,imgCount);
    }

    /**
     * count sets the done label and whether the button is enabled; imgCount drives the one-time
     * template hint and the template button.
     */
    private void updateButtonState(int count,int imgCount) {

        if(ImageLayoutManager.getInstance().isPrivilegeMultiPicEnable()){
            // The template hint is shown only once an image is selected, and its static flag is
            // cleared so it does not repeat.
            if(PrivilegePictureManger.SHOW_USER_PRIVILEGE_TEMPLATE_HINT&&imgCount>0){
                PrivilegePictureManger.SHOW_USER_PRIVILEGE_TEMPLATE_HINT=false;
                ToastUtils.displayTimeLong(this, String.format(Locale.US, getString(R.string.weibo_pic_privilege_use_template_hint), imgCount));
            }
        }
        int blackColor=getResources().getColor(R.color.weibo_pic_layout_choose_confirm_button);
        int grayColor=getResources().getColor(R.color.weibo_pic_layout_choose_confirm_button_un);
        int completeButtonBgResId= R.drawable.general_button_complete_bg_selector;
        doneButton.setBackgroundDrawable(getResources().getDrawable(completeButtonBgResId));
        doneButton.setCompoundDrawables(null,null,null,null);
        if(ImageLayoutManager.getInstance().isPrivilegeMultiPicEnable()){
            // Label is formatted from the selected total and the limit, for example 4 of 9.
            doneButton.setText(getResources().getString(R.string.weibo_picker_done_with_count, count, maxCount));
            pictureLayoutButton.setVisibility(View.VISIBLE);
            //图片模板按钮
            updatePrivilegeButton(imgCount);
        }else {
            pictureLayoutButton.setVisibility(View.GONE);
            doneButton.setText(getResources().getString(R.string.weibo_picker_done_with_count, count, maxCount));
        }
        // With zero selected the done button is disabled and drawn gray; any selection, even
        // videos only, enables it.
        doneButton.setEnabled(count > 0 ? true : false);
        doneButton.setTextColor(count > 0 ? blackColor : grayColor);
        doneButton.invalidate();
    }

    /**
     * count here is the image count, so selecting only videos leaves the template button disabled
     * with the gray icon.
     */
    private void updatePrivilegeButton(int count) {
        int blackColor = getResources().getColor(R.color.weibo_pic_layout_choose_confirm_button);
        int grayColor = getResources().getColor(R.color.weibo_pic_layout_choose_confirm_button_un);
        int completeButtonBgResId = R.drawable.weibo_privilege_pick_button_layout;
        pictureLayoutButton.setBackgroundDrawable(getResources().getDrawable(completeButtonBgResId));
        pictureLayoutButton.setCompoundDrawablePadding(3);
        Drawable drawable = getResources().getDrawable(count > 0 ? R.drawable.social_imagetemplate_icon_privilege : R.drawable.social_imagetemplate_icon_privilege_dis);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        pictureLayoutButton.setCompoundDrawables(drawable, null, null, null);
        pictureLayoutButton.setEnabled(count > 0 ? true : false);
        pictureLayoutButton.setTextColor(count > 0 ? blackColor : grayColor);
    }

    @Override
    public View getCompleteButtonView() {
        return completeButtonView;
    }

    /**
     * One throttled listener serves both buttons; the clicked view v decides in onResult which
     * path runs after the background work.
     */
    private ThrottledClickListener clickListener=new ThrottledClickListener(){
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void onClickThrottled(final View v) {
            Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    try {
                        // Only image URIs are collected; selected videos are gathered separately
                        // in returnVideoResult and goToPrivilegePublish.
                        List<IPickerData> imgs = PhotoPickerManger.selectPickerDataList(pickerFragment.getSelectPhotoList(), MediaType.IMAGE);
                        final ArrayList<Uri> paths = new ArrayList<>();
                        for (IPickerData photo : imgs) {
                            paths.add(photo.getUri());
                        }
                        // Reads file sizes, which is why this runs on the IO scheduler; it
                        // replaces the bean list inside originPicBeanList.
                        saveSelectedPaths(paths);
                        subscriber.onNext(true);
                    } catch (Exception e) {
                        // On failure the error is logged and onNext is never emitted, so neither a
                        // result nor navigation follows.
                        subscriber.onError(e);
                        Logger.e(MicroblogPhotoPickerActivity.class, e.getMessage());
                    }
                    subscriber.onCompleted();
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onNext(Boolean data) {
                    onResult(data);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(MicroblogPhotoPickerActivity.class, e.getMessage());
                }

                private void onResult(Boolean data) {
                    // Only true is ever emitted, so this check passes whenever onNext arrives.
                    if(data){
                        if (v.getId() == R.id.picker_picture_layout) {
                            goToPrivilegePublish();
                        } else {
                            returnVideoResult();
                        }
                    }
                }
            });
            subscriptions.add(subscription);
        }
    };

    /**
     * Returns to the caller with the layout bean and config set to null so the caller drops any
     * template, along with the rebuilt picture list, the video URI strings and the original flag.
     */
    private void returnVideoResult() {
        
        List<IPickerData> videos=PhotoPickerManger.selectPickerDataList(pickerFragment.getSelectPhotoList(),MediaType.VIDEO);
        ArrayList<String> vidoePaths=new ArrayList<>();
        for (IPickerData photo:videos){
            vidoePaths.add(photo.getUri().toString());
        }
        Intent intent = new Intent();
        layoutBean = null;
        layoutConfig = null;
        intent.putExtra("param_multi_pic_layout_bean", layoutBean);
        intent.putExtra("param_multi_pic_layout_detail", layoutConfig);
        intent.putExtra("param_orgi_temp_path_bean", originPicBeanList);
        intent.putExtra("param_video_temp_path_bean", vidoePaths);
        intent.putExtra("param_original",pickerFragment.getOriginal());
        setResult(Activity.RESULT_OK, intent);
        pickerFragment.onDestroy();
        finish();
    }

    /**
     * 跳转到高级图片发布页
     */
    public void goToPrivilegePublish() {
        // Videos are collected the same way as in returnVideoResult and sent alongside the images.
        List<IPickerData> videos=PhotoPickerManger.selectPickerDataList(pickerFragment.getSelectPhotoList(),MediaType.VIDEO);
        ArrayList<String> vidoePaths=new ArrayList<>();
        for (IPickerData photo:videos){
            vidoePaths.add(photo.getUri().toString());
        }
        //如果图片数量有变化，则把之前选择的模板去掉
        if(originalPicCount!=originPicBeanList.getMultiPicBeans().size()){
            layoutBean = null;
            layoutConfig = layoutConfig != null ? new PicLayoutDetailConfigBean(layoutConfig.getColor()) : null;
        }
        WeiboLogger.debug("MicroblogPhotoPickerActivity", "Go to privilege pic publish page, the selected photo size is: " + originPicBeanList.getMultiPicBeans().size());
        final Intent intent = new Intent(this, MicroblogPicPrivilegePublishActivity.class);
        intent.putExtra("param_orgi_temp_path_bean", originPicBeanList);
        intent.putExtra("param_video_temp_path_bean", vidoePaths);
        intent.putExtra("MAX_COUNT", maxCount);
        intent.putExtra("param_multi_pic_layout_bean", layoutBean);
        intent.putExtra("param_multi_pic_layout_detail", layoutConfig);
        intent.putExtra("param_multi_temp_pic_file_path", multiTempPicFilePath);
        intent.putExtra("param_original",pickerFragment.getOriginal());
        // Registers this activity with PrivilegePictureManger before opening the publish page with
        // startActivity, not for result; finishWithResult clears the reference.
        PrivilegePictureManger.INSTANCE.setPhotoPickerActivityReference(this);
        startActivity(intent);
    }

    /**
     * Builds a new list in selection order. An existing bean whose origin path equals the URI
     * string is reused with its data; otherwise a new bean gets the URI as both paths and takes
     * its size and MIME type from it. Beans of deselected images drop out.
     */
    @WorkerThread
    private void saveSelectedPaths(ArrayList<Uri> paths){
        List<MultiPicBean> list = new ArrayList<>();
        for (Uri uri : paths) {
            String uriString = uri.toString();
            MultiPicBean mBean = findPicBean(uriString, originPicBeanList);
            if (mBean != null) {
                list.add(mBean);
            } else {
                mBean = new MultiPicBean(uriString, uriString);
                mBean.setShowPathsize(IMFileUtils.getFileSize(this, Uri.parse(mBean.getShowPath())));
                mBean.setMineType(MimeUtils.getMimeType(mBean.getShowPath()));
                list.add(mBean);
            }
        }
        originPicBeanList.setMultiPicBeans(list);
    }

    /**
     * Linear search that returns the first bean with a matching origin path, or null when the list
     * is missing, empty or has no match.
     */
    private MultiPicBean findPicBean(String uriString, MultiPicBeanList picPathData) {
        // 在已有列表中查找原始路径相同的图片
        if (picPathData != null && picPathData.getMultiPicBeans() != null && picPathData.getMultiPicBeans().size() > 0) {
            for (MultiPicBean bean : picPathData.getMultiPicBeans()) {
                if (uriString.equals(bean.getOriginPath())) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        // The title is blanked and the up arrow shown; onOptionsItemSelected turns that arrow into
        // onBackPressed.
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        assert actionBar!=null;
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. Once unsubscribed, the composite also unsubscribes any
        // subscription added to it later.
        subscriptions.unsubscribe();
    }
}
