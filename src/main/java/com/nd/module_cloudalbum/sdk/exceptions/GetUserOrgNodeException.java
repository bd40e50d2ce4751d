/*
 * Declares a checked exception that carries no message, cause or extra fields.
 */
package com.nd.module_cloudalbum.sdk.exceptions;

public class GetUserOrgNodeException extends Exception {
    public GetUserOrgNodeException() {
    }
}
