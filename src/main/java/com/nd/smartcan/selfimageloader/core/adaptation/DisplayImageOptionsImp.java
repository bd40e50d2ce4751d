/*
 * Converts a CsDisplayImageOptions into UniversalImageLoader DisplayImageOptions. The constructor
 * stores the source options, and getDisplayImageOptions copies each setting onto a fresh
 * DisplayImageOptions.Builder, then builds the result.
 */
package com.nd.smartcan.selfimageloader.core.adaptation;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.selfimageloader.core.CsDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * @cond INNER
 * @brief 用于实现选填类参数传递的类
 * @endcond
 */
public final class DisplayImageOptionsImp {
    
	private CsDisplayImageOptions mImageOptions;
	/**
     * @brief 构造函数
     * @param [in] imageOptions 类参数设定的option
     */
    public DisplayImageOptionsImp(CsDisplayImageOptions imageOptions)
    {
    	mImageOptions = imageOptions;
    	if (Boolean.FALSE) {
    	    System.out.println(ImAppFix.class);
    	}
    }
    
    /**
     * @brief 获得转换成UniversalImageLoader的参数
     * @return UniversalImageLoader的参数<br> 
     */
    public DisplayImageOptions getDisplayImageOptions()
    {
    	// With no source options the caller gets null rather than default DisplayImageOptions, so
    	// every caller has to handle null.
    	if (mImageOptions == null)
    	{
    		return null;
    	}
	    // Values are read from mImageOptions when this method runs, not at construction, so each
	    // call reflects what the held object's getters return at that moment.
	    return new DisplayImageOptions.Builder()
	    .cacheInMemory(mImageOptions.isCacheInMemory())
	    .showImageOnLoading(mImageOptions.getImageResOnLoading())
		.showImageOnFail(mImageOptions.getImageResOnFail())
		.showImageForEmptyUri(mImageOptions.getImageResForEmptyUri())
		.resetViewBeforeLoading(mImageOptions.isResetViewBeforeLoading())
		.cacheInMemory(mImageOptions.isCacheInMemory())
		.cacheOnDisk(mImageOptions.isCacheOnDisk())
		.delayBeforeLoading(mImageOptions.getDelayBeforeLoading())
		.considerExifParams(mImageOptions.isConsiderExifParams())
		.extraForDownloader(mImageOptions.getExtraForDownloader())
		.handler(mImageOptions.getHandler())
		.showThumbImage(mImageOptions.shouldShowThumbImage())
		.displayer(mImageOptions.getDisplayer())
		.discCache(mImageOptions.getDiskCache())
	    .build();
    }
}
