/*
 * Checked exception whose only constructor passes a detail message to Exception.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文件传输异常
 */
public class FileTransmitException extends Exception {
    public FileTransmitException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
