/*
 * Forwards the combined chunk progress to an IDataProcessListenerForAdapter as a plain count and
 * total. Updates are skipped while that listener reports it is stopped or paused. The class
 * extends ThrottleTransferProgressListener, and the second constructor passes intervalTime to that
 * parent.
 */
package com.nd.smartcan.content.obj.parallel;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.listener.ThrottleTransferProgressListener;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

/**
 * 将分多个分片获取进度值的接口ITransferProgressListener调用
 * IDataProcessListener的进度响应接口
 */
public class TransferProgressListenerAdapter extends ThrottleTransferProgressListener {
    private IDataProcessListenerForAdapter mDataProcessListener;

    public TransferProgressListenerAdapter(IDataProcessListenerForAdapter dataProcessListener) {
        mDataProcessListener = dataProcessListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TransferProgressListenerAdapter(int intervalTime, IDataProcessListenerForAdapter dataProcessListener) {
        super(intervalTime);
        mDataProcessListener = dataProcessListener;
    }

    @Override
    protected void onProgressChange(long count, long total, Object extra) {
        // A null listener drops the update. Only count and total are passed on, and extra is not
        // forwarded.
        if (mDataProcessListener != null && mDataProcessListener.isStop() == false
                && mDataProcessListener.isPause() == false) {
            mDataProcessListener.onNotifyProgress(count, total);
        }
    }
}
