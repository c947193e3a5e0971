package com.zenrato.kantu;

import static com.zenrato.kantu.TestSupport.latestDialog;
import static com.zenrato.kantu.TestSupport.submitForm;
import static com.zenrato.kantu.TestSupport.waitFor;
import static com.zenrato.kantu.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's launcher entry, the consent dialog, the app record from the API
 * server, the login form and the home screen (saved as target/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void agreeingAndLoggingInReachesTheHomeScreen() throws Exception {
        User own = new User();
        own.setUsername(TestSupport.newPhone());
        Sp.savaUser(own);
        Sp.login(own);
        Activity splash = launch();
        assertEquals(own.getUsername(), Sp.getLoginUser().getUsername());
        latestDialog().findViewById(com.example.api.R.id.agree_tv).performClick();
        waitFor(() -> latestDialog().findViewById(R.id.register_tv) != null);
        Dialog login = latestDialog();

        String phone = TestSupport.newPhone();
        login.findViewById(R.id.register_tv).performClick();
        submitForm(latestDialog(), phone, "pass1234");
        waitForToast("注册成功，请登录");

        submitForm(login, phone, "pass1234");
        waitFor(splash::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity splash = launch();
        latestDialog().findViewById(com.example.api.R.id.no_agree_tv).performClick();
        assertTrue(splash.isFinishing());
    }
}
