package stub.server;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrefen.mobilcustomer.view.ui.LoginActivity;
import com.lorrefen.mobilcustomer.view.ui.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Backend;

/**
 * The start command: `mvn -B test -Dtest=StartApp` runs the app from its launcher activity under
 * Robolectric against the local server, logs in as the first seeded staff member and leaves a PNG
 * of each screen it reaches in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final File SCREENS = new File("target/screens");
    int shots;

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(0, 0).start();
        System.setProperty(Backend.PROPERTY, server.getBaseUrl() + "," + server.getSocketUrl());
        SCREENS.mkdirs();
        try {
            Activity splash = show(Robolectric.buildActivity(SplashScreen.class).setup().get());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
            LoginActivity login = (LoginActivity) show(next(splash));
            JsonObject staff = server.db.getAsJsonArray("staff").get(0).getAsJsonObject();
            login.binding.phoneEditText.setText(staff.get("phone").getAsString());
            login.binding.passwordEditText.setText(staff.get("password").getAsString());
            login.binding.acceptCheckBox.setChecked(true);
            login.binding.loginButton.performClick();
            settle(() -> shadowOf(login).peekNextStartedActivity() != null);
            Activity home = next(login);
            settle(() -> false);
            show(home);
        } finally {
            server.stop();
            System.clearProperty(Backend.PROPERTY);
        }
    }

    /** Lets background replies reach the main thread until done, at most 5 s. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    Activity show(Activity activity) throws Exception {
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getClass().getName() + " -> " + file);
        return activity;
    }
}
