/*
 * Screen for a verification message that must carry image attachments. The user writes text and
 * adds pictures to a grid of tiles before confirming. A permanent add tile opens the photo picker,
 * and the activity hands the picker's result to GroupVerificationReqMsgFilePresenterImpl together
 * with the add tile and the group id. Confirm requires a network connection, a non-empty message
 * and at least one tile besides the add tile. Touches on the scroll area decide whether the soft
 * keyboard is shown or hidden.
 */
package com.nd.module_im.group.verification.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.verification.platter.VerificationImageTile;
import com.nd.module_im.group.verification.platter.VerificationViewFactory;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgFilePresenter;
import com.nd.module_im.group.verification.presenter.impl.GroupVerificationReqMsgFilePresenterImpl;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupVerificationReqMsgFileActivity extends GroupVerificationBaseActivity implements IGroupVerificationReqMsgFilePresenter.IView,
		ITileAddListener, ITileRemovedListener {
    /**
     * Request code that routes the photo picker's result back through onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 0x1001;
	protected IGroupVerificationReqMsgFilePresenter mPresenter;

    private ScrollView mSvContainer = null;
	private GridPlatter mPlatter = null;
    private BaseAddTile mAddTile = null;

    public static void start(Context context, long groupId, String pQuestion) {
        Intent intent = new Intent(context, GroupVerificationReqMsgFileActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.putExtra(PARAM_GROUP_HINT_MSG, pQuestion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are read before super.onCreate so that initData can show the restored text
        // or, when there is none, the hint.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mGroupID = intent.getLongExtra(PARAM_GROUP_ID, 0);
            mHint = intent.getStringExtra(PARAM_GROUP_HINT_MSG);
        } else {
            mGroupID = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
            mHint = savedInstanceState.getString(PARAM_GROUP_HINT_MSG);
            mInputMessage = savedInstanceState.getString(PARAM_GROUP_INPUT_MESSAGE);
        }
        super.onCreate(savedInstanceState);

        mPresenter = new GroupVerificationReqMsgFilePresenterImpl(this);
    }

	@Override
	protected void initView() {
		super.initView();
		mPlatter = (GridPlatter) findViewById(R.id.grid_platter);
		mPlatter.init(new VerificationViewFactory());
        mPlatter.setEditable(true);

        mSvContainer = (ScrollView) findViewById(R.id.sl_content);
	}

    @Override
    protected void initData() {
        super.initData();

        // Restored text wins over the hint. A fresh launch has no saved text, so it shows the hint
        // passed in the intent.
        if (!TextUtils.isEmpty(mInputMessage)) {
            mReqMessage.setText(mInputMessage);
        } else {
            mReqMessage.setHint(mHint);
        }

        // The add tile becomes the platter's first tile, and this activity is passed to it as
        // listener, so tapping it reaches onAddNewTile.
        mAddTile = new BaseAddTile(this, mPlatter, this);
        mPlatter.addTile(mAddTile);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Set after super.initEvent so the base counter and length filter are set up as well.
        mSvContainer.setOnTouchListener(mOnEditTouchListener);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.im_chat_group_verify_req_msg, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isOk = true;
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.chat_menu_confirm) {
			if (!NetWorkUtils.isNetworkAvaiable(this)) {
				ToastUtils.display(this, R.string.im_chat_network_invalid);
			} else if (TextUtils.isEmpty(getMessage())) {
				ToastUtils.display(this, R.string.im_chat_group_verification_need_message);
            } else if (getPlatter().getAllTiles() == null || getPlatter().getAllTiles().size() <= 1) {
                ToastUtils.display(this, R.string.im_chat_group_verification_need_attachment);
            } else {
                mPresenter.doRequest();
            }
		} else {
			isOk = super.onOptionsItemSelected(item);
		}
		return isOk;
	}

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_msg_file;
    }

    @Override
    protected int getTitleResID() {
        return R.string.im_chat_group_verification_title_msg;
    }

    //*********************输入相关************************//
    /*重新定义点击外部，弹出键盘事件*/
    private View.OnTouchListener mOnEditTouchListener = new View.OnTouchListener() {
        // Time and position of the last ACTION_DOWN, compared on release to tell a tap from a
        // scroll.
        private long mOnClickTimeOffset = 0;
        private float mCurX;
        private float mCurY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    long timeSpace = System.currentTimeMillis() - mOnClickTimeOffset;
                    int x = (int) Math.abs(event.getX() - mCurX);
                    int y = (int) Math.abs(event.getY() - mCurY);
                    Log.d("GroupVerify", "time offset:" + timeSpace + " x:" + x + " y:" + y);
                    // A tap is a release within 500 ms that moved under 5 pixels on both axes. For
                    // example, 200 ms with a 3 px move focuses the message box and opens the
                    // keyboard, while a 40 px drag hides the keyboard.
                    if (timeSpace <= 500 && x < 5 && y < 5) {
                        showSoftInput();
                        mReqMessage.requestFocus();
                    } else {
                        hideSoftInputFromWindow();
                    }
                    break;
            }
            // Returning false leaves the event to the ScrollView, so scrolling still works.
            return false;
        }
    };

    private void showSoftInput() {
        // The keyboard is requested after a 100 ms delay on the main thread. The timer is bound to
        // the activity lifecycle, so it is dropped when that lifecycle ends.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(this.getActivityLifecycleProvider().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long value) {
                        InputMethodManager imm = (InputMethodManager) GroupVerificationReqMsgFileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mReqMessage, InputMethodManager.SHOW_FORCED);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) GroupVerificationReqMsgFileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mReqMessage.getWindowToken(), 0);
    }

    //********************选择图片和视频******************//
    public boolean prePickImageCheck() {
        // Picking is allowed while fewer than three image tiles exist, including none. With three
        // or more, a limit toast appears and false is returned.
        boolean canPick = false;
        List<BaseTile> listImage = mPlatter.getExistedTiles(VerificationImageTile.class);
        if (listImage == null || listImage.isEmpty()) {
            canPick = true;
        } else if(listImage.size() >= 3) {
            ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, 3));
        } else {
            canPick = true;
        }
        return canPick;
    }

    public PickerConfig getImagePickerConfig() {
        // Picker settings come from the presenter with 3 as the argument, the same count
        // prePickImageCheck uses.
        return mPresenter.getImagePickerConfig(3);
    }

    @Override
    public IPlatter getPlatter() {
        return mPlatter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored. For the photo request, the selection is read
        // from the SELECTED_PHOTOS_V2 extra and passed to the presenter along with the add tile
        // and the group id as a string.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PHOTO:
                    PhotoPickerResult selectedImageResults = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                    mPresenter.onPickImageOrVideoResult(selectedImageResults, mAddTile, GroupVerificationReqMsgFileActivity.this,
                            this, mGroupID + "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAddNewTile(View v) {
        // The keyboard is hidden before the picker opens; when the limit is reached, nothing is
        // launched.
        if(prePickImageCheck()) {
            hideSoftInputFromWindow();
            PhotoPickerActivity.startWithConfig(this, REQUEST_CODE_PICK_PHOTO, getImagePickerConfig());
        }
    }

    @Override
    public void onTileRemoved(BaseTile tile) {
        // Re-adding the add tile whenever it is missing after a removal keeps a way to attach
        // pictures.
        if (!getPlatter().contains(mAddTile)) {
            getPlatter().addTile(mAddTile);//图片全部被删除了,addtile又要重新添加到界面
        }
    }
}
