/*
 * Adapter for a row of status choices drawn as radio buttons; checking one posts a Status through
 * EventBusManager. The factories pick either the full list for a shop or the list for an employee
 * type, held as parallel id and name arrays. The caller reports the current status through
 * setSelectedStatus, and that value alone decides which row is drawn checked.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import dev.sunshine.common.R;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Status;

public class StatusAdapter extends BaseAdapter {
    private final Context mContext;

    /**
     * Starts at 0, so before setSelectedStatus is called only a row whose id is 0 can be checked.
     */
    private int mSelectedStatus;
    private String[] mNames;
    /**
     * Same length and order as mNames; index i pairs id mIds[i] with label mNames[i].
     */
    private int[] mIds;

    private LayoutInflater mInflater;

    private StatusAdapter(Context context, boolean emp, int empType) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        if(emp) {
            mIds = Status.getIdsForEmp(empType);
            mNames = Status.getNamesForEmp(empType);
        } else {
            mIds = Status.getIdsAll();
            mNames = Status.getNamesAll();
        }
    }

    public static StatusAdapter getAdapterForShop(Context context) {
        return new StatusAdapter(context, false, -1);
    }

    public static StatusAdapter getAdapterForEmp(Context context, int empType) {
        return new StatusAdapter(context, true, empType);
    }

    /**
     * Checking a row does not change this value; only this call does, and it rebinds all rows only
     * when the status differs.
     */
    public void setSelectedStatus(int status) {
        if(mSelectedStatus != status) {
            mSelectedStatus = status;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public Object getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_status, parent, false);
        final RadioButton nameV = (RadioButton) view.findViewById(R.id.status_name);
        // The first item hides its status_line divider.
        if(position == 0) {
            View leftLine = (View) view.findViewById(R.id.status_line);
            leftLine.setVisibility(View.GONE);
        }
        nameV.setText(mNames[position]);
        // Checked before the listener is attached, so binding the selected row posts no Status.
        if(mIds[position] == mSelectedStatus) {
            nameV.setChecked(true);
        } else {
            nameV.setChecked(false);
        }
        nameV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Status status = new Status(mIds[position], mNames[position]);
                    // status 101 is posted but never stays checked
                    if (mIds[position] == Status.STATUS_SEARCH_BYTIME){
                        // Unchecking here re-enters this listener with isChecked false, which
                        // posts nothing, so only one Status is sent.
                        nameV.setChecked(false);
                    }
                    EventBusManager.post(status);
                }
            }
        });
        return view;
    }

}
