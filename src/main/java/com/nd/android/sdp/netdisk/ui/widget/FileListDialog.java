/*
 * Full-width dialog that lists string-resource options under a title row and reports the chosen
 * resource id to a ClickCallback. The constructor copies the ids, and onCreate lays out a vertical
 * RecyclerView backed by ContentAdapter. The adapter shows the title at position 0 and each id
 * after it. It records which id each item view shows, keyed by the view's hash code. One shared
 * click listener looks that id up, calls the callback and dismisses. The title is recorded as 0,
 * so tapping it does nothing.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileListDialog extends Dialog {
    protected int[] mIds;
    protected String mTitle;
    protected ClickCallback mClickCallback;
    protected ContentAdapter mAdapter;
    protected RecyclerView mRecyclerView;

    public FileListDialog(@NonNull Context context, int[] pIds, String pTitle, ClickCallback pClickCallback) {
        super(context, R.style.NetDiskCustomDialog);
        // The ids are copied, so later changes to the caller's array do not change the list; a
        // null array throws here.
        mIds = Arrays.copyOf(pIds, pIds.length);
        mClickCallback = pClickCallback;
        mTitle = pTitle;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_dlg_file_list);
        // The width is set to match the parent after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dialog_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ContentAdapter(getContext(), mIds, mTitle, mClickCallback);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected static class ContentViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTextView;
        protected View mVDiv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_label);
            mVDiv = itemView.findViewById(R.id.v_div);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * The key under which mIdMap records this row; onClick looks it up with the clicked view's
         * hash code, which is this same itemView.
         */
        protected int getItemHashCode() {
            return itemView.hashCode();
        }

        /**
         * Recycled holders can move between the title and option rows, so both setters set the
         * text, the colour and the divider each time.
         */
        protected void setContent(@StringRes int id) {
            mTextView.setText(id);
            mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.netdisk_color3));
            mVDiv.setVisibility(View.VISIBLE);
        }

        protected void setTitle(String title) {
            mTextView.setText(title);
            mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.netdisk_color1));
            mVDiv.setVisibility(View.GONE);
        }
    }

    protected class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {
        protected LayoutInflater mInflater;
        protected int[] mIds;
        protected String mTitle;
        /**
         * Keyed by item view hash code; a recycled view keeps its hash code, so a rebind
         * overwrites its old entry rather than adding one.
         */
        protected Map<Integer, Integer> mIdMap = new HashMap<>();
        protected ClickCallback mCallback;
        protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                int id = mIdMap.get(view.hashCode());
                // Id 0 marks the title row; that row, or a missing callback, leaves the dialog
                // open and does nothing.
                if (id != 0 && mCallback != null) {
                    mCallback.onClick(id);
                    dismiss();
                }
            }
        };

        protected ContentAdapter(Context context, int[] pIds, String pTitle, ClickCallback pCallback) {
            mInflater = LayoutInflater.from(context);
            mIds = pIds;
            mTitle = pTitle;
            mCallback = pCallback;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the title. With three ids there are four rows, and position 2
            // shows mIds[1].
            return mIds.length + 1;
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            if (position == 0) {
                holder.setTitle(mTitle);
                mIdMap.put(holder.getItemHashCode(), 0);
            } else {
                holder.setContent(mIds[position - 1]);
                mIdMap.put(holder.getItemHashCode(), mIds[position - 1]);
            }
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.netdisk_dlg_item, parent, false);
            // A single listener is attached at creation and shared by all rows; which option was
            // tapped is resolved through mIdMap.
            itemView.setOnClickListener(mOnClickListener);
            return new ContentViewHolder(itemView);
        }

    }

    /**
     * Receives the string resource id of the chosen row.
     */
    public interface ClickCallback {
        void onClick(@StringRes int id);
    }
}
