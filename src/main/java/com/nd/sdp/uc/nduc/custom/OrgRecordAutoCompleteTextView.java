/*
 * Keeps a short list of org records, loaded from preferences and ranked by count, and shows it as
 * a dropdown that opens on a tap rather than while typing. A picked record's name is put into the
 * field. Adding or picking a record updates counts and order in mData and writes the whole list
 * back to preferences. A pick also calls the registered Action1. The adapter's getCount and
 * getItem read mData directly, so rows follow the live list and not the copy passed to the
 * ArrayAdapter constructor.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class OrgRecordAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final String TAG = OrgRecordAutoCompleteTextView.class.getSimpleName();
    /**
     * addOrgRecord keeps the stored list at or below this size.
     */
    public static final int MAX_SIZE = 3;
    private List<OrgRecord> mData;
    private ArrayAdapter<OrgRecord> mOrgRecordArrayAdapter;
    private Action1<OrgRecord> mOnSelectItemAction1;

    public OrgRecordAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void addOrgRecord(OrgRecord orgRecord) {
        if (orgRecord == null) {
            return;
        }
        // Records are matched by org id, so adding a known org again only raises its count.
        for (OrgRecord item : mData) {
            if(item.getOrgId() == orgRecord.getOrgId()) {
                item.addCount();
                // The matching record gains a count and the list is resorted. This path saves
                // before it returns.
                sortList(mData);
                mOrgRecordArrayAdapter.notifyDataSetChanged();
                save(mData);
                return;
            }
        }

        // When the list is full, the element at the last index is dropped before appending, e.g.
        // [A, B, C] plus D gives [A, B, D]. New entries are appended without a resort.
        if (mData.size() >= MAX_SIZE) {
            mData.remove(MAX_SIZE -1);
        }
        mData.add(orgRecord);
        mOrgRecordArrayAdapter.notifyDataSetChanged();
        save(mData);
    }

    private void save(List<OrgRecord> data) {
        PreferencesConfig.getInstance(getContext()).setOrgRecords(data);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        CharSequence result;
        // A picked record shows as its org name; other items use the default conversion.
        if (selectedItem instanceof OrgRecord) {
            OrgRecord record = (OrgRecord)selectedItem;
            result = record.getOrgName();
        } else {
            result = super.convertSelectionToString(selectedItem);
        }
        return result;
    }

    public void setOnSelectItemAction1(Action1<OrgRecord> onSelectItemAction) {
        mOnSelectItemAction1 = onSelectItemAction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When records exist, DOWN and UP are consumed without reaching super, so a tap does not
        // do the usual text handling. The dropdown opens only when there are two or more records.
        // With no records the field behaves like a plain text view.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            int size = mData.size();
            if (size < 1) {
                return super.onTouchEvent(event);
            }

            return true;
        }

        if(event.getAction() == MotionEvent.ACTION_UP) {
            int size = mData.size();
            if (size < 1) {
                return super.onTouchEvent(event);
            }

            if (size > 1) {
                showDropDown();
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    private void init(Context context) {
        mData = PreferencesConfig.getInstance(getContext()).getOrgRecords();
        mOrgRecordArrayAdapter = new ArrayAdapter<OrgRecord>(context,
                android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(mData)) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getCount() {
                return mData.size();
            }

            @Nullable
            @Override
            public OrgRecord getItem(int position) {
                return mData.get(position);
            }
        };
        setAdapter(mOrgRecordArrayAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData, the same list getItem reads, so the count goes to the
                // row that was shown.
                OrgRecord orgRecord = mData.get(position);
                orgRecord.addCount();
                sortList(mData);
                save(mData);
                if (mOnSelectItemAction1 != null) {
                    mOnSelectItemAction1.call(orgRecord);
                }
            }
        });
        setThreshold(1000); //不让自动下拉
    }

    private void sortList(List<OrgRecord> data) {
        // Sorts by count, highest first. Equal counts compare as 0 and Collections.sort is stable,
        // so ties keep their order, e.g. counts [2, 5, 2] become [5, 2, 2] with the two 2s in
        // their old order.
        Collections.sort(data, new Comparator<OrgRecord>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(OrgRecord lhs, OrgRecord rhs) {
                if (lhs == rhs || lhs.getCount() == rhs.getCount()) {
                    return 0;
                }
                 if(lhs.getCount() > rhs.getCount()) {
                    return -1;
                }
                return 1;
            }
        });
    }
}
