package com.nd.android.sdp.im.boxparser.flexbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A flexbox box message as the chat's flexbox item loads it (FlexBoxView.loadBoxData): a div
 * becomes a flex row of its elements laid out side by side, and the form's inputs give their
 * named values.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexBoxViewTest {

    @Test
    public void aDivIsAFlexRowAndItsInputsGiveTheFormValues() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlexBoxView box = new FlexBoxView(activity);
        activity.setContentView(box, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.loadBoxData("<div style=\"flex-direction:row-reverse;flex-wrap:wrap\">"
                + "<input type=\"text\" name=\"answer\" style=\"width:50%;value:42\"/>"
                + "<span style=\"width:50%\">Your answer</span></div>", Config.newConfig().defaultBgColor(Color.WHITE).build());
        box.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        box.layout(0, 0, 400, box.getMeasuredHeight());

        FlexboxLayout row = (FlexboxLayout) box.getChildAt(0);
        assertEquals(2, row.getChildCount());
        View input = row.getChildAt(0);
        View span = row.getChildAt(1);
        // row-reverse: the first element ends the row, the second stands before it
        assertTrue(span.getRight() <= input.getLeft());
        JSONObject values = box.getAllViewResult();
        assertEquals("42", values.getString("answer"));
    }

    @Test
    public void aRowDivLaysItsElementsSideBySide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlexBoxView box = new FlexBoxView(activity);
        activity.setContentView(box, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.loadBoxData("<div style=\"flex-direction:row\"><span style=\"width:50%\">Name</span>"
                + "<span style=\"width:50%\">Tom</span></div>", Config.newConfig().build());
        box.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        box.layout(0, 0, 400, box.getMeasuredHeight());

        FlexboxLayout row = (FlexboxLayout) box.getChildAt(0);
        assertEquals(2, row.getChildCount());
        View first = row.getChildAt(0);
        View second = row.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getRight() <= second.getLeft());
    }
}
