/*
 * A RuntimeException that carries a ready ErrorMessage alongside the original error, so conversion
 * happens only once.
 */
package nd.sdp.common.leaf.core.base;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * LeafException, RuntimeException 的子类
 * 存储错误信息，提供友好的提示
 */
public class LeafException extends RuntimeException {

    /**
     * Read directly by BaseHelper.getErrorMessage, which returns it as it is.
     */
    ErrorMessage message;

    Throwable cause;

    LeafException(Throwable cause, ErrorMessage message) {
        super(cause);
        this.cause = cause;
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    LeafException(Throwable cause, String message) {
        super(message, cause);
    }
}
