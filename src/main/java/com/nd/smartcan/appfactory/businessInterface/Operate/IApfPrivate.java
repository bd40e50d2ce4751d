package com.nd.smartcan.appfactory.businessInterface.Operate;

/**
 * Framework-internal services.
 */
public interface IApfPrivate {
    IApfDataPrivate getApfData();
}
