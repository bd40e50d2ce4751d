/*
 * Shows a favorite that holds audio as a list row. The base constructor calls initView, which
 * inflates the voice layout before the shared views are looked up. setData binds the common fields
 * through the base class and then adds the formatted duration. A click opens the audio detail
 * screen and expects a result back.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsAudioDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;

public class ListItemAudio extends ListItemBase {

    public static final float DURA = 1000.0f;

    public TextView tvVoiceTime;


    public ListItemAudio(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // Inflation must come before super.initView, because the base looks up the avatar, date
        // and other views inside this layout. This runs from the base constructor, so tvVoiceTime
        // must keep having no field initializer, or the value set here would be overwritten once
        // the subclass fields initialize.
        getLayoutInflater(context).inflate(R.layout.listitem_collections_voice, this, true);
        tvVoiceTime = (TextView) findViewById(R.id.tv_collections_item_voicetime);
        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isVisibleDivider, boolean isShowCheckBox) {
        // The base stores the favorite in mFavorite and binds the avatar, date, title, checkbox,
        // tags and divider before the duration is added.
        super.setData(favorite, isVisibleDivider, isShowCheckBox);
        if (favorite.content != null) {

            // Duration is shown only when content is present; otherwise the text is cleared.
            tvVoiceTime.setText(CommonUtils.getDuration(favorite.content.dura));
        } else {
            tvVoiceTime.setText("");
        }
    }
    @Override
    public Favorite getData() {
        return mFavorite;
    }
    @Override
    public void setClickListener(Fragment fragment, final int position) {
        final Favorite favorite = getData();
        final Intent intent = new Intent(getContext(), CollectionsAudioDetailActivity.class);
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.putExtra(EXTRA_POSITION, position);
        // The favorite and the row position travel as extras, and the result returns to the
        // fragment under REQUEST_CODE_DETAIL.
        fragment.startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }
}
