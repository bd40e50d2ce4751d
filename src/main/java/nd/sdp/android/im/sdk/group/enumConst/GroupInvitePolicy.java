/*
 * Encodes who may invite friends into a group as an integer code, 0 for managers only and 1 for
 * all members, and carries that code through Android parcels and Jackson JSON. writeToParcel and
 * CREATOR read and write the bare int. forValue and toValue give JSON the same int through a
 * lookup map that the static block fills once.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum GroupInvitePolicy implements Parcelable {
	/**
	 * 群主/管理员可邀请好友入群
	 */
	ONLY_MANAGER(0),

	/**
	 * 所有成员可邀请好友入群
	 */
	ALL_MEMBER(1);

	private final int value;

	GroupInvitePolicy(int value) {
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

	public static final Creator<GroupInvitePolicy> CREATOR = new Creator<GroupInvitePolicy>() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public GroupInvitePolicy createFromParcel(Parcel source) {
			int value = source.readInt();
			// An unknown code, such as 2, yields null rather than a default, so callers must
			// handle a missing policy.
			if (value == ONLY_MANAGER.getValue()) {
				return ONLY_MANAGER;
			} else if (value == ALL_MEMBER.getValue()) {
				return ALL_MEMBER;
			}
			return null;
		}

		@Override
		public GroupInvitePolicy[] newArray(int size) {
			return new GroupInvitePolicy[size];
		}
	};


	/**
	 * Filled after the constants are built, so forValue(0) and forValue(1) find their constants
	 * and any other int returns null.
	 */
	private static Map<Integer, GroupInvitePolicy> namesMap = new HashMap<Integer, GroupInvitePolicy>();

	static {
		namesMap.put(ONLY_MANAGER.getValue(), ONLY_MANAGER);
		namesMap.put(ALL_MEMBER.getValue(), ALL_MEMBER);
	}

	@JsonCreator
	public static GroupInvitePolicy forValue(int value) {
		return namesMap.get(value);
	}

	@JsonValue
	public int toValue() {
		for (Map.Entry<Integer, GroupInvitePolicy> entry : namesMap.entrySet()) {
			if (entry.getValue() == this)
				return entry.getKey();
		}

		return 0;
	}
}
