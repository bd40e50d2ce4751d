/*
 * Implements IEncoder by passing the value to Uri.encode, which percent-encodes it as UTF-8.
 */
package utils.urlParam;

import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;

final class UriEncoder implements UrlMacroparameterUtils.IEncoder {
    UriEncoder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String encode(String value) {
        return Uri.encode(value);
    }
}
