/*
 * Static entry point that turns raw card items into typed views for a RecyclerView. Each item gets
 * a template key made by joining its resource type with a scenes code. TempFactoty maps that key
 * to a TempData, and TempAnalysisDataFactory maps the TempData's template code to the analyzer
 * that yields the view type or builds the TempViewModel. Templates and analyzers must be
 * registered before getViewTypeByUnit or bindViewHolder run, or cards fall back to the unknown
 * type and stay unbound. reInitCardData asks ElCardComponent, through an app event, to reload the
 * templates.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.TempAnalysisDataFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempFactoty;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.ViewTemplate;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 动态卡片模板全局对象
 */

public class LearningCard {
    public LearningCard() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context context, String componentId) {
        LearningCardComponentHelper.onInit(context, componentId);
    }


    /**
     * @Description :注册数据模板
     */
    public static void registerTempData(@NonNull List<TempData> tempDatas) {
        // Null or empty lists are skipped despite @NonNull, so the factory is never called with
        // nothing to add.
        if (tempDatas != null && tempDatas.size() > 0) {
            TempFactoty.INSTANCE.registerTempData(tempDatas);
        }
    }

    /**
     * @Description :注册数据模板
     */
    public static void registerTempData(@NonNull String key, @NonNull TempData tempData) {
        TempFactoty.INSTANCE.registerTempData(key, tempData);
    }

    /**
     * @Description :注册动态模板的解析类型
     */
    public static void registerTempAnalysisData(@NonNull String key, @NonNull ITempAnalysisData tempAnalysisData) {
        TempAnalysisDataFactory.INSTANCE.registerTempAnalysisData(key, tempAnalysisData);
    }

    private static TempViewModel getTempViewModel(Object Item, String scenesCode) {

        String resType = getResType(Item);

        // Plain concatenation with no separator: resType "exam" and scenesCode "home" give the key
        // "examhome", and a null resType gives "nullhome".
        String templatetype = resType + scenesCode;

        TempData tempData = TempFactoty.INSTANCE.getTempData(templatetype);

        // A template missing for this key, or an unregistered analysis type, gives a null model.
        if (tempData == null) {
            return null;
        }
        ITempAnalysisData analysisData = TempAnalysisDataFactory.INSTANCE.getTempAnalysisData(tempData.getTemplateCode());//解析动态模板类型
        if (analysisData == null) {
            return null;
        }

        return analysisData.getViewTempModel(Item, tempData);
    }

    @Nullable
    private static String getResType(Object Item) {
        String resType = AnalyUtils.doAnalysis(Item, "unit_type");
        String resType2 = AnalyUtils.doAnalysis(Item, "unit_info.extra.business_type");
        String bizType = AnalyUtils.doAnalysis(Item, "resource_type");
        // Priority is resource_type, then unit_info.extra.business_type, then unit_type. A blank
        // higher field falls through to the next, and unit_type is returned even when blank.
        if (StringUtil.isNotBlank(bizType)) {
            resType = bizType;
        } else if (StringUtil.isNotBlank(resType2)) {
            resType = resType2;
        }
        return resType;
    }

    /**
     * @Description :获取type值
     */
    public static int getViewTypeByUnit(Object Item, String scenesCode) {
        String templatetype;
        // An item that is already a view model supplies both its own type and its scene, so the
        // scenesCode argument is ignored for it.
        if (Item instanceof TempViewModel) {
            templatetype = ((TempViewModel)Item).getResType() + ((TempViewModel)Item).getScenesCode();
        } else {
            String resType = getResType(Item);
            templatetype = resType + scenesCode;
        }
        TempData tempData = TempFactoty.INSTANCE.getTempData(templatetype);
        // A missing template, or an unregistered analysis type, gives the unknown card's type.
        if (null == tempData) {
            Ln.d("templatetype:" + templatetype);
            return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
        }
        ITempAnalysisData analysisData = TempAnalysisDataFactory.INSTANCE.getTempAnalysisData(tempData.getTemplateCode());
        if (analysisData == null) {
            return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
        }
        // The analyzer's template id becomes the RecyclerView view type, which createViewHolder
        // later receives to build the matching holder.
        return analysisData.genTempId();
    }

    /**
     * @Description :创建ViewHolder
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return ViewTemplate.createViewHolderByType(parent, viewType);
    }

    /**
     * @Description :数据绑定
     */
    public static void bindViewHolder(Object Item, String scenesCode, RecyclerView.ViewHolder holder) {
        TempViewModel viewModel;
        if (Item instanceof TempViewModel) {
            viewModel = (TempViewModel)Item;
        } else {
            viewModel = getTempViewModel(Item, scenesCode);
        }
        // With no template or analyzer the holder is left as it was, and no error is raised.
        if (viewModel == null) {
            return;
        }
        ViewTemplate.bindViewHolder(holder, viewModel);
    }

    /**
     * @param data
     * @param scenesCode
     * @return
     * @Description :执行acan数据装换为TempViewModel
     */
    @Deprecated
    public static List<? extends Object> getDataCardConversion(List<? extends Object> data, String scenesCode) {
        // Returns the input itself, possibly null, for null or empty input. Otherwise it returns a
        // new list of the same size that may hold null entries for unmatched items.
        if (data == null || 0 == data.size()) {
            return data;
        }
        List<Object> entityList = new ArrayList<>();
        for (Object object : data) {
            TempViewModel viewModel = getTempViewModel(object, scenesCode);//抽象逻辑转换
            entityList.add(viewModel);
        }
        return entityList;
    }

    public static List<TempAModel> getDataCardConversionNew(List<? extends Object> data, String scenesCode) {
        // Unlike the deprecated version, always returns a new list and drops unmatched items,
        // since instanceof is false for null.
        if (data == null || 0 == data.size()) {
            return new ArrayList<>();
        }
        List<TempAModel> entityList = new ArrayList<>();
        for (Object object : data) {
            TempViewModel viewModel = getTempViewModel(object, scenesCode);//抽象逻辑转换
            if (viewModel instanceof TempViewModel) {
                entityList.add((TempAModel)viewModel);
            }
        }
        return entityList;
    }

    /**
     * 触发重新初始化数据模板事件
     */
    public static void reInitCardData(Context context) {
        // ElCardComponent.receiveEvent handles this event by rerunning
        // LearningCardComponentHelper.onInit, but only when LearningCardComponentHelper.isInit is
        // set.
        AppFactory.instance().getIApfEvent().triggerEvent(context, ElCardComponent.EVENT_ELE_REINIT_CARD_DATA, null);
    }
}
