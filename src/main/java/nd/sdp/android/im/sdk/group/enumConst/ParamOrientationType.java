/*
 * Names which way a parameter is passed on: right (onward), down, or not used at all.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/*
 * 参数传递方向
 */
@SuppressWarnings("unused")
public enum ParamOrientationType {
    RIGHT,//向右(向后)
    DOWN,//向下
    NONE;//不使用参数

    ParamOrientationType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
