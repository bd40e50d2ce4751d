/*
 * Hosts plugin dialogs as stacked frames inside one container view. Callers register plugin and
 * fragment pairs with addDialog before the view exists. onViewCreated then adds one positioned
 * FrameLayout per item in list order, gives each plugin a DialogPluginTransaction tied to the
 * child fragment manager and that frame's id, and shows auto-start dialogs at once. A touch
 * listener on the container finds the topmost visible modal dialog and hides its plugin when a
 * press lands outside its frame. The touch code treats child view index i and list index i as the
 * same item, so the two must stay in step.
 */
package com.nd.hy.android.plugin.frame.core.delegate.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.delegate.DialogPluginTransaction;
import com.nd.hy.android.plugin.frame.core.delegate.impl.DialogPluginFragment;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DialogContainerFragment extends Fragment {

    private FrameLayout mContainer;
    /**
     * Kept in registration order. Index i must match the container's child i, which onViewCreated
     * builds in this same order.
     */
    private List<DialogItem> mDialogItems = new ArrayList<>();

    /**
     * Pairs a plugin with the fragment that is shown in its frame.
     */
    private class DialogItem {
        public Plugin plugin;
        public DialogPluginFragment dialogPluginFragment;

        public DialogItem(final Plugin plugin, final DialogPluginFragment dialogPluginFragment) {
            this.plugin = plugin;
            this.dialogPluginFragment = dialogPluginFragment;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public DialogContainerFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments.
     */
    public static DialogContainerFragment newInstance() {
        Bundle args = new Bundle();
        DialogContainerFragment fragment = new DialogContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plugin_dialog_container, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated root must be a FrameLayout. mContainer has to be set before the loop
        // because attachToContainer adds frames to it.
        mContainer = (FrameLayout) view;

        // Any exception ends the loop, so items after the failing one get no frame and no
        // transaction.
        try {
            // Only items registered before this point get frames; later addDialog calls are never
            // attached.
            for (final DialogItem dialogItem : mDialogItems) {
                final Plugin plugin = dialogItem.plugin;
                // The frame must exist before showDialog, because the fragment replace targets the
                // frame's id.
                attachToContainer(plugin.getPluginEntry());
                FragmentManager childFM = getChildFragmentManager();
                // The transaction is bound to the entry's layout id, so the plugin shows and hides
                // its content inside its own frame.
                DialogPluginTransaction transaction = new DialogPluginTransaction(childFM, plugin.getPluginEntry().layout);
                plugin.setTransaction(transaction);

                if (plugin.getPluginEntry().autoStart) {
                    showDialog(plugin, dialogItem.dialogPluginFragment);
                }
            }
        } catch (final Exception e) {
        }

        mContainer.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                final ViewGroup container = (ViewGroup) v;
                boolean handle = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("DialogContainer", "ACTION_DOWN | view = " + v.toString());
                        // The touch coordinates are relative to the container, the same space as
                        // the child frames' bounds that isOutsideChildView compares against.
                        final DialogItem dialogItem = getTopDialogItem(container);
                        if (dialogItem != null && isOutsideChildView(container, dialogItem, (int) event.getX(), (int) event.getY())) {
                            // Returning true consumes the press, so views under the container do
                            // not receive it.
                            handle = hideDialogItem(dialogItem);
                            break;
                        }
                    case MotionEvent.ACTION_UP:
                        Log.d("DialogContainer", "ACTION_UP");
                        break;
                }
                return handle;
            }
        });

    }

    /**
     * Must be called before onViewCreated; items added afterwards get no frame or transaction.
     */
    public void addDialog(final Plugin plugin, final DialogPluginFragment dialogPluginFragment) {
        mDialogItems.add(new DialogItem(plugin, dialogPluginFragment));
    }

    /**
     * The frame's id is the entry's layout resource id, so fragment transactions can target it.
     * Its size, gravity and margins come from the entry.
     */
    private void attachToContainer(final PluginEntry pluginEntry) {
        final FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setId(pluginEntry.layout);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pluginEntry.width, pluginEntry.height, pluginEntry.gravity);
        layoutParams.leftMargin = pluginEntry.left;
        layoutParams.topMargin = pluginEntry.top;
        layoutParams.rightMargin = pluginEntry.right;
        layoutParams.bottomMargin = pluginEntry.bottom;
        mContainer.addView(frameLayout, layoutParams);
    }

    private void showDialog(final Plugin plugin, final Fragment dialogPluginFragment) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The plugin id becomes the fragment tag. Any fragment already in that frame is
            // replaced.
            transaction.replace(plugin.getPluginEntry().layout, dialogPluginFragment, plugin.getId());
            // commit only schedules the change. Exceptions, such as committing after state has
            // been saved, are swallowed and the dialog is not shown.
            transaction.commit();
        } catch (final Exception e) {
        }
    }

    /**
     * Walks from the last child, which is drawn on top, down to the first. It returns the first
     * frame whose first child is visible and whose entry is modal. Visible non-modal dialogs are
     * passed over: with items [A modal visible, B non-modal visible], A is returned.
     */
    private DialogItem getTopDialogItem(final ViewGroup container) {
        int count = container.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            // Assumes every child of the container is a ViewGroup.
            final ViewGroup childContainer = (ViewGroup) container.getChildAt(i);
            if (childContainer.getChildCount() > 0) {
                final View child = childContainer.getChildAt(0);
                if (child.getVisibility() == View.VISIBLE) {
                    final DialogItem dialogItem = mDialogItems.get(i);
                    if (dialogItem.plugin.getPluginEntry().modal) {
                        return dialogItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The bounds test is strict, so a touch exactly on an edge counts as outside. For a frame with
     * left 100 and right 300, x=100 is outside and x=101 is inside. A frame with no visible
     * content also counts as outside.
     */
    private boolean isOutsideChildView(final ViewGroup container, final DialogItem dialogItem, final int x, final int y) {
        boolean outside = true;
        final int index = mDialogItems.indexOf(dialogItem);
        final ViewGroup childContainer = (ViewGroup) container.getChildAt(index);
        if (childContainer.getChildCount() > 0) {
            final View child = childContainer.getChildAt(0);
            if (child.getVisibility() == View.VISIBLE) {
                outside = !(x > childContainer.getLeft() && x < childContainer.getRight() && y > childContainer.getTop() && y < childContainer.getBottom());
            }
        }

        return outside;
    }

    /**
     * Always reports the touch as handled once hide has been called.
     */
    private boolean hideDialogItem(final DialogItem dialogItem) {
        dialogItem.plugin.hide();
        return true;
    }
}
