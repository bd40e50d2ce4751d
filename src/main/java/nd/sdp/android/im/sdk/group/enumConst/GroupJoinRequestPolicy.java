/*
 * Encodes how join requests to a group are handled (1 auto grant, 2 manual grant, 3 auto reject,
 * and 0 for a group still waiting on a policy from the server) and carries that code through
 * Android parcels and Jackson JSON. Parcel and JSON both use the integer value, not the ordinal,
 * so NEW_POLICY_NEED, declared last, still travels as 0.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 *<p>用于群加入方式的设定</p>
 */

public enum GroupJoinRequestPolicy implements Parcelable{
	/**
	 * 自动放行,是一种搜索后能够立即加入到群中的方式，方便快捷
	 */
	AUTOMATIC_GRANT(1),
	/**
	 * 手动批准,是一种需要群管理员(群主)进行审批才能加入群的方式。
	 */
	MANUAL_GRANT(2),
	/**
	 * 自动拒绝,是一种拒绝加入群的方式。
	 */
	AUTOMATIC_REJECT(3),
	/**
	 * 必须启用新策略，用于除新增外的编辑才能成功，即 创建群后，默认该值，需要服务器端给出值后才能编辑成功
	 */
	NEW_POLICY_NEED(0);

	private final int value;

	GroupJoinRequestPolicy(int value) {
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(value);
	}

	public static final Creator<GroupJoinRequestPolicy> CREATOR = new Creator<GroupJoinRequestPolicy>() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public GroupJoinRequestPolicy createFromParcel(Parcel source) {
			// Reads the int that writeToParcel wrote; an unknown code such as 7 returns null
			// instead of a default.
			int value = source.readInt();
			if (value == AUTOMATIC_GRANT.getValue()) {
				return AUTOMATIC_GRANT;
			} else if (value == MANUAL_GRANT.getValue()) {
				return MANUAL_GRANT;
			} else if (value == AUTOMATIC_REJECT.getValue()) {
				return AUTOMATIC_REJECT;
			} else if (value == NEW_POLICY_NEED.getValue()) {
				return NEW_POLICY_NEED;
			}
			return null;
		}

		@Override
		public GroupJoinRequestPolicy[] newArray(int size) {
			return new GroupJoinRequestPolicy[size];
		}
	};

	/**
	 * Filled by the static block below once all four constants exist; forValue reads it for JSON
	 * input, so JSON 2 becomes MANUAL_GRANT and an unknown int becomes null.
	 */
	private static Map<Integer, GroupJoinRequestPolicy> namesMap = new HashMap<>();

	static {
		namesMap.put(AUTOMATIC_GRANT.getValue(), AUTOMATIC_GRANT);
		namesMap.put(MANUAL_GRANT.getValue(), MANUAL_GRANT);
		namesMap.put(AUTOMATIC_REJECT.getValue(), AUTOMATIC_REJECT);
		namesMap.put(NEW_POLICY_NEED.getValue(), NEW_POLICY_NEED);
	}

	@JsonCreator
	public static GroupJoinRequestPolicy forValue(int value) {
		return namesMap.get(value);
	}

	@JsonValue
	public int toValue() {
		// Scans the four entries; every constant is in the map, so the key found equals
		// getValue().
		for (Map.Entry<Integer, GroupJoinRequestPolicy> entry : namesMap.entrySet()) {
			if (entry.getValue() == this)
				return entry.getKey();
		}

		return 0;
	}

}
