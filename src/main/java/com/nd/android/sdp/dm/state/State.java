/*
 * Lists download states, each with a fixed int code used to store it. fromInt maps a code back to
 * its state, and any code it does not recognise becomes CANCEL.
 */
package com.nd.android.sdp.dm.state;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum State {
    DOWNLOADING(0), PAUSING(1), CANCEL(-1), FINISHED(2), ERROR(-999);
    private final int value;

    public int getValue() {
        return value;
    }

    State(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * For example, fromInt(2) gives FINISHED, while fromInt(7) falls through to the default and
     * gives CANCEL.
     */
    public static State fromInt(int value) {
        State state;
        switch (value) {
            case 0:
                state = DOWNLOADING;
                break;
            case 1:
                state = PAUSING;
                break;
            case -999:
                state = ERROR;
                break;
            case 2:
                state = FINISHED;
                break;

            case -1:
            default:
                state = CANCEL;
                break;
        }
        return state;
    }
}
