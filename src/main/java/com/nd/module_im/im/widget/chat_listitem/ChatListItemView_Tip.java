/*
 * Shows a system tip row. setData binds the time divider, then loads the tip text asynchronously
 * by message type and puts it in one title view with clickable links. The title is hidden when the
 * text comes back empty. Long-click and head-click hooks do nothing, and no menu list is offered.
 * Subclasses reuse tvTitle, mMessage and the time divider.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;

/**
 * 用于显示系统提示
 */
public class ChatListItemView_Tip extends LinearLayout implements MultiLanguageItemPresenter.View, ChatItemView{
	/**
	 * Package-visible so a subclass such as ChatListItemView_Unknown can bind it without the async
	 * load.
	 */
	ISDPMessage mMessage;
    protected TextView tvTitle;
	private Subscription mGetTextSub;
    private MultiLanguageItemPresenter mLanguagePresenter;
    protected MessageTimeDivider mMessageTimeDivider;

	public ChatListItemView_Tip(Context context) {
		super(context);
        initView(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_chat_list_item_system, this, true);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mLanguagePresenter = new MultiLanguageItemPresenter(this);
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
		mMessage = msg;
        mMessageTimeDivider.setData(mMessage);
		// The previous tip lookup is cancelled so its text cannot land on this recycled row.
		if (mGetTextSub != null) {
			mGetTextSub.unsubscribe();
		}
        mGetTextSub = MessageUtils.getTipContentObservableByType(getContext(), mMessage).subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                // Cleared on termination, so destroy skips a finished subscription.
                mGetTextSub = null;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mGetTextSub = null;
            }

            @Override
            public void onNext(CharSequence s) {
                // The title is shown for non-empty text and cleared and hidden otherwise, so a
                // recycled row does not keep the previous message's tip.
                if(!TextUtils.isEmpty(s)) {
                    tvTitle.setVisibility(VISIBLE);
                } else {
                    tvTitle.setText("");
                    tvTitle.setVisibility(GONE);
                }
                setRealContent(s);
            }
        });
	}

	@Override
	public ISDPMessage getData() {
		return mMessage;
	}

	@Override
	public View getView() {
		return this;
	}



	@Override
	public void setLongClickListener(OnLongClickListener listener) {

    }

	@Override
	public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {

    }

	@Override
	public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {

    }

	@Override
	public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
        // Returns null rather than an empty list, so callers get no menu for tips.
        return null;
    }

	@Override
	public void destroy() {
		// Only the tip subscription needs cancelling; the row holds no other async work.
		if (mGetTextSub != null){
			mGetTextSub.unsubscribe();
		}
	}

	@Override
	public void setRealContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            tvTitle.setText(content);
            // LinkMovementMethod makes the spans in the tip clickable, and the transparent
            // highlight stops a tap from tinting the text background.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setHighlightColor(Color.TRANSPARENT);
        }
	}

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        String des = getContext().getString(R.string.im_chat_item_view_content_description_message, contentDescription, tvTitle.getText());
        super.setContentDescription(des);
        tvTitle.setContentDescription(des);
    }
}
