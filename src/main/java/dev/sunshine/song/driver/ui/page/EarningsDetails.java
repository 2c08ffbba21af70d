/*
 * Shows the driver's invite earnings in a DeatilsAdapter list, with an empty view until rows
 * arrive. getEarnings sends the logged-in driver's employee id to ServiceUserImp.getMarketMoneys
 * and, on success, passes the answer's list to the adapter. A refusal or a failure only shows a
 * toast.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.widget.ListView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.Earnings;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import dev.sunshine.song.driver.ui.adapter.DeatilsAdapter;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * RecordTab 的第一页：邀请收益明细。
 */
public class EarningsDetails extends AActivityBase {

    private DeatilsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earnings_details);
        ListView listView = (ListView) findViewById(R.id.earnings_list);
        listView.setEmptyView(findViewById(R.id.earnings_empty));
        adapter = new DeatilsAdapter(this);
        listView.setAdapter(adapter);
        getEarnings();
    }

    private void getEarnings() {
        HashMap<String, String> params = new HashMap<>();
        // Needs a logged-in user, because the employee id is read from LoginManager's current
        // user.
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        ServiceUserImp.getMarketMoneys(params, new Callback<ResponseT<Earnings>>() {
            @Override
            public void success(ResponseT<Earnings> earningsResponseT, Response response) {
                if (earningsResponseT.isSucceed()) {
                    Earnings info = earningsResponseT.getData();
                    if (info != null) {
                        // A success without data leaves the adapter's current rows untouched.
                        adapter.setData(info.getList());
                    }
                } else {
                    shortToast(earningsResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a failure the list keeps whatever it already shows.
                shortToast(R.string.load_failed);
            }
        });
    }
}
