package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * A way of joining a group (allow all, admin confirms, password, answer, pay ...), with the
 * parameters the joiner or the owner fills in.
 */
public interface IJoinPolicy {

    void initParam(Map<String, String> param);

    void initPolicy(Map policy);

    Map<String, String> toParam();

    Map<String, String> toPolicy();

    boolean isSelected();

    void setSelected(boolean selected);

    JoinPolicyType getType();

    List<IParam> getParam();
}
