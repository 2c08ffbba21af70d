/*
 * Shows a Baidu map of orders around the driver, centered on the current location. onCreateView
 * binds views and sets up the map. It then takes a location from the application's location
 * manager or subscribes for one, and registers with the event bus. Each finished map move calls
 * refresh, which asks OrderManager for orders in the visible area widened by 0.2 degrees. An
 * OrderRefreshEvent reloads orders from OrderManager, and initOverlay redraws one pin per order
 * that has status 1 and a nonzero position. Tapping a pin shows an info window with fee and order
 * type, and tapping that window opens the order detail.
 */
package dev.sunshine.song.driver.ui.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.PixelUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.BindLocationServiceEvent;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.location.LocationListener;
import dev.sunshine.song.driver.location.MyLocationManager;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.manager.OrderManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentMap extends Fragment implements View.OnClickListener,
		LocationListener {
	@InjectView(R.id.map_map)
	MapView mMapView;

	@InjectView(R.id.btn_mylocation)
	ImageButton btn_location;

	@InjectView(R.id.showcar_check)
	CheckBox showcar_check;

	private MyLocationManager mLocateManager;
	private BaiduMap mBaiduMap;
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * One pin bitmap shared by every order marker.
	 */
	private BitmapDescriptor mPin = BitmapDescriptorFactory
			.fromResource(R.drawable.map_pin);
	private InfoWindow mInfoWindow;
	/**
	 * Holds every marker added by initOverlay so the next call can take them all off the map
	 * before redrawing.
	 */
	private List<Overlay> mOverlays = new ArrayList<Overlay>();
	private Handler mHandler;
	/**
	 * Stays null until the first OrderRefreshEvent; initOverlay draws nothing while it is null.
	 */
	private List<Order> mOrders;

	/**
	 * Ignores null or empty messages. The dialog is created once on mActivity and reused, with its
	 * message and cancelability updated on each call; Holo light theme is used from API 11.
	 */
	public void showProgressDialog(String message, boolean cancelAble) {
		if (!TextUtils.isEmpty(message)) {
			if (mProgressDialog == null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mProgressDialog = new ProgressDialog(mActivity,
							ProgressDialog.THEME_HOLO_LIGHT);
				} else {
					mProgressDialog = new ProgressDialog(mActivity);
				}
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			mProgressDialog.setMessage(message);
			mProgressDialog.setCancelable(cancelAble);
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private void showmessage(String message) {
		UIHelper.shortToast(mActivity, message);
	}

	/**
	 * Toasts msg.obj, so any message sent here must carry a String in obj.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String message = (String) msg.obj;
			showmessage(message);
		}
	};

	@Override
	public void onAttach(Activity activity) {
		// mActivity backs dialogs, toasts and info-window inflation, and is cleared in onDetach.
		mActivity = activity;
		super.onAttach(activity);
		mHandler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_map, container,
				false);
		initView(view);
		getLocationOrRegisterListener();
		// Registering lets a later BindLocationServiceEvent rerun the same location lookup.
		EventBusManager.register(this);
		return view;
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Event-bus and location callbacks are removed before the map view is destroyed and
		// nulled; onLocate also skips map work when mMapView is null.
		EventBusManager.unregister(this);
		unregisterLocationListener();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		mActivity = null;
		super.onDetach();
	}

	public void onEvent(BindLocationServiceEvent event) {
		getLocationOrRegisterListener();
	}

	public void onEvent(OrderRefreshEvent event) {
		mOrders = OrderManager.getInst().getOrders();
		initOverlay();
	}

	private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChangeStart(MapStatus status) {
		}

		@Override
		public void onMapStatusChange(MapStatus status) {

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
			refresh();
		}
	};

	private void initView(View view) {
		ButterKnife.inject(this, view);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// Starts at zoom level 14; later recentering in Location keeps the current zoom.
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
		mBaiduMap.animateMapStatus(update);
		mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);
		// Draws any orders already held in mOrders; none exist before the first OrderRefreshEvent.
		initOverlay();

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		btn_location.setOnClickListener(this);

		showcar_check
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						String empTag = "emp"
								+ LoginManager.getInst().getUser().getPhone();
						// Checked means the driver has stopped taking orders. Unchecking is
						// allowed only when the user's status is 3; otherwise the box is checked
						// again, which fires this listener again with isChecked true.
						if (isChecked) {
							UIHelper.shortToast(mActivity,
									"您已收车，不再接受订单消息！");
						} else {
							if (LoginManager.getInst().getUser().getStatus() == 3) {
								// 审核已通过，允许出车
							} else {
								UIHelper.shortToast(mActivity, "您的身份审核还未通过！");
								showcar_check.setChecked(true);
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Recenters on the manager's last location, and does nothing if the manager or its
		// location is null.
		case R.id.btn_mylocation: {
			MyLocationManager manager = MyApplication.getLocateManager();
			if (manager != null) {
				BDLocation location = manager.getLocation();
				if (location != null) {
					Location(location);
				}
			}
			break;
		}
		case R.id.nav_money:
			startActivity(new Intent(mActivity, ActivityLogin.class));
			break;

		default:
			break;
		}
	}

	public void initOverlay() {
		// The open info window may belong to a marker about to be removed, so it is hidden first.
		mBaiduMap.hideInfoWindow();
		while (!mOverlays.isEmpty()) {
			Overlay overlay = mOverlays.remove(0);
			overlay.remove();
		}
		if(mOrders !=null){
			for (final Order order : mOrders) {
				double lat;
				double lon;
				// Order type 1 is pinned at its destination, any other type at its origin.
				if (order.getOrdertype() == 1) {
					lat = order.getDeslatitude();
					lon = order.getDeslongitude();
				} else {
					lat = order.getOrilatitude();
					lon = order.getOrilongitude();
				}
				// A zero latitude or longitude counts as no position; such orders and orders whose
				// status is not 1 get no pin.
				if (lat != 0 && lon != 0 && order.getStatus() == 1) {
					LatLng ll = new LatLng(lat, lon);
					MarkerOptions markerOptions = new MarkerOptions();
					Bundle bundle = new Bundle();
					bundle.putParcelable("order", order);
					markerOptions.extraInfo(bundle);
					OverlayOptions overlayOptions = markerOptions.position(ll)
							.icon(mPin).zIndex(9).draggable(true);
					Overlay overlayItem = mBaiduMap.addOverlay(overlayOptions);
					mOverlays.add(overlayItem);
				}
			}

			// Replaces the previous click listener on each call with mOrders non-null; returning
			// true marks the click as handled.
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				/**
				 * 地图 Marker 覆盖物点击事件监听函数
				 * 
				 * @param marker
				 *            被点击的 marker
				 */
				@Override
				public boolean onMarkerClick(Marker marker) {
					final Order order = marker.getExtraInfo().getParcelable("order");
					View infoView = LayoutInflater.from(mActivity).inflate(
							R.layout.vw_map_info, null);
					TextView moneyTv = (TextView) infoView
							.findViewById(R.id.map_info_money);
					moneyTv.setText(mActivity.getString(R.string.fee_num_unit,
							order.getDMoney()));
					TextView TypeTv = (TextView) infoView
							.findViewById(R.id.map_info_type);
					TypeTv.setText(order.getOrdertypename());
					// The window is drawn from the inflated view and placed at the marker's
					// position, offset by -20 dp vertically.
					mInfoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(infoView),
							marker.getPosition(), -PixelUtil.dp2px(20f),
							new InfoWindow.OnInfoWindowClickListener() {
								@Override
								public void onInfoWindowClick() {
									ActivityOrderDetail
											.launch(mActivity, order.getOrderid(),false);
								}
							});
					mBaiduMap.showInfoWindow(mInfoWindow);
					return true;
				}
			});
		}
	}

	/**
	 * Widens the visible bounds by 0.2 degrees on each side. For example, SW (30.0, 120.0) and NE
	 * (30.1, 120.1) request longitude 119.8 to 120.3 and latitude 29.8 to 30.3. The request takes
	 * its arguments in the order SW longitude, NE latitude, NE longitude, SW latitude.
	 */
	private void refresh() {
		LatLngBounds bound = mBaiduMap.getMapStatus().bound;
		LatLng ne = bound.northeast;
		LatLng sw = bound.southwest;
		double addLon = 0.2;
		double addLat = 0.2;
		double swlongitude = sw.longitude - addLon;
		double nelatitude = ne.latitude + addLat;
		double nelongitude = ne.longitude + addLon;
		double swlatitude = sw.latitude - addLat;
		OrderManager.getInst().request(swlongitude, nelatitude, nelongitude,
				swlatitude, "0");
	}

	@Override
	public void onLocate(BDLocation location) {
		LogUtil.e("onLocate:" + location.getLongitude() + ","
				+ location.getLatitude());
		if (location != null) {
			// Stops listening after the first fix, so the map centers once instead of following
			// every update.
			unregisterLocationListener();
			if (mMapView != null) {
				Location(location);
				// refresh reads the map bounds when it runs, so the 300 ms delay makes it read
				// them after the centering animation has started rather than at the same moment.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						refresh();
					}
				}, 300);
			}
		}
	}

	/**
	 * Updates the my-location dot with accuracy and direction, then animates the map center to the
	 * fix without changing zoom.
	 */
	private void Location(BDLocation location) {
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(update);
	}

	/**
	 * With a cached location the fix is handled at once and the reference dropped. Otherwise this
	 * fragment is added as a listener, and mLocateManager is kept so unregisterLocationListener
	 * can remove it later.
	 */
	private void getLocationOrRegisterListener() {
		mLocateManager = MyApplication.getLocateManager();
		if (mLocateManager != null) {
			BDLocation location = mLocateManager.getLocation();
			if (location != null) {
				onLocate(location);
				mLocateManager = null;
			} else {
				mLocateManager.addListener(this);
			}
		}
	}

	/**
	 * Does nothing when no manager is held, so only the first of repeated calls removes the
	 * listener.
	 */
	private void unregisterLocationListener() {
		if (mLocateManager != null) {
			mLocateManager.removeListener(this);
			mLocateManager = null;
		}
	}
}
