/*
 * Bridges UniversalImageLoader's ImageLoadingListener callbacks to a CsImageLoadingListener. Each
 * callback is forwarded with the same arguments when a listener was supplied, and dropped when it
 * is null. The only translation happens in onLoadingFailed, which turns a FailReason into a
 * CsFailReason by matching its type against four known values and keeping the cause.
 */
package com.nd.smartcan.selfimageloader.core.adaptation;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.selfimageloader.core.CsImageLoadingListener;
import com.nd.smartcan.selfimageloader.core.assist.CsFailReason;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @cond INNER
 * @brief 用于实现选填类参数传递的类
 * @endcond
 */
public final class ImageLoadingListenerImp implements ImageLoadingListener {

    private CsImageLoadingListener mCsLis;

    /**
     * @brief 构造函数
     * @param [in] lis CsImageLoadingListener实例
     */
    public ImageLoadingListenerImp(CsImageLoadingListener lis)
    {
    	mCsLis = lis;
    	if (Boolean.FALSE) {
    	    System.out.println(ImAppFix.class);
    	}
    }
    
    /** @cond INNER */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

	    // A null listener given to the constructor makes every callback a no-op rather than an
	    // error.
	    if (mCsLis != null)
	    {
		    mCsLis.onLoadingStarted(imageUri, view);
	    }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    	if (mCsLis != null)
    	{
    		CsFailReason csFailReason = null;
    		// A null failReason is forwarded as a null CsFailReason, not as one with type UNKNOWN.
    		if (failReason != null)
    		{
    			// A type not matched by the four branches below stays UNKNOWN. For example,
    			// FailType.DECODING_ERROR becomes CsFailType.DECODING_ERROR, while an unlisted
    			// type ends up as UNKNOWN.
    			CsFailReason.CsFailType type = CsFailReason.CsFailType.UNKNOWN;
    			if (failReason.getType().equals(FailReason.FailType.DECODING_ERROR))
    			{
    				type = CsFailReason.CsFailType.DECODING_ERROR;
    			}
    			else if (failReason.getType().equals(FailReason.FailType.IO_ERROR))
    			{
    				type = CsFailReason.CsFailType.IO_ERROR;
    			}
    			else if (failReason.getType().equals(FailReason.FailType.NETWORK_DENIED))
    			{
    				type = CsFailReason.CsFailType.NETWORK_DENIED;
    			}
    			else if (failReason.getType().equals(FailReason.FailType.OUT_OF_MEMORY))
    			{
    				type = CsFailReason.CsFailType.OUT_OF_MEMORY;
    			}
    			// The cause Throwable is carried across unchanged, so the Cs listener can still
    			// inspect the underlying exception.
    			csFailReason = new CsFailReason(type,failReason.getCause());
    		}
    		mCsLis.onLoadingFailed(imageUri, view,csFailReason);
    	}
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    if (mCsLis != null)
	    {
		    mCsLis.onLoadingComplete(imageUri, view, loadedImage);
	    }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
	    if (mCsLis != null)
	    {
		    mCsLis.onLoadingCancelled(imageUri, view);
	    }
    }

	@Override
	public void onLoadingProgress(long totalSize, long downloadSize) {
		if (mCsLis != null) {
			// Both sizes pass straight through, total first and downloaded second; no percentage
			// is computed here.
			mCsLis.onLoadingProgress(totalSize, downloadSize);
		}
	}
	/** @endcond */
}
