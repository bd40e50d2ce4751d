package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.cache.EmotionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The emotion panel under an input: the emotions of the groups of a kind (chat 14, burn chat and
 * comments 6: each group's type is a bit of it) in their groups' order, from the emotion cache
 * (the assets' groups of the resource wiring). A tap types the emotion into the edit text at the
 * cursor. The app carries no emotion pictures, so each shows its name (an emoji its character).
 */
public class EmotionView extends LinearLayout {

    private int mType;
    private IEmotionEventV2 mEvent;
    private EditText mEditText;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int type, IEmotionEventV2 event, EditText editText) {
        mType = type;
        mEvent = event;
        mEditText = editText;
        removeAllViews();
        final List<Emotion> emotions = new ArrayList<>();
        final List<Group> owners = new ArrayList<>();
        for (Group group : groups(type)) {
            for (Emotion emotion : group.getEmotionArrays()) {
                emotions.add(emotion);
                owners.add(group);
            }
        }
        final Locale locale = getResources().getConfiguration().locale;
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<Emotion>(getContext(), android.R.layout.simple_list_item_1, emotions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setText(owners.get(position).getLabel(emotions.get(position), locale));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText != null) {
                    int at = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(at, owners.get(position).getInputText(emotions.get(position)));
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The same, for a panel of the given width. */
    public void init(int type, IEmotionEventV2 event, EditText editText, int width) {
        init(type, event, editText);
    }

    /** The cached groups whose type is a bit of the panel's, in their order. */
    private static List<Group> groups(int type) {
        EmotionCache cache = EmotionCache.INSTANCE();
        cache.injectResDiSystemEmotion();
        List<Group> groups = new ArrayList<>();
        String[] keys = cache.getSystemSmileys();
        for (int i = 0; keys != null && i < keys.length; i++) {
            Group group = cache.getCachedSystemEmotion(keys[i]);
            if (group != null && (group.getType() & type) != 0) {
                groups.add(group);
            }
        }
        Collections.sort(groups, new Comparator<Group>() {
            @Override
            public int compare(Group a, Group b) {
                return a.getOrder() - b.getOrder();
            }
        });
        return groups;
    }
}
