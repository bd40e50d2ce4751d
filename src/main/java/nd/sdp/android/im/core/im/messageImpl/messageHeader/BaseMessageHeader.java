/*
 * Base for one message header, a key/value pair that writes itself as a "key:content\r\n" line
 * into a shared StringBuilder. Subclasses set mKey and supply the content through getHeaderString;
 * the base returns null, so a plain instance appends nothing. Equality and hashing use only key
 * and value, so headers with the same pair count as duplicates in hash collections. Two flags
 * report whether the header is added automatically on send and whether it may be forwarded.
 */
package nd.sdp.android.im.core.im.messageImpl.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 消息头基类
 */
public class BaseMessageHeader implements Serializable {
	private static final String LINE_SEPARATOR = "\r\n";
	/** 头的键 */
	protected String mKey = "";
	/** 头对应的键值 */
	protected String mValue;

	/** 是否需要在发送消息时添加消息头<br/>
	 * 如果设置为true,则发送单条消息，添加多消息头时，需要返回 true */
	protected boolean mIsAddOnSend = false;

	public BaseMessageHeader() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 设置消息头的值
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		mValue = value;
	}

	/**
	 * 得到消息头KEY
	 * @return
	 */
	public String getKey() {
		return mKey;
	}

	/**
	 * 设置是否需要在发送消息时添加消息头
	 * @param isAddOnSend
	 */
	public void setAddOnSend(boolean isAddOnSend) {
		this.mIsAddOnSend = isAddOnSend;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (this == o) {
			return true;
		}

		if (!(o instanceof BaseMessageHeader)) {
			return false;
		}

		BaseMessageHeader messageHeader = (BaseMessageHeader) o;
		// mKey must be non-null (it defaults to an empty string); mValue may be null, and two null
		// values count as equal.
		if (mKey.equals(messageHeader.mKey)) {
			if (mValue != null ? mValue.equals(messageHeader.mValue) : messageHeader.mValue == null) {
				return true;
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: the same key and value give the same hash, and a null value contributes
		// 0.
		int result = mKey.hashCode();
		result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
		return result;
	}

	/**
	 * 在StringBuilder上添加一条头<br>
	 * 子类不允许覆写，子类如果有需求请覆写getHeaderString方法
	 * 
	 * @param sb
	 *            StringBuilder
	 */
	public void appendHeader(StringBuilder sb) {
		String headerString = getHeaderString();
		// The written content comes from getHeaderString, not mValue; null or empty content skips
		// the whole line, key included. For example, key "A" with content "x" appends "A:x\r\n".
		if (!TextUtils.isEmpty(headerString)) {
			sb.append(mKey).append(":").append(headerString).append(LINE_SEPARATOR);
		}
	}

	/**
	 * 获取该条消息头的内容<br>
	 * 如果返回null或者EMPTY，则不会添加到头中<br>
	 * 如果子类有需要重写
	 * 
	 * @return 头对应的内容
	 */
	public String getHeaderString() {
		return null;
	}

	/**
	 * 是否需要在发送消息时添加消息头<br>
	 * 如果设置为true,则发送单条消息、添加多消息头时，需要返回 true <br>
	 * 由使用者具体的消息头设置
	 * @return true:创建对象时，设置为true的消息头需要自动添加到消息头列表中
	 */
	public boolean isAddOnSend() {
		return mIsAddOnSend;
	}

	/**
	 * 是否允许该消息头被转发<br>
	 * 允许，则自动添加到转发列表中
	 * @return 是否允许被转发
     */
	public boolean isForwardable(){return false;}
}
