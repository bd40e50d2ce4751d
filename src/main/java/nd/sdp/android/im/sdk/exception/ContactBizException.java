/*
 * Unchecked exception for contact-related failures with an optional integer code; ERROR_ADD_SELF
 * and ERROR_MODIFY_DEFAULT_VALUE are the two codes it names.
 */
package nd.sdp.android.im.sdk.exception;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

public class ContactBizException extends RuntimeException {
    public static final int ERROR_ADD_SELF = 100;
    public static final int ERROR_MODIFY_DEFAULT_VALUE = 101;
    /**
     * Package-private and left at 0 by every constructor that takes no code, so getCode returns 0
     * for those instances.
     */
    int code;
    public ContactBizException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public ContactBizException(int code,String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
    public ContactBizException(int code) {
        this.code = code;
    }
    public ContactBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    public ContactBizException(Throwable throwable) {
    	super(throwable);
    }
    public ContactBizException(ResourceException e) {
    }
    public int getCode(){
    	return code;
    }
}
