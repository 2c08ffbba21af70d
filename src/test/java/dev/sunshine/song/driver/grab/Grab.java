package dev.sunshine.song.driver.grab;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.data.event.OrderRefreshEvent;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.location.LocationService;
import dev.sunshine.song.driver.manager.LoginManager;

import static dev.sunshine.song.driver.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this area's tests. */
final class Grab {
    private Grab() {
    }

    /** The stand-in's live order list, for data that no app call can make (many orders, another driver). */
    static JsonArray serverOrders() throws ReflectiveOperationException {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(null)).getAsJsonArray("orders");
    }

    /** Counts the order lists OrderManager loads. */
    public static class Loads {
        int count;

        public void onEvent(OrderRefreshEvent event) {
            count++;
        }
    }

    /** The logged-in driver as the server's review left him. */
    static void driver(int status, int type) {
        User user = LoginManager.getInst().getUser();
        user.setStatus(status);
        user.setType(type);
        LoginManager.getInst().updateUser(user);
    }

    /** The order ids the rows of an order list show. */
    static List<String> rows(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(AppTest.text(row(list, i), R.id.order_item_id));
        }
        return ids;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the take dialog once the screen holds the driver's vouchers (they load beside the order). */
    static View takeDialog(View take, String usable) {
        waitFor(() -> {
            take.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (AppTest.text(dialog.getWindow().getDecorView(), R.id.dialogt_coupon_count).equals(usable)) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The device reports this position. */
    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    /** Whether anything asks the device for position updates. */
    static boolean locating() {
        Context app = RuntimeEnvironment.getApplication();
        return !shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty();
    }

    /** Runs the location service that MyApplication.getLocateManager() started, as Android would, and binds it. */
    static void runLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(LocationService.class.getName()));
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.get().onBind(started));
        service.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }
}
