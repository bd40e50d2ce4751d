/*
 * A checked exception with no message or cause, built only through its no-argument constructor.
 */
package com.nd.sdp.uc.nduc.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AccountExistException extends Exception {
    public AccountExistException() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class); // 保留对 ImAppFix 的引用
        }
    }
}
