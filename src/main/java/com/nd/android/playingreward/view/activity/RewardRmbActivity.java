/*
 * Cash version of the reward screen: it fills the base class hooks with the RMB title and unit,
 * the cash channel, a decimal number field and a limit read from a string resource. When the user
 * pays, it builds the AwardInfo order from RewardInfo and the entered amount. Callers open it with
 * startActivityForResult, which stores the RewardInfo under the key the base onCreate reads.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.utils.AppInstallUtil;
import com.nd.android.playingreward.utils.DeviceUtils;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * 人民币打赏界面
 */
public class RewardRmbActivity extends RewardEmoneyBaseActivity {

	/**
	 * The base payRequestSuccess compares against these to choose which pay event to fire.
	 */
	public static final String PAY_PLAY_CHANNEL_EMONEY = "CHANNEL_EMONEY";
	public static final String PAY_PLAY_CHANNEL_CASH = "CHANNEL_CASH";

	public RewardRmbActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected TextWatcher getTextChangedListener() {
		return new RmbTextChangedWatcher(this);
	}

	@Override
	protected int getMaxAmount() {
		// Scales the resource value by 100, so "500" becomes 50000, matching the cent unit of
		// mMaxAmount.
		return StringUtils.toInt(getString(R.string.reward_max_emoney_amount)) *100;
	}

	@Override
	protected String getTypeTitle() {
		return this.getResources().getString((R.string.reward_type_rmb_title));
	}

	@Override
	protected String getTypeUnit() {
		return this.getResources().getString((R.string.reward_type_rmb_unit));
	}

	/**
	 * 操作类型（支付渠道）
	 */
	@Override
	protected String getPlayType() {
		// Always cash here, so payRequestSuccess fires the consume-pay-certificate event.
		return PAY_PLAY_CHANNEL_CASH;
	}	
	
	@Override
	protected AwardInfo createAwardInfo() {
		AwardInfo data = new AwardInfo();
		data.setObjectType(mRewardInfo.getBizType());
		data.setObjectId(mRewardInfo.getId());
		data.setObjectTitle(mRewardInfo.getSummary());
		data.setToUid(AppInstallUtil.parseLong(mRewardInfo.getRecvUserId()));
		data.setFromUid(UserAdapterHelper.getCurrentUserUid());
		// The channel string doubles as the currency of the order.
		data.setCurrency(getPlayType());
		data.setAmount(mAmount);
		data.setPaySource(2);
		data.setIp(DeviceUtils.getIpAddress(this));
		data.setObjectTypeDesc(mRewardInfo.getRewardBizTypeDesc());
		return data;
	}	

	/**
	 * 启动Activity
	 * 
	 * @param parent
	 *            调用Activity的引用
	 * @param requestCode
	 *            用于标示调用Activity的常量
	 * @param rewardInfo
	 *            打赏信息
	 */
	public static void startActivityForResult(Activity parent, int requestCode,
			RewardInfo rewardInfo) {		
		Intent intent = new Intent(parent, RewardRmbActivity.class);
		intent.putExtra("REWARD_INFO", rewardInfo);

		// The result arrives in the parent's onActivityResult with the code set by the base
		// finish().
		parent.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initView() {
		super.initView();
		// Set after super.initView has attached the watcher, allowing fractional amounts to be
		// typed.
		mEdtRewardMoney.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
				| android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
