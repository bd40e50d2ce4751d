/*
 * Uploads files into the folder named by a freshly fetched Session, in three ways: by MD5
 * checksum, by quick upload of a local file, and by a normal upload that reports to a listener.
 * Each call first requests its own session through SessionManager. The MD5 and quick paths retry
 * once with a newly fetched session when the server answers 403; normalUpload has no retry.
 */
package com.nd.richeditor.sdk.util;

import android.content.Context;

import com.nd.richeditor.sdk.bean.Session;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

/**
 * 上传管理类
 * 
 */
public class TransmitDaoManager {
	/**
	 * sessionId无效
	 */
	public final static int SESSION_AUTH_ERROR = 403;

	public TransmitDaoManager() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 秒传
	 * 
	 * @param fileMd5
	 * @param fileName
	 * @return
	 * @throws DaoException
	 * @throws ResourceException
	 */
	public static Dentry quickUploadByMd5(String fileMd5, String fileName)
			throws DaoException, ResourceException {
		// strSession must be a canonical UUID string, because UUID.fromString otherwise throws
		// IllegalArgumentException, which is not caught here.
		Session mSession = SessionManager.getInstance().getSession();
		Dentry dentry = new Dentry();
		dentry.setName(fileName);
		dentry.setPath(mSession.path);
		dentry.setScope(1);
		try {
			return dentry.quickUploadByMd5(fileMd5, 0,
					UUID.fromString(mSession.strSession));
		} catch (DaoException de) {
			// A 403 triggers exactly one retry with a new session, and a failure of that retry
			// propagates as its own DaoException. Every other status code is rethrown unchanged.
			switch (de.getStatus().getCode()) {
			case SESSION_AUTH_ERROR:
				// sessionId无效,重新获取sessionId后再请求
				return dentry.quickUploadByMd5(
						fileMd5,
						0,
						UUID.fromString(SessionManager.getInstance()
								.getSession().strSession));

			default:
				// 其他错误,直接抛出
				throw de;
			}
		}

	}

	/**
	 * 快速上传
	 * 
	 * @param localPath
	 * @param fileName
	 * @return
	 * @throws DaoException
	 * @throws ResourceException
	 */
	public static Dentry quickUpload(String localPath, String fileName)
			throws DaoException, ResourceException {

		Session mSession = SessionManager.getInstance().getSession();
		// Built through DentryBuilder with the same name, session path and scope that
		// quickUploadByMd5 sets field by field.
		Dentry ddentry = new Dentry.DentryBuilder().setName(fileName)
				.setPath(mSession.path).setScope(1).build();
		try {
			return ddentry.quickUpload(localPath, 0,
					UUID.fromString(mSession.strSession));

		} catch (DaoException de) {
			switch (de.getStatus().getCode()) {
			case SESSION_AUTH_ERROR:
				// sessionId无效,重新获取sessionId后再请求
				return ddentry.quickUpload(
						localPath,
						0,
						UUID.fromString(SessionManager.getInstance()
								.getSession().strSession));

			default:
				// 其他错误,直接抛出
				throw de;
			}
		}
	}

	public static void normalUpload(Context context, String localPath,
			String fileName, IDataProcessListener dataProcessListener)
			throws ResourceException, DaoException {

		Session mSession = SessionManager.getInstance().getSession();
		Dentry ddentry = new Dentry.DentryBuilder().setName(fileName)
				.setPath(mSession.path).setScope(1).build();

		ExtendUploadData extendUploadData = new ExtendUploadData();
		extendUploadData.setExpireDays(0);

		// Any failure here, a 403 included, reaches the caller directly.
		ddentry.upload(localPath, extendUploadData, context,
				UUID.fromString(mSession.strSession), dataProcessListener);
	}

}
