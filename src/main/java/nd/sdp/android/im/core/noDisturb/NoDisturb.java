package nd.sdp.android.im.core.noDisturb;

import android.support.annotation.Keep;

import com.nd.android.coresdk.business.IBusiness;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;

/**
 * 免打扰接口
 */
@Keep
public interface NoDisturb extends IBusiness {

	/**
	 * 添加免打扰业务状态监控
	 * @param observer
	 */
	void addNoDisturbObserver(INoDisturbObserver observer);
	
	
	/**
	 * 移除免打扰业务状态监控
	 * @param observer
	 */
	void removeNoDisturbObserver(INoDisturbObserver observer);
	
	
	/**
	 * 设置是否免打扰
	 * @param isNoDisturb
	 */
	boolean setNoDisturb(boolean isNoDisturb);
	
	
	/**
	 * 是否免打扰
	 */
	boolean isNoDisturb();
}
