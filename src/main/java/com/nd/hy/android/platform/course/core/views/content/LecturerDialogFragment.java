/*
 * Shows a bottom-anchored dialog that lists a catalog entry's lecturers. showDialog puts the
 * lecturer data and a pixel height into the arguments Bundle under the keys named by the @Restore
 * fields. During creation, a no-title full-screen style is set first, then the layout is inflated
 * and the window is pinned to the bottom. Next, the list is filled through LecturerListAdapter and
 * the close text is wired to dismiss. On resume the window is sized to full width and the stored
 * height.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;

public class LecturerDialogFragment extends BaseCourseDialogFragment {

    /**
     * These keys must match the ones showDialog puts into the arguments.
     */
    @Restore("extra_lecturer") private CourseCatalog.CatalogExtraVo extraVo;
    @Restore("dialog_height") private int dialogHeight;


    public static void showDialog(FragmentManager manager, final CourseCatalog.CatalogExtraVo extraVo, final int dialogHeight) {
        // A null manager or null lecturer data shows nothing.
        if (manager == null || extraVo == null) {
            return;
        }
        // The builder delays creating the fragment until ShowFragmentUtil calls build.
        ShowFragmentUtil.safeShowDialogFragment(manager, new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                LecturerDialogFragment dialog = new LecturerDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("extra_lecturer", extraVo);
                // The int is boxed to an Integer and stored as a Serializable under the key the
                // dialogHeight field restores from.
                args.putSerializable("dialog_height", dialogHeight);
                dialog.setArguments(args);
                return dialog;
            }
        }, LecturerDialogFragment.class.getSimpleName());
    }

    @Override protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromBottom;
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_course_dialog_lectuer, container);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Bottom gravity keeps the dialog at the lower edge of the screen, matching the
            // from-bottom animation style.
            window.getAttributes().gravity = Gravity.BOTTOM;
        }
        return view;
    }

    @Override protected void onReadyResume() {
        super.onReadyResume();
        if (getDialog().getWindow() != null) {
            // Width fills the screen and height is the value passed to showDialog; for example,
            // 800 gives a full-width window 800 pixels tall.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies setStyle only before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.EleCsDlgFullscreen);
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        RecyclerView mRecyclerView = findViewById(R.id.rcv_container, RecyclerView.class);
        TextView mTvClose = findViewById(R.id.tv_close, TextView.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter sorts this lecturer list in place by sort number.
        mRecyclerView.setAdapter(new LecturerListAdapter(extraVo.getLecturer()));
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }
}
