/*
 * Shows an order's stops on a map, requests a driving route through them and hands navigation to
 * an installed map app. onCreate sets up the map, the location client and the route search, then
 * loads the order; the load callback fills mPoints, after which requestPlan sends a route request
 * from a worker thread and initOverlay places one marker per located stop. The route result
 * returns through the listener built in initLocation and is drawn as an overlay. Marker taps fill
 * the info panel from markAddress; the start, end and go buttons build navigation intents from the
 * first fix in latLng.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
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
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.util.MapUtil;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.retrofit.ServiceOrderImp;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * State is filled in stages: views and clients in onCreate, mPoints in the order callback, latLng
 * on the first location fix, and startAddress, endAddress and navEndAddress in requestPlan, so
 * each handler may run before a later stage has happened.
 */
public class PointNavMap extends AActivityBase implements View.OnClickListener {

    /**
     * Not injected; initView looks it up by id after ButterKnife.inject has run.
     */
    MapView mMapView;

    @InjectView(R.id.driver_map_info_layout) LinearLayout infoLayout;
    @InjectView(R.id.map_info_address) TextView infoAddressTv;
    @InjectView(R.id.map_info_name) TextView infoNameTv;
    @InjectView(R.id.map_info_phone) TextView infoPhoneTv;
    @InjectView(R.id.map_info_go) TextView infoGoTv;
    @InjectView(R.id.point_ll_start) LinearLayout llStart;
    @InjectView(R.id.point_ll_end) LinearLayout llEnd;

    /**
     * Device position from the first location fix only; it stays null until then, and intentMap
     * and the go button build their origin from it.
     */
    private LatLng latLng;

    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    private BitmapDescriptor mPin = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);
    private BitmapDescriptor mPinStart = BitmapDescriptorFactory.fromResource(R.drawable.v3_icon_qidian);
    /**
     * Stops in visiting order: index 0 is the order's origin, then its destination when present,
     * then the order's extra points; requestPlan copies it, initOverlay draws it and the marker
     * fallback search scans it.
     */
    private List<Address> mPoints = new ArrayList<Address>();
    /**
     * Markers added by initOverlay, kept so the next call can remove them; the route overlay is
     * not tracked here.
     */
    private List<Overlay> mOverlays = new ArrayList<Overlay>();
    private RoutePlanSearch mSearch;

    private String mOrderId = "";
    /**
     * Starts as true but onCreate replaces it with the SHOW_PHONE extra, which yields false when
     * the extra is absent, so the phone shows only when the caller asks for it.
     */
    private Boolean isShowPhone = true;
    private Order mOrder = null;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Lets MyLocationListener act on the first fix only.
     */
    private Boolean isFirstLLocation = true;
    //点的地址
    private Address markAddress = null;
    /**
     * Set by requestPlan: startAddress is the first stop, endAddress the second, and navEndAddress
     * the stop used as the route's end, which the end button opens.
     */
    Address startAddress;
    Address navEndAddress;
    Address endAddress;
    /**
     * Kept in a field so the chooser's button listeners can dismiss the popup they belong to.
     */
    private PopupWindow mapWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setContentView because the layout contains a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.point_nav_map);
        // Injection must come before initView, which attaches listeners to llStart and llEnd.
        ButterKnife.inject(this);
        // Created before initView because initLocation configures and starts this client.
        mLocationClient = new LocationClient(getApplicationContext());//声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mOrderId = getIntent().getStringExtra("ORDER_ID");
        try {
            isShowPhone = getIntent().getBooleanExtra("SHOW_PHONE", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView also creates mSearch, which requestPlan needs once the order arrives.
        initView();

        // Without an order id nothing is loaded and the map only shows the device position.
        if(TextUtils.isEmpty(mOrderId)) {
            shortToast(R.string.load_failed);
        } else {
            requestOrder(mOrderId);
        }
    }

    private void initView(){
        mMapView = (MapView)findViewById(R.id.point_map_map);
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Starts at zoom 11; the first fix later recentres without changing the zoom, and a found
        // route zooms to its span.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(11);
        mBaiduMap.animateMapStatus(u);
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 selects startAddress; any other value selects navEndAddress.
                intentMap(0);
            }
        });
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentMap(1);
            }
        });
        initLocation();
    }

    private void initLocation(){
        mBaiduMap.setMyLocationEnabled(true);
        LocationClientOption option = new LocationClientOption();
        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //定位请求的间隔，单位ms
        int span = 1000;
        // Fixes arrive every second in bd09ll coordinates, but the listener acts only on the first
        // one.
        option.setScanSpan(span);
        //需要地址信息
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
        // Keeps running until onDestroy stops it.
        mLocationClient.start();

        // One search instance for the activity; the listener registered below receives every
        // driving result, and onDestroy destroys it.
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result or any error code shows the not-found toast; only NO_ERROR goes on
                // to drawing.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(PointNavMap.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                }
                if (result == null) {
                    return;
                }

                if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                        && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    // The overlay becomes the map's marker click listener, replacing the one
                    // initOverlay set whenever this result arrives after it; only the first route
                    // line is drawn.
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    // Zooms so that the whole route fits the view.
                    overlay.zoomToSpan();
                }
            }
        };

        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    //请求路线
    public void requestPlan() {
        // Works on a copy so the removals below leave mPoints intact; with fewer than two stops no
        // route is requested.
        final List<Address> pointList = new ArrayList<Address>(mPoints);
        if(pointList != null && pointList.size() > 1) {
            startAddress = pointList.get(0);
            LatLng start = new LatLng(startAddress.getLatitude(), startAddress.getLongitude());
            pointList.remove(0);
            endAddress = pointList.get(0);
            pointList.remove(0);
            LatLng end = new LatLng(endAddress.getLatitude(), endAddress.getLongitude());

            if(!pointList.isEmpty()) {
                //开始的距离
                double distanceStar = DistanceUtil.getDistance(start, end);
                int postionVal = -1;
                int i = 0;
                for(Address addressTem : pointList) {
                    LatLng temEnd  = new LatLng(addressTem.getLatitude(), addressTem.getLongitude());
                    double distanceTem = DistanceUtil.getDistance(start, temEnd);
                    // The baseline never changes, so end becomes the last remaining stop that lies
                    // farther from start than the original end: with the original end 5 km away
                    // and remaining stops at 8 km and 6 km, both pass and the 6 km stop at index 1
                    // is chosen.
                    if(distanceStar < distanceTem) {
                        end = temEnd;
                        navEndAddress = addressTem;
                        postionVal = i;
                    }
                    i++;
                }
                // The chosen stop leaves the waypoint list and the original end is appended, so
                // that stop is still visited, as the last waypoint before the new end.
                if(postionVal >= 0 && postionVal < pointList.size()) {
                    pointList.remove(postionVal);
                    pointList.add(endAddress);
                }
            }
            // No stop was farther, or there were only two stops, so navigation ends at the second
            // stop.
            if(navEndAddress == null) {
                navEndAddress = endAddress;
            }

            final PlanNode stNode = PlanNode.withLocation(start);
            final PlanNode enNode = PlanNode.withLocation(end);
            // The search is sent off the UI thread; its result arrives through the listener
            // registered in initLocation.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DrivingRoutePlanOption option = new DrivingRoutePlanOption().from(stNode).to(enNode);
                    if(pointList != null && !pointList.isEmpty()) {
                        List<PlanNode> list = new ArrayList<PlanNode>();
                        for(Address address : pointList) {
                            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                            PlanNode node = PlanNode.withLocation(latLng);
                            list.add(node);
                        }
                        // The remaining stops become pass-by points, and the ECAR_FEE_FIRST policy
                        // is set only when there are any.
                        option.passBy(list);
                        option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
                    }
                    mSearch.drivingSearch(option);
                }
            }).start();
        }
    }

    //添加标注点
    public void initOverlay() {
        try {
            // Closes any open info window and removes the markers of an earlier call before
            // drawing the current mPoints.
            mBaiduMap.hideInfoWindow();
            while (!mOverlays.isEmpty()) {
                Overlay overlay = mOverlays.remove(0);
                overlay.remove();
            }
            if(mPoints == null) {
                return;
            }
            int whPost = 0;
            for(Address address : mPoints) {
                double lat = address.getLatitude();
                double lon = address.getLongitude();
                // A stop with a zero latitude or longitude is treated as having no location and
                // gets no marker.
                if(lat == 0 || lon == 0) {
                    continue;
                }
                // Counts drawn markers only, so the start icon goes to the first stop that has
                // coordinates: if stop 0 is skipped, stop 1 gets it.
                whPost ++;
                LatLng ll = new LatLng(lat, lon);
                OverlayOptions oo = null;
                MarkerOptions markerOptions = new MarkerOptions();
                Bundle bundle = new Bundle();
                // The Address travels in the marker's extra info so a click can recover it without
                // a coordinate search.
                bundle.putParcelable("address", address);
                markerOptions.extraInfo(bundle);
                if(whPost == 1) {
                    oo = markerOptions.position(ll).icon(mPinStart)
                            .zIndex(9).draggable(true);
                } else {
                    oo = markerOptions.position(ll).icon(mPin)
                            .zIndex(9).draggable(true);
                }

                Overlay o = mBaiduMap.addOverlay(oo);
                mOverlays.add(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                try {
                    Bundle bundle = marker.getExtraInfo();
                    // Markers without extra info are matched to a stop by coordinates rounded to
                    // three decimals, so 31.23456 becomes "31.235"; both sides use the same
                    // format, and the first stop matching both values wins.
                    if(bundle == null) {
                        //按三位小数比对坐标
                        String  pointLat = new DecimalFormat("#.000").format(marker.getPosition().latitude);
                        String pointLon = new DecimalFormat("#.000").format(marker.getPosition().longitude);
                        for(Address poi : mPoints) {
                            String addressLat = new DecimalFormat("#.000").format(poi.getLatitude());
                            String addressLon = new DecimalFormat("#.000").format(poi.getLongitude());
                            if(pointLat.equals(addressLat) && pointLon.equals(addressLon)) {
                                //监测到点位
                                markAddress = poi;
                                break;
                            }
                        }
                    } else {
                        markAddress = bundle.getParcelable("address");
                    }
                    // markAddress keeps its earlier value when nothing matches, so false comes
                    // back only while it has never been set; returning true consumes the click.
                    if(markAddress == null) {
                        return false;
                    }
                    showCarInfo();
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    //显示地址和联系人信息
    private void showCarInfo() {
        // Reads markAddress, so callers set it first; the listeners below read the field at click
        // time, not the value shown now.
        infoLayout.setVisibility(View.VISIBLE);
        infoAddressTv.setText(markAddress.getAddress());
        infoNameTv.setText(markAddress.getCustName());
        if(isShowPhone) {
            infoPhoneTv.setText("  "+markAddress.getCustPhone());
        } else {
            // The mask is a fixed string, and the phone listener below does nothing while
            // isShowPhone is false.
            infoPhoneTv.setText("  ***********");
        }
        infoPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowPhone) {
                    if(!TextUtils.isEmpty(markAddress.getCustPhone())) {
                        // ACTION_CALL dials immediately and needs the CALL_PHONE permission.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+markAddress.getCustPhone())));
                    } else {
                        shortToast("未提供电话");
                    }
                }
            }
        });
        infoGoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The second app's URI gets coordinates from MapUtil.bd_decrypt, while the
                    // first app's URI uses the stored values directly.
                    double[] sourceLatLng = MapUtil.bd_decrypt(markAddress.getLatitude(), markAddress.getLongitude());
                    String latlngStr = "latlng:"+markAddress.getLatitude()+","+markAddress.getLongitude()+"|name:"+markAddress.getAddress();
                    // latLng is null until the first location fix; the exception is then caught
                    // below and nothing opens, as in intentMap.
                    Double latStart = latLng.latitude;
                    Double lonStart = latLng.longitude;
                    String adrressStr = "我的位置";
                    String baiduUrl = "intent://map/direction?origin="+"latlng:"+latStart+","+lonStart+"|name:"+adrressStr
                            +"&destination="+latlngStr
                            +"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                    String gaodeUrl = "androidamap://navi?sourceApplication=送货神器货主端&poiname="+
                            markAddress.getAddress()+"&lat="+sourceLatLng[0]+"&lon="+sourceLatLng[1]+"&dev=0";

                    // With both packages present the user picks one in a popup; otherwise the
                    // single installed app opens directly, with the com.baidu.BaiduMap package
                    // checked first.
                    if (isInstallByread("com.baidu.BaiduMap")&isInstallByread("com.autonavi.minimap")){
                        showMap(baiduUrl, gaodeUrl);
                    }else if (isInstallByread("com.baidu.BaiduMap")){
                        // Intent.getIntent parses the intent: URI form, including the scheme and
                        // package after #Intent, and throws URISyntaxException on malformed text,
                        // which the catch below logs.
                        Intent intent = Intent.getIntent(
                                "intent://map/direction?origin="+"latlng:"+latStart+","+lonStart+"|name:"+adrressStr
                                        +"&destination="+latlngStr
                                        +"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    }else if (isInstallByread("com.autonavi.minimap")){
                        Intent intent= Intent.getIntent(
                                "androidamap://navi?sourceApplication=送货神器货主端&poiname="+markAddress.getAddress()+"&lat="+sourceLatLng[0]+"&lon="+sourceLatLng[1]+"&dev=0"
                        );
                        // The package is pinned so that only that app handles the URI.
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                    }else {
                        shortToast("没有安装百度地图/高德地图客户端");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens navigation from the first location fix to startAddress for type 0 or navEndAddress
     * otherwise, both set by requestPlan; a missing target shows a toast and returns.
     */
    private void intentMap(int type) {
        try {
            String latlngStr = "";
            String gdLatlng = "";
            if(type == 0) {
                if(startAddress == null) {
                    shortToast("没有提供起点位置");
                    return;
                }
                latlngStr = "latlng:"+startAddress.getLatitude()+","+startAddress.getLongitude()+"|name:"
                        +startAddress.getAddress();
                // The second app's URI takes the target as the poiname value followed by lat and
                // lon parameters, as in "X&lat=31.2&lon=121.5".
                gdLatlng = startAddress.getAddress()+"&lat="+startAddress.getLatitude()+"&lon="+startAddress.getLongitude();
            } else {
                if(navEndAddress == null) {
                    shortToast("没有提供终点位置");
                    return;
                }
                latlngStr = "latlng:"+navEndAddress.getLatitude()+","+navEndAddress.getLongitude()+"|name:"
                        +navEndAddress.getAddress();
                gdLatlng = navEndAddress.getAddress()+"&lat="+navEndAddress.getLatitude()+"&lon="+navEndAddress.getLongitude();
            }
            Double latStart = latLng.latitude;
            Double lonStart = latLng.longitude;
            String adrressStr = "我的位置";
            String baiduUrl = "intent://map/direction?origin="+"latlng:"+latStart+","+lonStart+"|name:"+adrressStr
                    +"&destination="+latlngStr
                    +"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            String gaodeUrl = "androidamap://navi?sourceApplication=送货神器货主端&poiname="+
                    gdLatlng+"&dev=0";

            // Same choice order as the go button: a popup when both packages exist, else whichever
            // one is installed, else a toast.
            if (isInstallByread("com.baidu.BaiduMap")&&isInstallByread("com.autonavi.minimap")){
                showMap(baiduUrl, gaodeUrl);
            }else if (isInstallByread("com.baidu.BaiduMap")){
                Intent intent = Intent.getIntent(
                        "intent://map/direction?origin="+"latlng:"+latStart+","+lonStart+"|name:"+adrressStr
                                +"&destination="+latlngStr
                                +"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            }else if (isInstallByread("com.autonavi.minimap")){
                Intent intent= Intent.getIntent(
                        "androidamap://navi?sourceApplication=送货神器货主端&poiname="+gdLatlng+"&dev=0"
                );
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }else {
                shortToast("没有安装百度地图/高德地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen chooser popup; each app button opens its prebuilt URI and dismisses the
     * popup.
     */
    private void showMap(final String bd, final String gd) {
        LayoutInflater songInflaterSystem =
                (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.select_map, null);
        TextView tvBaiDu = (TextView) view.findViewById(R.id.map_baidu);
        TextView tvGaoDe = (TextView) view.findViewById(R.id.map_gaode);
        TextView tvCancel = (TextView) view.findViewById(R.id.map_cancel);

        tvBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    intent = Intent.getIntent(bd);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                mapWindow.dismiss();
            }
        });
        tvGaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    intent = Intent.getIntent(gd);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                mapWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapWindow.dismiss();
            }
        });
        // Focusable, so it takes key and touch input while shown; mapWindow is assigned here,
        // before any button can be clicked, so the listeners above can dismiss it.
        mapWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);

        // A background drawable lets a PopupWindow close on outside touches and back presses on
        // older platform versions.
        mapWindow.setBackgroundDrawable(new BitmapDrawable());
        // Centred over the view with id map_page.
        mapWindow.showAtLocation((View) findViewById(R.id.map_page), Gravity.CENTER,0,0);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void requestOrder(String orderId) {
        // The dialog is dismissed on both success and failure.
        showProgressDialog(R.string.loading, true);
        ServiceOrderImp.detail(orderId, new Callback<ResponseT<Order>>() {
            @Override
            public void success(ResponseT<Order> orderResponseT, Response response) {
                dismissProgressDialog();
                // A null payload shows the response's info text and leaves mPoints empty.
                mOrder = orderResponseT.getData();
                if (mOrder != null) {
                    if(!TextUtils.isEmpty(mOrder.getOriaddress())) {
                        // The origin stop carries the customer name and phone; the destination
                        // below carries getMername and getMerphone instead.
                        Address address = new Address();
                        address.setLongitude(mOrder.getOrilongitude());
                        address.setLatitude(mOrder.getOrilatitude());
                        address.setAddress(mOrder.getOriaddress());
                        address.setCustPhone(mOrder.getCustphone());
                        address.setCustName(mOrder.getCustname());
                        mPoints.add(address);
                    }
                    if(!TextUtils.isEmpty(mOrder.getDesaddress())) {
                        Address address = new Address();
                        address.setLongitude(mOrder.getDeslongitude());
                        address.setLatitude(mOrder.getDeslatitude());
                        address.setAddress(mOrder.getDesaddress());
                        address.setCustPhone(mOrder.getMerphone());
                        address.setCustName(mOrder.getMername());
                        mPoints.add(address);
                    }
                    // Extra points are used only when there are at least two, and the last one is
                    // dropped before the rest are appended: origin O, destination D and points
                    // [P1, P2, P3] give mPoints [O, D, P1, P2].
                    if(mOrder.getPoints() != null && mOrder.getPoints().size() > 1) {
                        ArrayList<Address> points = mOrder.getPoints();
                        points.remove(points.size()-1);
                        mPoints.addAll(points);
                    }
                    // Must follow the filling of mPoints because requestPlan copies it at call
                    // time; the markers are drawn right after, while the route search may still be
                    // running.
                    requestPlan();
                    initOverlay();
                    if(!mPoints.isEmpty()) {
                        // Default target for the info panel until a marker is tapped.
                        markAddress = mPoints.get(0);
                    }
                } else {
                    shortToast(orderResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    /**
     * 百度地图定位监听类
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix is used; the client keeps delivering fixes every second, and
            // these are ignored.
            if(isFirstLLocation) {
                isFirstLLocation = false;
                StringBuffer sb = new StringBuffer(256);
                // The accuracy circle comes from the fix radius; the direction is a fixed 100
                // degrees, not a sensor heading.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                mBaiduMap.setMyLocationData(locData);
                // Sets latLng, the origin for every navigation intent, which cannot start until
                // this runs.
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Recentres on the device without changing the zoom.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    /**
     * Treats an app as installed when the package manager knows it.
     */
    private boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws when the package is unknown, and the catch turns that into
            // false.
            return getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

        }
    };

    @Override
    public void onPause() {
        // MapView needs the activity's pause and resume forwarded to it.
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
        // Releases what onCreate and initView set up: the location client, the route search, the
        // location layer and the MapView.
        EventBusManager.unregister(this);
        mLocationClient.stop();
        mSearch.destroy();
        //退出时关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

}
