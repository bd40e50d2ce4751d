/*
 * Shows the outcome of a wallet withdrawal order. onCreate reads the order id from the launching
 * Intent, binds the views, wires the complete button and then requests the order detail. The
 * request callback hands the parsed BillNoDetailOrderItem to showResult, which sets the status
 * icon, status text and amounts, and passes each detail item of type "2" to showProgress to fill a
 * three-step progress timeline. A missing order id, a failed request or a null result each end in
 * showFailure. The complete button, the toolbar navigation and the back key all call AppManager's
 * finishExcept with WalletConfigAbleMainActivity.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.wallet.format.FormatUtil;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItemDetails;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItemGeneral;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletOderProgressStatus;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.List;

/**
 * 钱包提现结果页
 */
public class WalletWithDrawResultActivity extends BaseActivity {
	
	/**
	 * Bound in bindViews and given its listener in setupCompleteButton, so bindViews must run
	 * first or this field is still null.
	 */
	private Button completeButton = null;
	private ImageView tagImage;
	private TextView tagText;
	/**
	 * Step markers of the progress timeline; showProgress writes entries 0, 1 and 2 of the parsed
	 * status list into the first, second and third widgets.
	 */
	private ImageView firstIcon;
	private ImageView secondIcon;
	private ImageView thirdIcon;
	
	/**
	 * Connectors between steps: firstLine takes the colour of step two's status and secondLine
	 * that of step three's, so each line matches the step it leads into.
	 */
	private View firstLine;
	private View secondLine;
	
	private TextView firstTitle;
	private TextView secondTitle;
	private TextView thirdTitle;
	
	private TextView firstDesc;
	private TextView secondDesc;
	private TextView thirdDesc;
	
	private TextView cashText;
	private TextView totalCashText;
	
	/**
	 * Holds the amount and progress section; showFailure hides it with INVISIBLE, which keeps its
	 * space in the layout.
	 */
	private View resultLayout;
	
	/**
	 * Taken from the "orderId" Intent extra; when it is null or empty, no request is made.
	 */
	private String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_withdraw_result);
        setToolbarTitle(R.string.module_wallet_withdraw_complete);
        setupNavigation();
		// Order matters: orderId must be read and the views bound before loadOrderDetail, because
		// the request uses the id and its callbacks write to the views.
		readOrderId();
		//绑定视图
		bindViews();
		// 配置完成按钮的事件与数据加载
		setupCompleteButton();
		loadOrderDetail();
	}

	private void readOrderId(){
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, and loadOrderDetail treats that
		// like an empty id.
		orderId = intent.getStringExtra("orderId");
	}
	
	private void bindViews(){
		// Each findView result is cast directly, so every id must name a view of the cast type in
		// module_wallet_withdraw_result.
		completeButton = (Button) findView(R.id.module_wallet_withdraw_result_complete_but);
		tagImage = (ImageView) findView(R.id.module_wallet_iv_tag);
		tagText = (TextView) findView(R.id.module_wallet_tv_tag);
		firstIcon = (ImageView) findView(R.id.module_wallet_iv_first);
		secondIcon = (ImageView) findView(R.id.module_wallet_iv_second);
		thirdIcon = (ImageView) findView(R.id.module_wallet_iv_third);
		
		firstLine = findView(R.id.view_line_first);
		secondLine = findView(R.id.view_line_second);
		
		firstTitle = (TextView) findView(R.id.module_wallet_tv_hint_first);
		secondTitle = (TextView) findView(R.id.module_wallet_tv_hint_second);
		thirdTitle = (TextView) findView(R.id.module_wallet_tv_hint_third);
		
		firstDesc = (TextView) findView(R.id.module_wallet_tv_hint_sub_first);
		secondDesc = (TextView) findView(R.id.module_wallet_tv_hint_sub_second);
		thirdDesc = (TextView) findView(R.id.module_wallet_tv_hint_sub_third);
		
		cashText = (TextView) findView(R.id.module_wallet_tv_cash);
		totalCashText = (TextView) findView(R.id.module_wallet_tv_all_cash);
		
		resultLayout = findView(R.id.module_wallet_ll_result);
		
	}

	private void setupCompleteButton() {
		// 设置完成事件
		completeButton.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Same exit as the toolbar navigation and the back key.
				AppManager.getInstance().finishExcept(WalletConfigAbleMainActivity.class);
			}
		});
	}
	
	private void loadOrderDetail(){
		// TextUtils.isEmpty is true for both null and "", so either one goes straight to
		// showFailure without a network call.
		if(!TextUtils.isEmpty(orderId)){
			WalletPaymentApi.getOrderDetail(orderId, new WalletPaymentHttpCallback() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}
				
				@Override
				public void onHttpSuccess(Object t) {
					// The result is cast without a check; a null result reaches showResult and
					// ends in showFailure there.
					showResult((BillNoDetailOrderItem)t);
				}
				
				@Override
				public void onHttpFail(Exception e) {
					// Logs the error, shows its message to the user through WalletUtils, then
					// switches the page to its failure state.
					e.printStackTrace();
					WalletUtils.showExceptionMessage(e);
					showFailure();
				}
			});
		}else{
			showFailure();
		}
	}
	
	/**
	 * Replaces the header with the fail icon and the withdraw-fail text and hides the result
	 * section; the progress views are not reset.
	 */
	private void showFailure(){
		resultLayout.setVisibility(View.INVISIBLE);
		tagImage.setImageResource(R.drawable.module_wallet_fail_icon);
		tagText.setText(R.string.module_wallet_withdraw_fail);
	}

	private void showResult(BillNoDetailOrderItem result){
		if(result != null){
			// getWithdrawStatus maps the server status string to 0, 1 or 2; only the fail case
			// gets the fail icon, while in-progress, success and any other value share the success
			// icon.
			switch(result.getGeneral().getWithdrawStatus()){
			case BillNoDetailOrderItemGeneral.WITHDRAW_STATUS_ING:
				tagImage.setImageResource(R.drawable.redenvelopel_success_icon_normal);
				break;
			case BillNoDetailOrderItemGeneral.WITHDRAW_STATUS_SUCCESS:
				tagImage.setImageResource(R.drawable.redenvelopel_success_icon_normal);
				break;
			case BillNoDetailOrderItemGeneral.WITHDRAW_STATUS_FAIL:
				tagImage.setImageResource(R.drawable.module_wallet_fail_icon);
				break;
			default:
				tagImage.setImageResource(R.drawable.redenvelopel_success_icon_normal);
				break;	
			}
			// The header text comes from the server's status_str rather than a local string, so it
			// shows whatever state the server reports.
			tagText.setText(result.getGeneral().getStatus_str());
			
			// The unit is appended with no separator: if formatAmount returns "100.00" and
			// cash_unit is "元", the text is "100.00元".
			cashText.setText(FormatUtil.formatAmount(result.getGeneral().getCashAmountTo()) +result.getGeneral().getCashUnit());
			totalCashText.setText(FormatUtil.formatAmount(result.getGeneral().getCashAmountTotal()) +result.getGeneral().getCashUnit());
			// show progress
			if(result.getDetail_items() != null && result.getDetail_items().length > 0){
				for(BillNoDetailOrderItemDetails item : result.getDetail_items()){
					// equals is called on the literal, so an item with a null type is skipped.
					if("2".equals(item.getType())){
						showProgress(item);	
					}
				}
			}
		}else{
			showFailure();
		}
	}
	
	/**
	 * Parses the item's detail_data JSON into progress statuses and fills one timeline step per
	 * index. Entries past index 2 match no case and are ignored, and a list shorter than three
	 * leaves the remaining steps as laid out. Any parse or binding exception is caught and
	 * printed, which can leave the views partly updated.
	 */
	private void showProgress(BillNoDetailOrderItemDetails item){
		try {
			List<ModuleWalletOderProgressStatus> progressStatuses = JsonUtils.json2list(item.getDetail_data(), ModuleWalletOderProgressStatus.class);
			
			if(progressStatuses != null && progressStatuses.size() > 0){
				
				for(int i=0;i<progressStatuses.size();i++){
					ModuleWalletOderProgressStatus progressData = progressStatuses.get(i);
					switch(i){
					case 0:
						firstTitle.setText(progressData.getTitle());
						firstDesc.setText(progressData.getDesc());
						// Status 0 selects the disabled circle with text_color5, 4 the fail circle
						// with color16, and 8 the enabled circle with text_color3; any other value
						// sets only the title and description.
						switch(progressData.getStatus()){
						case 0:
							firstIcon.setImageResource(R.drawable.module_wallet_circle_disable);
							firstTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
							break;
						case 4:
							firstIcon.setImageResource(R.drawable.module_wallet_circle_fail);
							firstTitle.setTextColor(getResources().getColor(R.color.module_wallet_color16));
							break;
						case 8:
							firstIcon.setImageResource(R.drawable.module_wallet_circle_enable);
							firstTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
							break;
						}
						break;
					case 1:
						secondTitle.setText(progressData.getTitle());
						secondDesc.setText(progressData.getDesc());
						switch(progressData.getStatus()){
						case 0:
							secondIcon.setImageResource(R.drawable.module_wallet_circle_disable);
							// Step two also colours firstLine, the connector leading into it, with
							// the same colour as its title.
							firstLine.setBackgroundResource(R.color.module_wallet_text_color5);
							secondTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
							break;
						case 4:
							secondIcon.setImageResource(R.drawable.module_wallet_circle_fail);
							firstLine.setBackgroundResource(R.color.module_wallet_color16);
							secondTitle.setTextColor(getResources().getColor(R.color.module_wallet_color16));
							break;
						case 8:
							secondIcon.setImageResource(R.drawable.module_wallet_circle_enable);
							firstLine.setBackgroundResource(R.color.module_wallet_text_color3);
							secondTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
							break;
						}
						
						break;
					case 2:
						thirdTitle.setText(progressData.getTitle());
						thirdDesc.setText(progressData.getDesc());
						switch(progressData.getStatus()){
						case 0:
							thirdIcon.setImageResource(R.drawable.module_wallet_circle_disable);
							// Step three colours secondLine in the same way.
							secondLine.setBackgroundResource(R.color.module_wallet_text_color5);
							thirdTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
							break;
						case 4:
							thirdIcon.setImageResource(R.drawable.module_wallet_circle_fail);
							secondLine.setBackgroundResource(R.color.module_wallet_color16);
							thirdTitle.setTextColor(getResources().getColor(R.color.module_wallet_color16));
							break;
						case 8:
							thirdIcon.setImageResource(R.drawable.module_wallet_circle_enable);
							secondLine.setBackgroundResource(R.color.module_wallet_text_color3);
							thirdTitle.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
							break;
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public WalletWithDrawResultActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * These lifecycle overrides only delegate to BaseActivity.
	 */
	@Override
    protected void onResume() {
		super.onResume();
	}

	@Override
    protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void setupNavigation() {
		// The listener is attached only when toolbar is non-null, and it runs the same
		// finishExcept exit as the complete button.
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onClick(View v) {
					AppManager.getInstance().finishExcept(WalletConfigAbleMainActivity.class);
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first BACK event, with a repeat count of 0, runs finishExcept; the event is
		// still passed on to super.onKeyDown, so the default key handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AppManager.getInstance().finishExcept(WalletConfigAbleMainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}
}
