package com.nd.android.im.extend.interfaces;

/**
 * IM的内存管理对外接口定义
 * <p>通过设置此接口来对IM的内存管理事件进行监听</p>
 */
public interface IOnMemoryLifeCycle {
    /**
     * MemoryManager将调用此函数来执行所有内存清理操作
     * <p>IM的各子模块应将实现各自术语范围内的内存清理操作，例如清理一些图片等</p>
     * <p>本函数执行无同步操作，各子模块不必使用同步操作</p>
     */
    public void onLowMemory();

    /**
     * 当系统执行内存清理操作时，将调用此函数以执行一些辅助资源清理操作
     *
     * @param level 系统的内存清理等级，此等级传递到IM各子模块以制定策略，例如某些HashMap在较清理等级（例如内存不够用等)较高时必须进行清理
     */
    public void onTrimMemory(int level);
}
