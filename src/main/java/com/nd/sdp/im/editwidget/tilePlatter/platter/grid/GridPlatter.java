package com.nd.sdp.im.editwidget.tilePlatter.platter.grid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.PlatterUtils;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A platter that lays its tiles out in a grid (as tall as its rows, so it can sit in a scroll
 * view). Each tile gets one view from the factory, bound to it; a click on the view goes to the tile.
 */
public class GridPlatter extends GridView implements IPlatter {
    private final List<BaseTile> mTiles = new ArrayList<>();
    private final List<BaseTile> mBackUp = new ArrayList<>();
    private final Map<BaseTile, View> mViews = new HashMap<>();
    private IViewFactory<BaseTile> mFactory;
    private boolean mEditable;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mTiles.size();
        }

        @Override
        public BaseTile getItem(int position) {
            return mTiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return mFactory == null ? 1 : Math.max(1, mFactory.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return mFactory.getViewType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getTileView(getItem(position));
        }
    };

    public GridPlatter(Context context) {
        super(context);
    }

    public GridPlatter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IViewFactory<BaseTile> pFactory) {
        mFactory = pFactory;
        setAdapter(mAdapter);
    }

    @Override
    public void setEditable(boolean pEditable) {
        mEditable = pEditable;
        for (BaseTile tile : mTiles) {
            tile.setEditable(pEditable);
        }
        mAdapter.notifyDataSetChanged();
    }

    private View getTileView(final BaseTile pTile) {
        View view = mViews.get(pTile);
        if (view == null) {
            view = mFactory.getViewByType(pTile, getContext());
            if (view instanceof ITileView) {
                pTile.setView((ITileView) view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pTile.onClick(v);
                }
            });
            mViews.put(pTile, view);
            pTile.initData();
        }
        return view;
    }

    @Override
    public void addTile(BaseTile tile) {
        tile.setContainer(this);
        tile.setEditable(mEditable);
        mTiles.add(tile);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTile(BaseTile tile) {
        mTiles.remove(tile);
        mViews.remove(tile);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean contains(BaseTile tile) {
        return mTiles.contains(tile);
    }

    @Override
    public void clearAllTiles() {
        mTiles.clear();
        mViews.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<BaseTile> getAllTiles() {
        return new ArrayList<>(mTiles);
    }

    @Override
    public List<BaseTile> getExistedTiles(Class<? extends BaseTile> tileClass) {
        return PlatterUtils.getExistedTiles(mTiles, tileClass);
    }

    @Override
    public Observable<UploadProgress> getUploadTileCompletedObservable() {
        List<Observable<UploadProgress>> uploads = new ArrayList<>();
        for (BaseTile tile : mTiles) {
            if (tile instanceof BaseTransmittableTile) {
                BaseTransmittableTile file = (BaseTransmittableTile) tile;
                if (file.isNeedUpload() && TextUtils.isEmpty(file.getDentryID())) {
                    uploads.add(file.getUploadObservable(getContext()));
                }
            }
        }
        return Observable.concat(Observable.from(uploads));
    }

    @Override
    public void backUpTiles() {
        mBackUp.clear();
        mBackUp.addAll(mTiles);
    }

    @Override
    public boolean isChanged() {
        return !mBackUp.equals(mTiles);
    }

    @Override
    public void onPause() {
        for (BaseTile tile : mTiles) {
            tile.onPause();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // all rows shown: the page's scroll view scrolls, not the grid
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
