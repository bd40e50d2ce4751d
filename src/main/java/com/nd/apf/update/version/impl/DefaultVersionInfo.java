/*
 * Holds one version record as Jackson reads it from JSON: identity, size, version name and code,
 * description, force flag, full-package and patch download data, and a list of per-tool patches.
 * Every value is kept as a string, keyed by its JsonProperty name, and the force flag is turned
 * into a boolean only when read. updatePatchInfo lets a caller choose one entry of patch_list by
 * its tool name, and it copies that entry's URL, checksum and size over the top-level patch fields
 * that the patch getters return.
 */
package com.nd.apf.update.version.impl;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apf.update.version.PatchInfo;
import com.nd.apf.update.version.interfaces.IVersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取APP版本信息的格式
 */
public class DefaultVersionInfo implements IVersionInfo {
  /**
   * Fixes the serialized form, since the class is Serializable through IVersionInfo.
   */
  private static final long serialVersionUID = -2499902063384900254L;
  /** 标识ID */
  @JsonProperty("id")
  private String id = "";
  /** 文件大小，单位：字节 */
  @JsonProperty("size")
  private String size = "";
  /** 版本号 */
  @JsonProperty("version_name")
  private String version_name = "";
  /** 版本代码 */
  @JsonProperty("version_code")
  private String version_code = "";
  /** 版本描述 */
  @JsonProperty("version_describe")
  private String version_describe = "";
  /** 是否强制更新 */
  @JsonProperty("is_force_update")
  private String is_force_update = "0";
  /** 完整包下载 */
  @JsonProperty("download_url")
  private String download_url = "";
  /** 完整包校验和 */
  @JsonProperty("checksum")
  private String checksum = "";
  /** 补丁包下载 */
  @JsonProperty("patch_download_url")
  private String patch_download_url = "";
  /** 补丁包校验和 */
  @JsonProperty("patch_checksum")
  private String patch_checksum = "";
  /** 补丁包大小 */
  @JsonProperty("patch_size")
  private String patch_size = "";
  /** 补丁包列表 */
  @JsonProperty("patch_list")
  private List<PatchInfo> patch_list = new ArrayList<>();

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public String getSize() {
    return this.size;
  }

  @Override
  public String getVersionName() {
    return this.version_name;
  }

  @Override
  public String getVersionCode() {
    return this.version_code;
  }

  @Override
  public String getVersionDescribe() {
    return this.version_describe;
  }

  /**
   * Only the exact string "1" gives true; "0", null, "true" or " 1" all give false.
   */
  @Override
  public boolean isForceUpdate() {
    // 是否强制更新（0否，1是）
    return null != this.is_force_update && this.is_force_update.equals("1");
  }

  @Override
  public String getDownloadUrl() {
    return this.download_url;
  }

  @Override
  public String getChecksum() {
    return this.checksum;
  }

  @Override
  public String getPatchDownloadUrl() {
    return this.patch_download_url;
  }

  @Override
  public String getPatchChecksum() {
    return this.patch_checksum;
  }

  @Override
  public String getPatchSize() {
    return this.patch_size;
  }

  /**
   * Returns the field itself, so changes a caller makes to this list change this object's patch
   * list.
   */
  @Override
  public List<PatchInfo> getPatchList() {
    return patch_list;
  }

  /**
   * For a non-empty patchTool, the top-level patch fields take the values of a matching entry, and
   * a caller must call this before reading the patch getters for that tool.
   */
  public void updatePatchInfo(String patchTool) {
    // A null list or an empty or null tool name leaves all patch fields unchanged.
    if (null == patch_list || TextUtils.isEmpty(patchTool)) {
      return;
    }

    // The loop does not stop at the first match. If two entries have the same tool, the later one
    // wins, and with no match the fields keep their parsed values.
    for (int i = 0; i < patch_list.size(); i++) {
      PatchInfo patchInfo = patch_list.get(i);
      // TextUtils.equals is null-tolerant, but patchTool is non-empty here, so an entry with a
      // null tool never matches.
      if (TextUtils.equals(patchInfo.getPatchTool(), patchTool)) {
        patch_download_url = patchInfo.getPatchDownloadUrl();
        patch_checksum = patchInfo.getPatchChecksum();
        patch_size = patchInfo.getPatchSize();
      }
    }
  }
}
