/*
 * Downloads a remote resource into a local file and can resume a partial download, as one
 * processing step of a data transfer pipeline. processData gets its streams from the listener's
 * decoder and writes into a temporary file beside the target whose name ends in .tmp. It renames
 * that file to the target only once its length reaches the reported total. If a temporary file is
 * left over, a second request with a Range header lets writing continue from where it stopped. The
 * listener's stop and pause flags are checked before, during and after the copy: pause keeps the
 * temporary file for a later resume, stop deletes it, and both return null.
 */
package com.nd.smartcan.datatransfer.process;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;
import com.nd.smartcan.datatransfer.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过URL下载的文件处理器
 */
public class DefaultDataProcessorForDownFile implements IDataProcessor {

	/**
	 * Appended to the target's absolute path, so the partial download for /a/b.jpg lives at
	 * /a/b.jpg.tmp next to it.
	 */
	private static final String TEMP_IMAGE_POSTFIX = ".tmp";
	/**
	 * Used as the BufferedOutputStream buffer size when the temporary file is opened.
	 */
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32768;
	private static final String TAG = DefaultDataProcessorForDownFile.class.getSimpleName();
    private static final int CHUNK_SIZE = 32768;

    /**
     * Reused by every read in this instance; each read moves at most 1024 bytes from the stream to
     * the file.
     */
    private byte[] mFileIOBuffer = new byte[1024];

    public DefaultDataProcessorForDownFile() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	/**
	 * 初始化资源加载
	 * 不需要实现方法
	 *
	 * @return 资源初始化数据
	 */
	@Override
	public Object onPreExecute() {
		return null;
	}

	/**
	 * 资源加载完成
	 * @param result 加载完成后的资源数据
	 * @return 最终处理后的结果
	 */
	@Override
	public Object onPostExecute(Object result) {
		return result;
	}

	/**
	 * 维护网络中获取文件数据进行保存的操作
	 *
	 * @param remoteUrl  网络数据获取地址
	 * @param localFilePath 文件本地保存路径
	 * @param listener   事件监听器
     * @param extra     本地数据所存储的索引
     * @param requestPropertyHashMap 网络请求的请求参数的参数列表
     * @param lastDealWith   上次一处理的结果, 比如返回过来的文件路径
     * @return 下载完成的目标文件，任务被暂停或终止时返回null
	 */
	@Override
	public Object processData(String remoteUrl, String localFilePath,
                              IDataProcessListenerForAdapter listener, Object extra,
                              Map<String, Object> requestPropertyHashMap, Object lastDealWith)
			throws Exception {
        OutputStream mOutputStream = null;
        ContentLengthInputStream inputStream = null;
        // The target is only replaced at the very end; until then all bytes go into tmpFile.
        File dest = new File(localFilePath);
		File tmpFile = new File(dest.getAbsolutePath() + TEMP_IMAGE_POSTFIX);
        // map is the caller's own map, so when the caller passed a non-null map, the Range entry
        // added below lands in it.
        Map<String, Object> map = requestPropertyHashMap;

		try {
            // 是否是继续下
            boolean append = false;
            long bytesToSkip = 0;
            long mTotalSize = 0;
            // 在下载之前检查有没有暂停或这删除
            if (listener.isStop()) {
                L.w(TAG, "还没有开始下载检查发现，任务被终止---------------");
                return null;
            }

            if (listener.isPause()) {
                L.w(TAG, "还没有开始下载检查发现，任务被暂停---------------");
                return null;
            }


            // 获取输入流的总大小
            inputStream = listener.getDecodeFile().getStream(
                    remoteUrl, extra, map);
            if (inputStream != null) {
                // mTotalSize stays 0 when no stream is returned, and then any leftover temporary
                // file counts as complete in the check below.
                mTotalSize = inputStream.availableLong();
            }

            // 获取临时文件的大小
            if (tmpFile.exists() && tmpFile.isFile()) {
                append = true;
                bytesToSkip = tmpFile.length();
                // 如果已经下载完成
                if (bytesToSkip >= mTotalSize) {
                    // A leftover file at least as long as the total is discarded and the download
                    // restarts from zero; e.g. 10000 bytes on disk with a 10000-byte total gives a
                    // fresh request with no Range. append stays true, but the file no longer
                    // exists, so writing starts empty.
                    tmpFile.delete();
                    bytesToSkip = 0;
                }
            }


            if (bytesToSkip > 0) {
                // Worked example: 4096 bytes already on disk gives the header value bytes=4096-,
                // which asks the server for the rest.
                String range = "bytes=" + bytesToSkip + "-";

                if (map == null) {
                    map = new HashMap<String, Object>();
                }

                map.put("Range", range);

                if (inputStream != null) {
                    // The first stream served only to learn the total size; it is closed and
                    // replaced by a ranged request on the same decoder.
                    inputStream.close();
                }
                inputStream = listener.getDecodeFile().getStream(
                        remoteUrl, extra, map);
            } else {
                bytesToSkip = 0;
            }

            // append is true whenever a temporary file existed, so resumed bytes are added after
            // the ones already saved.
            mOutputStream = FileUtils.openOutput(tmpFile, append, DEFAULT_SOCKET_BUFFER_SIZE);

			// 如果输出流为空,则不执行任何操作
            if (mOutputStream != null && inputStream != null) {
                // Progress starts at the resumed offset, so listeners see positions in the whole
                // file; resuming at 4096 and reading 1024 reports 5120 of the total.
                long haveTran = bytesToSkip;
                // 写文件的方法
                while (true) {
                    // The flags are checked before every read, so a pause or stop takes effect
                    // within one buffer of data.
                    if (listener.isStop()) {
                        break;
                    }
                    if (listener.isPause()) {
                        break;
                    }
                    int bytesRead = inputStream.read(mFileIOBuffer);
                    // A read of zero or less ends the copy; the completeness check further down
                    // decides whether that was the real end.
                    if (bytesRead <= 0) {
                        break;
                    }
                    // 写文件和更新进度
                    mOutputStream.write(mFileIOBuffer, 0, bytesRead);
                    haveTran += bytesRead;
                    listener.onNotifyProgress(haveTran, mTotalSize);
                }
            }

            if (mOutputStream != null) {
                // Flushed before the pause and stop checks, so the bytes kept for a resume reach
                // the file.
                mOutputStream.flush();
            }

            // 下载后可能被暂停或删除
            // 暂停时保留临时文件
            if (listener.isPause()) {
                // Returning null here leaves tmpFile in place for the next call to resume from.
                L.w(TAG, "下载检查发现，任务被暂停，不会删除临时文件---------------");
                return null;
            }

            // 删除后需要删除临时文件
            if (listener.isStop()) {
                L.w(TAG, "下载检查发现，任务被终止,临时文件删除---------------");
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                return null;
            }
            // A missing stream, or a temporary file shorter than the total, fails the call; the
            // temporary file is kept, so a retry resumes from its length.
            if (inputStream == null || mOutputStream == null || tmpFile.length() < mTotalSize) {
                throw new IOException("download incomplete: " + tmpFile.length() + "/" + mTotalSize);
            }
			// 删除目标文件
            if (dest.exists() && dest.isFile()) {
                // Any older target is removed so the rename can move the finished temporary file
                // into its place.
                dest.delete();
            }
            tmpFile.renameTo(dest);

		} catch (IOException e) {
            // Only IOException is logged here, and it is rethrown unchanged; other exceptions pass
            // through unlogged. In every case the finally block closes both streams.
            L.w(TAG, "processData:" + e.getMessage());
            throw e;
		} finally {
			IoUtils.closeSilently(mOutputStream);
            IoUtils.closeSilently(inputStream);
		}

		// The destination is returned even if renameTo failed.
		return dest;
	}

    /**
     * 通过流写入文件(带进度类型)
     * @param listener 进度监听器
     * @param localPath 文件写入的输出流
     * @param inputStream 文件获取的输入流
     * @param start 开始的文件起始位置
     * @param total 文件总大小
     * @throws IOException 读写失败时抛出
     */
    private void writeFile(IDataProcessListenerForAdapter listener,
                              OutputStream localPath, ContentLengthInputStream inputStream,
                              long start, long total) throws IOException {
        // 如果输出流为空,则不执行任何操作
        if (localPath == null || inputStream == null) {
            return;
        }

        long haveTran = start;
        // 写文件的方法
        while (true) {
            int bytesRead = inputStream.read(mFileIOBuffer);
            if (bytesRead <= 0) {
                break;
            }

            // 写文件和更新进度
            localPath.write(mFileIOBuffer, 0, bytesRead);
            haveTran += bytesRead;
            listener.onNotifyProgress(haveTran, total);

        }

    }

}
