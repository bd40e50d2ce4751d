/*
 * Pages through the groups of one entity, optionally filtered by a group tag, by clamping the
 * paging values and building a GET query under the group base URL.
 */
package nd.sdp.android.im.contact.group.dao;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class GetGroupsByTagDao extends BaseGroupDao<ResultGetGroupList> {

	public GetGroupsByTagDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public ResultGetGroupList get(String uid, int offset, int limit ,
			@Nullable GroupTag tag) throws GroupException {
		
		// offset如果小于0，则强制变0；
		int inOffset = offset<0?0:offset;
		// limit小于0的修正为20，大于100的修正为100
		int inLimit = limit<0?20:(limit>100?100:limit);
		
		
		// With uid "u1", offset 0, limit 20 and no tag this builds base +
		// "/entities/u1/groups?$offset=0&$limit=20"; a limit of exactly 0 is not adjusted and is
		// sent as 0.
		StringBuilder uri = new StringBuilder(getResourceUri());
		uri.append("/entities/");
		uri.append(uid);
		uri.append("/groups");
		uri.append("?$offset=").append(inOffset);
		uri.append("&$limit=").append(inLimit);
		
		if(tag != null)
			uri.append("&tag=").append(tag.getValue());
		
		return get(uri.toString(),null,ResultGetGroupList.class);
	}
	

}
