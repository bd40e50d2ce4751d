package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * A condition that a joiner must meet (level, join year, organisation node ...), with its
 * parameters.
 */
public interface IJoinCondition {

    boolean isSelected();

    void setSelected(boolean selected);

    JoinConditionType getType();

    void initParam(Map<String, String> param);

    Map<String, String> toParam();

    void initPolicy(Map<String, String> policy);

    Map<String, String> toPolicy();

    List<IParam> getParam();
}
