package com.nd.android.im.remindview.remindItem.durationItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The durations a repeating remind can run: forever (the default), one, three or six months from
 * now.
 */
public final class DurationFactory {

    private DurationFactory() {
    }

    public static List<IDurationItem> getDurationItems() {
        List<IDurationItem> items = new ArrayList<>();
        items.add(new Months(0));
        items.add(new Months(1));
        items.add(new Months(3));
        items.add(new Months(6));
        return items;
    }

    private static final class Months implements IDurationItem {

        private final int mMonths;
        private OnDurationSelectListener mListener;

        Months(int pMonths) {
            mMonths = pMonths;
        }

        @Override
        public boolean isDefault() {
            return mMonths == 0;
        }

        @Override
        public void setOnDurationSelectListener(OnDurationSelectListener pListener) {
            mListener = pListener;
        }

        @Override
        public void select() {
            if (mListener != null) {
                mListener.onDurationSelected(this);
            }
        }

        /** Forever fits a remind without an end time; a month count fits none (its end moves with now). */
        @Override
        public boolean validForData(RemindSettingBean pBean) {
            return mMonths == 0 && pBean.getEndTime() <= 0;
        }

        @Override
        public String getContent(Context pContext) {
            return mMonths == 0 ? pContext.getString(R.string.im_remind_view_cycle_forever)
                    : pContext.getResources().getQuantityString(R.plurals.im_remind_view_cycle_months, mMonths, mMonths);
        }

        @Override
        public long getEndTime() {
            if (mMonths == 0) {
                return 0;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, mMonths);
            return calendar.getTimeInMillis();
        }
    }
}
