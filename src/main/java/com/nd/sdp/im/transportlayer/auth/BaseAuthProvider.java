/*
 * Provides the shared parts of an auth provider: building the auth request packet from a
 * login-info source, and wrapping received bytes that are not encrypted into a MsgData. Subclasses
 * must supply decodeData. The public genAuthRequestPacket checks its inputs and reads the payload
 * and auth type from the ILoginInfoProvider. It then passes them, with op 3 and the connection
 * operator from TransportLayerInnerFactory, to the protected builder.
 */
package com.nd.sdp.im.transportlayer.auth;

import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.OutgoingPacket;

public abstract class BaseAuthProvider implements IAuthProvider{

	public BaseAuthProvider(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	protected MsgData genMsgDataOnUnEncryptBytes(byte op, byte[] bodyBytes, int ret_code){
		MsgData msgData = new MsgData();
		msgData.setOp(op);
		msgData.setContentLength(ret_code);
		msgData.setBody(bodyBytes);
		return msgData;
	}

	@Override
	public OutgoingPacket genAuthRequestPacket(String invalidTransSeq, ILoginInfoProvider loginInfo) {
		// A null or empty sequence, or a null provider, throws.
		if(TextUtils.isEmpty(invalidTransSeq) || loginInfo == null){
			throw new IllegalArgumentException("");			
		}
		String transSeq = "" + invalidTransSeq;
		String payload = loginInfo.getLoginInfo();
		String connType = loginInfo.getLoginAuth();
		// A missing payload or auth type returns null instead of throwing, so callers must handle
		// a null packet.
		if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(connType)) {
			return null;
		}
		
		return genAuthRequestPacket(transSeq, 3, connType, payload, getTransportOperator(), loginInfo);
	}
	
	/**
	 * Subclasses may override this to build a different packet from the same arguments.
	 */
	protected OutgoingPacket genAuthRequestPacket(String transSeq, int op, String authType, String login_info, ITransportOperator transportOperator, ILoginInfoProvider loginInfoProvider){
		return new AuthRequestPacket(transSeq, op, authType, login_info, transportOperator, loginInfoProvider);
	}

	protected ITransportOperator getTransportOperator() {
		return TransportLayerInnerFactory.INSTANCE.getConnectionOperator();
	}

	@Override
	 public abstract MsgData decodeData(byte op, byte[] bodyBytes, int ret_code);
}
