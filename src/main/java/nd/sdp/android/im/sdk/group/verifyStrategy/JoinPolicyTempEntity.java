/*
 * Database row for a cached join policy template, stored in the group_join_policy table as its id
 * plus the template's raw JSON text. After the table is created it gets a unique index on id, and
 * id is a non-null primary key with no auto-increment, so each template id holds one row.
 * getPolicy parses the stored JSON back into a model object and converts it to a GroupJoinPolicy
 * again on every call.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;

/**
 * {"name":"模板5",
 * "id":"daa30f9e-1fc2-45f0-85aa-7222555d011c",
 * "join_policys":[
 * 		{
 * 			"sequence":1,
 * 			"parameters":{"gin":10000000},"type":1,"need_verify":0
 * 		},
 * 		{"sequence":2,"parameters":{"gin":5000000},"type":1,"need_verify":0
 * 		},
 * 		{"sequence":3,"type":3,"need_verify":0
 * 		}
 * 	],
 * 	"conditions":[{"type":1},{"type":2}]
 * }
 */
@Table(name = "group_join_policy",execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS group_join_policy_idx ON group_join_policy(id ASC)")
public class JoinPolicyTempEntity {

	@Column(column = "id")
	@NoAutoIncrement
	@NotNull
	@Id
	private String mId;
	/**
	 * Raw JSON of the whole template, in the shape shown above; the update manager writes it and
	 * getPolicy parses it on demand.
	 */
	@Column(column = "policy")
	private String mPolicyRaw;

	public JoinPolicyTempEntity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setId(String id) {
		mId = id;
	}

	public void setPolicyRaw(String policyRaw) {
		mPolicyRaw = policyRaw;
	}

	public String getId() {
		return mId;
	}

	public String getPolicyRaw() {
		return mPolicyRaw;
	}

	public GroupJoinPolicy getPolicy() {
		GroupJoinPolicy policy = new GroupJoinPolicy();
		try {
			// A parse or conversion failure is logged with the raw text and then swallowed, so the
			// caller gets a blank or partly filled GroupJoinPolicy, never null or an exception; a
			// null parse result also gives a blank one.
			ModelGroupJoinPolicy modelGroupJoinPolicy = GroupCoreUtils.stringToObj(mPolicyRaw, ModelGroupJoinPolicy.class);
			policy.setfromJoinPolicy(modelGroupJoinPolicy);
		} catch (Exception e) {
			e.printStackTrace();
			GroupLogUtils.e("JoinPolicyTempEntity", "error in raw:" + mPolicyRaw);
		}
		return policy;
	}
}
