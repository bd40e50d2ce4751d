package nd.sdp.android.im.sdk.group.verifyStrategy.param;

import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;

/**
 * One parameter of a join policy or join condition (password, question, answer ...): read from
 * and written to the server's parameter map, and laid out below or to the right of its policy.
 */
public interface IParam {

    void initParam(Map<String, String> params);

    Map<String, String> toParam();

    ParamOrientationType getOritention();

    boolean isValid();
}
