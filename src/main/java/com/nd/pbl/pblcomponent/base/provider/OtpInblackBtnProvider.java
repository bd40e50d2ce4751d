/*
 * Shows a non-clickable blacklist marker on another user's page, hidden until a lookup reports a
 * block. Its filter is returned unconditionally. After the base class writes the fields,
 * getString(MapScriptable) clears the map while the marker is hidden, then queries the
 * "com.nd.social.im.GetBlockState" key-value provider for the viewed uid. A reply of "1" shows the
 * marker and "0" hides it, and refreshOtherPage posts a page refresh when text or style changed.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.List;

/**
 * 他人页黑名单入口
 */
public class OtpInblackBtnProvider extends OtpBtnBaseProvider {
    private static OtpInblackBtnProvider sInstance = null;
    /**
     * Whether the marker is shown; it drives both text and style, and is reset to false whenever
     * the viewed uid changes.
     */
    public boolean mButtonVisitable;
    /**
     * Kept as a string and null at first, so the first build always resets to hidden.
     */
    private String mStateUserId;

    public OtpInblackBtnProvider() {
        mButtonVisitable = false;
    }

    public static OtpInblackBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpInblackBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpInblackBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    @Override
    protected String getButtonPropertyName() {
        // Without a property name the base filter would return null, which is why
        // getProviderFilter is overridden below.
        return null;
    }

    @Override
    protected String getButtonText() {
        // A hidden marker has empty text and style, giving refreshOtherPage a stable value to
        // compare against.
        return !mButtonVisitable ? "" : getContext().getResources().getString(R.string.starapp_life_other_home_inblack);
    }

    @Override
    protected String getButtonStyle() {
        return !mButtonVisitable ? "" : "4";
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
    }

    @Override
    public List<String> getProviderFilter() {
        return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:shield";
    }

    @Override
    protected void getString(MapScriptable param) {
        String currentUserId = String.valueOf(userId);
        if (!currentUserId.equals(mStateUserId)) {
            mStateUserId = currentUserId;
            mButtonVisitable = false;
        }
        // While hidden, an empty map is serialised in place of a button description.
        if (!mButtonVisitable) {
            param.clear();
        }
        getBlockState();
    }

    private void getBlockState() {
        final String requestUserId = String.valueOf(userId);
        StarCommandHelper.doCommand(new StarRequest<String>() {
            @Override
            public String execute() throws Exception {
                IKvDataProvider dataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.im.GetBlockState");
                // getInt's result is turned into a string; only "1" and "0" are acted on, and any
                // other value leaves visibility as it was.
                return String.valueOf(dataProvider.getInt(requestUserId));
            }
        }, new StarCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // Drops replies for a uid the page has already left.
                if (!requestUserId.equals(mStateUserId)) {
                    return;
                }
                if ("1".equals(t)) {
                    mButtonVisitable = true;
                } else if ("0".equals(t)) {
                    mButtonVisitable = false;
                }
                refreshOtherPage();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }
}
