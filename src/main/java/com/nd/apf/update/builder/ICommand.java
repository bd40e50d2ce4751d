package com.nd.apf.update.builder;

import com.nd.apf.update.Constant;

/**
 * 升级检测过程中的命令接口
 */
public interface ICommand {

    /**
     * 检测或者执行命令失败
     *
     * @param type    {@link com.nd.apf.update.Constant.COMMAND_FAIL_TYPE}中的含义
     * @param message 描述detail信息
     */
    void onFailed(Constant.COMMAND_FAIL_TYPE type, String message);

    /**
     * 把应用升级到指定版本成功
     * <br/>
     * 即APK安装包下载成功
     *
     * @param localPath 本地文件路径
     * @see UpdateBuilder.Builder#command
     */
    void onSuccess(String localPath);
}
