/*
 * Shows a warning bar at the top of the screen. It starts hidden and slides down into place or
 * back up by its own height over 250 ms, with a fast-out-slow-in curve. On API 14 and later it
 * uses a view property animator with listener objects; below that it loads XML animations.
 * requestShow and requestHide post messages to one static handler on the main looper, and
 * WarningMessageCallback handles them there. When the bar is detached, animator references are
 * dropped and their listeners cleared.
 */
package com.nd.android.playingreward.view.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 顶部提示条
 */
public final class TopWarningBar extends LinearLayout {
    /**
     * One interpolator instance is shared by every bar and every show and hide animation.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Bound to the main looper, so requests made from any thread are handled on the UI thread;
     * each queued message references its bar until it is processed.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper(), new WarningMessageCallback());


    private final Context context;
    private TextView messageView;

    public TopWarningBar(Context context) {
        // Delegates so that inflation happens only in the two-argument constructor.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TopWarningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setClickable(false);
        // Inflating with this bar as the root attaches the layout's children directly to the bar.
        LayoutInflater.from(context).inflate(R.layout.reward_warning_bar, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs when the bar itself is inflated from XML; setText and the fades need messageView
        // set here.
        messageView = (TextView) findViewById(R.id.tv_warning_message);

        // Start hidden
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showAnimator != null) {
            // Clearing the listener stops a listener that holds this bar from firing after detach.
            showAnimator.setListener(null);
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.setListener(null);
            hideAnimator = null;
        }
    }

    /**
     * Fade in the message.
     */
    final void fadeIn(int delay, int duration) {
        // Resetting alpha first makes the fade always start fully transparent, even if a fade is
        // already running.
        ViewCompat.setAlpha(messageView, 0f);
        ViewCompat.animate(messageView).alpha(1f).setDuration(duration).setStartDelay(delay).start();

    }

    /**
     * Fade out the message.
     */
    final void fadeOut(int delay, int duration) {

        // Likewise starts from fully opaque regardless of the current alpha.
        ViewCompat.setAlpha(messageView, 1f);
        ViewCompat.animate(messageView).alpha(0f).setDuration(duration).setStartDelay(delay).start();
    }

    final void show() {
        animateIn();
    }

    ViewPropertyAnimatorCompat showAnimator = null;

    private void animateIn() {
        if (Build.VERSION.SDK_INT >= 14) {

            // For a bar 48 px high, the bar starts at -48 and slides to 0; if the height is still
            // 0, there is no visible slide.
            ViewCompat.setTranslationY(this, -getHeight());
            showAnimator = ViewCompat.animate(this).translationY(0).setInterpolator(INTERPOLATOR).setDuration(250);

            showAnimator.setListener(new ShowAnimatorListener(this));
            showAnimator.start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.reward_top_in);
            anim.setInterpolator(INTERPOLATOR);
            anim.setDuration(250);
            anim.setAnimationListener(new ShowAnimationListener(this));
            startAnimation(anim);
        }

    }

    final void hide() {
        // Calling hide on a bar that is already hidden does nothing.
        if (getVisibility() != GONE) {
            // If the view isn't GONE, lets use it's current state
            animateOut();
        }
    }

    ViewPropertyAnimatorCompat hideAnimator = null;

    private void animateOut() {
        if (Build.VERSION.SDK_INT >= 14) {
            // Slides from the current offset up to minus the bar's height, the reverse of
            // animateIn.
            hideAnimator = ViewCompat.animate(this).translationY(-getHeight()).setInterpolator(INTERPOLATOR)
                    .setDuration(250);

            hideAnimator.setListener(new HideAnimatorListener(this));
            hideAnimator.start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.reward_top_out);
            anim.setInterpolator(INTERPOLATOR);
            anim.setDuration(250);
            anim.setAnimationListener(new HideAnimationListener(this));

            startAnimation(anim);
        }

    }

    public void setText(CharSequence message) {
        messageView.setText(message);
    }

    public void setText(int message) {
        // Resolves the string resource through the bar's context before setting it.
        setText(context.getText(message));
    }

    public void requestShow() {
        // Message what 0 requests show and 1 requests hide, with this bar as the message object.
        HANDLER.sendMessage(HANDLER.obtainMessage(0, this));
    }

    public void requestHide() {
        HANDLER.sendMessage(HANDLER.obtainMessage(1, this));
    }


}
