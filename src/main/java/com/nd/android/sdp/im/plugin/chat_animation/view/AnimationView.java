/*
 * Hosts a Lottie view and a petal effect for chat animations, and chooses which one runs.
 * loadAnimationData fetches a config from AnimationRepository and maps it to bitmaps on an io
 * thread. On the main thread it then plays either one JSON file once or a primary/secondary pair.
 * playFirstAvailable looks up the first known petal id off the main thread and plays either its
 * bundled Lottie asset or falling petals. The flag locked and pendingComposition are shared with
 * the listener classes: a pair sets locked, so both entry points ignore new requests until the
 * pair ends, is cancelled or fails to load.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationWrapperView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.nd.android.sdp.im.plugin.chat_animation.data.AnimationRepository;
import com.nd.android.sdp.im.plugin.chat_animation.data.model.AnimationConfig;
import com.nd.android.sdp.im.plugin.chat_animation.utils.BitmapUtils2;
import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalController;
import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalInfo;
import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalInfoParser;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 聊天动画显示View
 */
public class AnimationView extends FrameLayout {

    /**
     * Set in onFinishInflate from the animation_view child, and driven directly by the listener
     * and subscriber classes.
     */
    LottieAnimationWrapperView lottieView;

    private PetalController petalController;

    private Subscription dataSubscription;
    private Subscription loadSubscription;

    /**
     * Each task is kept with its listener so that a newer load, a reset or detaching can remove
     * the listener, which stops an older composition from starting to play.
     */
    private LottieTask<LottieComposition> primaryTask;
    private LottieTask<LottieComposition> secondaryTask;
    private LottieListener<LottieComposition> primaryListener;
    private LottieListener<LottieComposition> secondaryListener;

    /**
     * True while a primary/secondary pair loads and plays. AnimatorCallback clears it on end or
     * cancel, and it is also cleared by a parse failure or by a pair holding a null composition.
     */
    boolean locked = false;

    /**
     * Secondary composition waiting for the primary's first repeat; AnimatorCallback plays it and
     * sets this back to null.
     */
    LottieComposition pendingComposition;

    public AnimationView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AnimationView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AnimationView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    /**
     * The view must be inflated with an animation_view child, because lottieView and
     * petalController are set only here and the methods below use them directly.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        initPetalController();
    }

    private void initPetalController() {
        petalController = new PetalController(getContext(), this);
    }

    final void stopPetals() {
        petalController.stop();
    }
    /**
     * Cancels any Lottie play and detaches composition listeners before the petals begin.
     */
    void startPetals(PetalInfo petalInfo) {
        resetAnimation();
        petalController.start(petalInfo);
    }

    /**
     * An empty payload starts nothing; otherwise the parsed PetalInfo replaces whatever Lottie
     * animation is running.
     */
    public void playPetal(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            startPetals(PetalInfoParser.parse(payload, 1));
        }
    }

    /**
     * An empty path gives null without calling BitmapUtils2, so AnimationData can hold null
     * bitmaps.
     */
    Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return BitmapUtils2.loadBitmap(path);
    }

    /**
     * 加载动画数据并播放
     */

    public void loadAnimationData(String chart, String params) {
        // Both chart and params are required, and a playing pair blocks new loads while locked.
        if (locked || TextUtils.isEmpty(params) || TextUtils.isEmpty(chart)) {
            return;
        }
        // Only the latest request may deliver data, so an older one still loading is dropped.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        dataSubscription = AnimationRepository.getInstance()
                .load(chart, params)
                .observeOn(Schedulers.io())
                .map(new AnimationDataMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnimationInfoSubscriber(this));
    }

    /**
     * Fits the composition width to the screen: a 1080 px screen and a composition 540 units wide
     * give a scale of 2.0.
     */
    final void setLottieViewScale(LottieComposition composition) {
        final int screenWidth = DisplayUtil.getScreenWidth(getContext());
        float scale = (float) screenWidth / composition.getBounds().width();
        lottieView.setScale(scale);
    }

    /**
     * The ids are tried in order off the main thread, and the first one PetalInfoManager knows is
     * played. If none matches, nothing plays.
     */
    public void playFirstAvailable(List<String> ids) {
        if (locked) {
            return;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = Observable.create(new PetalInfoSource(this, ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PetalInfoSubscriber(this));
    }


    /**
     * Layer click handlers start empty; applyLayerClicks adds them per animation.
     */
    private void bindViews() {
        lottieView = findViewById(R.id.animation_view);
        lottieView.addAnimatorListener(new AnimatorCallback(this));
        lottieView.resetOnSpecificLayerClickListener();
    }

    /**
     * Removes the listeners and cancels play, so a composition still loading cannot start after
     * the reset.
     */
    final void resetAnimation() {
        if (primaryTask != null) {
            primaryTask.removeListener(primaryListener);
        }
        lottieView.cancelAnimation();
        if (secondaryTask != null) {
            secondaryTask.removeListener(secondaryListener);
        }
    }

    /**
     * Plays a composition from the app assets, with its images in folder. Clearing the delegate
     * makes Lottie read those images from the folder instead of from a bitmap map.
     */
    final void playAssetAnimation(String folder, String name) {
        if (primaryTask != null) {
            primaryTask.removeListener(primaryListener);
        }
        lottieView.cancelAnimation();
        lottieView.setImageAssetsFolder(folder);
        primaryTask = LottieCompositionFactory.fromAsset(getContext(), name);
        lottieView.setImageAssetDelegate(null);
        primaryListener = new SingleCompositionListener(this);
        primaryTask.addListener(primaryListener);
    }

    /**
     * Returns null when the file is missing or cannot be opened, and callers treat null as nothing
     * to play.
     */
    private InputStream openFileStream(String filepath) {
        InputStream primaryStream = null;
        File primaryFile = new File(filepath);
        if (primaryFile.exists()) {
            try {
                primaryStream = new FileInputStream(filepath);
            } catch (Exception ex) {
                ex.printStackTrace();
                primaryStream = null;
            }
        }
        return primaryStream;
    }

    /**
     * A missing primary file leaves the current state untouched. The old listener is removed
     * before the new task is created, so only this composition reaches DataCompositionListener.
     */
    private void playJsonAnimation(final AnimationData info) {
        InputStream primaryStream = openFileStream(info.config.getPrimaryJsonPath());
        if (primaryStream != null) {
            if (primaryTask != null) {
                primaryTask.removeListener(primaryListener);
            }
            primaryTask = LottieCompositionFactory.fromJsonInputStream(primaryStream, info.config.getPrimaryJsonPath());
            primaryListener = new DataCompositionListener(this, info);
            primaryTask.addListener(primaryListener);
        }
    }

    /**
     * Clears the existing layer listeners first. It then adds a click target when the config names
     * one, plus a URL handler for each layer whose URL the app page service reports as available;
     * other URLs are skipped.
     */
    void applyLayerClicks(AnimationConfig config) {
        lottieView.resetOnSpecificLayerClickListener();
        if (!TextUtils.isEmpty(config.getLayerClickTarget())) {
            lottieView.addOnSpecificLayerClickListener(new LayerClickHandler(this, config.getLayerClickTarget()));
        }
        Map<String, String> layerUrls = config.getLayerUrls();
        if (layerUrls != null && !layerUrls.isEmpty()) {
            for (String targetLayer : layerUrls.keySet()) {
                String targetUrl = layerUrls.get(targetLayer);
                if (AppFactory.instance().getIApfPage().urlAvailable(targetUrl)) {
                    lottieView.addOnSpecificLayerClickListener(new LayerUrlClickHandler(this, targetLayer, targetUrl));
                }
            }
        }
    }

    /**
     * Both files must open. If the secondary cannot, the primary stream is closed and nothing
     * plays or locks.
     */
    private void playDualAnimation(final AnimationData info) {
        InputStream primaryStream = openFileStream(info.config.getPrimaryJsonPath());
        if (primaryStream != null) {
            InputStream secondaryStream = openFileStream(info.config.getSecondaryJsonPath());
            if (secondaryStream == null) {
                try {
                    primaryStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            if (primaryTask != null) {
                primaryTask.removeListener(primaryListener);
            }
            if (secondaryTask != null) {
                secondaryTask.removeListener(secondaryListener);
            }

            BehaviorSubject<LottieComposition> primarySubject = BehaviorSubject.create();
            BehaviorSubject<LottieComposition> secondarySubject = BehaviorSubject.create();

            // The zip is subscribed before either task starts, so no composition is missed.
            // first() makes it fire once, when both compositions have arrived in either order.
            Observable.zip(primarySubject.first(), secondarySubject.first(), new PairZipper(this))
                    .subscribe(new CompositionPairSubscriber(this, info));
            String primaryPath = info.config.getPrimaryJsonPath();

            // Set before either task starts, so requests that arrive during parsing are already
            // refused.
            locked = true;

            primaryTask = LottieCompositionFactory.fromJsonInputStream(primaryStream, primaryPath);
            primaryListener = new PrimaryCompositionListener(this, primarySubject);
            primaryTask.addListener(primaryListener);
            primaryTask.addFailureListener(unlockOnFailure());

            secondaryTask = LottieCompositionFactory.fromJsonInputStream(secondaryStream, info.config.getSecondaryJsonPath());
            secondaryListener = new SecondaryCompositionListener(this, secondarySubject);
            secondaryTask.addListener(secondaryListener);
            secondaryTask.addFailureListener(unlockOnFailure());
        }
    }

    /**
     * Clears locked when one file of a dual animation fails to parse, since the pair never completes.
     */
    private LottieListener<Throwable> unlockOnFailure() {
        return new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                locked = false;
            }
        };
    }

    /**
     * Petals stop first because the Lottie view takes over. An empty secondary path means a single
     * play with no lock.
     */
    void playAnimationData(final AnimationData info) {
        stopPetals();
        if (TextUtils.isEmpty(info.config.getSecondaryJsonPath())) {
            playJsonAnimation(info);
        } else {
            playDualAnimation(info);
        }
    }

    /**
     * Cancels play and drops pending loads and listeners, so no background result touches the
     * detached view, then releases the petal controller.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lottieView.cancelAnimation();

        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        if (primaryTask != null) {
            primaryTask.removeListener(primaryListener);
        }

        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }

        if (secondaryTask != null) {
            secondaryTask.removeListener(secondaryListener);
        }
        if (petalController != null) {
            petalController.release();
        }
    }

    /**
     * One loaded animation: its config plus bitmaps keyed by asset file name. primaryBitmaps serve
     * the first composition, and secondaryBitmaps hold separate copies for the secondary.
     */
    static class AnimationData {
        AnimationConfig config;
        Map<String, Bitmap> primaryBitmaps;
        Map<String, Bitmap> secondaryBitmaps;

        AnimationData() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
