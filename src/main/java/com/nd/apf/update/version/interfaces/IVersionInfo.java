/*
 * Read-only view of one available version: identity, version and size fields, a force-update flag,
 * full-package and patch download details, and the list of per-tool patches. Sizes and codes are
 * strings, not numbers.
 */
package com.nd.apf.update.version.interfaces;

import com.nd.apf.update.version.PatchInfo;

import java.io.Serializable;
import java.util.List;

public interface IVersionInfo extends Serializable {
    /** 标识ID */
    String getId();

    /** 文件大小，单位：字节 */
    String getSize();

    /** 版本号 */
    String getVersionName();

    /** 版本代码 */
    String getVersionCode();

    /** 版本描述 */
    String getVersionDescribe();

    /** 是否强制更新 */
    boolean isForceUpdate();

    /** 完整包下载 */
    String getDownloadUrl();

    /** 完整包校验和 */
    String getChecksum();

    /** 补丁包下载 */
    String getPatchDownloadUrl();

    /** 补丁包校验和 */
    String getPatchChecksum();

    /** 补丁包大小 */
    String getPatchSize();

    /** 补丁包列表 */
    List<PatchInfo> getPatchList();
}
