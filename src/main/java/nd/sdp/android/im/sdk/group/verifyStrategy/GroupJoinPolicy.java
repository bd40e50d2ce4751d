/*
 * Holds a group join policy template: an id, a name, an ordered list of join policies and a list
 * of join conditions. setfromJoinPolicy fills it from the model object, turning each model policy
 * and condition into an IJoinPolicy or IJoinCondition through the singleton factories and dropping
 * any for which a factory returns null. equals and hashCode both use all four fields, so templates
 * built from the same data match when the factory products do. The getters and setters pass the
 * lists by reference and do not copy them.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelJoinCondition;
import nd.sdp.android.im.contact.group.model.ModelJoinPolicy;
import nd.sdp.android.im.group_joinpolicy.JoinConditionFactory;
import nd.sdp.android.im.group_joinpolicy.JoinPolicyFactory;

/**
 * @Description: 入群策略
 */
public class GroupJoinPolicy implements Serializable {
	protected String mId;
	/**
	 * Starts as an empty list, so the getters return null only after a setter has been given null.
	 */
	protected List<IJoinPolicy> mJoinPolicys = new ArrayList<>();
	protected List<IJoinCondition> mIJoinConditions = new ArrayList<>();
    private String mName;
    public GroupJoinPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public List<IJoinPolicy> getJoinPolicys() {
		return mJoinPolicys;
	}

	public void setJoinPolicys(List<IJoinPolicy> joinPolicys) {
		this.mJoinPolicys = joinPolicys;
	}

	public List<IJoinCondition> getJoinConditions() {
		return mIJoinConditions;
	}

	public void setIJoinConditions(List<IJoinCondition> IJoinConditions) {
		this.mIJoinConditions = IJoinConditions;
	}


    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * A null argument leaves the object unchanged. A null list in the model gives an empty list
     * here, not null, so callers can iterate the result.
     */
    public void setfromJoinPolicy(ModelGroupJoinPolicy groupJoinPolicy ){
        if(groupJoinPolicy != null){
            setId(groupJoinPolicy.getId());
            setName(groupJoinPolicy.getName());

            // Built fresh and set as a whole, replacing any earlier list instead of appending to
            // it.
            List<IJoinPolicy> policies = new ArrayList<>();
            List<ModelJoinPolicy> joinPolicies = groupJoinPolicy.getJoinPolicys();
            if(joinPolicies != null){
                for(ModelJoinPolicy joinPolicy : joinPolicies){
                    IJoinPolicy policy = JoinPolicyFactory.INSTANCE.getPolicy(joinPolicy);
					// Model entries for which the factory returns null are skipped, so the result
					// can be shorter than the model list; the rest keep their order.
					if(policy != null){
						policies.add(policy);
					}
                }
            }
			setJoinPolicys(policies);

			List<IJoinCondition> conditions = new ArrayList<>();
			List<ModelJoinCondition> joinCondition = groupJoinPolicy.getConditions();
			if(joinCondition != null){
				for(ModelJoinCondition condition : joinCondition){
					IJoinCondition policy = JoinConditionFactory.INSTANCE.getPolicy(condition);
					if(policy != null){
						conditions.add(policy);
					}
				}
			}
			setIJoinConditions(conditions);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            GroupJoinPolicy that = (GroupJoinPolicy) o;

            // Null-safe comparison: two null ids match, but a null and a non-null id do not; mName
            // uses the same rule.
            if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
                result = false;
            } else if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
                result = false;
            } else if (mJoinPolicys != null
                    ? !mJoinPolicys.equals(that.mJoinPolicys) : that.mJoinPolicys != null) {
                result = false;
            } else if (mIJoinConditions != null) {
                result = mIJoinConditions.equals(that.mIJoinConditions);
            }else if (that.mIJoinConditions != null) {
                result = false;
            }else{
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual multiplier 31, counting null as
        // 0, so equal objects hash alike.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mJoinPolicys != null ? mJoinPolicys.hashCode() : 0);
        result = 31 * result + (mIJoinConditions != null ? mIJoinConditions.hashCode() : 0);
        return result;
    }
    // {"items": [{"name":"模板1","id":"aaasdfgaersxc","join_policys":
	// [{"sequence":1,"type":2,"need_verify":0},{"sequence":2,"type":3,"need_verify":0}]}]}
}
