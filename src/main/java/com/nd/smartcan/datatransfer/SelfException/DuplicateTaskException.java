/*
 * A checked exception that carries only a message, with no cause and no extra fields.
 */
package com.nd.smartcan.datatransfer.SelfException;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DuplicateTaskException extends Exception{
    public DuplicateTaskException(String errorMessage) {
        super(errorMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
