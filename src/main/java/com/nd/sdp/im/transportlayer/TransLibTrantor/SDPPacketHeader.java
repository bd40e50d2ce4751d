/*
 * Parses the fixed start of a received packet into a header of a two-byte flag, a one-byte
 * version, a one-byte operation and a four-byte content length, and keeps a copy of the first
 * headerLen bytes. The constructor fills every field, so the getters need no further call order.
 * isValid lets a caller reject a header whose flag is not VALID_FLAG.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.codec.DataNarrow;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.PacketHeader;

public class SDPPacketHeader implements PacketHeader {

	public final static int VALID_FLAG = 0x444E;
	public static String TAG = "SDPPacketHeader";

	private int flag = 0;
	private int version = 0;
	private int operation = 0;
	private int contentLength = 0;

	private int headerLength = 0;

	private byte[] data = null;

	/**
	 * Requires at least the 8 bytes parseHeader reads; headerLen must not exceed buffer.length, or
	 * System.arraycopy throws IndexOutOfBoundsException.
	 */
	public SDPPacketHeader(byte[] buffer, int headerLen) {
		if (buffer == null || buffer.length < 8) {
			throw new IllegalArgumentException("Wrong Header");
		}

		data = new byte[headerLen];
		System.arraycopy(buffer, 0, data, 0, headerLen);
		parseHeader(buffer);
		this.headerLength = headerLen;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private void parseHeader(byte[] header) {
		// Fields sit at offsets 0, 2, 3 and 4, so the parsed layout spans bytes 0 through 7 of the
		// buffer.
		flag = DataNarrow.bytesToShort(header, 0);
		version = DataNarrow.bytesToByte(header, 2);
		operation = DataNarrow.bytesToByte(header, 3);
		contentLength = DataNarrow.bytesToInt(header, 4);
	}

	/**
	 * A parsed header with any other flag is still built; only this check reveals the mismatch.
	 */
	public boolean isValid() {
		return (flag == VALID_FLAG);
	}

	public byte[] getData() {
		return data;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Flag:").append(flag).append(" Version:").append(version)
				.append(" Operation:").append(operation)
				.append(" Content Length:").append(contentLength);
		return sb.toString();

	}

	public int getFlag() {
		return flag;
	}

	public int getVersion() {
		return version;
	}

	public int getOperation() {
		return operation;
	}

	public int getContentLength() {
		return contentLength;
	}

	public int getHeaderLength() {
		return headerLength;
	}
}
