package com.nd.sdp.android.uc.client;

/** The URL-connection client that signs each request for the signed-in user (the UC client of the default component). */
public class UcUrlConnectionClient extends UcClient {
}
