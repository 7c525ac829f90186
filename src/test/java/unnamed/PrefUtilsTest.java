/*
 * Round-trips a UserSession and a plain string through PrefUtils, then clears the preferences file
 * and checks what load returns for missing keys. After the clear, load still hands back an object
 * with null fields, and an empty string for a String key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    @Test
    public void sessionRoundTripsAndAClearedStoreStillLoadsAnObject() {
        Context context = RuntimeEnvironment.getApplication();
        UserSession session = new UserSession();
        session.phone = "9876543210";
        session.userId = 5;
        session.authToken = "tok";
        PrefUtils.save(context, "user", session);
        PrefUtils.store("taskOffset", "20", context);

        // getObject reads the same entry that save wrote, with userId coming back as an Integer.
        UserSession back = PrefUtils.getObject(context, "user", UserSession.class);
        assertEquals("9876543210", back.phone);
        assertEquals(Integer.valueOf(5), back.userId);
        assertEquals("tok", back.authToken);
        assertEquals("20", PrefUtils.loadString("taskOffset", context));

        // Logout clears the file; SplashScreen then reads phone straight off what load returns.
        PrefUtils.getInstance(context).preferences.edit().clear().apply();
        assertNull(PrefUtils.load(context, "user", UserSession.class).phone);
        // A missing String key yields "", not null.
        assertEquals("", PrefUtils.load(context, "type", String.class));
    }
}
