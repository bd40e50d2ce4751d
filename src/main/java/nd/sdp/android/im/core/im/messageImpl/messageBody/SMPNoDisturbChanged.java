/*
 * Handles a system message that reports a do-not-disturb change for one conversation. It reads the
 * conversation id from the message JSON, queries the current do-not-disturb detail for that single
 * id, and stores or removes it through NoDisturbManager. It then asks ConversationManager to
 * refresh its list. Work happens only when procSelfBusiness is invoked on an instance whose
 * inherited mMessageObject is already set.
 */
package nd.sdp.android.im.core.im.messageImpl.messageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetail;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetailList;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import org.json.JSONObject;

/**
 * 设置免打扰事件通知
 */
public class SMPNoDisturbChanged extends BaseSysMsgProcessor {

	public static final String Command = "POL_ND_CHANGE";

	public SMPNoDisturbChanged() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void procSelfBusiness() {
		// mMessageObject is inherited from BaseSysMsgProcessor and must be non-null here, since
		// refreshNoDisturb calls optString on it directly.
		refreshNoDisturb(mMessageObject);
	}

	/**
	 * 查询免打扰信息并更新到本地数据库
	 * @param response
	 */
	private static void refreshNoDisturb(JSONObject response) {
		// optString returns an empty string when convid is missing, so such a message makes no
		// query and changes nothing.
		String convId = response.optString("convid");
		if(!TextUtils.isEmpty(convId)){
			List<String> convidList = new ArrayList<>();
			convidList.add(convId);

			// The query is built for exactly one id, so only the first returned entity is used; a
			// null result or an empty entity list leaves local data and the conversation list
			// untouched.
			NoDisturbDetailList noDisturbDetailList = NoDisturbCom.queryNoDisturbInfo(convidList);
			if (noDisturbDetailList != null) {
				if (noDisturbDetailList.entities != null && !noDisturbDetailList.entities.isEmpty()) {
					NoDisturbDetail entity = noDisturbDetailList.entities.get(0);
					NoDisturbManager.INSTANCE.saveOrDelete(entity);
					// The conversation list is refreshed only after the local do-not-disturb
					// record has been saved or deleted.
					Instance.get(ConversationManager.class).triggerChangeList();
				}
			}
		}
	}
}
