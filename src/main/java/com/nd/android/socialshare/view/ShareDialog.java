/*
 * Shows a share confirmation dialog without a title bar, previewing a ShareObject's image, title
 * and content, with an optional remark field. setData supplies the object and menu. On Share, the
 * data and remark go to the menu's click event through AppFactory. Both buttons dismiss the dialog
 * and send an analytics event, and every dismissal posts an EventBus event.
 */
package com.nd.android.socialshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener {
	private ShareObject mShareObject;
	private EditText mEtRemark;
	private SocialShareMenu mShareMenu;

	public ShareDialog(Context context) {
		super(context);
		init(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The layout is inflated without a parent and set as the content view here, which is why
	 * setData can later find its views through this dialog. Touching outside does not close the
	 * dialog.
	 */
	private void init(Context context) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		View contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		mEtRemark = (EditText) contentView.findViewById(R.id.et_remark);
		contentView.findViewById(R.id.btn_share).setOnClickListener(this);
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		this.setContentView(contentView);

		// Runs on every close, whether by Cancel, Share or the back key, so the event is posted
		// once per dismissal.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				EventBus.postEvent("EVENTBUS_EXIST", null);
			}
		});
	}

	/**
	 * If either argument is null, the method returns and earlier values are kept. For the image, a
	 * non-empty URL takes priority over a dentry id; if both are empty, the image view is left
	 * unchanged.
	 */
	public void setData(ShareObject so, SocialShareMenu sshareMenu) {
		if (sshareMenu == null || so == null) {
			return;
		}
		mShareObject = so;
		mShareMenu = sshareMenu;
		ImageView mImgShareImg = (ImageView) this.findViewById(R.id.img_snapshot);
		if (!TextUtils.isEmpty(mShareObject.getImageUrl())) {
			ToolsUtil.displayImageByURL(getContext(), mShareObject.getImageUrl(), mImgShareImg);
		} else if (!TextUtils.isEmpty(mShareObject.getDentryId())) {
			ToolsUtil.displayImageByDentry(getContext(), mShareObject.getDentryId(), mImgShareImg);
		}
		// The field is made visible first, so a dialog reused with a menu that needs input gets
		// the field back after a menu that hid it.
		mEtRemark.setVisibility(View.VISIBLE);
		if (!sshareMenu.isNeedInput()) {
			mEtRemark.setVisibility(View.GONE);
		}
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		txtTitle.setText(mShareObject.getTitle());
		TextView describe = (TextView) this.findViewById(R.id.txt_describe);
		describe.setText(mShareObject.getContent());
	}

	/**
	 * Builds a one-entry map with the menu id under shareType, so setData must have stored a menu
	 * beforehand.
	 */
	protected void sendCustomEvent(String eventID) {
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("shareType", mShareMenu.getId());
		ToolsUtil.sendCustomEvent(getContext(), eventID, eventMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			sendCustomEvent("social_share_cmpEditSheet_cancel");
			break;
		case R.id.btn_share:
			// The share event fires only when setData stored both values. The dialog is dismissed
			// and the analytics event is sent either way.
			if (mShareMenu != null && mShareObject != null) {
				triggerEventToRegisterMenu(getContext(), mShareMenu, mShareObject, mEtRemark.getText().toString());
			}

			dismiss();
			sendCustomEvent("social_share_cmpEditSheet_share");
			break;
		}
	}

	/**
	 * Static, so it can be used without showing the dialog. Each ShareObject field goes into the
	 * map under a fixed key as returned, including null values. The event name comes from the
	 * menu, so only the handler registered under that name receives the map.
	 */
	public static void triggerEventToRegisterMenu(Context context, SocialShareMenu shareMenu, ShareObject shareObject, String remark) {
		MapScriptable<String, Object> extra = new MapScriptable<String, Object>();
		extra.put("shareTitle", shareObject.getTitle());
		extra.put("shareContent", shareObject.getContent());
		extra.put("shareImgURL", shareObject.getImageUrl());
		extra.put("shareImgDentryId", shareObject.getDentryId());
		extra.put("shareImgResId", shareObject.getImageResId());
		extra.put("shareJumpWebURL", shareObject.getTargetUrl());
		extra.put("shareJumpCmpURL", shareObject.getCmpUrl());
		extra.put("shareExtend", ShareComponent.getExtend());

		// shareMenu中已有此备注标志
		if (shareMenu.isNeedInput()) {
			// Trimmed, so a remark of only spaces is sent as an empty string. remark must be
			// non-null when the menu needs input.
			extra.put("inputContent", remark.trim());
		}
		extra.put("shareAddition", shareObject.getAddition());
		AppFactory.instance().triggerEvent(context, shareMenu.getClickEventName(), extra);
	}
}
