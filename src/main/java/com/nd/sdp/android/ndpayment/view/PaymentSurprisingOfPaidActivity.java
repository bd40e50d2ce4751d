/*
 * Tells the user that a friend has paid for them and offers to open a chat with that payer. The
 * payer uid is restored from the saved state or the intent and used to query the payer's user
 * info. When that reply arrives, the payer's nickname is placed in front of the "has just paid"
 * text. The thank button opens the IM chat page for that uid and closes this page.
 */
package com.nd.sdp.android.ndpayment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.request.UserRequests;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

/**
 * 好友代付成功页面展示
 *
 */
public class PaymentSurprisingOfPaidActivity extends BaseActivity {
    private TextView payerNameView;
    private Button gotoThankButton;
    /**
     * Stored as a string under "payed_uid" and parsed back. Long.parseLong throws on a non-numeric
     * value, and if there is no bundle at all the uid stays 0.
     */
    private long payedUid;

    public PaymentSurprisingOfPaidActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_surprising_of_paid);
        setToolbarTitle(R.string.payment_surprising);
		// 先取得付款人 uid，再查询付款人信息
		if (savedInstanceState != null) {
			restorePayedUid(savedInstanceState);
		} else {
			restorePayedUid(getIntent().getExtras());
		}
        // 布局文件处理
        bindViewsAndLoadPayer();
        // Must follow bindViewsAndLoadPayer, which looks up gotoThankButton; otherwise the
        // listener would be set on null.
        bindListeners();
		setTitle(null);
    }

	private void restorePayedUid(Bundle bundle) {
		if (bundle != null) {
			payedUid = Long.parseLong(bundle.getString(
					"payed_uid", "0"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("payed_uid", String.valueOf(payedUid));
	}

	private void bindViewsAndLoadPayer() {
		payerNameView = (TextView) findView(R.id.payment_tv_sb_paied_already);
		// Shows the suffix alone until the user query answers.
		payerNameView.setText(getString(R.string.module_ndpayment_sb_has_just_payed));
		// 付款人信息获取
		UserRequests.queryUserInfo(new StarCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onSuccess(Object t) {
				showPayer((UserInfo) t);
			}

			public void showPayer(UserInfo result) {
				// Skips the update once the page is finishing, because the reply can arrive after
				// the user has left.
				if (!isFinishing()) {
					String strPayUserName = getString(R.string.module_ndpayment_somebody);
					// A null result keeps the generic "somebody" string in front of the suffix.
					if (result != null) {
						strPayUserName = result.getNickName();
					}
					payerNameView.setText(strPayUserName + getString(R.string.module_ndpayment_sb_has_just_payed));
				}
			}

			@Override
			public void onFail(Exception e) {
				Logger.e("PaymentSurprisingOfPaidActivity", e.getMessage());
				// On failure the placeholder text stays, and the user only sees a toast.
				ToastUtil.show(getString(R.string.payment_get_pay_msg_failed));
			}
		}, payedUid);
		gotoThankButton = (Button) findView(R.id.payment_btn_goto_thank);
	}

	private void bindListeners() {
		gotoThankButton.setOnClickListener(thankClickListener);
        setupNavigation();
	}

	View.OnClickListener thankClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.payment_btn_goto_thank) {
                // 感谢代付人，打开聊天界面
                AppFactory.instance().getIApfPage().goPage(PaymentSurprisingOfPaidActivity.this, "cmp://com.nd.social.im/chat?id=" + payedUid);
                finish();
            }
        }
    };
}
