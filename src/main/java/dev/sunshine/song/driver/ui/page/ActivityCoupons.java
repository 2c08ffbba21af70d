/*
 * Lists the user's coupons and, when opened for picking, posts the chosen one as an event.
 * onCreate reads from the intent whether picking is allowed and the order amount. initview then
 * binds the views, sets up the adapter and row clicks, and sends the single request. A valid pick
 * posts a CouponsEvent on the event bus and closes the screen.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.CouponsEvent;
import dev.sunshine.song.driver.data.model.CouponsInfo;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;
import dev.sunshine.song.driver.ui.adapter.CouponsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *
 * 用户、司机-我的优惠券
 * 
 */
public class ActivityCoupons extends AActivityBase implements
		LoadMoreListView.OnLoadMoreListener {
	private CouponsAdapter adapter;

	@InjectView(R.id.couponsr_listview)
	LoadMoreListView lv;
	@InjectView(R.id.coupons_ll_nodata)
	LinearLayout llNodata;// 无数据显示

	private List<CouponsInfo> mList = new ArrayList<CouponsInfo>();
	/**
	 * Rows react to taps only when this is true, and it stays false unless the caller passes
	 * CAN_CLICK.
	 */
	private Boolean CAN_CLICK=false;//是否可以选中
	/**
	 * Order amount that each coupon's limit is checked against; it stays 10000 without the
	 * ORDER_MONEY extra.
	 */
	private float allMoney = 10000f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		MyApplication.gApp.addActivity(this);
		try {
			CAN_CLICK=getIntent().getBooleanExtra("CAN_CLICK", false);
			allMoney = getIntent().getFloatExtra("ORDER_MONEY", 10000.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initview();
	}
	
	
	private void initview(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		// lv and llNodata stay null until this line runs.
		ButterKnife.inject(this);
		adapter = new CouponsAdapter(this, mList);
		adapter.setSceenWh(width);
		lv.setAdapter(adapter);
		lv.setOnLoadMoreListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if(CAN_CLICK){
					CouponsInfo info=mList.get(position);
					// A coupon needs an amount of at least its limit. With an amount of 50, a
					// limit of 100 only shows a toast, while a limit of 50 is accepted.
					if(allMoney<info.getEmp_v_limit()){
						shortToast("你无法使用该优惠券");
					}
					else{
						CouponsEvent couponsEvent = new CouponsEvent();
						couponsEvent.setMer_vouchersid(info.getEmp_vouchersid());
						couponsEvent.setMer_v_money(info.getEmp_v_money());
						couponsEvent.setMer_v_limit(info.getEmp_v_limit());
						EventBusManager.post(couponsEvent);
						finish();
					}

				}
			}
		});
		requestData();
	}
	


	private void requestData() {
		showProgressDialog(R.string.loading, true);
		ServiceOrderImp.getVouchers(new Callback<ResponseT<List<CouponsInfo>>>() {

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();

			}

			@Override
			public void success(ResponseT<List<CouponsInfo>> result,
                                Response response) {
				dismissProgressDialog();
				if(result.isSucceed()){
					// Replacing the field keeps click positions pointing at the rows the adapter
					// shows. An empty list hides the list view and shows the no-data panel
					// instead.
					mList=result.getData();
					if (!mList.isEmpty()) {
						adapter.setData(mList);
						adapter.notifyDataSetChanged();
					} else {
						llNodata.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					}
				}else {
					// A refused request shows the server's message, while a network failure only
					// closes the dialog.
					shortToast(result.getInfo());
				}

			}
		});
	}


	@Override
	public void onLoadMore() {

	}

}
