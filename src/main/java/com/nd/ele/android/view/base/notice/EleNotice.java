/*
 * Shows a preparation notice, a title plus a message, inside an Activity or a Fragment. The two
 * static show methods decide whether to pass the call to an INotice. The Activity path needs the
 * Activity to be an INoticePage that reports its page as showing. The Fragment path needs a
 * visible Fragment whose Activity is not an INoticePage. Each Type constant carries a title and a
 * default content string resource. In a FragmentActivity the notice is a confirm dialog found by a
 * shared tag; elsewhere it is a long Toast holding only the title.
 */
package com.nd.ele.android.view.base.notice;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.hy.ele.common.widget.callback.OnDialogDismissListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 准备提示页面类型
 */
public class EleNotice {

    public static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    public static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";

    public EleNotice() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 准备 说明提示类型
     */
    public enum Type implements INotice {
        PROJECT_NOT_AVAILABLE(R.string.ele_project_not_available, R.string.ele_project_not_available_content),
        PROJECT_MUST_UPGRADE(R.string.ele_project_must_upgrade, R.string.ele_project_must_upgrade_content);

        /**
         * Fixed per constant by the constructor; getTitleRes returns it and both show methods
         * resolve it through the container.
         */
        @StringRes
        private int mTitleRes;

        @StringRes
        private int mContentRes;

        Type(@StringRes int title, @StringRes int content) {
            mTitleRes = title;
            mContentRes = content;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @StringRes
        @Override
        public int getTitleRes() {
            return mTitleRes;
        }

        @Override
        public void show(@NonNull Activity container, @Nullable CharSequence message) {
            CharSequence title = container.getString(getTitleRes());
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to this
            // constant's default content string.
            CharSequence content = TextUtils.isEmpty(message) ? container.getString(mContentRes) : message;

            // Only a FragmentActivity gives the support FragmentManager that the dialog needs; a
            // plain Activity gets a Toast of the title alone, and content is not shown.
            if (container instanceof FragmentActivity) {
                showDialog((FragmentActivity) container, title, content);
            } else {
                Toast.makeText(container, title, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * A new dialog is built only when findDialog returns null; while a DialogFragment tagged
         * CommonConfirmFragment exists, the call returns and the new title and content are
         * dropped, so repeated notices do not stack.
         */
        private synchronized void showDialog(final @NonNull FragmentActivity container, CharSequence title, CharSequence content) {
            final FragmentManager fm = container.getSupportFragmentManager();
            DialogFragment dialog = findDialog(fm);
            if (dialog == null) {
                new CommonConfirmDialogFragment.Builder(fm)
                        .setTitle(title).setMessage(content)
                        .setPositiveButton(container.getString(android.R.string.ok), new View.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(View v) {
                                // The dialog is looked up again through the captured
                                // FragmentManager at click time rather than held as a reference,
                                // so the click dismisses whatever tagged dialog is current.
                                DialogFragment dialog = findDialog(fm);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setDialogDismissListener(new OnDialogDismissListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // On dismissal every DialogFragment under the same tag is
                                // dismissed too, clearing any others that share it.
                                dismissAll(fm, "CommonConfirmFragment");
                            }
                        }).build().show();
            }
        }

        private void dismissAll(FragmentManager fm, String tag) {
            List<Fragment> fragments = fm.getFragments();
            // Fragments without a tag return null from getTag, and tag.equals(null) is false, so
            // they are skipped.
            for (Fragment frg : fragments) {
                if (frg instanceof DialogFragment && tag.equals(frg.getTag())) {
                    ((DialogFragment) frg).dismiss();
                }
            }
        }

        private DialogFragment findDialog(FragmentManager fm) {
            DialogFragment df = null;
            // Returns null both when nothing has this tag and when the tagged fragment is not a
            // DialogFragment.
            Fragment fragment = fm.findFragmentByTag("CommonConfirmFragment");
            if (fragment != null && fragment instanceof DialogFragment) {
                df = (DialogFragment) fragment;
            }
            return df;
        }

        @Override
        public void show(@NonNull Fragment container, @Nullable CharSequence message) {
            CharSequence title = container.getString(getTitleRes());
            CharSequence content = TextUtils.isEmpty(message) ? container.getString(R.string.ele_project_not_available_content) : message;

            // The Toast takes its Context from the Fragment's view, so nothing is shown when the
            // view is not created yet or already destroyed.
            View view = container.getView();
            if (view != null) {
                Toast.makeText(view.getContext(), title, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 显示准备提示页面接口
     */
    public static interface INotice {

        @StringRes
        int getTitleRes();

        /**
         * 显示准备提示页面接口
         */
        void show(@NonNull Activity container, @Nullable CharSequence message);

        /**
         * 显示准备提示页面接口
         */
        void show(@NonNull Fragment container, @Nullable CharSequence message);
    }

    /**
     * 显示准备提示页面接口
     *
     * @param container 容器
     * @param type      准备提示类型
     * @param message   显示内容
     */
    public static void show(@NonNull Activity container, @NonNull INotice type, @Nullable CharSequence message) {
        // A non-INoticePage Activity, or one whose isPageShow is false, gets no notice at all.
        if (container instanceof INoticePage && ((INoticePage) container).isPageShow()) {
            type.show(container, message);
        }
    }

    /**
     * 显示准备提示页面接口
     *
     * @param container 容器
     * @param type      准备提示类型
     * @param message   显示内容
     */
    public static void show(@NonNull Fragment container, @NonNull INotice type, @Nullable CharSequence message) {
        // Fragments in an INoticePage Activity are skipped here.
        if (container.isVisible() && !(container.getActivity() instanceof INoticePage)) {
            type.show(container, message);
        }
    }
}
