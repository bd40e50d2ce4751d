package com.nd.sdp.replugin.host.wrapper.utils;

import android.text.TextUtils;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.constants.InstallCode;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginInfoException;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginVersionBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Plugin version facts: checks, conversions between the stored row, the service's answer and
 * NDPluginInfo, and verification of a downloaded file.
 */
public final class PluginVersionUtil {

    private PluginVersionUtil() {
    }

    /**
     * @throws PluginInfoException naming the first missing fact (name, download url, md5, update
     *                             time)
     */
    public static void checkNDPluginInfoValid(NDPluginInfo info) throws PluginInfoException {
        if (info == null) {
            throw new PluginInfoException(PluginInfoCheckCode.PLUGIN_INFO_NOT_FOUND);
        }
        if (TextUtils.isEmpty(info.getName())) {
            throw new PluginInfoException(PluginInfoCheckCode.NAME_NOT_FOUND);
        }
        if (TextUtils.isEmpty(info.getUrl())) {
            throw new PluginInfoException(PluginInfoCheckCode.DOWNLOAD_URL_NOT_FOUND);
        }
        if (TextUtils.isEmpty(info.getMd5())) {
            throw new PluginInfoException(PluginInfoCheckCode.MD5_NOT_FOUND);
        }
        if (TextUtils.isEmpty(info.getUpdateTime())) {
            throw new PluginInfoException(PluginInfoCheckCode.UPDATE_TIME_NOT_FOUND);
        }
    }

    /**
     * Passes on the online info only when it is newer than the given update time (empty otherwise).
     */
    public static Func1<NDPluginInfo, Observable<NDPluginInfo>> checkVersion(final String pluginName, final String time) {
        return new Func1<NDPluginInfo, Observable<NDPluginInfo>>() {
            @Override
            public Observable<NDPluginInfo> call(NDPluginInfo onlineInfo) {
                if (onlineInfo == null || onlineInfo.getUpdateTime() == null) {
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "no online version of " + pluginName);
                    return Observable.empty();
                }
                if (time == null || onlineInfo.getUpdateTime().compareTo(time) > 0) {
                    return Observable.just(onlineInfo);
                }
                return Observable.empty();
            }
        };
    }

    /**
     * Picks the named component from the component list and gives the address of its version
     * answer.
     *
     * @param allowMissing whether a component missing from the list just ends the stream (else it
     *                     is an error)
     */
    public static Func1<List<PluginDLBean>, Observable<String>> generateSpecificPluginInfo(final String pluginName,
                                                                                         final boolean allowMissing) {
        return new Func1<List<PluginDLBean>, Observable<String>>() {
            @Override
            public Observable<String> call(List<PluginDLBean> beans) {
                if (beans != null) {
                    for (PluginDLBean bean : beans) {
                        if (bean != null && TextUtils.equals(pluginName, bean.getPackageName())
                                && !TextUtils.isEmpty(bean.getUrl())) {
                            return Observable.just(bean.getUrl());
                        }
                    }
                }
                return allowMissing ? Observable.<String>empty()
                        : Observable.<String>error(new PluginInfoException(PluginInfoCheckCode.PLUGIN_INFO_NOT_FOUND));
            }
        };
    }

    /**
     * Turns the version service's answer into plugin info; the name (and the old package name when
     * the answer has none) come from the local info.
     */
    public static Func1<PluginVersionBean, NDPluginInfo> updateResponseToPluginInfoV2(final NDPluginInfo localInfo) {
        return new Func1<PluginVersionBean, NDPluginInfo>() {
            @Override
            public NDPluginInfo call(PluginVersionBean bean) {
                NDPluginInfo info = new NDPluginInfo();
                info.setName(localInfo != null ? localInfo.getName() : bean.getName());
                info.setVersion(bean.getVersion());
                info.setUrl(bean.getUrl());
                info.setMd5(bean.getMd5());
                info.setSize(bean.getSize());
                info.setPreload(bean.isPreload());
                info.setForceUpdate(bean.isForceUpdate());
                info.setPatchUrl(bean.getPatchUrl());
                info.setPatchMd5(bean.getPatchMd5());
                info.setPatchSize(bean.getPatchSize());
                info.setUpdateTime(bean.getUpdateTime());
                info.setOldPackageName(!TextUtils.isEmpty(bean.getOldPackageName()) || localInfo == null
                        ? bean.getOldPackageName() : localInfo.getOldPackageName());
                return info;
            }
        };
    }

    public static NDPluginInfo generateNDPluginInfoFromDB(PluginExtendInfo row) {
        NDPluginInfo info = new NDPluginInfo();
        info.setName(row.getName());
        info.setVersion(row.getVersion());
        info.setUrl(row.getUrl());
        info.setMd5(row.getMd5());
        info.setSize(row.getSize());
        info.setPreload(row.isPreload());
        info.setForceUpdate(row.isForceUpdate());
        info.setPatchUrl(row.getPatchUrl());
        info.setPatchMd5(row.getPatchMd5());
        info.setPatchSize(row.getPatchSize());
        info.setUpdateTime(row.getUpdateTime());
        info.setOldPackageName(row.getOldPackageName());
        return info;
    }

    /**
     * Checks a downloaded plugin file against its info: present, an archive (apk), with the
     * expected md5.
     */
    public static InstallCode verifyDownloadFileForCode(NDPluginInfo info, String fileSrc) {
        if (info == null || TextUtils.isEmpty(info.getMd5()) || TextUtils.isEmpty(fileSrc)) {
            return InstallCode.INFORMATION_NOT_COMPLET;
        }
        File file = new File(fileSrc);
        if (!file.isFile()) {
            return InstallCode.FILE_NOT_EXIST;
        }
        try {
            if (!isZip(file)) {
                return InstallCode.NOT_APK;
            }
            return info.getMd5().equalsIgnoreCase(md5(file)) ? InstallCode.SUCCEED : InstallCode.MD5_CHECK_FAILED;
        } catch (IOException e) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "verify " + fileSrc + ": " + e.getMessage());
            return InstallCode.UNKNOW;
        }
    }

    private static boolean isZip(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return in.read() == 'P' && in.read() == 'K';
        } finally {
            in.close();
        }
    }

    private static String md5(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
