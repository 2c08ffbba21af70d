/*
 * Lists the people the logged-in driver invited. onCreate wires an ArrayAdapter of plain strings
 * to the list, with an empty view shown while there are no rows. It then asks ServiceUserImp for
 * the list, keyed by the driver's employee id. The callback either rebuilds the rows or shows the
 * server's message.
 */
package dev.sunshine.song.driver.ui.page;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.model.InvitedInfo;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * RecordTab 的第二页：我邀请的人，每行姓名、手机、时间和收益。
 */
public class BeInvited extends AActivityBase {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_invited);
        ListView listView = (ListView) findViewById(R.id.invited_list);
        listView.setEmptyView(findViewById(R.id.invited_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        getInvitePeople();
    }

    private void getInvitePeople() {
        HashMap<String, String> params = new HashMap<>();
        // Needs a logged-in user, because the employee id is read from LoginManager's current user
        // and sent as text.
        params.put("empid", LoginManager.getInst().getUser().getEmployeeId() + "");
        ServiceUserImp.getInvitePeople(params, new Callback<ResponseT<InvitedInfo>>() {
            @Override
            public void success(ResponseT<InvitedInfo> invitedResponseT, Response response) {
                if (invitedResponseT.isSucceed()) {
                    InvitedInfo info = invitedResponseT.getData();
                    // Clearing first means a repeated answer replaces the rows instead of adding
                    // to them; a missing list leaves the list empty, so the empty view shows.
                    adapter.clear();
                    if (info != null && info.getList() != null) {
                        for (InvitedInfo.ListBean people : info.getList()) {
                            // Each row has two lines: the name and the phone, then the creation
                            // time and the invite money followed by 元, with two spaces between the
                            // fields on a line.
                            adapter.add(people.getName() + "  " + people.getPhone() + "\n"
                                    + people.getCreatetime() + "  " + people.getInvitemoney() + "元");
                        }
                    }
                } else {
                    // When the server refuses, its info text is shown and the current rows are
                    // kept.
                    shortToast(invitedResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or conversion failure shows the generic load-failed toast and leaves
                // the list as it was.
                shortToast(R.string.load_failed);
            }
        });
    }
}
