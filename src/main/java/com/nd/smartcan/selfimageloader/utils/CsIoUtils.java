package com.nd.smartcan.selfimageloader.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @brief 对UniversalImageLoader的IoUtils的封装
 */
public class CsIoUtils {

    /**
     * The Boolean.FALSE branch never runs; it only keeps a reference to ImAppFix.
     */
    public CsIoUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @cond INNER
     * @brief UniversalImageLoader的CopyListener的封装
     * @details 主要用于返回图片加载过程中的进度信息
     */
	public interface CopyListener {
        /**
	     * @brief 用于在reader读取读流中加回调<br>
	     * @param [in] current 当前已经读取的数据数量
	     * @param [in] total 数据总数
	     * @return
	     * <b><i>return false</i></b>  回调返回：正常继续拷贝<br>
	     * <b><i>return true</i></b>  回调返回：停止拷贝
	     * @endcond
	     */
        boolean onBytesCopied(int current, int total);
    }
}
