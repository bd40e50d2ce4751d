/*
 * Builds the connection authentication request and interprets the server's answer. getBody
 * serializes uid, platform type, auth data and login info into an AuthRequest, wraps it in an RPC
 * request and packs it unencrypted. onServerResponse branches on the status code: 200 reads point
 * id and server time and reports success, while -32000 and -32604 are matched on their error
 * message to specific token or auth callbacks. Any other code is a generic failure. Each non-null
 * response ends in one of the operator's onLoginSuccess, onLoginFailed or onLoginException calls,
 * and every non-200 path first publishes a TAuthException.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TAuthException;
import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.enumConst.LoginErrorMsg;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

/** 连接认证请求
 */
public class AuthRequestPacket extends SDPBaseSendPacket {
    /**
     * Receives the final login outcome for every non-null response.
     */
    private ITransportOperator transportOperator;
    private String uid;
    private int platformType;
    private String authData;
    private String loginInfo;

    /**
     * Kept so genNewPacketCopy can pass it on; the body building and response handling shown here
     * do not read it.
     */
    private ILoginInfoProvider loginInfoProvider;

    public AuthRequestPacket(String sUid, int iPlatformType, String sAuthData, String sLoginInfo, ITransportOperator operator, ILoginInfoProvider provider) {
        // High priority, with 60 as timeout and 1 as retry limit.
        super(MessagePriority.HIGH, 60, 1);

        // All three strings must be non-empty and both collaborators present; platformType is not
        // checked.
        if (TextUtils.isEmpty(sUid) || TextUtils.isEmpty(sAuthData) || TextUtils.isEmpty(sLoginInfo) || operator == null || provider == null) {
            throw new IllegalArgumentException("Params illegal.");
        }
        // An auth request is not carried over to a later connection.
        this.mNeedReserveToNextConnection = false;

        uid = sUid;
        platformType = iPlatformType;
        authData = sAuthData;
        loginInfo = sLoginInfo;

        transportOperator = operator;
        loginInfoProvider = provider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy goes through the same constructor checks, then copyRetryTime is applied from
        // this packet.
        AuthRequestPacket authRequestPacket = new AuthRequestPacket(uid, platformType, authData, loginInfo, transportOperator, loginInfoProvider);
        authRequestPacket.copyRetryTime(this);
        return authRequestPacket;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        byte[] ret = null;
        UserAccess.AuthRequest authRequest = UserAccess.AuthRequest.newBuilder()
                .setUid(uid)
                .setPlatformType(platformType)
                .setAuthData(authData)
                .setLoginInfo(loginInfo)
                .build();
        ByteString datas = authRequest.toByteString();
        // If the serialized request were empty, getBody would return null. The request is
        // serialized a second time below instead of reusing datas, which yields the same bytes.
        if (0 < datas.size()) {

            // Uses mSeq directly as the sequence number, with method id 12288.
            RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(12288).setSeq(mSeq)
                    .setData(authRequest.toByteString()).build();

            Body body = Body.newBuilder().addMsgs(requestMsg.toByteString()).build();
            AssemblyCmdUtil processor = new AssemblyCmdUtil();
            // Packed unencrypted through AssemblyCmdUtil, whose buffer becomes the result;
            // AckMessagePacket frames its body with PacketHelper instead.
            processor.packMsgUnEncrypt(1, body.toByteArray());

            ret = processor.getBuf();
        }
        return ret;
    }

    /**
     * 处理服务器返回的 AuthResponse
     */
    @Override
    public void onServerResponse(MsgData data) {
        if (data == null) {
            return;
        }
        printResponseInfo(data);

        // Example: status -32000 with a reason matching the expired-token description publishes a
        // TAuthException "LOGIN_UC_ERROR:" plus the reason, then calls onTokenExpired and
        // onLoginException.
        int nCode = data.getStatusCode();
        String reason;
        if (nCode == 200) {
            handleAuthResponse(data);
        } else {
            reason = data.getErrMsg();
            if (nCode == -32000) {
                notifyAuthException("LOGIN_UC_ERROR:" + reason);

                handleUcError(reason);
            } else if (nCode == -32604) {
                notifyAuthException("RPC_NO_PERMISSION:" + reason);

                handleAuthError(reason);
            } else {
                String exceptionString;
                // An empty reason is reported as "Unknown Error", so the published exception
                // always has text.
                if (TextUtils.isEmpty(reason))
                    exceptionString = "Unknown Error";
                else
                    exceptionString = reason;
                notifyAuthException(exceptionString);

                transportOperator.onLoginFailed();
            }
        }
    }

    /**
     * Send failures trigger no callback, so the operator hears no outcome from this packet in that
     * case.
     */
    @Override
    public void onSendFailed() {
    }

    private void notifyAuthException(String description) {
        TAuthException exception = new TAuthException(description);
        mNotification.onExceptionHappened(exception);
    }

    private void handleAuthResponse(MsgData data) {
        // If the body fails to parse, the listener's onLoginSuccess is skipped.
        try {
            UserAccess.AuthResponse authResponse = UserAccess.AuthResponse.parseFrom(data.getData());
            long pointid = authResponse.getPointId();
            int servertime = authResponse.getServerTime();
            mNotification.onLoginSuccess(pointid, servertime);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the operator is told of success even when the response body
        // could not be decoded.
        transportOperator.onLoginSuccess();
    }

    private void handleUcError(String errorMsg) {
        // An empty message counts as a plain login failure, not a login exception.
        if (TextUtils.isEmpty(errorMsg)) {
            transportOperator.onLoginFailed();
            return;
        }

        IMLogger.d("AuthRequestPacket", "onLoginUCException:" + errorMsg);

        // Each descriptor is compared case-insensitively and the first match wins; text matching
        // none of them falls back to onLoginFailed.
        if (LoginErrorMsg.UC_AUTH_INVALID_TIMESTAMP.getDesc().equalsIgnoreCase(errorMsg)) {
            handleInvalidTimestamp();
        } else if (LoginErrorMsg.UC_AUTH_TOKEN_EXPIRED.getDesc().equalsIgnoreCase(errorMsg)) {
            handleTokenExpired();
        } else if (LoginErrorMsg.UC_AUTH_INVALID_TOKEN.getDesc().equalsIgnoreCase(errorMsg)) {
            handleTokenInvalid();
        } else if (LoginErrorMsg.UC_AUTH_UNAVAILABLE_TOKEN.getDesc().equalsIgnoreCase(errorMsg)) {
            handleTokenUnavailable();
        } else {
            transportOperator.onLoginFailed();
        }
    }

    /**
     * As in handleUcError, a non-empty message that matches neither case counts as a plain login
     * failure.
     */
    private void handleAuthError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            transportOperator.onLoginFailed();
            return;
        }

        // An auth-data mismatch reuses the listener's invalid-token callback, as
        // handleAuthDataError shows.
        if (LoginErrorMsg.AUTHDATA_ERROR.getDesc().equalsIgnoreCase(errorMsg)) {
            handleAuthDataError();
        } else if (LoginErrorMsg.ENCRYPT_UNSUPPORTED.getDesc().equalsIgnoreCase(errorMsg)) {
            // Only this case also writes a local error log before the uploaded one.
            TransportLogUtils.E(LoginErrorMsg.ENCRYPT_UNSUPPORTED.getDesc());
            handleEncryptUnsupported();
        } else {
            transportOperator.onLoginFailed();
        }
    }

    /**
     * 时间戳过期
     */
    private void handleInvalidTimestamp() {
        // Each UC handler pairs a specific listener callback with onLoginException, a separate
        // path from the onLoginFailed used for unrecognized errors.
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginUCExceptionInValidTimeStamp");
        mNotification.onTokenInvalidTimeStamp();
        transportOperator.onLoginException();
    }

    /**
     * 令牌过期
     */
    private void handleTokenExpired() {
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginUCExceptionTokenExpired");
        mNotification.onTokenExpired();
        transportOperator.onLoginException();
    }

    /**
     * 令牌不可用
     */
    private void handleTokenUnavailable() {
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginUCExceptionUnavailableToken");
        mNotification.onTokenUnavailable();
        transportOperator.onLoginException();
    }

    /**
     * 令牌无效
     */
    private void handleTokenInvalid() {
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginUCExceptionInvalidToken");
        mNotification.onTokenInvalid();
        transportOperator.onLoginException();
    }

    /**
     * 认证数据错误
     */
    private void handleAuthDataError() {
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginAuthExceptionAuthDataError");
        // Reported to the listener as an invalid token, the same callback handleTokenInvalid uses.
        mNotification.onTokenInvalid();
        transportOperator.onLoginException();
    }

    /**
     * 不支持的加密
     */
    private void handleEncryptUnsupported() {
        TransportLogUtils.UploadLogE("AuthRequestPacket", "onLoginAuthExceptionEncryptUnsupported");
        // No listener callback here; only the upload log and the operator's exception call.
        transportOperator.onLoginException();
    }
}
