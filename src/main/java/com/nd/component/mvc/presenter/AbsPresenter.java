package com.nd.component.mvc.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.nd.android.skin.Skin;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the main tab page as its container activity sees it: the activity hands on its
 * life cycle and key events, and asks for the tab data.
 */
public abstract class AbsPresenter implements IBasePresenter, IBadgetChangeExtendListener {

    /** Sets the view the presenter drives (an {@link com.nd.component.mvc.view.IView}). */
    public abstract void setView(IBaseView view);

    /** Releases what the presenter holds when its page goes away. */
    public abstract void destroy();

    /** @return the version of the presenter's interface */
    public abstract int getVersion();

    public abstract void onCreate(Activity context, Bundle savedInstanceState);

    public abstract void onStart(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onSaveInstanceState(Activity context, Bundle outState);

    public abstract void onPause(Activity context);

    public abstract void onStop(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode,
                                          Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                    @NonNull int[] grantResults);

    /** @return true when the back key goes to the page's back-key handler */
    public abstract boolean isCallKeyBack();

    public abstract boolean dispatchKeyEvent(Activity activity, KeyEvent event);

    public abstract boolean onKeyUp(Activity activity, int keyCode, KeyEvent event);

    public abstract void recordStart(String tag);

    public abstract void recordEnd(String tag);

    public abstract String getPageId();

    public abstract int getFootTabCount();

    public abstract int getFootVisibleTabCount();

    public abstract PageUri getPageUriAt(int index);

    public abstract int getTabIndexByUri(String uri);

    public abstract boolean hasTabPage(String uri);

    /** The user clicked the tab at the index. */
    public abstract void tabClicked(int idx);

    public abstract void goTabPage(String uri);

    public abstract void onRedTipDisappear(Context context, MapScriptable<String, Object> table);

    public abstract void setSkin(Skin skin);

    public abstract void showDialogOfNoneView(boolean isUpdateTab);

    /** @return the index of the page in the list, or -1 */
    public abstract int getExistViewHolderIndex(PageUri pageUri, List<PageUri> pageUriList);

    public abstract ArrayList<ITabInfo> getTabItemInfoList();

    public abstract String generateContentDescription(TabContentDescription description);
}
