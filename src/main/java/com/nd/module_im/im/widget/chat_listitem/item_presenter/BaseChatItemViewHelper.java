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
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;

/**
 * The parts that all rows of the chat list share, around the row's own content: the time above
 * it, the sender's avatar, the check box of multi-select mode, the sending progress, the failed
 * mark, the unread dot and the delay note. It fills the row view with the row's layout (sent or
 * received), which holds these views under the ids it looks up; a layout may leave any out.
 */
public class BaseChatItemViewHelper {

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
    private final View mUnreadTip;
    private final TextView mTvDelay;

    private ISDPMessage mMessage;
    private HeadClickListener mHeadClickListener;
    private IChatItemHeadLongClick mHeadLongClick;
    private MultiCheckListener mMultiCheckListener;
    private boolean mDelayTextEnabled;
    private Subscription mAvatarSub;

    public BaseChatItemViewHelper(Context context, @LayoutRes int layoutRes, ViewGroup row) {
        mRoot = LayoutInflater.from(context).inflate(layoutRes, row, true);
        mTimeDivider = (MessageTimeDivider) mRoot.findViewById(R.id.timeDivider);
        mIvAvatar = (ImageView) mRoot.findViewById(R.id.chat_item_head_iv);
        mCbMultiCheck = (CheckBox) mRoot.findViewById(R.id.multi_forward_checkbox);
        mMultiClickView = mRoot.findViewById(R.id.multi_forward_click_ln);
        mIvFailed = (ImageView) mRoot.findViewById(R.id.chat_item_failed_iv);
        mPbSending = (ProgressBar) mRoot.findViewById(R.id.chat_item_sending_pb);
        mTvProgress = (TextView) mRoot.findViewById(R.id.chat_item_progress_tv);
        mUnreadTip = mRoot.findViewById(R.id.chat_item_unread_tip);
        mTvDelay = (TextView) mRoot.findViewById(R.id.chat_item_delay_tv);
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
     * Shows the shared parts for the message: its time, the sender's avatar and the sending state.
     */
    public void setData(ISDPMessage message) {
        mMessage = message;
        if (mTimeDivider != null) {
            mTimeDivider.setData(message);
        }
        displayAvatar(message);
        MessageStatus status = message.getStatus();
        setProgressBarVisibility(status == MessageStatus.SEND_SENDING);
        setFailedSendVisibility(status == MessageStatus.SEND_FAIL);
        if (mCbMultiCheck != null) {
            mCbMultiCheck.setChecked(message.getExtraValue(CHECKED) != null);
        }
        replyUnreadTipVisibility();
        if (mDelayTextEnabled) {
            setDelayStatus();
        }
    }

    private void displayAvatar(final ISDPMessage message) {
        if (mIvAvatar == null) {
            return;
        }
        if (mAvatarSub != null) {
            mAvatarSub.unsubscribe();
        }
        final String sender = message.getSender();
        mAvatarSub = MessageEntity.getMessageEntityOb(sender, true).subscribe(new Subscriber<MessageEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                if (mMessage == message) {
                    AvatarManger.instance.displayAvatar(messageEntity, sender, mIvAvatar, true);
                }
            }
        });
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

    public void setFailedSendVisibility(boolean visible) {
        if (mIvFailed != null) {
            mIvFailed.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgressBarVisibility(boolean visible) {
        if (mPbSending != null) {
            mPbSending.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View getProgressBarView() {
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

    public View getUnreadTipView() {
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

    /** The row shows the delay note of messages sent at a set time. */
    public void enableDelayText() {
        mDelayTextEnabled = true;
    }

    public void setDelayTextVisibility(boolean visible) {
        if (mTvDelay != null) {
            mTvDelay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A message still on its way shows the delay note. */
    public void setDelayStatus() {
        setDelayTextVisibility(mMessage != null && mMessage.getStatus() == MessageStatus.SEND_SENDING);
    }

    public void setContentDescription(CharSequence description) {
        mRoot.setContentDescription(description);
    }

    /** The row leaves the list: pending work stops. */
    public void quitView() {
        if (mAvatarSub != null) {
            mAvatarSub.unsubscribe();
            mAvatarSub = null;
        }
    }
}
