/*
 * Turns microblog and interaction data from the service layer into display-ready MicroblogInfoExt
 * objects, then patches them later with users, counters, favorites, votes and layouts. Conversion
 * goes through convertWithRoot, which runs convertToExt on a post and on its root post. Each
 * convertToExt call fills images, user, display name, counters, scope name, vote and addition
 * fields, and list conversion then fills votes, cached users and image layouts in bulk. A shared
 * MicroblogExtOption carries the online flag, the pending id list and the vote id list that these
 * steps read and write. The refresh methods take results from an ObjectQueryAsyncTask, apply them
 * by id to adapter data, and make the adapter redraw when something matched.
 */
package com.nd.android.weiboui.business.serviceExt;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.cmtirt.service.ICmtIrtCounterService;
import com.nd.android.weibo.bean.counter.MicroblogCounterInfo;
import com.nd.android.weibo.bean.counter.MicroblogCounterList;
import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.bean.user.MicroblogScopeList;
import com.nd.android.weiboui.MicroblogScopeDao;
import com.nd.android.weiboui.adapter.CommentListAdapter;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.LayoutInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogImage;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.utils.vote.VoteManager;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroblogExtProxy {

	/**
	 * Guard called at the top of the public converters; a null option fails fast with
	 * IllegalArgumentException, because later steps read its flags and lists without further null
	 * checks.
	 */
	public static void checkOption(MicroblogExtOption extOption){
		if(null == extOption){
			throw new IllegalArgumentException("ObjectExtOption not be initial!");
		}
	}

	/**
	 * Builds an ext list ordered like the interactions, not like the service reply. Example:
	 * interactions [B (irtId 7), A (irtId 3)] and a reply of [A, B] give [B with irtId 7, A with
	 * irtId 3]. Ids the service does not return are dropped, yet the count still comes from the
	 * interaction list.
	 */
	public static MicroblogInfoExtList getMicroblogInfoExtListByInterActions(
			CmtIrtInterActionList icrList, MicroblogExtOption extOption) {
		checkOption(extOption);
		MicroblogInfoExtList objectExtList = null;
		if (null == icrList) {
			return null;
		}

		List<CmtIrtInterAction> interActionList = icrList.getItems();
		int interActionSize = interActionList.size();
		// Maps object id to interaction id; if an object id appears twice, the later irtId wins,
		// and both positions then get the same ext instance with that id.
		HashMap<String, Long> icrIdMap = new HashMap<String, Long>(
				interActionSize);
		// 获取微博id列表
		List<String> microblogIdList = new ArrayList<String>(interActionSize);

		CmtIrtInterAction interActionTemp;

		for (int i = 0; i < interActionSize; i++) {
			interActionTemp = interActionList.get(i);
			microblogIdList.add(interActionTemp.getObjectId());
			icrIdMap.put(interActionTemp.getObjectId(),
					interActionTemp.getIrtId());
		}

		// An empty interaction list skips the service call and yields an empty, non-null list
		// whose count is copied from icrList.
		if (microblogIdList.size() != 0) {
			try {
				long orgId = GlobalSetting.getVirtualOrgId();
				long voOrgId = GlobalSetting.getVirtualVOrgId();
				objectExtList = MicroblogManager.INSTANCE
						.getMicroBlogService().getMicroblogInfoExts(
								microblogIdList, extOption, orgId, voOrgId);

			} catch (DaoException e) {
				// A service failure makes the whole result null rather than a partial list.
				e.printStackTrace();
				return null;
			}

			if (objectExtList.getItems() == null) {
				return null;
			}

			List<MicroblogInfoExt> items = objectExtList.getItems();
			ArrayList<MicroblogInfoExt> tempList = new ArrayList<MicroblogInfoExt>();

			// Quadratic match of interactions against returned items; the break takes the first
			// item with a matching id.
			for (int i = 0; i < interActionSize; i++) {
				interActionTemp = interActionList.get(i);
				for (int j = 0, size = items.size(); j < size; j++) {
					MicroblogInfoExt tempD = items.get(j);
					String tempDID = tempD.getId();
					if (interActionTemp.getObjectId().equals(tempDID)) {
						tempD.setIrtId(icrIdMap.get(tempDID));
						tempList.add(tempD);
						break;
					}
				}
			}
			objectExtList.setItems(tempList);
		} else {
			objectExtList = new MicroblogInfoExtList();
			objectExtList.setItems(new ArrayList<MicroblogInfoExt>());
		}
		objectExtList.setCount(icrList.getCount());
		return objectExtList;
	}

	/**
	 * Converts a page of raw microblogs, keeping the page's count, finished flag, rights, official
	 * flag, partition flag and folds. Returns null when the input is null or when conversion of
	 * any item throws DaoException.
	 */
	public static MicroblogInfoExtList toMicroblogInfoExtList(
			MicroblogDetailList microblogDetailList,
			MicroblogExtOption extOption) {
		checkOption(extOption);
		MicroblogInfoExtList microblogInfoExtList = null;
		if (null != microblogDetailList) {
			List<MicroblogInfo> oldInfoList = microblogDetailList.getItems();
			int size = oldInfoList.size();
			List<MicroblogInfoExt> newInfoList = new ArrayList<MicroblogInfoExt>(
					size);
			MicroblogInfo microblogInfoTemp;
			List<Long> uids = new ArrayList<Long>();
			try {
				for (int i = 0; i < size; i++) {
					microblogInfoTemp = oldInfoList.get(i);
					// Null entries are dropped. Entries with a negative mid keep their slot as a
					// bare placeholder with mid -1, so list positions survive. Later counter and
					// user steps skip posts whose mid is not positive.
					if (null == microblogInfoTemp
							|| microblogInfoTemp.getMid() < 0){
						if (null != microblogInfoTemp
								&& microblogInfoTemp.getMid() < 0) {
							MicroblogInfoExt tempExt = new MicroblogInfoExt();
							tempExt.setMid(-1);
							newInfoList.add(tempExt);
						}
						continue;
					}
					
					// Collects distinct positive author ids, used only for the guest-mode user
					// load below.
					if(microblogInfoTemp.getUid() > 0 && !uids.contains(microblogInfoTemp.getUid()) ){
						uids.add(Long.valueOf(microblogInfoTemp.getUid()));
					}
					newInfoList.add(convertWithRoot(microblogInfoTemp, extOption));
				}
			} catch (DaoException e) {
				e.printStackTrace();
				return microblogInfoExtList;
			}

			// In guest mode, authors are fetched in one batch by uid. A post whose uid is missing
			// from the map gets a null user here, and fillUsersFromCache may still set it next.
			if(GlobalSetting.isGuestMode() && uids.size() > 0 && extOption.loadUsers){
				Logger.d("ObjectExtProxy", "GuestMode get user data");
				Map<Long,MicroblogUser> userMaps = UserExt.getMicroblogUsersByUidListInGuestMode(uids);
				if(userMaps != null && !userMaps.isEmpty()){
					for(MicroblogInfoExt miExt : newInfoList){
						miExt.setUser(userMaps.get(miExt.getUid()));
					}
				}
			}
			
			// Order matters: votes are read from the ids gathered now, cached users may overwrite
			// guest-mode users, and loadLayouts needs the layout uri that parseAddition set during
			// conversion.
			fillVoteInfos(newInfoList, extOption);
			fillUsersFromCache(newInfoList, extOption);
			loadLayouts(newInfoList);
			
			microblogInfoExtList = new MicroblogInfoExtList();
			microblogInfoExtList.setCount(microblogDetailList.getCount());
			microblogInfoExtList.setIsFinished(microblogDetailList
					.isFinished());
			microblogInfoExtList.setOperRight(microblogDetailList
					.getOperRight());
			microblogInfoExtList
					.setUseOfficial(microblogDetailList.isUseOfficial());
			microblogInfoExtList.setItems(newInfoList);
			
			// 分区和折叠
			microblogInfoExtList.setUsePartition(microblogDetailList.isUsePartition());
			microblogInfoExtList.setFolds(microblogDetailList.getFolds());
		}
		return microblogInfoExtList;
	}

	/**
	 * 提前加载图片排版布局json文件到缓存
	 * @param microInfoList
	 */
	private static void loadLayouts(List<MicroblogInfoExt> microInfoList) {
		// Only warms the layout cache. A miss starts a network load by uri and does not wait for
		// it, so the layout may not be ready when the list first draws.
		LayoutBean temp;
		for (MicroblogInfoExt item : microInfoList) {
			if (!TextUtils.isEmpty(item.getLayoutUri())) {
				temp = ImageLayoutManager.getInstance()
						.getLayoutBeanUsingId(item.getLayoutId(),item.getLayoutUri());
				if (null == temp) {
					//如果对应的排版文件不在本地缓存中，则请求网络加载
					ImageLayoutManager.getInstance()
						.loadImageLayoutById(item.getLayoutUri());
				}
			}
		} 
	}

	/**
	 * 填充投票信息
	 * 
	 * @param microblogInfoExts
	 * @param extOption
	 */
	public static void fillVoteInfos(
			List<MicroblogInfoExt> microblogInfoExts, MicroblogExtOption extOption) {
		// The option's voteIds list is cleared and refilled, so it holds only this batch's ids.
		// Only top-level posts add ids here, while applyVoteInfo also writes to roots whose vote
		// id is present in the results.
		List<String> voteList = extOption.voteIds;
		voteList.clear();
		if (null != microblogInfoExts) {
			for (MicroblogInfoExt microblogInfoExt : microblogInfoExts) {
				if (!TextUtils.isEmpty(microblogInfoExt.getVoteId())) {
					voteList.add(microblogInfoExt.getVoteId());
				}
			}
		}
		List<Map<String, Object>> voteResInfos = VoteManager.getInstance()
				.getVoteInfo(voteList);
		fillVoteInfoList(voteResInfos, microblogInfoExts);
	}

	/**
	 * Wraps a single post in a list so it shares the batch path. Nothing happens when the map is
	 * null or empty or the post is null.
	 */
	public static void fillFavoriteInfo(
			HashMap<String, FavoriteInfo> favoriteInfoMap,
			MicroblogInfoExt microblogInfoExt) {
		if (null == favoriteInfoMap || favoriteInfoMap.isEmpty()) {
			return;
		}
		if (null == microblogInfoExt) {
			return;
		}
		List<MicroblogInfoExt> tempMicroblogInfoList = new ArrayList<MicroblogInfoExt>();
		tempMicroblogInfoList.add(microblogInfoExt);
		fillFavoriteInfos(favoriteInfoMap, tempMicroblogInfoList);
	}

	/**
	 * Returns true when any top-level post has a favorite entry, so the caller can redraw. Matches
	 * on root posts are applied but do not count toward the result.
	 */
	public static boolean fillFavoriteInfos(
			HashMap<String, FavoriteInfo> favoriteInfoMap,
			List<MicroblogInfoExt> microblogInfoExts) {
		boolean isNeedNotify = false;
		if (null == favoriteInfoMap || favoriteInfoMap.isEmpty()) {
			return isNeedNotify;
		}

		if (null == microblogInfoExts || microblogInfoExts.isEmpty()) {
			return isNeedNotify;
		}

		for (MicroblogInfoExt microblogInfoExt : microblogInfoExts) {
			if (null == microblogInfoExt)
				continue;
			boolean isInTC = applyFavoriteInfo(microblogInfoExt, favoriteInfoMap);
			if(!isNeedNotify){
				isNeedNotify = isInTC;
			}
			
			// 填充根微博信息
			MicroblogInfoExt microblogRootExt = microblogInfoExt
					.getMicroblogRootExt();
			applyFavoriteInfo(microblogRootExt, favoriteInfoMap);
			
		}
		return isNeedNotify;
	}

	/**
	 * Looks up the post's id in the map and sets the entry; returns whether it was present.
	 */
	private static boolean applyFavoriteInfo(MicroblogInfoExt microblogInfoExt,
			HashMap<String, FavoriteInfo> favoriteInfoMap) {
		boolean isValid = false;
		if(null == microblogInfoExt) return isValid;
		String id = microblogInfoExt.getId();
		if (favoriteInfoMap.containsKey(id)) {
			isValid = true;
			microblogInfoExt.setFavoriteInfo(favoriteInfoMap.get(id));
		}
		return isValid;
	}

	/**
	 * Fills authors of posts and roots from UserExt's cache when the uid is found there. Posts not
	 * in the cache keep whatever user they already had.
	 */
	private static void fillUsersFromCache(
			List<MicroblogInfoExt> microblogInfoExts, MicroblogExtOption extOption) {
		HashMap<Long, UserInfo> tempUserExtList = UserExt
				.getUserListFromCache(extOption);

		if (null == tempUserExtList || tempUserExtList.isEmpty()) {
			return;
		}

		for (MicroblogInfoExt microblogInfoExt : microblogInfoExts) {
			UserInfo userInfo = tempUserExtList.get(microblogInfoExt.getUid());
			if (null != userInfo) {
				microblogInfoExt.setUser(UserExt.getMicroblogUser(userInfo));
			}

			// 填充根微博信息
			microblogInfoExt = microblogInfoExt.getMicroblogRootExt();
			if (null != microblogInfoExt) {
				userInfo = tempUserExtList.get(microblogInfoExt.getUid());
				if (null != userInfo)
					microblogInfoExt
							.setUser(UserExt.getMicroblogUser(userInfo));
			}
		}
	}

	/**
	 * Builds one ext from a raw post. copyFromSuper must run first because every later step reads
	 * the copied fields. The user lookup receives the display name as copied, before
	 * fillDisplayName fills an empty one. Counters and ids go through the option's online and
	 * pending state. Addition parsing is skipped when the post carries a cipher.
	 */
	private static MicroblogInfoExt convertToExt(MicroblogInfo microblogInfo,
			MicroblogExtOption extOption) {
		checkOption(extOption);
		MicroblogInfoExt microblogInfoExt = null;
		if (null == microblogInfo) {
			return microblogInfoExt;
		}
		
		microblogInfoExt = new MicroblogInfoExt();
		microblogInfoExt.copyFromSuper(microblogInfo);
		// Assumes a creation date is present; the millisecond value is stored for sorting and
		// display.
		microblogInfoExt.setLTimestamp(microblogInfoExt.getCreatedAt()
				.getTime());
		parseImages(microblogInfoExt);

		microblogInfoExt.setUser(UserExt.getMicroblogUserByExtOption(
				microblogInfoExt.getUid(),microblogInfoExt.getmDisplayName(), extOption));
		
		fillDisplayName(microblogInfoExt);

		fillObjectCount(microblogInfoExt, extOption);

		collectMicroblogId(microblogInfoExt, extOption);
        fillScopeName(microblogInfoExt,extOption);
		loadVoteInfo(microblogInfoExt,extOption);

		if(microblogInfoExt.getMicroBlogCipher() == null){
			parseAddition(microblogInfoExt);
		}

		return microblogInfoExt;
	}

	/**
	 * 投票信息查询时填充响亮数据
	 * @param microblogInfoExt
	 */
	public static void loadVoteInfo(MicroblogInfoExt microblogInfoExt,
			MicroblogExtOption extOption) {
		// Fetches vote data for one post, only when online. The result list is indexed by
		// position: 0 holds JSON strings and 1 holds parsed objects, each keyed by vote id.
		String voteId = null;
		if (null != microblogInfoExt) {
			voteId = microblogInfoExt.getVoteId();
			if (!TextUtils.isEmpty(voteId) && extOption.online) {
				List<String> massage = new ArrayList<String>();
				massage.add(voteId);
				List<Map<String, Object>> voteResInfos = VoteManager
						.getInstance().getVoteInfo(massage);
				Map<String, Object> voteMap_str = voteResInfos.get(0);
				if (null != voteMap_str) {
					microblogInfoExt.setVoteJsonStr((String) voteMap_str
							.get(voteId));
				}
				Map<String, Object> voteMap_obj = voteResInfos.get(1);
				if (null != voteMap_obj) {
					microblogInfoExt.setVoteInfo(voteMap_obj
							.get(voteId));
				}
			}
		}
	}

	/**
	 * 填充微博发布范围名称
	 */
	public static void fillScopeName(MicroblogInfoExt microblogInfoExt,
			MicroblogExtOption extOption) {
        // Resolves a circle scope name in order: in-memory map, then local scope table, then a
        // network fetch of the full circle list. The network step needs a configured list URL and
        // a non-guest session. It refreshes both the memory map and the table before looking the
        // name up again.
        if(null != microblogInfoExt){
        	String scopeType = microblogInfoExt.getScopeType();
            String scopeValue = microblogInfoExt.getScopeId();
            if(!TextUtils.isEmpty(scopeType) && microblogInfoExt.isCircleScope() && extOption.needScopeName()) {
                String scopeName = MicroblogScopeHelper.getScopeName(scopeValue);
                if(scopeName == null) {
                    MicroblogScopeDao scopeDao = new MicroblogScopeDao();
                    MicroblogScope microblogScope = scopeDao.queryScope(GlobalSetting.getUid(), scopeType, scopeValue);
                    if(microblogScope == null && !TextUtils.isEmpty(WeiboComponent.PROPERTY_CIRCLE_LIST_URL) && !GlobalSetting.isGuestMode() ) {
                        try {
                            MicroblogScopeList microblogScopeList = MicroblogManager.INSTANCE.getMicroBlogUserService().getMicroblogScopeList(WeiboComponent.PROPERTY_CIRCLE_LIST_URL);
                            if(microblogScopeList != null) {
                                List<MicroblogScope> scopeList = microblogScopeList.getItems();
                                if(scopeList != null) {
                                    MicroblogScopeHelper.updateScopeNameMap(scopeList);
                                    new MicroblogScopeDao().refreshScopeList(GlobalSetting.getUid(), scopeList);
                                }
                                scopeName = MicroblogScopeHelper.getScopeName(scopeValue);
                            }

                        } catch (DaoException e) {
                            e.printStackTrace();
                        }
                    }else{
                    	// A table hit seeds the in-memory map so later posts in the same scope
                    	// skip the query.
                    	if(microblogScope != null){
                    		scopeName = microblogScope.scopeName;
                    		MicroblogScopeHelper.putScopeName(microblogScope);
                    	}
                    }
                }
                // If no source knows the scope, the post's scope name is left unchanged.
                if(scopeName != null) {
                	microblogInfoExt.setScopeName(scopeName);
                }
            }
        }
	}

	/**
	 * 填充微博的点赞数
	 * @param microblogInfoExt
	 * @param extOption
	 */
	public static void fillObjectCount(MicroblogInfoExt microblogInfoExt, MicroblogExtOption extOption) {
		// Offline, the id is queued in pendingIds for a later batch counter query and no counter
		// is set. Online and not yet batch-loaded, this makes one counter request per post, using
		// every count type the bottom menu shows. A failed request leaves the post's counter
		// unset.
		CmtIrtObjectCounter cmtIrtObjectCounter = null;
		if(null != microblogInfoExt){
			String microblogId = microblogInfoExt.getId();
			if (!extOption.online) {
				if(!extOption.pendingIds.contains(microblogId))
					extOption.pendingIds.add(microblogId);
			} else {

				if (!extOption.counterLoaded) {
					try {
						ICmtIrtCounterService cmtIrtCounterService = CmtIrtServiceFactory.INSTANCE
								.getCmtIrtCounterService();
						// 调用获取点赞数脚本
						cmtIrtObjectCounter = cmtIrtCounterService
								.getObjectCounter(
										"MICROBLOG",
										"OBJECT",
										microblogId,
										BottomMenuManager.getAllCountObjectType(),
										GlobalSetting.getVirtualOrgId(),
										GlobalSetting.getVirtualVOrgId(),
										extOption.getBizId());
					} catch (DaoException e) {
						e.printStackTrace();
					}
				}
			}
			if(null != cmtIrtObjectCounter)
				microblogInfoExt.setObjectCount(cmtIrtObjectCounter);
		}
	}
    
	
	/**
	 * Queues the id for a later batch query when offline. The contains check keeps pendingIds free
	 * of duplicates even though fillObjectCount may already have added it.
	 */
	public static void collectMicroblogId(MicroblogInfoExt microblogInfoExt, MicroblogExtOption extOption) {
		if(null != microblogInfoExt){
			String microblogId = microblogInfoExt.getId();
			if (!extOption.online){
				if (!extOption.pendingIds.contains(microblogId)){
					extOption.pendingIds.add(microblogId);
				}
			}
		}
	}
	/**
	 * Fills an empty display name from the addition JSON's display_name, falling back to the uid
	 * as text. Example: uid 42 with addition {"display_name":"Ann"} gives "Ann". Without that key,
	 * get throws JSONException, which is caught, and the name stays "42".
	 */
	public static void fillDisplayName(MicroblogInfoExt microblogInfoExt) {
		if(null != microblogInfoExt){
			if (TextUtils.isEmpty(microblogInfoExt.getmDisplayName())) {
				String uidStr = String.valueOf(microblogInfoExt.getUid());
				if (null != microblogInfoExt.getAddition()) {
					try {
						JSONObject jsonObject = new JSONObject(
								microblogInfoExt.getAddition());
						Object displayName = jsonObject.get("display_name");
						if (displayName instanceof String) {
							uidStr = (String) displayName;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				microblogInfoExt.setmDisplayName(uidStr);
			}
		}
	}

	/**
	 * Splits the comma-separated image field into MicroblogImage entries, keeping the order of the
	 * ids.
	 */
	private static void parseImages(MicroblogInfoExt microblogInfoExt) {
		if (null == microblogInfoExt
				|| TextUtils.isEmpty(microblogInfoExt.getImage())) {
			return;
		}

		String[] imageIds = microblogInfoExt.getImage().split(",");
		// split drops trailing empty strings, so a field of only commas yields zero ids and no
		// image list is set.
		if (imageIds.length == 0) {
			return;
		}
		ArrayList<MicroblogImage> calImages = new ArrayList<MicroblogImage>();
		JSONObject jObj = null;
		JSONObject jImgSize = null;

		// A malformed addition is only logged. Images are then built with ids alone, without
		// extension or size.
		try {
			String addition = microblogInfoExt.getAddition();
			if (!TextUtils.isEmpty(addition)) {
				jObj = new JSONObject(addition);
				jImgSize = jObj.optJSONObject("imageSize");
			}
		} catch (JSONException e1) {
			WeiboLogger.debug("ObjectExtProxy", "id:"
					+ microblogInfoExt.getId() + "  addition :"
					+ microblogInfoExt.getAddition());
		}

		int size = imageIds.length;
		JSONObject tempImgSize;
		MicroblogImage microblogImageTemp;
		String id;
		for (int i = 0; i < size; i++) {
			id = imageIds[i];
			microblogImageTemp = new MicroblogImage();
			microblogImageTemp.setId(id);
			if (null != jObj) {
				// The addition holds a per-id extension string at top level; optString gives an
				// empty string when the id is absent.
				microblogImageTemp.setImageExt(jObj.optString(id));
				if (null != jImgSize) {
					// imageSize is keyed by image id. Missing width or height become 0, and a
					// missing original flag becomes false.
					tempImgSize = jImgSize.optJSONObject(id);
					if (null != tempImgSize) {
						microblogImageTemp.setImageWidth(tempImgSize
								.optInt("width"));
						microblogImageTemp.setImageHeight(tempImgSize
								.optInt("height"));
						microblogImageTemp.setOriginal(tempImgSize
								.optBoolean("original"));
					}
				}
			}

			calImages.add(microblogImageTemp);
		}
		microblogInfoExt.setMicroblogImages(calImages);
	}

	/**
	 * 调用接口获取点赞数等数据
	 * 
	 * @param microblogIdList
	 * @param bizId
	 */
	public static CmtIrtObjectCounterList getObjectCounterList3(
			List<String> microblogIdList, String bizId) {
		// Shortcut for post-level counters.
		return getObjectCounterList2(microblogIdList, "OBJECT", bizId);
	}

	/**
	 * 调用接口获取点赞数等数据
	 * 
	 * @param objectLists
	 * @param objectType
	 * @param bizId
	 */
	public static CmtIrtObjectCounterList getObjectCounterList2(
			List<String> objectLists, String objectType, String bizId) {
		// Returns null for a null or empty id list and also when the service call fails. The
		// counter types requested depend on objectType: comment-menu types for "COMMENT",
		// bottom-menu types otherwise.
		CmtIrtObjectCounterList objectCounterList = null;
		if (null == objectLists || objectLists.size() == 0) {
			return objectCounterList;
		}

		try {
			long orgId = GlobalSetting.getVirtualOrgId();
			long voOrgId = GlobalSetting.getVirtualVOrgId();
			List<String> list;
			if ("COMMENT".equals(objectType)) {
				list = CommentMenuManager.INSTANCE
						.getAllCountObjectType();
			} else {
				list = BottomMenuManager.getAllCountObjectType();
			}
			ICmtIrtCounterService cmtIrtCounterService = CmtIrtServiceFactory.INSTANCE
					.getCmtIrtCounterService();
			objectCounterList = cmtIrtCounterService.getObjectCounterList(
					"MICROBLOG", objectType, objectLists, list,
					orgId, voOrgId,bizId);
		} catch (DaoException e) {
			e.printStackTrace();
		}
		return objectCounterList;
	}

	/**
	 * 将投票信息填充到微博的微博触发数据之中
	 * 
	 * @param voteResInfos
	 * @param oldList
	 */
	public static void fillVoteInfoList(List<Map<String, Object>> voteResInfos,
			List<MicroblogInfoExt> oldList) {
		// Applies batch vote results to each post and its root, leaving the list untouched when
		// either input is null or empty.
		if (null == voteResInfos || voteResInfos.isEmpty() || null == oldList
				|| oldList.isEmpty()) {
			return;
		}

		MicroblogInfoExt temp = null;
		for (int j = 0, sizeJ = oldList.size(); j < sizeJ; j++) {
			temp = oldList.get(j);

			applyVoteInfo(temp, voteResInfos);

			temp = temp.getMicroblogRootExt();

			applyVoteInfo(temp, voteResInfos);
		}
	}

	private static void applyVoteInfo(MicroblogInfoExt tweetTemp,
			List<Map<String, Object>> voteResInfos) {
		// Posts with a non-positive mid (placeholders) or no vote id are skipped. The results use
		// the same two-map layout as loadVoteInfo, and a vote id missing from a map sets null.
		if (null == tweetTemp)
			return;
		// 转发的数据会把原微博的投票信息带上，故此对于主微博和转发的微博都进行投票信息的更新
		if (tweetTemp.getMid() > 0
				&& !TextUtils.isEmpty(tweetTemp.getVoteId())) {
			Map<String, Object> voteMap_str = voteResInfos.get(0);
			if (null != voteMap_str) {
				tweetTemp.setVoteJsonStr((String) voteMap_str.get(tweetTemp
						.getVoteId()));
			}
			Map<String, Object> voteMap_obj = voteResInfos.get(1);
			if (null != voteMap_obj) {
				tweetTemp.setVoteInfo(voteMap_obj.get(tweetTemp
						.getVoteId()));
			}
		}
	}

	/**
	 * Single-post wrapper around fillObjectCounters.
	 */
	public static void fillObjectCounter(CmtIrtObjectCounterList counterList,
			MicroblogInfoExt microblogInfoExt) {
		if (null == counterList || null == microblogInfoExt) {
			return;
		}
		List<MicroblogInfoExt> tempMicroblogInfoExts = new ArrayList<MicroblogInfoExt>();
		tempMicroblogInfoExts.add(microblogInfoExt);
		fillObjectCounters(counterList, tempMicroblogInfoExts);
	}
	

	/**
	 * Matches counters to comments by id; comments with an empty id are never matched, and each
	 * comment takes the first counter with its id.
	 */
	public static void fillCommentObjectCounters(CmtIrtObjectCounterList counterList,
			List<MicroblogCommentExt> microblogCommentExts) {
		if (null == counterList || null == microblogCommentExts) {
			return;
		}
		List<CmtIrtObjectCounter> cmtIrtCounterList = counterList.getItems();
		if (null == cmtIrtCounterList || cmtIrtCounterList.isEmpty()) {
			return;
		}

		for (MicroblogCommentExt microblogCommentExt : microblogCommentExts) {
			for (CmtIrtObjectCounter counter : cmtIrtCounterList) {
				if (TextUtils.isEmpty(microblogCommentExt.getId())) {
					continue;
				} else if (microblogCommentExt.getId().equals(counter.getId())) {
					microblogCommentExt.setObjectCount(counter);
					break;
				}
			}
		}
	}

	/**
	 * Copies retweet and glance numbers onto top-level posts with the same id; roots are not
	 * updated. Returns true if at least one post matched.
	 */
	public static boolean fillRetweetAndGlanceNum(MicroblogCounterList counterList,
			List<MicroblogInfoExt> microblogInfoExts) {
		boolean isNeedNotify = false;
		if (null == counterList || null == counterList.getItems() || null == microblogInfoExts) {
			return isNeedNotify;
		}
		
		List<MicroblogCounterInfo> counters = counterList.getItems();
		for (int j = 0, sizeJ = microblogInfoExts.size(); j < sizeJ; j++) {
			MicroblogInfoExt microBlogExtTemp = microblogInfoExts.get(j);
			for (int i = 0, sizeI = counters.size(); i < sizeI; i++) {
				MicroblogCounterInfo counterTemp = counters.get(i);
				if (TextUtils.equals(microBlogExtTemp.getId(), counterTemp.getId())) {
					microBlogExtTemp.setRetweetNum(counterTemp.getRetweetNum());
					microBlogExtTemp.setGlanceNum(counterTemp.getGlanceNum());
					isNeedNotify = true;
					break;
				}
			}
		}
		return isNeedNotify;
	}

	/**
	 * Returns true when any top-level post got a counter; root matches are applied but do not
	 * affect the result. An empty counter list returns false without touching posts.
	 */
	public static boolean fillObjectCounters(CmtIrtObjectCounterList counterList,
			List<MicroblogInfoExt> microblogInfoExts) {
		boolean isNeedNotify = false;
		if (null == counterList || null == microblogInfoExts) {
			return isNeedNotify;
		}

		List<CmtIrtObjectCounter> cmtIrtCounterList = counterList.getItems();
		if (null == cmtIrtCounterList || cmtIrtCounterList.size() == 0) {
			return isNeedNotify;
		}

		MicroblogInfoExt microBlogExtTemp = null;
		for (int j = 0, sizeJ = microblogInfoExts.size(); j < sizeJ; j++) {
			microBlogExtTemp = microblogInfoExts.get(j);
			boolean isInTC = applyObjectCounters(microBlogExtTemp,
					cmtIrtCounterList);
			if (!isNeedNotify) {
				isNeedNotify = isInTC;
			}
		}
		return isNeedNotify;
	}

	/**
	 * Applies counters to the post and then to its root; only the post's match is reported.
	 */
	public static boolean applyObjectCounters(
			MicroblogInfoExt microBlogExtTemp,
			List<CmtIrtObjectCounter> cmtIrtCounterList) {
		boolean isInTC = false;
		if (null == microBlogExtTemp || null == cmtIrtCounterList) {
			return isInTC;
		}
		// 设置父微博点赞信息
		isInTC = applyObjectCounter(microBlogExtTemp, cmtIrtCounterList);
		// 转发微博的点赞信息
		microBlogExtTemp = microBlogExtTemp.getMicroblogRootExt();

		applyObjectCounter(microBlogExtTemp, cmtIrtCounterList);

		return isInTC;
	}

	private static boolean applyObjectCounter(
			MicroblogInfoExt microBlogExtTemp,
			List<CmtIrtObjectCounter> cmtIrtCounterList) {
		boolean isValid = false;
		// Placeholders with mid ≤ 0 never take a counter. A null post id would throw on equals, so
		// this relies on real posts having ids.
		if(null == microBlogExtTemp || microBlogExtTemp.getMid() <= 0){
			return isValid;
		}
		for (int i = 0, size = cmtIrtCounterList.size(); i < size; i++) {
			CmtIrtObjectCounter cmtIrtCounterTemp = cmtIrtCounterList.get(i);
			// 首先判断传递过来的counter对象是否正确
			if (microBlogExtTemp.getId().equals((cmtIrtCounterTemp.getId()))) {
				microBlogExtTemp.setObjectCount(cmtIrtCounterTemp);
				isValid = true;
				break;
			}
		}
		return isValid;
	}
	
	/**
	 * Converts the post and, if the copied data has a root, converts the raw root with the same
	 * option, so the root also touches pendingIds and the vote and scope lookups. Roots of roots
	 * are not converted.
	 */
	public static MicroblogInfoExt convertWithRoot(MicroblogInfo microblogInfo, MicroblogExtOption extOption)
			throws DaoException {
		checkOption(extOption);
		MicroblogInfoExt microblogInfoExt = null;
		if (null == microblogInfo)
			return microblogInfoExt;
		microblogInfoExt = convertToExt(microblogInfo, extOption);

		if (null != microblogInfoExt.getMicroblogRoot()) {
			microblogInfoExt.setMicroblogRootExt(convertToExt(
					microblogInfo.getMicroblogRoot(),extOption));
		}
		return microblogInfoExt;
	}
	
	public static void refreshCommentUsers(CommentListAdapter commentAdapter, ObjectQueryAsyncTask task, int bodySize){
		// Only query type 0 (user data) applies to comments; other result types are ignored here.
		switch (task.params.type) {
		case 0:
			fillCommentUsers(commentAdapter, task.userMap, bodySize);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 刷新评论用户数据 
	 * @param commentAdapter
	 * @param result 用户信息映射HashMap
	 * @param bodySize 正文字号
	 */
	public static void fillCommentUsers(CommentListAdapter commentAdapter, HashMap<Long, MicroblogUser> result, int bodySize){
		// Sets each comment's author, the author of the post it refers to, and that post's root
		// author, with a placeholder named after the uid when a uid is absent from the map. Reply
		// text is rebuilt only for comments that carry a post, and the adapter is always notified
		// once at the end.
		if (null == result || null == commentAdapter) {
			return;
		}
		List<MicroblogCommentExt> commentList = commentAdapter.getComments();
		
		if (null == commentList || commentList.size() == 0) {
			return;
		}
		for (MicroblogCommentExt commentExt : commentList) {
			long uid = commentExt.getUid();
			if(result.containsKey(uid)){
				commentExt.setUser(result.get(uid));
			}else{
				commentExt.setUser(UserExt.
						getEmulateMicroblogUser(uid,"" + uid));
			}
			

			MicroblogInfoExt microblogInfoExt = commentExt
					.getMicroblogInfoExt();
			if (null != microblogInfoExt) {
				uid = microblogInfoExt.getUid();
				if(result.containsKey(uid)){
					microblogInfoExt.setUser(result.get(uid));
				}else{
					microblogInfoExt.setUser(UserExt.
							getEmulateMicroblogUser(uid,"" + uid));
				}
				
				MicroblogInfoExt microblogInfoRoot = microblogInfoExt
						.getMicroblogRootExt();
				// Roots with a non-positive mid are placeholders and keep their current user.
				if (null != microblogInfoRoot
						&& microblogInfoRoot.getMid() > 0) {
					uid = microblogInfoRoot.getUid();
					if(result.containsKey(uid)){
						microblogInfoRoot.setUser(result.get(uid));
					}else{
						microblogInfoRoot.setUser(UserExt.
								getEmulateMicroblogUser(uid,"" + uid));
					}
				}
				ConvertTweetListUtils.convertReply(commentExt, true, bodySize);
			}

		}
		commentAdapter.notifyDataSetChanged();
	}
	
	public static void refreshListUsers(MicroblogListAdapter tweetListAdapter, ObjectQueryAsyncTask task, int bodySize, ViewConfig viewConfig){
		// Dispatches on the query type that produced the task's result: 0 authors, 1 counters, 2
		// favorites, 3 retweet and glance numbers. Types 1 to 3 redraw only when at least one post
		// matched.
		if (null == tweetListAdapter || null == task) {
			return;
		}
		switch (task.params.type) {
		case 0:
			fillTweetUsers(tweetListAdapter, task.userMap, bodySize, viewConfig);
			break;
		case 1:
			if (fillObjectCounters(task.counterList, tweetListAdapter.getMicroblogData())) {
				tweetListAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (fillFavoriteInfos(task.favoriteMap, tweetListAdapter.getMicroblogData())) {
				tweetListAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if(fillRetweetAndGlanceNum(task.microblogCounterList , tweetListAdapter.getMicroblogData())){
				tweetListAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 刷新微博列表用户数据 
	 * @param tweetListAdapter
	 * @param result 用户信息映射HashMap
	 */
	private static void fillTweetUsers(MicroblogListAdapter tweetListAdapter, HashMap<Long, MicroblogUser> result, 
			int bodySize, ViewConfig viewConfig){
		// Sets every post's author from the map or a uid-named placeholder, then does the same for
		// a real root.
		if (null == result || null == tweetListAdapter) {
			return;
		}
		List<MicroblogInfoExt> tweetList = tweetListAdapter.getMicroblogData();
		
		if (null == tweetList || tweetList.size() == 0) {
			return;
		}
		long uid;
		MicroblogInfoExt microblogInfoExt;
		for (int j = 0, sizeJ = tweetList.size(); j < sizeJ; j++) {
			microblogInfoExt = tweetList.get(j);
			uid = microblogInfoExt.getUid();
			if(result.containsKey(uid)){
				microblogInfoExt.setUser(result.get(uid));
			}else{
				microblogInfoExt.setUser(UserExt.
						getEmulateMicroblogUser(uid,"" + uid));
			}

			MicroblogInfoExt microblogInfoRoot = microblogInfoExt.getMicroblogRootExt();
			if (null == microblogInfoRoot
					|| microblogInfoRoot.getMid() <= 0) {
				continue;
			}

			uid = microblogInfoRoot.getUid();
			if(result.containsKey(uid)){
				microblogInfoRoot.setUser(result.get(uid));
			}else{
				// When the root author is not in the map, the loop moves on without calling
				// convertTopic for this post.
				microblogInfoRoot.setUser(UserExt.getEmulateMicroblogUser(uid,uid + ""));
				continue;
			}
			// The topic is rebuilt only after both the post and its root have users from the map.
			ConvertTweetListUtils.convertTopic(microblogInfoExt, true, bodySize, viewConfig);
		}
	}
	
	/**
	 * Reads optional share, audio, video and layout data from the addition JSON. Any exception
	 * ends parsing early, and fields set before the failure stay on the post.
	 */
	public static void parseAddition(MicroblogInfoExt ext){
		if(ext == null || TextUtils.isEmpty(ext.getAddition())){
			return;
		}

		try{
	        JSONObject addition = new JSONObject(ext.getAddition());	        
	        JSONObject shareJobj = addition.optJSONObject("share");
	        if(shareJobj != null){
	        	SharedLinkInfo share = ClientResourceUtils.stringToObj(shareJobj.toString(), SharedLinkInfo.class);
	        	ext.setSharedLinkInfo(share);
	        }
	        
	        String audioAId = ext.getAudioId();
	        // Audio needs both an audio id on the post and an "audio" object. Missing duration or
	        // size become 0.
	        if(!TextUtils.isEmpty(audioAId) && addition.has("audio")){
	        	JSONObject audioJobj = addition.optJSONObject("audio");	        	
	        	if(audioJobj != null){
		        	AttachInfo audio = new AttachInfo(1,audioAId);
		        	audio.duration = audioJobj.optInt("duration");
		        	audio.size = audioJobj.optInt("size");
		        	ext.setAudioInfo(audio); 
	        	}
	        }
	        
	        String videoId = ext.getVideoId();
	        // Video follows the same rule as audio and may also carry a thumbnail image id and its
	        // dimensions.
	        if(!TextUtils.isEmpty(videoId) && addition.has("video")){
	        	JSONObject videoJobj = addition.optJSONObject("video");
	        	if(videoJobj != null){
		        	AttachInfo video = new AttachInfo(2,videoId);
		        	video.duration = videoJobj.optInt("duration");
		        	video.size = videoJobj.optInt("size");
		        	
		        	JSONObject imgJobj = videoJobj.optJSONObject("image");
		        	if(imgJobj != null){
		        		video.videoThumbUri = imgJobj.optString("imageid");
		        		video.width = imgJobj.optInt("width");
		        		video.height = imgJobj.optInt("height");
		        	}
		        	ext.setVideoInfo(video);
	        	}
	        }
	        
	        if(addition.has("layout_id")){
	        	ext.setLayoutId(addition.optString("layout_id"));
	        }
	        
	        if(addition.has("layout_uri")){
	        	ext.setLayoutUri(addition.optString("layout_uri"));
	        }
	        
	        if(addition.has("layout")){
		        JSONObject layoutObj = addition.optJSONObject("layout");
		        if(null != layoutObj){
			        
			        // getString throws when the background color is missing, which aborts the rest
			        // of the parse. The color is read as "r,g,b,a", with alpha a fraction of 255.
			        // Example: "255,0,0,0.5" gives argb((int) 127.5 = 127, 255, 0, 0). Fewer than
			        // four parts throws an index error, also caught below.
			        String bg_color = layoutObj.getString("layout_bg_color");
			        String[] colors = bg_color.split(",");
			        int color = Color.argb((int)(255*Double.parseDouble(colors[3])),
			        		Integer.valueOf(colors[0]),Integer.valueOf(colors[1]),Integer.valueOf(colors[2]));
			        
			        // The nested layout id and uri default to empty strings and are kept only
			        // inside LayoutInfo; the top-level layout_id and layout_uri above set the
			        // fields loadLayouts reads.
			        String layoutId = "";
			        if(layoutObj.has("layout_id")){
			        	layoutId = String.valueOf(layoutObj.get("layout_id"));
			        }
			        String layoutUri = "";
			        if(layoutObj.has("layout_uri")){
			        	layoutUri = String.valueOf(layoutObj.get("layout_uri"));
			        }
					LayoutInfo layoutInfo = new LayoutInfo(layoutId, 
							String.valueOf(layoutObj.get("layout_bg_color")), color, layoutUri);
					ext.setLayoutInfo(layoutInfo);
		        }
	        }
	       
		}catch(Exception e){
			// Every parse failure is logged at debug level and does not propagate to the
			// converter.
			Log.d("ObjectExtProxy", e.getMessage());
		}
	}
	
}
