/*
 * Static helpers that size grid-like microblog layouts from screen metrics and dimension
 * resources, and build a divider view.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicInteger;

public class WeiboLayoutUtils {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取微博View的显示宽度（不包含Margin）
     */
    public static int getContentWidth(@NonNull Context context){
        int contentWidth = 0;

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Screen width minus the large margin on both sides, e.g. a 1080 px screen with a 30 px
        // margin gives 1020.
        contentWidth = dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.weibo_margin_large) * 2;

        return contentWidth;

    }

    /**
     * 计算Column View的显示宽度
     *
     * @param layoutWidth 布局的显示宽度
     * @param cellSpacing 格子与格子之间的间距
     * @param columCount 格子的列数
     * @return column的显示宽度
     */
    public static int calcColumnWidth(int layoutWidth, int cellSpacing, int columCount){
        // The width left after the gaps between columns is split evenly and rounded down, e.g. 300
        // wide, 10 spacing and 3 columns give (300-20)/3 = 93. Negative results clamp to 0, and
        // columCount must not be 0 or the integer division throws.
        int columWidth = (layoutWidth - (columCount - 1) * cellSpacing) / columCount;
        columWidth = (columWidth < 0 ? 0 : columWidth);

        return columWidth;
    }

    /**
     * 计算需要显示的行数
     *
     * @param infoCount 条目的数量
     * @param columCount 列数
     * @return 需要显示的行数
     */
    public static int calcRowCount(int infoCount, int columCount){
        // Ceiling division: 7 items in 3 columns give 2 full rows plus 1 for the remainder, so 3.
        // columCount must not be 0.
        int needRowCount = infoCount / columCount;
        needRowCount += (infoCount % columCount > 0 ? 1 : 0);

        return needRowCount;
    }

    /**
     * 创建分割线View
     */
    public static View createDividerView(@NonNull Context context){
        // A full-width line whose height and color come from resources. Its params are
        // LinearLayout ones, so it expects a LinearLayout parent.
        View dividerView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.weibo_hot_blog_margin_large));
        dividerView.setLayoutParams(params);
        dividerView.setBackgroundColor(context.getResources().getColor(R.color.weibo_hot_ad_blog_margin));

        return dividerView;
    }
}
