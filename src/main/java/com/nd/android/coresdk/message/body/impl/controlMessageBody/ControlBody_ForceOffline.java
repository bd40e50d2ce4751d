/*
 * Control message that forces a device offline. When sent, it carries a point id and the current
 * server time, and unlike the default control body it needs a receipt and is sent with
 * DefaultMessageSender. When received, it notifies the dispatcher and stops the IM connection.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制类消息--强制下线
 * <br/> 对方收到此消息后，强制本设备下线；该消息需要回执
 *
 */

public class ControlBody_ForceOffline  extends ControlBody{

    private static final long serialVersionUID = -5699312269741403332L;

    /**
     * Written to the encoded JSON as "point_id". It is 0 unless setPointId is called before
     * encoding.
     */
    private long pointId;

    /**
     * Overrides the base defaults: the receipt flag is turned on and the sender is replaced. The
     * message is still not saved and not shown.
     */
    public ControlBody_ForceOffline(){
        super();
        this.mIsNeedFeedback = true;
        this.mControlType = FORCE_OFF_LINE;
        this.mSender = new DefaultMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The dispatcher is notified first, then the connection service is stopped. Always returns
     * FINISH.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull IMMessage message) {
        IMLogger.i("ControlBody_ForceOffline","processBusiness offline by user");
        MessageDispatcher.instance.onForceOffLine();
        CoreSdkImpl.getConnectService().stopIM();
        return ProcessorResult.FINISH;
    }

    /**
     * The time is computed at the moment of encoding, not when the body was built. With no point
     * id set, this gives {"cmd":"FORCE_OFF_LINE","from":"android","time":<server
     * time>,"point_id":0}.
     */
    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd",FORCE_OFF_LINE);
        jsonObject.put("from","android");
        jsonObject.put("time",IMServerTimeUtil.getInstance().computeServerTime());
        jsonObject.put("point_id",pointId);
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public long getPointId() {
        return pointId;
    }
}
