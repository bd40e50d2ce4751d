package com.nd.module_texteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_texteditor.debug.TextEditorDebugEditorActivity;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text editor component's debug page, opened through the app factory from its page URI
 * (the component created from the component configuration), leads to the censor editor page,
 * whose editor takes text.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorComponentTest {

    private static final String TEXT_EDITOR_ID = "com.nd.sdp.component.ui-text-editor";

    @Test
    public void debugPageOpensTheCensorEditor() throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://" + TEXT_EDITOR_ID + "/debug_page"));
        assertNotNull(page);

        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(cls, intent).setup().get();
        ViewGroup root = main.findViewById(R.id.rootLayout);
        root.getChildAt(0).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TextEditorDebugEditorActivity.class.getName(), next.getComponent().getClassName());
        Activity editorPage = Robolectric.buildActivity(TextEditorDebugEditorActivity.class, next).setup().get();
        EditText editor = editorPage.findViewById(R.id.editor);
        editor.setText("hello");
        assertEquals("hello", editor.getText().toString());
    }

    @Test
    public void highlightedCensorWordsKeepTheUsersOwnMarkupCharacters() throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://" + TEXT_EDITOR_ID + "/debug_page"));
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(cls, intent).setup().get();
        ((ViewGroup) main.findViewById(R.id.rootLayout)).getChildAt(0).performClick();
        Activity editorPage = Robolectric.buildActivity(TextEditorDebugEditorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CensorTextEditor editor = editorPage.findViewById(R.id.editor);

        // the censor check's answer: the user's text with the word found wrapped in the tag
        editor.setCensorContentWithHighlight("if a<b && c>d then <em>gamble</em>", "em");

        assertEquals("if a<b && c>d then gamble", editor.getText().toString());
    }
}
