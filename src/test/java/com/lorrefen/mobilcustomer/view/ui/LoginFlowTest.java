/*
 * Runs the splash, login and forgot-password screens under Robolectric against one stub server
 * shared by the whole class. Helpers fill and submit the login form, follow the forgot-password
 * link, and read back which activity started next or what profile is stored for user 101. Tests
 * poll with waitFor until a network reply has been handled, then check toasts, stored preferences
 * and the started activity.
 */
package com.lorrefen.mobilcustomer.view.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorrefen.mobilcustomer.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import unnamed.StoredProfile;
import unnamed.Harness;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.UserSession;

/** Start, log in and forgot password against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test and is stopped only after the last one.
        server = Harness.start(null);
    }

    @AfterClass
    public static void stopServer() {
        Harness.stop(server);
    }

    static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reports a new start
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static LoginActivity login(String phone, String password, boolean accept) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.phoneEditText.setText(phone);
        activity.binding.passwordEditText.setText(password);
        activity.binding.acceptCheckBox.setChecked(accept);
        activity.binding.loginButton.performClick();
        return activity;
    }

    static String profile(Activity activity) {
        // Reads the stored profile of user 101 and joins its name and image, or gives null when no
        // profile is stored.
        ProfileData profile = new StoredProfile(activity, 101).profileData;
        return profile == null ? null : profile.name + " " + profile.image;
    }

    @Test
    public void splashOpensLoginAfter2500ms() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing starts before the 2500 ms delay has run on the main looper.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHomeForStoredSession() {
        UserSession user = new UserSession();
        user.phone = "9876543210";
        // A stored session with a phone number sends the splash to HomeScreen instead of
        // LoginActivity.
        PrefUtils.save(RuntimeEnvironment.getApplication(), "user", user);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(HomeScreen.class.getName(), started(splash));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnythingElse() {
        LoginActivity activity = login("", "", false);
        // An empty phone is refused with a toast before any request, so the progress bar stays
        // hidden.
        assertEquals(activity.getString(R.string.phone_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void goodLoginSavesSessionAndOpensHome() throws Exception {
        LoginActivity activity = login("9876543210", "ravi@123", true);
        // The button is disabled as soon as the request is sent.
        assertFalse(activity.binding.loginButton.isEnabled());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeScreen.class.getName(), started(activity));
        UserSession user = PrefUtils.load(activity, "user", UserSession.class);
        assertEquals("9876543210", user.phone);
        // The rating is kept as the string "4.5".
        assertEquals("4.5", user.rating);
        assertNotNull(user.authToken);
        // The stored profile gets the downloaded image's local address.
        waitFor(() -> String.valueOf(profile(activity)).contains("content:"));
        // The image must be a content address served by the app's file provider, ending in the
        // user id as 101.png.
        assertTrue(profile(activity), profile(activity).matches("Ravi Kumar content://com.lorrefen.mobilcustomer.provider/.*/101.png"));
    }

    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        LoginActivity activity = login("9876543210", "wrong-password", true);
        // The button is enabled again once the refusal has been handled, which is when the toast
        // can be checked.
        waitFor(() -> activity.binding.loginButton.isEnabled());
        assertEquals("Incorrect password.", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
        // A refused login stores no session phone.
        assertNull(PrefUtils.load(activity, "user", UserSession.class).phone);
    }

    /**
     * Opens LoginActivity, follows the forgot-password link, builds ForgortActivity from the
     * intent that link started, and submits the given phone.
     */
    ForgortActivity forgot(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.forgotPasswordText.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgortActivity.class.getName(), next.getComponent().getClassName());
        ForgortActivity activity = Robolectric.buildActivity(ForgortActivity.class, next).setup().get();
        // Idling lets work posted during setup run before the form is filled.
        shadowOf(getMainLooper()).idle();
        activity.binding.phoneInput.setText(phone);
        activity.binding.saveButton.performClick();
        return activity;
    }

    @Test
    public void forgotPasswordSuccessShowsMessageAndCloses() throws Exception {
        ForgortActivity activity = forgot("9123456780");
        // The screen finishes only after the success reply has arrived.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("A new password has been sent to your phone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordUnknownPhoneShowsMessageAndStays() throws Exception {
        ForgortActivity activity = forgot("9000000000");
        // Right after the tap the request is still open, so the progress bar shows.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        assertEquals("This phone number is not registered.", ShadowToast.getTextOfLatestToast());
        // An unknown number does not close the screen.
        assertFalse(activity.isFinishing());
    }
}
