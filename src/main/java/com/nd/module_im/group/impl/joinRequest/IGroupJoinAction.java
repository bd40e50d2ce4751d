/*
 * Contract for a clickable join option: a label, whether it can be used, the click handler for a
 * group id, and release of held resources.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;

/**
 * 申请入群请求基类
 */
public interface IGroupJoinAction {

	public String getText(@NonNull Context pContext);

	public boolean isValid();

	public void onClick(@NonNull Activity pActivity, IJoinGroupPresenter.IView pView, long pGid);

	public void release();
}
