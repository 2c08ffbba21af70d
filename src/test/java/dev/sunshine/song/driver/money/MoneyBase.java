/*
 * Helpers shared by the money tests. row() renders one list row through the adapter. newDriver()
 * registers NEW_PHONE with the app's own service calls, and answer() turns a refusal or a network
 * failure into a thrown error. Each call is awaited through a one-slot array that the callback
 * fills.
 */
package dev.sunshine.song.driver.money;

import android.view.View;
import android.widget.ListView;

import backend.StubServer;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Helpers of the money tests. */
abstract class MoneyBase extends AppTest {
    static final String NEW_PHONE = "13911112222";

    /** The row that the list shows at the position. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Registers a new driver (no card, no money, one welcome message) through the app's calls and logs him in. */
    static User newDriver() {
        // The callback writes into this slot, and waitFor polls it until the answer has come back.
        Object[] got = new Object[1];
        ServiceCommonImp.getCaptcha(NEW_PHONE, answer(got));
        waitFor(() -> got[0] != null);
        // Emptied so that the second wait holds until the register answer arrives and is not
        // satisfied by the captcha answer.
        got[0] = null;
        // The stub server hands back the code it issued for the captcha request above.
        ServiceUserImp.register(NEW_PHONE, PASSWORD, StubServer.lastCode(NEW_PHONE), answer(got));
        waitFor(() -> got[0] != null);
        User user = ((ResponseT<User>) got[0]).getData();
        // The user is only set in the local login manager, and no login request goes to the
        // server.
        LoginManager.getInst().login(user);
        return user;
    }

    private static <T extends ResponseBase> Callback<T> answer(Object[] got) {
        return new Callback<T>() {
            @Override
            public void success(T r, Response response) {
                // A refused answer fails the test with the server's message instead of leaving the
                // slot empty.
                if (!r.isSucceed()) throw new AssertionError(r.getInfo());
                got[0] = r;
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        };
    }
}
