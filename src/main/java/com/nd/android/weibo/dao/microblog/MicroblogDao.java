/*
 * Issues the microblog REST requests: publishing, reading, deleting, reposting, reporting,
 * glances, topic lists, search, best-post marking, counters and related posts. Each method builds
 * a URL string from a "${MicroBlogUrl}" prefix plus path and query parts, then calls the inherited
 * get, post or delete with a response class to parse into. Most methods come in pairs: a short
 * overload fills in -1 for both the org and virtual ids and a null or empty biz id, and delegates
 * to a full overload. The full overload passes the URL through VirtualOrgHelper.addVirtualOrg and
 * usually sends WeiboAddUrlHeaderUtil headers built from the biz id. Many full overloads also
 * record the start time and pass it with the final URL to WeiboSdkLog.writeLog.
 */
package com.nd.android.weibo.dao.microblog;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.weibo.bean.counter.MicroblogCounterList;
import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogGlanceInfo;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.microblog.MicroblogReportInfo;
import com.nd.android.weibo.bean.microblog.MicroblogSearchList;
import com.nd.android.weibo.bean.microblog.MicroblogTopicList;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.dao.microblog.bean.MicroblogBestSignIds;
import com.nd.android.weibo.dao.microblog.bean.MicroblogGlanceParam;
import com.nd.android.weibo.dao.microblog.bean.MicroblogInfoIds;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPostReport;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.android.weibo.util.VirtualOrgHelper;
import com.nd.android.weibo.util.WeiboAddUrlHeaderUtil;
import com.nd.android.weibo.util.WeiboSdkLog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微博相关接口的dao层
 */
public class MicroblogDao extends RestDao<MicroblogInfo> {
	public MicroblogDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {
		// The base path shared by publish, detail, delete, batch detail, search, best marking,
		// counter and related requests; reposts, reports, glances, timelines and topics use their
		// own paths.
		return "${MicroBlogUrl}microblogs";
	}

	/**
	 * 发表微博
	 * @param microblogInfo 微博数据
	 * @return 经过服务器处理返回的标准微博数据
	 * @throws DaoException
	 */
	public MicroblogInfo publishMicroblog(MicroblogPublishInfo microblogInfo) throws DaoException {
		// Passes -1 for both org ids and a null biz id, so this call goes through the same URL and
		// header handling as the full overload.
		return publishMicroblog(microblogInfo, -1, -1, null);
	}
	
	public MicroblogInfo publishMicroblog(MicroblogPublishInfo microblogInfo, long lOrgID, long lVirtualID, String strBizID) throws DaoException {
		// Taken before the URL is built, so the logged duration covers URL building as well as the
		// request; if post throws a DaoException, writeLog is skipped.
		long beginTime = System.currentTimeMillis();
		String strUrl = VirtualOrgHelper.addVirtualOrg(getResourceUri(), lOrgID, lVirtualID);
		// The biz id is not sent in the body; it goes only into the header map that
		// WeiboAddUrlHeaderUtil builds from it.
		MicroblogInfo result = post(strUrl, microblogInfo, null, MicroblogInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
		WeiboSdkLog.writeLog(strUrl, beginTime);
		return result;
	}

	/**
	 * 获取微博详情
	 * @param id 微博id
	 * @return 传入后服务器返回的微博标准数据
	 * @throws DaoException
	 */
	public MicroblogInfo getMicroblogDetail(String id) throws DaoException {
		return getMicroblogDetail(id, -1, -1, null);
	}
	
	public MicroblogInfo getMicroblogDetail(String id, long lOrgID, long lVirtualID, String strBizID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		StringBuilder strUrl = new StringBuilder();
		// The id is appended to the path as given, with no encoding, e.g. id "123" gives
		// "${MicroBlogUrl}microblogs/123" before the virtual org step.
		strUrl.append(getResourceUri())
			  .append("/")
			  .append(id);
		String strRequest = VirtualOrgHelper.addVirtualOrg(strUrl, lOrgID, lVirtualID);
		MicroblogInfo result = get(strRequest, null, MicroblogInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
		WeiboSdkLog.writeLog(strRequest, beginTime);
		return result;
	}

	/**
	 * 删除微博
	 * @param id 微博id
	 * @return 删除后微博详情
	 * @throws DaoException
	 */
	public MicroblogInfo deleteMicroblogInfo(String id) throws DaoException {
		// Passes an empty biz id rather than null, together with -1 for both org ids.
		return deleteMicroblogInfo(id, -1, -1, "");
	}
	
	public MicroblogInfo deleteMicroblogInfo(String id, long lOrgID, long lVirtualID, String strBizID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		StringBuilder strUrl = new StringBuilder();
		strUrl.append(getResourceUri())
			  .append("/")
			  .append(id);
		String strRequest = VirtualOrgHelper.addVirtualOrg(strUrl, lOrgID, lVirtualID);
		MicroblogInfo result = delete(strRequest, null, MicroblogInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
		WeiboSdkLog.writeLog(strRequest, beginTime);
		return result;
	}

	/**
	 * 根据微博id获取微博转发列表
	 * @param id 微博id
	 * @param lMaxMicroblogID 最大微博id
	 * @param iSize 分页数
	 * @param isNeedCount 是否需要统计总条数
	 * @return 服务器返回的转发列表
	 * @throws DaoException
	 */
	public MicroblogDetailList getMicroblogRepostList(String id, long lMaxMicroblogID, int iSize,
			boolean isNeedCount) throws DaoException {
		// Passes -1 for both org ids and a null biz id.
		return getMicroblogRepostList(id, lMaxMicroblogID, iSize, isNeedCount, -1, -1, null);
		
	}

	public MicroblogDetailList getMicroblogRepostList(String id, long lMaxMicroblogID, int iSize,
			boolean isNeedCount, long lOrgID, long lVirtualID, String strBizID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		StringBuilder strurl = new StringBuilder();
		// Builds the path on the timelines resource rather than getResourceUri(); for example, id
		// "abc", max id 0, size 20 and count false give
		// "${MicroBlogUrl}timelines/reposts/abc?max_mid=0&$limit=20&$count=false".
		strurl.append("${MicroBlogUrl}timelines").append("/").append("reposts").append("/").append(id).append("?");
		strurl.append("max_mid").append("=").append(String.valueOf(lMaxMicroblogID)).append("&")
			  .append("$limit").append("=").append(iSize).append("&")
			  .append("$count").append("=").append(isNeedCount);
		String strRequest = VirtualOrgHelper.addVirtualOrg(strurl, lOrgID, lVirtualID);
		MicroblogDetailList result =  get(strRequest, null, MicroblogDetailList.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
        WeiboSdkLog.writeLog(strRequest, beginTime);
        return result;
	}

	/**
	 * 转发微博
	 * @param repostInfo 转发微博请求参数内容
	 * @return 服务器端分析过后的转发微博标准数据
	 * @throws DaoException
	 */
	public MicroblogInfo repostMicroblog(MicroblogRepostInfo repostInfo, long lOrgID, long lVirtualID,
			String strBizID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		// Reposts go to their own "reposts" resource, not to a path under microblogs; the repost
		// data travels in the request body.
		String strUrl = VirtualOrgHelper.addVirtualOrg("${MicroBlogUrl}reposts", lOrgID, lVirtualID);
		MicroblogInfo result = post(strUrl,repostInfo,null,MicroblogInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
        WeiboSdkLog.writeLog(strUrl, beginTime);
        return result;
	}

	/**
	 * 获取一组微博id的微博详情
	 * @param microblogIds 微博id列表
	 * @return 详情列表
	 * @throws DaoException
	 */
	public MicroblogDetailList getMicroblogInfos(List<String> microblogIds)
			throws DaoException {
		return getMicroblogInfos(microblogIds, -1, -1);
	}
	
	public MicroblogDetailList getMicroblogInfos(List<String> microblogIds, long lOrgID, long lVirtualID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		MicroblogDetailList microblogDetailList = null;
		// A null or empty id list sends no request and writes no log, and returns a new list whose
		// items are an empty ArrayList.
		if (microblogIds != null && !microblogIds.isEmpty()) {
			StringBuilder strUrl = new StringBuilder(getResourceUri()).append("/detail");
			MicroblogInfoIds microblogInfoIds = new MicroblogInfoIds();
			microblogInfoIds.setObjectIds(microblogIds);
			String strRequest = VirtualOrgHelper.addVirtualOrg(strUrl, lOrgID, lVirtualID);
			// The ids are wrapped in MicroblogInfoIds and posted to "microblogs/detail". Unlike
			// the other full overloads, this call sends no header map.
			microblogDetailList = post(strRequest,
					microblogInfoIds, null, MicroblogDetailList.class);
			WeiboSdkLog.writeLog(strRequest, beginTime);
		} else {
			microblogDetailList = new MicroblogDetailList();
			microblogDetailList.setItems(new ArrayList<>());
		}
		return microblogDetailList;
	}

	
	/**
	 * 举报微博
	 * @param id 微博id
	 * @param infoType 举报类型
	 * @param strReason 原因
	 * @throws DaoException
	 */
	public MicroblogReportInfo reportMicroblog(String id,int infoType,
			String strReason) throws DaoException {
		// Passes -1 for both org ids and a null biz id; the id, type and reason are copied into a
		// MicroblogPostReport body by the full overload.
		return reportMicroblog(id, infoType, strReason, -1, -1, null);
	}
	
	public MicroblogReportInfo reportMicroblog(String id,int infoType,
			String strReason, long lOrgID, long lVirtualID, String strBizID) throws DaoException {
		long beginTime = System.currentTimeMillis();
		MicroblogPostReport report = new MicroblogPostReport();
		report.setMbId(id);
		report.setType(infoType);
		report.setContent(strReason);
        String strUrl = VirtualOrgHelper.addVirtualOrg("${MicroBlogUrl}reports", lOrgID, lVirtualID);
        MicroblogReportInfo reportInfo = post(strUrl, report,null,MicroblogReportInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
        WeiboSdkLog.writeLog(strUrl, beginTime);
		return reportInfo;
	}
	
	/**
	 * 获取热门话题列表
	 * @param iPage 页数
	 * @param iSize 数量
	 * @param isNeedCount 是否需要统计总数
	 * @return 微博标准返回数据
	 * @throws DaoException
	 */
	public MicroblogTopicList getHotTopicList(int iPage,int iSize,boolean isNeedCount) throws DaoException{
		return getHotTopicList(iPage, iSize, isNeedCount, -1, -1);
	}

	public MicroblogTopicList getHotTopicList(int iPage,int iSize,boolean isNeedCount, long lOrgID, long lVirtualID) throws DaoException{
		// Without a scope, no scope_type or scope_id parameters are added, so the list is not
		// limited to a scope.
		return getHotTopicList(null, iPage, iSize, isNeedCount, lOrgID, lVirtualID);
	}
	
    public MicroblogTopicList getHotTopicList(MicroblogScope scope,int iPage, int iSize, boolean isNeedCount) throws DaoException {
    	return getHotTopicList(scope, iPage, iSize, isNeedCount, -1, -1);
    }
	
	public MicroblogTopicList getHotTopicList(MicroblogScope scope,int iPage, int iSize, boolean isNeedCount, long lOrgID, long lVirtualID) throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder strURL = new StringBuilder();
        strURL.append("${MicroBlogUrl}topics").append("/topiclist?")
                .append("page").append("=").append(iPage).append("&");
        // scope_type is added only when the scope and its type are present; scope_id is added only
        // in that case too, so an id without a type is ignored.
        if(scope!=null
        		&&!TextUtils.isEmpty(scope.scopeType)){
	        strURL.append("scope_type").append("=").append(scope.scopeType).append("&");
	        if(!TextUtils.isEmpty(scope.scopeId))
	        	strURL.append("scope_id").append("=").append(scope.scopeId).append("&");
        }
        // Every earlier parameter ends with "&", so size and $count close the query; for example,
        // page 1, size 10, no scope and count false give
        // "${MicroBlogUrl}topics/topiclist?page=1&size=10&$count=false".
        strURL.append("size").append("=").append(iSize).append("&")
        	  .append("$count").append("=").append(isNeedCount);
        String strRequest = VirtualOrgHelper.addVirtualOrg(strURL, lOrgID, lVirtualID);
        MicroblogTopicList result = get(strRequest, null, MicroblogTopicList.class);
        WeiboSdkLog.writeLog(strRequest, beginTime);
        return result;
    }
	
    /**
     * 添加微博热度
     * @param strTopicID 热度的微博id
     * @throws DaoException
     */
    public MicroblogGlanceInfo addMicroblogGlance(String strTopicID) throws DaoException{
    	// Passes -1 for both org ids and an empty biz id; the id is sent as the mbId of a
    	// MicroblogGlanceParam body.
    	return addMicroblogGlance(strTopicID, -1, -1, "");
    }
    
    public MicroblogGlanceInfo addMicroblogGlance(String strTopicID, long lOrgID, long lVirtualID, String strBizID) throws DaoException{
    	long beginTime = System.currentTimeMillis();
    	MicroblogGlanceParam param = new MicroblogGlanceParam();
    	param.setMbId(strTopicID);
    	String strUrl = VirtualOrgHelper.addVirtualOrg("${MicroBlogUrl}glances", lOrgID, lVirtualID);
    	MicroblogGlanceInfo result = post(strUrl, param, null, MicroblogGlanceInfo.class, WeiboAddUrlHeaderUtil.getHeaderMap(strBizID));
    	WeiboSdkLog.writeLog(strUrl, beginTime);
    	return result;
    }
    
    /**
     * 获取广场的话题列表
     * @param iPage 页数
     * @param iSize 条数
     * @param isNeedCount 是否需要统计总数
     * @param strScopeType 热度范围
     * @param strScopeID  热点范围id
     * @param strName  关键字
     * @throws DaoException
     */
    public MicroblogTopicList getSquareTopicList(int iPage,int iSize,boolean isNeedCount,String strScopeType,String strScopeID,String strName) throws DaoException{
        // Page, size and $count are always sent; for example, page 1, size 10 and count true give
        // "${MicroBlogUrl}topics/list?page=1&size=10&$count=true". This method builds no virtual
        // org part, sends no headers and writes no log.
        StringBuilder url = new StringBuilder();
        url.append("${MicroBlogUrl}topics").append("/list?")
                .append("page").append("=").append(iPage).append("&")
                .append("size").append("=").append(iSize).append("&")
                .append("$count").append("=").append(isNeedCount);
        // Each optional part starts with "&" because the fixed part ends without one; scope_id is
        // only added together with a non-empty scope_type.
        if(!TextUtils.isEmpty(strScopeType)){
        	url.append("&").append("scope_type").append("=").append(strScopeType);
        	if(!TextUtils.isEmpty(strScopeID))
        		url.append("&").append("scope_id").append("=").append(strScopeID);
        }
        if(!TextUtils.isEmpty(strName)){
        	// The name keyword is encoded, like the search keyword.
        	url.append("&").append("name").append("=").append(Uri.encode(strName));
        }
        return get(url.toString(), null, MicroblogTopicList.class);
    }
    
    /**
     * 标记话题top微博为已读
     * @throws DaoException
     */
    public MicroblogTopicList markTopicTopMircroblagRead(String strID) throws DaoException{
        StringBuilder url = new StringBuilder();
        // Marks a topic's top post as read by posting a MicroblogGlanceParam whose mbId is the
        // given id; the response is parsed as a MicroblogTopicList.
        url.append("${MicroBlogUrl}topics").append("/read");
        MicroblogGlanceParam param = new MicroblogGlanceParam();
        param.setMbId(strID);
        return post(url.toString(), param, null, MicroblogTopicList.class);
    }

    /***
     * 根据关键字获取搜索列表
     * @throws DaoException
     */
	public MicroblogSearchList getSearchMicroblogList(String strKeyword,
			boolean isNeedCount, int iLimit, int iOffset, boolean isCountOnly) throws DaoException {
		return getSearchMicroblogList(strKeyword, null, isNeedCount, iLimit, iOffset, isCountOnly);
	}
	
	/**
	 * 根据period_best搜索用户的微博
	 * @throws DaoException
	 */
	public MicroblogSearchList getSearchMicroblogListByPeriodBest(String strKeyword,
			boolean isNeedCount, int iLimit, int iOffset, boolean isCountOnly
			,int periodBest, String scopeType, String scopeId) throws DaoException {
		// The four -1 values leave out uid, mints and maxts and fill both org ids; periodBest is
		// passed through, so any value of -1 or more adds period_best.
		return getSearchMicroblogList(strKeyword, null, isNeedCount, iLimit, iOffset, isCountOnly
				, -1, -1, -1, -1, -1, periodBest, scopeType, scopeId);
	}
	/***
	 * 根据传入的关键字和类型获取搜索列表
	 * @throws DaoException
	 */
	public MicroblogSearchList getSearchMicroblogList(String strKeyword,
			String strContent, boolean isNeedCount, int iLimit, int iOffset, boolean isCountOnly) throws DaoException {
		return getSearchMicroblogList(strKeyword, strContent, isNeedCount, iLimit, iOffset, isCountOnly, -1, -1, -1);
	}
	
	/***
	 * 根据传入的关键字和类型获取搜索列表,则可指定发文人和时间范围
	 * @throws DaoException
	 */
	public MicroblogSearchList getSearchMicroblogList(String strKeyword,
			String strContent, boolean isNeedCount, int iLimit, int iOffset, boolean isCountOnly
			,long luid, long lmints, long lmaxtis) throws DaoException {
		// A periodBest of -2 is below the ">= -1" check, so these callers send no period_best; the
		// empty scope strings also add no scope parameters.
		return getSearchMicroblogList(strKeyword, strContent, isNeedCount, iLimit, iOffset, isCountOnly, luid, lmints, lmaxtis, -1, -1, -2, "", "");
	}
	/**
	 * 根据传入的关键字和类型获取搜索列表，另指定发文人和时间范围，还有将结果区分以前和新的。
	 * @throws DaoException
	 */
    public MicroblogSearchList getSearchMicroblogList(String strKeyword,String strContent,
            boolean isNeedCount,int iLimit,int iOffset,boolean isCountOnly,
            long luid, long lmints, long lmaxtis, long lOrgID, long lVirtualID, int periodBest, String scopeType, String scopeId) throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder();
        // Only the keyword is encoded with Uri.encode; the content value below is appended as
        // given.
        url.append(getResourceUri()).append("/search?")
                .append("keyword").append("=").append(Uri.encode(strKeyword)).append("&");
        if(strContent!=null){
        	url.append("content").append("=").append(strContent).append("&");
        }
        url.append("objecttype")
                .append("=").append("microblogs").append("&")
                .append("$count").append("=").append(isNeedCount)
                .append("&").append("$limit").append("=").append(iLimit)
                .append("&").append("$offset").append("=").append(iOffset)
                .append("&").append("countonly").append("=").append(isCountOnly);
        // A value of -1 means that filter is not sent; any other value, including 0, adds uid,
        // mints or maxts.
        if(luid!=-1){
            url.append("&").append("uid").append("=").append(luid);
        }
        if(lmints!=-1){
            url.append("&").append("mints").append("=").append(lmints);
        }
        if(lmaxtis!=-1){
            url.append("&").append("maxts").append("=").append(lmaxtis);
        }
        // Values of -1 and above are sent, so -1 itself still adds "period_best=-1"; only values
        // of -2 or less leave the parameter out.
        if(periodBest>=-1){
            url.append("&").append("period_best").append("=").append(periodBest);
        }
        
        // scope_id and scope_type are checked separately here, so either one can be sent without
        // the other, and scope_id comes first in the query.
        if(!TextUtils.isEmpty(scopeId)){
            url.append("&").append("scope_id").append("=").append(scopeId);
        }
        if(!TextUtils.isEmpty(scopeType)){
            url.append("&").append("scope_type").append("=").append(scopeType);
        }
        // The full query string is passed to addVirtualOrg before the GET. This GET sends no
        // biz-id headers.
        String strRequest = VirtualOrgHelper.addVirtualOrg(url, lOrgID, lVirtualID);
        MicroblogSearchList result = get(strRequest, null, MicroblogSearchList.class);
        WeiboSdkLog.writeLog(strRequest, beginTime);
        return result;
    }

    /***
     * 设置微博为精选
     * @param strMicroblogID 微博id
     * @param period 精选时段
     * @throws DaoException
     */
    public MicroblogInfo setBestMicroblog(String strMicroblogID, int period) throws DaoException{
    	StringBuilder strUrl = new StringBuilder(getResourceUri());
    	// Both the id and the period go into the path and the body is null; for example, id "9"
    	// and period 1 give "${MicroBlogUrl}microblogs/best/9/1".
    	strUrl.append("/best/").append(strMicroblogID).append("/").append(period);
    	return post(strUrl.toString(), null, null, MicroblogInfo.class);
    }
    /***
     * 批量设置微博为精选
     * @param microblogIds 微博id列表
     * @throws DaoException
     */
    public MicroblogDetailList setBestMicroblog(List<String> microblogIds) throws DaoException{
    	StringBuilder strUrl = new StringBuilder(getResourceUri());
    	strUrl.append("/best/batch");
    	// The ids are sent as a map with one key, "ids"; the map is sized 1 because that is its
    	// only entry.
    	Map<String, List<String>> param = new HashMap<String, List<String>>(1);
    	param.put("ids", microblogIds);
    	return post(strUrl.toString(), param, null, MicroblogDetailList.class);
    }

    /***
     * 批量设置或取消微博精选
     * @param microblogBestIds 表示设置精选或取消精选的微博
     * @throws DaoException
     */
    public MicroblogDetailList setBestMicroblog(MicroblogBestSignIds microblogBestIds) throws DaoException{
    	StringBuilder strUrl = new StringBuilder(getResourceUri());
    	strUrl.append("/best/batch");
    	// Uses the same "best/batch" path as the list overload, but posts the given
    	// MicroblogBestSignIds object as the body.
    	return post(strUrl.toString(), microblogBestIds, null, MicroblogDetailList.class);
    }

    /**
     * 批量获取微博的计数信息
     * @param microblogIds 微博id列表
     * @throws DaoException
     */
	public MicroblogCounterList getMicroblogCounter(List<String> microblogIds, String strRequestID) throws DaoException {
		StringBuilder strUrl = new StringBuilder(getResourceUri());
		strUrl.append("/counter");
    	MicroblogInfoIds infoIds = new MicroblogInfoIds();
    	infoIds.setObjectIds(microblogIds);
    	// The request id is handed to getHeaderMap in the place where other methods pass a biz id;
    	// the ids are wrapped in MicroblogInfoIds as in the batch detail request.
    	return post(strUrl.toString(), infoIds, null, MicroblogCounterList.class, WeiboAddUrlHeaderUtil.getHeaderMap(strRequestID));
	}
	
	/**
	 * 获取用户相关的微博列表
	 * @param with_scope_name 是否返回范围名称
	 * @throws DaoException
	 */
	public MicroblogDetailList getMicroblogRelated(boolean with_scope_name) throws DaoException {
		StringBuilder strUrl = new StringBuilder();
		// The flag is written into the query as "true" or "false", giving
		// "${MicroBlogUrl}microblogs/user/related?$with_scope_name=true" for true.
		strUrl.append(getResourceUri()).append("/user/related").append("?$with_scope_name=").append(with_scope_name);
		return get(strUrl.toString(), null, MicroblogDetailList.class);
	}
}
