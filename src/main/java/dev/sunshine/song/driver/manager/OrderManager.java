/*
 * Holds the orders in a map rectangle and refreshes them from the server. A rectangle given to
 * setRobLatlon or request is remembered, and a background thread calls refresh every 60 seconds
 * unless paused. The server is queried only when a rectangle exists and the user is verified. If
 * the main list comes back empty, a second list of other orders is fetched. Whichever list was
 * loaded is announced with OrderRefreshEvent, and subscribers then read it through the getters.
 */
package dev.sunshine.song.driver.manager;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OtherOrder;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.data.model.UserStatus;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderManager {

    public static OrderManager sInst = new OrderManager();
    private List<Order> mOrders = new ArrayList<>();
    private List<OtherOrder> mOtherOrders = new ArrayList<>();
    /**
     * -1 marks that no rectangle has been set yet; refresh checks this value before requesting.
     */
    private double ltlongitude = -1;
    private double ltlatitude;
    private double rblongitude;
    private double rblatitude;
    /**
     * The last combine value passed to refresh, reused by the timer thread.
     */
    private String order_combine = "0";

    private RefreshThread mRefreshThread;

    /**
     * The timer thread starts as soon as the singleton is created, before any rectangle is known.
     */
    private OrderManager() {
        mRefreshThread = new RefreshThread();
        mRefreshThread.start();
    }

    public static OrderManager getInst() {
        return sInst;
    }

    /**
     * Returns the current list object; a successful non-empty reply replaces it, so read it again
     * after each OrderRefreshEvent.
     */
    public List<Order> getOrders() {
        return mOrders;
    }

    public List<OtherOrder> getmOtherOrders() {
        return mOtherOrders;
    }

    /**
     * The value is remembered even when no request is made, so the next timer tick uses it.
     */
    public void refresh(String order_combine) {
        this.order_combine = order_combine;
        // Requests only when a rectangle was set and the user's status is verified; otherwise the
        // call just stores order_combine.
        if (ltlongitude != -1 && LoginManager.getInst().getUser().getStatus() == UserStatus.STATUS_VERIFIED) {
            request(ltlongitude, ltlatitude, rblongitude, rblatitude, order_combine);
        }
    }

    public void setRobLatlon(double ltlongitude, double ltlatitude, double rblongitude, double rblatitude) {
        this.ltlongitude = ltlongitude;
        this.ltlatitude = ltlatitude;
        this.rblongitude = rblongitude;
        this.rblatitude = rblatitude;
    }

    /**
     * The arguments also become the stored rectangle, so later timer refreshes ask for the same
     * area.
     */
    public void request(final double ltlongitude, final double ltlatitude, final double rblongitude, final double rblatitude, String order_combine) {
        this.ltlongitude = ltlongitude;
        this.ltlatitude = ltlatitude;
        this.rblongitude = rblongitude;
        this.rblatitude = rblatitude;
        ServiceOrderImp.list(ltlongitude, ltlatitude, rblongitude, rblatitude, order_combine, new Callback<ResponseT<List<Order>>>() {
            @Override
            public void success(ResponseT<List<Order>> listResponseT, Response response) {
                if (listResponseT.isSucceed()) {
                    List<Order> orders = listResponseT.getData();
                    // An empty or missing list falls back to the other-order list, and mOrders
                    // is emptied.
                    if (orders == null || orders.size() == 0) {
                        mOrders.clear();
                        requestotherlist(ltlongitude, ltlatitude, rblongitude, rblatitude);
                    } else {
                        mOrders.clear();
                        if (orders != null) {
                            // The response list becomes mOrders itself, after the previous list
                            // was cleared.
                            mOrders = orders;
                        }
                        EventBusManager.post(new OrderRefreshEvent());
                    }
                } else {
                    UIHelper.shortToast(MyApplication.gApp, listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Other-order lookups use the rectangle only; order_combine is not sent.
     */
    private void requestotherlist(double ltlongitude, double ltlatitude, double rblongitude, double rblatitude) {
        ServiceOrderImp.otherlist(ltlongitude, ltlatitude, rblongitude, rblatitude, new Callback<ResponseT<List<OtherOrder>>>() {
            @Override
            public void success(ResponseT<List<OtherOrder>> listResponseT, Response response) {
                if (listResponseT.isSucceed()) {
                    List<OtherOrder> orders = listResponseT.getData();
                    mOtherOrders.clear();
                    if (orders != null) {
                        mOtherOrders = orders;
                    }
                } else {
                    UIHelper.shortToast(MyApplication.gApp, listResponseT.getInfo());
                }
                // Posted after both a successful and a refused reply, so subscribers refresh even
                // when only a toast was shown.
                EventBusManager.post(new OrderRefreshEvent());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * The timer keeps sleeping while paused; only the refresh call is skipped.
     */
    public void pauseRefresh(boolean pause) {
        mRefreshThread.pause = pause;
    }

    /**
     * The thread notices the cleared flag only after its current sleep, so one more refresh can
     * run within 60 seconds.
     */
    public void destroy() {
        mRefreshThread.run = false;
        mRefreshThread = null;
    }

    /**
     * The flags are volatile so writes from other threads are seen by this loop.
     */
    public class RefreshThread extends Thread {
        volatile boolean run = true;
        volatile boolean pause = false;

        @Override
        public void run() {
            while (run) {
                try {
                    // An interrupt only ends the current wait early; the loop then checks pause
                    // and continues while run is set.
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!pause) {
                    refresh(order_combine);
                }
            }
        }
    }

}
