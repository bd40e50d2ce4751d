/*
 * Displays an image-type document as pages in a swipeable pager and reports page movement to the
 * host through the app's NotificationService. open builds an ImageAdapter over the document's page
 * list. onRenderBindView finds the HackyViewPager, configures it and installs a page-change
 * listener. Both methods attach the adapter, so whichever runs second links pager and data. Page
 * numbers given to callers and notifications are 1-based, while the pager's items are 0-based.
 */
package com.nd.sdp.ele.android.reader.image;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.exception.RenderFoundException;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.core.widget.adapter.AbsItemData;
import com.nd.sdp.ele.android.reader.image.widget.HackyViewPager;
import com.nd.sdp.ele.android.reader.plugins.render.RenderPlugin;
import com.nd.sdp.ele.android.reader.utils.ReaderAnalyticsUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ImageRenderPlugin extends RenderPlugin implements OnFormatConvertListener {
    /**
     * Null until onRenderBindView runs; getPageNumber guards on this.
     */
    private HackyViewPager mReaderView;
    /**
     * Null until open succeeds; getPageCount and the two format callbacks guard on this.
     */
    private ImageAdapter mImageAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public ImageRenderPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IRender open(Document document) throws RenderFoundException {
        // Null or any non-image document is rejected with RenderFoundException before any state
        // changes.
        if (document == null || document.getDocType() != Document.Type.IMAGE) {
            throw new RenderFoundException();
        }

        // A fresh adapter is built on each open, taking the player's gray-filter flag and
        // background color as they are at this moment.
        mImageAdapter = new ImageAdapter(this,getReaderPlayer().isGrayFilterOpen(),getReaderPlayer().getBackgroundColorStr());
        if (mReaderView != null) {
            mReaderView.setAdapter(mImageAdapter);
        }
        // Count and items are read from the document's page list on every call instead of being
        // copied here.
        mImageAdapter.notifyDataSetChanged(new AbsItemData<Document>(document) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getCount() {
                return get().getPageList().size();
            }

            @Override
            public Object getItem(int position) {
                return get().getPageList().get(position);
            }
        });
        return this;
    }

    @Override
    public void onRenderBindView(View renderView) {
        mReaderView = ((HackyViewPager) renderView.findViewById(R.id.reader_view));
        mReaderView.setCloseViewPagerAnim(getReaderPlayer().isCloseViewPagerAnim());
        mReaderView.setAdapter(mImageAdapter);
        mReaderView.setOffscreenPageLimit(3);
        mReaderView.setAppId(getAppId());
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            // isDragging stays true from DRAGGING until IDLE or the next selection, so a fling
            // that settles onto a new page still counts as a drag. beforeSelectedPage is the
            // 0-based item shown when the drag began.
            boolean isDragging;
            int beforeSelectedPage;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NotificationService.get(getAppId()).onScroll();
            }

            @Override
            public void onPageSelected(int position) {
                // only page changes caused by a finger drag are reported
                if (isDragging) {
                    ReaderAnalyticsUtil.documentPage(getContext(), getDocument().getId());
                    isDragging = false;
                    // A true result from onBeforePageChanged refuses the turn: the pager is sent
                    // back to the start page and onAfterPageChanged is skipped for the refused
                    // page. For example, a drag from item 2 to item 3 asks (3, 4), and on true the
                    // pager returns to item 2.
                    if (NotificationService.get(getAppId())
                            .onBeforePageChanged(beforeSelectedPage + 1, position + 1)) {
                        mReaderView.setCurrentItem(beforeSelectedPage);
                        return;
                    }
                }

                // Also reached for changes not started by a drag, such as gotoPage or the
                // snap-back above, which arrive here with isDragging already false.
                NotificationService.get(getAppId()).onAfterPageChanged(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isDragging = false;
                    NotificationService.get(getAppId()).onScrollEnd();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                    // Records the start page so a refused drag can be undone.
                    beforeSelectedPage = mReaderView.getCurrentItem();
                }
            }
        };
        mReaderView.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
    }

    @Override
    public void setScale(ScaleMode scaleMode) {
        super.setScale(scaleMode);
    }

    @Override
    public int getPageNumber() {
        // 1-based; 0 before the view is bound.
        return mReaderView == null ? 0 : mReaderView.getCurrentItem() + 1;
    }

    @Override
    public void gotoPage(int pageNumber) {
        // If the target is already shown, the pager reports no selection, so the host is told
        // directly; gotoPage(3) while item 2 is shown notifies 3 without moving. Otherwise the
        // listener's onPageSelected sends the notification.
        if(pageNumber-1==mReaderView.getCurrentItem()){
            NotificationService.get(getAppId()).onAfterPageChanged(pageNumber);
        }else {
            mReaderView.setCurrentItem(pageNumber - 1);
        }
    }

    @Override
    public int getPageCount() {
        return mImageAdapter == null ? 0 : mImageAdapter.getCount();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);

        // A mode change can resize the pager, so while this plugin is active the tap margins are
        // recomputed after the next layout.
        if (isActive() && mReaderView != null) {
            mReaderView.measureTapPageMargin();
        }
    }

    @Override
    public void onAppDestroy() {
        if(mReaderView!=null){
            // Detaches the listener added in onRenderBindView before the base class is torn down.
            mReaderView.removeOnPageChangeListener(mOnPageChangeListener);
        }
        super.onAppDestroy();
    }

    @Override
    public void onImageFormatSelected() {
        if(mImageAdapter!=null){
            mImageAdapter.onImageFormatSelected();
        }
    }

    @Override
    public void onHtmlFormatSelected() {
        if(mImageAdapter!=null){
            mImageAdapter.onHtmlFormatSelected();
        }
    }
}
