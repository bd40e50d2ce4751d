/*
 * Downloads one byte range of a remote file and widens it to 16-byte boundaries so that AES/ECB
 * blocks stay whole. Each chunk goes to a raw-bytes listener and, when decryption is required, to
 * a decrypt listener, after the extra alignment bytes are trimmed. processData checks the
 * encryption settings and opens the stream once only to learn the total size. It then reopens the
 * stream with a Range header and reads into a 10 KB buffer, flushing when the buffer is full or
 * the range end is reached. A Timer thread shares the volatile progress fields and re-sends the
 * last progress to listeners registered under the task id in CSDownLoader.mDataProcessListenerMap
 * whenever a tick passes with no new bytes.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 处理下载二进制文件的类
 */
public class DownloadDataProcessorByRange implements IDataProcessor {
    private static final String TAG = DownloadDataProcessorByRange.class.getSimpleName();
    /**
     * Flush size of the read buffer is 10240 bytes, a multiple of 16. Every full chunk starts at
     * the 16-aligned range start, so it also ends on a block boundary and can be decrypted with
     * NoPadding.
     */
    int bytesReadMax = 1024 * 10;
    /**
     * Reused for every read: bytes accumulate from index lastReadCount until a flush copies them
     * out. Two concurrent processData calls on one instance would share this array.
     */
    private byte[] mFileIOBuffer = new byte[bytesReadMax];
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private IDecryptListener decryptListener;//下载文件解密
    private IBytesDownLoadProcessListener downloadListener;//下载文件通知
    /**
     * Written by the download loop after each flush and read by the timer thread. They hold the
     * absolute end offset of the last flushed chunk, the aligned range end (not the file size),
     * and whether any chunk has been flushed yet.
     */
    private volatile long _haveTran = 0l;
    private volatile long _mTotalSize = 0l;
    private volatile boolean ifNotifySpeed = false;
    private String encryption;//内容加解密方式，"none" 表示不加密
    /**
     * Needed whenever decryption is wanted and encryption is anything other than "none".
     */
    private String secretKey;
    /**
     * Byte offsets: rangeBegin is inclusive and rangeEnd is exclusive, and the HTTP header later
     * uses the end minus one. A rangeEnd at or past the file size means read to the end of the
     * file.
     */
    private long rangeBegin;
    private long rangeEnd;

    public DownloadDataProcessorByRange(String encryption, String secretKey, long rangeBegin, long rangeEnd, IBytesDownLoadProcessListener downloadListener, IDecryptListener decryptListener) {
        this.encryption = encryption;
        this.secretKey = secretKey;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
        this.downloadListener = downloadListener;
        this.decryptListener = decryptListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null, and all output goes through dataProcessListener progress and the two byte
     * listeners. localfilePath is used only to derive the task id. Throws TaskStopException or
     * TaskPauseException on stop or pause, and IOException when no stream comes back or the stream
     * ends before the range end. Throws a plain Exception when decryption is wanted but encryption
     * or secretKey is unusable.
     */
    @Override
    public Object processData(String tempUrl, String localfilePath,
                              IDataProcessListenerForAdapter dataProcessListener, Object objHandle,
                              Map<String, Object> requestPropertyHashMap, Object lastDealWith)
            throws Exception {
        // Settings are validated only when a decrypt listener is present. "none" is accepted
        // without a key, and any other listed encryption needs one.
        if (decryptListener != null) {// 必须要解密
            if (TextUtils.isEmpty(encryption)) {
                throw new Exception("encryption isEmpty");
            } else {
                if (!DecryptorFactory.getInstance().getEncryptions()
                        .contains(encryption)) {
                    throw new Exception("encryption has to be one of '"
                            + DecryptorFactory.getInstance().getEncryptions()
                            + "'");
                }
                if (!encryption.equals("none") && TextUtils.isEmpty(secretKey)) {
                    throw new Exception("encryption and secretKey mismatching");
                }
            }
        }
        // The same id is passed to downloadListener, and the timer uses it as the key to look up
        // extra listeners in CSDownLoader.mDataProcessListenerMap.
        String taskId = keyGenerator.generate(tempUrl, localfilePath, true);
        long mTotalSize = 0l;
        ContentLengthInputStream inputStream = null;
        Map<String, Object> tmpRequestPropertyHashMap = requestPropertyHashMap;
        try {
            if (dataProcessListener != null && dataProcessListener.isStop()) {
                Logger.w(TAG, "还没有开始下载检查发现任务被终止---------------");
                throw new TaskStopException("download task is stop");
            }
            if (dataProcessListener != null && dataProcessListener.isPause()) {
                // 暂停任务

                Logger.w(TAG, "还没有开始下载检查发现任务被暂停---------------");
                throw new TaskPauseException("download task is pause");
            }

            // First request is sent with the caller's headers. Its stream is used only for
            // availableLong() as the total size and is closed before the ranged request.
            inputStream = dataProcessListener.getDecodeFile().getStream(tempUrl,
                    objHandle, tmpRequestPropertyHashMap);

            // Without the first answer the file size is unknown, so no range can be asked for.
            if (inputStream == null) {
                throw new IOException("no stream for " + tempUrl);
            }
            mTotalSize = inputStream.availableLong();

            //leftSkipSize 向左偏移大小
            //rightSkipSize 向右偏移大小
            long newRangeBegin = 0l;
            long newRangeEnd = 0l;
            int leftSkipSize = 0;
            int rightSkipSize = 0;
            // Rounds the start down to a block boundary and records how many leading bytes to
            // drop. For example, rangeBegin 37 gives 37 % 16 = 5, so newRangeBegin is 32 and
            // leftSkipSize is 5.
            if (rangeBegin % 16 == 0) {
                newRangeBegin = rangeBegin;
                leftSkipSize = 0;
            } else {
                newRangeBegin = rangeBegin - (rangeBegin % 16);
                leftSkipSize = new Long(rangeBegin % 16).intValue();
            }
            // Rounds the end up the same way: rangeEnd 70 gives 70 % 16 = 6, so newRangeEnd is 80
            // and rightSkipSize is 10. With a total size of 75 the rounded end is clamped to 75
            // and rightSkipSize becomes 75 - 70 = 5. When rangeEnd is at or past the total size,
            // the read runs to the file end and rightSkipSize stays 0.
            if (rangeEnd < mTotalSize) {
                if (rangeEnd % 16 == 0) {
                    newRangeEnd = rangeEnd;
                    rightSkipSize = 0;
                } else {
                    newRangeEnd = rangeEnd + (16 - (rangeEnd % 16));
                    rightSkipSize = 16 - new Long((rangeEnd % 16)).intValue();
                }

                //处理最后一个不足 16 长度，进行尾加
                if (newRangeEnd >= mTotalSize) {
                    newRangeEnd = mTotalSize;
                    rightSkipSize = new Long(newRangeEnd - rangeEnd).intValue();
                }

            } else {
                newRangeEnd = mTotalSize;
            }


            Logger.i(TAG, "文件总大小mTotalSize：" + mTotalSize);
            Logger.i(TAG, "缓冲区大小mFileIOBuffer.length：" + mFileIOBuffer.length);
            Logger.i(TAG, "参数rangeBegin：" + rangeBegin);
            Logger.i(TAG, "参数rangeEnd：" + rangeEnd);
            Logger.i(TAG, "向左偏移大小：" + leftSkipSize);
            Logger.i(TAG, "向右偏移大小：" + rightSkipSize);
            Logger.i(TAG, "断点续传从{" + newRangeBegin + "-" + (newRangeEnd - 1) + "}下载");
            // 按 16 字节对齐后的范围重新请求
            String requestRange = "bytes=" + newRangeBegin + "-" + (newRangeEnd - 1);
            // A caller-supplied map is reused, so the caller's map gets the Range entry written
            // into it.
            if (tmpRequestPropertyHashMap == null) {
                tmpRequestPropertyHashMap = new HashMap<String, Object>();
            }
            tmpRequestPropertyHashMap.put("Range", requestRange);
            // The sizing stream is closed before the ranged stream replaces it in inputStream, so
            // finally only has to close the second one.
            inputStream.close();
            inputStream = dataProcessListener.getDecodeFile().getStream(tempUrl,
                    objHandle, tmpRequestPropertyHashMap);
            if (inputStream != null) {// 开始下载处理
                mTimer = new Timer();
                // Runs on the Timer thread. tmpHaveTran holds _haveTran from the previous tick, so
                // a notification fires only when no chunk was flushed since then, and the speed is
                // reported as 0.
                mTimerTask = new TimerTask() {
                    long tmpHaveTran = 0;

                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            Logger.e(TAG, "mTimerTask run ------------------");
                            // Nothing is sent before the first flush, because both shared values
                            // start at 0.
                            if (_haveTran > 0 && _mTotalSize > 0) {
                                // Sends to each listener under taskId only when ifNotifySpeed is
                                // set and the map, its entry and the entry's list all exist.
                                if (_haveTran <= tmpHaveTran
                                        && ifNotifySpeed
                                        && CSDownLoader.mDataProcessListenerMap != null
                                        && CSDownLoader.mDataProcessListenerMap
                                        .containsKey(taskId)
                                        && CSDownLoader.mDataProcessListenerMap
                                        .get(taskId).listenerList != null
                                        ) {
                                    for (int i = 0; i < CSDownLoader.mDataProcessListenerMap
                                            .get(taskId).listenerList.size(); i++) {
                                        CSDownLoader.mDataProcessListenerMap
                                                .get(taskId).listenerList.get(i)
                                                .onNotifyProgress(taskId,
                                                        _haveTran,
                                                        _mTotalSize,
                                                        0.00f);
                                    }
                                }
                                // The snapshot is refreshed on every tick after the first flush,
                                // whether or not a notification was sent.
                                tmpHaveTran = _haveTran;
                            }
                        } catch (Exception e) {
                            // A failing listener is only logged, so the timer keeps ticking.
                            if (e != null) {
                                Logger.e(TAG, "TimerTask:" + e.getMessage());
                            }
                        }
                    }

                };
                // First tick comes after 2 s, then one every 1 s until finally cancels the timer.
                mTimer.schedule(mTimerTask, 2000, 1000);

                // lastReadCount counts bytes waiting in the buffer. haveTran is the absolute file
                // offset where the buffered chunk starts, beginning at the aligned start.
                int lastReadCount = 0;
                long haveTran = newRangeBegin;
                // The loop ends on stop, on pause, or at a clean end of stream. The checks after
                // the loop turn stop and pause into exceptions.
                while (!dataProcessListener.isStop()
                        && !dataProcessListener.isPause()) {

                    // Each read fills only the free tail of the buffer, so a chunk is flushed
                    // exactly full unless the range end comes first.
                    final int bytesRead = inputStream.read(mFileIOBuffer,
                            lastReadCount, bytesReadMax - lastReadCount);

                    // A result of 0 or -1 counts as end of stream. It is an error unless the
                    // buffered bytes already reach newRangeEnd.
                    if (bytesRead <= 0) {
                        if (haveTran + lastReadCount < newRangeEnd) {
                            throw new IOException("stream ended before range end");
                        }
                        break;
                    }

                    Logger.e(TAG, "本次读取:" + bytesRead);
                    lastReadCount += bytesRead;
                    Logger.e(TAG, "累计读取:" + lastReadCount);
                    Logger.e(TAG, "剩余未读取:" + (newRangeEnd - (lastReadCount + haveTran)));
                    // Flushes when the buffer is full or the buffered bytes reach the range end
                    // exactly. For example, range 32 to 80 flushes once after 48 bytes.
                    if (lastReadCount == bytesReadMax || (newRangeEnd - (lastReadCount + haveTran)) == 0) {
                        // From here haveTran is the chunk's end, so haveTran - lastReadCount is
                        // its start offset.
                        haveTran += lastReadCount;
                        Logger.e(TAG, "总共读取:" + haveTran);
                        _haveTran = haveTran;
                        _mTotalSize = newRangeEnd;
                        ifNotifySpeed = true;

                        // Progress is given as absolute offsets against the aligned end, not as a
                        // count of requested bytes.
                        dataProcessListener.onNotifyProgress(haveTran, newRangeEnd);
                        // Copied out because the next reads overwrite the buffer.
                        byte[] tmpByte = Arrays.copyOf(mFileIOBuffer,
                                lastReadCount);
                        if (downloadListener != null) {
                            // Only the first chunk starts at or before rangeBegin, since later
                            // ones start at least 10240 bytes after an aligned start that lies
                            // under 16 bytes before rangeBegin. Only the last chunk ends at
                            // newRangeEnd. Each case trims the alignment bytes on its own side and
                            // reports the offset of the first kept byte; in the example, the
                            // single 48-byte chunk loses 5 and 10 bytes, leaving 33 bytes at
                            // offset 37.
                            if (haveTran - lastReadCount <= rangeBegin && newRangeEnd - haveTran == 0) {
                                byte[] resultTmpBytes = Arrays.copyOfRange(tmpByte, leftSkipSize, tmpByte.length - rightSkipSize);
                                downloadListener.onNotifyBytes(taskId, resultTmpBytes, resultTmpBytes.length, haveTran - lastReadCount + leftSkipSize);
                            } else if (haveTran - lastReadCount <= rangeBegin) {
                                byte[] resultTmpBytes = Arrays.copyOfRange(tmpByte, leftSkipSize, tmpByte.length);
                                downloadListener.onNotifyBytes(taskId, resultTmpBytes, resultTmpBytes.length, haveTran - lastReadCount + leftSkipSize);
                            } else if (newRangeEnd - haveTran == 0) {
                                byte[] resultTmpBytes = Arrays.copyOfRange(tmpByte, 0, tmpByte.length - rightSkipSize);
                                downloadListener.onNotifyBytes(taskId, resultTmpBytes, resultTmpBytes.length, haveTran - lastReadCount);
                            } else {
                                byte[] resultTmpBytes = Arrays.copyOfRange(tmpByte, 0, tmpByte.length);
                                downloadListener.onNotifyBytes(taskId, resultTmpBytes, resultTmpBytes.length, haveTran - lastReadCount);
                            }

                        }
                        /**
                         * 解密
                         */
                        if (decryptListener != null) {// 必须要解密
                            // Full chunks are block-aligned and decrypt without padding.
                            // PKCS5Padding is used only on the last chunk, when the range ends at
                            // a file end that is not a multiple of 16.
                            String transformation = "AES/ECB/NoPadding";
                            if (newRangeEnd - haveTran == 0 && newRangeEnd % 16 != 0) {
                                transformation = "AES/ECB/PKCS5Padding";
                            }
                            Logger.e(TAG, "解密开始tmpByte.length：" + tmpByte.length);
                            Logger.e(TAG, "解密开始encryption：" + encryption);
                            Logger.e(TAG, "解密开始transformation：" + transformation);
                            byte[] decryBytes = DecryptorFactory.getInstance()
                                    .getDecryptor(encryption)
                                    .decrypt(secretKey, tmpByte, transformation);
                            Logger.e(TAG, "解密结束decryBytes.length：" + decryBytes.length);
                            // The same first, last and middle cases as for the raw bytes, applied
                            // to the decrypted array with the same start offsets.
                            if (haveTran - lastReadCount <= rangeBegin && newRangeEnd - haveTran == 0) {
                                byte[] resultdecryBytes = Arrays.copyOfRange(decryBytes, leftSkipSize, decryBytes.length - rightSkipSize);
                                Logger.e(TAG, "判断是第一块也是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, leftSkipSize + (haveTran - lastReadCount));
                            } else if (haveTran - lastReadCount <= rangeBegin) {
                                byte[] resultdecryBytes = Arrays.copyOfRange(decryBytes, leftSkipSize, decryBytes.length);
                                Logger.e(TAG, "判断是第一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, leftSkipSize + (haveTran - lastReadCount));
                            } else if (newRangeEnd - haveTran == 0) {
                                byte[] resultdecryBytes = Arrays.copyOfRange(decryBytes, 0, decryBytes.length - rightSkipSize);
                                Logger.e(TAG, "判断是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, haveTran - lastReadCount);
                            } else {
                                byte[] resultdecryBytes = Arrays.copyOfRange(decryBytes, 0, decryBytes.length);
                                decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, haveTran - lastReadCount);
                            }
                        }
                        // Empties the buffer so the next read starts at index 0.
                        lastReadCount = 0;
                    }

                }
            }
            // Pause is checked before stop, so a task that is both paused and stopped reports a
            // pause.
            if (dataProcessListener != null && dataProcessListener.isPause()) {
                // 暂停任务
                Logger.w(TAG, "下载检查发现，任务被暂停---------------");
                throw new TaskPauseException("download task is pause");
            }
            if (dataProcessListener != null && dataProcessListener.isStop()) {
                // 结束任务
                Logger.w(TAG, "下载检查发现，任务被终止---------------");
                throw new TaskStopException("download task is stop");
            }
        } catch (IOException e) {
            // IOExceptions are rethrown unchanged, and other exception types pass through
            // uncaught.
            throw e;
        } finally {
            // Runs on success and on failure alike: it closes the ranged stream and cancels the
            // timer and its task.
            IoUtils.closeSilently(inputStream);
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
        }

        return null;
    }

    /**
     * No preparation step; the result is always null.
     */
    @Override
    public Object onPreExecute() {
        return null;
    }

    /**
     * Passes the processing result through unchanged.
     */
    @Override
    public Object onPostExecute(Object t) {
        return t;
    }

}
