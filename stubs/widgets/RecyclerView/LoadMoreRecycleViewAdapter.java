package widgets.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stands in for the "widgets" RecyclerView library's load-more adapter: the subclass's items
 * ("real" items) followed, while more are loading, by one footer row with a progress bar.
 */
public abstract class LoadMoreRecycleViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The footer row's view type. */
    public static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    protected final Context mContext;
    private boolean mLoadingMore;

    public LoadMoreRecycleViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getRealItemViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRealViewHolder(VH holder, int position);

    public abstract int getRealItemCount();

    /** Shows or hides the loading footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (mLoadingMore != loadingMore) {
            mLoadingMore = loadingMore;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + (mLoadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mLoadingMore && position == getRealItemCount()) {
            return TYPE_LOAD_MORE;
        }
        return getRealItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            ProgressBar bar = new ProgressBar(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bar.setLayoutParams(lp);
            bar.setForegroundGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(bar) {
            };
        }
        return onCreateRealViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            onBindRealViewHolder((VH) holder, position);
        }
    }
}
