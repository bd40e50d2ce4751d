/*
 * Holds the response envelope: a status code, a message and a DefaultVersionInfo payload, read
 * through the IVersionEntity getters after Jackson fills the fields.
 */
package com.nd.apf.update.version.impl;

import com.nd.apf.update.version.interfaces.IVersionEntity;
import com.nd.apf.update.version.interfaces.IVersionInfo;

/**
 * 获取APP版本信息的格式
 */
public class DefaultVersionEntity implements IVersionEntity {
  private static final long serialVersionUID = 6335172558111485043L;
  private String code = null;
  private String msg = null;
  /**
   * Each field stays null when the JSON omits it, so getData and the other getters can return
   * null.
   */
  private DefaultVersionInfo data = null;

  @Override
  public String getCode() {
    return this.code;
  }

  @Override
  public String getMsg() {
    return this.msg;
  }

  @Override
  public IVersionInfo getData() {
    return this.data;
  }
}
