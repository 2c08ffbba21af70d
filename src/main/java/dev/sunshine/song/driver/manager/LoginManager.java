/*
 * Process-wide store of the current user, backed by JSON in preferences. It starts from the saved
 * user or an empty one. Every change (login, refresh, logout, avatar, phone) replaces or edits
 * mUser, writes or removes the saved JSON, and posts the user object on the event bus. Subscribers
 * can therefore watch User events to follow logins and logouts. isLogin treats any non-empty user
 * as logged in.
 */
package dev.sunshine.song.driver.manager;

import com.google.gson.Gson;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.UIHelper;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.retrofit.ServiceUserImp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginManager {
    private static final String KEY_USER = "key_user";
    private static final LoginManager INST = new LoginManager();
    private User mUser;

    /**
     * Runs once when the singleton is created, so a user saved by an earlier run is logged in
     * again without a server call.
     */
    private LoginManager() {
        if (PreferenceUtil.containKey(KEY_USER)) {
            String user = PreferenceUtil.getString(KEY_USER);
            mUser = new Gson().fromJson(user, User.class);
        } else {
            mUser = User.createEmptyUser();
        }
    }

    public static LoginManager getInst() {
        return INST;
    }

    public void refresh() {
        // Fetches the user from the server; success stores it through updateUser, a refused reply
        // shows its message as a toast, and network failure changes nothing.
        ServiceUserImp.info(new Callback<ResponseT<User>>() {
            @Override
            public void success(ResponseT<User> userResponseT, Response response) {
                if (userResponseT.isSucceed()) {
                    User user = userResponseT.getData();
                    updateUser(user);
                } else {
                    UIHelper.shortToast(MyApplication.gApp, userResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void login(User user) {
        updateUser(user);
    }

    /**
     * Posts the empty user so subscribers can react to the logout, then removes the saved JSON,
     * leaving isLogin false.
     */
    public void logout() {
        mUser = User.createEmptyUser();
        EventBusManager.post(mUser);
        PreferenceUtil.remove(KEY_USER);
    }

    public boolean isLogin() {
        return !mUser.isEmpty();
    }

    /**
     * Hands out a new User built from the stored one rather than the stored object itself.
     */
    public User getUser() {
        return new User(mUser);
    }

    /**
     * The given object becomes the stored user itself; it is posted first and then saved as JSON.
     */
    public void updateUser(User user) {
        mUser = user;
        EventBusManager.post(mUser);
        PreferenceUtil.saveString(KEY_USER, new Gson().toJson(user));
    }

    /**
     * Edits the stored user in place, saving before posting, unlike updateUser.
     */
    public void updateAvatar(UploadResult result) {
        mUser.setAvatar(result.getUrl());
        mUser.setDomain(result.getDomain());
        PreferenceUtil.saveString(KEY_USER, new Gson().toJson(mUser));
        EventBusManager.post(mUser);
    }

    public void updatePhone(String phone) {
        mUser.setPhone(phone);
        PreferenceUtil.saveString(KEY_USER, new Gson().toJson(mUser));
        EventBusManager.post(mUser);
    }
}
