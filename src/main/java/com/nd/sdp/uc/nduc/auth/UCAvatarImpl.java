/*
 * Handles avatars. setAvatar writes the image bytes to a cache file and uploads it to the content
 * service under a fresh per-user path, using a token fetched from cs_token. It then registers the
 * resulting dentry through avatar_info and returns its path. getAvatar builds a URL from the
 * configured base URL, user id and size. The configured file-service instance name is used both as
 * the upload target and as the first segment of the path.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCAvatar;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * UC头像接口实现
 */
public class UCAvatarImpl implements UCAvatar {

    private static final String TAG = "UCAvatarImpl";

    public UCAvatarImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final String setAvatar(long userId, byte[] img, String realm)
            throws Exception {
        String avatarImgUrlLocalpath = "";
        // The storage path uses the current user's id from UCManager rather than the userId
        // argument.
        String mPath = generatePath(UCManager.getInstance().getCurrentUserId());
        // The same cache file name is written on every call.
        String filepath = AppContextUtils.getContext().getCacheDir() + File.separator + "upload_tmp.jpg";
        // A failed write removes the file, so the upload below only runs when the bytes were written.
        getFileFromBytes(img, filepath);
        if (!new File(filepath).isFile()) {
            throw new IOException("Failed to write avatar image to " + filepath);
        }

        // The content client calls this during the upload. It posts the token type, the optional
        // path and dentry id, and params to cs_token, then parses the reply as TokenInfo.
        IGetToken getToken = new IGetToken() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public TokenInfo getToken(IGetToken.TokenType tokenType, String fileName, String dentryId, String params) throws Exception {
                ClientResource resource = new ClientResource("${BaseUrl}/cs_token");
                resource.addField("token_type", tokenType.toString());
                if (!TextUtils.isEmpty(fileName)) {
                    resource.addField("path", fileName);
                }
                if (!TextUtils.isEmpty(dentryId)) {
                    resource.addField("dentry_id", dentryId);
                }
                resource.addField("params", params);
                return resource.post(TokenInfo.class);

            }
        };
        // Runs as a synchronous upload. If it returns a null dentry, registration is skipped and
        // the method returns an empty string.
        Dentry dentry = CSClient.uploadCoverByPathSync(getAvatarServerName(), filepath, mPath, "", 1, getToken, null);
        if (dentry != null) {
            ClientResource reource = new ClientResource("${BaseUrl}/avatar_info");
            reource.addField("dentry_id", dentry.getDentryId().toString());
            // put() runs before the path is read, so if registration throws, the exception
            // propagates and no path is returned.
            reource.put();
            avatarImgUrlLocalpath = dentry.getPath();
        }
        return avatarImgUrlLocalpath;
    }

    @Override
    public String getAvatar(long userId, String realm, int size) {
        // Utils converts the requested width to a size value. "users/" is appended straight after
        // the configured base URL, so that URL is expected to end with a slash, giving base +
        // "users/42/avatar_url?size=...&ext=...".
        return getUcBaseUrl() + "users/" + userId + "/avatar_url?size=" + Utils.getSizeFromWidth(size) + "&ext=" + Utils.ext();
    }

    /**
     * 获取sdk配置基础url
     *
     * @return sdk配置url
     */
    private static String getUcBaseUrl() {
        return UcComponentUtils
                .getServiceProperty("UCNewVersionBaseUrl", "");
    }

    @Override
    public String getRealAvatar(long userId, String realm) {
        return null;
    }

    /**
     * 获取头像文件服务实例名
     */
    private static String getAvatarServerName() {

        return UcComponentUtils.getServiceProperty("CSFileInstance", "");
    }

    /**
     * Empty paths are ignored. Errors are logged and not rethrown; on a failed write the file is
     * removed, so callers can tell whether the write succeeded by checking that it exists.
     */
    private static void getFileFromBytes(byte[] b, String outputFile) {

        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        if (TextUtils.isEmpty(outputFile)) {
            return;
        }

        try {
            File file = new File(outputFile);
            fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            new File(outputFile).delete();
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            new File(outputFile).delete();
        } finally {
            // Closing the buffered stream flushes it, so a write error can first appear here.
            // Deleting the file in that case keeps the existence check in setAvatar accurate.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                    new File(outputFile).delete();
                }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    /**
     * 上传头像生成路径
     */
    private static String generatePath(long uid) {

        // For example, uid 42 and instance "cs" give "/cs/avatar/42/<random UUID>.jpg", so every
        // upload gets a new file name.
        return "/" + getAvatarServerName() + "/avatar/" + uid + "/" + UUID.randomUUID().toString() + ".jpg";
    }
}
