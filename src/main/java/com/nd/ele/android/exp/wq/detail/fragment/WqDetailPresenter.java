/*
 * Drives the detail screen for one wrong question. start shows a loading indicator and fetches the
 * question's content on an IO thread, then on the main thread caches the question, answers,
 * quality mark, wrong-reason tags, wrong-question record and note, and pushes each to the view.
 * Taps on the mastered or key flag send the negation of the cached flag to the service and apply
 * the value it returns. refreshWrongReasons and refreshNote update the cache locally only for this
 * presenter's wrong question id. Each request subscription goes into one composite that
 * unSubscribe clears; the flag handlers and handleNoteClick depend on state set by the load.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.WrongReasonsCacheManager;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Note;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqReasonProperty;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.ele.android.exp.wq.utils.NoteUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WqDetailPresenter implements WqDetailContract.Presenter {

    private final DataLayer.WqGatewayService mWqGateWayService;
    private final DataLayer.WqService   mWqService;
    private final WqDetailContract.View mView;
    private Note mNote;
    private final String mWrongQuestionId;
    private final String mComponent;
    /**
     * Starts empty so handleWrongReasonClick has a non-null list before any load; each update
     * assigns a fresh list instead of mutating this one.
     */
    private ArrayList<UserTag> mWrongReasons;
    private Question mQuestion;
    /**
     * Stays null when the loaded content has no user answer info.
     */
    private List<UserAnswerInfo.Sub> mSubs;
    private WrongQuestion mWrongQuestion;
    /**
     * Passed to the view with the question; setTotal changes it only for later showings.
     */
    private int mTotal;
    /**
     * Kept so refreshQuestion can recover the user paper answer id without a new request.
     */
    private WrongQuestionContent mWrongQuestionContent;
    private UserQuestionMark mUserQuestionMark;
    /**
     * Holds every request subscription so unSubscribe can cancel all pending callbacks at once.
     */
    private CompositeSubscription mCompositeSubscription;
    private String mUserId;

    public WqDetailPresenter(DataLayer dataLayer, final WqDetailContract.View view,
            String wrongQuestionId,
            String component, int total, String userId) {

        mWqGateWayService = dataLayer.getWqGatewayService();
        mWqService = dataLayer.getWqService();
        mView = view;
        mWrongQuestionId = wrongQuestionId;
        mComponent = component;
        mWrongReasons = new ArrayList<>();
        mTotal = total;
        mUserId = userId;
        mCompositeSubscription = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void loadWrongQuestionDetail() {
        // Content is requested by both the wrong question id and the component.
        Subscription subscription = mWqGateWayService.getWrongQuestionContent(mWrongQuestionId, mComponent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WrongQuestionContent>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(WrongQuestionContent wrongQuestionContent) {
                        // Stored even when null, so a later refreshQuestion then passes an empty
                        // answer id.
                        mWrongQuestionContent = wrongQuestionContent;
                        // Hidden before the null check so a null result still clears the spinner.
                        mView.setLoadingIndicator(false);
                        if (wrongQuestionContent == null) {
                            return;
                        }
                        List<UserTag> userTags = wrongQuestionContent.getUserTags();
                        // When the content has no tags, the previous list is kept, which is empty
                        // on a first load.
                        if (userTags != null) {
                            mWrongReasons = new ArrayList<>();
                            mWrongReasons.addAll(wrongQuestionContent.getUserTags());
                        }

                        mQuestion = wrongQuestionContent.getQuestionContent();
                        mWrongQuestion = wrongQuestionContent.getWrongQuestion();

                        if (mQuestion != null) {
                            // Empty default sent to the view when the content carries no user
                            // answer info.
                            String userPaperAnswerId = "";
                            UserAnswerInfo userAnswerInfo = wrongQuestionContent.getUserAnswerInfo();
                            if (userAnswerInfo != null) {
                                //用户做题答案
                                mSubs = userAnswerInfo.getSubs();
                                userPaperAnswerId = userAnswerInfo.getUserPaperAnswerId();
                            }
                            //质量标记
                            mUserQuestionMark = wrongQuestionContent.getUserQuestionMark();
                            // Shown only when question content exists; the answers list and
                            // quality mark may still be null here.
                            mView.showQuestionAndAnswer(mQuestion, mSubs, mUserQuestionMark, mTotal, userPaperAnswerId);
                        }

                        if (mWrongQuestion != null) {
                            mView.showWrongCount(mWrongQuestion.getAnswerTimes(), mWrongQuestion.getWrongTimes());
                            mView.showIsMarkKey(mWrongQuestion.isMarkKey());
                            mView.showIsMastered(mWrongQuestion.isMastered());
                        } else {
                            // Without a wrong-question record the counts read zero, the key and
                            // mastered views are not updated, and the flag handlers do nothing.
                            mView.showWrongCount(0, 0);
                        }
                        mView.showSource(wrongQuestionContent.getSource());
                        // Labels come from the content's own tags, not from mWrongReasons, so null
                        // tags are handed to the cache manager as they are.
                        mView.showWrongReason(WrongReasonsCacheManager.getInstance().getWrongReasons(wrongQuestionContent.getUserTags()));

                        mNote = wrongQuestionContent.getNote();
                        if (mNote != null) {
                            // The note text is shown only to its owner or when the note is open;
                            // otherwise the view is not told about the note, yet mNote stays set
                            // so a note click opens the editor rather than the add screen.
                            if (MyselfUtil.isMe(mUserId) || mNote.isOpen()) {
                                mView.showNote(mNote.getContent());
                            }
                        } else {
                            mView.showNote("");
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // The cached state from any earlier load is left untouched on failure.
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void handleWrongReasonClick() {
        // Passes the list as currently cached, which is empty until a load or refresh fills it.
        mView.showSelectWrongReason(mWrongQuestionId, mWrongReasons);
    }

    @Override
    public boolean refreshWrongReasons(final WqReasonProperty wqReasonProperty) {
        //本地更新
        if (wqReasonProperty == null) {
            return false;
        }
        String wrongQuestionId = wqReasonProperty.getId();
        // False tells the caller the update was ignored, for example when it belongs to another
        // wrong question.
        if (wrongQuestionId == null || !wrongQuestionId.equals(mWrongQuestionId)) {
            return false;
        }
        List<UserTag> newWrongReasons = wqReasonProperty.getWrongReasons();
        // A null list from the property clears the cached reasons instead of keeping the old ones.
        mWrongReasons = new ArrayList<>();
        if (newWrongReasons != null) {
            mWrongReasons.addAll(newWrongReasons);
        }
        mView.showWrongReason(WrongReasonsCacheManager.getInstance().getWrongReasons(newWrongReasons));
        return true;
    }

    @Override
    public boolean refreshNote(NoteReturn noteReturn) {
        if (noteReturn == null) {
            return false;
        }
        // Also returns false when the returned wrong question id is null, since equals on a null
        // argument is false.
        if (!mWrongQuestionId.equals(noteReturn.getWrongQuestionId())) {
            return false;
        }
        //本地更新
        String content = noteReturn.getContent();
        String noteId = noteReturn.getNoteId();
        // Null content is treated as a removed note: mNote is cleared so the next note click
        // launches the add screen.
        if (content == null) {
            mNote = null;
            mView.showNote("");
        } else {
            if (mNote == null) {
                // Creating a note here makes the next click launch the edit screen with the
                // returned note id.
                mNote = new Note();
            }
            mNote.setContent(content);
            mNote.setId(noteId);
            mView.showNote(content);
        }
        return true;
    }

    @Override
    public void refreshWrongReasonsView() {
        // Re-renders the labels from the cached tags through the cache manager without any
        // request.
        mView.showWrongReason(WrongReasonsCacheManager.getInstance().getWrongReasons(mWrongReasons));
    }

    @Override
    public void handleNoteClick() {
        // The add screen only needs the wrong question id; editing also needs the note id.
        if (mNote == null) {
            NoteUtil.cmpLaunchAddNote(AppContextUtil.getContext(), mWrongQuestionId);
        } else {
            NoteUtil.cmpLaunchEditNote(AppContextUtil.getContext(), mNote.getId(), mWrongQuestionId);
        }
    }

    @Override
    public void handleMarkMasteredClick() {
        // Does nothing until a load has supplied the wrong-question record.
        if (mWrongQuestion == null) {
            return;
        }
        // Requests the inverse of the cached flag: cached mastered false sends true. The flag the
        // service returns, not the requested one, is cached, shown and used to pick the toast.
        Subscription subscription = mWqService.updateIsMastered(mWrongQuestionId, !mWrongQuestion.isMastered())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WrongQuestion>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(WrongQuestion wrongQuestion) {
                        // Updating the cache lets the next tap toggle from the service's state.
                        mWrongQuestion.setMastered(wrongQuestion.isMastered());
                        mView.showIsMastered(wrongQuestion.isMastered());
                        if (wrongQuestion.isMastered()) {
                            mView.showToastMessage(R.string.ele_exp_wq_marked_master);
                        } else {
                            mView.showToastMessage(R.string.ele_exp_wq_marked_not_master);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // The cached flag is unchanged on failure, so a retry sends the same value
                        // again.
                        mView.showToastMessage(R.string.ele_exp_wq_operation_failed);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void handleMarkKeyClick() {
        if (mWrongQuestion == null) {
            return;
        }
        // Same inverse-and-apply flow as the mastered flag, for the key mark.
        Subscription subscription = mWqService.updateIsMarkKey(mWrongQuestionId, !mWrongQuestion.isMarkKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WrongQuestion>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(WrongQuestion wrongQuestion) {
                        mWrongQuestion.setMarkKey(wrongQuestion.isMarkKey());
                        mView.showIsMarkKey(wrongQuestion.isMarkKey());
                        if (wrongQuestion.isMarkKey()) {
                            mView.showToastMessage(R.string.ele_exp_wq_marked_as_important);
                        } else {
                            mView.showToastMessage(R.string.ele_exp_wq_marked_as_not_important);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        mView.showToastMessage(R.string.ele_exp_wq_operation_failed);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void setTotal(int total) {
        // Only stored; the view sees the new total at the next refreshQuestion or reload.
        mTotal = total;
    }

    @Override
    public void refreshQuestion() {
        // Passes the same user paper answer id as the initial load, or an empty string when no
        // user answer info has been loaded.
        UserAnswerInfo userAnswerInfo = mWrongQuestionContent == null ? null : mWrongQuestionContent.getUserAnswerInfo();
        String userPaperAnswerId = userAnswerInfo == null ? "" : userAnswerInfo.getUserPaperAnswerId();
        // Re-sends cached fields without a request; before a successful load the question is null.
        mView.showQuestionAndAnswer(mQuestion, mSubs, mUserQuestionMark, mTotal, userPaperAnswerId);
    }

    @Override
    public void start() {
        // Set before the request because both the success and the error callback turn it off.
        mView.setLoadingIndicator(true);
        loadWrongQuestionDetail();
    }

    @Override
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            // Clear cancels pending requests but leaves the composite usable, so start can run
            // again afterwards.
            mCompositeSubscription.clear();
        }
    }
}
