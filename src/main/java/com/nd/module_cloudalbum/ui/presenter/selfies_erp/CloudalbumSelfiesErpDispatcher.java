package com.nd.module_cloudalbum.ui.presenter.selfies_erp;

/**
 * A presenter that asks for the state of the user's selfie task (the ERP task of taking a portrait
 * photo); its view hears the answer ({@link CloudalbumSelfiesErpHandlerView}).
 */
public interface CloudalbumSelfiesErpDispatcher {

    void getErpSelfiesStatus();
}
