/*
 * Password join policy holding one ParamPasswd fixed at four characters, so that parameter's
 * validity check accepts only passwords of exactly that length.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;

/**
 * 密码加入
 */
public class PasswdJoinPolicy extends BaseJoinPolicy {
    private static final int PASSWD_LENGTH = 4;

    public PasswdJoinPolicy() {
        super(JoinPolicyType.PASSWORD);

        ParamPasswd paramPasswd = new ParamPasswd(PASSWD_LENGTH);

        mParams.add(paramPasswd);
    }
}
