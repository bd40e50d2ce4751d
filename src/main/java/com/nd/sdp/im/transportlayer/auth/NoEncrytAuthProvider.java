/*
 * Implements the auth provider without encryption. Outgoing content is framed by AssemblyCmdUtil
 * under the given transaction sequence. Incoming bytes go unchanged into a MsgData through the
 * base class.
 */
package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NoEncrytAuthProvider extends BaseAuthProvider{
	public static String TAG = "NoEncrytAuthProvider";

	public NoEncrytAuthProvider(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	protected String genLoginAuthData(String accessToken, String macKey, String invalidTransSeq) {
		return genUnEncryptLoginAuthData(accessToken, macKey, invalidTransSeq);
	}

	@Override
	public byte[] encodeData(int transSeq, byte contentData[]) {
		// A new AssemblyCmdUtil is made on each call, so no buffer is shared between calls.
		AssemblyCmdUtil assemblyCmdUtil = new AssemblyCmdUtil();
		assemblyCmdUtil.packTransPacket(transSeq, contentData);
		return assemblyCmdUtil.getBuf();
	}

	@Override
	public MsgData decodeData(byte op, byte[] bodyBytes, int ret_code) {
		return super.genMsgDataOnUnEncryptBytes(op, bodyBytes, ret_code);
	}

	protected String genUnEncryptLoginAuthData(String accessToken, String macKey, String invalidTransSeq) {
		// For example, token a, mac b and nonce 7 give {"access_token":"a","mac":"b","nonce":"7"}.
		return String.format("{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}", accessToken, macKey, invalidTransSeq);
	}

}
