/*
 * Drives two buttons on the live play screen, roll-call sign-in and interactive Q&A, and receives
 * the presenter's results through the LiveToolContract.View callbacks. A click reads bid and sid
 * from the host EnterpriseLivePlayActivity's broadcast, sends the request, disables the button and
 * starts a 31-second CountDownTimer. The timer writes the remaining seconds onto the button and
 * re-enables it when it finishes. Attendance results show toasts, and a generic failure ends the
 * sign countdown early. A successful Q&A result switches the host activity to its answer tab and
 * loads an H5 page. onViewCreated must run before any click, because it creates the presenter and
 * both timers.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.presenter.LiveToolContract;
import com.nd.sdp.live.core.list.presenter.imp.LiveToolTabPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 *
 * 点名、互动答疑
 */
public class SmartToolFragment extends BaseFragment implements LiveToolContract.View, View.OnClickListener {


    private Button bt_sign;//点名
    private Button bt_getting_exercises;//互动答疑

    private static String TAG = "SmartToolFragment";
    /**
     * Argument keys used by newInstance to write the three ids and by onCreate to read them back.
     */
    private static final String BUNDLE_KEY_BID = "BUNDLE_KEY_BID";
    private static final String BUNDLE_KEY_CONVID = "BUNDLE_KEY_CONVID";
    private static final String BUNDLE_KEY_SID = "BUNDLE_KEY_SID";

    private LiveToolContract.Presenter presenter;

    private String bid;
    private String convid;
    private String sid;
    private long owner_id;

    private boolean isLiving;

    /**
     * Both timers are built in initCountDownTimer and started only from onClick.
     */
    private CountDownTimer mActiveRollCallTimer;//点名倒计时Timer
    private CountDownTimer mActiveGetExercisesTimer;//互动答疑倒计时Timer

    /**
     * The ids travel in the arguments Bundle, so they are available again in onCreate when the
     * system recreates the fragment.
     */
    public static SmartToolFragment newInstance(String bid, String convid, String sid){
        SmartToolFragment smartToolFragment = new SmartToolFragment();
        Bundle arg = new Bundle();
        arg.putString(BUNDLE_KEY_BID, bid);
        arg.putString(BUNDLE_KEY_CONVID, convid);
        arg.putString(BUNDLE_KEY_SID, sid);
        smartToolFragment.setArguments(arg);
        return smartToolFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        // Without arguments, bid, convid and sid stay null.
        if (getArguments() != null){
            bid = getArguments().getString(BUNDLE_KEY_BID);
            convid = getArguments().getString(BUNDLE_KEY_CONVID);
            sid = getArguments().getString(BUNDLE_KEY_SID);
        }
    }

    public SmartToolFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_tooltab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bt_sign = (Button)view.findViewById(R.id.bt_sign);
        bt_getting_exercises = (Button)view.findViewById(R.id.bt_getting_exercises);

        bt_sign.setOnClickListener(this);
        bt_getting_exercises.setOnClickListener(this);

        // The presenter and timers are created after the buttons are bound, because the click
        // handler and the timer callbacks use both.
        presenter = new LiveToolTabPresenter(this);
        initCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // onFinish is called directly to restore the enabled button and its plain label. cancel
        // then stops any pending ticks, and the field is nulled.
        mActiveRollCallTimer.onFinish();
        mActiveRollCallTimer.cancel();
        mActiveRollCallTimer = null;

        mActiveGetExercisesTimer.onFinish();
        mActiveGetExercisesTimer.cancel();
        mActiveGetExercisesTimer = null;
        super.onDestroy();
    }

    @Override
    public boolean canOperateView() {
        return false;
    }

    @Override
    public void requestAnswerInfoFail(int statue) {
        // Status 0 means no question, 2 means answering has ended, and 111 is a general failure.
        // Any other status shows nothing.
        if (statue == 0) {//0没有题目
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_no_question));
        } else if (statue == 2) {//2答题结束,
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_question_end));
        } else if (statue == 111){
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_fail));
        }
    }

    @Override
    public void requestAnswerInfoSuccess(Map map) {
        // Acts only when the host is a non-finishing EnterpriseLivePlayActivity and a map was
        // returned. The steps run in order: switch to the answer tab, hand over the map, remove
        // web page 0, then load the H5 page, so loadH5 runs with the new map already set.
        if (map != null && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof EnterpriseLivePlayActivity) {
            ((EnterpriseLivePlayActivity) getActivity()).JumpToAnswerTab();
            ((EnterpriseLivePlayActivity) getActivity()).setCurMsgMap(map);
            ((EnterpriseLivePlayActivity) getActivity()).removeWebPage(0);
            ((EnterpriseLivePlayActivity) getActivity()).loadH5();
        }
    }

    public void initCountDownTimer(){
        if(mActiveRollCallTimer != null){
            mActiveRollCallTimer.cancel();
            mActiveRollCallTimer = null;
        }
        // 31 * 1000 = 31000 ms in total, with a tick every 1000 ms.
        mActiveRollCallTimer = new CountDownTimer(31 * 1000, 1000) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so the label counts down whole seconds.
                // For example, 30500 ms left gives 30.
                int theTime = (int) (millisUntilFinished / 1000);
                // The resource text is joined with "(%s)" before formatting, giving the sign label
                // followed by the seconds in brackets.
                bt_sign.setText(String.format(getString(R.string.live_rollcall_sign) + "(%s)", theTime));
            }
            @Override
            public void onFinish() {
                // Ending the countdown re-enables the button, so another sign-in attempt can be
                // made.
                bt_sign.setEnabled(true);
                bt_sign.setText(getString(R.string.live_rollcall_sign));
            }
        };

        if(mActiveGetExercisesTimer != null){
            mActiveGetExercisesTimer.cancel();
            mActiveGetExercisesTimer = null;
        }
        // The same 31-second countdown, for the Q&A button.
        mActiveGetExercisesTimer = new CountDownTimer(31 * 1000, 1000) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int theTime = (int) (millisUntilFinished / 1000);
                bt_getting_exercises.setText(String.format(getString(R.string.live_getting_exercises) + "(%s)", theTime));
            }

            @Override
            public void onFinish() {
                bt_getting_exercises.setEnabled(true);
                bt_getting_exercises.setText(getString(R.string.live_getting_exercises));
            }
        };
    }


    @Override
    public void activeAttendanceFail(Throwable throwable) {
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            // A DaoException that carries extra error info gives a toast for its code; any other
            // failure shows the generic sign-in failure text and enables the button again.
            if(throwable instanceof DaoException){
                DaoException daoException = (DaoException) throwable;
                if(daoException.getExtraErrorInfo() != null){
                    if("IMP/SIGN_FREQUENCY_TOO_FAST".equals(daoException.
                            getExtraErrorInfo().getCode())){
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_error_frequency_too_fast), Toast.LENGTH_SHORT).show();
                    } else if("IMP/NO_CALL".equals(daoException.
                            getExtraErrorInfo().getCode())){
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_error_no_call), Toast.LENGTH_SHORT).show();
                    } else if("IMP/HAS_SIGN".equals(daoException.
                            getExtraErrorInfo().getCode())){
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_error_has_sign), Toast.LENGTH_SHORT).show();
                    } else if("IMP/UPLOAD_SIGN_OVERTIME".equals(daoException.
                            getExtraErrorInfo().getCode())){
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_error_upload_sign_overtime), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Only the generic paths reset the countdown. The code-specific toasts above
                    // leave the sign button disabled until its timer ends.
                    showSignFail();
                }
            } else {
                showSignFail();
            }
        }
    }

    private void showSignFail() {
        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_fail), Toast.LENGTH_SHORT).show();
        // cancel runs first so that no later tick overwrites the label after onFinish restores it.
        if (mActiveRollCallTimer != null) {
            mActiveRollCallTimer.cancel();
            mActiveRollCallTimer.onFinish();
        }
    }

    @Override
    public void activeAttendanceSuccess() {
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            RemindUtils.instance.showMessage(getContext(),getString(R.string.live_rollcall_sign_succ));
        }
    }

    @Override
    public void onClick(View v) {

        // Bid and sid for both requests come from the host activity's broadcast, not from this
        // fragment's arguments.
        VideoLiveBroadcast videoLiveBroadcast = ((EnterpriseLivePlayActivity) getActivity()).getVideoLiveBroadcast();
        switch (v.getId()){
            case R.id.bt_sign: {
                presenter.activeAttendance(videoLiveBroadcast.getBid(), videoLiveBroadcast.getSid());
                // The button is disabled right after the request is sent. It stays blocked for up
                // to 31 s unless showSignFail ends the countdown early.
                bt_sign.setEnabled(false);
                mActiveRollCallTimer.start();
            }
            break;
            case R.id.bt_getting_exercises: {
                if (getActivity() instanceof EnterpriseLivePlayActivity) {
                    // When the broadcast is not live, only a message is shown, yet the button is
                    // still disabled and its countdown still runs.
                    if(!videoLiveBroadcast.isLiving()){
                        RemindUtils.instance.showMessage(getContext(),getString(R.string.live_getting_exercises_only_in_living));

                    }else{
                        presenter.requestAnswerInfo(videoLiveBroadcast.getBid(), videoLiveBroadcast.getSid());
                    }
                    bt_getting_exercises.setEnabled(false);
                    mActiveGetExercisesTimer.start();
                }

            }
            break;
            default:
                break;
        }
    }
}
