/*
 * Turns any Throwable from a network Observable into an ErrorMessage for display. getErrorMessage
 * sorts the error into one of five cases: already wrapped, no network, HTTP error, timeout, or
 * anything else. It fills status, code and msg from string resources or from the server's JSON
 * error body. getThrowable wraps an error in a LeafException that carries that result, so a later
 * getErrorMessage call on it returns the stored message without sorting it again.
 */
package nd.sdp.common.leaf.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.net.SocketTimeoutException;

import nd.sdp.common.leaf.core.util.NetworkUtil;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * 处理 Rx 内部错误
 * 用于错误信息转换
 */
public class BaseHelper {

    public BaseHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 错误信息转换
     *
     * @param context 应用上下文
     * @param throwable 需要转换的异常
     * @return 转换之后的错误信息
     */
    public static ErrorMessage getErrorMessage(Context context, Throwable throwable) {
        ErrorMessage error;
        // An error already wrapped by getThrowable keeps the message computed when it was wrapped;
        // nothing is read again.
        if (throwable instanceof LeafException) {
            return ((LeafException) throwable).message;
        } else {
            error = new ErrorMessage();
            //网络异常
            if (!NetworkUtil.hasNetwork(context)) {
                error.status = 0;
                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NO_NETWORK_CONNECTION);
            } else {
                //服务端异常
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // status is set before parsing, so the IOException fallback below still
                    // reports the HTTP code.
                    error.status = httpException.code();
                    Response<?> response = httpException.response();
                    try {
                        Gson gson = new Gson();
                        // The server's error body is expected to be JSON matching ErrorMessage;
                        // when parsing succeeds, the parsed object replaces error entirely.
                        ErrorMessage parsed = gson.fromJson(response.errorBody().string(), ErrorMessage.class);
                        if (parsed == null) {
                            // Gson yields null for an empty body; throwing here sends that case
                            // into the status-code fallback below.
                            throw new JsonSyntaxException("Empty error body");
                        }
                        // The HTTP code overrides any status field the body carried.
                        parsed.status = httpException.code();
                        error = parsed;
                    } catch (IOException e) {
                        // Reading the body failed: status keeps the HTTP code and code becomes
                        // "IOException".
                        error.code = IOException.class.getSimpleName();
                        error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_CONTENT_LENGTH);
                    } catch (ClassCastException | JsonSyntaxException e) {
                        // The body could not be parsed, so code names the parse failure and msg is
                        // picked by HTTP status. For example, a 404 that returns an HTML page
                        // gives code "JsonSyntaxException" and the no-server-resource text, while
                        // an unlisted code such as 418 gets the generic parse-failure text.
                        error.code = e.getClass().getSimpleName();
                        switch (httpException.code()) {
                            case 401:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNAUTHORIZED);
                                break;
                            case 403:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_DENIED);
                                break;
                            case 404:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NO_SERVER_RESOURCE);
                                break;
                            case 400:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_BAD_REQUEST);
                                break;
                            case 405:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_NOT_ACCEPTABLE);
                                break;
                            case 415:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNSUPPORTED_MEDIA_TYPE);
                                break;
                            case 429:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_RATE_LIMITED);
                                break;
                            case 500:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_SERVER_INTERNAL);
                                break;
                            case 503:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_SERVICE_UNAVAILABLE);
                                break;
                            case 502:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_BAD_GATEWAY);
                                break;
                            default:
                                error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_PARSE_SERVER_MESSAGE);
                                break;
                        }
                    }
                } else if (throwable instanceof SocketTimeoutException) {
                    // Timeouts leave status at its default; only code and msg are set.
                    error.code = SocketTimeoutException.class.getSimpleName();
                    error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_REQUEST_TIMEOUT);
                } else {
                    // Any other error shows its own message when it has one, and otherwise the
                    // unknown-exception text.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        error.msg = throwable.getMessage();
                    } else {
                        error.msg = context.getResources().getString(R.string.LEAF_CORE_ERROR_UNKNOWN_EXCEPTION);
                    }
                }
            }
        }
        return error;
    }

    /**
     * Rx Subscriber onError 方法中对 Throwable 进行封装
     *
     * @param context 应用上下文
     * @param throwable 需要转换的异常
     * @return LeafException Throwable 的子类
     */
    static Throwable getThrowable(Context context, Throwable throwable) {
        // Errors that are already wrapped pass through unchanged, so running this more than once
        // in a chain never nests LeafExceptions.
        if (!(throwable instanceof LeafException)) {
            return new LeafException(throwable, BaseHelper.getErrorMessage(context, throwable));
        }
        return throwable;
    }
}
