package com.nd.hy.android.refactor.elearning.template;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.template.view.ITempViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.ITempViewHolder;
import com.nd.hy.android.refactor.elearning.template.view.TempAViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelBViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempDViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempEViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempFViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempGViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempHViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempSViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempTViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempUViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempVViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempWViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempXViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempYViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempZViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

/**
 * The card templates' views: the view holder of a view type (a template's builder; the unknown
 * template's for a type no template has) and the binding of a card's view model to it.
 */
public final class ViewTemplate {

    private static final SparseArray<ITempViewBuilder> BUILDERS = new SparseArray<>();

    static {
        BUILDERS.put(TempAViewBuilder.VIEW_TYPE_TEMP_A, new TempAViewBuilder());
        BUILDERS.put(TempChanelBViewBuilder.VIEW_TYPE_TEMP_CHANEL_B, new TempChanelBViewBuilder());
        BUILDERS.put(TempDViewBuilder.VIEW_TYPE_TEMP_D, new TempDViewBuilder());
        BUILDERS.put(TempEViewBuilder.VIEW_TYPE_TEMP_E, new TempEViewBuilder());
        BUILDERS.put(TempFViewBuilder.VIEW_TYPE_TEMP_F, new TempFViewBuilder());
        BUILDERS.put(TempGViewBuilder.VIEW_TYPE_TEMP_G, new TempGViewBuilder());
        BUILDERS.put(TempHViewBuilder.VIEW_TYPE_TEMP_H, new TempHViewBuilder());
        BUILDERS.put(TempSViewBuilder.VIEW_TYPE_TEMP_S, new TempSViewBuilder());
        BUILDERS.put(TempTViewBuilder.VIEW_TYPE_TEMP_T, new TempTViewBuilder());
        BUILDERS.put(TempUViewBuilder.VIEW_TYPE_TEMP_U, new TempUViewBuilder());
        BUILDERS.put(TempVViewBuilder.VIEW_TYPE_TEMP_V, new TempVViewBuilder());
        BUILDERS.put(TempWViewBuilder.VIEW_TYPE_TEMP_W, new TempWViewBuilder());
        BUILDERS.put(TempXViewBuilder.VIEW_TYPE_TEMP_X, new TempXViewBuilder());
        BUILDERS.put(TempYViewBuilder.VIEW_TYPE_TEMP_Y, new TempYViewBuilder());
        BUILDERS.put(TempZViewBuilder.VIEW_TYPE_TEMP_Z, new TempZViewBuilder());
        BUILDERS.put(UnknownViewBuilder.VIEW_TYPE_UNKNOWN, new UnknownViewBuilder());
    }

    private ViewTemplate() {
    }

    public static RecyclerView.ViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        ITempViewBuilder builder = BUILDERS.get(viewType, BUILDERS.get(UnknownViewBuilder.VIEW_TYPE_UNKNOWN));
        return builder.buildViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    public static void bindViewHolder(RecyclerView.ViewHolder holder, TempViewModel model) {
        if (holder instanceof ITempViewHolder) {
            ((ITempViewHolder) holder).populateView(model);
        }
    }
}
