/*
 * Lets the user change a photo's title and description and move it to another album, then sends
 * the edit through the scan-photo presenter and returns the updated photo to the caller. onCreate
 * reads the photo from the launch intent and builds a four-column grid whose first row is the
 * header holding the edit fields. It then requests the album list, and setAlbumList later fills
 * mAlbumList and preselects the photo's current album. The done menu item runs a length check and
 * then a sensitive-word check; only when nothing is flagged are the fields written into mPhoto and
 * editPhoto called. Albums created from the add-album dialog are inserted into the list and
 * selected, and mIsAlbumAdded makes both the back path and the success path tell the caller to
 * refresh its album list.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.bean.session.SessionAndScalePath;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumSelectAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumUploadPhotoPresenterImpl;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 修改照片属性页
 *
 */
public class CloudalbumEditPhotoActivity extends CloudalbumAnalyzeActivity implements
		View.OnClickListener,
		CloudalbumListPresenter.View,
		CloudalbumScanPhotoPresenter.View,
		CloudalbumUploadPhotoPresenter.View {

	/**
	 * Extra key used both to pass the photo in and to return the edited photo in the result
	 * intent.
	 */
	public static final String BUNDLEKEY_PHOTO = "bundlekey_photo";
	public static final int REQUESTCODE_EDITPHOTO = 1001;

	private EmotionAppcompatEditText mEdtName;
	private EmotionAppcompatEditText mEdtDes;
	private TextView mTvAlbumName;
	private ImageView mIvPhoto;

	/**
	 * Backing list shared with the adapter. It is replaced once in initViews before the adapter is
	 * built, and after that it is only changed in place, so the adapter keeps seeing the same
	 * instance.
	 */
	private List<Album> mAlbumList = new ArrayList<>();
	private Photo mPhoto;
	private AlbumSelectAdapter mAlbumSelectAdapter;
	private CloudalbumScanPhotoPresenter mScanPhotoPresenter;
	private CloudalbumUploadPhotoPresenter mUploadPhotoPresenter;
	private MaterialDialog mProgressDlg;
	private NDStandardDialog mDialogAddAlbum;
	/**
	 * Set once an album is created on this screen; onBackPressed and updatePhoto read it to add
	 * refreshAlbumList to the result.
	 */
	private boolean mIsAlbumAdded;
	/**
	 * Error label of the add-album dialog, handed over by the dialog's callback; while it is null,
	 * setAddAlbumErrTip does nothing.
	 */
	private TextView tvAddDialogErrorTips;

	/**
	 * Starts the editor for a result. The three task extras are added only when photoTask is
	 * non-null, while the owner extras and bizContextId are always put, even when null.
	 */
	public static void launchForResult(Activity activity, Photo photo, int requestCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
		Intent intent = new Intent(activity, CloudalbumEditPhotoActivity.class);
		intent.putExtra(BUNDLEKEY_PHOTO, photo);
		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);

		if (photoTask != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
		}
		intent.putExtra("bizContextId", bizContextId);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudalbum_activity_edit_photo);
		initToolBar();
		// initViews must run before initData, because it reads mPhoto from the intent and finds
		// the header views that initData fills.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Both presenters are created in initData, so these null checks only matter if onCreate
		// did not get that far.
		super.onDestroy();
		if (mUploadPhotoPresenter != null) {
			mUploadPhotoPresenter.onDestroy();
		}
		if (mScanPhotoPresenter != null) {
			mScanPhotoPresenter.onDestroy();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the header photo is handled; tapping it opens the big-photo screen for the current
		// mPhoto.
		switch (v.getId()) {
			case R.id.iv_photo_add:
				CloudalbumBigPhotoActivity.launch(this, mPhoto,mBizContextId);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cloudalbum_menu_edit_photo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (android.R.id.home == id) {
			onBackPressed();
		} else if (R.id.action_editphoto_done == id) {
			saveChanges();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// 新建过相册，通知调用方刷新相册列表
		if (mIsAlbumAdded) {
			Intent data = new Intent();
			data.putExtra("refreshAlbumList", mIsAlbumAdded);
			// The result is set before super.onBackPressed so it goes out with the finishing
			// activity; with no album added, the caller gets whatever result was set earlier, by
			// default RESULT_CANCELED.
			setResult(Activity.RESULT_OK, data);
		}
		super.onBackPressed();
	}

	private void initToolBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		toolbar.setTitle(R.string.cloudalbum_edit_photo);
	}

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// mPhoto stays null when the extra is missing, and initData then leaves the fields
			// empty.
			if (bundle.containsKey(BUNDLEKEY_PHOTO)) {
				mPhoto = bundle.getParcelable(BUNDLEKEY_PHOTO);
			}
		}

		RecyclerView mRVEditPhoto = (RecyclerView) findViewById(R.id.rv_editphoto);
		View vHeader = getLayoutInflater().inflate(R.layout.cloudalbum_activity_edit_photo_head, null);
		// Four columns: position 0 is the header view and spans all four, and each album tile
		// takes one.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// 头部占满一整行
				return position == 0 ? 4 : 1;
			}
		});
		mRVEditPhoto.setLayoutManager(layoutManager);
		mAlbumList = new ArrayList<>();
		mAlbumSelectAdapter = new AlbumSelectAdapter(this, getAlbumOwner(), mAlbumList, vHeader, mBizContextId);
		mRVEditPhoto.setAdapter(mAlbumSelectAdapter);
		mAlbumSelectAdapter.setOnItemClickLitener(new AlbumSelectAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int pos) {
				// The adapter's view type is looked up at pos + 2 and compared with 3; only clicks
				// that pass this change the selection, while pos itself indexes mAlbumList
				// directly.
				if (mAlbumSelectAdapter.getItemViewType(pos + 2) == 3) {
					// 分类1为默认相册
					if (mAlbumList.get(pos).getCategory() == 1) {
						CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
					} else {
						CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(pos).getTitle());
					}
					mTvAlbumName.setVisibility(View.VISIBLE);
					// The selection is kept in the adapter as an index into mAlbumList, and
					// dispatchWhenCensorChecked reads it back from there when saving.
					mAlbumSelectAdapter.setSelectedPosition(pos);
					mAlbumSelectAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onItemLongClick(View view, int pos) {

			}

			@Override
			public void onItemAddAlbum() {
				showAddAlbumDialog();
			}
		});

		mEdtName = (EmotionAppcompatEditText) vHeader.findViewById(R.id.edt_editphoto_name);
		mEdtDes = (EmotionAppcompatEditText) vHeader.findViewById(R.id.edt_editphoto_des);
		mTvAlbumName = (TextView) vHeader.findViewById(R.id.tv_album_name);
		mIvPhoto = (ImageView) vHeader.findViewById(R.id.iv_photo_add);
		mIvPhoto.setVisibility(View.VISIBLE);
		mIvPhoto.setOnClickListener(this);
	}

	private void initData() {
		CloudalbumListPresenter listPresenter = new CloudalbumListPresenterImpl(this, mBizContextId);
		mUploadPhotoPresenter = new CloudalbumUploadPhotoPresenterImpl(this, mBizContextId);
		mScanPhotoPresenter = new CloudalbumScanPhotoPresenterImpl(this, mBizContextId);

		// 获取账户下相册列表数据
		listPresenter.getCloudalbumList(true);

		if (null != mPhoto) {
			if (!TextUtils.isEmpty(mPhoto.getTitle())) {
				CommonUtils.setTextWithEmotion(mEdtName, mPhoto.getTitle());
			}

			if (!TextUtils.isEmpty(mPhoto.getDescription())) {
				CommonUtils.setTextWithEmotion(mEdtDes, mPhoto.getDescription());
			}

			// getImage() is read without a null check, so a photo passed in must carry an image.
			String photoUrl = CommonUtils.getImageNormalUrl(mPhoto.getImage().getSrc());
			ImageUtils.showImage(mIvPhoto, photoUrl);
		}

		mIsAlbumAdded = false;
	}

	@Override
	public void setAlbumList(List<Album> albumList) {
		// Clearing first makes a repeated delivery replace the albums rather than append them.
		mAlbumList.clear();
		// 去掉列表中第一个分类为3的相册
		if (!(albumList == null || albumList.isEmpty())) {
			// Only the first album with category 3 is removed, and it is removed from the list
			// passed in. Breaking right after albumList.remove keeps the iterator from advancing
			// over the changed list.
			Iterator<Album> iterator = albumList.iterator();
			while (iterator.hasNext()) {
				Album next = iterator.next();
				if (next.getCategory() == 3) {
					albumList.remove(next);
					break;
				}
			}
		}

		if (null != albumList) {
			// mAlbumList was just cleared, so getNormalAlbumListFirstPosition returns 0 here and
			// the albums go in from index 0.
			mAlbumList.addAll(getNormalAlbumListFirstPosition(), albumList);
		}
		mAlbumSelectAdapter.notifyDataSetChanged();

		// getAlbumPosition gives the matching index, or 1 when the id is empty or unknown; for
		// albums [A, B, C] with the photo in C it gives 2, and for an unknown id it gives 1.
		int selectedPosition = getAlbumPosition(mPhoto.getAlbumId());
		//默认选中当前照片所在相册
		mAlbumSelectAdapter.setSelectedPosition(selectedPosition);

		// The size check covers the fallback index 1 when the list holds zero or one album; in
		// that case the album name label is left as it was.
		if (null != mAlbumList && mAlbumList.size() > selectedPosition) {
			mTvAlbumName.setVisibility(View.VISIBLE);

			if (mAlbumList.get(selectedPosition).getCategory() == 1) {
				CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
			} else {
				CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(selectedPosition).getTitle());
			}
		}

		// After 200 ms, moves the cursor to the end of the name text and opens the soft keyboard
		// on that field.
		mEdtName.postDelayed(new Runnable() {
			@Override
			public void run() {
				mEdtName.setSelection(CommonUtils.getEditTextContent(mEdtName).length());
				CommonUtils.showSoftboard(mEdtName);
			}
		}, 200);
	}

	@Override
	public void setCategorySpecialAlbumList(List<Album> category_album_list) {

	}

	@Override
	public void updatePhoto(Photo photo) {
		// Replaces mPhoto with the photo given and returns it under BUNDLEKEY_PHOTO, adding
		// refreshAlbumList if an album was created, then closes the screen.
		mPhoto = photo;
		ToastUtils.display(this, R.string.cloudalbum_editphoto_success);
		Intent data = new Intent();
		data.putExtra(BUNDLEKEY_PHOTO, mPhoto);
		// 新建过相册，通知调用方刷新相册列表
		if (mIsAlbumAdded) {
			data.putExtra("refreshAlbumList", mIsAlbumAdded);
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void errorToast(int strResId) {
		ToastUtils.display(strResId);
	}

	@Override
	public void errorToast(String error) {
		ToastUtils.display(this, error);
	}

	@Override
	public void sensitiveErrorCallback(Throwable t) {
		ErrorReporter.reportError(this, t);
	}

	@Override
	public void loading(boolean bShow) {

	}

	@Override
	public void pending() {
		pending(R.string.cloudalbum_loading);
	}

	@Override
	public void pending(int resId) {
		// The dialog is built once with the first resId it receives; later calls reuse it with
		// that same text.
		if (mProgressDlg == null) {
			mProgressDlg = new MaterialDialog.Builder(CloudalbumEditPhotoActivity.this)
					.progress(true, 0)
					.cancelable(false)
					.content(getString(resId))
					.build();
		}
		// The isShowing check lets repeated pending calls pass without showing the dialog twice.
		if (!mProgressDlg.isShowing()) {
			mProgressDlg.show();
		}
	}

	@Override
	public void cleanPending() {
		// Only dismisses; the dialog object is kept for the next pending call.
		if (mProgressDlg != null && mProgressDlg.isShowing()) {
			mProgressDlg.dismiss();
		}
	}

	@Override
	public void closeView(Photo result) {

	}

	@Override
	public void gotSession(SessionAndScalePath sessionAndScalePath) {

	}

	@Override
	public void toast(@StringRes int stringResId) {

	}

	@Override
	public void toast(String message) {
		ToastUtils.display(this, message);
	}

	@Override
	public void deletePhotoSuccessful() {

	}

	@Override
	public void addAlbumForPilot(Album album) {

	}

	@Override
	public void setAlbumAndPhotoExtList(Album album, List<PhotoExt> photoExtList) {

	}

	@Override
	public void setPortraitData(PhotoExt photoExt) {

	}

	@Override
	public void updateAlbum(Album album) {

	}

	@Override
	public void setDeleteAlbum() {

	}

	@Override
	public void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExtList) {

	}

	@Override
	public void photoDownloaded() {

	}

	@Override
	public void setEditAlbumErrTip(String tipMsg) {

	}

	@Override
	public void setAddAlbumErrTip(String tipMsg) {
		if (tvAddDialogErrorTips != null) {
			tvAddDialogErrorTips.setVisibility(View.VISIBLE);
			tvAddDialogErrorTips.setText(tipMsg);
			AccessibilityUtil.announceForAccessibility(tvAddDialogErrorTips, tipMsg, 0);
		}
	}

	@Override
	public void getErpSelfiesSuccess(ResultGetTaskStatus resultGetTaskStatus) {

	}

	@Override
	public void coverSuccess(Album album) {

	}

	@Override
	public void firstUpload() {

	}

	@Override
	public void receiveAlbumListForUpload(List<Album> albumList) {

	}

	/**
	 * 将该相册的位置从相册列表中返回，找不到时返回1
	 */
	private int getAlbumPosition(String albumId) {
		int index = 1;
		if (!TextUtils.isEmpty(albumId)) {
			if (mAlbumList != null && !mAlbumList.isEmpty()) {
				for (int i = 0; i < mAlbumList.size(); i++) {
					// albumId is the receiver of equals, so albums whose id is null simply do not
					// match; if ids repeat, the first match wins.
					if (albumId.equals(mAlbumList.get(i).getAlbumId())) {
						index = i;
						break;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Counts category-1 albums anywhere in mAlbumList, not just at the start; categories [1, 2, 1]
	 * give 2, and an empty list gives 0.
	 */
	public int getNormalAlbumListFirstPosition() {
		int position = 0;
		if (mAlbumList != null && !mAlbumList.isEmpty()) {
			for (Album album: mAlbumList) {
				if (album.getCategory() == 1) {
					position ++;
				}
			}
		}
		return position;
	}

	private void saveChanges() {
		// A description longer than 200 is rejected with a toast before any other check; a length
		// of exactly 200 passes.
		if (CommonUtils.getEditTextContent(mEdtDes).length() > 200) {
			ToastUtils.display(this, R.string.cloudalbum_description_toolong);
		} else {
			List<EditText> views = new ArrayList<>(2);
			views.add(mEdtName);
			views.add(mEdtDes);

			// Both fields are checked together. Only onNoCensor goes on to save, while an error
			// text or a flagged word just shows a message and leaves the screen open.
			ErrorReporter.checkSensitive(this, views, new ISensitiveFilter() {
				@Override
				public void onError(String text) {
					ToastUtils.display(mContext, text);
				}

				@Override
				public void onHasCensor() {
					ErrorReporter.showSensitiveWarning(mContext);
				}

				@Override
				public void onNoCensor() {
					dispatchWhenCensorChecked();
				}
			});
		}
	}

	private void dispatchWhenCensorChecked() {

		// Title and description are written into mPhoto before the request, so the photo passed on
		// already holds the new values, and they are also passed separately.
		mPhoto.setTitle(CommonUtils.getEditTextContent(mEdtName));
		mPhoto.setDescription(CommonUtils.getEditTextContent(mEdtDes));

		Album selectedAlbum = null;
		// oldAlbumId is captured before setAlbumId overwrites it, so editPhoto receives both ids;
		// with no usable selection, the old and new ids stay equal.
		String oldAlbumId = mPhoto.getAlbumId();
		String newAlbumId = oldAlbumId;
		if (mAlbumList != null && !mAlbumList.isEmpty()) {
			if (mAlbumSelectAdapter != null) {
				// The selected position is only used when it is an index into mAlbumList.
				int selectedPosition = mAlbumSelectAdapter.getSelectedPosition();
				if (selectedPosition < mAlbumList.size()) {
					selectedAlbum = mAlbumList.get(selectedPosition);
				}
			}
		}
		if (selectedAlbum != null) {
			newAlbumId = selectedAlbum.getAlbumId();
			mPhoto.setAlbumId(selectedAlbum.getAlbumId());
		}
		mScanPhotoPresenter.editPhoto(
				mPhoto,
				CommonUtils.getEditTextContent(mEdtName),
				CommonUtils.getEditTextContent(mEdtDes),
				oldAlbumId,
				newAlbumId);
	}

	private void showAddAlbumDialog() {
		// Each call builds a new dialog and replaces mDialogAddAlbum. The entered name goes to the
		// upload presenter's addAlbum, and the dialog's error label is kept for setAddAlbumErrTip.
		mDialogAddAlbum = DialogFactory.createAddAlbumDialog(this, getString(R.string.cloudalbum_create_album), "", new AddAlbumDialogClickListener() {
			@Override
			public void contentCallback(String content) {
				mUploadPhotoPresenter.addAlbum(content);
			}

			@Override
			public void errorTextViewCallback(TextView errorTips) {
				tvAddDialogErrorTips = errorTips;
			}
		});
	}

	@Override
	public void addAlbum(Album album) {
		// 关闭“新建相册”对话框
		if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
			mDialogAddAlbum.dismiss();
		}

		// The dialog is dismissed before the null check, so a failed creation closes it too and
		// leaves only the failure toast.
		if (album == null) {
			ToastUtils.display(this, R.string.cloudalbum_add_album_failure);
			return;
		}

		// The new album goes in at index 1, after the first entry, matching the index the fallback
		// selection uses; an empty list takes it at index 0.
		int insertPosition = Math.min(1, mAlbumList.size());
		mAlbumList.add(insertPosition, album);
		mAlbumSelectAdapter.notifyDataSetChanged();

		// 选中新建的相册
		mAlbumSelectAdapter.setSelectedPosition(insertPosition);
		mIsAlbumAdded = true;
		ToastUtils.display(this, R.string.cloudalbum_add_album_success);

		//设置创建相册成功后名称的显示
		int selectedPosition = mAlbumSelectAdapter.getSelectedPosition();
		// Reads the position back from the adapter and shows that album's title, after checking
		// that it lies inside mAlbumList.
		if (0 <= selectedPosition && selectedPosition < mAlbumList.size()) {
			Album tempPhoto = mAlbumList.get(selectedPosition);
			if (null != tempPhoto) {
				mTvAlbumName.setText(tempPhoto.getTitle());
			}
		}
	}
}
