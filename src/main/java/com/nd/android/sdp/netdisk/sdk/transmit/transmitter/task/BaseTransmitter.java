/*
 * Holds the shared state of one transfer (the dentry, the user id and the listener) and the
 * helpers that subclasses use to report on it. Subclasses register their Rx subscribers through
 * addSubscriber, so unsubscribeSubscriptions can cancel them all at once on pause or stop.
 * updateState and updateTransmit write into the dentry before notifying the listener, so listeners
 * read the new values from the dentry they receive.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.ITransmitter;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 统一处理数据传输的类
 *
 */
public abstract class BaseTransmitter implements ITransmitter {

    protected String mUid;
    protected TransmitDentry mTransmitDentry;

    protected TransmitListener mTransmitListener;
    /**
     * Created lazily by addSubscriber and set back to null after unsubscribing, because an
     * unsubscribed CompositeSubscription would immediately unsubscribe any subscriber added to it
     * later.
     */
    protected CompositeSubscription mSubscriptions;

    public BaseTransmitter(TransmitDentry transmitDentry, String uid) {
        this.mTransmitDentry = transmitDentry;
        this.mUid = uid;
    }

    public void addSubscriber(Subscriber subscriber) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscriber);
    }

    /**
     * 创建通用订阅者
     *
     * @return
     */
    Subscriber<String> createCommonTransmitSubscriber() {
        // Default handler for a transfer's setup stage: an error sets state 3 before the listener
        // hears of it, while values and completion are ignored.
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                updateState(3);

                if (mTransmitListener != null) {
                    mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
                }
            }

            @Override
            public void onNext(String s) {

            }
        };
    }

    @Override
    public TransmitDentry getTransmitDentry() {
        return mTransmitDentry;
    }

    @Override
    public void reset() {
        // Clears only progress and speed; the state and the subclasses' task ids are left alone
        // here.
        if (mTransmitDentry != null) {
            mTransmitDentry.setTransmitSize(0);
            mTransmitDentry.setSpeed(0);
        }
    }

    @Override
    public void setTransmitListener(TransmitListener transmitListener) {
        this.mTransmitListener = transmitListener;
    }

    public void unsubscribeSubscriptions() {
        if (mSubscriptions != null) {
            if (!mSubscriptions.isUnsubscribed()) {
                mSubscriptions.unsubscribe();
            }
            mSubscriptions = null;
        }
    }


    protected void updateState(int state) {
        if (mTransmitDentry != null) {
            // The old state is read before the write so the listener gets both values; with no
            // dentry, nothing is set or reported.
            int oldState = mTransmitDentry.getState();
            mTransmitDentry.setState(state);

            if (mTransmitListener != null) {
                mTransmitListener.onTransmitStateChange(getTransmitType(), mTransmitDentry, oldState, state);
            }
        }
    }

    @Override
    public void updateTransmit(long transmitSize, long totalSize, float speed) {
        if (mTransmitDentry != null) {
            mTransmitDentry.setTransmitSize(transmitSize);
            mTransmitDentry.setSpeed(speed);
        }
        // The listener is notified even when the dentry is null, and then receives null as the
        // dentry.
        if (mTransmitListener != null) {
            mTransmitListener.onTransmitProgress(getTransmitType(), mTransmitDentry, transmitSize, totalSize);
        }
    }
}
