/*
 * Wraps a UniversalImageLoader IoUtils.CopyListener behind the CsIoUtils.CopyListener interface.
 * The constructor keeps the given listener in mLis. onBytesCopied answers false, which under that
 * interface's contract lets the copy carry on.
 */
package com.nd.smartcan.selfimageloader.core.adaptation;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.selfimageloader.utils.CsIoUtils;
import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * @cond INNER
 * @brief 用于实现选填类参数传递的类
 * @endcond
 */
public class CsIoUtilsCopyListenerImp implements CsIoUtils.CopyListener {

    private IoUtils.CopyListener mLis = null;
    /**
     * @brief 构造函数
     * @param [in] lis UniversalImageLoader的CopyListener实例
     */
	public CsIoUtilsCopyListenerImp(IoUtils.CopyListener lis)
	{
	    mLis = lis;
	    if (Boolean.FALSE) {
	        System.out.println(ImAppFix.class);
	    }
	}
	
	/** @cond INNER */
    @Override
    public boolean onBytesCopied(int current, int total) {
		return false;
    }
    /** @endcond */
}
