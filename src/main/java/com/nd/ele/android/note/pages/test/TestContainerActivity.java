/*
 * Shows one note page, built by the app factory from a component page URI, inside this activity,
 * with the page chosen by a type string sent in the launch intent. launch stores the type as an
 * extra and starts the activity. afterCreate then calls setupView, which maps the type to a page
 * URI and a fixed set of fragment arguments and adds the fragment to the container. Arguments go
 * either as flat string keys or as a single JSON string under "object_data", serialized with
 * Jackson from a parameter object.
 */
package com.nd.ele.android.note.pages.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseActivity;
import com.nd.ele.android.note.model.AddNoteParam;
import com.nd.ele.android.note.model.NoteParam;
import com.nd.ele.android.note.util.ContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 测试容器
 * <p>关于启动类型的参数说明请参考源码变量</p>
 */
public class TestContainerActivity extends BaseActivity {

    /**
     * 某门课程的笔记，拓展点入口
     */
    public static String TYPE_COMMON = "type_common";
    /**
     * 某门课程的笔记，公共组件入口
     */
    public static String TYPE_EXTRA = "type_extra";
    /**
     * 新增笔记，拓展点入口
     */
    public static String TYPE_ADD_COMMON = "type_add_common";
    /**
     * 新增笔记，公共组件入口
     */
    public static String TYPE_ADD_EXTRA = "type_add_extra";

    /**
     * Intent extra key: launch writes the type under it and setupView reads it back.
     */
    public static String TYPE = "type";

    /**
     * Page URI resolved for the two note-list types; the next one is used for the two add-note
     * types.
     */
    public static String CMP_NOTE_MAIN_VIEW = "cmp://com.nd.sdp.component.ele-note/note_main_view";
    public static String CMP_ADD_NOTE_VIEW = "cmp://com.nd.sdp.component.ele-note/add_note_view";

    public TestContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动容器
     *
     * @param activity activity
     * @param type     启动类型
     */
    public static void launch(Context activity, String type) {
        // A null context makes launch do nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, TestContainerActivity.class);
            intent.putExtra(TYPE, type);
            // A context that does not resolve to an activity needs FLAG_ACTIVITY_NEW_TASK, since
            // Android requires it when starting an activity from outside an activity.
            if (ContextUtil.getActivity(activity) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_activity_test_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A non-null state means the activity is being recreated, so the first-time setup is
        // skipped.
        if (savedInstanceState == null) {
            setupView();
        }
    }

    /**
     * 界面加载，加载的view由intent传入的type指定
     */
    private void setupView() {
        // 设置参数并启动fragment
        Intent intent = getIntent();
        // A missing or unknown type matches no branch, so fragment stays null and the container is
        // left empty.
        String type = intent.getStringExtra(TYPE);

        Fragment fragment = null;
        Bundle bundle = new Bundle();

        // Note-list page that takes its input as one JSON string.
        if (TYPE_EXTRA.equals(type)) {
            fragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(CMP_NOTE_MAIN_VIEW));
            NoteParam noteParam = new NoteParam();
            noteParam.setObjectId("e40aae12-66dc-4c3c-a167-87d2242bad8d");
            noteParam.setActivitySetInstanceId("e40aae12-66dc-4c3c-a167-87d2242bad8d");
            noteParam.setObjectName("测试课程faqH5");
            ObjectMapper mapper = new ObjectMapper();
            try {
                // If serialization fails, the trace is printed and the bundle lacks "object_data",
                // but the fragment is still added.
                String paramStr = mapper.writeValueAsString(noteParam);
                bundle.putString("object_data", paramStr);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        } else if (TYPE_COMMON.equals(type)) {
            // Same page as TYPE_EXTRA, fed with flat keys instead of JSON, with
            // "is_hide_commit_btn" set to "1".
            fragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(CMP_NOTE_MAIN_VIEW));

            bundle.putString("target_id", "activity_set_instance:e40aae12-66dc-4c3c-a167-87d2242bad8d");
            bundle.putString("context_id", "activity_set_instance:e40aae12-66dc-4c3c-a167-87d2242bad8d");
            bundle.putString("is_hide_commit_btn", "1");

            bundle.putString("target_name", "测试课程faqH5");
        } else if (TYPE_ADD_COMMON.equals(type)) {
            // Add-note page with flat keys, which also carries "biz_view".
            fragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(CMP_ADD_NOTE_VIEW));

            bundle.putString("target_id", "activity_set_instance:e40aae12-66dc-4c3c-a167-87d2242bad8d");
            bundle.putString("context_id", "activity_set_instance:e40aae12-66dc-4c3c-a167-87d2242bad8d");
            bundle.putString("biz_view", "activity_instance");

            bundle.putString("target_name", "测试课程faqH5");
        } else if (TYPE_ADD_EXTRA.equals(type)) {
            // Add-note page fed the JSON way, using AddNoteParam in place of NoteParam.
            fragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(CMP_ADD_NOTE_VIEW));

            AddNoteParam noteParam = new AddNoteParam();
            noteParam.setObjectId("e40aae12-66dc-4c3c-a167-87d2242bad8d");
            noteParam.setActivitySetInstanceId("e40aae12-66dc-4c3c-a167-87d2242bad8d");
            noteParam.setObjectName("测试课程faqH5");
            ObjectMapper mapper = new ObjectMapper();
            try {
                String paramStr = mapper.writeValueAsString(noteParam);
                bundle.putString("object_data", paramStr);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        if (fragment != null) {
            // Arguments are set before the add transaction, so the page has them when it is
            // created.
            fragment.setArguments(bundle);
            // This adds a new fragment on every call, so it runs only on first creation; on
            // recreation the restored fragment in fl_container is kept.
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
    }

}
