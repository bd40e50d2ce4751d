/*
 * A settings row that shows a group's level as styled text and opens the group level web page when
 * tapped. setData reads the group id from JSON, subscribes to level-function changes and renders
 * the text; each change renders again through the same path. Rendering subscriptions collect in
 * one composite, which is cleared together with the listener removal when the view leaves the
 * window.
 */
package nd.sdp.android.im.group_level.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.level.GroupLevelHelper;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.IGroupLevelFunctionListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupLevelItem extends LinearLayout implements View.OnClickListener {
    private TextView mTvText;
    private long mGroupId;
    /**
     * Holds every rendering subscription so detaching can cancel them together; clear() rather
     * than unsubscribe() leaves it able to accept new subscriptions later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IGroupLevelFunctionListener mGroupLevelFunctionListener = new IGroupLevelFunctionListener() {
        @Override
        public void onLevelFunctionChanged(boolean bEnable) {
            setGroupLevelText();
        }
    };

    public GroupSettingGroupLevelItem(Context pContext) {
        super(pContext);
        initView();
    }

    /**
     * Inflates the shared text-item layout into this view, sets the fixed label and makes the
     * whole row clickable.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_group_setting_item_text, this);
        TextView tvLabel = ((TextView) findViewById(R.id.tvLabel));
        mTvText = (TextView) findViewById(R.id.tvText);

        tvLabel.setText(R.string.im_chat_group_level);
        setOnClickListener(this);
    }

    /**
     * Expects a JSON object such as {"gid":123}; a missing gid leaves the id at 0 (optLong's
     * default), and malformed JSON only prints the error, so no listener is registered and no text
     * is set.
     */
    public void setData(String pData) {
        try {
            JSONObject jsonObject = new JSONObject(pData);
            mGroupId = jsonObject.optLong("gid");
            GroupLevelFunction.getInstance().addFunctionChangedListener(mGroupLevelFunctionListener);
            setGroupLevelText();
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
    }

    private void setGroupLevelText() {
        // The text view's size, rounded to whole pixels, is passed to the helper with the group id
        // as a string; each call adds one more subscription to the composite.
        mCompositeSubscription.add(GroupLevelHelper.getInstance()
                .getGroupLevelIconSpannableString(getContext(), String.valueOf(mGroupId), 0, Math.round(mTvText.getTextSize()), true)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CharSequence pCharSequence) {
                        mTvText.setText(pCharSequence);
                    }
                }));
    }


    @Override
    public void onClick(View v) {
        // Reports the tap as an event before navigating.
        EventAspect.triggerEvent("IM_group_set_1", "\u7fa4\u7b49\u7ea7");
        // For group id 123 this gives the base URL followed by "/?gid=123#/grade".
        String levelUrl = GroupFactory.getLevelH5BaseUrl() + "/?gid=" + mGroupId + "#/grade";
        AppFactory.instance().goPage(getContext(), levelUrl);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending text loads so onNext cannot write into a detached view, and removes the
        // listener added in setData.
        mCompositeSubscription.clear();
        GroupLevelFunction.getInstance().removeFunctionChangedListener(mGroupLevelFunctionListener);
    }
}
