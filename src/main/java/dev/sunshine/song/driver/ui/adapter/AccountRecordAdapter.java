/*
 * Shows one list of account history in one of four forms, fixed by the type given to the
 * constructor: income records, withdrawal history, points or vouchers. The raw list holds whatever
 * item class that type uses, and getView casts each item to that class. Callers must therefore
 * fill it only with items of the matching class.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.AccountRecord;
import dev.sunshine.song.driver.data.model.Pointitem;
import dev.sunshine.song.driver.data.model.Vocheritem;
import dev.sunshine.song.driver.data.model.WithdrawalshistoryItem;
import dev.sunshine.song.driver.ui.page.ActivityAccountHistory;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * This list is never null after construction. setData and addData change it without calling
     * notifyDataSetChanged, so the caller must call it.
     */
    private List mData;
    private int mType;

    public AccountRecordAdapter(Activity context, int type) {
        mData = new ArrayList();
        mContext = context;
        mType = type;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list; null just empties it.
     */
    public void setData(List orders) {
        mData.clear();
        if (orders != null) {
            mData.addAll(orders);
        }
    }

    /**
     * Appends another page; null adds nothing.
     */
    public void addData(List orders) {
        if (orders != null) {
            mData.addAll(orders);
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag check also rebuilds a recycled view that carries some other tag, not only a
        // missing view.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = mInflater.inflate(R.layout.item_income, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The colour is set once, when the row is built, so every type shows its amount in
            // this colour.
            holder.mMoneyTv.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mType == ActivityAccountHistory.TYPE_INCOME) { //收益
            AccountRecord income = (AccountRecord) mData.get(position);
            holder.mTimeTv.setText(income.getTime());
            holder.mremark.setText(income.getType());
            holder.mMoneyTv.setText(mContext.getString(R.string.fee_num_unit, income.getMoney()));
        } else if (mType == ActivityAccountHistory.TYPE_OUTGOING) { //结算
            WithdrawalshistoryItem item = (WithdrawalshistoryItem) mData.get(position);
            if (item.getTime() != null) {
                // Turns the timestamp's T into a space and removes every ".000Z", so the text
                // shows date and time without the zone suffix.
                holder.mTimeTv.setText(item.getTime().replace("T", " ").replace(".000Z", ""));
            }
            // States 0 and 1 each get their own remark label; any other value blanks the label, so
            // a reused row drops its old one.
            switch (item.getState()) {
                case 0:
                    holder.mremark.setText("未打款");
                    break;
                case 1:
                    holder.mremark.setText("已打款");
                    break;
                default:
                    holder.mremark.setText("");
                    break;
            }
            holder.mMoneyTv.setText(item.getMonery() + "元");
        } else if (mType == ActivityAccountHistory.TYPE_Pointlist) { //积分
            Pointitem pointitem = (Pointitem) mData.get(position);
            holder.mTimeTv.setText(pointitem.getTime());
            holder.mremark.setText(pointitem.getRemark());
            // The int cast drops the fraction, so 12.9 points shows as "12".
            holder.mMoneyTv.setText("" + (int) pointitem.getPoints());
        } else if (mType == ActivityAccountHistory.TYPE_Voucherlist) { //抵用券
            Vocheritem vocheritem = (Vocheritem) mData.get(position);
            holder.mTimeTv.setText(vocheritem.getTime());
            holder.mremark.setText(vocheritem.getRemark());
            // The same truncation applies here: a voucher worth 5.5 shows as "5".
            holder.mMoneyTv.setText("" + (int) vocheritem.getMoney());
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.income_time)
        TextView mTimeTv;
        @InjectView(R.id.income_money)
        TextView mMoneyTv;
        @InjectView(R.id.tv_remark)
        TextView mremark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
