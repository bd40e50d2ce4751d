package com.nd.smartcan.subapp.innerInterface;

/**
 * Activity实现类，统一处理修改Fragment和Message问题，及返回按钮标题修改
 */
public interface IActivityHandler {

    /**
     * 切换Fragment
     * @param strFragmentFlag
     * @param strUniqueId
     */
    public boolean changeFragment(String strFragmentFlag, String strUniqueId);
}
