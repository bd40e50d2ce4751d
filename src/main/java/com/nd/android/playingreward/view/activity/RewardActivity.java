/*
 * Hosts one reward attempt. It reads a RewardInfo from the intent, then either launches the
 * matching reward page directly when only one type is offered, or shows a panel dialog to pick
 * among several. Pages reached through framework URIs and the emoney and RMB activities all report
 * back to onActivityResult, which turns the request code and returned extras into a type and
 * count. A successful reward shows a success dialog; anything else finishes with the result code
 * and those values as extras. While alive, the activity is registered in StackManager so logout
 * can close it.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.nd.android.playingreward.util.ScreenUtils;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.bean.RewardPostData;
import com.nd.android.playingreward.view.dialog.RewardPanelDialog;
import com.nd.android.playingreward.view.dialog.RewardSuccessDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

import utils.StackManager;

public class RewardActivity extends Activity {
	protected RewardInfo mRewardInfo;
    protected static final String TAG = RewardActivity.class.getCanonicalName();

    /**
	 * 鲜花Activity的requestCode
	 */
	protected static final int ACTIVITY_REQUEST_CODE_FLOWER = 1;

	/**
	 * 充值索票和免费索票Activity的requestCode
	 */
	protected static final int ACTIVITY_REQUEST_CODE_EMONEY = 2;

	/**
	 * 背包Activity的requestCode
	 */
	protected static final int ACTIVITY_REQUEST_CODE_GIFT = 3;

	/**
	 * 人民币充值Activity的requestCode
	 */
	protected static final int ACTIVITY_REQUEST_CODE_RMB = 4;

	/**
	 * 静态方法启动该Activity
	 * 
	 * @param activity
	 *            被包含的Activity
	 * @param requestCode
	 *            requestCode
	 * @param rewardInfo
	 *            打赏所需的信息
	 */
	public static void startActivityForResult(Activity activity, int requestCode, RewardInfo rewardInfo) {
		Intent intent = new Intent(activity, RewardActivity.class);
		intent.putExtra("REWARD_INFO", rewardInfo);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Without the extra there is nothing to reward, so the activity closes at once.
        mRewardInfo = (RewardInfo) getIntent().getSerializableExtra("REWARD_INFO");
        if (null == mRewardInfo) {
            Logger.e(TAG, "REWARD_INFO is null");
            finish();
        } else {
            StackManager.putFragmentActivity(RewardActivity.this);
            String type = mRewardInfo.getType();

            // The type is a comma-separated list, so "2" goes straight to the emoney screen while
            // "1,2" opens the panel.
            if (!type.contains(",")) {
                // 如果只有一个打赏方式，直接跳转到相应界面
                startToReward(type, mRewardInfo);
            } else {
                // 有多个打赏方式，显示打赏面板
                showRewardPanel();
            }
        }
	}

	/**
	 * 显示打赏成功的对话框
	 *
	 * @param type
	 *            打赏的类型
	 * @param count
	 *            打赏数量
	 */
	protected void showSuccessDlg(String type, String count) {
		RewardSuccessDialog dialog = new RewardSuccessDialog(this, mRewardInfo);

		dialog.setListener(new RewardSuccessListener(this, type, count));

		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// The width is applied after show(), setting the dialog to 275dp converted to pixels for
		// this screen.
		wlp.width = ScreenUtils.dp2px(this, 275);
		dialog.getWindow().setAttributes(wlp);
	}

    /**
     * 显示打赏面板的对话框
     */
    protected void showRewardPanel() {
        RewardPanelDialog dialog = new RewardPanelDialog(this, mRewardInfo);
        dialog.setListener(new RewardPanelListener(this));
        dialog.show();
    }

	/**
	 * 开始打赏，跳转到相应的界面
	 * 
	 * @param type
     *            打赏类型 1 为鲜花，2 为充值图票/免费索票 3 为背包，4 为人民币
	 * @param info
	 *            打赏所需信息
	 */
	protected void startToReward(String type, RewardInfo info) {
		// When this activity is embedded in a parent activity, the parent launches the next
		// screen.
		Activity tActivity = getParent() != null ? getParent() : this;

		// Types 1 and 3 open pages of other components by URI, and 2 and 4 start activities in
		// this module; any other value launches nothing.
		switch (type) {
            case "1":
                PageUri pageFlowerUri = new PageUri(buildUrl(type));
                this.goPageForResult(tActivity, pageFlowerUri, ACTIVITY_REQUEST_CODE_FLOWER);
                break;
            case "2":
                RewardEmoneyActivity.startActivityForResult(tActivity, ACTIVITY_REQUEST_CODE_EMONEY, info);
                break;
            case "3":
                PageUri pageGiftUri = new PageUri(buildUrl(type));
                this.goPageForResult(tActivity, pageGiftUri, ACTIVITY_REQUEST_CODE_GIFT);
                break;
            case "4":
                RewardRmbActivity.startActivityForResult(tActivity, ACTIVITY_REQUEST_CODE_RMB, info);
                break;
		}
	}

    /**
     * 创建打开打赏的url
     *
     * @param type
     *            打赏类型
     * @return 创建好的url
     */
    protected String buildUrl(String type) {
        StringBuffer buffer = new StringBuffer();
        switch (type) {
            case "1":
                buffer.append("cmp://com.nd.social.flower/sendFlower?uid=");
                RewardPostData flowerPostData = new RewardPostData(mRewardInfo.getBizType(), mRewardInfo.getId(),
                        mRewardInfo.getSummary());
                // The JSON and the nickname below are URL-encoded. The recipient id is appended
                // as it stands.
                buffer.append(mRewardInfo.getRecvUserId()).append("&extend=").append(Uri.encode(getRewardPostJson(flowerPostData)))
                        .append("&showSuccessTip=").append(false);
                if (!TextUtils.isEmpty(mRewardInfo.getRecvUserName())) {
                    buffer.append("&nickname=").append(Uri.encode(mRewardInfo.getRecvUserName()));
                }
                break;
            case "3":
                buffer.append("cmp://com.nd.social.backpack/myPack?uid=");
                RewardPostData giftPostData = new RewardPostData(mRewardInfo.getBizType(), mRewardInfo.getId(),
                        mRewardInfo.getSummary());
                buffer.append(mRewardInfo.getRecvUserId()).append("&extend=").append(Uri.encode(getRewardPostJson(giftPostData)))
                        .append("&showSuccessTip=").append(false);

                break;
        }

        return buffer.toString();
    }

    /**
     * 跳转打赏界面
     *
     * @param activity
     *            被包含的activity
     * @param pageUri
     *            打赏界面的url
     * @param requestCode
     *            requestCode
     */
    protected void goPageForResult(Activity activity, PageUri pageUri, int requestCode) {
        AppFactory.instance().goPageForResult(pageUri,
                new RewardPageCallback(this, requestCode, activity));
    }

    /**
     * 创建打赏封装对象
     *
     * @param postData
     *            打赏所需要的封装对象
     * @return 打赏封装对象的json串
     */
    protected String getRewardPostJson(RewardPostData postData) {
        // Returns an empty string for null data or a serialization error, which leaves the extend
        // parameter empty.
        String res = "";
        try {
            if (null != postData) {
                res = com.nd.smartcan.commons.util.language.JsonUtils.obj2json(postData);
            }
        } catch (IOException e) {
            Logger.e(RewardActivity.class, e.getMessage());
        }
        return res;
    }

	/**
	 * 打赏页面关闭前的处理
	 * 
	 * @param resultCode
	 *            要返回的结果码
	 * @param count
	 *            打赏数量
	 */
	protected void finish(int resultCode, String type, String count) {
        // The caller reads the reward id, chosen type and count from these extras; type and count
        // may be empty strings.
        Intent intent = new Intent();
        intent.putExtra("reward_id", mRewardInfo.getId());
        intent.putExtra("reward_panel", type);
        intent.putExtra("reward_count", count);

        setResult(resultCode, intent);

		finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate so StackManager does not keep a finished activity.
        StackManager.pullFragmentActivity(RewardActivity.this);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Maps the request code back to the reward type; an unknown code leaves it empty.
		String type = "";
		if (ACTIVITY_REQUEST_CODE_FLOWER == requestCode) {
			type = "1";
		} else if (ACTIVITY_REQUEST_CODE_EMONEY == requestCode) {
			type = "2";
		} else if (ACTIVITY_REQUEST_CODE_GIFT == requestCode) {
			type = "3";
		} else if (ACTIVITY_REQUEST_CODE_RMB == requestCode) {
            type = "4";
        }

		String count = "";
		// Only flower, emoney and RMB results carry a count, read from flowercount or count with 0
		// as the default; gift results keep an empty count. For example, a flower result with
		// flowercount 5 gives "5".
		if(null != data) {
			if (ACTIVITY_REQUEST_CODE_FLOWER == requestCode) {
				count = String.valueOf(data.getIntExtra("flowercount", 0));
			} else if (ACTIVITY_REQUEST_CODE_EMONEY == requestCode
					|| ACTIVITY_REQUEST_CODE_RMB == requestCode) {
				count = String.valueOf(data.getIntExtra("count", 0));
			}
		}

		// An unknown request code or a result other than RESULT_OK ends the activity with that
		// code; a success shows the dialog first.
		if ((ACTIVITY_REQUEST_CODE_FLOWER != requestCode && ACTIVITY_REQUEST_CODE_EMONEY != requestCode
				&& ACTIVITY_REQUEST_CODE_GIFT != requestCode && ACTIVITY_REQUEST_CODE_RMB != requestCode)
				|| resultCode != RESULT_OK) {
			finish(resultCode, type, count);
		} else {
			showSuccessDlg(type, count);
		}
	}
}
