package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.ReceiveFlowerAmount;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * REST access to the flower service of the backpack: sending flowers, the number received, the
 * ask message (shown to users about to send) and the thanks message (shown to users who sent).
 */
public class FlowerDao extends LoggableRestDao<FlowerSendResult> {

    /** Ask messages read before, by "itemTypeId:uid". */
    private static final Map<String, String> ASK_MESSAGES = new ConcurrentHashMap<>();

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}";
    }

    private static HashMap<String, Object> params(int itemTypeId) {
        HashMap<String, Object> hp = new HashMap<String, Object>();
        hp.put("item_type_id", itemTypeId);
        return hp;
    }

    /** Sends flowers; returns the status of the send. */
    public int send(int itemTypeId, long uid, int amount) throws DaoException {
        return send2NoGami(itemTypeId, uid, amount, null, null).getStatus();
    }

    /** Sends flowers; returns the service's answer as it came. */
    public String send2(int itemTypeId, long uid, int amount) throws DaoException {
        HashMap<String, Object> hp = params(itemTypeId);
        hp.put("target_uid", uid);
        hp.put("amount", amount);
        return post(getResourceUri() + "/send/${target_uid}/${amount}", "{}", hp, String.class);
    }

    public FlowerSendResult send2NoGami(int itemTypeId, long uid, int amount, String addition, String gamiTask)
            throws DaoException {
        return send2NoGami(new FlowerSendRequest(itemTypeId, uid, amount, addition, gamiTask));
    }

    public FlowerSendResult send2NoGami(FlowerSendRequest request) throws DaoException {
        HashMap<String, Object> hp = params(request.getItemTypeId());
        hp.put("target_uid", request.getTargetUid());
        hp.put("amount", request.getAmount());
        return post(getResourceUri() + "/send/${target_uid}/${amount}", request, hp, FlowerSendResult.class);
    }

    /** The number of flowers the user has received. */
    public int getAmount(int itemTypeId, long uid) throws DaoException {
        HashMap<String, Object> hp = params(itemTypeId);
        hp.put("uid", uid);
        ReceiveFlowerAmount amount = get(getResourceUri() + "/receivedCount?target_uid=${uid}", hp,
                ReceiveFlowerAmount.class);
        return amount == null ? 0 : amount.getAmount();
    }

    /** The number received, from the sdk's cache unless forceNet. */
    public int getCacheAmount(int itemTypeId, long uid, boolean forceNet) throws DaoException {
        ReceiveFlowerAmount amount = new ReceiveFlowerCacheDao().getReceiveFlowerAmount(itemTypeId, uid, forceNet);
        return amount == null ? 0 : amount.getAmount();
    }

    public FlowerValidCountInfo getFlowerValidCount(int itemTypeId, long targetUid) throws DaoException {
        HashMap<String, Object> hp = params(itemTypeId);
        hp.put("uid", targetUid);
        return get(getResourceUri() + "/validCount?target_uid=${uid}", hp, FlowerValidCountInfo.class);
    }

    public String setAskMessage(int itemTypeId, String message, String voiceDentryId) throws DaoException {
        String result = put(getResourceUri() + "/askMessage", messageBody(message, voiceDentryId), params(itemTypeId),
                String.class);
        ASK_MESSAGES.clear();
        return result;
    }

    public String getAskMessage(int itemTypeId, long ownerUid) throws DaoException {
        HashMap<String, Object> hp = params(itemTypeId);
        hp.put("uid", ownerUid);
        String message = get(getResourceUri() + "/askMessage?uid=${uid}", hp, String.class);
        if (message != null) {
            ASK_MESSAGES.put(itemTypeId + ":" + ownerUid, message);
        }
        return message;
    }

    /** The ask message read before, or from the service when none was or forceUpdate. */
    public String getCacheAskMessage(int itemTypeId, long ownerUid, boolean forceUpdate) throws DaoException {
        String message = forceUpdate ? null : ASK_MESSAGES.get(itemTypeId + ":" + ownerUid);
        return message != null ? message : getAskMessage(itemTypeId, ownerUid);
    }

    public String setThanksMessage(int itemTypeId, String message, String voiceDentryId) throws DaoException {
        return put(getResourceUri() + "/thanksMessage", messageBody(message, voiceDentryId), params(itemTypeId),
                String.class);
    }

    public String getThanksMessage(int itemTypeId) throws DaoException {
        return get(getResourceUri() + "/thanksMessage", params(itemTypeId), String.class);
    }

    public SendTargetUsers getRecommendationList(int itemTypeId, int limit) throws DaoException {
        HashMap<String, Object> hp = params(itemTypeId);
        hp.put("limit", limit);
        return get(getResourceUri() + "/recommendations?$limit=${limit}", hp, SendTargetUsers.class);
    }

    private static String messageBody(String message, String voiceDentryId) {
        JSONObject body = new JSONObject();
        try {
            body.put("text_message", message == null ? "" : message);
            body.put("voice_message", TextUtils.isEmpty(voiceDentryId) ? "" : voiceDentryId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
