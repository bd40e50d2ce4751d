/*
 * Sends the HTTP calls for one reminder. The id given to the constructor goes into the path for
 * get, delete, modify and the state actions finish, rollback, pause and restart; the four actions
 * all post to one react endpoint through operate. The modify overloads build a map body, convert
 * content and strategy lists with setUpContents and setUpStrategies, and send it with the
 * inherited patch. The free count, unfinished count, token, permissions and order calls do not use
 * the id, so they also work with a DAO built by the no-argument constructor.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperation;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationFinish;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationPause;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationRestart;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationRollback;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindPatch;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentAudio;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyLocation;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;
import com.nd.android.im.remind.sdk.enumConst.RemindContentType;
import com.nd.android.im.remind.sdk.enumConst.RemindStrategyType;
import com.nd.android.im.remind.sdk.payment.CreateOrderParam;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindDao extends BaseRemindDao<RemindResult> {

    /**
     * Set only by the constructor and appended to paths without encoding. With the no-argument
     * constructor it stays empty, so an id-based call on base URL B would target B/reminders/.
     */
    private String mRemindID = "";

    public RemindDao() {
        super();
    }

    public RemindDao(String pRemindID) {
        this.mRemindID = pRemindID;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The four actions differ only in the operation object sent as the body; operate builds the
     * same URI for all of them.
     */
    public RemindResult finish() throws DaoException {
        RemindOperationFinish request = new RemindOperationFinish();
        return operate(request);
    }

    public RemindResult rollback() throws DaoException {
        RemindOperationRollback request = new RemindOperationRollback();
        return operate(request);
    }

    public RemindResult pause() throws DaoException {
        RemindOperationPause request = new RemindOperationPause();
        return operate(request);
    }

    public RemindResult restart() throws DaoException {
        RemindOperationRestart request = new RemindOperationRestart();
        return operate(request);
    }

    public RemindResult delete() throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        // With id 42 the target is B/reminders/42, the same resource path that get and modify use.
        uri.append("/reminders/" + mRemindID);
        return delete(uri.toString(), null, RemindResult.class);
    }

    public RemindResult deleteBatch() throws DaoException {
        // The constructor's string is sent unchanged as the reminder_ids value. One DAO therefore
        // covers a batch only when that string already holds every id to delete.
        return delete(getResourceUri() + "/reminders?reminder_ids=" + mRemindID, null, RemindResult.class);
    }

    public FreeRemindCountBean getFreeRemindCount() throws DaoException {
        // Fixed path with no id or query parameters; the response is parsed as
        // FreeRemindCountBean.
        return get(getResourceUri() + "/reminders/mobile/count", null, FreeRemindCountBean.class);
    }

    /**
     * 获取未结束的提醒数量
     * @param pBiz 业务码
     * @param pExpiredTime 过期时间
     * @return 未结束的提醒数量bean
     * @throws DaoException 异常
     */
    public UnfinishedRemindCountBean getUnFinishedRemindCount(String pBiz, int pExpiredTime) throws DaoException {
        // For biz abc and 3600, this gives
        // B/reminders/businesses/abc/unfinished_count?expired_time=3600. The biz code is inserted
        // without encoding.
        String url = String.format(getResourceUri() + "/reminders/businesses/%s/unfinished_count?expired_time=%d", pBiz, pExpiredTime);
        return get(url, null, UnfinishedRemindCountBean.class);
    }

    public TokenInfo getRemindTokenInfo(String pBiz, RemindTokenRequest pRequest) throws DaoException {
        // The biz code is sent as a query parameter and the RemindTokenRequest as the post body;
        // the reply is read as TokenInfo.
        String url = getResourceUri() + "/cs_tokens?biz=" + pBiz;
        return post(url, pRequest, new HashMap(), TokenInfo.class);
    }

    public SupportRemindType getSupportRemindType() throws DaoException {
        String url = getResourceUri() + "/reminders/permissions";
        return get(url, null, SupportRemindType.class);
    }

    public OrderInfo createOrder(CreateOrderParam pParam) throws DaoException {
        String url = getResourceUri() + "/reminder/orders";
        return post(url, pParam, new HashMap(), OrderInfo.class);
    }

    /**
     * Parsed as RemindBean even though the class's type parameter is RemindResult. In these calls,
     * the class argument decides the parsed type.
     */
    public RemindBean get() throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID);

        return get(uri.toString(), null, RemindBean.class);
    }

    /**
     * Unlike the other overloads, this one always sends all three keys, even when the patch values
     * are null or empty. The patch's content and strategy objects go in as they are, without
     * conversion by setUpContents or setUpStrategies.
     */
    public RemindResult modify(RemindPatch pPatch) throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID);

        Map<String, Object> map = new HashMap<>();
        map.put("title", pPatch.getTitle());
        map.put("content", pPatch.getContents());
        map.put("strategy", pPatch.getStrategies());

        return patch(uri.toString(), map, null, RemindResult.class);
    }

    /**
     * Builds a partial body: each key is sent only when its argument is non-empty.
     * TextUtils.isEmpty treats both null and "" as empty, so if all three arguments are empty the
     * body is an empty map.
     */
    public RemindResult modify(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies)
            throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID);

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pTitle)) {
            map.put("title", pTitle);
        }

        if (pContents != null && pContents.size() > 0) {
            setUpContents(map, pContents);
        }

        if (pStrategies != null && pStrategies.size() > 0) {
            setUpStrategies(map, pStrategies);
        }

        return patch(uri.toString(), map, null, RemindResult.class);
    }

    public RemindResult modify(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies, int duration, int expired)
            throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID);

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pTitle)) {
            map.put("title", pTitle);
        }

        if (pContents != null && pContents.size() > 0) {
            setUpContents(map, pContents);
        }

        if (pStrategies != null && pStrategies.size() > 0) {
            setUpStrategies(map, pStrategies);
        }

        // In this overload the ext object with reminder_duration and reminder_expired is always
        // added, whatever the values, including zero or negative ones.
        try {
            Map<String, Object> ext = new HashMap<>();
            ext.put("reminder_duration", duration);
            ext.put("reminder_expired", expired);
            map.put("ext", ext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return patch(uri.toString(), map, null, RemindResult.class);
    }

    public RemindResult modify(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies, List<String> remindTypes, int duration, int expired)
            throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID);

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pTitle)) {
            map.put("title", pTitle);
        }

        if (pContents != null && pContents.size() > 0) {
            setUpContents(map, pContents);
        }

        if (pStrategies != null && pStrategies.size() > 0) {
            setUpStrategies(map, pStrategies);
        }

        // Sent under the key modality only when the list has at least one entry.
        if (remindTypes != null && !remindTypes.isEmpty()) {
            map.put("modality", remindTypes);
        }

        // ext is added only when both values are positive. For example, duration 60 with expired 0
        // sends no ext at all, not just a missing reminder_expired.
        if (duration > 0 && expired > 0) {
            try {
                Map<String, Object> ext = new HashMap<>();
                ext.put("reminder_duration", duration);
                ext.put("reminder_expired", expired);
                map.put("ext", ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return patch(uri.toString(), map, null, RemindResult.class);
    }

    /**
     * Turns each content item into a map based on its runtime type, keeping the order given. Items
     * of any other BaseAlarmContent type are skipped without error. The finished list replaces any
     * content value already in pMap, and is put even if it ends up empty.
     */
    private void setUpContents(Map<String, Object> pMap, List<BaseAlarmContent> pContents) {
        List<Map<String, Object>> listResult = new ArrayList<>();
        for (BaseAlarmContent content : pContents) {
            if (content instanceof AlarmContentText) {
                Map<String, Object> obj = new HashMap<>();
                // Each item map starts with the mime and type codes taken from the enums, followed
                // by the fields specific to that media kind.
                obj.put("mime", RemindContentMime.TEXT.getValue());
                obj.put("type", RemindContentType.TEXT.getValue());
                obj.put("content", ((AlarmContentText) content).getContent());

                listResult.add(obj);
            } else if (content instanceof AlarmContentImage) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("mime", RemindContentMime.IMAGE.getValue());
                obj.put("type", RemindContentType.IMAGE.getValue());
                obj.put("src", ((AlarmContentImage) content).getSrcDentryID());
                obj.put("width", ((AlarmContentImage) content).getWidth());
                obj.put("height", ((AlarmContentImage) content).getHeight());
                obj.put("size", ((AlarmContentImage) content).getFileSize());
                obj.put("alt", ((AlarmContentImage) content).getAlt());
                obj.put("md5", ((AlarmContentImage) content).getMD5());

                listResult.add(obj);
            } else if (content instanceof AlarmContentAudio) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("mime", RemindContentMime.AUDIO.getValue());
                obj.put("type", RemindContentType.AUDIO.getValue());
                obj.put("src", ((AlarmContentAudio) content).getSrcDentryID());
                obj.put("dura", ((AlarmContentAudio) content).getDuration());
                obj.put("size", ((AlarmContentAudio) content).getFileSize());
                obj.put("md5", ((AlarmContentAudio) content).getMD5());

                listResult.add(obj);
            } else if (content instanceof AlarmContentFile) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("mime", RemindContentMime.FILE.getValue());
                obj.put("type", RemindContentType.FILE.getValue());
                obj.put("src", ((AlarmContentFile) content).getSrcDentryID());
                obj.put("name", ((AlarmContentFile) content).getName());
                obj.put("size", ((AlarmContentFile) content).getFileSize());
                obj.put("md5", ((AlarmContentFile) content).getMD5());

                listResult.add(obj);
            } else if (content instanceof AlarmContentVideo) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("mime", RemindContentMime.VIDEO.getValue());
                obj.put("type", RemindContentType.VIDEO.getValue());
                obj.put("src", ((AlarmContentVideo) content).getSrcDentryID());
                obj.put("dura", ((AlarmContentVideo) content).getDuration());
                obj.put("width", ((AlarmContentVideo) content).getWidth());
                obj.put("height", ((AlarmContentVideo) content).getHeight());
                obj.put("size", ((AlarmContentVideo) content).getFileSize());
                obj.put("md5", ((AlarmContentVideo) content).getMD5());

                // A video without a preview still sends a preview key, holding an empty object. A
                // video with a preview sends it with the same keys as an image item.
                if (((AlarmContentVideo) content).getPreview() == null) {
                    obj.put("preview", new HashMap<>());
                } else {
                    // 视频的预览图
                    Map<String, Object> image = new HashMap<>();
                    image.put("mime", RemindContentMime.IMAGE.getValue());
                    image.put("type", RemindContentType.IMAGE.getValue());
                    image.put("src", ((AlarmContentVideo) content).getPreview().getSrcDentryID());
                    image.put("width", ((AlarmContentVideo) content).getPreview().getWidth());
                    image.put("height", ((AlarmContentVideo) content).getPreview().getHeight());
                    image.put("size", ((AlarmContentVideo) content).getPreview().getFileSize());
                    image.put("alt", ((AlarmContentVideo) content).getPreview().getAlt());
                    image.put("md5", ((AlarmContentVideo) content).getPreview().getMD5());

                    obj.put("preview", image);
                }

                listResult.add(obj);
            }
        }

        pMap.put("content", listResult);
    }

    /**
     * Follows the same pattern as setUpContents. Time strategies carry the cron expression, the
     * cycle flag, the custom value, and start and end times formatted by TimeUtils.getTimeString.
     * Location strategies carry longitude, latitude, label and scale. Any other strategy type is
     * dropped, and the list is put under strategy even if it is empty.
     */
    private void setUpStrategies(Map<String, Object> pMap, List<BaseRemindStrategy> pStrategies) {
        List<Map<String, Object>> listResult = new ArrayList<>();
        for (BaseRemindStrategy strategy : pStrategies) {
            if (strategy instanceof RemindStrategyTime) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("type", RemindStrategyType.Time.getValue());
                obj.put("cron_expression", ((RemindStrategyTime) strategy).getCronExpression());
                obj.put("is_cyclic", ((RemindStrategyTime) strategy).getIsCyclic());
                obj.put("start_time", TimeUtils.getTimeString(((RemindStrategyTime) strategy).getStartTime()));//开始时间
                obj.put("end_time", TimeUtils.getTimeString(((RemindStrategyTime) strategy).getEndTime()));//结束时间
                obj.put("custom", ((RemindStrategyTime) strategy).getCustom());

                listResult.add(obj);
            } else if (strategy instanceof RemindStrategyLocation) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("type", RemindStrategyType.Location.getValue());
                obj.put("longitude", ((RemindStrategyLocation) strategy).getLongitude());
                obj.put("latitude", ((RemindStrategyLocation) strategy).getLatitude());
                obj.put("label", ((RemindStrategyLocation) strategy).getLabel());
                obj.put("scale", ((RemindStrategyLocation) strategy).getScale());

                listResult.add(obj);
            }
        }

        pMap.put("strategy", listResult);
    }

    /**
     * Shared by finish, rollback, pause and restart. With id 42 the operation body is posted to
     * B/reminders/42/actions/react, and the reply is read as RemindResult.
     */
    private RemindResult operate(RemindOperation pOperation) throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/" + mRemindID + "/actions/react");

        return post(uri.toString(), pOperation, null, RemindResult.class);
    }
}
