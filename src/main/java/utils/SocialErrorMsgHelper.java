/*
 * Turns a DaoException from a REST call into a message for the user, and can show that message as
 * a short Toast. The five-argument getDaoErrorMsg does the work. It reads the code from the
 * exception's ExtraErrorInfo and applies an optional IGetSpecialCode policy that can ignore the
 * code, use the server's message, or rewrite a prefix. It then looks up a string resource named
 * after the code. When there is no ExtraErrorInfo, it maps the connector status to network
 * messages instead. The shorter getDaoErrorMsg overloads fill in defaults, and every
 * toastDaoErrorMsg overload calls one of them and skips the Toast when the message is empty or the
 * context is null.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 获取错误信息的helper类，一般用于获取友好的中文描述
 */
public class SocialErrorMsgHelper {

    public SocialErrorMsgHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * getDaoErrorMsg consults this policy in a fixed order. Ignore codes are matched exactly and
     * give an empty string. Server-message codes are matched as suffixes. Prefix replacements are
     * matched with startsWith before the resource lookup. Any method may return null to skip its
     * step.
     */
    public interface IGetSpecialCode {

        //需要忽略其msg的错误码
        Set<String> getIgnoreCodes();

        //需要使用原本Server端提供的错误码的
        String[] getUseServerMsgCodes();

        //需要对错误码进行替换的，在获取错误码从string id时，replace掉当前错误码前缀
        Map<String, String> getReplacePrefixCodes();
    }


    /**
     * Returns 0 for a null context, an empty name, or a name that getIdentifier cannot find in the
     * context's package, and callers treat 0 as "no such resource".
     */
    public static int getStrIdByName(Context context, String name) {
        if (context == null||TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 根据接口异常获取提示信息
     *
     * @param daoException           接口异常
     * @param errorMessageIfNoGiven  当无异常信息和错误码提供时的默认错误信息（默认为未知）
     * @param isUseErrCodeIfNoStrId  当错误码对应的strid未获取到时是否在提示信息后追加错误码
     * @param iGetSpecialCode        错误码模式
     * @return 报错信息
     */
    public static String getDaoErrorMsg(Context context, DaoException daoException, String errorMessageIfNoGiven,boolean isUseErrCodeIfNoStrId, IGetSpecialCode iGetSpecialCode) {
        // The unknown-error string replaces an empty default only when both context and exception
        // are non-null; otherwise the caller's value comes back unchanged, even if it is empty or
        // null.
        String result = errorMessageIfNoGiven;
        if (context != null && daoException != null) {
            ExtraErrorInfo extraErrorInfo = daoException.getExtraErrorInfo();
            if (TextUtils.isEmpty(result)) {
                result = context.getString(R.string.social_common_unknown_err);
            }
            if (extraErrorInfo != null) {
                String errorCode = extraErrorInfo.getCode();
                // An empty or null code leaves the default in place, with no resource lookup and
                // no code appended.
                if (!TextUtils.isEmpty(errorCode)) {
                    //忽略模式的错误码，直接返回空字符串
                    if (iGetSpecialCode != null && iGetSpecialCode.getIgnoreCodes() != null) {
                        Set<String> codes = iGetSpecialCode.getIgnoreCodes();
                        // This empty string is what makes the toast helpers show nothing for an
                        // ignored code.
                        if (codes.contains(errorCode)){
                            return "";
                        }
                    }
                    if (iGetSpecialCode != null && iGetSpecialCode.getUseServerMsgCodes() != null) {
                        String[] serverCodes = iGetSpecialCode.getUseServerMsgCodes();
                        boolean isNeedUseServerMsg = false;
                        for (String serverCode : serverCodes) {
                            // Because this is a suffix match, an entry "/OUT_OF_SERVICE" matches a
                            // code such as "X/OUT_OF_SERVICE". The server's message is then
                            // returned as it is, even when it is null or empty.
                            if (errorCode.endsWith(serverCode)){
                                isNeedUseServerMsg= true;
                                result = extraErrorInfo.getMessage();
                                break;
                            }
                        }
                        if (isNeedUseServerMsg){
                            return result;
                        }
                    }
                    String errorCodeForStrId = errorCode;
                    //按配置替换错误码前缀，再转换为字符串资源名
                    if (iGetSpecialCode != null && iGetSpecialCode.getReplacePrefixCodes() != null) {
                        Map<String, String> replacePrefixCodes = iGetSpecialCode.getReplacePrefixCodes();
                        // Only the first matching key in the map's iteration order is applied.
                        // With a HashMap that order is unspecified, so overlapping prefixes have
                        // no fixed winner.
                        for (Map.Entry<String, String> entry : replacePrefixCodes.entrySet()) {
                            if (errorCode.startsWith(entry.getKey())) {
                                // String.replace swaps every occurrence of the key in the code,
                                // not only the leading one.
                                errorCodeForStrId = errorCode.replace(entry.getKey(), entry.getValue());
                                break;
                            }
                        }
                    }
                    // Android resource names cannot contain '/', so a code "A/B_ERR" is looked up
                    // as "A_B_ERR".
                    errorCodeForStrId = errorCodeForStrId.replace("/", "_");
                    int strId = getStrIdByName(context, errorCodeForStrId);
                    //当获取不到strid时，根据参数赋值
                    if (strId == 0 ) {
                        // With default "Failed" and code "A/B" but no such resource, the result
                        // becomes "Failed : A/B", using the original code rather than the
                        // rewritten name.
                        if (isUseErrCodeIfNoStrId) {
                            result = result + " : " + errorCode;
                        }
                    } else {
                        result = context.getString(strId);
                    }
                }
            } else {
                // waf异常处理
                int statusCode = 0;
                if (daoException.getStatus() != null) {
                    statusCode = daoException.getStatus().getCode();
                }
                if (statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                    result = context.getString(R.string.waf_status_network_connection_failed);
                } else if (statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                    result = context.getString(R.string.waf_status_network_connection_timeout);
                } else if (statusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                    result = context.getString(R.string.waf_status_cancel_by_interceptor);
                } else if (statusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                    result = context.getString(R.string.waf_status_unknown_error);
                }
            }
        }

        return result;
    }

    /**
     * 根据接口异常获取提示信息，错误码以/OUT_OF_SERVICE结尾时可直接使用后端返回的message
     * @param iGetSpecialCode errorcode配置
     * @param isUseServerMsgInoutOfService 对于超出后端的容量information，超出限流，是否使用后端返回的错误
     *
     */
    public static String getDaoErrorMsg(Context context, DaoException daoException, String errorMessageIfNoGiven, IGetSpecialCode iGetSpecialCode,final boolean isUseServerMsgInoutOfService) {
        // 以此结尾的错误码使用后端返回的错误信息
        final  String OUT_OF_SERVICE = "/OUT_OF_SERVICE";
        IGetSpecialCode tempGetSpecialCode = iGetSpecialCode;
        // The policy is wrapped only when out-of-service handling is requested and there is no
        // server-code list. An existing list is kept as it is, and OUT_OF_SERVICE is not added to
        // it.
        if (isUseServerMsgInoutOfService && (iGetSpecialCode == null || (iGetSpecialCode!=null&&iGetSpecialCode.getUseServerMsgCodes() == null))) {
            // The wrapper delegates the ignore and prefix rules to the caller's policy, or returns
            // null when there is none, and replaces the server-code list with the single
            // OUT_OF_SERVICE suffix.
            tempGetSpecialCode = new IGetSpecialCode() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Set<String> getIgnoreCodes() {
                    return iGetSpecialCode!=null?iGetSpecialCode.getIgnoreCodes():null;
                }

                @Override
                public String[] getUseServerMsgCodes() {
                    return new String[]{OUT_OF_SERVICE};
                }

                @Override
                public Map<String, String> getReplacePrefixCodes() {
                    return iGetSpecialCode!=null?iGetSpecialCode.getReplacePrefixCodes():null;
                }
            };
        }
        // Passing true means the error code is always appended when no resource matches.
        return getDaoErrorMsg(context, daoException, errorMessageIfNoGiven,true,tempGetSpecialCode);
    }

    public static String getDaoErrorMsg(Context context, DaoException daoException, IGetSpecialCode iGetSpecialCode) {
        // The empty default leads to the unknown-error string, and out-of-service codes take the
        // server's message.
        return getDaoErrorMsg(context, daoException, "",iGetSpecialCode,true);
    }

    public static String getDaoErrorMsg(Context context, DaoException daoException) {
        return getDaoErrorMsg(context, daoException, "");
    }

    /**
     * Runs with no policy, so only the built-in OUT_OF_SERVICE suffix rule applies.
     */
    public static String getDaoErrorMsg(Context context, DaoException daoException,String errorMessageIfNoGiven) {
        return getDaoErrorMsg(context, daoException, errorMessageIfNoGiven,null,true);
    }

    /**
     * 根据接口异常toast错误的提示信息,走strid拿提示，没有strid则提示传入的default，提示信息为空时不显示toast
     * @param context context
     * @param daoException 接口异常 dao
     * @param errorMessageIfNoGiven default msg
     * @param getSpecialCode 对于一些fix模式和replace模式的插件处理
     *
     */
    public static void toastDaoErrorMsg(Context context, DaoException daoException,String errorMessageIfNoGiven,boolean isUseErrCodeIfNoStrId,IGetSpecialCode getSpecialCode) {
        // This overload calls the five-argument path directly, so the out-of-service wrapper is
        // never added.
        String msg = getDaoErrorMsg(context,daoException,errorMessageIfNoGiven,isUseErrCodeIfNoStrId,getSpecialCode);
        // An empty message, for example from an ignored code, means no Toast is shown.
        if (!TextUtils.isEmpty(msg)){
            if (context != null){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据接口异常toast错误的提示信息,走strid拿提示，提示信息为空时不显示toast
     * @param context context
     * @param daoException 接口异常 dao
     * @param isUseServerMsgInoutOfService 对于超出后端的容量information，超出限流，是否使用后端返回的错误
     *
     */
    public static void toastDaoErrorMsg(Context context, DaoException daoException,IGetSpecialCode getSpecialCode,boolean isUseServerMsgInoutOfService) {
        // The caller's flag decides whether the OUT_OF_SERVICE suffix rule can be added.
        String msg = getDaoErrorMsg(context,daoException,"",getSpecialCode,isUseServerMsgInoutOfService);
        if (!TextUtils.isEmpty(msg)){
            if (context != null){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据接口异常toast错误的提示信息,走strid拿提示，提示信息为空时不显示toast
     * @param context context
     * @param daoException 接口异常 dao
     * @param getSpecialCode 对于一些fix模式和replace模式的插件处理
     *
     */
    public static void toastDaoErrorMsg(Context context, DaoException daoException,IGetSpecialCode getSpecialCode) {
        String msg = getDaoErrorMsg(context,daoException,getSpecialCode);
        if (!TextUtils.isEmpty(msg)){
            if (context != null){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据接口异常toast错误的提示信息,走strid拿提示，没有strid才显示"未知错误"，
     * @param context context
     * @param daoException 接口异常 dao
     *
     */
    public static void toastDaoErrorMsg(Context context, DaoException daoException) {
        String msg = getDaoErrorMsg(context,daoException);
        if (!TextUtils.isEmpty(msg)){
            if (context != null){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     *根据接口异常toast错误的提示信息
     * @param context context
     * @param daoException 接口异常 dao
     * @param errorMessageIfNoGiven toast默认提示的错误信息，为空时使用"未知错误"
     *
     */
    public static void toastDaoErrorMsg(Context context, DaoException daoException,String errorMessageIfNoGiven) {
        String msg = getDaoErrorMsg(context,daoException,errorMessageIfNoGiven);
        if (!TextUtils.isEmpty(msg)){
            if (context != null){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
