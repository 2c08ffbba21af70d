/*
 * Shows the signed-in driver's orders filtered by status, with one radio button and one count
 * badge per status, paged loading, and a custom date-range search. mStatus and mPage hold the
 * current query. requestData fetches a page through ServiceOrderImp.myOrders, then either replaces
 * or extends the adapter's data and commits the status and page only on success. getOrderTypeCount
 * refreshes the badges and posts the capped total on the event bus. Reloads are triggered by
 * onResume, a radio change, EventRefreshMyOrder, a Status event and a returned search. Views must
 * be injected before initView runs, and event-bus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.adapter.StatusAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.OrderTypeCountInfo;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.OrderAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 全部订单
 */
public class ActivityMyOrders extends AActivityBase
        implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;


    @InjectView(R.id.order_list_order_list)
    LoadMoreListView mOrderLv;
    private OrderAdapter mOrderAdapter;

    @InjectView(R.id.order_list_status_list)
    ListView mStatusLv;
    /**
     * Built in initView for the user's type. Its list is shown and hidden together with
     * mStatusBgV.
     */
    private StatusAdapter mStatusAdapter;

    /**
     * Acts as a backdrop behind the status list. Tapping it hides both the backdrop and the list.
     */
    @InjectView(R.id.order_list_status_bg)
    View mStatusBgV;

    @InjectView(R.id.order_ll_nodata)
    LinearLayout llNodata;


    /**
     * -1 stands for all orders. The radio buttons map to 2 through 6, and requestData also
     * overwrites this value after each successful load.
     */
    private int mStatus = -1;
    /**
     * The last page loaded successfully, counted from 0. onLoadMore asks for mPage + 1.
     */
    private int mPage = 0;

    @InjectView(R.id.order_rb_all)
    RadioButton rbAll;
    @InjectView(R.id.order_rb_peek_goods)
    RadioButton rbPeekGoods;
    @InjectView(R.id.order_rb_send_goods)
    RadioButton rbSendGoods;
    @InjectView(R.id.order_rb_install)
    RadioButton rbInstall;
    @InjectView(R.id.order_rb_confirm)
    RadioButton rbConfirm;
    @InjectView(R.id.order_rb_finished)
    RadioButton rbFinished;
    @InjectView(R.id.order_radio_group)
    RadioGroup radioGroup;

    @InjectView(R.id.order_type_tv_all)
    TextView allTypeTv;
    @InjectView(R.id.order_type_tv_no_pick)
    TextView noPickTv;
    @InjectView(R.id.order_type_tv_send)
    TextView sendGoodsTv;
    @InjectView(R.id.order_type_tv_no_install)
    TextView noInstallTv;
    @InjectView(R.id.order_type_tv_no_sure)
    TextView noSureTv;
    @InjectView(R.id.order_type_tv_complete)
    TextView completeTv;

    @InjectView(R.id.order_type_count_all)
    TextView allTypeCountTv;
    @InjectView(R.id.order_type_count_no_pick)
    TextView noPickCountTv;
    @InjectView(R.id.order_type_count_send)
    TextView sendGoodsCountTv;
    @InjectView(R.id.order_type_count_no_install)
    TextView noInstallCountTv;
    @InjectView(R.id.order_type_count_no_sure)
    TextView noSureCountTv;
    @InjectView(R.id.order_type_count_complete)
    TextView completeCountTv;








    /**
     * The date range returned by the search screen. Both start empty and are only reassigned in
     * onActivityResult, so a range stays in effect for every later request, radio changes
     * included.
     */
    private String starttime = "";
    private String endtiime = "";

    /**
     * Keys the search screen must use when it returns the range in its result intent.
     */
    public static final String EXTRA_STARTTIME = "start_time";
    public static final String EXTRA_ENDTIME = "end_time";

    /**
     * Matched in onActivityResult to recognise results from ActivitySearchOrder.
     */
    private static final int	REQUEST_SEARCHORDER = 1;
    /**
     * 是否显示用户信息
     */
    private Boolean isShowUserInfo = true;

    /**
     * 界面显示类型
     */
    private String isShowType = "MY_ORDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        // Injection must come before initView, which uses the bound fields straight away.
        // Registering afterwards means no bus event reaches onEventMainThread before the views
        // exist.
        ButterKnife.inject(this);
        initView();
        EventBusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private void initView() {
        ButterKnife.inject(this);
        // getUser() is dereferenced without a check, so a signed-in user must exist before this
        // screen is created.
        mStatusAdapter = StatusAdapter.getAdapterForEmp(this, LoginManager.getInst().getUser().getType());
        // On first creation mStatus is -1, so the all-orders entry starts out selected.
        mStatusAdapter.setSelectedStatus(mStatus);
        mStatusLv.setAdapter(mStatusAdapter);


        // isShowType ("MY_ORDER") is given to the adapter here and again on every setData call.
        mOrderAdapter = new OrderAdapter(this,isShowType);
        mOrderLv.setAdapter(mOrderAdapter);
        mOrderLv.setOnItemClickListener(this);
        // Reaching the end of the list calls onLoadMore, which asks for the next page.
        mOrderLv.setOnLoadMoreListener(this);

        mStatusBgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatusBgV.setVisibility(View.GONE);
                mStatusLv.setVisibility(View.GONE);
            }
        });


        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens SeachOrder without expecting a result. Unlike ActivitySearchOrder, it
                // cannot change the date range here.
                ActivityMyOrders.this.startActivity(new Intent(ActivityMyOrders.this,SeachOrder.class));
            }
        });

        //处理radiobutton点击事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // All six labels are reset to the heavy colour first, so only the newly checked
                // filter ends up red.
                int red = getResources().getColor(R.color.text_red);
                int black = getResources().getColor(R.color.text_heavy);
                allTypeTv.setTextColor(black);
                noPickTv.setTextColor(black);
                sendGoodsTv.setTextColor(black);
                noInstallTv.setTextColor(black);
                noSureTv.setTextColor(black);
                completeTv.setTextColor(black);

                // Mapping: all → -1, pick → 2, send → 3, install → 4, confirm → 5, finished → 6.
                // An id that matches none of them leaves mStatus unchanged but still triggers the
                // reload below.
                if (checkedId == rbAll.getId()){
                    allTypeTv.setTextColor(red);
                    mStatus = -1;
                } else

                if(checkedId == rbPeekGoods.getId()){
                    noPickTv.setTextColor(red);
                    mStatus = 2;
                } else

                if(checkedId == rbSendGoods.getId()){
                    sendGoodsTv.setTextColor(red);
                    mStatus = 3;
                } else

                if(checkedId == rbInstall.getId()){
                    noInstallTv.setTextColor(red);
                    mStatus = 4;
                } else

                if(checkedId == rbConfirm.getId()){
                    noSureTv.setTextColor(red);
                    mStatus = 5;
                } else

                if(checkedId == rbFinished.getId()){
                    completeTv.setTextColor(red);
                    mStatus = 6;
                }

                // The new filter always restarts at page 0, and the badges are refreshed along
                // with it.
                requestData(mStatus, 0);

                getOrderTypeCount();
            }
        });

    }



    /**
     * An external refresh reloads page 0 of the current filter and its counts without changing the
     * selection.
     */
    public void onEventMainThread(EventRefreshMyOrder event) {
        requestData(mStatus, 0);
        getOrderTypeCount();
    }

    /**
     * 查询参数，筛选条件
     * */
    public void onEventMainThread(Status s) {

        // Choosing the status that is already active does nothing, except 101, which always opens
        // the search. Example: with mStatus 3, a Status with id 3 is ignored; a Status with id 5
        // hides the list and loads status 5.
        if(mStatus != s.getId()){

            mStatusBgV.setVisibility(View.GONE);
            mStatusLv.setVisibility(View.GONE);

            if (s.getId() == 101){
                //自定义搜索


                Intent intent = new Intent(this, ActivitySearchOrder.class);
                // The list is not reloaded here; that happens in onActivityResult once a range
                // comes back.
                startActivityForResult(intent, REQUEST_SEARCHORDER);
            }else {
                // mStatus is not set here; requestData commits s.getId() only when the load
                // succeeds.
                requestData(s.getId(), 0);
                getOrderTypeCount();
            }
        } else {
            //选中了自定义
            if (s.getId() == 101) {
                Intent intent = new Intent(this, ActivitySearchOrder.class);
                startActivityForResult(intent, REQUEST_SEARCHORDER);
            }
        }

    }

    /**
     * Page 0 shows a progress dialog and replaces the list; any later page is appended and closes
     * the load-more footer. Because status and page are committed only on success, a failed
     * load-more leaves mPage unchanged, and the next onLoadMore asks for the same page again.
     */
    private void requestData(final int status, final int page) {
        if (page == 0) {
            showProgressDialog(R.string.loading, true);
        }
        // No keyword filter is sent; only status, page and the date range narrow the query.
        String keyword = "";
        ServiceOrderImp.myOrders(status, page,starttime,endtiime, keyword, new Callback<ResponseT<OrderList>>() {
            @Override
            public void success(ResponseT<OrderList> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    // The query state is committed only on success, so onLoadMore continues from
                    // the data actually shown.
                    mStatus = status;
                    mPage = page;
                    OrderList olist = listResponseT.getData();
                    int count = olist.getCount();
                    List<Order> ordList = olist.getList();
                    if (page == 0) {
                        // Status.isAll(mStatus) tells the adapter whether the list mixes all
                        // statuses.
                        mOrderAdapter.setData(ordList, Status.isAll(mStatus),isShowType);
                    } else {
                        mOrderAdapter.addData(ordList);
                        mOrderLv.setLoadMoreComplete();
                    }

                    // The empty-state view follows the adapter's total row count, not the size of
                    // the page just loaded.
                    if(mOrderAdapter.getCount() == 0){
                        llNodata.setVisibility(View.VISIBLE);
                    }else {
                        llNodata.setVisibility(View.GONE);
                    }

                    // olist.getCount() is the server's total. For example, with a total of 45,
                    // holding 40 keeps load-more on and holding 45 turns it off.
                    mOrderLv.setLoadMoreEnable(mOrderAdapter.getCount() < count);
                    mOrderAdapter.notifyDataSetChanged();
                } else {
                    // On a business error the adapter keeps its old data; only the footer is
                    // closed.
                    shortToast(listResponseT.getInfo());
                    mOrderLv.setLoadMoreComplete();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is dismissed and the footer closed whichever page failed, then the
                // error message is shown.
                dismissProgressDialog();
                mOrderLv.setLoadMoreComplete();
                shortToast(error.getMessage());
            }
        });
    }

    /**
     * 获取各状态订单的数量
     * */
    private void getOrderTypeCount(){

        ServiceOrderImp.orderTypeCount(new Callback<ResponseT<OrderTypeCountInfo>>() {
            @Override
            public void success(ResponseT<OrderTypeCountInfo> orderTypeCountInfoResponseT, Response response) {

                if (orderTypeCountInfoResponseT.isSucceed()){

                    OrderTypeCountInfo countInfo = orderTypeCountInfoResponseT.getData();

                    // Sums pick, distribution, to-install and sure counts. Completed orders are
                    // not part of the sum, and completeCountTv is never set here.
                    int allCount = countInfo.getPickcount()+countInfo.getDistributioncount()+countInfo.getToinstallcount()+countInfo.getSurecount();

                    if(allCount > 0){
                        // Counts are capped at 99 for display and for the event. For example, 130
                        // shows "99" and posts 99, while 42 shows "42" and posts 42.
                        allTypeCountTv.setText(allCount > 99 ? "99":String.valueOf(allCount));
                        allTypeCountTv.setVisibility(View.VISIBLE);
                        allCount = allCount > 99 ? 99:allCount;
                        EventBusManager.post(new OrderNumRefreshEvent(allCount));
                    }else {
                        allTypeCountTv.setVisibility(View.GONE);
                        // With no open orders the badge is hidden and a plain 0 is posted instead
                        // of an OrderNumRefreshEvent.
                        EventBusManager.post(0);
                    }

                    // Each per-status badge follows the same rule: hidden at zero, otherwise shown
                    // with the count capped at "99".
                    if(countInfo.getPickcount() > 0){
                        noPickCountTv.setText(countInfo.getPickcount() > 99 ? "99":String.valueOf(countInfo.getPickcount()));
                        noPickCountTv.setVisibility(View.VISIBLE);
                    }else {
                        noPickCountTv.setVisibility(View.GONE);
                    }

                    if(countInfo.getDistributioncount() > 0){
                        sendGoodsCountTv.setText(countInfo.getDistributioncount() > 99 ? "99":String.valueOf(countInfo.getDistributioncount()));
                        sendGoodsCountTv.setVisibility(View.VISIBLE);
                    }else {
                        sendGoodsCountTv.setVisibility(View.GONE);
                    }

                    if(countInfo.getToinstallcount() > 0){
                        noInstallCountTv.setText(countInfo.getToinstallcount() > 99 ? "99":String.valueOf(countInfo.getToinstallcount()));
                        noInstallCountTv.setVisibility(View.VISIBLE);
                    }else {
                        noInstallCountTv.setVisibility(View.GONE);
                    }

                    if(countInfo.getSurecount() > 0){
                        noSureCountTv.setText(countInfo.getSurecount() > 99 ? "99":String.valueOf(countInfo.getSurecount()));
                        noSureCountTv.setVisibility(View.VISIBLE);
                    }else {
                        noSureCountTv.setVisibility(View.GONE);
                    }


                } else {
                    shortToast(orderTypeCountInfoResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.getMessage());
            }
        });
    }

    /**
     * 接收自定义查询结果（时间段）
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled search leaves the previous range and the list unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {

                case REQUEST_SEARCHORDER:
                    // If the result intent is null, getStringExtra throws, the catch shows the
                    // re-enter-time toast, and neither the range nor the list changes.
                    try {
                        starttime = intent.getStringExtra(EXTRA_STARTTIME);
                        endtiime = intent.getStringExtra(EXTRA_ENDTIME);

                        // A new range always reloads all statuses (-1) from page 0. The radio
                        // selection itself is not moved back to all.
                        requestData(-1, 0);
                        getOrderTypeCount();
                    }catch(Exception e){
                        shortToast("请重新填写时间");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on the order list open details; the status list uses its own handling.
        if (parent == mOrderLv) {
            Order order = (Order) mOrderAdapter.getItem(position);
            // isShowUserInfo is always true in this class, so the detail screen is asked to show
            // user information.
            ActivityOrderDetail.launch(ActivityMyOrders.this, order.getOrderid(),isShowUserInfo);
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from the last page that loaded successfully, with the current status.
        requestData(mStatus, mPage + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume loads page 0 afresh; on the first resume after onCreate this is page 0 of
        // all orders, which serves as the initial load.
        requestData(mStatus, 0);

        getOrderTypeCount();
    }

    @OnClick(R.id.order_rb_install)
    public void onClick() {
    }
}
