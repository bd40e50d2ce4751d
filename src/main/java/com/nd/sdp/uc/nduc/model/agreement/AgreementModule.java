/*
 * Builds the text for agreement dialogs and supplies the shared agreement helpers. Agreement names
 * are joined into one string and inserted into a formatted string resource. The whole message gets
 * one colour, and then each name is found again in that message and given its own colour and a
 * click listener. A click opens the agreement's content URL, or its hyperlink if that URL is
 * empty, through the app factory page router. Network errors are shown as a snackbar with a
 * refresh action through the controller inherited from BaseModel.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Agreement.AgreementDetail;

import java.util.List;

public abstract class AgreementModule extends BaseModel {
	private static final String TAG = AgreementModule.class.getSimpleName();

	public AgreementModule(MldController mldController) {
		super(mldController);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 将多条协议名称拼接成一行用于显示在Dialog中
	 *
	 * @param agDetailList 协议详情列表
	 * @return 拼接后的协议名称
	 */
	protected String getAgreementDetailNames(Context context, @NonNull List<AgreementDetail> agDetailList) {
		StringBuilder sb = new StringBuilder();

		// Exactly two items are joined with the localized "and" string. Every other size,
		// including zero and one, goes through the comma join, so an empty list gives "".
		if (agDetailList.size() == 2) {
			sb.append(agDetailList.get(0).getAgName()).append(context.getResources().getString(R.string.nduc_agreement_and)).append(agDetailList.get(1).getAgName());
		} else {
			spanAgreementNames(context, sb, agDetailList);
		}
		return sb.toString();
	}

	/**
	 * 显示网络错误提示栏
	 *
	 * @param clickAction 点击"刷新"后的动作
	 */
	protected void showNetworkErrorSnackbar(View.OnClickListener clickAction) {
		// The caller's listener is tied to the refresh action text, so "refresh" runs whatever
		// reload the subclass passes in.
		SnackbarMldHandler handler = SnackbarMldHandler.create()
				.withType(1)
				.withMsg(R.string.nduc_network_error_tip)
				.withDuration(-2)
				.withActionText(R.string.nduc_refresh, clickAction);

		showSnackbar(handler);
	}

	/**
	 * 拼接协议名称
	 *
	 * @param sb           包含协议名称的StringBuilder
	 * @param agDetailList 协议列表
	 */
	private void spanAgreementNames(Context context, StringBuilder sb, List<AgreementDetail> agDetailList) {
		// The comma is added only between names that are kept, so ["A","B","C"] becomes
		// "A,B,C" when the comma string is ",".
		int size = agDetailList.size();
		String agreementComma = context.getResources().getString(R.string.nduc_agreement_comma);
		for (int i = 0; i < size; i++) {
			AgreementDetail agreementDetail = agDetailList.get(i);

			if (agreementDetail != null && !TextUtils.isEmpty(agreementDetail.getAgName())) {
				if (sb.length() > 0) {
					sb.append(agreementComma);
				}
				sb.append(agreementDetail.getAgName());
			} else {
				Logger.w(TAG, "该条协议详情数据为空！");
			}
		}
	}

	/**
	 * 给协议名称加上颜色和点击监听
	 *
	 * @param agreementList 协议的列表
	 */
	protected void addColorAndListenerOnAgreementNames(Context context, SpannableStringBuilder ssb, List<AgreementDetail> agreementList) {
		// The search start moves past each name once it is found, so names are matched in list
		// order. For example, in "Read A and B" with items [A, B], A spans 5 to 6, and the search
		// for B starts at 6 and finds it at 11 to 12.
		int searchIndex = 0;
		String msg = ssb.toString();
		for (AgreementDetail agreementDetail : agreementList) {
			if (agreementDetail != null && !TextUtils.isEmpty(agreementDetail.getAgName())) {
				String agName = agreementDetail.getAgName();
				int nameIndex = msg.indexOf(agName, searchIndex);
				int nameEndIndex = nameIndex + agName.length();
				searchIndex = nameEndIndex;
				// A name that is not found in the message gets no span and no listener.
				if (nameIndex >= 0) {
					SpanUtil.spanWithColorAndListener(ssb, nameIndex, nameEndIndex, context.getResources().getColor(R.color.skin_uc_component_protocol_text_color), new View.OnClickListener() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public void onClick(View view) {
							// Each listener keeps its own loop item, so a click opens the
							// agreement that belongs to that name.
							onClickAgreementName(agreementDetail);
						}
					});
				}
			} else {
				Logger.w(TAG, "该条协议数据为空！");
			}
		}
	}

	/**
	 * 点击协议名称，打开协议内容
	 *
	 * @param agreementDetail 协议详情数据
	 */
	private void onClickAgreementName(AgreementDetail agreementDetail) {
		// When the click gate returns false, the tap is ignored, so repeated taps do not open the
		// page more than once.
		if (ClickUtils.isAllowClick()) {
			String url = agreementDetail.getAgContentUrl();
			// If the content URL is empty, the hyperlink is used instead.
			if (TextUtils.isEmpty(url)) {
				Logger.w(TAG, "getAgContentUrl，协议信息有误！！！");
				url = agreementDetail.getHyperlink();
			}
			// Any exception from page navigation is logged and dropped, so a bad URL does not
			// crash the dialog.
			try {
				AppFactory.instance().getIApfPage().goPage(getContext(), url);
			} catch (Exception e) {
				Logger.w(TAG, "协议信息有误！！！" + e.getMessage());
			}
		}
	}

	/**
	 * Builds the dialog message. The joined names fill the resource's format argument, and the
	 * base colour with a null listener covers the whole text. The name spans are added after it,
	 * so they are applied over that base span.
	 */
	protected SpannableStringBuilder spanAgreementDialogMsg(com.nd.uc.account.bean.Agreement agreement, @StringRes int strResId) {
		String agreementNames = getAgreementDetailNames(getContext(), agreement.getItems());
		String msg = String.format(getResources().getString(strResId), agreementNames);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(msg);

		SpanUtil.spanWithColorAndListener(ssb, 0, ssb.length(), getResources().getColor(R.color.skin_uc_component_front_protocol_text_color), null);
		addColorAndListenerOnAgreementNames(getContext(), ssb, agreement.getItems());
		return ssb;
	}

	/**
	 * Callbacks that report the result of an agreement dialog: accepted, declined, or failed.
	 */
	public interface OnShowAgreementDialogListener {
		void agree();

		void disagree();

		void onError();
	}
}
