package com.nd.module_im.group.views.groupJoin.param;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * Makes the input view of a join policy's or condition's parameter, by the parameter's kind.
 */
public enum ParamViewFactory {
    INSTANCE;

    /**
     * @param type the policy's or condition's type ({@link JoinPolicyType} / {@link JoinConditionType}),
     *             which names what a number stands for
     */
    public ParamBaseView getView(Context context, IParam param, Enum<?> type) {
        if (param instanceof ParamPasswd) {
            return new PasswdView(context, (ParamPasswd) param);
        }
        if (param instanceof ParamQA) {
            return new QuestionAnswerView(context, (ParamQA) param);
        }
        if (param instanceof ParamQ) {
            return new QuestionView(context, (ParamQ) param);
        }
        if (param instanceof ParamTip) {
            return new TipView(context, (ParamTip) param);
        }
        if (param instanceof ParamInputNumber) {
            return new NumberView(context, (ParamInputNumber) param, type);
        }
        if (param instanceof ParamDepartment) {
            return new DepartmentView(context, (ParamDepartment) param);
        }
        return new ParamBaseView<IParam>(context, param) {
        };
    }

    private static final class PasswdView extends ParamBaseView<ParamPasswd> {
        PasswdView(Context context, final ParamPasswd param) {
            super(context, param);
            addInput(context.getString(R.string.im_chat_group_join_password_hint, param.getPassLength()),
                    param.getPassword(), InputType.TYPE_CLASS_NUMBER, param.getPassLength(), new ValueSetter() {
                        @Override
                        public void set(String value) {
                            mParam.setPassword(value);
                        }
                    });
        }
    }

    private static final class QuestionView extends ParamBaseView<ParamQ> {
        QuestionView(Context context, ParamQ param) {
            super(context, param);
            addInput(context.getString(R.string.im_chat_group_join_question_hint), param.getQuestion(),
                    InputType.TYPE_CLASS_TEXT, 0, new ValueSetter() {
                        @Override
                        public void set(String value) {
                            mParam.setQuestion(value);
                        }
                    });
        }
    }

    private static final class QuestionAnswerView extends ParamBaseView<ParamQA> {
        QuestionAnswerView(Context context, ParamQA param) {
            super(context, param);
            addInput(context.getString(R.string.im_chat_group_join_question_hint), param.getQuestion(),
                    InputType.TYPE_CLASS_TEXT, 0, new ValueSetter() {
                        @Override
                        public void set(String value) {
                            mParam.setQuestion(value);
                        }
                    });
            addInput(context.getString(R.string.im_chat_group_join_answer_hint), param.getAnswer(),
                    InputType.TYPE_CLASS_TEXT, 0, new ValueSetter() {
                        @Override
                        public void set(String value) {
                            mParam.setAnswer(value);
                        }
                    });
        }
    }

    private static final class TipView extends ParamBaseView<ParamTip> {
        TipView(Context context, ParamTip param) {
            super(context, param);
            addInput(context.getString(R.string.im_chat_group_join_tip_hint), param.getTip(),
                    InputType.TYPE_CLASS_TEXT, 0, new ValueSetter() {
                        @Override
                        public void set(String value) {
                            mParam.setTip(value);
                        }
                    });
        }
    }

    private static final class NumberView extends ParamBaseView<ParamInputNumber> {
        NumberView(Context context, ParamInputNumber param, Enum<?> type) {
            super(context, param);
            String hint = type == JoinPolicyType.PAY
                    ? context.getString(R.string.im_chat_group_join_pay_hint, param.getMin(), param.getMax())
                    : context.getString(R.string.im_chat_group_join_number_hint, param.getMin(), param.getMax());
            addInput(hint, String.valueOf(param.getAmount()), InputType.TYPE_CLASS_NUMBER, 0, new ValueSetter() {
                @Override
                public void set(String value) {
                    try {
                        mParam.setAmount(TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        mParam.setAmount(0);
                    }
                }
            });
        }
    }

    /** The department a condition names; the org tree to choose another is not in the build. */
    private static final class DepartmentView extends ParamBaseView<ParamDepartment> {
        DepartmentView(Context context, ParamDepartment param) {
            super(context, param);
            TextView name = new TextView(context);
            name.setText(param.getNodeName());
            addView(name);
        }
    }
}
