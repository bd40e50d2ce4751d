/*
 * Lists lecturers, each as a name line tinted with the lecturer's role color above an HTML intro
 * shown in a web view. The constructor sorts the given list by ascending sort number. Each bind
 * formats "role: name", picks the text color, and loads either a placeholder string or the
 * lecturer's normalized intro HTML into that row's web view.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.utils.HtmlUtils;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.webview.SafeWebView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LecturerListAdapter extends RecyclerView.Adapter<LecturerListAdapter.LecturerViewHolder> {

    private List<CourseCatalog.CatalogExtraVo.LecturerBean> mList;
    public LecturerListAdapter(List<CourseCatalog.CatalogExtraVo.LecturerBean> list) {
        mList = list;
        // Collections.sort reorders the caller's own list, so the caller sees the new order too;
        // for example, sort numbers 3, 1, 2 become 1, 2, 3.
        Collections.sort(mList, new Comparator<CourseCatalog.CatalogExtraVo.LecturerBean>() {
            @Override public int compare(CourseCatalog.CatalogExtraVo.LecturerBean o1, CourseCatalog.CatalogExtraVo.LecturerBean o2) {
                return o1.getSortNum() - o2.getSortNum();
            }
        });
    }

    @NonNull
    @Override public LecturerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new LecturerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_cs_item_lecturer_info, viewGroup, false));
    }

    @Override public void onBindViewHolder(@NonNull LecturerViewHolder holder, int position) {
        CourseCatalog.CatalogExtraVo.LecturerBean lecturer = mList.get(position);
        // For example, role tag "Lecturer" and name "A" show as "Lecturer: A".
        holder.tvName.setText(lecturer.getRoleTag() + ": " + lecturer.getName());
        // A null or malformed role color keeps the layout's text color instead of failing the bind.
        try {
            holder.tvName.setTextColor(Color.parseColor(lecturer.getRoleColor()));
        } catch (IllegalArgumentException | NullPointerException e) {
            // nameColors was captured from the freshly inflated layout, so a recycled row goes
            // back to the layout's colors instead of keeping the previous lecturer's role color.
            holder.tvName.setTextColor(holder.nameColors);
        }

        String desc = lecturer.getIntro();
        // WebView 加载数据
        if (TextUtils.isEmpty(desc)) {
            String text = AppContextUtil.getString(R.string.course_description_empty);
            // In right-to-left layouts the placeholder is wrapped in a right-aligned div so it
            // lines up on the right.
            if (RtlUtil.isRtl()) {
                text = "<div style=\"text-align:right;\">" + text + "</div>";
            }
            holder.webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        } else {
            // Each img tag gets a style that caps its width at the row and keeps its aspect ratio,
            // so large pictures fit the row's width.
            desc = desc.replace("<img", "<img style='max-width:100%;height:auto'");
            holder.webView.loadDataWithBaseURL(null, HtmlUtils.getDivHtml(HtmlUtils.normalizeHtml(desc)), "text/html", "UTF-8", null);
        }
    }

    @Override public int getItemCount() {
        return mList.size();
    }

    public class LecturerViewHolder extends RecyclerView.ViewHolder {
        SafeWebView webView;
        TextView tvName;
        /**
         * Default text colors from the layout, saved before any bind changes them and used as the
         * fallback when the role color can't be parsed.
         */
        ColorStateList nameColors;
        public LecturerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            nameColors = tvName.getTextColors();
            webView = (SafeWebView) itemView.findViewById(R.id.wv_info);
            WebSettings webSettings = webView.getSettings();
            // Single-column layout, with both scroll bars hidden, fits the HTML to the row width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links load inside this same web view; returning true tells WebView the
                    // navigation has been handled here.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

}
