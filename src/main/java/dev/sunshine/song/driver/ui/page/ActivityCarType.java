/*
 * Shows the car types the server offers for the logged-in user and returns the one tapped.
 * onCreate sets up the list and its adapter before requestData fetches the types, so the adapter
 * exists when the response arrives, and both callbacks dismiss the progress dialog. A tap puts the
 * chosen Car in the result intent under "result" with RESULT_OK and closes the screen.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Car;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.adapter.CarTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityCarType extends AActivityBase implements  AdapterView.OnItemClickListener {
    @InjectView(R.id.list)
    ListView mListV;
    private CarTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initView();
        requestData();
    }

    private void initView() {
        ButterKnife.inject(this);
        mAdapter = new CarTypeAdapter(this);
        mListV.setAdapter(mAdapter);
        mListV.setOnItemClickListener(this);
    }

    private void requestData() {
        showProgressDialog(R.string.loading, true);
        Map<String,String> body = new HashMap<>();
        // The employee id becomes a string by concatenation with "" and is sent as merid.
        body.put("merid",""+ LoginManager.getInst().getUser().getEmployeeId());
        ServiceCommonImp.getCarTypes(body,new Callback<ResponseT<List<Car>>>() {
            @Override
            public void success(ResponseT<List<Car>> listResponseT, Response response) {
                dismissProgressDialog();
                if (listResponseT.isSucceed()) {
                    List<Car> types = listResponseT.getData();
                    mAdapter.setData(types);
                } else {
                    // A server-side refusal shows its message and gives the adapter no new data.
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(R.string.load_failed);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current data, and rows only exist after a successful load
        // has called setData.
        Car car = (Car) mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("result", car);
        setResult(RESULT_OK, intent);
        finish();
    }
}
