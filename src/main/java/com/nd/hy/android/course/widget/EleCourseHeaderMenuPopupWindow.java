/*
 * A drop-down popup menu of icon-and-label rows, anchored under a header view. Build it with the
 * Context constructor, then call initPop before showPopupWindow or any list method, because
 * initPop creates contentView, listView and adapter and stores the listener. The adapter reads the
 * shared dataList directly, so addItem, addPositionItem and removeItem change the caller's list in
 * place and then refresh the rows. A row click passes that item's getType() to the
 * PopMenuListener. showPopupWindow toggles the menu: a call while it is showing dismisses it, and
 * on API 16+ both opening and closing are announced for accessibility.
 */
package com.nd.hy.android.course.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.model.EleCourseHeaderMenuItem;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.platform.course.core.utils.LayoutDirectionUtil;

import java.util.List;

public class EleCourseHeaderMenuPopupWindow extends PopupWindow {
    private Context context;
    private List<HeaderMenuItem> dataList;
    public ListView listView;
    public MenuAdapter adapter;
    private View contentView;
    private PopMenuListener itemClickListener;

    public EleCourseHeaderMenuPopupWindow() {
    }

    public EleCourseHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public List<HeaderMenuItem> getDataList() {
        return dataList;
    }

    public void initPop(List<HeaderMenuItem> dataList, PopMenuListener itemClickListener) {
        // Needs the Context given to the one-argument constructor; the no-argument constructor
        // leaves it unset.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.ele_course_header_menu_popwindow, null);
        listView = (ListView)contentView.findViewById(R.id.menu_list);
        // The list is stored by reference, not copied, so the later add and remove calls edit the
        // same list the caller passed in.
        this.dataList = dataList;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window beneath keeps key focus; outside touches are allowed so a
        // tap beside the menu can close it.
        setFocusable(false);
        setOutsideTouchable(true);
        update();

        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Android uses the popup's background drawable when handling outside touches, so this
        // transparent drawable lets a tap outside dismiss the menu without drawing a visible
        // background.
        setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        this.itemClickListener = itemClickListener;

        RelativeLayout llMenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding is in raw pixels, not dp: 2 on top and 20 on the right, none on the left or
        // bottom.
        llMenu.setPadding(0, 2, 20, 0);
    }

    /**
     * The adapter has no copy of the items; each call reads dataList live, and the item id is
     * simply the row position.
     */
    class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final HeaderMenuItem item = dataList.get(i);
            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only once
            // per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.course_header_menu_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imageView.setImageResource(item.getImgResId());
            holder.textView.setText(item.getItemName());
            // The listener is rebound on every call because a recycled row may now show a
            // different item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(item.getType());
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the row's text and image views so that recycled rows skip the lookups.
     */
    class ViewHolder {
        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.image);
        }

        private TextView textView;
        private ImageView imageView;
    }

    /**
     * With WRAP_CONTENT the width is negative, so the content is measured unconstrained. The x
     * offset lines up the menu with the header's trailing edge: with a 48 px header and a 200 px
     * menu, left-to-right gives 48 - 200 = -152, so the menu's right edge meets the header's right
     * edge, and right-to-left gives +152.
     */
    public void showPopupWindow(View headView) {
        if (!this.isShowing()) {
            int popupWidth = this.getWidth();
            if (popupWidth < 0) {
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popupWidth = contentView.getMeasuredWidth();
            }
            if (Build.VERSION.SDK_INT >= 16) {
                if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                    showAsDropDown(headView, popupWidth - headView.getWidth(), 0);
                } else {
                    showAsDropDown(headView, headView.getWidth() - popupWidth, 0);
                }
            } else {
                if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                    showAsDropDown(headView, popupWidth - headView.getWidth(), 0);
                } else {
                    showAsDropDown(headView, headView.getWidth() - popupWidth, 0);
                }
            }

            // announceForAccessibility exists only from API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                contentView.announceForAccessibility(context.getString(R.string.ele_course_menu_open));
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= 16) {
            contentView.announceForAccessibility(context.getString(R.string.ele_course_menu_close));
        }
        super.dismiss();
    }

    public interface PopMenuListener {
        void onClick(int position);
    }

    public void removeItem(EleCourseHeaderMenuItem eleCourseHeaderMenuItem) {
        // indexOf matches by equals; when the item is absent, nothing changes.
        int position = dataList.indexOf(eleCourseHeaderMenuItem);

        if (position != -1) {
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void addPositionItem(int position, HeaderMenuItem item) {
        // Inserts only when the item is absent, so there are no duplicates; position must be from
        // 0 to size, or List.add throws.
        int postion = dataList.indexOf(item);
        if (postion == -1) {
            dataList.add(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(HeaderMenuItem item) {
        // Appends only when the item is absent, so repeated calls add it once.
        int position = dataList.indexOf(item);
        if (position == -1) {
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For callers that edited the list they passed in directly.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
