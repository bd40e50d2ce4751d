/*
 * Shows a focusable drop-down list of course header menu items, each with an icon and a name,
 * below a parent view. The constructor only stores the context. initPop must be called before
 * showPopupWindow or notifyDataSetChanged, because it inflates the layout, builds the adapter and
 * stores the data list and click listener that the inner adapter reads. The adapter reads the
 * shared dataList by reference, so callers that change that list call notifyDataSetChanged to
 * refresh the rows. A tap on a row passes that item's type to the listener.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.model.CourseHeaderMenuItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CourseHeaderMenuPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    public MenuAdapter adapter;
    public RecyclerView listView;
    private PopMenuListener itemClickListener;
    private List<CourseHeaderMenuItem> dataList;


    public CourseHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the same list passed to initPop, so changes made to it appear in the popup after
     * notifyDataSetChanged.
     */
    public List<CourseHeaderMenuItem> getDataList() {
        return dataList;
    }

    public void initPop(List<CourseHeaderMenuItem> data, PopMenuListener listener) {
        //加载弹出框的布局
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.coursev5_header_menu_popwindow, null);
        listView = (RecyclerView) contentView.findViewById(R.id.menu_list);
        // The caller's list is kept by reference and read at bind time; it must not be null, since
        // getItemCount calls size on it.
        dataList = data;

        setContentView(contentView);
        //设置弹出框的宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出框可获得焦点
        setFocusable(true);

        // With focus enabled and a background set, a touch outside the popup or the back key
        // closes it.
        setOutsideTouchable(true);
        //刷新状态
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出框的背景
        setBackgroundDrawable(dw);

        // Vertical linear layout, one row per menu item.
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        itemClickListener = listener;
    }

    /*
    显示弹出框
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
        // Anchored just below the parent's bottom-left corner, with no offset.
        this.showAsDropDown(parent, 0, 0);
        }
        else {
            // A second call while the popup is visible closes it, so the method toggles the popup.
            dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Works only after initPop, because the adapter is created there.
     */
    public void notifyDataSetChanged(){
            adapter.notifyDataSetChanged();
    }


    /**
     * Binds rows from the outer dataList and forwards clicks to the outer listener, so it depends
     * on initPop having set both.
     */
    class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {

        MenuAdapter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.coursev5_header_menu_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The click handler is rebound on every bind because recycled holders move between
            // positions; capturing this item makes the tapped row report its own type.
            final CourseHeaderMenuItem item = dataList.get(i);
            viewHolder.imageView.setImageResource(item.getImgResId());
            viewHolder.textView.setText(item.getItemName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(item.getType());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.image);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Receives the type value of the tapped menu item.
     */
    public interface PopMenuListener{
        void onClick(int Type);
    }
}
