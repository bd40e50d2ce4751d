/*
 * Retries an executor's operation with new parameters after failures, leaving the choice of what
 * to change to subclasses. execute() asks the executor for initial parameters built from
 * getFailoverInfo(), then loops over running the executor. The loop stops on a cancellation, on a
 * NetworkException with a status outside 500 to 599, or when canFailover() returns false.
 * Otherwise onFailover() updates subclass state, and the executor builds fresh parameters from the
 * new info. The last caught exception is rethrown.
 */
package com.nd.smartcan.content.obj.failover;

import android.util.Log;

import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.InterruptedIOException;
import java.util.concurrent.CancellationException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * 故障转移类，用来在请求出现故障时提供新的方案
 */
public abstract class Failover<T, R> implements Cloneable {
    private IExecutor<T, R> mExecutor;

    /**
     * Leaves the executor null; setExecutor must be called before execute, or execute throws.
     */
    public Failover() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Failover(IExecutor<T, R> executor) {
        mExecutor = executor;
    }

    /**
     * 指定执行器
     *
     * @param executor 执行器
     */
    public void setExecutor(IExecutor<T, R> executor) {
        mExecutor = executor;
    }

    /**
     * 执行
     *
     * @return 执行返回结果
     * @throws Exception
     */
    public R execute() throws Exception {
        if (mExecutor == null) {
            throw new Exception("executor can not be null!");
        }
        // 先通过执行器获取初始参数
        T params = mExecutor.failOver(getFailoverInfo());
        return execute(params);
    }

    /**
     * 使用指定的初始参数执行
     * @param mParams 参数
     * @return 返回结果
     * @throws Exception
     */
    public R execute(T mParams) throws Exception {
        if (mExecutor == null) {
            throw new Exception("executor can not be null!");
        }

        Exception exception;
        while (true) {
            try {
                return mExecutor.execute(mParams);
            } catch (NetworkException e) {
                // 仅 5xx 错误码进行 failover
                exception = e;
                // A NetworkException with no response or no status line is treated like a 5xx and
                // may fail over.
                HttpResponse response = e.getResponse();

                if (response != null) {
                    StatusLine statusLine = response.getStatusLine();
                    // Example: a 404 stops the loop and is rethrown at once; a 503 fails over if
                    // canFailover allows it.
                    if (statusLine != null && (statusLine.getStatusCode() < 500 || statusLine.getStatusCode() > 599)) {
                        // 其他错误直接抛出
                        break;
                    }
                }

                // For network errors the cause is checked, so an interruption wrapped by the
                // network layer still stops retries.
                if (isCancel(e.getCause())) {
                    break;
                }

            } catch (Exception e) {
                // 如果是取消操作，直接抛出异常
                exception = e;
                if (isCancel(e)) {
                    break;
                }
            }

            // 不能再 failover 时直接抛出
            if (!canFailover()) {
                break;
            }

            Log.i("Failover", "触发 failover");

            // 运行故障转移操作
            onFailover();

            // 重新获取下一组初始化参数
            mParams = mExecutor.failOver(getFailoverInfo());

        }

        // 不能再实现failover了，就直接抛出异常
        throw exception;
    }

    /**
     * 判定是否是被中断操作
     * @param t 异常
     * @return true ：被中断    false : 不是中断
     */
    private boolean isCancel(Throwable t) {
        return t != null && (t instanceof InterruptedException || t instanceof CancellationException || t instanceof InterruptedIOException);
    }

    /**
     * 当前是否可以再failover的，如果false，直接取消Failover
     * @return 是否可以继续执行
     */
    abstract boolean canFailover();

    /**
     * 故障转移，每个继承类都需要实现的方法
     */
    abstract void onFailover();


    /**
     * 返回故障转移的信息
     * @return 需要传给执行器的信息
     */
    abstract Object getFailoverInfo();

    /**
     * Object.clone makes a shallow copy, so the clone shares the executor and any subclass
     * references such as host lists.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
