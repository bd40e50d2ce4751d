/*
 * Lets the user add a title and description to one local image and upload it to a cloud album. The
 * album is either a preset album passed in, or one picked from a grid of albums. The static
 * launchers pack the image path, album data and owner extras into an Intent. onCreate reads them
 * and sets the mode flag type_uplaod, which the upload steps branch on. Uploading first passes a
 * sensitive-word check and then hands the album id and image to the presenter. A preset album with
 * no id is created through the presenter first, and addAlbumForPilot resumes the upload. Results
 * return to the caller with a refresh flag.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.bean.session.SessionAndScalePath;
import com.nd.module_cloudalbum.sdk.cs.CsUploader;
import com.nd.module_cloudalbum.sdk.domain.album.DatabaseManager;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumSelectAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumUploadPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 此界面用于上传图片到相册
 * <p/>
 * 此界面的输入参数包含：
 * <ol>
 *  <li>mImagePath：必须字段，Server可预先有的图片本地路径</li>
 * 	<li>mAlbum：标识上传到的目标相册，并标识此界面是用于上传至预置相册还是普通相册</li>
 * 	<li>mPiloAlbumExts：给出当前用户下的所有预置相册信息</li>
 * 	<li>mImageOriginal：原图标识</li>
 * <ol/>
 */
public class CloudalbumUploadPhotoActivity extends CloudalbumAnalyzeActivity implements CloudalbumUploadPhotoPresenter.View, View.OnClickListener {
    private static final String TAG = "CloudalbumUploadPhotoAc";

    /**
     * Local path of the image to upload. checkImagePathTask may replace it with a corrected path,
     * and every later upload call reads the field, so uploads use whichever value is current at
     * that moment.
     */
    private String mImagePath;
    private boolean mImageOriginal;
    /**
     * Non-null only when a target album was passed in; its presence is what switches the screen
     * into mode 2.
     */
    private Album mAlbum;   // 目标相册
    /**
     * This same list instance is handed to the adapter, so later add and addAll calls show in the
     * grid after notifyDataSetChanged; reassigning it after the adapter is built would leave the
     * adapter on the old list.
     */
    private List<Album> mAlbumList;

    /**
     * Single progress dialog reused by pending and closed by cleanPending.
     */
    private MaterialDialog mProgressDlg;

    /**
     * Built lazily on the first upload tap when a photo task is set, then reused for later taps.
     */
    private Dialog mUploadRemindDialog;
    private NDStandardDialog mDialogAddAlbum;
    /**
     * Error label handed back by the add-album dialog; setAddAlbumErrTip writes into it only after
     * it has been captured.
     */
    private TextView tvAddDialogErrorTips;

    private RecyclerView mRecyclerView;
    private View mHeadView;
    private AlbumSelectAdapter mAlbumSelectAdapter;
    private EmotionAppcompatEditText mEdtPhotoTitle;
    private EmotionAppcompatEditText mEdtPhotoDes;
    private ImageView mPhotoAdd;
    private TextView mTvAlbumName;
    private TextView mTvUplaod;   //用于区别显示“努力上传到”/“上传到”/“请选择相册：”
    private int type_uplaod = 1;   //用于区别显示“1：普通相册上传”/“2：实体相册/虚拟相册：”
    public static final int RESULT_CODE_UPLOAD_PHOTO = 1001;
    public static final String EXT_DATA_LIST = "data_list";
    public static final String EXT_PILOT_DATA = "pilot_data";
    public static final String EXT_PILOT_DATA_LIST = "pilot_data_list";
    public static final String EXT_IMAGE_PAHT = "imagePath";
    public static final String EXT_IMAGE_ORIGINAL = "imageOriginal";

    public static final String EXT_ALBUM_INFO = "albumInfo";
    public static final String EXT_PHOTO_INFO = "photoInfo";

    private PilotAlbumExt mPiloAlbumExt;
    /**
     * Preset album details for mode 1, searched by pilot album id in addAlbumForPilot once a
     * preset album has been created.
     */
    private List<PilotAlbumExt> mPiloAlbumExts;
    private CloudalbumUploadPhotoPresenter mUploadPhotoPresenter;

    /**
     * Set once an album is created here; the Up button returns it so the caller knows whether to
     * refresh its album list.
     */
    private boolean isAddAlbum = false;

    /**
     * Holds the image-display subscription so onDestroy can cancel it before it touches views of a
     * destroyed activity.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which uses the header views and the RecyclerView.
        setContentView(R.layout.cloudalbum_activity_upload_photo);
        initToolBar();
        initView();
        initData();
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.cloudalbum_upload_photo);
        setTitle(toolbar.getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloudalbum_menu_upload_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation still returns RESULT_OK, with refreshAlbumList true only when an album was
        // created on this screen.
        if (id == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("refreshAlbumList", isAddAlbum);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.cloudalbum_menu_upload) {
            Runnable uploadTask = CloudalbumUploadPhotoActivity.this::uploadPhoto;

            // When a photo task id is present, the upload runs only through the remind dialog,
            // which receives uploadTask; otherwise it runs at once.
            if (!TextUtils.isEmpty(mPhotoTaskId)) {
                if (mUploadRemindDialog == null) {
                    mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(CloudalbumUploadPhotoActivity.this, uploadTask);
                }
                if (!mUploadRemindDialog.isShowing()) {
                    mUploadRemindDialog.show();
                }
            } else {
                uploadTask.run();
            }
        }

        // Returns true for every item, including ones not matched above.
        return true;
    }

    private void initView() {
        // 上传
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Inflated without a parent because it is later given to the adapter as its header row.
        mHeadView = getLayoutInflater().inflate(R.layout.cloudalbum_activity_edit_photo_head, null);
        mTvAlbumName = (TextView) mHeadView.findViewById(R.id.tv_album_name);
        mEdtPhotoTitle = (EmotionAppcompatEditText) mHeadView.findViewById(R.id.edt_editphoto_name);
        mEdtPhotoDes = (EmotionAppcompatEditText) mHeadView.findViewById(R.id.edt_editphoto_des);
        mPhotoAdd = (ImageView) mHeadView.findViewById(R.id.iv_photo_add);
        mTvUplaod = (TextView) mHeadView.findViewById(R.id.tv_uploadto);
        mTvAlbumName.setVisibility(View.VISIBLE);
        mPhotoAdd.setVisibility(View.VISIBLE);
        mPhotoAdd.setOnClickListener(this);

        // Opens the keyboard on the title field so the user can type straight away.
        CommonUtils.showSoftboard(mEdtPhotoTitle);
    }

    private void initData() {
        mImagePath = getIntent().getStringExtra(EXT_IMAGE_PAHT);
        mImageOriginal = getIntent().getBooleanExtra(EXT_IMAGE_ORIGINAL, false);
        mAlbumList = getIntent().getParcelableArrayListExtra(EXT_DATA_LIST);
        mAlbum = getIntent().getParcelableExtra(EXT_ALBUM_INFO);

        // Created before the mode branch, since mode 1 may ask it for the album list right away.
        mUploadPhotoPresenter = new CloudalbumUploadPhotoPresenterImpl(this,mBizContextId);

        // 一直4列，headview占4格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // All other items take one column each, so albums tile four per row below the
                // full-width header.
                return position == 0 ? 4 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        if (mAlbum == null) {//上传到普通相册，界面显示，“请选择相册：”
            type_uplaod = 1;
            mPiloAlbumExts = getIntent().getParcelableArrayListExtra(EXT_PILOT_DATA_LIST);
            // With no list passed in, an empty list is made and the presenter is asked for albums;
            // they arrive in receiveAlbumListForUpload and are appended to this same list.
            if (mAlbumList == null || mAlbumList.isEmpty()) {
                mAlbumList = new ArrayList<Album>();
                mUploadPhotoPresenter.getCloudalbumList(true);
            }


            mAlbumSelectAdapter = new AlbumSelectAdapter(this,getAlbumOwner(), mAlbumList, mHeadView, mBizContextId);
            mRecyclerView.setAdapter(mAlbumSelectAdapter);
            mAlbumSelectAdapter.setOnItemClickLitener(new AlbumSelectAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The adapter's view type is looked up at position + 2, and only a type of 3
                    // updates the label and the selection; other taps are ignored.
                    if (mAlbumSelectAdapter.getItemViewType(position + 2) == 3) {
                        // A category of 1 shows the default-album string instead of the album's
                        // own title, matching the preset-mode label below.
                        if (mAlbumList.get(position).getCategory() == 1) {
                            CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
                        } else {
                            CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(position).getTitle());
                        }

                        mAlbumSelectAdapter.setSelectedPosition(position);
                        mAlbumSelectAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public void onItemAddAlbum() {
                    showAddAlbumDialog();
                }
            });

            // A passed-in list labels the header with the default-album text without reading the
            // selected album.
            if (!mAlbumList.isEmpty()) {
                CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
            }
        } else {  //属于实体相册/虚拟相册（预置相册）的上传
            type_uplaod = 2;
            mPiloAlbumExt = getIntent().getParcelableExtra(EXT_PILOT_DATA);
            // In preset mode there is nothing to pick, so the album-name label is hidden and the
            // upload-to line names the fixed target instead.
            mTvAlbumName.setVisibility(View.GONE);
            if (mAlbum.getCategory() == 1) {//1：默认相册
                CommonUtils.setTextWithEmotion(mTvUplaod, getString(R.string.cloudalbum_upload_to) + getString(R.string.cloudalbum_default_album));

            } else {
                CommonUtils.setTextWithEmotion(mTvUplaod, getString(R.string.cloudalbum_upload_to) + CommonUtils.valueOf(mAlbum.getTitle()));
            }

            // The adapter gets an empty list here, so only the header row is shown.
            mAlbumList = new ArrayList<Album>();
            mAlbumSelectAdapter = new AlbumSelectAdapter(this, getAlbumOwner(), mAlbumList, mHeadView, mBizContextId);
            mRecyclerView.setAdapter(mAlbumSelectAdapter);

            Log.i("Alex", "准备上传到预置相册，CloudalbumUploadPhotoActivity, albumId-->" + mAlbum.getAlbumId());
        }

        // 显示图片
        Subscription subscription = checkImagePathTask()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        showImage((String) o);
                    }

                    protected void showImage(String imagePath){
                        ImageUtils.showImage(mPhotoAdd,"file://"+imagePath);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 检查图片路径是否需要纠正
     */
    private Observable<String> checkImagePathTask() {
        // Runs the degree check on the schedulers RxUtil.applySchedulers supplies and stores the
        // result in mImagePath before emitting it, so both the preview and later uploads use the
        // checked path.
        return Observable.<String>create(subscriber -> {
            mImagePath = BitmapUtils.checkImageDegree(getContext(), mImagePath);
            subscriber.onNext(mImagePath);
            subscriber.onCompleted();
        }).compose(RxUtil.applySchedulers());
    }

    @Override
    public void gotSession(SessionAndScalePath scalePath) {
        try {
            final String imagePath = scalePath.getScaleImagePath();
            CsUploader.uploadFile(TextUtils.isEmpty(imagePath) ? mImagePath : imagePath, new IUploadProcessListener() {
                @Override
                public void onNotifyFail(String s, Exception e) {
                    // On failure the progress dialog is closed, the scaled copy is deleted and a
                    // failure toast is shown; nothing else is retried.
                    cleanPending();
                    FileUtil.deleteFile(imagePath);
                    ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_upload_photo_failure);
                }

                @Override
                public void onNotifyProgress(String s, long cur, long total, float v) {

                }

                @Override
                public void onNotifySuccess(String s, Dentry dentry) {
                    // The scaled copy is deleted as soon as the file upload succeeds, because only
                    // the returned dentry is needed from here on.
                    FileUtil.deleteFile(imagePath);
                    if (dentry == null) {
                        cleanPending();
                    }
                    //表示预置相册上传
                    if (type_uplaod == 2) {
                        // In preset mode the dentry goes to mAlbum; the title is passed as raw
                        // text and the description trimmed.
                        if (TextUtils.isEmpty(mImagePath)) {
                            ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                        } else {
                            mUploadPhotoPresenter.uploadPhoto(dentry, mAlbum.getAlbumId(), mImagePath, mEdtPhotoTitle.getText().toString(), mEdtPhotoDes.getText().toString().trim());
                        }
                    } else {
                        // In mode 1 the target is the selected grid album, and its index must
                        // still be inside the list; otherwise an empty-album toast is shown.
                        if (mAlbumList != null && mAlbumList.size() > mAlbumSelectAdapter.getSelectedPosition()) {
                            if (TextUtils.isEmpty(mImagePath)) {
                                ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                            } else {
                                mUploadPhotoPresenter.uploadPhoto(dentry, mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition()).getAlbumId(), mImagePath, CommonUtils.getEditTextContent(mEdtPhotoTitle), CommonUtils.getEditTextContent(mEdtPhotoDes));
                            }
                        } else {
                            ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_album_empty);
                        }
                    }
                }
            },mBizContextId);
        } catch (DaoException e) {
            Log.e(TAG, "Exception: ", e);
            cleanPending();
        }
    }

    /**
     * Launches in preset mode: passing a non-null albumInfo makes initData take the mode-2 branch.
     */
    public static void launchForResult(BaseAction action, String imagePath, boolean imageOrignal, Album albumInfo, PilotAlbumExt pilotAlbumExt, int requestCode,
                                       String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        if (action != null) {
            Intent intent = new Intent(action.getContextAction(), CloudalbumUploadPhotoActivity.class);
            intent.putExtra(EXT_IMAGE_PAHT, imagePath);
            intent.putExtra(EXT_IMAGE_ORIGINAL, imageOrignal);
            if (albumInfo != null) {
                intent.putExtra(EXT_ALBUM_INFO, albumInfo);
            }
            if (pilotAlbumExt != null) {
                intent.putExtra(EXT_PILOT_DATA, (Parcelable) pilotAlbumExt);
            }

            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);

            if (photoTask != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
            }
            //添加上下文
            intent.putExtra("bizContextId", bizContextId);

            // For a group owner the activity starts only after the permission query emits; any
            // other owner type starts it at once.
            if ("OWNER_TYPE_GROUP".equals(ownerType)) {  // 只有群时要做群权限控制
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe((permission) -> {
                            action.startActivityForResultInner(intent, requestCode, null);
                        });
            } else {
                action.startActivityForResultInner(intent, requestCode, null);
            }
        }
    }

    /**
     * Mode-1 launch without preset album details; it delegates with a null preset list.
     */
    public static void launchForResult(BaseAction action, String imagePath, boolean imageOrignal, ArrayList<Album> albumList
            , int requestCode, String ownerUri, String ownerType, PhotoTask photoTask,String bizContextId) {
        launchForResult(action, imagePath, imageOrignal, albumList, null, requestCode, ownerUri, ownerType, photoTask, bizContextId);
    }

    /**
     * Mode-1 launch: the album list and preset list are optional extras, and a missing list makes
     * the screen fetch albums itself.
     */
    public static void launchForResult(BaseAction action, String imagePath, boolean imageOrignal, ArrayList<Album> albumList
            , ArrayList<PilotAlbumExt> pilotAlbumExtList, int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        if (action != null) {
            Intent intent = new Intent(action.getContextAction(), CloudalbumUploadPhotoActivity.class);
            intent.putExtra(EXT_IMAGE_PAHT, imagePath);
            intent.putExtra(EXT_IMAGE_ORIGINAL, imageOrignal);
            if (albumList != null) {
                intent.putParcelableArrayListExtra(EXT_DATA_LIST, albumList);
            }
            if (pilotAlbumExtList != null) {
                intent.putParcelableArrayListExtra(EXT_PILOT_DATA_LIST, pilotAlbumExtList);
            }

            intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
            intent.putExtra("cloudalbum_key_owner_type", ownerType);

            if (photoTask != null) {
                intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
                intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
                intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
            }
            //添加上下文
            intent.putExtra("bizContextId", bizContextId);

            if ("OWNER_TYPE_GROUP".equals(ownerType)) {  // 只有群时要做群权限控制
                GroupPermissionCache.getInstance()
                        .queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                        .subscribe((permission) -> {
                            action.startActivityForResultInner(intent, requestCode, null);
                        });
            } else {
                action.startActivityForResultInner(intent, requestCode, null);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the image subscription and releases the presenter so neither calls back into
        // this activity after it is gone.
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
        if (mUploadPhotoPresenter != null) {
            mUploadPhotoPresenter.onDestroy();
        }
    }

    private void uploadPhoto() {
        // In preset mode an album with an id is checked and uploaded directly. One with only a
        // title is created first, and the upload continues in addAlbumForPilot. If it has neither
        // an id nor a title, nothing happens.
        if (type_uplaod == 2) {
            if (TextUtils.isEmpty(mImagePath)) {
                ToastUtils.display(this, R.string.cloudalbum_photo_info_error);
            } else {
                if (mAlbum != null) {
                    if (!TextUtils.isEmpty(mAlbum.getAlbumId())) {
                        censorCheck(mAlbum);
                    } else if(!TextUtils.isEmpty(mAlbum.getTitle())){
                        //这里表明是未曾创建实体相册的情况，需要在创建后之后，然后上传图片
                        Log.i("云相册", "预置相册 未创建实体相册，需先创建实体相册，PilotAlbumId-->"+mAlbum.getPilotAlbumId());
                        mUploadPhotoPresenter.addAlbumForPilot(mAlbum.getTitle(), mAlbum.getPilotAlbumId());
                    }
                }
            }
        } else {//上传到某个普通相册页
            // The selected index must lie within the list, so a grid that is still empty, for
            // example before the fetched albums arrive, gives an empty-album toast.
            if ((mAlbumList != null) && (mAlbumList.size() > mAlbumSelectAdapter.getSelectedPosition())) {
                Album selectedAlbum = mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition());
                if (selectedAlbum != null && selectedAlbum.getAlbumId() != null && !TextUtils.isEmpty(selectedAlbum.getAlbumId())) {
                    if (TextUtils.isEmpty(mImagePath)) {
                        ToastUtils.display(this, R.string.cloudalbum_photo_info_error);
                    } else {
                        censorCheck(selectedAlbum);
                    }
                } else {//普通页，选择的一个预置相册，那么未创建实体相册呀，需要先创建实体相册，然后上传图片
                    // A selected album without an id is created first; the image path is checked
                    // later, in addAlbumForPilot.
                    if (selectedAlbum != null) {
                        mUploadPhotoPresenter.addAlbumForPilot(selectedAlbum.getTitle(), selectedAlbum.getPilotAlbumId());
                    }
                }
            } else {
                ToastUtils.display(this, R.string.cloudalbum_album_empty);
            }
        }
    }

    private void censorCheck(Album targetAlbum) {
        // The title and description are checked together, and a single failing field blocks the
        // whole upload.
        List<EditText> editTexts = new ArrayList<EditText>(2);
        editTexts.add(mEdtPhotoTitle);
        editTexts.add(mEdtPhotoDes);
        ErrorReporter.checkSensitive(mContext, editTexts, new ISensitiveFilter() {
            @Override
            public void onError(String err) {
                ToastUtils.display(CloudalbumUploadPhotoActivity.this.mContext, err);
            }

            @Override
            public void onHasCensor() {
                // A sensitive-word hit shows a hint and stops; only onNoCensor goes on to upload.
                ErrorReporter.showCensorHint(CloudalbumUploadPhotoActivity.this.mContext);
            }

            @Override
            public void onNoCensor() {
                doUpload(targetAlbum);
            }
        });
    }

    private void doUpload(Album targetAlbum) {
        if ((targetAlbum != null)&&(mUploadPhotoPresenter != null)) {
            // Passes the original-image flag along with the album id, path and trimmed text from
            // both fields.
            mUploadPhotoPresenter.uploadPhoto(targetAlbum.getAlbumId(), mImagePath
                    , CommonUtils.getEditTextContent(mEdtPhotoTitle)
                    , CommonUtils.getEditTextContent(mEdtPhotoDes),mImageOriginal);
        }
    }

    @Override
    public void closeView(Photo photo) {
        ToastUtils.display(this, R.string.cloudalbum_upload_photo_success);
        Intent intent =  new Intent();
        intent.putExtra(EXT_PHOTO_INFO,photo);
        intent.putExtra("refreshAlbumList", true);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void pending(int msgId) {
        // The dialog is built once with an indeterminate spinner and cannot be cancelled; later
        // calls only swap its message.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(getString(msgId))
                    .build();

        } else {
            mProgressDlg.setContent(getString(msgId));
        }
        // Skips showing while the activity is finishing, so no dialog is opened for a window that
        // is going away.
        if (!mProgressDlg.isShowing() && !isFinishing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void cleanPending() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void errorToast(int msgId) {
        ToastUtils.display(msgId);
    }

    @Override
    public void errorToast(String toast) {
        ToastUtils.display(this, toast);
    }

    @Override
    public void loading(boolean cancelable) {
    }

    /**
     * 接收新添加的目标相册后的响应函数，要开始上传图片
     *
     * @param album 目标相册
     */
    @Override
    public void addAlbumForPilot(Album album) {
        // Called once a preset album has been created. If an album with an id comes back, the
        // upload starts with it, and the preset details are then saved under the new album id.
        if(album != null && album.getAlbumId() != null) {
            if(TextUtils.isEmpty(mImagePath)) {
                ToastUtils.display(this , R.string.cloudalbum_photo_info_error);
            } else {
                mUploadPhotoPresenter.uploadPhoto(album.getAlbumId(), mImagePath
                        , CommonUtils.getEditTextContent(mEdtPhotoTitle)
                        , CommonUtils.getEditTextContent(mEdtPhotoDes),mImageOriginal);
            }

            PilotAlbumExt pilotAlbumExt = null;
            if(type_uplaod == 1) {
                if(mPiloAlbumExts != null && !mPiloAlbumExts.isEmpty()) {
                    // The loop does not stop at a match, so if several entries share the pilot
                    // album id the last one is used.
                    for( PilotAlbumExt pe : mPiloAlbumExts) {
                        if(pe.getPilotAlbum().getPilotAlbumId().equals(album.getPilotAlbumId())) {
                            pilotAlbumExt = pe;
                        }
                    }
                }
            } else if(mPiloAlbumExt != null) {
                pilotAlbumExt = mPiloAlbumExt;
            }
            // The failure toast here is shown after the upload call above has already been made;
            // only the save of the preset details is skipped.
            if(pilotAlbumExt == null) {
                ToastUtils.display(this , R.string.cloudalbum_upload_photo_failure);
            } else {
                //保存预置相册PilotAlbum
                DatabaseManager.getInstance().saveAlbumExt(getAlbumOwner(),pilotAlbumExt , album.getAlbumId(),mBizContextId);
            }
        }
        else {
            ToastUtils.display(this, R.string.cloudalbum_upload_photo_failure);
        }
    }

    /**
     * 接收新添加的相册
     *
     * @param album 添加的相册（这个相册目标相册，属于实体相册，非预置相册）
     *
     */
    @Override
    public void addAlbum(Album album) {
        // The add-album dialog is closed first, whether creation succeeded or failed.
        if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
            mDialogAddAlbum.dismiss();
        }

        if (album == null) {
            ToastUtils.display(this, R.string.cloudalbum_add_album_failure);
        } else {
                // The new album is inserted just after the category-1 albums and becomes the
                // selection; for example, with two such albums it goes to index 2.
                mAlbumList.add(getNormalAlbumListFirstPosition(), album);
                // 添加相册后选中新建的相册
                mAlbumSelectAdapter.setSelectedPosition(getNormalAlbumListFirstPosition());
                mAlbumSelectAdapter.notifyDataSetChanged();
                // Marks that the list changed, so the Up button later asks the caller to refresh.
                isAddAlbum = true;
            ToastUtils.display(this, R.string.cloudalbum_add_album_success);
            //显示选中的相册到 mTvAlbumName
            int selectedPosition = mAlbumSelectAdapter.getSelectedPosition();
            // Any valid position is shown, including index 0 when no default albums exist.
            if ((selectedPosition >= 0) && (selectedPosition < (mAlbumList.size()))) {
                Album selectedAlbum = mAlbumList.get(selectedPosition);
                if (selectedAlbum != null) {
                    mTvAlbumName.setText(selectedAlbum.getTitle());
                }
            }
            }
    }

    /**
     * 在第一次上传图片时，需要先获取session再上传，这里预先请求session
     */
    @Override
    public void firstUpload() {
        // Closes any progress dialog before asking the presenter for a session; the session comes
        // back through gotSession, which starts the file upload.
        cleanPending();
        mUploadPhotoPresenter.getSession(mImagePath);
    }

    @Override
    public void receiveAlbumListForUpload(List<Album> albumList) {
        if ((albumList != null)&&(!albumList.isEmpty())) {
            // Appends to the list the adapter already holds, then labels the header with whatever
            // album is currently selected.
            mAlbumList.addAll(albumList);
            mAlbumSelectAdapter.notifyDataSetChanged();
            CommonUtils.setTextWithEmotion(mTvAlbumName,mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition()).getTitle());
        }
    }

    @Override
    public void toast(String message) {
        ToastUtils.display(this , message);
    }

    public void showAddAlbumDialog() {
        // A new dialog is built on each call. The entered name goes to the presenter, whose result
        // returns through addAlbum or setAddAlbumErrTip.
        mDialogAddAlbum = DialogFactory.createAddAlbumDialog(CloudalbumUploadPhotoActivity.this, getString(R.string.cloudalbum_create_album), "", new AddAlbumDialogClickListener() {
            @Override
            public void contentCallback(String content) {
                mUploadPhotoPresenter.addAlbum(content);
            }

            @Override
            public void errorTextViewCallback(TextView tvError) {
                // Keeps the dialog's error view so presenter errors can be written into it later.
                tvAddDialogErrorTips = tvError;
            }
            });

    }

    @Override
    public void setAddAlbumErrTip(final String msg) {
        if (tvAddDialogErrorTips != null) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(msg);
            // The error is also announced so screen-reader users hear it.
            AccessibilityUtil.announceForAccessibility(tvAddDialogErrorTips, msg, 0);
        }
    }

    public int getNormalAlbumListFirstPosition() {
        // Counts the category-1 albums, which gives the index where a newly created album is
        // inserted. For example, a list with categories 1, 1 and 2 returns 2, and an empty list
        // returns 0.
        if (mAlbumList == null || mAlbumList.isEmpty()) {
            return 0;
        } else {
            int count = 0;
            for (Album album : mAlbumList) {
                if (album.getCategory() == 1) {
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    public void sensitiveErrorCallback(Throwable e) {
        ErrorReporter.report(this, e);
    }

    @Override
    public void onClick(View v) {//上传图片，放大操作
        int vId = v.getId();
        if(R.id.iv_photo_add == vId)
        {
            // Opens the enlarged preview with the current, possibly corrected, image path and the
            // title typed so far.
            CloudalbumBigPhotoActivity.launch(this,mImagePath,CommonUtils.getEditTextContent(mEdtPhotoTitle),mBizContextId);
        }
    }
}
