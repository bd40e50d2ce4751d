package com.nd.smartcan.content.s3.upload;

import com.nd.android.smartcan.network.NetworkClientOkImpl;

/**
 * The network client of uploads to the storage platform: plain requests to the presigned
 * addresses, without the framework's authorization.
 */
public class S3NetworkClientImpl extends NetworkClientOkImpl {
}
