/*
 * Routes cmp page URIs for the note component to note activities, and offers thin wrappers over
 * gateway queries plus one event hook. getPage maps a PageUri with protocol "cmp" to a PageWrapper
 * that names the target activity class. For new page names it writes a "cmp_new" marker into the
 * URI's own parameter map, and for the add, edit and view pages it also writes a "type" value
 * there. goPage and goPageForResult call getPage first and then read those written values back.
 * URIs with the marker go to doNewPage; the rest, in goPage only, go to doOldPage, which compares
 * the wrapper's class name to choose and launch an activity.
 */
package com.nd.ele.android.note;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.course.CourseNoteActivity;
import com.nd.ele.android.note.pages.course.CourseNoteFragment;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.MyNoteActivity;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListActivity;
import com.nd.ele.android.note.pages.test.NoteTestActivity;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class NoteHelper {

    //原生调起笔记页面的URI的前缀
    public static final String URI_START = "cmp://com.nd.sdp.component.ele-note/";
    //cmp跳转页面、参数名
    /**
     * 我的笔记页面
     */
    public static final String CMP_PAGE_MY_NOTE = "cmp://com.nd.sdp.component.ele-note/my_note";
    /**
     * 笔记列表页面
     */
    public static final String CMP_PAGE_NOTE_LIST = "cmp://com.nd.sdp.component.ele-note/note_list";
    /**
     * 所有笔记页面
     */
    public static final String CMP_PAGE_NOTE_ALL_LIST = "cmp://com.nd.sdp.component.ele-note/note_all_list";
    /**
     * 笔记添加页面
     */
    public static final String CMP_PAGE_NOTE_ADD = "cmp://com.nd.sdp.component.ele-note/note_add";
    /**
     * 笔记编辑页面
     */
    public static final String CMP_PAGE_NOTE_EDIT = "cmp://com.nd.sdp.component.ele-note/note_edit";
    /**
     * 笔记详情页面
     */
    public static final String CMP_PAGE_NOTE_DETAIL = "cmp://com.nd.sdp.component.ele-note/note_detail";

    /**
     * B段登录cmp
     */
    public static final String CMP_PAGE_LOGIN = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";

    // cmp跳转页面带进去的参数
    private static final String PAGE_PAGEURI = "page_pageuri";
    /**
     * Keys of the extra map that goPage and goPageForResult fill and doNewPage reads back. Only
     * goPage fills page_context, and only goPageForResult fills page_activity and
     * page_request_code.
     */
    private static final String PAGE_CONTEXT = "page_context";
    private static final String PAGE_ACTIVITY = "page_activity";
    private static final String PAGE_PAGEWRAPPER = "page_pagewrapper";
    private static final String PAGE_REQUEST_CODE = "page_request_code";

    //cmp跳转页面页名称
    public static final String PAGE_NAME_MY_NOTE = "my_note";
    /**
     * Together with my_note, view_note_detail and test, these old names are resolved by
     * getPageForOldCmp.
     */
    public static final String PAGE_NAME_MY_NOTE_BOOK = "my_note_book";
    public static final String PAGE_NAME_ADD_NOTE = "add_note";
    public static final String PAGE_NAME_EDIT_NOTE = "edit_note";
    /**
     * note_edit and note_add, with the detail and list names below, are the five names isNewCmp
     * treats as new cmp pages.
     */
    public static final String PAGE_NAME_NOTE_EDIT = "note_edit";
    public static final String PAGE_NAME_NOTE_ADD = "note_add";
    public static final String PAGE_NAME_NOTE_DETAIL = "note_detail";
    public static final String PAGE_NAME_NOTE_LIST = "note_list";
    public static final String PAGE_NAME_NOTE_ALL_LIST = "note_all_list";

    public static final String PAGE_VIEW_NOTE_DETAIL = "view_note_detail";
    public static final String PAGE_NAME_TEST = "test";

    /**
     * 笔记查看、新增、编辑
     */
    public static final String TYPE = "type";
    /**
     * Values that the getPageFor methods write under the "type" key and that both dispatch methods
     * compare against.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_EDIT = "edit";
    public static final String TYPE_VIEW = "view";
    /**
     * 新cmp笔记通用版的标识
     */
    public static final String TYPE_CMP_NEW = "cmp_new";
    public static final String TAG = "Note";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs when an instance is created.
     */
    public NoteHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns false when context or page is null, or when getPage yields no wrapper, which also
     * covers a null componentBase, a protocol other than "cmp" and an unknown page name.
     */
    public static boolean goPage(Context context, PageUri page, ComponentBase componentBase) {
        // This first getPage call already writes "type" and, for new names, "cmp_new" into the URI
        // parameters. The map read further down carries them, and the second call only puts the
        // same values again.
        if ((context == null) || (page == null) || (getPage(context, page, componentBase) == null)) {
            return false;
        }
        makeParamMapNotNull(page);

        PageWrapper pageWrapper = getPage(context, page, componentBase);
        if (pageWrapper != null) {
            Map<String, String> pageParam = page.getParam();
            // New page names go through doNewPage in the non-result mode; everything else is
            // handled by doOldPage.
            if (pageParam != null && pageParam.containsKey(TYPE_CMP_NEW)) { //分新老cmp
                // A plain Context is stored here rather than an Activity, because doNewPage reads
                // page_context when isForResult is false.
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put(PAGE_PAGEURI, page);
                extraMap.put(PAGE_CONTEXT, context);
                extraMap.put(PAGE_PAGEWRAPPER, pageWrapper);
                return doNewPage(pageParam, extraMap, false);
            } else {
                return doOldPage(context, page, pageWrapper, pageParam);
            }
        }

        return false;
    }

    /**
     * Handles old cmp page names. The type read here was written by getPageForOldCmp. Old edit
     * reads the note id from "id", while old view reads it from "note_id". Any wrapper class not
     * listed below launches nothing and returns false.
     */
    private static boolean doOldPage(Context context, PageUri page, PageWrapper pageWrapper, Map<String, String> pageParam) {
        String noteId = pageParam.get("id");
        String targetId = pageParam.get("target_id");
        String bizUrl = pageParam.get("biz_url");
        // target_name is the only value read through the URL-decoding accessor; every other
        // parameter is taken raw from the map.
        String targetName = page.getParamHaveURLDecoder("target_name");
        String bizData = pageParam.get("biz_data");
        String otherData = pageParam.get("other_data");
        String bizView = pageParam.get("biz_view");
        String contextId = pageParam.get("context_id");
        String noteBookId = pageParam.get("note_book_id");
        String noteBookName = pageParam.get("note_book_name");
        String triggerEventNamePrefix = pageParam.get("trigger_event_name_prefix");
        String triggerEventName = pageParam.get("trigger_event_name");
        String unitId = pageParam.get("unit_id");
        String from = pageParam.get("from");
        String APIVersion = "";
        // isPersonal is never changed on this path, so the detail launch below always receives
        // false for it.
        boolean isPersonal = false;
        if (pageParam.containsKey("APIVersion")) {
            APIVersion = pageParam.get("APIVersion");
        }

        if (NoteDetailActivity.class.getName().equals(pageWrapper.getClassName())) {
            //笔记的查看、编辑实际上是一样的，这里合二为一
            boolean onlyContainsId = false;
            NoteVo noteVo = new NoteVo();
            String type = pageParam.get(NoteHelper.TYPE);
            // The add case keeps onlyContainsId false and fills the note with the target and
            // business fields, marking it open.
            if (NoteHelper.TYPE_ADD.equals(type)) {
                noteVo.setOpen(true);
                noteVo.setTargetId(targetId);
                noteVo.setBizView(bizView);
                noteVo.setBizData(bizData);
                noteVo.setTargetName(targetName);
            } else if (NoteHelper.TYPE_EDIT.equals(type)) {

                // The old edit page reads its note id from "id"; an empty value shows a
                // format-error toast and launches nothing.
                if (TextUtils.isEmpty(noteId)) {
                    ToastUtils.displayLong(context, context.getResources().getString(R.string.ele_note_add_note_format_error));
                    Log.d("Note", "note id is Empty. ");
                    return false;
                }
                noteVo.setId(noteId);
                // Edit always uses the fixed user id -123, the same value view falls back to when
                // user_id is absent.
                noteVo.setUserId(-123L);
                onlyContainsId = true;
            } else if (NoteHelper.TYPE_VIEW.equals(type)) {
                String noteViewId = pageParam.get("note_id");
                if (TextUtils.isEmpty(noteViewId)) {
                    ToastUtils.displayLong(context, context.getResources().getString(R.string.ele_note_add_note_format_error));
                    Log.d("Note", "note id is Empty. ");
                    return false;
                }

                String userIdStr = pageParam.get("user_id");
                if (TextUtils.isEmpty(userIdStr)) {
                    noteVo.setUserId(-123L);
                } else {
                    // Long.valueOf throws NumberFormatException for a non-numeric user_id such as
                    // "abc", and nothing here catches it.
                    noteVo.setUserId(Long.valueOf(userIdStr));
                }
                noteVo.setId(noteViewId);
                onlyContainsId = true;
            }
            // onlyContainsId is true only for edit and view, where noteVo carries just an id and a
            // user id. A type other than the three leaves an empty NoteVo with onlyContainsId
            // false.
            CommonUtil.jumpToNoteDetail(context, noteVo, bizUrl, contextId, otherData, triggerEventName, onlyContainsId, isPersonal, true, false);
        } else if (MyNoteActivity.class.getName().equals(pageWrapper.getClassName())) {
            if (TextUtils.isEmpty(from)) {
                // A missing or empty "from" is replaced by "unknown" before MyNoteActivity is
                // launched.
                from = "unknown";
            }
            MyNoteActivity.launch(context, targetId, bizUrl, true, from);
        } else if (BookListActivity.class.getName().equals(pageWrapper.getClassName())) {
            // getPageForOldCmp picks BookListActivity only when unit_id is non-empty, so in
            // practice this check fails on an empty note_book_id. With both empty, the log reads
            // "unit_id is Empty. note_book_id is Empty. ".
            if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(noteBookId)) {
                ToastUtils.displayLong(context, context.getResources().getString(R.string.ele_note_open_book_format_error));
                Log.d("Note", (TextUtils.isEmpty(unitId) ? "unit_id is Empty. " : "") + (TextUtils.isEmpty(noteBookId) ? "note_book_id is Empty. " : ""));
                return false;
            }
            BookListActivity.launch(context, unitId, noteBookId, noteBookName, triggerEventNamePrefix, bizUrl);
        } else if (NoteListActivity.class.getName().equals(pageWrapper.getClassName())) {
            // NoteListActivity is chosen when unit_id is empty, so note_book_id is the only id it
            // requires.
            if (TextUtils.isEmpty(noteBookId)) {
                ToastUtils.displayLong(context, context.getResources().getString(R.string.ele_note_open_book_format_error));
                Log.d("Note", "note_book_id is Empty.");
                return false;
            }
            NoteListActivity.launch(context, noteBookId, noteBookName, triggerEventNamePrefix, bizUrl);
        } else {
            // Any wrapper class not matched above, such as NoteTestActivity from the old "test"
            // page, ends here and launches nothing.
            return false;
        }
        return true;
    }

    /**
     * Supports only new cmp pages. An old page name still resolves a wrapper, but it lacks the
     * cmp_new marker and falls through to false.
     */
    public static boolean goPageForResult(PageUri page, ICallBackListener callBackListener, ComponentBase componentBase) {
        if ((callBackListener == null) || (page == null) || (getPage(callBackListener.getActivityContext(), page, componentBase) == null)) {
            return false;
        }
        makeParamMapNotNull(page);

        // The listener's activity serves as both the getPage context and the launcher, so that
        // results can return to it with the listener's request code.
        Activity activity = callBackListener.getActivityContext();
        PageWrapper pageWrapper = getPage(activity, page, componentBase);
        if (pageWrapper != null) {
            Map<String, String> pageParam = page.getParam();
            if (pageParam != null && pageParam.containsKey(TYPE_CMP_NEW)) { //分新老cmp
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put(PAGE_PAGEURI, page);
                extraMap.put(PAGE_ACTIVITY, activity);
                extraMap.put(PAGE_PAGEWRAPPER, pageWrapper);
                extraMap.put(PAGE_REQUEST_CODE, callBackListener.getRequestCode());
                return doNewPage(pageParam, extraMap, true);
            }
        }
        return false;
    }

    /**
     * Unpacks the extra map according to isForResult: activity and requestCode are set in result
     * mode, context otherwise, and the other stays null. It returns true after any launch, and
     * false only for an empty edit or view note id or for a course note list requested for a
     * result.
     */
    private static boolean doNewPage(Map<String, String> pageParam, Map<String, Object> extraMap, boolean isForResult) {
        PageUri page = (PageUri) extraMap.get(PAGE_PAGEURI);
        PageWrapper pageWrapper = (PageWrapper) extraMap.get(PAGE_PAGEWRAPPER);
        Activity activity = null;
        Context context = null;
        int requestCode = 0;
        if (isForResult) {
            activity = (Activity) extraMap.get(PAGE_ACTIVITY);
            requestCode = (Integer) extraMap.get(PAGE_REQUEST_CODE);
        } else {
            context = (Context) extraMap.get(PAGE_CONTEXT);
        }

        String targetId = pageParam.get("target_id");
        String targetName = page.getParamHaveURLDecoder("target_name");

        if (NoteDetailActivity.class.getName().equals(pageWrapper.getClassName())) {
            //笔记的查看、编辑实际上是一样的，这里合二为一
            boolean onlyContainsId = false;
            NoteVo noteVo = new NoteVo();
            String type = pageParam.get(NoteHelper.TYPE);
            // Both the edit and the view pages read the id from "note_id", unlike the old edit
            // page, which reads "id".
            String noteId = pageParam.get("note_id");
            String contextId = null;
            String bizUrl = null;
            // Only the add case reads context_id and biz_url; edit and view pass both as null to
            // the detail launch. The URL-decoded biz_param becomes the note's business data.
            if (NoteHelper.TYPE_ADD.equals(type)) {
                contextId = pageParam.get("context_id");
                bizUrl = pageParam.get("biz_url");
                String bizParam = page.getParamHaveURLDecoder("biz_param");
                String bizView = pageParam.get("biz_view");
                noteVo.setOpen(true);
                noteVo.setTargetId(targetId);
                noteVo.setTargetName(targetName);
                noteVo.setBizData(bizParam);
                noteVo.setBizView(bizView);
            } else if (NoteHelper.TYPE_EDIT.equals(type)) {
                if (TextUtils.isEmpty(noteId)) {
                    // The toast and its string come from whichever of activity or context is set
                    // for the current mode.
                    ToastUtils.displayLong(isForResult ? activity : context, isForResult ? activity.getResources().getString(R.string.ele_note_add_note_format_error) : context.getResources().getString(R.string.ele_note_add_note_format_error));
                    return false;
                }
                noteVo.setId(noteId);
                noteVo.setUserId(-123L);
                onlyContainsId = true;
            } else if (NoteHelper.TYPE_VIEW.equals(type)) {
                if (TextUtils.isEmpty(noteId)) {
                    ToastUtils.displayLong(isForResult ? activity : context, isForResult ? activity.getResources().getString(R.string.ele_note_add_note_format_error) : context.getResources().getString(R.string.ele_note_add_note_format_error));
                    return false;
                }

                String userIdStr = pageParam.get("user_id");
                if (TextUtils.isEmpty(userIdStr)) {
                    noteVo.setUserId(-123L);
                } else {
                    noteVo.setUserId(Long.valueOf(userIdStr));
                }
                noteVo.setId(noteId);
                onlyContainsId = true;
            }

            // The result launch passes requestCode, while the plain launch passes null for the
            // other-data and trigger-event arguments that doOldPage supplies.
            if (isForResult) {
                CommonUtil.jumpToNoteDetailForResult(activity, noteVo, bizUrl, contextId, requestCode, onlyContainsId, false, true, true);
            } else {
                CommonUtil.jumpToNoteDetail(context, noteVo, bizUrl, contextId, null, null, onlyContainsId, false, true, true);
            }
        } else if (AllNoteActivity.class.getName().equals(pageWrapper.getClassName())) {
            if (isForResult) {
                // Both modes pass the fixed source string "from_course_to_show_activity" and the
                // version "v1", together with the target id and name.
                AllNoteActivity.launchForResult(activity, targetId, "from_course_to_show_activity", "v1", targetName, requestCode, true);
            } else {
                AllNoteActivity.launch(context, targetId, "from_course_to_show_activity", null, "v1", targetName, true);
            }
        } else if (CourseNoteActivity.class.getName().equals(pageWrapper.getClassName())) {
            // The course note list cannot be opened for a result, so this returns false without
            // launching.
            if (isForResult) { //for result 暂不支持
                return false;
            } else {
                String courseStudyYet = pageParam.get("is_sign_up");
                String isHideCommitBtn = pageParam.get("is_hide_commit_btn");
                String contextId = pageParam.get("context_id");
                // A hide flag of "1" or an empty context_id takes the short launch. For example,
                // is_hide_commit_btn "0" with context_id "c1" takes the longer launch that also
                // passes biz_url, the decoded biz_param and biz_view.
                if ("1".equals(isHideCommitBtn) || TextUtils.isEmpty(contextId)) {
                    CourseNoteActivity.launch(context, targetId, targetName, courseStudyYet);
                } else {
                    String bizUrl = pageParam.get("biz_url");
                    String bizParam = page.getParamHaveURLDecoder("biz_param");
                    String bizView = pageParam.get("biz_view");


                    CourseNoteActivity.launch(context, targetId, targetName,
                            courseStudyYet, contextId, bizUrl, bizParam, bizView);
                }
            }
        }
        return true;
    }


    /**
     * Returns null for a null argument, a protocol other than "cmp", or an unknown page name.
     * componentBase is only null-checked. Because the wrapper keeps the same PageUri, the
     * parameter writes made by the helpers stay visible to the caller.
     */
    public static PageWrapper getPage(Context context, PageUri pageUri, ComponentBase componentBase) {
        if ((pageUri == null) || (context == null) || (componentBase == null)) {
            return null;
        }
        // The old and new helpers put values straight into the map, so it must exist before they
        // run.
        makeParamMapNotNull(pageUri);
        if ("cmp".equals(pageUri.getProtocol())) {
            return isNewCmp(pageUri) ? getPageForNewCmp(pageUri) : getPageForOldCmp(pageUri);
        }
        return null;
    }

    /**
     * Exactly these five names count as new cmp; any other name, including my_note and test, is
     * resolved by the old mapping.
     */
    private static boolean isNewCmp(PageUri pageUri) {
        return (pageUri != null) &&
                (NoteHelper.PAGE_NAME_NOTE_ADD.equals(pageUri.getPageName()) ||
                        NoteHelper.PAGE_NAME_NOTE_EDIT.equals(pageUri.getPageName()) ||
                        PAGE_NAME_NOTE_DETAIL.equals(pageUri.getPageName()) ||
                        PAGE_NAME_NOTE_LIST.equals(pageUri.getPageName()) ||
                        PAGE_NAME_NOTE_ALL_LIST.equals(pageUri.getPageName()));
    }


    /**
     * Maps old page names to activity classes. The add, edit and view pages all open
     * NoteDetailActivity and differ only in the type written into the parameters. An unknown name
     * returns null.
     */
    private static PageWrapper getPageForOldCmp(PageUri pageUri) {
        PageWrapper pageRet = null;
        if (NoteHelper.PAGE_NAME_MY_NOTE.equals(pageUri.getPageName())) {// 我的笔记
            pageRet = new PageWrapper(MyNoteActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_ADD_NOTE.equals(pageUri.getPageName())) {// 添加笔记
            pageUri.getParam().put(NoteHelper.TYPE, NoteHelper.TYPE_ADD);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_EDIT_NOTE.equals(pageUri.getPageName())) { // 编辑笔记
            pageUri.getParam().put(NoteHelper.TYPE, NoteHelper.TYPE_EDIT);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_VIEW_NOTE_DETAIL.equals(pageUri.getPageName())) { // 查看笔记详情
            pageUri.getParam().put(NoteHelper.TYPE, NoteHelper.TYPE_VIEW);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_MY_NOTE_BOOK.equals(pageUri.getPageName())) { // 笔记本
            // The presence of unit_id alone decides the target: a non-empty value opens
            // BookListActivity, otherwise NoteListActivity.
            if (pageUri.getParam() != null && !TextUtils.isEmpty((pageUri.getParam().get("unit_id")))) {
                pageRet = new PageWrapper(BookListActivity.class.getName(), pageUri);
            } else {
                pageRet = new PageWrapper(NoteListActivity.class.getName(), pageUri);
            }
        } else if (NoteHelper.PAGE_NAME_TEST.equals(pageUri.getPageName())) {
            pageRet = new PageWrapper(NoteTestActivity.class.getName(), pageUri);
        }
        return pageRet;
    }

    private static PageWrapper getPageForNewCmp(PageUri pageUri) {
        PageWrapper pageRet = null;

        Map<String, String> param = pageUri.getParam();
        // The marker is written first and unconditionally, and it is the key goPage and
        // goPageForResult test to choose doNewPage.
        param.put(TYPE_CMP_NEW, TYPE_CMP_NEW);
        if (PAGE_NAME_NOTE_LIST.equals(pageUri.getPageName())) {
            // The new note_list name opens CourseNoteActivity rather than NoteListActivity.
            pageRet = new PageWrapper(CourseNoteActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_NOTE_ADD.equals(pageUri.getPageName())) {// 添加笔记
            param.put(NoteHelper.TYPE, NoteHelper.TYPE_ADD);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_NOTE_EDIT.equals(pageUri.getPageName())) { // 编辑笔记
            param.put(NoteHelper.TYPE, NoteHelper.TYPE_EDIT);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_NOTE_DETAIL.equals(pageUri.getPageName())) { // 查看笔记详情
            param.put(NoteHelper.TYPE, NoteHelper.TYPE_VIEW);
            pageRet = new PageWrapper(NoteDetailActivity.class.getName(), pageUri);
        } else if (NoteHelper.PAGE_NAME_NOTE_ALL_LIST.equals(pageUri.getPageName())) {
            // The only wrapper this mapping produces that the old mapping never does.
            pageRet = new PageWrapper(AllNoteActivity.class.getName(), pageUri);
        }
        return pageRet;
    }

    /**
     * Replaces only a missing map, using a single placeholder entry; an existing map, even an
     * empty one, is kept as it is.
     */
    private static void makeParamMapNotNull(PageUri page) {
        if (page != null && page.getParam() == null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("notnull", "notnull");
            page.setParam(map);
        }
    }

    /**
     * Returns the gateway's Observable unchanged; nothing is subscribed here, so the request's
     * timing is up to the caller's subscription.
     */
    public static Observable<PageResult<NoteVo>> getObservableMyNotes(NoteDataLayer.GateWayService mGateWayService, String apiVersion, String mTargetId, int pageIndex, int pageSize) {
        return mGateWayService.getMyNotes(apiVersion, mTargetId, pageIndex, pageSize);
    }

    /**
     * Passes keyword and orderBy through as given, with the same page index and size arguments as
     * getObservableMyNotes.
     */
    public static Observable<PageResult<NoteVo>> getObservableSearchNotes(NoteDataLayer.GateWayService mGateWayService, String apiVersion, String mTargetId, String keyword, int orderBy, int pageIndex, int pageSize) {
        return mGateWayService.searchNotes(apiVersion, mTargetId, keyword, orderBy, pageIndex, pageSize);
    }

    /**
     * Method names are compared ignoring case. The new-note-class event returns a map whose
     * "class_name" is CourseNoteFragment's canonical name. The gotocourse event only records
     * through CloudAltasManager and returns null, as does any other method.
     */
    public static MapScriptable receiveEvent(Context context, String method, MapScriptable params) {

        MapScriptable mapScriptable = null;
        if ("event_request_new_note_class".equalsIgnoreCase(method)) {
            mapScriptable = new MapScriptable<>();
            mapScriptable.put("class_name", CourseNoteFragment.class.getCanonicalName());
        } else if ("event_note_homepage_gotocourse_clickandload".equalsIgnoreCase(method)) {
            CloudAltasManager.homepageGotocourseClickandload();
        }

        return mapScriptable == null ? null : mapScriptable;
    }

    /**
     * Like the other query wrappers, it forwards every argument to the gateway and returns its
     * Observable without subscribing.
     */
    public static Observable<PageResult<NoteVo>> fetchAllNotes(NoteDataLayer.GateWayService gateWayService, String apiVersion, String targetId, int orderBy, int page, int size) {
        return gateWayService.fetchAllNotes(apiVersion, targetId, orderBy, page, size);
    }
}
