package com.nd.android.social.audiorecorder.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音合成文件
 */
public class RecordUnitFileHandler
{
    public static int SKIP_TIME = 500;
    /**
     * Skip length in frames: 500 ms at 20 ms per AMR frame gives 25 frames.
     */
    private static int SKIP_FRAME_SIZE = SKIP_TIME / 20;
    private static final int MSG_WHAT_MERGE = 101;
    /**
     * Maps output format to the number of header bytes skipped at the start of each unit file;
     * only formats present here can be merged.
     */
    private static SparseArray<Integer> sHeadSizeMap = new SparseArray<>();
    /**
     * Maps the frame type index to the full frame size in bytes; the first byte of the frame is
     * included.
     */
    private static SparseArray<Byte> sFrameSizeMap;

    static
    {
        sHeadSizeMap.put(3, 6);
        sHeadSizeMap.put(3, 6);
        sHeadSizeMap.put(4, 9);

        sFrameSizeMap = new SparseArray<>();
        sFrameSizeMap.put(0, (byte) 13);
        sFrameSizeMap.put(1, (byte) 14);
        sFrameSizeMap.put(2, (byte) 16);
        sFrameSizeMap.put(3, (byte) 18);
        sFrameSizeMap.put(4, (byte) 20);
        sFrameSizeMap.put(5, (byte) 21);
        sFrameSizeMap.put(6, (byte) 27);
        sFrameSizeMap.put(7, (byte) 32);
    }

    private Object mMainFileLock = -1;
    private int mOutputFormat;
    /**
     * Volatile because it is written by the caller and read on the file thread in checkMergeUnit.
     */
    private volatile int mRecordGroupId = -1;
    private String mMainPath;
    private Handler mFileHandler;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mHandlerThread = new HandlerThread("RecordUnitFileHandler");
    private RecorderManager.FileMergeListener fileMergeListener;
    private boolean isRelease;

    private class FileHandler extends Handler
    {
        private FileHandler(Looper looper)
        {
            super(looper);
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg == null)
            {
                return;
            }
            switch (msg.what)
            {
                case MSG_WHAT_MERGE:
                    if (msg.obj instanceof AudioRecordUnit)
                    {
                        Integer headSize = sHeadSizeMap.get(mOutputFormat);
                        if (headSize != null)
                        {
                            mergeAMRUnit((AudioRecordUnit) msg.obj, headSize);
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    }

    public RecordUnitFileHandler()
    {
        mHandlerThread.start();
        mFileHandler = new FileHandler(mHandlerThread.getLooper());
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    public void release(boolean isCancel, final String mainPath, final String tempPath)
    {
        // Set at once so checkMergeUnit rejects queued or running merges; the posted cleanup runs
        // only after messages already queued.
        isRelease = true;
        mFileHandler.post(new Runnable()
        {
            {
                if (Boolean.FALSE)
                {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run()
            {
                if (isCancel)
                {
                    List<String> paths = new ArrayList<>();
                    paths.add(mainPath);
                    paths.add(tempPath);
                    FileHandlerUtil.deleteFiles(paths);
                }

                // Quit runs after the optional deletion, so the files are removed before the
                // thread goes away.
                mHandlerThread.quit();
                mHandlerThread = null;
                mFileHandler = null;
            }
        });
    }

    public void setRecordInfo(int recordGroupId, String mainPath)
    {
        mRecordGroupId = recordGroupId;
        if (mMainPath == null || !mMainPath.equals(mainPath))
        {
            mMainPath = mainPath;
            // The lock changes only when the path changes, so writers to the same main file share
            // one monitor.
            mMainFileLock = mainPath.hashCode();
        }

        // AMR_NB
        mOutputFormat = 3;
    }

    /**
     * 检测当前是否支持合并
     *
     * @return true支持 false不支持
     */
    public boolean isSupportMerge()
    {
        return sHeadSizeMap.get(mOutputFormat) != null;
    }

    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener fileMergeListener)
    {
        this.fileMergeListener = fileMergeListener;
        // A rejected unit still signals completion, synchronously on the caller's thread rather
        // than via the main handler.
        if (!checkMergeUnit(unit))
        {
            if (fileMergeListener != null)
            {
                fileMergeListener.onMergeComplete();
            }
        } else
        {
            Message msg = new Message();
            msg.what = MSG_WHAT_MERGE;
            msg.obj = unit;
            mFileHandler.sendMessage(msg);
        }
    }

    public Object getMainFileLock()
    {
        return mMainFileLock;
    }

    @WorkerThread
    private void mergeAMRUnit(AudioRecordUnit unit, int headSize)
    {
        if (!checkMergeUnit(unit))
        {
            doFileMergeCallBack();
            return;
        }

        boolean isSucceed = true;

        byte[] readBuffer = new byte[1024];
        int readNum;
        try
        {
            RandomAccessFile randomFileWrite = new RandomAccessFile(mMainPath, "rws");
            // Opens in append position; "rws" syncs content and metadata on every write.
            randomFileWrite.seek(randomFileWrite.length());

            RandomAccessFile randomFileRead = new RandomAccessFile(unit.getPath(), "r");
            randomFileRead.seek(headSize);

            int curLength = 0;
            Integer skipFrameLength = null;//换算后的skip帧
            while ((readNum = randomFileRead.read(readBuffer)) != -1)
            {
                // The lock is held per 1024-byte chunk, and the unit is re-checked each time, so a
                // release or group change stops the copy between chunks.
                synchronized (getMainFileLock())
                {
                    if (checkMergeUnit(unit))
                    {
                        if (skipFrameLength == null)
                        {
                            // Bits 3 to 6 of the first frame byte give the frame type. Example:
                            // 0x3C gives (0x3C & 0x78) >> 3 = 7, a 32-byte frame.
                            Byte frameSize = sFrameSizeMap.get((byte) ((readBuffer[0] & 0x78) >> 3));
                            if (frameSize == null)
                            {
                                // 未知帧类型，不跳过
                                skipFrameLength = -1;
                            } else
                            {
                                // Computed once from the first frame, assuming every frame in the
                                // unit has the same size. Example: 32 * 25 = 800 bytes skipped.
                                skipFrameLength = frameSize * SKIP_FRAME_SIZE;
                            }
                        }

                        int writeLength;
                        // With skip -1, curLength 0 is already greater, so every chunk is written
                        // whole.
                        if (curLength <= skipFrameLength)
                        {
                            // Example: curLength 0, readNum 1024, skip 800 gives writeLength 224,
                            // written from buffer offset 800.
                            writeLength = curLength + readNum - skipFrameLength;
                            if (writeLength > 0)
                            {
                                randomFileWrite.write(readBuffer, readNum - writeLength, writeLength);
                            }
                        } else
                        {
                            randomFileWrite.write(readBuffer, 0, readNum);
                        }
                        curLength += readNum;
                    } else
                    {
                        isSucceed = false;
                        break;
                    }
                }
            }

            randomFileRead.close();
            randomFileWrite.close();
            // The unit file is deleted once the copy loop ends, including when the copy was
            // stopped early.
            new File(unit.getPath()).delete();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Exactly one completion callback is sent per merge message, on the main thread, whether
        // the copy succeeded or not.
        doFileMergeCallBack();

        // Marked merged only if the copy was not stopped and the unit is still valid for this
        // group.
        if (checkMergeUnit(unit) && isSucceed)
        {
            unit.setMerge();
        }
    }

    private void doFileMergeCallBack()
    {
        mMainHandler.post(new Runnable()
        {
            {
                if (Boolean.FALSE)
                {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run()
            {
                if (fileMergeListener != null)
                {
                    fileMergeListener.onMergeComplete();
                }
            }
        });
    }

    /**
     * 检测AudioRecordUnit是否可以合并
     */
    private boolean checkMergeUnit(AudioRecordUnit unit)
    {
        // A unit qualifies only when it belongs to the current group, is not the main file, has
        // not been merged already, and is no longer recording.
        return unit != null && !isRelease && isSupportMerge() && mRecordGroupId != -1 && !TextUtils.isEmpty(mMainPath) && unit.getRecordGroupId() == mRecordGroupId
                && !unit.isMain() && !unit.isMerge() && !unit.isRecording();
    }

}
