package com.nd.smartcan.content.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A content-service entry with the session-based operations of the first content api: upload,
 * quick upload (by md5) and download. The service is chosen by the session the app's server
 * opened.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry extends com.nd.smartcan.content.base.bean.Dentry {
    private static final long serialVersionUID = 1L;
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final int POST = 1;

    public Dentry() {
    }

    private static String contentBaseUrl() {
        Object base = GlobalHttpConfig.getArgument("ContentBaseUrl");
        String url = base == null ? "" : base.toString();
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    /**
     * Uploads the local file into this entry's path (name: the extend data's other name, else this
     * entry's name) in the background; the listener gets the server's answer (the new entry as
     * JSON).
     *
     * @return the transfer's task id
     */
    public String upload(String localPath, final ExtendUploadData extend, Context context, final UUID session,
                         IDataProcessListener listener) throws DaoException {
        if (localPath == null || !new File(localPath).isFile()) {
            throw new DaoException(0, "file not found: " + localPath);
        }
        if (session == null) {
            throw new DaoException(0, "session must not be null");
        }
        final String path = extend != null && extend.getFilePath() != null ? extend.getFilePath() : getPath();
        final String name = extend != null && extend.getOtherName() != null ? extend.getOtherName() : getName();
        IDataProcessor processor = new IDataProcessor() {
            @Override
            public Object onPreExecute() {
                return null;
            }

            @Override
            public Object processData(String remoteUrl, String localFilePath, IDataProcessListenerForAdapter adapter,
                                      Object extra, Map<String, Object> requestPropertyHashMap, Object lastDealWith)
                    throws Exception {
                File file = new File(localFilePath);
                TypedMultipart body = new TypedMultipart();
                body.addPart("name", new TypedString(name == null ? file.getName() : name));
                body.addPart("path", new TypedString(path == null ? "" : path));
                body.addPart("scope", new TypedString(String.valueOf(getScope())));
                if (extend != null && extend.getExpireDays() > 0) {
                    body.addPart("expireDays", new TypedString(String.valueOf(extend.getExpireDays())));
                }
                body.addPart("file", new TypedFile("application/octet-stream", file));
                CsRequest request = new CsRequest(remoteUrl);
                request.setData(body);
                adapter.onNotifyProgress(0, file.length());
                String answer = request.request(POST);
                adapter.onNotifyProgress(file.length(), file.length());
                return answer;
            }

            @Override
            public Object onPostExecute(Object result) {
                return result;
            }
        };
        DataProcessOptions options = new DataProcessOptions.Builder().dataProcessor(processor).build();
        String url = contentBaseUrl() + "upload?session=" + session;
        return DataTransfer.getInstance().upFile(url, localPath, listener, options, false);
    }

    /**
     * Uploads by md5 only: the server links the file it already has with that md5 into this
     * entry's path; null when it has none.
     */
    public Dentry quickUploadByMd5(String md5, int expireDays, UUID session) throws DaoException {
        if (md5 == null || session == null) {
            throw new DaoException(0, "md5 and session are required");
        }
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("md5", md5);
        body.put("name", getName());
        body.put("path", getPath());
        body.put("scope", getScope());
        if (expireDays > 0) {
            body.put("expireDays", expireDays);
        }
        try {
            CsRequest request = new CsRequest(contentBaseUrl() + "upload/actions/quick?session=" + session);
            request.setData(MAPPER.writeValueAsString(body));
            String answer = request.request(POST);
            return answer == null || answer.isEmpty() ? null : MAPPER.readValue(answer, Dentry.class);
        } catch (DaoException e) {
            throw e;
        } catch (Exception e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    /**
     * Quick upload of a local file (by its md5).
     */
    public Dentry quickUpload(String localPath, int expireDays, UUID session) throws DaoException {
        String md5 = Md5.getFileMD5(localPath);
        if (md5 == null) {
            throw new DaoException(0, "file not found: " + localPath);
        }
        return quickUploadByMd5(md5, expireDays, session);
    }

    /**
     * Downloads the entry's file (by id, else by path) in the background.
     *
     * @param size        image size, 0 for the original
     * @param isAttachment unused by this client
     * @param session     session of a private file, or null
     * @param listener    receives the stages of the download
     * @param extra       unused by this client
     * @param headers     extra request headers, or null
     * @return the transfer's task id
     */
    public static String download(String localPath, Dentry dentry, int size, boolean isAttachment, UUID session,
                                  IDataProcessListener listener, Object extra, Map<String, Object> headers)
            throws DaoException {
        if (dentry == null || localPath == null) {
            throw new DaoException(0, "dentry and local path are required");
        }
        String url = CsManager.getDownCsUrlByRange(session == null ? null : session.toString(), dentry.getPath(),
                dentry.getDentryId() == null ? null : dentry.getDentryId().toString(),
                size > 0 ? String.valueOf(size) : null, null, null, null);
        DataProcessOptions options = null;
        if (headers != null) {
            options = new DataProcessOptions.Builder().dataProcessor(new DefaultDataProcessorForDownFile())
                    .requestPropertyHashMap(headers).build();
        }
        return DataTransfer.getInstance().downFile(url, localPath, listener, options);
    }

    /**
     * Builder of a {@link Dentry} request.
     */
    public static final class DentryBuilder {
        private final Dentry mDentry = new Dentry();

        public DentryBuilder setDentryId(UUID dentryId) {
            mDentry.setDentryId(dentryId);
            return this;
        }

        public DentryBuilder setName(String name) {
            mDentry.setName(name);
            return this;
        }

        public DentryBuilder setOtherName(String otherName) {
            mDentry.setOtherName(otherName);
            return this;
        }

        public DentryBuilder setPath(String path) {
            mDentry.setPath(path);
            return this;
        }

        public DentryBuilder setScope(int scope) {
            mDentry.setScope(scope);
            return this;
        }

        public Dentry build() {
            return mDentry;
        }
    }
}
