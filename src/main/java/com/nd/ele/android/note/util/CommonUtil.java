/*
 * Static helpers for the note pages. They reformat server date strings, build HTML-colored
 * numbers, test note text for blankness and copy a Note into a NoteVo. They also open the book
 * list, note list and note detail screens and fire AppFactory events. Both note-detail jumps call
 * needLogin first, and needLogin opens the login page whenever the current user is a guest or has
 * no positive uid, so the jump then does nothing. The event helpers put their arguments into a
 * MapScriptable under fixed keys and pass it to AppFactory.triggerEvent.
 */
package com.nd.ele.android.note.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListActivity;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * 工具类， 构造函数私有化
     */
    private CommonUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取当前日期时间的字符串
     *
     * @return 格式:"yyyy-MM-dd HH:mm"
     */
    public static String getCurrentDateTimeStr() {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads. The time is written in the device's default time zone.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date     date =new Date();
        return sdf.format(date);
    }

    /**
     * 字符串日期格式SDP 转换成 yyyy-MM-dd
     *
     * @param dateTimeStr 原格式 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     * @return yyyy-MM-dd
     */
    public static String parseDate(String dateTimeStr) {
        // If parsing fails for any reason, including a null input, the message is logged and the
        // input is returned unchanged, so callers can get back the original string or null instead
        // of yyyy-MM-dd.
        try {
            // The Z letter expects an RFC 822 offset such as +0800. The parsed instant is then
            // formatted in the device's default time zone, so the printed day can differ from the
            // day written in the input.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date date = sdf1.parse(dateTimeStr);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            dateTimeStr = sdf2.format(date);
        } catch (Exception e) {
            Ln.e(e.getMessage());
        }
        return dateTimeStr;
    }

    /**
     * 字符串日期格式SDP 转换成 yyyy-MM-dd HH:mm
     *
     * @param dateTimeStr 原格式 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     * @return yyyy-MM-dd HH:mm
     */
    public static String parseDate2(String dateTimeStr) {
        // Works like parseDate but keeps hours and minutes, with the same fallback: on failure the
        // unchanged input comes back.
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date date = sdf1.parse(dateTimeStr);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateTimeStr = sdf2.format(date);
        } catch (Exception e) {
            Ln.e(e.getMessage());
        }
        return dateTimeStr;
    }

    /**
     * 获取带标签色的数字html
     *
     * @param context 上下文
     * @param num 数字
     *
     * @return 带颜色的数字html，context为空时返回数字本身
     */
    public static String getBlueNumber(Context context,
            int num) {
        // A null context gives the bare digits, e.g. 5 becomes "5", with no markup.
        String resultNum = "";
        if (context == null) {
            resultNum = String.valueOf(num);
        } else {
            // getColor returns an ARGB int; %X prints it in hex and substring(2) drops the two
            // alpha digits, e.g. 0xFF3A8EE6 gives "FF3A8EE6" and then "3A8EE6".
            String color = String.format("%X", context.getResources().getColor(R.color.color14)).substring(2);
            // The number is concatenated straight into the template, so 5 becomes <font
            // color="#3A8EE6">5</font>.
            resultNum = String.format("<font color=\"#%s\">" + num + "</font>", color);
        }
        return resultNum;
    }

    /**
     * 获取PageResult的项数量
     * @param data 分页结果
     * @return 项数量，无数据时为0
     */
    public static int getPageResultLength(@Nullable  PageResult data){
        // A null result or a null item list both count as zero items, so callers need no null
        // checks of their own.
        if (null == data || null == data.getItems()) {
            return 0;
        }
        return data.getItems().size();
    }

    /**
     * 跳章节/资源列表
     *
     * @param context 上下文
     * @param book 章节/资源
     * @param triggerEventNamePrefix 触发器event前缀
     * @param bizUrl 附件url
     */
    public static void jumpToListActivity(@Nullable Context context,
            @Nullable NoteBookVo book, @Nullable String triggerEventNamePrefix,@Nullable String bizUrl) {
        // A null context or book makes this a no-op.
        if (context == null || book == null) {
            return;
        }
        // Books with children open the nested book list; leaf books open their note list, and both
        // receive the same arguments.
        if (book.getHasChild()) {
            BookListActivity.launch(context, book, triggerEventNamePrefix, bizUrl);
        } else {
            NoteListActivity.launch(context, book, triggerEventNamePrefix,bizUrl);
        }
    }

    /**
     * 判断笔记是为空
     *
     * @param str 笔记
     * @return true 表示是空的笔记
     */
    public static boolean isBlankNote(@Nullable String str) {
        // Null becomes "" in replaceBlank, so null, empty and whitespace-only text all count as
        // blank notes.
        str = replaceBlank(str);
        return TextUtils.isEmpty(str);
    }

    /**
     * 去掉所有的空白字符
     *
     * @param str 原始字符串
     * @return 去掉所有空白字符的结果
     */
    public static String replaceBlank(@Nullable String str) {
        String dest = "";
        if (str != null) {
            // The \s* alternative already covers tab, CR and LF and may match the empty string,
            // which replaceAll harmlessly replaces with "", e.g. " a b\n" becomes "ab". The
            // pattern is compiled again on every call.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 安全打开dialogFragment
     *
     * @param fm FragmentManager
     * @param builder DialogFragment构造器
     * @param tag TAG
     * @param <T> Dialog类型
     */
    public static<T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder,
            String tag) {
        // The lookup by tag decides between three cases. With no existing dialog, a new one is
        // built. If the existing dialog is visible, nothing happens. If it is added but not
        // visible, it is dismissed and replaced by a fresh build. The cast is unchecked, so a
        // different fragment type under the same tag fails at runtime.
        T dialog = (T)fm.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = builder.build();
        } else if (dialog.isVisible()) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismiss();
            dialog = builder.build();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, tag);
        // commitAllowingStateLoss does not throw after the activity state has been saved, but the
        // added dialog can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * DialogFragment 构造器
     *
     * @param <T> DialogFragment 类型
     */
    public interface IDialogBuilder<T extends DialogFragment> {

        /**
         * Called whenever a fresh dialog is needed, including right after an added but hidden
         * dialog was dismissed, so each call should produce a new instance.
         */
        T build();
    }

    /**
     * 跳转到笔记详情页
     *
     * @param context 上下文
     * @param vm 笔记
     * @param bizUrl 业务url
     * @param otherData 其他数据
     * @param triggerEventName event
     * @param onlyContainseNoteId 是否只显示指定笔记
     * @param isUserNoteLimit 是否显示指定笔记
     * @param isFromOutside 是否从外部进入该页面
     * @param isInnerShowTargetName 跳转是否显示资源名称
     */
    public static void jumpToNoteDetail(Context context, NoteVo vm, String bizUrl, String contextId, String otherData,
                                        String triggerEventName, boolean onlyContainseNoteId, boolean isUserNoteLimit,
                                        boolean isFromOutside, boolean isInnerShowTargetName) {
        // needLogin is not a pure check: when it returns true it has already opened the login
        // page, so a logged-out user lands there instead of on the detail screen.
        if (context == null || needLogin(context)) {
            return;
        }
        NoteDetailActivity.launch(context, vm, bizUrl, contextId, otherData, triggerEventName, onlyContainseNoteId,
                                    isUserNoteLimit, isFromOutside, isInnerShowTargetName);
    }

    /**
     * 跳转到笔记详情页
     *
     * @param activity activity
     * @param vm 笔记
     * @param bizUrl 业务url
     * @param requestCode 请求code
     */
    public static void jumpToNoteDetailForResult(Activity activity, NoteVo vm, String bizUrl, String contextId, int requestCode,
                                                 boolean onlyContainseNoteId, boolean isUserNoteLimit, boolean isFromOutside,
                                                 boolean isInnerShowTargetName) {
        // Same login gate as jumpToNoteDetail; the result will then never reach requestCode's
        // handler.
        if (activity == null || needLogin(activity)) {
            return;
        }
        NoteDetailActivity.launchForResult(activity, vm, bizUrl, contextId, requestCode, onlyContainseNoteId,
            isUserNoteLimit, isFromOutside, isInnerShowTargetName);
    }

    /**
     * 提示网络错误
     *
     * @param context 上下文
     */
    public static void toastNetError(Context context) {
        // The message comes from a string resource and is shown as a long toast. A null context
        // does nothing.
        if(context!=null) {
            ToastUtils.displayLong(context, context.getResources().getString(R.string.ele_note_network_error));
        }
    }

    /**
     * 将Note转为NoteVo
     *
     * @param note 笔记
     * @param bizData 资源BizData
     * @param bizView 资源BizView
     * @param excerptFromUserId 精华笔记发布者ID
     * @return 转换的结果
     */
    public static NoteVo jointNoteVoByNote(@Nullable Note note, String bizData, String bizView, long excerptFromUserId) {
        // A null note yields a null NoteVo. bizData, bizView and excerptFromUserId come from the
        // caller, and every other field is copied from the Note.
        NoteVo noteVo = null;
        if (note != null) {
            noteVo = new NoteVo();
            //资源信息
            noteVo.setId(note.getId());
            noteVo.setTargetId(note.getTargetId());
            noteVo.setTargetName(note.getTargetName());
            noteVo.setReportCount(note.getReportCount());
            noteVo.setCreateTime(note.getCreateTime());
            noteVo.setOpen(note.getOpen());
            noteVo.setBizData(bizData);
            //笔记相关
            noteVo.setContent(note.getContent());
            noteVo.setUpdateTime(note.getUpdateTime());
            noteVo.setBizView(bizView);
            noteVo.setUserId(note.getUserId());
            noteVo.setExcerptNoteId(note.getExcerptNoteId());
            noteVo.setPraiseCount(note.getPraiseCount());
            noteVo.setExcerptFromUserId(excerptFromUserId);
        }

        return noteVo;
    }

    /**
     * 获取no more view
     *
     * @param context 上下文
     * @param gp GroupView
     * @return item view
     */
    public static View getNoMoreView(Context context, ViewGroup gp) {
        // attachToRoot is false, so gp only supplies layout parameters and the caller must add the
        // returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.include_ele_note_list_tail_no_more_text, gp, false);
    }
    /**
     * 检测用户是否为Guest或未登录，如果是则进登录页
     *
     * @param context 上下文
     * @return true:当前处于未登录状态，false:已登陆
     */
    public static boolean needLogin(Context context) {
        // With a null context, the application context from AppContextUtils is used, and the login
        // page opens only if some context is available.
        Context applicationcContext = context;
        if (context == null) {
            applicationcContext = AppContextUtils.getContext();
        }
        // The checks short-circuit in order, so the null check on getCurrentUser guards getUser
        // and the null check on getUser guards getUid. Any true condition, including a uid of zero
        // or less, counts as not logged in.
        if (UCManager.getInstance().isGuest() ||
            !UCManagerUtil.isUserLogin() ||
            UCManager.getInstance().getCurrentUser() == null ||
            UCManager.getInstance().getCurrentUser().getUser() == null ||
            UCManager.getInstance().getCurrentUser().getUser().getUid() <= 0) {
            if (applicationcContext != null) {
                // Opens the UC component's login page through AppFactory's cmp page routing.
                AppFactory.instance().goPage(applicationcContext, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
            }
            return true;
        }
        return false;
    }

    /**
     * 触发业务event
     *
     * @param context 上下文
     * @param eventName event名称
     * @param view 现在view
     * @param bizParam 业务参数
     * @param otherData 携带数据
     * @param isCourseTabNoteList 是否从课程project tab进入笔记列表页
     */
    public static void triggerBizViewEvent(Context context, String eventName, View view,
        String bizParam, String otherData, boolean isCourseTabNoteList) {
        // The map keys are the names event handlers read. page_param is always sent as null.
        MapScriptable<String, Object> map = new MapScriptable<>();

        map.put("view_group", view);
        map.put("biz_data", bizParam);
        map.put("other_data", otherData);
        map.put("page_param", null);
        map.put("is_course_tab_note_list", isCourseTabNoteList);
        AppFactory.instance().triggerEvent(context,
            eventName, map);
    }

    /**
     * 触发笔记编辑结果event
     *
     * @param context 上下文
     * @param content 笔记内容
     * @param eventName event名称
     */
    public static void triggerNoteEditResultEvent(Context context, String eventName, String content, String noteId, String otherData) {
        // A null content or an empty event name sends nothing; an empty content string still fires
        // the event.
        if (content == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        MapScriptable<String, Object> map = new MapScriptable<>();

        map.put("content", content);
        map.put("id", noteId);
        map.put("other_data", otherData);
        AppFactory.instance().triggerEvent(context, eventName, map);
    }

    /**
     * 是否显示ink approach icon标签
     * @return manifest中app_ink_display的值
     */
    public static boolean isInkDisplay(@Nullable Context context){
        // The result is false for a null context or an unknown package. Bundle.getBoolean also
        // yields false when the app_ink_display key is absent.
        boolean isShow = false;
        if (context == null) {
            return isShow;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            isShow = appInfo.metaData.getBoolean("app_ink_display");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isShow;

    }
}
