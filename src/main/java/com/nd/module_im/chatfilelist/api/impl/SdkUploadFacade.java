/*
 * Uploads chat files through the SDK's per-conversation CSFileUploadManager instead of sending a
 * file message, overriding the send, resend and sent-check steps of UploadFacadeImpl. A new upload
 * resolves the MD5 if needed, hands the manager an IUploadSupport callback and then saves an
 * UploadRecord; a resend builds the callback from the stored record and saves nothing. The
 * callbacks look up the conversation's UploadTarget through findTarget each time the manager asks
 * for the remote path, session or service name. Records written here keep an empty message id, and
 * isSent looks for a dentry id in the manager's upload list instead of a message status.
 */
package com.nd.module_im.chatfilelist.api.impl;

import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.UploadRecord;
import com.nd.module_im.chatfilelist.bean.UploadTarget;
import com.nd.module_im.chatfilelist.db.UploadRecordDao;
import com.nd.module_im.chatfilelist.remote.RemoteFileApi;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.File;
import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.sdk.fileTransmit.CSFileUploadManager;
import nd.sdp.android.im.sdk.fileTransmit.IUploadInfo;
import nd.sdp.android.im.sdk.fileTransmit.IUploadSupport;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;

public class SdkUploadFacade extends UploadFacadeImpl {

    public SdkUploadFacade() {
    }


    @Override
    protected UploadRecord sendFile(final String convId, final String localPath, final String md5, final int contactType, final long contactId) throws Exception {
        return uploadNew(convId, localPath, md5, contactType, contactId);
    }

    /**
     * Reads the target without forcing an update; any failure is logged and becomes null, which
     * each callback maps to a fallback value rather than an exception.
     */
    private UploadTarget findTarget(int contactType, long contactId) {
        UploadTarget entity = null;
        try {
            entity = RemoteFileApi.target(contactType, contactId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("uploadWithoutMsg", "getUploadEntity session is null");
        }
        return entity;
    }


    private UploadRecord uploadNew(final String convId, final String localPath, String md5, final int contactType, final long contactId) throws Exception {

        CSFileUploadManager manager = UploadManagerFactory.INSTANCE.getUploadManager(convId);
        UploadRecord fileRecord = null;
        // With no manager for convId or an empty path nothing can be uploaded, so null is returned
        // and no record is saved.
        if (manager == null || TextUtils.isEmpty(localPath)) {
            return null;
        }

        // With no digest from the caller it is computed from the path parsed as a URI; if that
        // still yields nothing the upload is dropped with null.
        if (TextUtils.isEmpty(md5)) {
            md5 = IMFileUtils.getFileMD5byUri(IMGlobalVariable.getContext(), IMFileUtils.uriParse(localPath));
        }

        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        // A final copy is needed so the anonymous callback can capture it, since md5 itself is
        // reassigned above.
        final String fileMd5 = md5;

        manager.doUpload(new IUploadSupport() {
            @Override
            public String getLocalPath() {
                return localPath;
            }

            @Override
            public String getMd5() {
                return fileMd5;
            }

            @Override
            public String getRemotePath() {
                // Remote path is the target folder plus the file name: path "/abc/def" and name
                // "a.pdf" give "/abc/def/a.pdf"; without a target it is an empty string.
                UploadTarget entity = findTarget(contactType, contactId);
                String fileName = IMFileUtils.getFileName(IMGlobalVariable.getContext(), IMFileUtils.uriParse(localPath));
                return entity != null ? entity.path + "/" + fileName : "";
            }

            @Override
            public IGetSession getSessionGetter() {
                return new IGetSession() {
                    @Override
                    public UUID getSession() {
                        UploadTarget entity = findTarget(contactType, contactId);
                        // The target's sessionId goes through UUID.fromString, which throws on a
                        // string that is not a UUID; a missing target gives a null session.
                        return entity != null ? UUID.fromString(entity.sessionId) : null;
                    }
                };

            }

            @Override
            public String getServiceName() {
                String serviceName;

                UploadTarget entity = findTarget(contactType, contactId);
                if (entity == null) {
                    serviceName = "fake_share";
                } else {
                    String path = entity.path;
                    // The service name is the middle part of a path with exactly three parts:
                    // "/abc/def" splits into "", "abc", "def" and gives "abc". Any other shape, or
                    // no target, gives "fake_share".
                    String[] split = path.split("/");
                    if (split.length == 3) {
                        serviceName = split[1];
                    } else {
                        Logger.e("flypig", "path segment is not equal 3");
                        serviceName = "fake_share";
                    }
                }

                return serviceName;
            }
        });

        // 保存上传记录
        fileRecord = new UploadRecord(UUID.randomUUID().toString());
        // The record is saved right after doUpload returns, under a random upload id; its message
        // id stays the constructor's empty string because no chat message is created.
        fileRecord.setContactId(contactId);
        fileRecord.setContactType(contactType);
        fileRecord.setLocalPath(localPath);
        fileRecord.setMd5(md5);
        File file = new File(localPath);
        // Size is set only when File finds the path; a path it cannot find, such as a URI string,
        // leaves size at 0.
        if (file.exists()) {
            fileRecord.setSize(file.length());
        }
        UploadRecordDao.getInstance().save(fileRecord);
        return fileRecord;

    }


    @Override
    protected UploadRecord resendFile(String convId, UploadRecord record) throws Exception {
        return uploadExisting(convId, record);
    }

    /**
     * Re-uploads from the stored record: path, MD5 and contact come from it, and that same record
     * is returned without being saved again. A null manager or null record gives null.
     */
    private UploadRecord uploadExisting(final String convId, final UploadRecord record) throws Exception {

        CSFileUploadManager manager = UploadManagerFactory.INSTANCE.getUploadManager(convId);
        UploadRecord fileRecord = null;
        if (manager == null) {
            return null;
        }

        if (record == null) {
            return null;
        }

        fileRecord = record;
        final UploadRecord uploadDentry = record;

        manager.doUpload(new IUploadSupport() {
            @Override
            public String getLocalPath() {
                return uploadDentry.getLocalPath();
            }

            @Override
            public String getMd5() {
                return uploadDentry.getMd5();
            }

            @Override
            public String getRemotePath() {
                // Same derivation as in uploadNew, but the target is looked up with the record's
                // own contact type and id.
                UploadTarget entity = findTarget(uploadDentry.getContactType(), uploadDentry.getContactId());
                String fileName = IMFileUtils.getFileName(IMGlobalVariable.getContext(), IMFileUtils.uriParse(uploadDentry.getLocalPath()));

                return entity != null ? entity.path + "/" + fileName : "";
            }

            @Override
            public IGetSession getSessionGetter() {
                return new IGetSession() {
                    @Override
                    public UUID getSession() {
                        UploadTarget entity = findTarget(uploadDentry.getContactType(), uploadDentry.getContactId());
                        return entity != null ? UUID.fromString(entity.sessionId) : null;
                    }
                };

            }

            @Override
            public String getServiceName() {
                String serviceName;

                UploadTarget entity = findTarget(uploadDentry.getContactType(), uploadDentry.getContactId());
                if (entity == null) {
                    serviceName = "fake_share";
                } else {
                    String path = entity.path;
                    String[] split = path.split("/");
                    if (split.length == 3) {
                        serviceName = split[1];
                    } else {
                        Logger.e("flypig", "path segment is not equal 3");
                        serviceName = "fake_share";
                    }
                }

                return serviceName;
            }
        });
        return fileRecord;
    }

    /**
     * With no upload manager for the conversation the file counts as not sent. A file counts as
     * sent when any upload entry with the same path has a dentry id.
     */
    @Override
    protected boolean isSent(String convId, UploadRecord record) {
        CSFileUploadManager manager = UploadManagerFactory.INSTANCE.getUploadManager(convId);
        if (manager == null) {
            return false;
        }
        List<IUploadInfo> uploadInfoList = manager.getUploadInfoList();
        if (!uploadInfoList.isEmpty()) {
            for (IUploadInfo uploadInfo : uploadInfoList) {
                // Paths are compared with equals, so the same file under a different path string
                // is not matched.
                if (uploadInfo.getPath().equals(record.getLocalPath())) {
                    if (!TextUtils.isEmpty(uploadInfo.getDentryId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
