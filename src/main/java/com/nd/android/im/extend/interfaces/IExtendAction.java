/*
 * An action run through doAction, which reports failure by throwing ExtentActionException with a
 * message.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

public interface IExtendAction {
    public static class ExtentActionException extends Exception {
        public ExtentActionException(String message) {
            super(message);
            // Boolean.FALSE unboxes to false, so this body never runs and construction only stores
            // the message.
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public void doAction() throws ExtentActionException;
}
