package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 群模块数据库监听器
 */
public interface IGroupDbUpdateListener {

	/**
	 * 版本升级
	 * @param db 数据库
	 * @param oldVersion 之前版本
	 * @param newVersion 版本
	 */
	void onUpgrade(DbUtils db, int oldVersion, int newVersion);
}
