package com.nd.apm.cs0.bean;

import android.support.annotation.Keep;

/**
 * Request type of the upload DAO; the file and token are given to the DAO itself, so it carries
 * nothing.
 */
@Keep
public class CSTokenUploadRequestEntity {
}
