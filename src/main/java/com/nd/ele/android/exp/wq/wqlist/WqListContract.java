/*
 * Defines the two sides of the wrong-question list screen. The view forwards user actions to
 * presenter methods such as `onCatalogueBtnClick`, `onListItemClick` and `selectMaterial`. The
 * presenter answers through view calls that show lists, toasts, dialogs and progress, or that open
 * detail, redo, similar-question and reason-analysis screens. Materials are addressed by integer
 * index on both sides.
 */
package com.nd.ele.android.exp.wq.wqlist;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.util.ArrayList;
import java.util.List;

public interface WqListContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean refreshing);

        void setRecyclerViewBottomState(int state);

        void showErrorIndicator(Throwable e);

        void showToastMessage(String message);

        /**
         * This overload takes a string resource id instead of text.
         */
        void showToastMessage(int messageResId);

        void showLatestWqList(List<WrongQuestion> wrongQuestionList);

        void showMoreWrongQuestions(List<WrongQuestion> wrongQuestions);

        void showMaterialChoiceDialog(int currentTab);

        void showCatalogueDialog(TagParam chapterTag, TagParam knowledgeTag);

        /**
         * `totalCount` is passed separately from the list, so it need not equal
         * `wrongQuestions.size()`.
         */
        void showWrongQuestionDetail(ArrayList<WrongQuestion> wrongQuestions,
                                     int position, int totalCount, WrongQuestionConfig config);

        /**
         * Each of the three tag lists comes with its own default selection.
         */
        void showReasonAnalysisActivity(ArrayList<TagParam> chapterTags,
                                        ArrayList<TagParam> knowledgeTags, ArrayList<TagParam> abilityTags,
                                        TagParam defaultChapterTag,
                                        TagParam defaultKnowledgeTag, TagParam defaultAbilityTag, String userId);

        /**
         * Returns an `ArrayList`, so the result can be passed straight to `onListItemClick` and
         * `showWrongQuestionDetail`, which both require that type.
         */
        ArrayList<WrongQuestion> getWrongQuestions();

        void refreshCurrentMaterial(int position);

        int getItemCount();

        void jumpToWrongRedo(UserExamSession wrongRedoUserExamSession);

        void jumpToSimilarDo(UserExamSession similarDoUserExamSession);

        void showProgressDialog(boolean isShow);

        void setEmptyViewVisible(boolean isVisible);
    }

    interface Presenter extends BasePresenter {

        void loadLeastWqList();

        void loadMoreData();

        void setSortParams(List<SortParam> lastSortParams);

        /**
         * The boxed `Boolean` parameters let callers pass null as well as true or false.
         */
        void setConditions(Boolean isShowChapterTags, Boolean isShowKnowledgeTags,
                           List<TagStat> chapterTags, List<TagStat> knowledgeTags, String masterState, String astrict);

        void selectMaterial(int position);

        void handleMaterialBtnClick();

        void onCatalogueBtnClick();

        void onListItemClick(ArrayList<WrongQuestion> wrongQuestions, int position);

        void onWrongRedoBtnClick();

        void onSimilarBtnClick();

        void onReasonAnalysisBtnClick();

        void setChapterParam(TagParam mCurChapterParam);
    }


}
