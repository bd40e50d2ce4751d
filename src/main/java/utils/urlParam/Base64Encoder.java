/*
 * Implements IEncoder by handing the value to the library's Base64.encode and returning its result
 * unchanged.
 */
package utils.urlParam;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.security.Base64;

final class Base64Encoder implements UrlMacroparameterUtils.IEncoder {

    Base64Encoder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String encode(String value) {
        return Base64.encode(value);
    }
}
