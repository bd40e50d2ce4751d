/*
 * Base for the message creators. Subclasses install a message builder in mMessageBuilder through
 * their own from... methods, while the chained setters here only record options in fields.
 * createIMMessage applies the recorded options to that builder and builds the message. A
 * subclass's from... call must therefore come before create(), and options set either before or
 * after it take effect.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.IMessageCreator;

@Keep
public abstract class AbstractMessageCreator implements IMessageCreator {

    /**
     * Each successful from... call in a subclass replaces this builder. The option fields below
     * are not reset when it changes or after a build.
     */
    protected IMessageBuilder mMessageBuilder;

    // 阅后即焚标记
    private boolean mIsBurn = false;
    // 定时爆破标记
    private boolean mIsTimer = false;
    // 离线消息
    private boolean mIsOffline = false;
    // 顺序发
    private boolean mIsSendInOrder = false;
    // 仅本地缓存
    private boolean mIsLocalOnly = false;
    // 闪消息编码
    private int mCode = Integer.MIN_VALUE;
    // config flag
    private int mFlag = 0;

    public AbstractMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置是否是阅后即焚类型的消息
     * @param isBurn 为true时阅后即焚时间设为10
     *
     */
    @Override
    public IMessageCreator setIsBurn(boolean isBurn) {
        this.mIsBurn = isBurn;
        return this;
    }

    @Override
    public IMessageCreator setIsTimer(boolean timer) {
        this.mIsTimer = timer;
        return this;
    }

    @Override
    public IMessageCreator setIsOffline(boolean offline) {
        this.mIsOffline = offline;
        return this;
    }

    @Override
    public IMessageCreator setIsSendInOrder(boolean sendInOrder) {
        this.mIsSendInOrder = sendInOrder;
        return this;
    }

    /**
     * @param code 闪消息编码
     */
    @Override
    public IMessageCreator setBlinkCode(int code) {
        this.mCode = code;
        return this;
    }

    /**
     * @param flag 消息标记
     */
    @Override
    public IMessageCreator setFlag(int flag) {
        this.mFlag = flag;
        return this;
    }

    /**
     * 设置消息只做本地缓存
     */
    @Override
    public IMessageCreator setLocalOnly() {
        // Once set on a creator, this cannot be cleared.
        mIsLocalOnly = true;
        return this;
    }


    protected IMMessage createIMMessage() {

        if (null == mMessageBuilder) {
            // With no builder installed, the subclasses' create() methods wrap this null.
            return null;
        }

        if (mIsBurn) {
            // Only a true flag touches the burn time. When it is false, the builder keeps whatever
            // burn time it already had.
            mMessageBuilder.setBurnTime(10);
        }
        mMessageBuilder.setIsTimer(mIsTimer);

        if (mCode != Integer.MIN_VALUE) {
            mMessageBuilder.setBlinkCode(mCode);
        }
        mMessageBuilder.setIsOffline(mIsOffline);
        mMessageBuilder.setIsSendInOrder(mIsSendInOrder);
        mMessageBuilder.setFlag(mFlag);
        if(mIsLocalOnly){
            mMessageBuilder.setLocalOnly();
        }

        IMMessage im = (IMMessage) mMessageBuilder.build();
        return im;
    }

}
