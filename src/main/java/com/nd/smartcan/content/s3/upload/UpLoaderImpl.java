/*
 * Uploads files to an S3-style object store over HTTP, either in one request or as a multipart
 * sequence. A single upload goes through putObject, which sends the file through
 * startUploadRequest and accepts only status 200. A multipart upload needs three steps in order.
 * initiateMultipartUpload returns the upload id parsed from the XML reply,
 * multipartUploadPartByFile sends each part and returns its ETag, and completeMultipartUpload
 * posts the collected ETags as XML. Each request takes its target from param's "Url" entry and its
 * headers from convertHeaders; request failures are logged and reported through sendErrorLog.
 */
package com.nd.smartcan.content.s3.upload;

import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.s3.model.TypedFileWithProgress;
import com.nd.smartcan.content.s3.utils.XmlParse;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

public class UpLoaderImpl implements IUpLoader {

	/** success */
	public static final String SUCCESS = "success";
	/** failure */
	public static final String FAILURE = "failure";
	/** 默认重传次数 */
	public static final int DEFAULT_MAX_NUM_RETRIES = 0;
	/** 默认超时时间 10 s */
	private static final int DEFAULT_MAX_CONNECT_TIME = 10 * 1000;
	/** 默认超时时间 60 s */
	private static final int DEFAULT_MAX_READ_TIME = 60 * 1000;
	/** 上传结果 成功 */
	public static final String UPLOAD_RESULR_SUCCESS = "success";
	/** string Type */
	private static final String STRING_TYPE = "java.lang.String";
	/** TAG */
	private static final String TAG = UpLoaderImpl.class.getSimpleName();
	/**
	 * Timestamp pattern, down to milliseconds, used for the time field that sendErrorLog writes.
	 */
	private static final SimpleDateFormat LOG_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

	public UpLoaderImpl() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 传入action类型返回请求token所需的参数
	 * @param actionType 获取token方式的类型
	 * @return 返回不同action类型所需的token信息，未定义的类型返回空串
	 */
	@Override
	public String getTokenParams(int actionType) {
		// Action types 0 and 1 send an empty JSON object, 2 asks for uploadId, objectName and
		// chunkNum, and 3 asks for uploadId and objectName.
		String ret = "";
		switch (actionType) {
		case 0:
			ret = "{}";
			break;
		case 1:
			ret = "{}";
			break;
		case 2:
			ret = "{\"uploadId\":1,\"objectName\":1,\"chunkNum\":1}";
			break;
		case 3:
			ret = "{\"uploadId\":1,\"objectName\":1}";
			break;
		}
		return ret;
	}

	/**
	 * 文件上传实现
	 * @param param objectName,headers  objectName对象名称,headers上传请求头
	 * @param file 待上传文件
	 * @param listener 进度监听
	 * @return 成功失败标志
	 * @throws PerformException
	 */
	@Override
	public String putObject(Map<String, Object> param,
			File file,IProgressListener listener) throws Exception {
		try {
			// param must hold a "Url" entry; its toString is the upload target.
			String url = param.get("Url").toString();
			HttpResponse response = startUploadRequest(url, param, file,listener);
			// A null response and any status other than 200, including other 2xx codes such as 201
			// or 204, both end in PerformException, so SUCCESS means exactly HTTP 200.
			if (response == null) {
				throw new PerformException(response);
			}
			int code = response.getStatusLine().getStatusCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new PerformException(response);
			}
			return SUCCESS;
		} catch (Exception e) {
			// Errors pass to the caller unchanged; only exceptions raised by the request itself
			// were already logged and reported inside startUploadRequest.
			throw e;
		}
	}

	/**
	 * 文件上传实现
	 * @param param objectName,headers  objectName对象名称,headers上传请求头
	 * @param inputStream 输入流
	 * @param contentLength 文件长度
	 * @param listener 进度监听
	 * @return 成功失败标志
	 * @throws PerformException
	 */
	@Override
	public String putObject(Map<String, Object> param,
			InputStream inputStream, Long contentLength,IProgressListener listener) throws Exception {
		// The stream is first spooled to a file named by param "name" under the SD path, because
		// the upload request body only accepts a file. A failed copy is logged and rethrown, so no
		// upload runs on a partially written file.
		String path = FileUtils.getSDPath().getAbsolutePath() + File.separator + param.get("name");
		File file = new File(path);
		OutputStream os = null;
		try {
			// Copies in 8192-byte chunks until read returns -1, so the stream is drained without
			// relying on contentLength.
			os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int c;
			while ((c = inputStream.read(buffer, 0, buffer.length)) != -1) {
				os.write(buffer, 0, c);
			}
			os.close();
			inputStream.close();
		} catch (Exception e) {
			if (e != null) {
				try {
					Log.e(TAG, Log.getStackTraceString(e));
				} catch (Exception e1) {

				}
			}
			// The partial copy is deleted before rethrowing so no half-written file is left under
			// the SD path.
			if (file.exists()) {
				file.delete();
			}
			throw e;
		} finally {
			// After a failed copy this is the only close of os; after a successful copy os is
			// already closed and closing it again does nothing.
			if (os != null) {
				try {
					os.close();
				} catch (Exception e2) {

				}
			}
		}

		try {
			String url = param.get("Url").toString();
			// Same status rule as the file overload: only HTTP 200 returns SUCCESS.
			HttpResponse response = startUploadRequest(url, param, file,listener);
			if (response == null) {
				throw new PerformException(response);
			}
			int code = response.getStatusLine().getStatusCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new PerformException(response);
			}
			return SUCCESS;
		} finally {
			// The spooled file is removed whether the upload succeeds or fails.
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 初始化分片上传
	 * @return uploadId
	 */
	@Override
	public String initiateMultipartUpload(Map<String, Object> param) throws Exception {

		String url = param.get("Url").toString();
		try {
			// The reply body is read into a string and the text of its UploadId element is
			// returned for use by the part and complete calls.
			HttpResponse response = startInitiateMultipartUploadRequest(url, param);
			String mInputStreamStr = ClientResourceUtils.readFromInputStream(response);
			return XmlParse.getUploadId(mInputStreamStr);
		} catch (Exception e) {
			// Logged here as well as in startInitiateMultipartUploadRequest, so a failure to read
			// or parse the reply is also logged before being rethrown.
			if (e != null) {
				try {
					Log.e(TAG, Log.getStackTraceString(e));
				} catch (Exception e1) {

				}
			}
			throw e;
		}
	}

	/**
	 * 分片上传实现
	 * @param param 上传需要的信息
	 * @param uploadId 上传ID
	 * @param file 输入文件
	 * @return etag值
	 * @throws PerformException
	 */
	@Override
	public String multipartUploadPartByFile(Map<String, Object> param,
			String uploadId, File file,IProgressListener iProgressListener) throws Exception {
		String url = param.get("Url").toString();
		// Each part is sent exactly like a single upload, so the part URL, headers and
		// upload_method all come from param.
		HttpResponse response = startUploadRequest(url, param, file, iProgressListener);
		if (response == null) {
			throw new PerformException(response);
		}
		int code = response.getStatusLine().getStatusCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new PerformException(response);
		}
		// The ETag header value is quoted, so the first and last characters are cut off; for
		// example "\"9b2cf\"" becomes 9b2cf.
		String ETag = response.getFirstHeader("ETag").getValue();
		return ETag.substring(1, ETag.length() - 1);
	}

	/**
	 * 分片上传实现（流方式未实现）
	 * @param param 上传需要的信息
	 * @param uploadId 上传ID
	 * @param inputStream 输入流
	 * @param contentLength 输入流长度
	 * @return null
	 */
	@Override
	public String multipartUploadPartByStream(Map<String, Object> param,
			String uploadId, InputStream inputStream, Long contentLength) {
		return null;
	}

	/**
	 * 完成上传
	 * @param param objectName   & headers  objectName对象名称 & headers上传请求头
	 * @param uploadId 上传ID
	 * @param etags partNumber & eTag  partNumber上传块编号    etag上传成功返回的Etag值
	 */
	@Override
	public void completeMultipartUpload(Map<String, Object> param,
			String uploadId, Map<Integer, String> etags) throws Exception {
		String url = param.get("Url").toString();
			try {
				// startCompleteMultipartUploadRequest returns null instead of throwing when the
				// request fails, so a null response and a non-200 status are both turned into a
				// plain Exception here.
				HttpResponse response = startCompleteMultipartUploadRequest(url, param, etags);
				if ((response == null)
						|| (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK)) {
					throw new Exception("CompleteMultipartUpload failed");
				}
			} catch (Exception e) {
				throw e;
			}
		
	}

	/**
	 * 初始化分块上传文件
	 * @param requestUrl 用于异常日志上报的地址
	 * @param param 请求存储凭证中的相关信息
	 * @return 请求的响应
	 */
	private HttpResponse startInitiateMultipartUploadRequest(String requestUrl, Map<String, Object> param)
			throws Exception {
		// The request goes to param's Url; requestUrl only labels the error report, and
		// initiateMultipartUpload passes the same value.
		String url = param.get("Url").toString();//存储凭证中的地址+key
		CsRequest csRequest = new CsRequest(url,DEFAULT_MAX_CONNECT_TIME,DEFAULT_MAX_READ_TIME);
		List<Header> headers = new ArrayList<Header>();
		// An empty Content-Type header comes first in the list, ahead of the headers added by
		// convertHeaders.
		headers.add(new BasicHeader("Content-Type",""));
		convertHeaders(param, headers);
		csRequest.addHeaders(headers, false);
		try {
			// Method code 1 is the code getMethod gives for POST.
			return csRequest.requestForHttpResponse(1);
		} catch (Exception e) {
			try {
				Log.e(TAG, Log.getStackTraceString(e));
				sendErrorLog(requestUrl,
						null,
						csRequest.getHeaders(),
						null,
						0,
						this.FAILURE,
						Log.getStackTraceString(e));
			} catch (Throwable e1) {

			}
			// Unlike the complete request, a failure here is rethrown after it is reported.
			throw e;
		}
	}

	/**
	 * 服务器是对所有分块进行合并，请求方式是post
	 * @param requestUrl 用于异常日志上报的地址
	 * @param param 请求存储凭证中的相关信息
	 * @param etags 所有分块的etag值
	 * @return 请求的响应，请求异常时为null
	 */
	private HttpResponse startCompleteMultipartUploadRequest(String requestUrl, Map<String, Object> param,
			Map<Integer, String> etags) {
		String url = param.get("Url").toString();
		// Only this request sets a RetryPolicy, built with 3 and 0. It uses CsRequest's own
		// timeouts rather than the 10 s and 60 s constants.
		CsRequest csRequest = new CsRequest(url);
		csRequest.setRetryPolicy(new RetryPolicy(3, 0));
		List<Header> headers = new ArrayList<Header>();
		convertHeaders(param, headers);
		csRequest.addHeaders(headers, false);
		// The body is the CompleteMultipartUpload XML that XmlParse builds from etags, by part
		// numbers 1 to etags.size().
		ContentTypedString contentTypedString = new ContentTypedString(XmlParse.getCompleteMultipartXmlStream(etags));
		csRequest.setData(contentTypedString);
		HttpResponse response = null;
		try {
			// On failure the exception is logged and reported but not rethrown, which leaves
			// response null for the caller to check.
			response = csRequest.requestForHttpResponse(1);
		} catch (Exception e) {
			if (e != null) {
				try {
					Log.e(TAG, Log.getStackTraceString(e));
					sendErrorLog(requestUrl,
							null,
							csRequest.getHeaders(),
							null,
							0,
							this.FAILURE,
							Log.getStackTraceString(e));
				} catch (Exception e1) {

				}
			}
		}
		return response;
	}
	/**
	 * 发送上传文件的请求
	 * @param url 上传地址
	 * @param param 请求存储凭证中的相关信息
	 * @param file 待上传文件
	 * @return 请求的响应
	 */
	private HttpResponse startUploadRequest(String url, Map<String, Object> param, File file)
			throws Exception {
    	// Overload for callers that have no progress listener.
    	return startUploadRequest(url,param,file,null);
	}
	private HttpResponse startUploadRequest(String url, Map<String, Object> param, File file,IProgressListener iProgressListener)
			throws Exception {
		S3NetworkClientImpl mNetworkClientImpl = new S3NetworkClientImpl();
		// Uses an S3NetworkClientImpl client with a 10 s connect timeout and a 60 s read timeout.
		CsRequest csRequest = new CsRequest(url,mNetworkClientImpl,DEFAULT_MAX_CONNECT_TIME,DEFAULT_MAX_READ_TIME);
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type",""));
		convertHeaders(param, headers);
		csRequest.addHeaders(headers, false);
		// upload_method selects the HTTP method. When absent it is the empty string, which
		// getMethod leaves at the PUT default of 2.
		String methodStr = MapHelper.getStringValueByKey(param,"upload_method","");
		// 默认使用PUT
		int method = 2;
		String mimeType = ClientResourceUtils.mimeTypeForFileName(file.getName());
		// The file body is wrapped together with the listener, which may be null, so upload
		// progress can be reported; the MIME type is derived from the file name.
		TypedFile typedFile = new TypedFileWithProgress(mimeType,file,iProgressListener);
		csRequest.setData(typedFile);
		try {
			method = getMethod(methodStr,method);
			return csRequest.requestForHttpResponse(method);
		} catch (Exception e) {
			try {
				Log.e(TAG, Log.getStackTraceString(e));
				sendErrorLog(url,
						null,
						csRequest.getHeaders(),
						null,
						0,
						this.FAILURE,
						Log.getStackTraceString(e));
			} catch (Exception e1) {

			}
			throw e;
		}
	}
	
	/*
	 * 将map类型的头信息转化为Header类型，
	 * 没有upload_headers时使用Date和Authorization
	 */
	private void convertHeaders(Map<String, Object> param,
			List<Header> netPropertys) {
		// A null param or header list adds nothing.
		if (param == null || netPropertys == null) {
			return ;
		}
		Object uhs = param.get("upload_headers");
		// A non-empty upload_headers map replaces the Date/Authorization pair entirely. Each value
		// is converted with String.valueOf, so a null value becomes the text null.
		if (uhs instanceof Map && ! ((Map<String, Object>)uhs).isEmpty()) {
			Map<String, Object> uhMap = (Map<String, Object>) uhs;
			for (String key : uhMap.keySet()) {
				netPropertys.add(new BasicHeader(key, String.valueOf(uhMap.get(key))));
			}
		} else {
			// Without upload_headers, param must carry Date and Authorization entries, since
			// toString is called on them directly.
			Object date = param.get("Date");
			netPropertys.add(new BasicHeader("Date", date.toString()));
			Object authorization = param.get("Authorization");
			netPropertys.add(new BasicHeader("Authorization", authorization.toString()));
		}
	}
	
	/**
	 * 异常日志上报
	 * 
	 * @param url
	 *            请求url
	 * @param csRequest
	 *            请求体
	 * @param requestPropertyHashMap
	 *            请求头
	 * @param responseHashMap
	 *            响应信息
	 * @param retry_times
	 *            重试次数
	 * @param status
	 *            状态
	 * @param error
	 *            异常
	 */
	public void sendErrorLog(String url, Object csRequest,
			List<Header> requestPropertyHashMap,
			Map<String, String> responseHashMap, int retry_times, String status, String error) {
		// The report holds device and app context plus status, retry count, a request summary and
		// the error text; uid, elapsed_time and session are written as empty strings.
		Map<String,Object> log = new HashMap<>();
        //当前时间
        log.put("time", DateUtil.getDateString(LOG_SDF));
        //手机ip
        log.put("ip", Tools.getHostIp());
        //用户id
        log.put("uid", "");
        //机型
        log.put("platform", SystemInfoUtil.getModel());
        //App名称
        log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
        //App版本
        log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
        //耗时(毫秒)
        log.put("elapsed_time", "");

        log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
        //联网方式
        log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
        //session
        log.put("session", "");

        log.put("status",status);
        log.put("retry_times", retry_times);
        
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("url", url);
		request.put("header",requestPropertyHashMap);
		// Every caller in this class passes null for csRequest and responseHashMap and 0 retries,
		// so body is empty and no response entry is added.
		if (csRequest != null) {
			request.put("body",String.valueOf(csRequest));
		} else {
			request.put("body","");
		}
		log.put("request", request);
		if( responseHashMap != null ) {
			log.put("response", responseHashMap);
		}
		log.put("error", error);

        // The boolean result of the report is discarded.
        doExceptionReporter(log,error);
	}
	/**
	 * 异常上报
	 *
	 * @param error
	 * @return 是否上报成功
	 */
	private static boolean doExceptionReporter(Map<String, Object> log, String error) {
		// 创建业务异常
		final BusinessException bue = new BusinessException("cs-object-sdk", "100001", error);
		// 设置异常级别
		bue.setLevel(ExcLevel.ERROR);
		// 上报异常信息
		bue.setExtras(log);
		// The exception is filed under module cs-object-sdk with code 100001 at ERROR level, and
		// the log map is carried as extras; the returned flag is whatever
		// ExceptionReporter.reportException gives.
		boolean success = false;
		// 执行上报操作
		success = ExceptionReporter.reportException(bue);
		return success;
	}

	/*
	 * 将请求方式字符串转换为请求方法编号，未识别时返回默认值
	 */
	private static int getMethod(String methodStr,int defaultMethod){
		// Matching is case-sensitive, so "put" keeps the default, and a null methodStr would throw
		// NullPointerException from the string switch; for example "POST" gives 1 and "PATCH"
		// gives 7.
		switch (methodStr){
			case "GET":
				defaultMethod =  0;
				break;
			case "POST":
				defaultMethod = 1;
				break;
			case "HEAD":
				defaultMethod = 4;
				break;
			case "OPTIONS":
				defaultMethod = 5;
				break;
			case "PUT":
				defaultMethod = 2;
				break;
			case "DELETE":
				defaultMethod = 3;
				break;
			case "TRACE":
				defaultMethod = 6;
				break;
			case "PATCH":
				defaultMethod = 7;
				break;
			case "DEPRECATED_GET_OR_POST":
				defaultMethod = -1;
				break;
		}

		return defaultMethod;
	}
}
