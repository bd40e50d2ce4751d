/*
 * Shows a verification-code input with a resend control that is swapped for a 60-second countdown
 * label. The countdown runs on a Handler bound to the thread that constructs the view.
 * resetTimer() sets the running flag and posts the Runnable, which adds one to mSecondPast each
 * second and reposts itself until the count reaches 60; stopTimer() then restores the resend
 * control and clears the state. A resend click hides the keyboard and calls the registered
 * listener. recordTimer() and resetTimerRemain() pause and resume the count against wall-clock
 * time.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.util.Date;

/**
 * 输入手机验证码
 *         包含 发送验证码钮，计数显示控件
 *         以及下一步提交事件接口
 *         以及点击重新发送验证码接口
 *         使用：
 *             setNextSubmitListener（）： 提交回调事件
 *             setResendListener（）： 点击重新发送验证码 回调
 *             resetTimer（）：       重置计时器 当最初发送验证码时，调用此处重置
 *             setCodeInputHint(res): 设置Hint文本提示内容
 *             clearMsgCode:          清除文本
 *             getMsgCode()：         获取文本
 *             stopTimer:             销毁计时器 当页面退出是需要销毁
 */
public class InputMsgCodeView extends LinearLayout {
    private final int RESEND_SECOND = 60;
    private TextView tvCountDown, tvSend;
    private Handler handler = new Handler();
    private Context mContext;
    private EditText mEtMsgCode;
    public static final int CODE_LENGTH = 4;
    private IDoFinshSubmitListener mDoFinishListener;
    private IDoResendCodeListener mDoResendListener;

    private final int MILLI_SECONDS_PER_SECOND = 1000;

    private int mSecondPast = 0;    //倒计时时间 = RESEND_SECOND - mSecondPast
    private boolean mIsRunning = false;
    /**
     * Wall-clock milliseconds saved by recordTimer() or setCurTime(); resetTimerRemain() subtracts
     * it from the current time to find the seconds that passed while paused.
     */
    private long mCurTime = 0;

    public InputMsgCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(getLayout(), this, true);

        mEtMsgCode = (EditText) findViewById(R.id.et_mobile_code);

        tvCountDown = (TextView) findViewById(R.id.tvCountDown);
        tvSend = (TextView) findViewById(R.id.tvSendCode);
        tvSend.setOnClickListener(reSendListener);

    }

    /**
     * A subclass may return another layout here, but it must still contain et_mobile_code,
     * tvCountDown and tvSendCode, because initView looks them up and attaches a listener to
     * tvSendCode.
     */
    protected int getLayout() {
        return R.layout.uc_component_view_input_msg_code_pro;
    }


    public void setCodeInputHint(int res){
        mEtMsgCode.setHint(res);
    }

    public void setNextSubmitListener(IDoFinshSubmitListener listener){
        mDoFinishListener = listener;
    }

    public void setResendListener(IDoResendCodeListener resendListener){
        mDoResendListener = resendListener;
    }

    public void clearMsgCode(){
        if (mEtMsgCode != null){
            mEtMsgCode.setText("");
        }

    }

    /**
     * The running flag stops a second call from posting another Runnable, which would make the
     * count advance twice per second.
     */
    public void resetTimer(){
        if (mIsRunning){
            return;
        }
        mIsRunning = true;
        resendCountDown();
    }

    /**
     * Example: paused at mSecondPast 20 and resumed 15.4 s later, the integer division gives 15,
     * so mSecondPast becomes 35, the label shows 25 and ticking restarts one second later.
     */
    public void resetTimerRemain(){
        if (mIsRunning){
            int iSecond = (int)((new Date().getTime() - mCurTime) / MILLI_SECONDS_PER_SECOND);
            mSecondPast += iSecond;
            if (mSecondPast > RESEND_SECOND){
                stopTimer();
            }else{
                tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code), RESEND_SECOND - mSecondPast));
                handler.postDelayed(runnable,MILLI_SECONDS_PER_SECOND);
            }
        }
    }

    @Deprecated
    public void recordTimer(){
        if (mIsRunning){
            // Removing the pending tick freezes mSecondPast until resetTimerRemain() adds the
            // elapsed time back.
            mCurTime = new Date().getTime();
            handler.removeCallbacks(runnable);
        }
    }

    //点击重新发送验证码
    private View.OnClickListener reSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The keyboard is hidden through the input field's window token before the host is
            // told to resend.
            if (mContext != null && mEtMsgCode != null) {
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtMsgCode.getWindowToken(), 0);
            }

            if (mDoResendListener != null){
                mDoResendListener.doResend();
            }
        }
    };


    /**
     * The label first shows the full 60 seconds and the first decrement comes one second later.
     * mSecondPast is not reset here; it relies on stopTimer() or the initial 0 having zeroed it.
     */
    public void resendCountDown() {
        tvCountDown.setVisibility(VISIBLE);
        tvSend.setVisibility(GONE);
        tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code), RESEND_SECOND));
        handler.postDelayed(runnable, MILLI_SECONDS_PER_SECOND);
    }


    public void stopTimer() {
        tvSend.setVisibility(VISIBLE);
        tvCountDown.setVisibility(GONE);
        // The pending tick is removed before the counter is zeroed, so no queued run can bump the
        // fresh count.
        handler.removeCallbacks(runnable);
        mSecondPast = 0;
        mIsRunning = false;
    }

    //Runnable 重新发送验证码计时器
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: the 59th tick leaves 59 and shows 1 second; the 60th tick reaches 60 and
            // calls stopTimer(), which brings back the resend control.
            mSecondPast++;
            if (mSecondPast < RESEND_SECOND) {
                tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code),
                        RESEND_SECOND - mSecondPast));
                handler.postDelayed(this, MILLI_SECONDS_PER_SECOND);
            } else {
                stopTimer();
            }
        }
    };

    public int getSecondPast() {
        return mSecondPast;
    }

    /**
     * This and the other setters below only assign fields. They neither post nor cancel the
     * Runnable, so restored state takes effect only through resetTimerRemain() or the next tick.
     */
    public void setSecondPast(int secondPast) {
        this.mSecondPast = secondPast;
    }

    public long getCurTime() {
        return mCurTime;
    }

    public void setCurTime(long curTime) {
        this.mCurTime = curTime;
    }

    public boolean getIsRunning(){
        return mIsRunning;
    }

    public void setIsRunning(boolean isRunning){
        this.mIsRunning = isRunning;
    }


    public void setTextWatcher(TextWatcher textWatcher){
        mEtMsgCode.addTextChangedListener(textWatcher);
    }


    /**
     * Leading and trailing spaces are trimmed before the code is handed back.
     */
    public String getMsgCode(){
        return mEtMsgCode.getText().toString().trim();
    }


    //当输入完验证码后，回调接口
    public interface IDoFinshSubmitListener{
        void doFinshSubmit(String msgCode);
    }


    //当页面的重发按钮执行后，回调接口
    public interface IDoResendCodeListener{
        void doResend();
    }
}
