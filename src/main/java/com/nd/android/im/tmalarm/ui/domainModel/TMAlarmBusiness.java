package com.nd.android.im.tmalarm.ui.domainModel;

/**
 * TODO
 */
public class TMAlarmBusiness {
}
