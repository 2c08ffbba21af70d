/*
 * Adapter showing an order's address points, each with an address, a customer line, a locate
 * button and a call button. The host supplies the list in the constructor and registers
 * IOnLocateClickListener and IOnCallClickListener. Taps are forwarded with the row's Address or
 * phone, and isShowUserInfo masks the customer name and blocks the call callback.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.sunshine.common.R;
import dev.sunshine.common.model.Address;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    public interface IOnCallClickListener {
        void onCallClick(String custPhone);
    }

    public interface IOnLocateClickListener {
        void onLocateClick(Address address);
    }

    private Boolean isShowUserInfo = true;
    private IOnCallClickListener mOnCallClickListener;
    private IOnLocateClickListener mOnLocateClickListener;
    private final Context mContext;

    /**
     * Held by reference, not copied, and must be non-null because getCount reads its size.
     */
    private List<Address> mPoints = null;
    private LayoutInflater mInflater;

    public PointAdapter(Context context, List<Address> points) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPoints = points;
    }

    /**
     * Does not refresh; rows bound earlier keep their old masking until they are rebuilt.
     */
    public void setShowUserInfo(Boolean isShowUserInfo) {
        this.isShowUserInfo = isShowUserInfo;
    }

    public void setOnCallClickListener(IOnCallClickListener listener) {
        mOnCallClickListener = listener;
    }

    public void setOnLocateClickListener(IOnLocateClickListener listener) {
        mOnLocateClickListener = listener;
    }

    @Override
    public int getCount() {
        return mPoints.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Address address = mPoints.get(position);

        View view = mInflater.inflate(R.layout.item_order_point, parent, false);

        TextView addressTv = (TextView) view.findViewById(R.id.order_point_address);

        addressTv.setText(address.getAddress());

        TextView userTv = (TextView) view.findViewById(R.id.order_point_user);
        String custName = address.getCustName();
        // With no name, the phone is shown even when user info is hidden; with a name, hiding
        // replaces both name and phone with a fixed mask.
        if(TextUtils.isEmpty(custName)) {
            userTv.setText(address.getCustPhone());
        } else {
            if(isShowUserInfo) {
                userTv.setText(custName + "   " + address.getCustPhone());
            } else {
                userTv.setText("***  ***********");
            }
        }

        View locateV = view.findViewById(R.id.order_point_locate);
        View callV = view.findViewById(R.id.order_point_call);
        if(isShowUserInfo) {
            callV.setClickable(true);
        } else {
            callV.setClickable(false);
        }

        // Listener fields are read on each tap, so they can be set or replaced after rows are
        // bound; a null listener makes the tap do nothing.
        locateV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLocateClickListener != null) {
                    mOnLocateClickListener.onLocateClick(address);
                }
            }
        });
        callV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This isShowUserInfo check keeps the phone from being passed out while masking is
                // on.
                if (mOnCallClickListener != null && isShowUserInfo) {
                    mOnCallClickListener.onCallClick(address.getCustPhone());
                }
            }
        });

        return view;
    }

}
