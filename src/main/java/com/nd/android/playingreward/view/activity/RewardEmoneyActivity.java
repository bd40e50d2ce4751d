/*
 * Supplies the emoney-specific parts of the shared amount-entry screen in
 * RewardEmoneyBaseActivity: text watcher, maximum amount, title, unit and currency name. It also
 * builds the AwardInfo from the incoming RewardInfo and the entered amount. RewardActivity starts
 * it for reward type 2 with request code 2 and reads a count extra from its result.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.util.AppInstallUtil;
import com.nd.android.playingreward.util.DeviceUtils;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.language.StringUtils;

public class RewardEmoneyActivity extends RewardEmoneyBaseActivity
{
	@Override
	protected TextWatcher getTextChangedListener(){
		return new AmountTextWatcher(this);
	}
	
	@Override
	protected int getMaxAmount(){
		// The limit is kept as a string resource and parsed to an int.
		return StringUtils.toInt(getString(R.string.reward_max_emoney_amount));
	}
	
	@Override
	protected String getTypeTitle() {
		return getResources().getString(R.string.reward_emoney_activity_title);
	}
	
	@Override
	protected String getTypeUnit() {
		return getResources().getString(R.string.reward_type_diam);
	}

	@Override
	protected String getPlayType(){
        return "CHANNEL_EMONEY";
	}

	@Override
	protected AwardInfo createAwardInfo() {
		AwardInfo tAwardInfo = new AwardInfo();
		tAwardInfo.setObjectType(mRewardInfo.getBizType());
		tAwardInfo.setObjectId(mRewardInfo.getId());
		tAwardInfo.setObjectTitle(mRewardInfo.getSummary());
		tAwardInfo.setToUid(AppInstallUtil.parseUid(mRewardInfo.getRecvUserId()));
		tAwardInfo.setFromUid(UserAdapterHelper.getCurrentUserUid());
		tAwardInfo.setCurrency(getPlayType());
		tAwardInfo.setAmount(mAmount);
		tAwardInfo.setPaySource(2);
		tAwardInfo.setIp(DeviceUtils.getIpAddress(this));
		tAwardInfo.setObjectTypeDesc(mRewardInfo.getRewardBizTypeDesc());
		return tAwardInfo;
	}

	protected static void startActivityForResult(Activity activity, int requestCode, RewardInfo rewardInfo) {
		Intent intent = new Intent(activity, RewardEmoneyActivity.class);
		intent.putExtra("REWARD_INFO", rewardInfo);

		activity.startActivityForResult(intent, requestCode);
	}
}
