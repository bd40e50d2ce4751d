/*
 * String values that tag a conversation's fold category in its extension info: community, followed
 * subscription, generic fold, and two no-disturb kinds.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConvExtInfoConst {

    public static final String COMMUNITY_FOLD = "commnuity";//圈子
    public static final String SUB_PSP_FOLD = "subPsp";//pspconv关注
    public static final String EXT_INFO_FOLD = "fold";//fold 折叠会话
    public static final String NO_DISTURB_AGENT_FOLD = "noDisturbAgent";//非打扰模式
    public static final String NO_DISTURB_ENT_PSP_FOLD = "noDisturbEntPsp";//非打扰模式

    public ConvExtInfoConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
