/*
 * Wraps data-layer failures in one exception that carries an int code. For REST resource errors,
 * it also carries the resource Status and ExtraErrorInfo. When ExtraErrorInfo is present, its
 * message replaces the one given at construction.
 */
package com.nd.smartcan.frame.exception;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.datalayer.exception.SdkException;

public final class DaoException extends  BaseException{

	/**
	 * 客户端资源接口错误
	 */
	public final static int CLIENT_RESOURCE_EXCEPTION = 1000;
	
	private int mCode;
	
	private Status mStatus;

	private ExtraErrorInfo mExtraErrorInfo;

	public DaoException(int code, String detailMessage) {
		super(detailMessage);
		mCode = code;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	/**
	 * Resource errors always get code CLIENT_RESOURCE_EXCEPTION (1000), and the status and extra
	 * info are copied from the cause.
	 */
	public DaoException(ResourceException e){
		this(CLIENT_RESOURCE_EXCEPTION,e.getMessage());
		mStatus = e.getStatus();
		mExtraErrorInfo = e.getExtraErrorInfo();
	}
	
	public DaoException(SdkException e){
		this(e.code,e.getMessage());
		// Only when the wrapped cause is a ResourceException is the SDK code replaced by 1000 and
		// the status and extra info taken from it; otherwise both stay null.
		if(e.getException() != null && e.getException() instanceof ResourceException){
			mCode = CLIENT_RESOURCE_EXCEPTION;
			ResourceException resourceException = (ResourceException) e.getException();
			mStatus = resourceException.getStatus();
			mExtraErrorInfo = resourceException.getExtraErrorInfo();
		}
	}

	public int getCode() {
		return mCode;
	}

	public Status getStatus() {
		return mStatus;
	}

	public ExtraErrorInfo getExtraErrorInfo() {
		return mExtraErrorInfo;
	}
	
	public void setExtraErrorInfo(ExtraErrorInfo extraErrorInfo) {
		mExtraErrorInfo = extraErrorInfo;
	}


	@Override
	public String getMessage() {
		if(mExtraErrorInfo == null){
			return super.getMessage();
		}else {
			return mExtraErrorInfo.getMessage();
		}
	}
}
