package nd.sdp.android.im.contact.group.http;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.GetGroupsByTagDao;
import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 群dao以外的常规访问管理器
 */
public class GroupDaoManager{

	/**
	 * The Boolean.FALSE branch never runs; it only keeps a compile-time reference to ImAppFix, so
	 * removing it changes no behaviour here.
	 */
	public GroupDaoManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 按分类获取用户加入的群列表
	 * @param uid 要查询的用户id
	 * @param start 查询列表起始
	 * @param count 查询列表大小
	 * @param tag 分类过滤条件
	 * @return 群列表
	 * @throws GroupException 
	 */
    public static ResultGetGroupList getGroupsByTag(String uid, int start, int count, final @Nullable GroupTag tag) throws GroupException {
    	// A new dao is built on every call, so calls share no state through this manager; a null
    	// tag is passed through to the dao as is.
    	GetGroupsByTagDao dao = new GetGroupsByTagDao();
    	return dao.get(uid, start, count, tag);
    }
}
