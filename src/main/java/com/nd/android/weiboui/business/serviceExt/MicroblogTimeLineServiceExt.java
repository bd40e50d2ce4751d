/*
 * Loads microblog lists and scope-type (topic) lists from the service layer and converts each raw
 * MicroblogDetailList into a MicroblogInfoExtList through MicroblogExtProxy, using the caller's
 * MicroblogExtOption. loadTimeline is the central dispatcher: it reads the scope's branch code and
 * the paging values in a ListTaskParam, then routes to one loader, mostly on the instance returned
 * by MicroblogManager rather than on this one. loadWithDefaults fills in unset user, org and id
 * bounds, narrows the id range to one calendar day, and can attach eye states through a
 * synchronous app event. Scope-type loaders go through buildScopeTypeResult, which pairs each type
 * with its newest microblog, its heat and a has-new flag. The class keeps no fields; the only
 * shared state is the ListTaskParam that loadWithDefaults writes back into.
 */
package com.nd.android.weiboui.business.serviceExt;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList;
import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.MicroblogScopeTypeInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.common.JacksonUtil;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboPreferences;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.UCManager;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微博列表的ext service
 *
 */
public class MicroblogTimeLineServiceExt {

	/**
	 * Holds no state; every loader reaches the remote services through the MicroblogServiceFactory
	 * and MicroblogManager singletons.
	 */
	public MicroblogTimeLineServiceExt(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Square list filtered by a scope-type string, cursor-paged below maxId; extOption must be
	 * non-null because its request extra is read before the service call.
	 */
	public MicroblogInfoExtList loadByScopeType(String scopeType, long maxId, int size,
			MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareMicroblogListByScope(scopeType, maxId, size, false,orgId,virtualOrgId,extOption.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}


	/**
	 * Whole square list, cursor-paged below maxId; unlike the scope-type variant it sends no
	 * request extra, so extOption is used only for the conversion.
	 */
	public MicroblogInfoExtList loadSquareList(long maxId, int size, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareMicroblogListBySquare(maxId, size, false,orgId,virtualOrgId);

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Unit list for the given scope object, passed to the service whole, cursor-paged below maxId
	 * with the option's request extra.
	 */
	public MicroblogInfoExtList loadUnitList(MicroblogScope scope, long maxId, int size,
			MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareUnitMicroblogList(scope, maxId, size, false,orgId,virtualOrgId,extOption.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	
	/**
	 * Square list limited to one circle id; loadTimeline uses it for cases 0, 17 and scope type
	 * "0" of case 18.
	 */
	public MicroblogInfoExtList loadSquareListByCircle(String circleId, long maxId, int size,
			MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareMicroblogList(circleId, maxId, size, false,orgId,virtualOrgId,extOption.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * User's own list bounded only above by maxId; loadUserListPaged below also takes a lower
	 * bound.
	 */
	public MicroblogInfoExtList loadUserList(long uid, long maxId, int size, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{
		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getUserMicroblogList(uid, maxId, size, false,orgId,virtualOrgId);

    	return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Filter-expression query paged by offset and limit rather than by id cursor; the param map
	 * goes straight to the service and no request extra is sent.
	 */
	public MicroblogInfoExtList loadMicroblogListNew(String filter,String orderBy,String beginTime,String endTime,int offset,int limit,
			boolean isNeedCount,Map<String, String> param,MicroblogExtOption extOption) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getMicroblogListNew(filter, orderBy, beginTime, endTime, offset, limit, isNeedCount, param);

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Same offset paging as loadMicroblogListNew, but with a types map and the option's request
	 * extra; loadTimeline feeds it filter strings such as "uid eq 5 and scope_type eq 1 and
	 * scope_id eq 9".
	 */
	public MicroblogInfoExtList loadFilteredList(String filter,String orderby, String startTime, String endTime,
			int offset, int limit, boolean count, Map<String, String> types,MicroblogExtOption extOption) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getMicroblogList(filter,orderby,startTime,endTime, offset, limit, count, types,extOption.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
    }

	/**
	 * User list bounded on both sides by maxId and minId; loadWithDefaults calls it after working
	 * those bounds out from a day window.
	 */
	public MicroblogInfoExtList loadUserListPaged(long uid,long maxId,long minId, int size, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getUserMicroblogList(uid, maxId,minId, size, false,orgId,virtualOrgId);

    	return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Followed users' list between minId and maxId; the fold flag is worked out by the caller, as
	 * in case 2 of loadTimeline.
	 */
	public MicroblogInfoExtList loadFollowList(long maxId,long minId, int size,boolean isFoled, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getFollowUserMicroblogList(maxId, minId, size, false,isFoled,orgId,virtualOrgId);

    	return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Custom-group list with the same two-sided id bounds and fold flag as the follow list.
	 */
	public MicroblogInfoExtList loadCustomGroupList(String groupId,long maxId,long minId, int size,boolean isFolded, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getCustomGroupMicroblogList(groupId, maxId, minId, size, false,isFolded,orgId,virtualOrgId);

    	return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Topic list for a keyword within a scope, cursor-paged below maxId.
	 */
	public MicroblogInfoExtList loadTopicList(MicroblogScope scope, String keyWord, long maxId, int size, MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getTopicMicroblogListWithPost(scope,keyWord, maxId, size, false,orgId,virtualOrgId,extOption.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Pinned topic list taking no paging or org arguments; only the option shapes the result.
	 */
	public MicroblogInfoExtList loadSquareTopTopList(MicroblogExtOption extOption) throws DaoException{

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareTopicTopMicroblogList();

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,extOption);
	}

	/**
	 * Handpicked list paged by page offset instead of an id cursor; scopeType and scopeId may be
	 * null, as case 13 passes.
	 */
	public MicroblogInfoExtList loadHandpickList(int pageOffset, int size, MicroblogExtOption option,String scopeType,String scopeId ,long orgId,long virtualOrgId) throws DaoException {

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getHandpickMicroblogList(pageOffset, size, false, scopeType,scopeId,orgId,virtualOrgId,option.getRequestExtra());

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,option);
	}
	
	/**
	 * Circle list by scope id, used by case 0 when the scope type is "2".
	 */
	public MicroblogInfoExtList loadCircleList(String scopeId, long maxId, int size, MicroblogExtOption option,long orgId,long virtualOrgId
            ) throws DaoException {

	    MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getCircleMicroblogList(scopeId, maxId, size, false, orgId,virtualOrgId);

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,option);
	}


	/**
	 * Group list by group id, used by case 14 when extendParam is absent.
	 */
	public MicroblogInfoExtList loadGroupList(String groupId, long maxId, int size, MicroblogExtOption option,long orgId,long virtualOrgId
            ) throws DaoException {

		MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getGroupMicroblogList(groupId, maxId, size, false, orgId,virtualOrgId);

		return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList,option);
	}

	/**
	 * Picks the list to load from scope.branch and reads paging from param; scope must be non-null
	 * because its branch is read before any check, while a null param is rejected at once.
	 */
	public MicroblogInfoExtList loadTimeline(MicroblogScope scope,ListTaskParam param,long startTime,MicroblogExtOption extOption,long orgId,long virtualOrgId) throws DaoException{
        if(param == null){
		    throw new IllegalArgumentException("ListTaskParam 不能为空");
		}
		MicroblogExtProxy.checkOption(extOption);
		// Stays null when the branch matches no case or a hot-list branch lacks an Integer type,
		// so callers can receive null.
		MicroblogInfoExtList microblogInfoList = null;
		// maxRequestId and minRequestId are id-cursor bounds; the filtered, handpick, hot and
		// scope-type branches page by param.page instead.
		long maxId = param.maxRequestId;
		long minId = param.minRequestId;
        int pageSize = param.pageSize;
        // Most branches call this MicroblogManager-held instance; cases 15 and 17 call methods on
        // this object directly.
        MicroblogTimeLineServiceExt serviceExt = MicroblogManager.INSTANCE.getMBTimeLineService();
        // the scope's branch value selects which list is requested
        switch(scope.branch){
	    case 0:
	    {
	    	// Flags the option as a circle list before loading; scopeType must be non-null here,
	    	// and "2" selects the circle endpoint while any other value loads the square limited
	    	// to that circle.
	    	extOption.setCircleList(true);
	    	if(scope.scopeType.equals("2")){
	    	    microblogInfoList = serviceExt.loadCircleList(scope.scopeId, maxId, pageSize, extOption, orgId, virtualOrgId);
	    	}else 
	    	    microblogInfoList = serviceExt.loadSquareListByCircle(scope.scopeId, maxId, pageSize, extOption, orgId, virtualOrgId);
	    	
	    	break;
	    }
	    case 1:
	    {
	    	// When the square menu yields a school scope, the square is loaded for scope type "0";
	    	// otherwise the plain square list.
	    	MicroblogScope scopeInfo = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
	        
	        if(scopeInfo != null){
	            microblogInfoList = serviceExt.loadByScopeType("0", maxId, pageSize, extOption, orgId, virtualOrgId);
	        }else{
	            microblogInfoList = serviceExt.loadSquareList(maxId, pageSize, extOption, orgId, virtualOrgId);
	        }

	    	break;
	    }
	    case 2:
	    {
	        // The fold flag is true only when the component-wide fold property is on and the user
	        // has not expanded folds; property on with isExpandFold false gives true.
	        microblogInfoList = serviceExt.loadFollowList(maxId, minId, pageSize, WeiboComponent.PROPERTY_WEIBO_DYNAMIC_FOLD_ENABLE&&!param.isExpandFold, extOption,orgId,virtualOrgId);
	        break;
	    }
	    case 3:
	    {
	    	// With extendParam, builds "uid eq <uid> and scope_type eq <type> and scope_id eq
	    	// <id>", newest first, offset-paged with a count; without it, falls back to the
	    	// id-cursor user list.
	    	if(param.extendParam!=null){
			StringBuilder builder = new StringBuilder();
			builder.append("uid eq ").append(param.getUid()).append(" and scope_type eq ").append(param.extendParam.get("scope_type")).append(" and scope_id eq ").append(param.extendParam.get("scope_id"));
			microblogInfoList = serviceExt.loadFilteredList(builder.toString(), "created_at DESC", (String)param.extendParam.get("start_time"), (String)param.extendParam.get("end_time"), param.page, pageSize, true, null, extOption);
	    	}else{
		    microblogInfoList = serviceExt.loadUserList(param.getUid(), maxId, pageSize, extOption,orgId,virtualOrgId);
	    	}
	    	break;
	    	
	    }
	    case 4:{
	    	// With a school scope, the topic search runs on the public scope with its scopeId
	    	// blanked; otherwise on the scope that was passed in.
	    	MicroblogScope scopeInfo = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
	    	if(scopeInfo != null){
	    		MicroblogScope ms = MicroblogScopeHelper.getPublicScope();
	    		ms.scopeId = "";
	    	    microblogInfoList = serviceExt.loadTopicList(ms, param.getTopic(), maxId, pageSize, extOption, orgId, virtualOrgId);
	    	}else{
	    		microblogInfoList = serviceExt.loadTopicList(scope, param.getTopic(), maxId, pageSize, extOption, orgId, virtualOrgId);
	    	}
	    	break;
	    	}
	    case 13:{
            // Handpicked list, asking for scope type "0" only when a school scope exists, else
            // with no scope type.
            MicroblogScope scopeInfo = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
            if(scopeInfo != null){
                microblogInfoList = serviceExt.loadHandpickList(param.page, pageSize, extOption, "0",null, orgId, virtualOrgId);
            }else{
                microblogInfoList = serviceExt.loadHandpickList(param.page, pageSize, extOption, null,null, orgId, virtualOrgId);
            }
            break;
        }
	    case 6:
	    case 7:
	    case 8:
	    case 11:
	    case 12:
	    {
	    // All hot-list branches share this path; extObj must be an Integer giving the hot type,
	    // otherwise only a debug line is logged and the result stays null.
	    if(param.extObj!=null && param.extObj instanceof Integer ){
	    int type = (Integer)param.extObj;
	    microblogInfoList = MicroblogManager.INSTANCE.getMicroblogHotServiceExt().getHotMicroblogInfos(type, startTime, param.page, pageSize, param.scopeType, param.scopeId, extOption,orgId,virtualOrgId);
	    }else{
	    WeiboLogger.debug("TimeLineServiceExt", "热门微博类型获取失败");
	    }
	    
	    	break;
	    }
	    case 9:{
	    	// Case 9 always loads the plain square list, with no school-scope check.
	    	microblogInfoList = serviceExt.loadSquareList(maxId, pageSize, extOption, orgId, virtualOrgId);
	    break;
	}
	    case 14:
	    {
	    	// With extendParam, filters on scope type and id with empty time bounds; otherwise
	    	// loads the group list for param's group id.
	    	if(param.extendParam !=null){
			StringBuilder builder = new StringBuilder();
			builder.append(" scope_type eq ").append(param.extendParam.get("scope_type")).append(" and scope_id eq ").append(param.extendParam.get("scope_id"));
			microblogInfoList = serviceExt.loadFilteredList(builder.toString(), "created_at DESC", "","", param.page, pageSize, true, null, extOption);
	    	}else{
	    	    microblogInfoList = serviceExt.loadGroupList(param.getGroupId(), maxId, pageSize, extOption, orgId, virtualOrgId);
	    	}
	    	break;
	    }
	    case 15:
	    {
	         // Runs loadWithDefaults on this object, which can rewrite param's request ids and
	         // time scope.
	         microblogInfoList = loadWithDefaults(param, param.getUid(), maxId,minId, pageSize, extOption,orgId,virtualOrgId);
	    	break;
	    	
	    }
	    case 16:
	    {
	    	// The scope id serves as the custom group id, with the same fold rule as case 2.
	    	microblogInfoList = serviceExt.loadCustomGroupList(scope.scopeId, maxId,minId, pageSize, WeiboComponent.PROPERTY_WEIBO_DYNAMIC_FOLD_ENABLE&&!param.isExpandFold, extOption, orgId, virtualOrgId);
	    	break;
	    }
	    case 17:
	    {
	    	// Calls this object's own circle loader rather than serviceExt.
	    	microblogInfoList = loadSquareListByCircle(scope.scopeId,maxId, pageSize, extOption, orgId, virtualOrgId);
	    	break;
	    }
	    case 18:
	    {
	    	
	    	// Scope type "0" loads a circle, "1" a unit; any other type checks whether the org
	    	// scope extension equals the literal text "${scope_id}", ignoring case, and if so
	    	// filters by type and id, otherwise loads by scope type.
	    	switch(scope.scopeType){
	    	case "0":{//圈子
	    		microblogInfoList = serviceExt.loadSquareListByCircle(scope.scopeId, maxId, pageSize, extOption, orgId, virtualOrgId);
	    		break;
	    	}
	    	case "1":
	    	{
	    		microblogInfoList = serviceExt.loadUnitList(scope, maxId, pageSize, extOption, orgId, virtualOrgId);
	    		break;
	    	}
	    	default:
	    	{
	    	    //增加自定义部门判断
	    	    if("${scope_id}".equalsIgnoreCase(MicroblogScopeHelper.getWeiboOrgScopeExt(scope))){
	    	        StringBuilder builder = new StringBuilder();
	    	        builder.append("scope_type eq ").append(scope.scopeType).append(" and scope_id eq ").append(scope.scopeId);
	    	        microblogInfoList = serviceExt.loadFilteredList(builder.toString(), "created_at DESC", "", "", param.page, pageSize, true, null, extOption);

	    	    }else{
	    	        microblogInfoList = serviceExt.loadByScopeType(scope.scopeType, maxId, pageSize, extOption, orgId, virtualOrgId);
	    	    }
	    		break;
	    	}
	    	}
	    	break;
	    }
	    case 19:{
	        // Prefixes "uid eq <extObj> and " only when extObj is set, then adds the scope
	        // clauses; extendParam must be non-null and also supplies the time bounds and the
	        // "params" map.
	        StringBuilder builder = new StringBuilder();
	        if(param.extObj != null){
		        builder.append("uid eq ").append(param.extObj).append(" and ");
	        }
	        builder.append("scope_type eq ").append(param.extendParam.get("scope_type")).append(" and scope_id eq ").append(param.extendParam.get("scope_id"));
	        microblogInfoList = serviceExt.loadMicroblogListNew(builder.toString(), "created_at DESC", (String)param.extendParam.get("start_time"), (String)param.extendParam.get("end_time"), param.page,pageSize, true, (Map)param.extendParam.get("params"), extOption);
	        break;
	    }
	    case 20:{
	        // Joins only the non-empty clauses with " and ": uid "7", empty scope_type and
	        // scope_id "3" give "uid eq 7 and scope_id eq 3"; all empty gives an empty filter.
	        StringBuilder builder = new StringBuilder();
	        String _uid = (String)param.extendParam.get("uid");
	        String _mScopeType = (String)param.extendParam.get("scope_type");
	        String _mScopeId = (String)param.extendParam.get("scope_id");
	        String mStartTime = (String)param.extendParam.get("start_time");
	        String mSndTime = (String)param.extendParam.get("end_time");
	        if(!TextUtils.isEmpty(_uid)){
	            builder.append("uid eq ").append(_uid);
	        }
	        if(!TextUtils.isEmpty(_mScopeType)){
	            if(builder.length()>0){
	                builder.append(" and ");
	            }
	            builder.append("scope_type eq ").append(_mScopeType);
	        }
	        if(!TextUtils.isEmpty(_mScopeId)){
	            if(builder.length()>0){
	                builder.append(" and ");
	            }
	        builder.append("scope_id eq ").append(_mScopeId);
	        }
	        microblogInfoList = serviceExt.loadFilteredList(builder.toString(), "created_at DESC", mStartTime,mSndTime, param.page,pageSize, true, null, extOption);
	        break;
	    }
        case 21:{
            // Subscribed scope types across the full id range, from -1 up to Long.MAX_VALUE, paged
            // by offset without a count.
            microblogInfoList = serviceExt.loadScopeTypesByTimeline(-1l,Long.MAX_VALUE, false, pageSize, param.page, extOption);
            break;
        }

        case 22:{//类型微博
            // Filters on the scope type of param.microblogScope, which must be set, with empty
            // time bounds.
            microblogInfoList =  serviceExt.loadMicroblogListNew("scope_type eq "+param.microblogScope.scopeType, "created_at DESC",
                    "", "",
                    param.page,
                    pageSize,
                    true, null, extOption);

            break;
        }
        case 23:{//广场临时加入跟我相关
            // Only the first page (page 0) puts related microblogs ahead of the square; later
            // pages load the plain square.
            if(param.page == 0){

                microblogInfoList = serviceExt.loadSquareWithRelated(maxId, pageSize, extOption, orgId, virtualOrgId, false);
            }else{
                microblogInfoList =  serviceExt.loadSquareList(maxId, pageSize, extOption, orgId, virtualOrgId);
            }
            break;
        }
        case 24:{//获取关注用户的微博
            // Followed users' list for the user currently signed in to UC, without a count.
            microblogInfoList =  serviceExt.loadFollowUserList(UCManager.getInstance().getCurrentUserId(), maxId, pageSize, false, extOption);
            break;
        }
	    case 25:{//通过uid获取用户微博
	        // extObj must hold a Long uid because of the cast; the empty scope type is passed as
	        // is, and pageSize and page serve as limit and offset.
	        microblogInfoList = serviceExt.loadUserWeiboByScopeType((Long)param.extObj, "", param.pageSize, param.page, extOption);
	        break;
	    }
        case 26:{//根据uid获取订阅主题
            // extObj must be a Long uid; limit comes before offset here, and loadScopeTypesByUid
            // reorders them for the service.
            microblogInfoList = serviceExt.loadScopeTypesByUid((Long)param.extObj, param.pageSize,param.page,"", "", extOption);
            break;
        }
        case 27:{//获取所有主题
            // All scope types with no name filter, ordered by "heat".
            microblogInfoList = serviceExt.loadScopeTypes("", pageSize,param.page,"heat", extOption);
            break;
        }
        case 28:{//根据主题获取用户微博
            // Scope type and uid both come from extendParam; uid must be stored as a Long, and a
            // null uid fails when unboxed.
            String scope_type = (String)param.extendParam.get("scope_type");
            Long uid = (Long)param.extendParam.get("uid");
            microblogInfoList = serviceExt.loadUserWeiboByScopeType(uid,scope_type, param.pageSize, param.page, extOption);
            break;
        }
	}
	return microblogInfoList;
	}
	/**
	 * Fills in missing inputs: a default option, the global uid when uid is not positive, and
	 * global org ids when an org id is exactly -1, so other negative values pass through
	 * unchanged.
	 */
	public MicroblogInfoExtList loadWithDefaults(ListTaskParam param,long uid, long maxId, long minId, int limit, MicroblogExtOption option,long orgId,long virtualOrgId) throws DaoException{
	MicroblogInfoExtList result ;
        if(option == null){
        	option = MicroblogExtOption.createDefault();
        }
        if(uid <= 0){
        	uid = GlobalSetting.getUid();
        }
        if(orgId == -1){
        	orgId = GlobalSetting.getVirtualOrgId();
        }
        if(virtualOrgId == -1){
        	virtualOrgId = GlobalSetting.getVirtualVOrgId();
        }
        // A negative minId asks for a one-day window: the target day from param, or today when it
        // is unset, truncated to midnight.
        if(minId < 0){
        	Calendar calendar = Calendar.getInstance();
        	if(param != null && param.targetDayInMil > 0){
        		calendar.setTimeInMillis(param.targetDayInMil);
        	}
        	calendar.set(Calendar.HOUR_OF_DAY, 0);
        	calendar.set(Calendar.SECOND, 0);
        	calendar.set(Calendar.MINUTE, 0);
        	calendar.set(Calendar.MILLISECOND, 0);
        	long dayStartTime = calendar.getTimeInMillis();

        	// Setting the hour to 24 rolls a lenient Calendar to midnight of the next day, so the
        	// window runs from the start of one day to the start of the next.
        	calendar.set(Calendar.HOUR_OF_DAY, 24);
        	long dayEndTime = calendar.getTimeInMillis();
        	// Asks the service for the smallest and largest microblog ids inside that window; with
        	// no answer the bounds stay as given.
        	MicroblogTimeScope timeScope = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getMidScopeWithTimeScope(dayStartTime,dayEndTime,orgId,virtualOrgId);
        	if(timeScope != null){
        		// Takes the smaller of the caller's maxId and the window's max. When the caller
        		// passed Long.MAX_VALUE, the max is raised by one, and the min is lowered by one:
        		// ids 120..500 give bounds 119 and 501.
        		long tmpMaxId = timeScope.getMaxMid();
        		if(maxId < tmpMaxId){
        			tmpMaxId = maxId;
        		}
        		if(maxId == Long.MAX_VALUE){
        			if(tmpMaxId < Long.MAX_VALUE){
        				tmpMaxId = tmpMaxId + 1;
        			}
        		}
        		maxId = tmpMaxId;
        		minId = timeScope.getMinMid() - 1;
        		// Writes the window and bounds back into param so the caller's next request
        		// continues from them.
        		if(param != null){
        			param.timeScope = timeScope;
        			param.maxRequestId = maxId;
        			param.minRequestId = minId;
        		}
        	}

        }
        result = MicroblogManager.INSTANCE.getMBTimeLineService().loadUserListPaged(uid,maxId,minId,limit,option,orgId,virtualOrgId);

        //查询眼睛状态
        if(param != null && param.microblogScope != null && param.isGetWeibListVisible){
        	attachEyeState(result);
        }

		return result;
	}
    /**
     * Sends every item id in one synchronous app event and copies the returned per-id Boolean onto
     * each item; ids absent from the map get null. An empty or null result, no responder, or a
     * missing state map leaves the items unchanged.
     */
    private void attachEyeState(MicroblogInfoExtList result) {
        if(result!=null && result.getItems()!=null && ! result.getItems().isEmpty()){
            List<String> toGetStateIdList = new ArrayList<String>();
            for(MicroblogInfoExt ext : result.getItems()){
            	toGetStateIdList.add(ext.getId());
            }
            //同步查询眼睛所有状态
            MapScriptable params = new MapScriptable();
            params.put("weibo_key_mic_ids", toGetStateIdList);
            MapScriptable[] resultArray = AppFactory.instance().triggerEventSync(AppFactory.instance().getApplicationContext(),
            		"weibo_event_get_mic_state", params);
            Map<String, Boolean> stateMap = null;
            if (resultArray != null && resultArray.length > 0) {
        		MapScriptable resultEle = resultArray[0];
        		stateMap = (Map<String, Boolean>) resultEle.get("weibo_key_mic_state");
			}
            //得到眼睛所有状态
            if(stateMap != null){
                for(MicroblogInfoExt ext : result.getItems()){
                    ext.setEyeChecked(stateMap.get(ext.getId()));
                }
            }
        }
    }
	/**
	 * Builds one MicroblogInfo per scope type in the same order: its first microblog, or a
	 * placeholder with mid -1 when it has none. The later loop pairs the two lists by index, so
	 * the conversion must keep order and length.
	 */
	public MicroblogInfoExtList buildScopeTypeResult(MicroblogScopeTypeInfoList microblogScopeTypeInfoList,MicroblogExtOption extOption) throws DaoException{
	     MicroblogDetailList microblogDetailList = new MicroblogDetailList();
        List<MicroblogInfo> microblogInfoList = new ArrayList<MicroblogInfo>();
        List<String> _scopeTypes = new ArrayList<String>();
        for(MicroblogScopeTypeInfo microblogScopeTypeInfo:microblogScopeTypeInfoList.getItems()){
            List<MicroblogInfo> microblogInfos = microblogScopeTypeInfo.getMicroblogs();
            if(microblogInfos!=null && !microblogInfos.isEmpty()){
                MicroblogInfo microblogInfo = microblogInfos.get(0);
                microblogInfoList.add(microblogInfo);
            }else{
                MicroblogInfo microblogInfo = new MicroblogInfo();
                microblogInfo.setMid(-1);
                microblogInfoList.add(microblogInfo);
            }
            //正常类型
            if(microblogScopeTypeInfo.getStatus() == 1){
                _scopeTypes.add(microblogScopeTypeInfo.getScopeType());
            }
        }

        microblogDetailList.setItems(microblogInfoList);
          MicroblogInfoExtList microblogInfoExtList = MicroblogExtProxy.toMicroblogInfoExtList(microblogDetailList, extOption);
            Map<String,Long> _midMap = new HashMap<String,Long>();

            // Last-seen mids per scope type are stored as a JSON map in preferences; a missing or
            // unparsable value leaves the map empty. The anonymous TypeReference subclass gives
            // Jackson the Map<String,Long> element types.
            String _midjson = WeiboPreferences.getString(AppFactory.instance().getApplicationContext(), "micro_circle_MID", true);
            if (!TextUtils.isEmpty(_midjson)) {
                Map<String,Long> m = JacksonUtil.readValue(_midjson, new TypeReference<Map<String,Long>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }
                });
                if (m != null) {
                    _midMap = m;
                }
            }

            Map<String,Long> heats = new HashMap<String,Long>();
            // Skips the batch heat call when no scope type qualifies.
            if(!_scopeTypes.isEmpty())
             heats = MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().batchScopeTypeHeat(_scopeTypes);
            int size = microblogInfoExtList.getItems().size();
            for(int i=0;i<size;i++){
                MicroblogInfoExt microblogInfoExt = microblogInfoExtList.getItems().get(i);
                MicroblogScopeTypeInfo microblogScopeTypeInfo = microblogScopeTypeInfoList.getItems().get(i);
                MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt = new MicroblogScopeTypeInfoExt();
                microblogScopeTypeInfoExt.setMicroblogScopeTypeInfo(microblogScopeTypeInfo);
                if(heats.containsKey(microblogScopeTypeInfo.getScopeType())){

                    microblogScopeTypeInfoExt.setHeat(heats.get(microblogScopeTypeInfo.getScopeType()));
                }
                // With a stored mid, the flag is set only if the newest mid is larger: stored 300
                // and newest 305 gives true. With none stored, any positive mid counts, so the -1
                // placeholder never does.
                if(_midMap.containsKey(microblogScopeTypeInfo.getScopeType())){
                    long tmpMid = _midMap.get(microblogScopeTypeInfo.getScopeType());
                    if(microblogInfoExt.getMid()>tmpMid)
                     microblogScopeTypeInfoExt.setHasNewMicroblog(true);
                }else{
                    if(microblogInfoExt.getMid()>0)
                    microblogScopeTypeInfoExt.setHasNewMicroblog(true);
                }
                microblogInfoExt.setMicroblogScopeTypeInfoExt(microblogScopeTypeInfoExt);
            }

            return microblogInfoExtList;
	}
    /***
	 * 获取已订阅的主题，按时间排序
	 * @param maxMid 当前获取到的该订阅类型的最大一条微博id
     * */
	public MicroblogInfoExtList loadScopeTypesByTimeline(long minMid,long maxMid,boolean count,int limit,int offset,MicroblogExtOption extOption) throws DaoException{
	         MicroblogScopeTypeInfoList microblogScopeTypeInfoList = MicroblogServiceFactory.INSTANCE
	                 .getMicroblogScopeTypeService()
	                 .fetchScopeTypesByTimeline(minMid, maxMid, count, limit, offset);

	     return buildScopeTypeResult(microblogScopeTypeInfoList,extOption);
	}
	/**
	 * Related microblogs come first, then square items whose mid is not among them, each list in
	 * its own order: related [9,4] and square [10,9,8] give [9,4,10,8]. The square result object
	 * is reused with its items replaced.
	 */
	public  MicroblogInfoExtList loadSquareWithRelated(long maxId,int size,MicroblogExtOption extOption,long orgId,long virtualOrgId,boolean withScopeName) throws DaoException{
	    MicroblogDetailList microblogRelatedList = MicroblogServiceFactory.INSTANCE.getMicroblogService().getMicroblogRelated(withScopeName);
	        MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getSquareMicroblogListBySquare(maxId, size, false,orgId,virtualOrgId);
    	    List<MicroblogInfo> relateList = new ArrayList<MicroblogInfo>();
            relateList.addAll(microblogRelatedList.getItems());

    	    for(MicroblogInfo info : microblogInfoList.getItems()){
    	    	boolean isExist = false;
    	    	for(MicroblogInfo relatedInfo : microblogRelatedList.getItems()){
    	    		if(info.getMid() == relatedInfo.getMid()){
    	    			isExist = true;
    	    		}
    	    	}
    	    	if(!isExist){
    	    		relateList.add(info);
    	    	}
    	    }
            microblogInfoList.setItems(relateList);
            return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList, extOption);
	}


	/**
	 * 获取关注用户的微博
	 **/
	public MicroblogInfoExtList loadFollowUserList(long userId,long maxId,int size,boolean isNeedCount,MicroblogExtOption extOption) throws DaoException{

	    // Followed users' list below maxId, optionally with a count.
	    MicroblogDetailList microblogInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogTimeLineService().getFollowUserMicroblogs(userId, maxId, size, isNeedCount);
	    return MicroblogExtProxy.toMicroblogInfoExtList(microblogInfoList, extOption);
	}
	public MicroblogInfoExtList loadScopeTypes(String name,int limit,int offset,String orderby,MicroblogExtOption extOption) throws DaoException{
	// Scope types matching name, paged and ordered as given, then shaped by buildScopeTypeResult.
	MicroblogScopeTypeInfoList microblogScopeTypeInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().fetchScopeTypes(name, limit, offset, orderby);
		return buildScopeTypeResult(microblogScopeTypeInfoList,extOption);
	}

	/**
	 * Like buildScopeTypeResult but without microblogs or has-new flags, and heat is requested for
	 * every type whatever its status.
	 */
	public List<MicroblogScopeTypeInfoExt> listScopeTypes(String name,int limit,int offset,String orderby) throws DaoException{
	    MicroblogScopeTypeInfoList microblogScopeTypeInfoList = MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().fetchScopeTypes(name, limit, offset, orderby);
	    List<String> scopeTypes = new ArrayList<String>();
        for(MicroblogScopeTypeInfo microblogScopeTypeInfo:microblogScopeTypeInfoList.getItems()){
            scopeTypes.add(microblogScopeTypeInfo.getScopeType());
        }
        Map<String,Long> heats = new HashMap<String,Long>();
        if(!scopeTypes.isEmpty())
         heats = MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().batchScopeTypeHeat(scopeTypes);
            List<MicroblogScopeTypeInfoExt> list = new ArrayList<MicroblogScopeTypeInfoExt>();

            for(MicroblogScopeTypeInfo info:microblogScopeTypeInfoList.getItems()){
                MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt = new MicroblogScopeTypeInfoExt();
                if(heats.containsKey(info.getScopeType())){
                    microblogScopeTypeInfoExt.setHeat(heats.get(info.getScopeType()));
                }
                microblogScopeTypeInfoExt.setMicroblogScopeTypeInfo(info);
                list.add(microblogScopeTypeInfoExt);
            }
            return list;
	}
	public MicroblogInfoExtList loadScopeTypesByUid(long uid,int limit,int offset,String filter,String orderby,MicroblogExtOption extOption) throws DaoException{
	    // The service takes offset before limit, so the arguments are reordered; the extra flags
	    // are fixed at false and true.
	    MicroblogScopeTypeInfoList microblogScopeTypeInfoList = MicroblogServiceFactory.INSTANCE
	            .getMicroblogScopeTypeService().fetchScopeTypesByUid(uid, offset, limit, false, filter, orderby, true);

	     return buildScopeTypeResult(microblogScopeTypeInfoList,extOption);
	}
	public MicroblogInfoExtList loadUserWeiboByScopeType(long uid,String scopeType,int limit,int offset,MicroblogExtOption extOption) throws DaoException{
	    // A user's microblogs within one scope type, paged by limit and offset, then converted
	    // with the option.
	    MicroblogDetailList microblogDetailList = MicroblogServiceFactory.INSTANCE
	            .getMicroblogScopeTypeService().fetchUserWeiboByScopeType(uid, scopeType, limit, offset);
	    return MicroblogExtProxy.toMicroblogInfoExtList(microblogDetailList,extOption);
	}
}
