/*
 * List mode of the main screen: it shows the driver's own orders from OrderManager in an
 * OrderAdapter, or the other orders when there are none of its own. It registers with the event
 * bus once its view is built and unregisters when the view goes, so each OrderRefreshEvent redraws
 * the list. Tapping a row opens the order's detail unless the adapter reports isNeedother.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Order;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.manager.OrderManager;
import dev.sunshine.song.driver.ui.adapter.OrderAdapter;

import java.util.List;

/**
 * ActivityMain 的列表模式：OrderManager 中可抢的订单，订单刷新时更新。
 */
public class FragmentMainList extends Fragment {

    /**
     * Passed unchanged to the adapter's constructor and to every setData call.
     */
    private final static String isShowType = "ONLY_CRAD";
    private OrderAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.main_list_lv);
        mAdapter = new OrderAdapter(getActivity(), isShowType);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 其他订单只作展示
                if (!mAdapter.isNeedother()) {
                    Order order = (Order) mAdapter.getItem(position);
                    ActivityOrderDetail.launch(getActivity(), order.getOrderid(), false);
                }
            }
        });
        showOrders();
        // Registering after the first showOrders means events only refresh an adapter that already
        // exists; the matching unregister is in onDestroyView.
        EventBusManager.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBusManager.unregister(this);
        super.onDestroyView();
    }

    /**
     * The event bus delivers this on the main thread because of the method's name, so it can touch
     * the adapter directly.
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        showOrders();
    }

    private void showOrders() {
        List<Order> orders = OrderManager.getInst().getOrders();
        // One or more own orders are shown as they are; a null or empty list falls back to
        // OrderManager's other orders, passed with an extra true argument.
        if (orders != null && orders.size() >= 1) {
            mAdapter.setData(orders, false, isShowType);
        } else {
            mAdapter.setData(OrderManager.getInst().getmOtherOrders(), false, true, isShowType);
        }
        mAdapter.notifyDataSetChanged();
    }
}
