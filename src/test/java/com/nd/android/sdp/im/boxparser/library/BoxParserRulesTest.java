package com.nd.android.sdp.im.boxparser.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.library.element.ColElement;
import com.nd.android.sdp.im.boxparser.library.element.RowElement;
import com.nd.android.sdp.im.boxparser.library.span.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The box message's markup as the chat's box row renders it (BoxContent.loadBoxData): rows of
 * col-N cells, an auto-width box's column sum, a cell box that needs its row id, a row's padding
 * order, and a cell button's link going to the row's span click with its action.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxParserRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] clicked = new String[2];
    private final Config config = new ConfigBuilder().setOnSpanClick2(new OnSpanClick2() {
        @Override
        public void onClick(String content, String url) {
            clicked[0] = content;
            clicked[1] = url;
        }
    }).createConfig();

    private BoxContent load(String box, String rowId) throws Exception {
        // the chat shows it in its message list (a scrolling parent)
        BoxContent content = new BoxContent(activity);
        ScrollView list = new ScrollView(activity);
        list.addView(content);
        activity.setContentView(list);
        content.loadBoxData(box, config, rowId);
        return content;
    }

    @Test
    public void anAutoWidthBoxIsAsWideAsItsWidestRow() throws Exception {
        BoxContent content = load("<box style=\"width:auto\" data-summary=\"[notice]\">"
                + "<div class=\"row\" style=\"padding:1,2,3,4\"><div class=\"col-2\">Hi</div><div class=\"col-1\">all</div></div>"
                + "<div class=\"row\"><div class=\"col-1\">x</div></div></box>", "");

        assertEquals(2, content.getChildCount());
        RowElement row = (RowElement) content.getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals(2f, ((LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).weight, 0f);
        assertEquals(3, content.getBoxWeightSum());
        assertTrue(content.isAutoWidth());
        float dp = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(1 * dp), row.getPaddingTop());
        assertEquals(Math.round(2 * dp), row.getPaddingRight());
        assertEquals(Math.round(3 * dp), row.getPaddingBottom());
        assertEquals(Math.round(4 * dp), row.getPaddingLeft());
        assertEquals("[notice]", BoxView.parseMsgSummary("<box data-summary=\"[notice]\"><div class=\"row\"></div></box>"));
    }

    @Test
    public void aCellBoxShowsOnlyTheRowItIsGiven() throws Exception {
        String box = "<box style=\"display:table-cell\"><div id=\"r1\"><div class=\"row\"><div class=\"col-6\">one</div></div></div>"
                + "<div id=\"r2\"><div class=\"row\"><div class=\"col-3\">two</div></div>"
                + "<div class=\"row\"><div class=\"col-3\">three</div></div></div></box>";

        assertEquals(0, load(box, "").getChildCount());
        BoxContent content = load(box, "r2");
        assertEquals(2, content.getChildCount());
        assertEquals(6, content.getBoxWeightSum());
        assertFalse(content.isAutoWidth());
    }

    @Test
    public void theSameBoxGivenAnotherRowIdShowsThatRow() throws Exception {
        String box = "<box style=\"display:table-cell\"><div id=\"r1\"><div class=\"row\"><div class=\"col-6\">one</div></div></div>"
                + "<div id=\"r2\"><div class=\"row\"><div class=\"col-3\">two</div></div>"
                + "<div class=\"row\"><div class=\"col-3\">three</div></div></div></box>";
        BoxContent content = load(box, "r1");
        assertEquals(1, content.getChildCount());

        content.loadBoxData(box, config, "r2");
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void aCellsButtonLinksToItsAddressAndAction() throws Exception {
        BoxContent content = load("<box><div class=\"row\"><div class=\"col-6\">Leave approved "
                + "<button data-href=\"cmp://im/leave?id=7\" action=\"open&amp;id=7\">details</button></div></div></box>", "");
        ColElement col = (ColElement) ((RowElement) content.getChildAt(0)).getChildAt(0);
        TextView text = (TextView) col.getChildAt(0);

        LinkSpan[] links = new LinkSpan[0];
        for (int i = 0; i < 200 && links.length == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (text.getText() instanceof Spanned) {
                Spanned spanned = (Spanned) text.getText();
                links = spanned.getSpans(0, spanned.length(), LinkSpan.class);
            }
        }
        assertEquals(1, links.length);
        assertTrue(text.getText().toString().contains("details"));
        links[0].onClick(text);
        assertEquals("cmp://im/leave?id=7", clicked[0]);
        assertEquals("open&id=7", clicked[1]);
    }
}
