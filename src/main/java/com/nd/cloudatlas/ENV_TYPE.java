package com.nd.cloudatlas;

/**
 * Service environments the SDK can be switched to; the choice is kept across starts.
 */
public enum ENV_TYPE {
    DEV,
    TEST,
    PRE_FORMAL,
    FORMAL
}
