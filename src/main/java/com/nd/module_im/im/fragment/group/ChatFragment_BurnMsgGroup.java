/*
 * Group chat screen for burn-after-reading messages: one burn-group presenter fills this class's
 * field and the inherited group and chat presenter fields, so base and subclass code drive the
 * same instance. It sets a burn-specific hint on the input box and turns off the picture-list
 * button, the multi-message menu and text effects. Gallery long-press offers only a QR-detect
 * item. The first gallery frame is built from the presenter's messages, keeping only picture-key
 * records that pass the default filter. The presenter toggles an empty-chat tip that is inflated
 * once into the content layout and dropped on removal.
 */
package com.nd.module_im.im.fragment.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.util.DefaultPicKeyMsgFilter;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatFragment_BurnMsgGroup extends ChatFragment_Group implements IChatFragment_BurnMsgGroupPresenter.IView {

	private IChatFragment_BurnMsgGroupPresenter mBurnMsgGroupPresenter;
	/**
	 * Null whenever the tip is not on screen, which is what the add and remove methods test.
	 */
	private View mLayoutEmptyMessage; //空消息tip

	public ChatFragment_BurnMsgGroup() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void initPresenter() {
		mBurnMsgGroupPresenter = new ChatFragment_BurnMsgGroupPresenter();
		// The view is attached before the presenter is shared through the inherited fields below.
		mBurnMsgGroupPresenter.onViewAttached(this);
		mGroupPresenter = mBurnMsgGroupPresenter;
		mChatPresenter = mBurnMsgGroupPresenter;
	}

	@Override
	protected void initView() {
		// Base view setup runs first; only the hint text and its colour on the bottom bar's edit
		// field are then replaced.
		super.initView();
		EditText editText = mBottomView.getEditText();
		editText.setHint(R.string.im_chat_burn_msg_group_chat_edit_tip);
		editText.setHintTextColor(getContext().getResources().
				getColor(R.color.im_chat_burn_msg_group_empty_tip_color));
	}

	@Override
	public SDPLongClickPlugin getGalleryLongClickPlugin() {
		return new SDPLongClickPlugin.Builder()
				.item(new QRDetectClickItem())
				.build();
	}

	@Override
	public boolean isNeedPicListButton() {
		return false;
	}

	@Override
	public boolean enableMultMsgActivityMenu() {
		return false;
	}

	@Override
	public FirstFrameData getFirstFrameMsgPicture() {
		// A null or empty message list gives null rather than an empty frame set.
		if (mBurnMsgGroupPresenter.getSdpMessages() == null ||
				mBurnMsgGroupPresenter.getSdpMessages().isEmpty()) {
			return null;
		}

		ArrayList<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
		PictureKeyMessage pictureKeyMessage;
		DefaultPicKeyMsgFilter filter = new DefaultPicKeyMsgFilter();
		for (ISDPMessage sdpMessage : mBurnMsgGroupPresenter.getSdpMessages()) {
			// A message with no picture-key record gives null and is skipped, as is any record the
			// filter rejects; message order is kept.
			pictureKeyMessage = PictureKeyTableOperator.getPictureKeyByMessage(sdpMessage);
			if (pictureKeyMessage != null && filter.isValid(pictureKeyMessage)) {
				pictureKeyMessages.add(pictureKeyMessage);
			}
		}
		return FirstFrameData.noLastNext(pictureKeyMessages);
	}

	@Override
	public int getEmotionType() {
		return 6;
	}

	@Override
	public void addEmptyMessageTip() {
		// The null check means repeated calls add only one tip view.
		if (mLayoutEmptyMessage == null) {
			// Inflated without attaching so the centred wrap-content params below are the ones
			// applied when it is added.
			mLayoutEmptyMessage = StyleUtils.getThemeInflater(getContext(), R.style.im_chat_IMModuleTheme)
						.inflate(R.layout.im_layout_burn_msg_group_chat_empty, mRlContent, false);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mRlContent.addView(mLayoutEmptyMessage, layoutParams);
		}
	}

	@Override
	public void removeEmptyMessageTip() {
		if (mLayoutEmptyMessage != null) {
			mRlContent.removeView(mLayoutEmptyMessage);
			// Clearing the field lets a later add inflate a fresh tip.
			mLayoutEmptyMessage = null;
		}
	}

	@Override
	public boolean isEffectTextEnable() {
		return false;
	}
}
