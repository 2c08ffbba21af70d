/*
 * Lists bank names through ArrayAdapter and keeps a parallel copy of them, so contain can test
 * whether a given name is one of the banks.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import dev.sunshine.common.model.Bank;

import java.util.ArrayList;
import java.util.List;

public class AdapterBank2 extends ArrayAdapter<String> {

    private List<String> mData;

    public AdapterBank2(Activity activity, int resource, int textViewResourceId) {
        super(activity, resource, textViewResourceId);
        mData = new ArrayList<>();
    }

    public void setData(List<Bank> bdata) {
        // Both lists are cleared and refilled together, so they hold the same names in the same
        // order.
        clear();
        mData.clear();
        if (bdata != null) {
            for (Bank bank : bdata) {
                mData.add(bank.getBankname());
                add(bank.getBankname());
            }
        }
    }

    public boolean contain(String name) {
        // Null or empty text never counts as a bank, and the list is not searched for it.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return mData.contains(name);
    }
}
