package com.nd.ele.android.exp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.ParticleAnalyseDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.ParticleResponseDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.common.ServiceKeys;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Prepare_Table;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflineExamPrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.room.detail.OfflineExamRoomDetailActivity;
import com.nd.ele.android.exp.period.vp.online.history.OnlineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity;
import com.nd.ele.android.exp.period.vp.online.prepare.OnlinePrepareActivity;
import com.nd.ele.android.exp.period.vp.online.prepare.OnlineSkipPrepareActivity;
import com.nd.ele.android.exp.period.vp.online.result.autonomous.AutonomousResultActivity;
import com.nd.ele.android.exp.period.vp.online.result.score.OnlineScoreActivity;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.uc.account.NdUc;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.GlobalWebViewFrame;
import com.nd.uc.account.OtherParamsBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.EleExamStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The online exam as the app factory created the exam player component at start: the exam,
 * opened by its URI, goes through its prepare page to the answering page; the web player's
 * answers (told through the player's notify bridge) are saved and the paper is submitted; the
 * score page shows the marked result, against the stand-in exam services.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineExamTest {

    private static final String COMPONENT = ServiceKeys.COMPONENT_ID;

    @Test
    public void preparedExamIsAnsweredSubmittedAndScored() throws Exception {
        StandInServer server = signedIn("13700000051");
        EleExamStandIn exam = EleExamStandIn.install(server)
                .putOnlineExam("oe-1", "Arithmetic", 600, 10)
                .putSingleChoice("oe-1", "q-1", "2 + 2 = ?", new String[]{"3", "4"}, "B", 10)
                .putSingleChoice("oe-1", "q-2", "3 x 3 = ?", new String[]{"9", "6"}, "A", 10);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        FragmentActivity answering = openAnswering("oe-1");
        // the web player shows the first quiz and takes the answers: q-1 right, q-2 wrong
        Object notify = jsNotify(answering);
        notify.getClass().getMethod("onQuizLoadFinished", int.class).invoke(notify, 0);
        answerB(notify, 0);
        answerB(notify, 1);

        Intent resultIntent = submit(answering);
        assertEquals(OnlineScoreActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals(10f, exam.scoreOf("oe-1"), 0.001f);
        assertTrue(answering.isFinishing());

        // the score page shows the marked score
        final OnlineScoreActivity score = Robolectric.buildActivity(OnlineScoreActivity.class, resultIntent)
                .setup().get();
        waitFor(() -> "10".equals(text(score, R.id.tv_score_value)));
    }

    @Test
    public void scorePageOfAnExamMarkedByTheUserOpensTheAutonomousResult() throws Exception {
        StandInServer server = signedIn("13700000060");
        EleExamStandIn.install(server).putOnlineExam("oe-10", "Essays", 600, 5)
                .putSingleChoice("oe-10", "q-10", "Best opening?", new String[]{"a", "b"}, "B", 5).markedByUser("oe-10");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);
        FragmentActivity answering = openAnswering("oe-10");
        Object notify = jsNotify(answering);
        notify.getClass().getMethod("onQuizLoadFinished", int.class).invoke(notify, 0);
        answerB(notify, 0);
        Intent scoreIntent = submit(answering);

        // the score page of a session still to be marked by the user goes on to the submitted page, which counts down
        Activity score = Robolectric.buildActivity(OnlineScoreActivity.class, scoreIntent).setup().get();
        Intent result = nextStarted(score);
        assertEquals(AutonomousResultActivity.class.getName(), result.getComponent().getClassName());
        final Activity done = Robolectric.buildActivity(AutonomousResultActivity.class, result).setup().get();
        assertEquals("Essays", text(done, R.id.tv_header_center));
        String[] tip = done.getString(R.string.ele_exp_ped_submit_success_tip, "#").split("#");
        String shown = text(done, R.id.tv_succeess_tip);
        assertTrue(shown, shown.startsWith(tip[0]) && shown.endsWith(tip[1]));
    }

    @Test
    public void submitAfterTheAnsweringTimeIsRefusedAndTheAnswersStay() throws Exception {
        StandInServer server = signedIn("13700000052");
        long start = System.currentTimeMillis();
        EleExamStandIn exam = EleExamStandIn.install(server).clock(start)
                .putOnlineExam("oe-2", "Spelling", 60, 5)
                .putSingleChoice("oe-2", "q-9", "Which is right?", new String[]{"recieve", "receive"}, "B", 5);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        FragmentActivity answering = openAnswering("oe-2");
        Object notify = jsNotify(answering);
        notify.getClass().getMethod("onQuizLoadFinished", int.class).invoke(notify, 0);
        answerB(notify, 0);

        // the service's clock passes the answering time before the submit reaches it
        exam.clock(start + 61_000);
        final Object before = ShadowToast.getLatestToast(); // (the prepare page may have told a failed fetch)
        ExpExtraEventProvider.postManualSubmit();
        final AlertDialog[] confirm = new AlertDialog[1];
        waitFor(() -> (confirm[0] = shownDialog(answering)) != null);
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != before);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(answering).getNextStartedActivity());
        assertFalse(answering.isFinishing());
        assertEquals(0f, exam.scoreOf("oe-2"), 0.001f);
        boolean refused = false;
        for (StandInServer.Request r : server.requests(EleExamStandIn.EXAM + "/v1/user_paper_answers/")) {
            refused |= r.path.endsWith("/actions/submit") && r.status == 400;
        }
        assertTrue(server.requests().toString(), refused);
    }

    @Test
    public void prepareWrongQuestionButtonOpensTheExamsWrongQuestionList() throws Exception {
        StandInServer server = signedIn("13700000053");
        EleExamStandIn.install(server)
                .putOnlineExam("oe-3", "Geometry", 600, 5)
                .putSingleChoice("oe-3", "q-3", "Sides of a square?", new String[]{"3", "4"}, "B", 5)
                .showWrongQuestions("oe-3");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the exam's prepare page, as opened by its URI, offers its wrong questions in its bottom bar
        final Activity prepare = openPrepare("oe-3");
        final View[] item = new View[1];
        waitFor(() -> (item[0] = menuItem(prepare, R.string.ele_exp_ped_wrong_question)) != null);
        Thread.sleep(700); // the page ignores taps in quick succession
        item[0].performClick();

        // its button goes by the exam player's URI to the exam's wrong-question list
        Intent list = nextStarted(prepare);
        assertEquals(WqListActivity.class.getName(), list.getComponent().getClassName());
        final Activity wq = Robolectric.buildActivity(WqListActivity.class, list).setup().get();
        waitFor(() -> hasText(wq.getWindow().getDecorView(), "Geometry"));
    }

    @Test
    public void wrongQuestionListOfAnExamWithAnAmpersandInItsNameShowsTheWholeName() throws Exception {
        StandInServer server = signedIn("13700000063");
        EleExamStandIn.install(server)
                .putOnlineExam("oe-13", "Sums & Sides", 600, 5)
                .putSingleChoice("oe-13", "q-13", "Sides of a square?", new String[]{"3", "4"}, "B", 5)
                .showWrongQuestions("oe-13");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        final Activity prepare = openPrepare("oe-13");
        final View[] item = new View[1];
        waitFor(() -> (item[0] = menuItem(prepare, R.string.ele_exp_ped_wrong_question)) != null);
        Thread.sleep(700); // the page ignores taps in quick succession
        item[0].performClick();

        final Activity wq = Robolectric.buildActivity(WqListActivity.class, nextStarted(prepare)).setup().get();
        waitFor(() -> hasText(wq.getWindow().getDecorView(), "Sums & Sides"));
    }

    @Test
    public void prepareHistoryButtonListsTheScoredSession() throws Exception {
        StandInServer server = signedIn("13700000057");
        EleExamStandIn.install(server).putOnlineExam("oe-7", "Fractions", 600, 5)
                .putSingleChoice("oe-7", "q-7", "1/2 + 1/2 = ?", new String[]{"2", "1"}, "B", 5);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);
        FragmentActivity answering = openAnswering("oe-7");
        Object notify = jsNotify(answering);
        notify.getClass().getMethod("onQuizLoadFinished", int.class).invoke(notify, 0);
        answerB(notify, 0);
        submit(answering);

        // the prepare page's history button lists the exam's sessions: the scored one's row shows
        final OnlinePrepareActivity prepare = openPrepare("oe-7");
        waitFor(() -> prepare.findViewById(R.id.rl_history).isShown());
        FastClickUtil.isFastDoubleClick();
        prepare.findViewById(R.id.rl_history).performClick();
        Intent history = nextStarted(prepare);
        assertEquals(OnlineHistoryListActivity.class.getName(), history.getComponent().getClassName());
        final Activity list = Robolectric.buildActivity(OnlineHistoryListActivity.class, history).setup().get();
        // with its score (the session's, 5), under the user's count of passed and taken attempts
        waitFor(() -> shows(list.getWindow().getDecorView(), R.id.tv_result, "5"));
        assertEquals(list.getString(R.string.ele_exp_ped_pass_times, 1, 1), text(list, R.id.tv_pass_times));
    }

    @Test
    public void prepareInstructionShowsTheExamsDescription() throws Exception {
        StandInServer server = signedIn("13700000062");
        EleExamStandIn.install(server).putOnlineExam("oe-12", "Grammar", 600, 5)
                .putSingleChoice("oe-12", "q-12", "Plural of mouse?", new String[]{"mouses", "mice"}, "B", 5)
                .describe("oe-12", "Bring a pencil.");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the prepare page's instruction row opens the description page with the exam's description
        final OnlinePrepareActivity prepare = openPrepare("oe-12");
        waitFor(() -> "Grammar".equals(text(prepare, R.id.tv_header_center)));
        FastClickUtil.isFastDoubleClick();
        prepare.findViewById(R.id.rl_instruction).performClick();
        Intent describe = nextStarted(prepare);
        assertEquals(ResponseDescribeActivity.class.getName(), describe.getComponent().getClassName());
        final Activity page = Robolectric.buildActivity(ResponseDescribeActivity.class, describe).setup().get();
        waitFor(() -> text(page, R.id.tv_content).contains("Bring a pencil."));
    }

    @Test
    public void historyMoreOpensTheSessionsFieldList() throws Exception {
        StandInServer server = signedIn("13700000059");
        EleExamStandIn.install(server).putOnlineExam("oe-9", "Decimals", 600, 5)
                .putSingleChoice("oe-9", "q-9", "0.5 + 0.5 = ?", new String[]{"1", "10"}, "A", 5).taken("oe-9", 4);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the history list shows a session's first attempts and a "more" row, which opens the session's field list
        final OnlinePrepareActivity prepare = openPrepare("oe-9");
        waitFor(() -> prepare.findViewById(R.id.rl_history).isShown());
        FastClickUtil.isFastDoubleClick();
        prepare.findViewById(R.id.rl_history).performClick();
        final Activity list = Robolectric.buildActivity(OnlineHistoryListActivity.class, nextStarted(prepare)).setup().get();
        final View[] more = new View[1];
        waitFor(() -> {
            // (scrolled through, as the user does, to the session's "more" row)
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
            for (int i = 0; i < rows.getAdapter().getItemCount() && more[0] == null; i++) {
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                more[0] = list.findViewById(R.id.tv_more);
            }
            return more[0] != null && more[0].isShown();
        });
        more[0].performClick();
        Intent field = nextStarted(list);
        assertEquals(OnlineHistoryFieldListActivity.class.getName(), field.getComponent().getClassName());
        final Activity fields = Robolectric.buildActivity(OnlineHistoryFieldListActivity.class, field).setup().get();
        waitFor(() -> shows(fields.getWindow().getDecorView(), R.id.tv_result, "5"));
    }

    @Test
    public void periodOfAMonthlyExamReadsWithItsSpaces() throws Exception {
        // the prepare page shows it after the exam's dates: its days of the month, then its time frames
        PeriodicExam exam = new ObjectMapper().readValue("{\"period_config\":{\"type\":2,\"month\":[15,1],"
                + "\"time_frames\":[{\"start_time\":\"2026-01-05T09:00:00\",\"end_time\":\"2026-01-05T10:00:00\"},"
                + "{\"start_time\":\"2026-01-05T14:00:00\",\"end_time\":\"2026-01-05T15:30:00\"}]},"
                + "\"start_time\":\"2026-01-01T00:00:00\",\"end_time\":\"2026-03-31T00:00:00\"}", PeriodicExam.class);
        assertEquals(", on day 1,15 of every month 09:00 to 10:00, 14:00 to 15:30",
                PeriodTimeUtils.getExamTimePeriod(RuntimeEnvironment.getApplication(), exam));
    }

    @Test
    public void savedAnswerWhoseFirstPartIsUnansweredIsRestoredAsJson() throws Exception {
        UserAnswerInfo saved = new ObjectMapper().readValue(
                "{\"subs\":[{\"answer\":null},{\"answer\":\"{\\\"b\\\":2}\"}]}", UserAnswerInfo.class);
        assertEquals("{\"b\":2}", ExpAnswerSubmitManager.restoreUserAnswerJson(saved.getSubs()));
    }

    @Test
    public void sequenceExerciseIsAnsweredInThePracticeContainerAndSubmitted() throws Exception {
        StandInServer server = signedIn("13700000058");
        EleExamStandIn exam = EleExamStandIn.install(server).putOnlineExam("oe-8", "Subtraction", 600, 5)
                .putSingleChoice("oe-8", "q-8", "3 - 1 = ?", new String[]{"1", "2"}, "B", 5);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);
        String session = exam.openSession("oe-8");

        // the exercise's address opens the practice container on the session's paper
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT
                + "/compliance_sequence_exercise_answer?session_id=" + session));
        Intent intent = nextStarted(caller);
        assertEquals(StandardBrushContainerActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity brush = Robolectric.buildActivity(StandardBrushContainerActivity.class, intent).setup().get();
        Object notify = jsNotify(brush);
        notify.getClass().getMethod("onQuizLoadFinished", int.class).invoke(notify, 0);
        answerB(notify, 0);

        // its submit marks the session and closes the container
        ExpExtraEventProvider.postManualSubmit();
        final AlertDialog[] confirm = new AlertDialog[1];
        waitFor(() -> (confirm[0] = shownDialog(brush)) != null);
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(brush::isFinishing);
        assertEquals(5f, exam.score(session), 0.001f);
    }

    @Test
    public void offlineExamPageShowsTheExamTakenOffline() throws Exception {
        StandInServer server = signedIn("13700000056");
        EleExamStandIn.install(server).putOnlineExam("oe-6", "Spelling", 600, 5);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the offline exam's URI opens its prepare page, which shows the exam; it is taken in the room, not here
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/offline_exam?offline_exam_id=oe-6"));
        Intent intent = nextStarted(caller);
        assertEquals(OfflinePrepareActivity.class.getName(), intent.getComponent().getClassName());
        final Activity offline = Robolectric.buildActivity(OfflinePrepareActivity.class, intent).setup().get();
        View page = offline.getWindow().getDecorView();
        waitFor(() -> hasText(page, "Spelling") && hasText(page, offline.getString(R.string.ele_exp_ped_offline_exam)));
    }

    @Test
    public void offlineExamRoomListOpensTheRoomDetail() throws Exception {
        StandInServer server = signedIn("13700000061");
        EleExamStandIn exam = EleExamStandIn.install(server).putOfflineExam("ox-1", "Driving theory")
                .putRoom("ox-1", "room-1", "Room 101", "Building A");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the offline exam's URI (as the course's exam list opens it) opens its prepare page with its rooms' tab
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/offline_exam_new?offline_exam_id=ox-1"));
        Intent intent = nextStarted(caller);
        assertEquals(OfflineExamPrepareActivity.class.getName(), intent.getComponent().getClassName());
        final Activity prepare = Robolectric.buildActivity(OfflineExamPrepareActivity.class, intent).setup().get();
        final TabLayout tabs = (TabLayout) prepare.findViewById(R.id.tab_offline_exam);
        waitFor(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();

        // the room tab lists the exam's rooms; a room's row opens its detail, which offers to join it
        final View[] row = new View[1];
        waitFor(() -> {
            RecyclerView rooms = (RecyclerView) prepare.findViewById(R.id.rv_screening_list);
            for (int i = 0; i < rooms.getChildCount() && row[0] == null; i++) {
                row[0] = hasText(rooms.getChildAt(i), "Room 101") && rooms.getChildAt(i).isShown() ? rooms.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        row[0].performClick();
        Intent detailIntent = nextStarted(prepare);
        assertEquals(OfflineExamRoomDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(OfflineExamRoomDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> "Room 101".equals(text(detail, R.id.tv_name))
                && hasText(detail.getWindow().getDecorView(), detail.getString(R.string.ele_exp_ped_join)));

        // its join button puts the user into the room and closes the detail
        Thread.sleep(700); // the button ignores taps in quick succession
        detail.findViewById(R.id.rl_container).performClick();
        waitFor(detail::isFinishing);
        assertEquals(UCManager.getInstance().getCurrentUser().getUser().getUid(),
                (long) exam.roomUsers("ox-1", "room-1").get(0));
    }

    @Test
    public void preparePageKeepsThePreparedPaperInTheExamDatabase() throws Exception {
        StandInServer server = signedIn("13700000054");
        EleExamStandIn.install(server)
                .putOnlineExam("oe-4", "Fractions", 600, 5)
                .putSingleChoice("oe-4", "q-4", "1/2 + 1/2 = ?", new String[]{"1", "2"}, "A", 5)
                .preparePaper("oe-4");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);
        String prepareUrl = EleExamStandIn.EXAM + "/v1/periodic_exam_sessions/pes-oe-4/prepare";

        // the prepare page fetches the session's paper and keeps it on the device
        openPrepare("oe-4");
        final Prepare[] kept = new Prepare[1];
        waitFor(() -> (kept[0] = SQLite.select().from(Prepare.class)
                .where(Prepare_Table.exam_session_id.is("pes-oe-4")).querySingle()) != null);
        assertEquals("paper-oe-4", kept[0].getPaper().getId());
        assertEquals("q-4", kept[0].getPaper().getParts().get(0).getQuestions().get(0).getId());
        assertEquals(1, server.requests(prepareUrl).size());

        // opened again within its quarter of an hour, the page takes the kept paper
        String detailUrl = EleExamStandIn.EXAM + "/v2/online_exam_details/oe-4";
        int details = server.requests(detailUrl).size();
        openPrepare("oe-4");
        waitFor(() -> server.requests(detailUrl).size() > details);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.requests(prepareUrl).size());
    }

    @Test
    public void interactiveQuizIsAnsweredInTheExerciseMasterAndSubmitted() throws Exception {
        StandInServer server = signedIn("13700000055");
        EleExamStandIn.install(server)
                .putOnlineExam("oe-5", "Ordering", 600, 5)
                .putInteractive("oe-5", "ic-1", "Order the numbers", "http://content.example/ic-1/main.xml", 5);
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // the interactive courseware quiz offers its answer button, which opens the exercise master
        FragmentActivity answering = openAnswering("oe-5");
        final View[] enter = new View[1];
        waitFor(() -> (enter[0] = answering.findViewById(R.id.tv_enter)) != null && enter[0].isShown());
        // its title (type, courseware title, score) is drawn by the rich text view
        waitFor(() -> text(answering, R.id.rtv_title) != null && text(answering, R.id.rtv_title).contains("Order the numbers"));
        enter[0].performClick();
        final DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) answering.getSupportFragmentManager()
                .findFragmentByTag(ParticleResponseDialogFragment.TAG)) != null && dialog[0].getDialog() != null);
        final WebView[] page = new WebView[1];
        waitFor(() -> (page[0] = playerPage(dialog[0].getDialog().getWindow().getDecorView())) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page[0]).getLastLoadedUrl().endsWith("com.nd.sdp.courseware.exercise/mobile-play-access.html"));

        // save asks the page for its answer; the page hands it back through its bridge
        dialog[0].getDialog().findViewById(R.id.tv_save).performClick();
        DefJsBridge js = (DefJsBridge) shadowOf(page[0]).getJavascriptInterface(GlobalWebViewFrame.ANDROID_INTERFACE_NAME);
        // (as from the page's script thread: the bridge runs the call after the main thread's invoke handlers)
        Thread script = new Thread(() -> js.invokeMethod("IcrJsBridge", "playerGetAnswerCallback",
                "{\"questionId\":\"ic-1\",\"userAnswer\":{\"answerState\":\"COMPLETE\",\"order\":[\"p1\",\"p0\"]}}"));
        script.start();
        waitFor(() -> !script.isAlive());
        waitFor(() -> !dialog[0].isAdded());
        waitFor(() -> "Answered".equals(text(answering, R.id.tv_user_answer_result)));

        // the submit sends the courseware's answer
        submit(answering);
        boolean sent = false;
        for (StandInServer.Request r : server.requests(EleExamStandIn.EXAM + "/v2/user_question_answers")) {
            sent |= r.body != null && r.body.contains("ic-1") && r.body.contains("p1");
        }
        assertTrue(server.requests().toString(), sent);
    }

    @Test
    public void scorePageAnalysisShowsAnInteractiveQuizInTheExerciseWeaver() throws Exception {
        StandInServer server = signedIn("13700000056");
        EleExamStandIn.install(server).putOnlineExam("oe-6", "Sorting", 600, 5)
                .putInteractive("oe-6", "ic-6", "Sort the letters", "http://content.example/ic-6/main.xml", 5)
                .skipPreparePage("oe-6");
        pointExamHostsAt(server.baseUrl() + EleExamStandIn.EXAM);

        // without a prepare page the exam's URI goes straight to answering; the submit opens the score page
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/online_exam?online_exam_id=oe-6"));
        Activity skip = Robolectric.buildActivity(OnlineSkipPrepareActivity.class, nextStarted(caller)).setup().get();
        ActivityController<StandardResponseContainerActivity> answeringPage = Robolectric.buildActivity(
                StandardResponseContainerActivity.class, nextStarted(skip)).setup();
        waitFor(() -> answeringPage.get().findViewById(R.id.tv_enter) != null);
        Intent scoreIntent = submit(answeringPage.get());
        answeringPage.pause().stop().destroy(); // the submitted page has finished
        Activity score = Robolectric.buildActivity(OnlineScoreActivity.class, scoreIntent).setup().get();

        // its analysis button opens the paper's analysis, where the quiz's analysis button opens the weaver's page
        waitFor(() -> !text(score, R.id.tv_score_value).isEmpty() && score.findViewById(R.id.tv_analyse).isEnabled());
        FastClickUtil.isFastDoubleClick();
        score.findViewById(R.id.tv_analyse).performClick();
        Intent analyseIntent = nextStarted(score);
        assertEquals(StandardAnalyseContainerActivity.class.getName(), analyseIntent.getComponent().getClassName());
        FragmentActivity analyse = Robolectric.buildActivity(StandardAnalyseContainerActivity.class, analyseIntent)
                .setup().get();
        waitFor(() -> "Analysis".equals(text(analyse, R.id.tv_enter)) && analyse.findViewById(R.id.tv_enter).isShown());
        analyse.findViewById(R.id.tv_enter).performClick();
        final DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) analyse.getSupportFragmentManager()
                .findFragmentByTag(ParticleAnalyseDialogFragment.TAG)) != null && dialog[0].getDialog() != null);
        final WebView[] page = new WebView[1];
        waitFor(() -> (page[0] = playerPage(dialog[0].getDialog().getWindow().getDecorView())) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page[0]).getLastLoadedUrl().endsWith("com.nd.sdp.courseware.exercise/mobile-render-access.html"));
    }

    /** The web view carrying the app's js bridge. */
    private static WebView playerPage(View view) {
        if (view instanceof WebView && shadowOf((WebView) view)
                .getJavascriptInterface(GlobalWebViewFrame.ANDROID_INTERFACE_NAME) != null) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = playerPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    /** The stand-in server with a user of an organisation signed in (answers are sent signed with its token). */
    private static StandInServer signedIn(String mobile) throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        long orgUser = uc.addOrgUser(1001, 2001, "Class 1", "s" + mobile, "Li Lei");
        uc.addAccount(mobile, "Pass5678").boundUsers.add(orgUser);
        RemoteDataHelper.loginObservable(mobile, "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        RemoteDataHelper.exchangeTokenOfPerson2Org(orgUser);
        // the org user is the one signed in (as with an org account type; this configuration's is person)
        Object auth = NdUc.getIAuthenticationManager();
        Field org = auth.getClass().getDeclaredField("mOrgCurrentUser");
        Field current = auth.getClass().getDeclaredField("mCurrentUser");
        org.setAccessible(true);
        current.setAccessible(true);
        current.set(auth, org.get(auth));
        return server;
    }

    /** The exam opened by its URI, through its prepare page to its answering page. */
    private static FragmentActivity openAnswering(String onlineExamId) throws Exception {
        // the prepare page starts the exam
        final OnlinePrepareActivity prepare = openPrepare(onlineExamId);
        waitFor(() -> {
            View response = prepare.findViewById(R.id.rl_container);
            return response != null && response.isShown() && response.isEnabled();
        });
        // the page ignores a second tap on the same view within its window (on the test clock,
        // which another test's tap may have left behind): a tap elsewhere clears it
        FastClickUtil.isFastDoubleClick();
        prepare.findViewById(R.id.rl_container).performClick();
        // a tap while the page still fetches the session's prepared paper waits for it; when that
        // fetch fails (the exam has no prepared paper) the page stops loading and the user taps again
        waitFor(() -> shadowOf(prepare).peekNextStartedActivity() != null
                || prepare.findViewById(R.id.fl_loading).getVisibility() != View.VISIBLE);
        if (shadowOf(prepare).peekNextStartedActivity() == null) {
            Thread.sleep(700); // the button ignores taps in quick succession
            prepare.findViewById(R.id.rl_container).performClick();
        }
        Intent answerIntent = nextStarted(prepare);
        assertEquals(StandardResponseContainerActivity.class.getName(), answerIntent.getComponent().getClassName());
        return Robolectric.buildActivity(StandardResponseContainerActivity.class, answerIntent).setup().get();
    }

    /** The exam opened by its URI, to its prepare page. */
    private static OnlinePrepareActivity openPrepare(String onlineExamId) throws Exception {
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof ExamPlayerComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // the exam's URI opens the skip-prepare page, which sends an exam with a prepare page there
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/online_exam?online_exam_id=" + onlineExamId));
        Intent skipIntent = nextStarted(caller);
        assertEquals(OnlineSkipPrepareActivity.class.getName(), skipIntent.getComponent().getClassName());
        Activity skip = Robolectric.buildActivity(OnlineSkipPrepareActivity.class, skipIntent).setup().get();
        Intent prepareIntent = nextStarted(skip);
        assertEquals(OnlinePrepareActivity.class.getName(), prepareIntent.getComponent().getClassName());
        return Robolectric.buildActivity(OnlinePrepareActivity.class, prepareIntent).setup().get();
    }

    /** The bottom bar's menu item view showing the given title. */
    private static View menuItem(Activity activity, int titleId) {
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.rv_menu);
        for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
            if (hasText(menu.getChildAt(i), activity.getString(titleId))) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a shown view of the id (or in it) shows the text. */
    private static boolean shows(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && hasText(view, text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), id, text)) {
                return true;
            }
        }
        return false;
    }

    /** The web player's notify bridge of the answering page's quiz. */
    private static Object jsNotify(final FragmentActivity answering) throws Exception {
        final Object[] notify = new Object[1];
        waitFor(() -> (notify[0] = jsInterface(answering.getWindow().getDecorView(), "JsNotifyApi")) != null);
        return notify[0];
    }

    private static void answerB(Object notify, int position) throws Exception {
        notify.getClass().getMethod("onAnswerChange", int.class, String.class)
                .invoke(notify, position, "{\"RESPONSE_1-1\":{\"state\":\"SUBMITTED\",\"value\":[\"B\"]}}");
    }

    /** The answer card's submit, confirmed in its dialog; the page it opens. */
    private static Intent submit(FragmentActivity answering) throws Exception {
        ExpExtraEventProvider.postManualSubmit();
        final AlertDialog[] confirm = new AlertDialog[1];
        waitFor(() -> (confirm[0] = shownDialog(answering)) != null);
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return nextStarted(answering);
    }

    /** The exam player's service hosts (its component's service settings) at the stand-in. */
    @SuppressWarnings("unchecked")
    static void pointExamHostsAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT);
        Field services = AppFactory.instance().getConfigManagerImp().getClass().getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services
                .get(AppFactory.instance().getConfigManagerImp());
        for (Field key : ServiceKeys.class.getFields()) {
            if (key.getName().endsWith("_HOST")) {
                all.get(COMPONENT).put(ServiceKeys.CHANNEL_NAME + "_" + key.get(null), url);
            }
        }
    }

    private static Object jsInterface(View view, String name) {
        if (view instanceof WebView) {
            Object bridge = shadowOf((WebView) view).getJavascriptInterface(name);
            if (bridge != null) {
                return bridge;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Object bridge = jsInterface(((ViewGroup) view).getChildAt(i), name);
                if (bridge != null) {
                    return bridge;
                }
            }
        }
        return null;
    }

    private static AlertDialog shownDialog(FragmentActivity activity) {
        return shownDialog(activity.getSupportFragmentManager().getFragments());
    }

    private static AlertDialog shownDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
            if (fragment != null && fragment.isAdded()) {
                AlertDialog child = shownDialog(fragment.getChildFragmentManager().getFragments());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        // the page started is one the app declares (else a device refuses to start it)
        assertNotNull(started[0].toString(), caller.getPackageManager().resolveActivity(started[0], 0));
        return started[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
