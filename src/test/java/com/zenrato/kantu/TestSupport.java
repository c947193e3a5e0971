package com.zenrato.kantu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.example.api.ApiUtils;
import com.example.api.OnCallback;
import com.king.base.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the tests: the API calls answer on other threads, so the main looper is run
 * until what they post has happened.
 */
public final class TestSupport {
    private static final AtomicLong phones = new AtomicLong(System.currentTimeMillis() % 100000000L);

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An 11-digit number no earlier run has registered on the server. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() % 100000000L);
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** FileProvider keeps the folders of the first app it served; each test's app has new ones. */
    public static void forgetSharedFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Fills and sends the login or register form that is showing, with the agreement ticked. */
    public static void submitForm(Dialog form, String phone, String password) {
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edit_password)).setText(password);
        form.findViewById(R.id.tongyi_v).performClick();
        form.findViewById(R.id.btn).performClick();
    }

    /** Fetches the app record (its id goes with register and login), then registers through the form. */
    public static void register(BaseActivity activity, String phone, String password) {
        boolean[] fetched = {false};
        ApiUtils.getJsonInfo(RuntimeEnvironment.getApplication(), new OnCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject json) {
                fetched[0] = true;
            }
        });
        waitFor(() -> fetched[0]);
        com.king.android.dialog.DialogUtils.showRegister(activity);
        submitForm(latestDialog(), phone, password);
        waitForToast("注册成功，请登录");
    }
}
