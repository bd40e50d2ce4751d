/*
 * Builds the action buttons of a remind window inside a LinearLayout from a list of BtnInfo. Each
 * entry becomes an inflated TextView. Clicking it either opens the entry's page at once or, when
 * the entry carries a request, first sends that request through a RequestPresenter and acts only
 * on success. setBtns lays the buttons in a column with dividers and a closing acknowledge button,
 * setBtnsH lays them in an equal-weight row with the same closing button, and setBtnsHWthoutKnowIt
 * builds the row without it. A successful click calls the IFinishable to close the window, while a
 * failed request leaves the window open.
 */
package com.nd.sdp.im.important_remind.common.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.important_remind.common.presenter.IRequestPresenter;
import com.nd.sdp.im.important_remind.common.presenter.impl.RequestPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * 动态填充按钮功能
 *
 */
public class BtnDynAppendHelper {

    public BtnDynAppendHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Wires one button: the label comes from the name and the click from the url and request. The
     * listener object is created per button, so each button keeps its own presenter.
     */
    private static void setBtnInfo(IFinishable finishable, TextView view, final BtnInfo btnInfo) {
        view.setOnClickListener(new View.OnClickListener() {

            // Created on the first click that has a request and then reused. Repeated clicks share
            // one presenter, and each new request cancels the one still running.
            private IRequestPresenter presenter;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(final View view) {
                final String url = btnInfo.getUrl();
                final String req = btnInfo.getRequest();
                // An empty request means navigation only. Entries from BtnInfoHelper.getFromJson
                // that have an empty request always have a non-empty url, so goPage receives a
                // real address here.
                if (TextUtils.isEmpty(req)) {//如果没有请求直接跳转
                    AppFactory.instance().getIApfPage().goPage(view.getContext(), url);
                    // Closes the window right after starting navigation, with no network call.
                    finishable.doFinish();
                } else {//如果有请求先请求,再跳转
                    if (presenter == null) {
                        presenter = new RequestPresenter(new IRequestPresenter.IView() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onRequestSucs(String s) {
                                // An entry may carry only a request. In that case success just
                                // closes the window without opening a page.
                                if (!TextUtils.isEmpty(url)) {
                                    AppFactory.instance().getIApfPage().goPage(view.getContext(), url);
                                }
                                finishable.doFinish();
                            }

                            @Override
                            public void onRequestFaild(Throwable e) {
                                // Failure only prints the stack trace. The window stays open and
                                // the button can be clicked again to retry.
                                e.printStackTrace();
                            }
                        });
                        // The window going away quits the presenter, so a request still running
                        // neither opens a page nor finishes a closed window.
                        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                presenter.quit();
                            }
                        });
                    }
                    // Runs the request off the main thread. Results come back on the main thread
                    // through the IView above.
                    presenter.request(req);
                }
            }
        });
        view.setText(btnInfo.getName());
    }

    /**
     * 填充按钮
     *
     * @param llBtnContainer
     * @param btnInfos
     */
    public static void setBtns(IFinishable finishable, LinearLayout llBtnContainer, List<BtnInfo> btnInfos) {
        // Clears earlier buttons, so calling this again with new data replaces the buttons rather
        // than appending to them.
        llBtnContainer.removeAllViews();
        llBtnContainer.setOrientation(LinearLayout.VERTICAL);
        for (BtnInfo btnInfo : btnInfos) {
            // Inflated with the container as parent but not attached, so the layout's params are
            // resolved as LinearLayout params before addView.
            TextView tvBtn = (TextView) LayoutInflater.from(llBtnContainer.getContext())
                    .inflate(R.layout.im_important_remind_layout_btn, llBtnContainer, false);
            setBtnInfo(finishable, tvBtn, btnInfo);
            llBtnContainer.addView(tvBtn);
            // Attached directly (true), so a divider follows every entry, including the last one,
            // which separates it from the closing button.
            LayoutInflater.from(llBtnContainer.getContext()).inflate(R.layout.im_important_remind_layout_divider, llBtnContainer, true);
        }
        //结尾固定一个按钮
        TextView knowBtn = (TextView) LayoutInflater.from(llBtnContainer.getContext())
                .inflate(R.layout.im_important_remind_layout_btn, llBtnContainer, false);
        // The closing button only closes the window. It is always added, so an empty list still
        // yields one button.
        knowBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                finishable.doFinish();
            }
        });
        knowBtn.setText(R.string.im_remind_dialog_i_get);
        llBtnContainer.addView(knowBtn);
    }

    /**
     * 填充按钮
     *
     * @param llBtnContainer
     * @param btnInfos
     */
    public static void setBtnsH(IFinishable finishable, LinearLayout llBtnContainer, List<BtnInfo> btnInfos) {
        llBtnContainer.removeAllViews();
        llBtnContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (BtnInfo btnInfo : btnInfos) {
            TextView tvBtn = (TextView) LayoutInflater.from(llBtnContainer.getContext())
                    .inflate(R.layout.im_important_remind_layout_btn_h, llBtnContainer, false);
            setBtnInfo(finishable, tvBtn, btnInfo);
            llBtnContainer.addView(tvBtn);
            // The cast holds because the button was inflated against this LinearLayout. Weight 1
            // on every child shares the row's spare width equally; for example, two entries plus
            // the closing button each take a third.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBtn.getLayoutParams();
            layoutParams.weight = 1.0f;
        }
        //结尾固定一个按钮
        TextView knowBtn = (TextView) LayoutInflater.from(llBtnContainer.getContext())
                .inflate(R.layout.im_important_remind_layout_btn_h, llBtnContainer, false);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                finishable.doFinish();
            }
        });
        knowBtn.setText(R.string.im_remind_dialog_i_get);
        llBtnContainer.addView(knowBtn);
        // The closing button gets the same weight, so it takes an equal share of the row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) knowBtn.getLayoutParams();
        layoutParams.weight = 1.0f;
    }

    /**
     * 填充按钮
     *
     * @param llBtnContainer
     * @param btnInfos
     */
    public static void setBtnsHWthoutKnowIt(IFinishable finishable, LinearLayout llBtnContainer, List<BtnInfo> btnInfos) {
        // Same row layout as setBtnsH but with no closing button, so an empty list leaves the
        // container empty.
        llBtnContainer.removeAllViews();
        llBtnContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (BtnInfo btnInfo : btnInfos) {
            TextView tvBtn = (TextView) LayoutInflater.from(llBtnContainer.getContext())
                    .inflate(R.layout.im_important_remind_layout_btn_h, llBtnContainer, false);
            setBtnInfo(finishable, tvBtn, btnInfo);
            llBtnContainer.addView(tvBtn);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBtn.getLayoutParams();
            layoutParams.weight = 1.0f;
        }
    }

}
