/*
 * Shared base for the Robolectric UI tests. Before each test it makes sure one BackendServer is
 * running for the whole JVM and points the app at it through the mixiaoshu.baseUrl system
 * property. It then resets the EventBus default and the WeChat api. Helpers start activities,
 * click with the main looper idled around the click, poll conditions while idling, and create
 * accounts through the app's own ApiService. Tests therefore share one server, but each uses fresh
 * phone numbers.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradalio.mixiaoshu.http.ApiService;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.stub.BackendServer;
import com.dradalio.mixiaoshu.utils.ConstantUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static BackendServer server;
    /**
     * The counter starts at (nanoTime mod 1000) × 10000 so that separate runs use different number
     * ranges. For example, 437 gives phones from 13904370001 upward.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            // Port 0 lets the server choose a free port. The property is set right away so that
            // activities started later read the chosen port.
            server = BackendServer.start(0);
            System.setProperty("mixiaoshu.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        }
        // a new EventBus and no WeChat api for each test, as in a new process
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ConstantUtils.setApi(null);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper before checking, so posted callbacks have run first. The
        // 10 ms sleep, taken only while the condition fails, gives background network threads
        // time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Launches the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so it can be read only once per
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }

    protected static void click(View view) {
        // Idling before the click flushes pending work so the view is current. Idling after the
        // click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newPhone() {
        // The counter is added to 13900000000 to give 11 digits. Tests use substring(7), the last
        // four digits, to predict default nicknames.
        return String.valueOf(13900000000L + phones.incrementAndGet());
    }

    protected static ApiService api() {
        return HttpManager.getInstance().getService();
    }

    /** Registers an account on the backend through the app's service, with the SMS code it sent. */
    protected static Map<String, Object> register(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The SMS is requested with status 0 and its code is read back from the server. The same
        // map, now holding the code and password, is then sent to register, which must answer code
        // 1.
        map.put("status", 0);
        api().sendSms(map).blockingFirst();
        map.put("code", server.smsCode(phone));
        map.put("password", password);
        assertEquals(1, api().register(map).blockingFirst().code);
        return map;
    }

    /** Registers a new account and logs the app in with it. */
    protected static String loginNewUser() {
        String phone = newPhone();
        // Logs in with the map used to register, which still holds the phone and password. The
        // token is stored before the login flag is set.
        PreferencesUtils.setToken(api().pwdLogin(register(phone, "pw123456")).blockingFirst().data.getToken());
        PreferencesUtils.setLogin(true);
        return phone;
    }
}
