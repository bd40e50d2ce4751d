package com.nd.android.im.remindview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.remindview.remindItem.durationItem.IDurationItem;

/** A row of the duration dialog: the duration's text; a tap picks it. */
public class RemindDurationItemView extends TextView {

    public RemindDurationItemView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setDuration(final IDurationItem pItem) {
        setText(pItem.getContent(getContext()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pItem.select();
            }
        });
    }
}
