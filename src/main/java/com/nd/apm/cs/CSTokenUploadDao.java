/*
 * Uploads a file to cloud storage in 512 KiB chunks, using a token obtained earlier. doNet cuts
 * each slice into a temp file through getSpliteFile, then sendPart posts it as a multipart form.
 * The URI is built from the token's server, token, policy and date. Chunks are sent one after
 * another over a single lazily built OkHttp client, and the Dentry parsed from the last chunk's
 * reply is the result.
 */
package com.nd.apm.cs;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.JackJsonParser;
import com.nd.apm.cs.bean.CSTokenUploadRequestEntity;
import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * cs文件上传
 */

@Keep
public class CSTokenUploadDao extends MarsBaseOKDao<Dentry, CSTokenUploadRequestEntity> {

    private JackJsonParser parser;

    /**
     * Supplies the server, token, policy, date and path; getData is read once in the constructor,
     * so a null token entity throws there.
     */
    private GetTokenEntity.DataBean tokenBean;
    private File file;
    private String fileName;

    public CSTokenUploadDao(GetTokenEntity getTokenEntity, File f, String fileName) {
        parser = new JackJsonParser();
        tokenBean = getTokenEntity.getData();
        this.file = f;
        this.fileName = fileName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return tokenBean.getServer() + "/v0.1/upload?token=" + tokenBean.getToken()
                + "&policy=" + tokenBean.getPolicy() + "&date=" + tokenBean.getDate_time()
                + "&rename=true";
    }


    /**
     * Sends one slice. size is the whole file's length, chunk is the zero-based index out of
     * chunks, and chunkSize is this slice's own length.
     */
    private Dentry sendPart(long fullSize, int chunks, int chunk, File part ) throws MarsNetException {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), part);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        //设置类型为表单
        multipartBuilder.setType(MultipartBody.FORM);
        //添加表单数据

        RequestBody requestBody = multipartBuilder
                .addFormDataPart("file", fileName, fileBody)
                .addFormDataPart("path", tokenBean.getPath())
                .addFormDataPart("name", fileName)//上传的文件名称
                .addFormDataPart("scope", "1")
                .addFormDataPart("size", String.valueOf(fullSize))
                .addFormDataPart("chunks", String.valueOf(chunks))
                .addFormDataPart("chunk", String.valueOf(chunk))
                .addFormDataPart("chunkSize", String.valueOf(part.length()))
                .build();
        // The client is built on the first chunk and reused for every later chunk.
        if (okHttpClient == null) {
            OkHttpClient.Builder clientBuilder = buildClient();
            okHttpClient = clientBuilder.build();
        }
        Request request = new Request.Builder()
                .url(getResourceUri())
                .post(requestBody)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // A successful reply body is parsed into the DAO's target class.
                return parser.parseObject(readFromInputStream(response), getTargetClass());

            } else {
                // Any non-2xx reply becomes a MarsNetException carrying the HTTP code, with a
                // fixed message when the reply has none.
                response.close();
                throw new MarsNetException(response.code(),
                        !TextUtils.isEmpty(response.message()) ? response.message() : "请求失败");
            }

        } catch (IOException e) {
            // Network and read failures are reported as code 9999 with the I/O message.
            throw new MarsNetException(9999, e.getMessage());
        }

    }


    // 获取文件切片
    private File getSpliteFile(File file, int blockSize, int startPos) {
        // Every slice is written to the same temp.part next to the source file, so each slice must
        // be sent before the next one is cut.
        File f = new File(file.getParent() + File.separator + "temp.part");
        if (f.exists()) {
            f.delete();
        }
        RandomAccessFile indata = null;
        byte[] buf;
        long fileLen = file.length();
        int readByte = 0;
        FileOutputStream outdata = null;
        try {
            indata = new RandomAccessFile(file, "r");
            // The last slice is shorter: for a 1,200,000-byte file the third slice starts at
            // 1,048,576 and gets a 151,424-byte buffer.
            if (startPos + blockSize > fileLen) {
                buf = new byte[(int) (fileLen - startPos)];
            } else {
                buf = new byte[blockSize];
            }
            indata.seek(startPos);
            readByte = indata.read(buf);
            outdata = new FileOutputStream(f);
            outdata.write(buf, 0, readByte);

        } catch (IOException e1) {
            e1.printStackTrace();
            // Returning null tells doNet that the slice could not be made.
            return null;

        } finally {

            if (indata != null) {
                try {
                    indata.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outdata != null) {
                try {
                    outdata.flush();
                    outdata.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return f;

    }

    /**
     * 1024 * 512 = 524,288 bytes, which sets both the slice size and the chunk count.
     */
    final  int  BLOCK_SIZE = 1024 * 512;

    @Override
    protected Dentry doNet(CSTokenUploadRequestEntity request) throws MarsNetException {
        long fileSize = file.length();
        // For example, 1,200,000 / 524,288 gives ceil(2.29) = 3 chunks; an empty file gives 0
        // chunks, so nothing is sent and null is returned.
        int chunks = (int) Math.ceil(fileSize / (double) BLOCK_SIZE);
        Dentry entety = null;
        for (int i = 0; i < chunks; i++) {
            File f = getSpliteFile(file, BLOCK_SIZE, i * BLOCK_SIZE);
            if (f == null) {
                throw new MarsNetException(9999, "文件切片失败");
            }

            // Only the last chunk's reply is kept; a failure on any chunk throws and ends the
            // loop.
            entety = sendPart(fileSize, chunks, i, f);
        }
        return entety;
    }
}
