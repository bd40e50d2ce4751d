/*
 * Hosts a drawing screen that toggles between a scrawl container and a writing container, both
 * driven through the single mOperationView reference, and returns the drawing as an image file.
 * startWriting launches it for a result with a target path and display type. onCreate reads those
 * extras, binds views, picks the active container and wires the listeners. A picked photo is
 * resolved or copied on the IO scheduler, then loaded as the active container's background on the
 * main thread. Send saves the rendered bitmap and finishes with the file's Uri. Pen size, type,
 * paths and container state survive recreation through the instance-state bundle.
 */
package nd.com.handwrite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatActivityWriting extends CommonBaseCompatActivity {
	// 用于切换涂鸦手写视图类型
	public static final int DISPLAY_TYPE_SCRAWL = 0;
	public static final int DISPLAY_TYPE_WRITE = 1;

	/**
	 * Starting pen size and seek-bar progress; the bar's progress value is used directly as the
	 * pen size.
	 */
	private static final int DEFAULT_SIZE = 40;
	private static final int REQUEST_CODE_PHOTO = 1001;
	/**
	 * These keys serve both the launch intent extras and the saved instance state, so path and
	 * type use the same names in both.
	 */
	private static final String PATH = "PATH";
	private static final String TYPE = "type";
	private static final String SIZE = "size";
	private static final String BACKGROUND_PATH = "BACKGROUND_PATH";
	private static final String BACKGROUND_PATH_REAL = "BACKGROUND_PATH_REAL";

	private Toolbar mToolbar;
	private SeekBar mSizeRegulate;
	private ChatViewScrawlContainer mViewScrawl;
	private ChatViewWriteContainer mViewWrite;
	private ProgressBar pbLoadingBg;
	private ChatOperationView mOperationView;
	private MenuItem mSwitchItem;
	private Button mBtnClear, mBtnSend;
	private ImageView mImgLoadPhoto;
	/**
	 * Path the active container draws its background from; under scoped storage this is the
	 * sandbox copy.
	 */
	private String mBackgroundPath;
	/**
	 * Path or Uri string of the photo as picked, handed back to the picker as the preselected
	 * image; without scoped storage it equals mBackgroundPath.
	 */
	private String mBackgroundRealPath;
	private int mSize = DEFAULT_SIZE;
	// 启动该页面时，指定的存储文件路径
	private String mSpecifiedPath;
	/**
	 * DISPLAY_TYPE_SCRAWL selects the scrawl container, and any other value selects the writing
	 * container.
	 */
	private int mDisplayingType;
	/**
	 * Pending background load. It is unsubscribed before a new load starts and on destroy, so a
	 * stale result is not delivered.
	 */
	Subscription loadBackgroundSubscription;

	public ChatActivityWriting() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.im_chat_activity_writing);

		Bundle bundle = getIntent().getExtras();
		// Without extras the path stays null and the type stays 0, which is DISPLAY_TYPE_SCRAWL.
		if (bundle != null) {
			mSpecifiedPath = bundle.getString(PATH);
			mDisplayingType = bundle.getInt(TYPE);
		}

		// Order matters: displayView reads the view fields set by initView, and initComponentValue
		// uses the container that displayView chose.
		initView();
		displayView(mDisplayingType);
		initComponentValue();
		initEvent();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(SIZE, mSize);
		outState.putInt(TYPE, mDisplayingType);
		if (!TextUtils.isEmpty(mSpecifiedPath)) {
			outState.putString(PATH, mSpecifiedPath);
		}
		// The real path is saved only together with the background path, and restore reads both
		// only when that key is present.
		if (!TextUtils.isEmpty(mBackgroundPath)) {
			outState.putString(BACKGROUND_PATH, mBackgroundPath);
			outState.putString(BACKGROUND_PATH_REAL, mBackgroundRealPath);
		}
		mOperationView.saveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		mSpecifiedPath = savedInstanceState.getString(PATH);
		mDisplayingType = savedInstanceState.getInt(TYPE);
		mSize = savedInstanceState.getInt(SIZE);
		// Restore runs after onCreate, so the container chosen there is deactivated before the
		// saved type picks the container again and it reloads its own state.
		mOperationView.setActive(false);
		displayView(mDisplayingType);
		mOperationView.restoreInstanceState(savedInstanceState);
		if (savedInstanceState.containsKey(BACKGROUND_PATH)) {
			mBackgroundPath = savedInstanceState.getString(BACKGROUND_PATH);
			mBackgroundRealPath = savedInstanceState
					.getString(BACKGROUND_PATH_REAL);
		}
	}

	/**
	 * 显示视图
	 * 
	 * @param activity
	 * @param imgPath
	 * @param displayType
	 *            DISPLAY_TYPE_SCRAWL 或 DISPLAY_TYPE_WRITE
	 * @param requestCode
	 */
	public static void startWriting(Activity activity, String imgPath,
			int displayType, int requestCode) {
		if (activity != null) {
			// Missing storage only shows a toast; the screen still opens.
			if (!BaseBottomFunction.isSdcardAvailable()) {
				BaseBottomFunction.showToast(activity,
						R.string.im_chat_hand_write_chat_no_sdcard_image);
			}
			Intent intent = new Intent(activity, ChatActivityWriting.class);
			intent.putExtra(PATH, imgPath);
			intent.putExtra(TYPE, displayType);
			activity.startActivityForResult(intent, requestCode);
		}
	}

	private void initView() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// The action bar exists only after setSupportActionBar, so the up button is enabled
		// afterwards.
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mViewScrawl = (ChatViewScrawlContainer) findViewById(R.id.scrawlView);
		pbLoadingBg = (ProgressBar) findViewById(R.id.pb_loading_bg);
		mViewWrite = (ChatViewWriteContainer) findViewById(R.id.writeView);
		mSizeRegulate = (SeekBar) findViewById(R.id.sk_write_size);
		mBtnSend = (Button) findViewById(R.id.btn_write_send);
		mBtnClear = (Button) findViewById(R.id.btn_write_clear);
		mImgLoadPhoto = (ImageView) findViewById(R.id.img_chat_write_photo);
	}

	private void initComponentValue() {
		mSizeRegulate.setProgress(mSize);
		mOperationView.setPenSize(mSize);
		mOperationView.setActive(true);
	}

	private void initEvent() {
		mSizeRegulate.setOnSeekBarChangeListener(mSizeRegulateListener);
		mImgLoadPhoto.setOnClickListener(mOnClickLoadPhoto);
		mBtnClear.setOnClickListener(mOnClickClear);
		mBtnSend.setOnClickListener(mOnClickSend);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mOperationView.release();

		// Stops a background load still in flight so its callbacks do not touch this finished
		// screen.
		if (loadBackgroundSubscription != null
				&& !loadBackgroundSubscription.isUnsubscribed()) {
			loadBackgroundSubscription.unsubscribe();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.im_chat_menu_write_top_switch, menu);
		mSwitchItem = menu.findItem(R.id.chat_menu_write_switch);
		BaseBottomFunction.setMenuIcon(mSwitchItem, R.drawable.general_top_icon_doodle);

		// Binds the active container again now that the switch item exists; the call in onCreate
		// bound it with mSwitchItem still null.
		displayView(mDisplayingType);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		final int itemId = item.getItemId();

		// The toolbar's up button follows the same path as the back key, including the discard
		// prompt.
		if (itemId == android.R.id.home) {
			onBackClicked();
		} else if (itemId == R.id.chat_menu_write_switch) {
			onSwitchClicked();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void onBackClicked() {
		// 若有手写/涂鸦内容，提示保存/放弃
		if (mOperationView.hasContent()) {
			showDialog(R.string.im_chat_hand_write_has_sketch_prompt_leave,
					finishCallBack);
		} else {
			finish();
		}
	}

	private void onSwitchClicked() {
		// 若有手写/涂鸦内容，提示切换的话，手写/涂鸦内容存在丢失风险。
		if (mOperationView.hasContent()) {
			showDialog(R.string.im_chat_hand_write_has_sketch_prompt_switch,
					switchCallBack);
		} else {
			doSwitch();
		}
	}

	private void displayView(int displayType) {
		// 初始化视图，保存之前的设置
		if (displayType == DISPLAY_TYPE_SCRAWL) {
			mOperationView = mViewScrawl;
		} else {
			mOperationView = mViewWrite;
		}
		// Each newly active container gets the toolbar, the switch item and the current mSize, so
		// pen size carries across switches.
		mOperationView.bindToolbar(mToolbar, mSwitchItem);
		mOperationView.setActive(true);
		mOperationView.setPenSize(mSize);
	}

	private void doSwitch() {
		// 切换手写、模板
		mOperationView.setActive(false);
		mOperationView.release();
		// Toggle: SCRAWL (0) becomes WRITE (1), and any other value becomes SCRAWL.
		if (mDisplayingType == DISPLAY_TYPE_SCRAWL) {
			mDisplayingType = DISPLAY_TYPE_WRITE;
		} else {
			mDisplayingType = DISPLAY_TYPE_SCRAWL;
		}
		displayView(mDisplayingType);
		// 清除已经设置过的背景
		mBackgroundPath = null;
		mBackgroundRealPath = null;
	}

	/**
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            返回码
	 * @param data
	 *            返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 加载模板图片
		if (resultCode == Activity.RESULT_OK) {
			// Only photo picker results are handled; cancelled results and other request codes
			// fall through to super alone.
			if (requestCode == REQUEST_CODE_PHOTO) {
				// Cancels an earlier load so only the latest pick sets the background.
				if (loadBackgroundSubscription != null
						&& !loadBackgroundSubscription.isUnsubscribed()) {
					loadBackgroundSubscription.unsubscribe();
				}
				pbLoadingBg.setVisibility(View.VISIBLE);
				loadBackgroundSubscription = Observable
						.create(new Observable.OnSubscribe<Pair<String, String>>() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void call(
									Subscriber<? super Pair<String, String>> subscriber) {
								// Runs on the IO scheduler and emits at most one pair. Under
								// scoped storage the first Uri is copied into the app's Pictures
								// sandbox, giving a pair of sandbox path and copy Uri. Otherwise
								// the first path is used for both parts. Missing data or an empty
								// list ends in onError.
								if (data != null) {
									PhotoPickerResult pickerResult = (PhotoPickerResult) data
											.getParcelableExtra("SELECTED_PHOTOS_V2");

									if (AndroidBuild
											.isScopedStorage(ChatActivityWriting.this)) {
										List<Uri> uriList = pickerResult
												.getUriList();

										if (uriList == null
												|| uriList.isEmpty()) {
											subscriber.onError(new Throwable(
													"data is null"));
											return;
										}

										Uri uri = uriList.get(0);

										AndroidMediaStoreHelper.CopyItem copyItem = AndroidMediaStoreHelper
												.copy2SandBox(
														ChatActivityWriting.this,
														uri.toString(),
														Environment.DIRECTORY_PICTURES);
										// first becomes mBackgroundPath, the file drawn; second
										// becomes mBackgroundRealPath, the picker's preselection.
										subscriber.onNext(new Pair<>(copyItem
												.getSandBoxPath(), copyItem
												.getUri()));
									} else {
										ArrayList<String> pathList = pickerResult
												.getPathList();
										if (pathList == null
												|| pathList.isEmpty()) {
											subscriber.onError(new Throwable(
													"data is null"));
											return;
										}
										subscriber.onNext(new Pair<>(pathList
												.get(0), pathList.get(0)));
									}
									subscriber.onCompleted();
								} else {
									subscriber.onError(new Throwable(
											"data is null"));
								}
							}
						})
						.subscribeOn(
								ImComExecutor.getInstance().getIoScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<Pair<String, String>>() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void call(
									Pair<String, String> stringStringPair) {
								// Delivered on the main thread, so the progress bar and container
								// can be updated directly.
								pbLoadingBg.setVisibility(View.GONE);
								mBackgroundPath = stringStringPair.first;
								mBackgroundRealPath = stringStringPair.second;
								mOperationView
										.loadBackground(mBackgroundPath, mImgLoadPhoto
												.getHeight());
							}
						}, new Action1<Throwable>() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void call(Throwable throwable) {
								// On failure the previous background fields are left as they were;
								// only a toast is shown.
								pbLoadingBg.setVisibility(View.GONE);
								BaseBottomFunction.showToast(ChatActivityWriting.this,
										R.string.im_chat_hand_write_get_pic_fail);
							}
						});
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restore sets the paths without loading them, so a focus change is what redraws the
		// stored background; it runs on every focus change while a path is set.
		if (mBackgroundPath != null) {
			mOperationView.loadBackground(mBackgroundPath, mImgLoadPhoto.getHeight());
		}
	}

	/**
	 * 模板载入点击事件
	 */
	private View.OnClickListener mOnClickLoadPhoto = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View view) {
			ArrayList<String> chooseImages = new ArrayList<>();
			// The list always holds one entry, the current real path, which is null after clear,
			// after a switch or before any pick.
			chooseImages.add(mBackgroundRealPath);
			// Max count 1 matches the loader, which uses only the first picked item.
			PickerConfig pickerConfig = new PickerConfig.Builder()
					.setMaxCount(1)
					.setDoneTextRes(R.string.im_chat_hand_write_select)
					.setShowCamera(true).setChooseImages(chooseImages)
					.setVideo(false).build();
			PhotoPickerActivity.startWithConfig(ChatActivityWriting.this,
					REQUEST_CODE_PHOTO, pickerConfig);
		}
	};

	@Override
	public void onBackPressed() {
		onBackClicked();
	}

	/**
	 * 发送点击事件
	 */
	private View.OnClickListener mOnClickSend = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View view) {
			try {
				if (!mOperationView.hasContent()) {
					BaseBottomFunction
							.showToast(ChatActivityWriting.this,
									R.string.im_chat_hand_write_nothing);
				} else {
					if (BaseBottomFunction.isSdcardAvailable()) {
						// If the bitmap is null, the file cannot be created or saving fails,
						// nothing else happens and the screen stays open.
						Bitmap bmpSend = mOperationView.getBitmapOnSend();
						if (bmpSend != null) {
							File f = BaseBottomFunction.createSendFile(
									ChatActivityWriting.this, mSpecifiedPath);
							if (f != null
									&& BaseBottomFunction.saveBitmap(f, bmpSend)) {
								BaseBottomFunction.onBitmapSaved();
								Uri uriRt = Uri.fromFile(f);
								// The result reuses the launching intent, now carrying the saved
								// file's Uri as its data.
								getIntent().setData(uriRt);
								setResult(Activity.RESULT_OK, getIntent());
								finish();
							}
						}
					} else {
						BaseBottomFunction
								.showToast(ChatActivityWriting.this,
										R.string.im_chat_hand_write_no_sdcard_for_send_fail);
					}
				}
			} catch (RuntimeException e) {
				// A runtime failure finishes without calling setResult, so the caller gets the
				// default RESULT_CANCELED.
				e.printStackTrace();
				finish();
			}
		}
	};

	/**
	 * 清空点击事件
	 */
	private View.OnClickListener mOnClickClear = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View view) {
			// Dropping the paths also keeps later focus changes from reloading the old background.
			mBackgroundPath = null;
			mBackgroundRealPath = null;
			mOperationView.clear();
		}
	};

	/**
	 * 拖动条状态改变事件
	 */
	private SeekBar.OnSeekBarChangeListener mSizeRegulateListener = new SeekBar.OnSeekBarChangeListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Every change, whether from the user or from code, updates mSize and the active pen.
			// The listener is attached only after initComponentValue's setProgress.
			mSize = progress;
			mOperationView.setPenSize(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	/**
	 * 自定义退出页面对话框按钮事件。
	 */
	private MaterialDialog.ButtonCallback finishCallBack = new MaterialDialog.ButtonCallback() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onPositive(MaterialDialog dialog) {
			super.onPositive(dialog);
			// Confirming leaves the screen and discards the drawing without sending it.
			finish();
		}
	};

	/**
	 * 自定义手写／模板切换对话框按钮事件。
	 */
	private MaterialDialog.ButtonCallback switchCallBack = new MaterialDialog.ButtonCallback() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onPositive(MaterialDialog dialog) {
			super.onPositive(dialog);
			// Confirming switches containers, which releases the current drawing and clears the
			// background.
			doSwitch();
		}
	};

	/**
	 * 自定义对话框。
	 */
	private void showDialog(int content, MaterialDialog.ButtonCallback buttonCallback) {
		// Both callbacks passed here override only onPositive, so the negative button adds no
		// action of its own.
		new MaterialDialog.Builder(this) // 实例化。
				.title(R.string.im_chat_hand_write_has_sketch) // 对话框标题。
				.content(content) // 对话框文本内容。
				.positiveText(R.string.im_chat_hand_write_yes) // 确定按钮文本。
				.negativeText(R.string.im_chat_hand_write_no) // 取消按钮文本。
				.callback(buttonCallback).build().show(); // 设置点击事件。
	}
}
