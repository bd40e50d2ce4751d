package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeDivider;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;


/**
 * The parts that all rows of the chat list share, around the row's own content: the time above
 * it, the sender's avatar, the check box of multi-select mode, the sending progress, the failed
 * mark, the unread dot and the delay note ({@link BaseItemPresenter} decides them). It fills the row view with the row's layout (sent or
 * received), which holds these views under the ids it looks up; a layout may leave any out.
 */
public class BaseChatItemViewHelper implements IBaseItemPresenter.View {

    /** Told when the avatar of a row is tapped. */
    public interface HeadClickListener {
        void onClick(View view, ISDPMessage message);
    }

    /** The extra value that marks a message checked in multi-select mode. */
    private static final String CHECKED = "checked";

    private final View mRoot;
    private final MessageTimeDivider mTimeDivider;
    private final ImageView mIvAvatar;
    private final CheckBox mCbMultiCheck;
    private final View mMultiClickView;
    private final ImageView mIvFailed;
    private final ProgressBar mPbSending;
    private final TextView mTvProgress;
    private final TextView mUnreadTip;
    private final TextView mTvDelay;
    private final TextView mTvName;
    private final View mUserInfo;
    private final IBaseItemPresenter mPresenter;

    private ISDPMessage mMessage;
    private HeadClickListener mHeadClickListener;
    private IChatItemHeadLongClick mHeadLongClick;
    private MultiCheckListener mMultiCheckListener;
    private boolean mDelayTextEnabled;

    public BaseChatItemViewHelper(Context context, @LayoutRes int layoutRes, ViewGroup row) {
        mRoot = LayoutInflater.from(context).inflate(layoutRes, row, true);
        mTimeDivider = (MessageTimeDivider) mRoot.findViewById(R.id.timeDivider);
        mIvAvatar = (ImageView) mRoot.findViewById(R.id.chat_item_head_iv);
        mCbMultiCheck = (CheckBox) mRoot.findViewById(R.id.multi_forward_checkbox);
        mMultiClickView = mRoot.findViewById(R.id.multi_forward_click_ln);
        mIvFailed = (ImageView) mRoot.findViewById(R.id.chat_item_failed_iv);
        mPbSending = (ProgressBar) mRoot.findViewById(R.id.chat_item_sending_pb);
        mTvProgress = (TextView) mRoot.findViewById(R.id.chat_item_progress_tv);
        mUnreadTip = (TextView) mRoot.findViewById(R.id.chat_item_unread_tip);
        mTvDelay = (TextView) mRoot.findViewById(R.id.chat_item_delay_tv);
        mTvName = (TextView) mRoot.findViewById(R.id.chat_item_name_tv);
        mUserInfo = mRoot.findViewById(R.id.chat_item_user_info);
        mPresenter = new BaseItemPresenter(context, this);
        if (mIvAvatar != null) {
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadClickListener != null && mMessage != null) {
                        mHeadClickListener.onClick(v, mMessage);
                    }
                }
            });
            mIvAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mHeadLongClick == null || mMessage == null) {
                        return false;
                    }
                    mHeadLongClick.onChatItemHeadLongClick(mMessage.getSender());
                    return true;
                }
            });
        }
        if (mMultiClickView != null) {
            mMultiClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChecked();
                }
            });
        }
    }

    public ISDPMessage getMessage() {
        return mMessage;
    }

    /**
     * Shows the shared parts for the message: its time, the sender's name and avatar, the sending
     * state and the delay mark.
     */
    public void setData(ISDPMessage message) {
        mMessage = message;
        if (mTimeDivider != null) {
            mTimeDivider.setData(message);
        }
        mPresenter.setData(message);
        if (mCbMultiCheck != null) {
            mCbMultiCheck.setChecked(message.getExtraValue(CHECKED) != null);
        }
        replyUnreadTipVisibility();
    }

    @Override
    public void onGetMessageEntity(MessageEntity entity) {
        if (mIvAvatar != null && mMessage != null) {
            AvatarManger.instance.displayAvatar(entity, mMessage.getSender(), mIvAvatar, true);
        }
    }

    @Override
    public void setNameTextViewVisibility(boolean visible) {
        if (mTvName != null) {
            mTvName.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setName(String name) {
        if (mTvName != null) {
            mTvName.setText(name);
        }
    }

    @Override
    public void setUserInfoVisiable(boolean visible) {
        if (mUserInfo != null) {
            mUserInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The member's user info shows in its place of the row, for the user's uri kept on it. */
    @Override
    public void setUserInfo(String userUri) {
        if (mUserInfo != null) {
            mUserInfo.setTag(userUri);
        }
    }

    private void toggleChecked() {
        if (mMessage == null || mCbMultiCheck == null) {
            return;
        }
        boolean checked = !mCbMultiCheck.isChecked();
        setChecked(checked);
        if (checked) {
            mMessage.addExtValue(CHECKED, "true", false);
        } else {
            mMessage.removeExtraValue(CHECKED, false);
        }
        if (mMultiCheckListener != null) {
            if (checked) {
                mMultiCheckListener.check(mMessage);
            } else {
                mMultiCheckListener.unCheck(mMessage);
            }
        }
    }

    public void setMultiCheckVisibility(int visibility) {
        if (mCbMultiCheck != null) {
            mCbMultiCheck.setVisibility(visibility);
        }
    }

    public void setMultiCheckVisibility(boolean visible) {
        setMultiCheckVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Multi-select mode: the check box shows and a tap anywhere on the row checks it.
     */
    public void setMultiCheck(boolean isMultiChecking, MultiCheckListener listener) {
        mMultiCheckListener = listener;
        setMultiCheckVisibility(isMultiChecking);
        if (mMultiClickView != null) {
            mMultiClickView.setVisibility(isMultiChecking ? View.VISIBLE : View.GONE);
        }
    }

    public void setChecked(boolean isChecked) {
        if (mCbMultiCheck != null) {
            mCbMultiCheck.setChecked(isChecked);
        }
    }

    /**
     * Read receipts show on group messages only; a one-to-one row shows none.
     */
    public void setMessageReadPresenter(String conversationId, boolean isSelf) {
    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        mHeadClickListener = headClickListener;
    }

    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHeadLongClick = listener;
    }

    /** What a tap on the failed mark does (send again). */
    public void setFailedIconClick(View.OnClickListener listener) {
        if (mIvFailed != null) {
            mIvFailed.setOnClickListener(listener);
        }
    }

    @Override
    public void setFailedSendVisibility(boolean visible) {
        if (mIvFailed != null) {
            mIvFailed.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setProgressBarVisibility(boolean visible) {
        if (mPbSending != null) {
            mPbSending.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ProgressBar getProgressBarView() {
        return mPbSending;
    }

    public void setProgressTvVisibility(boolean visible) {
        if (mTvProgress != null) {
            mTvProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgressText(String text) {
        if (mTvProgress != null) {
            mTvProgress.setText(text);
        }
    }

    public TextView getUnreadTipView() {
        return mUnreadTip;
    }

    public void setUnreadTipVisibility(boolean visible) {
        if (mUnreadTip != null) {
            mUnreadTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The unread dot shows on a received message not read yet. */
    public void replyUnreadTipVisibility() {
        setUnreadTipVisibility(mMessage != null && !mMessage.isFromSelf() && !mMessage.isRead());
    }

    /** The row shows the delay mark (rows without it never show one). */
    public void enableDelayText() {
        mDelayTextEnabled = true;
    }

    @Override
    public void setDelayTextVisibility(boolean visible) {
        if (mTvDelay != null) {
            mTvDelay.setVisibility(visible && mDelayTextEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /** The delay mark shows on a message that took more than three minutes to arrive. */
    public void setDelayStatus() {
        if (mMessage != null) {
            mPresenter.setDelayStatus(mMessage);
        }
    }

    public void setContentDescription(CharSequence description) {
        mRoot.setContentDescription(description);
    }

    /** The row leaves the list: pending work stops. */
    public void quitView() {
        mPresenter.quit();
    }
}
