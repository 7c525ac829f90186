/*
 * Exercises the package's small library classes under Robolectric, each test driving one group of
 * classes directly and checking results through their public behaviour. The tests share only the
 * application context field. They also share static state: FlagProvider's counter and answer, and
 * PhenotypeFlagHelper.cachedFlag. The flag test resets cachedFlag when it finishes, so other tests
 * start from an uncomputed answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.text.TextDirectionHeuristicsCompat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library pieces of package unnamed, one test per group, each through the piece itself. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Field initializers run once per test instance, so each test reads the application of its own
     * Robolectric environment.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bidiFormatterWrapsRtlTextInLtrContext() {
        BidiFormatter ltr = BidiFormatter.getInstance();
        String hebrew = "\u05e9\u05dc\u05d5\u05dd";
        // Right-to-left text in this formatter's context comes back enclosed in control characters
        // on each side. Plain ASCII comes back unchanged.
        assertEquals("\u200e\u202b" + hebrew + "\u202c\u200e",
                ltr.unicodeWrap(hebrew, TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR, true).toString());
        assertEquals("abc", ltr.unicodeWrap("abc", TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR, true).toString());
        // The entry direction comes from the leading "abc" and the exit direction from the
        // trailing word. The results -1 and 1 therefore mark opposite directions.
        assertEquals(-1, BidiFormatter.getEntryDirection("abc " + hebrew));
        assertEquals(1, BidiFormatter.getExitDirection("abc " + hebrew));
        // an embedding opened before the content decides the entry direction
        assertEquals(1, BidiFormatter.getEntryDirection("\u202b12 abc\u202c"));
    }

    @Test
    public void streamsLimitReadsAndCloseQuietly() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream("abcdef".getBytes()), 4);
        byte[] buffer = new byte[10];
        // Reading 3 of the 4 allowed bytes leaves 1 byte. read() returns 'd' and then -1, even
        // though "ef" is still in the source.
        assertEquals(3, in.read(buffer, 0, 3));
        assertEquals('d', in.read());
        assertEquals(-1, in.read());
        // Once the limit is reached, a bulk read also returns -1 and not 0.
        assertEquals(-1, in.read(buffer, 0, 10));
        // The test passes only if closeQuietly accepts null and swallows the IOException thrown by
        // close().
        Closeables.closeQuietly(null);
        Closeables.closeQuietly(new InputStream() {
            @Override public int read() { return -1; }
            @Override public void close() throws IOException { throw new IOException("closing failed"); }
        });
    }

    @Test
    public void providersCacheAndRefuseRecursiveDifferentValue() {
        // wrap caches the first value. Wrapping a provider that is already scoped returns that
        // same provider.
        Provider<Object> scoped = ScopedProvider.wrap(Object::new);
        assertSame(scoped.get(), scoped.get());
        assertSame(scoped, ScopedProvider.wrap(scoped));

        ScopedProvider[] recursive = new ScopedProvider[1];
        int[] calls = new int[1];
        // The first computation calls get on the same provider, and that inner call returns a
        // different object. get then throws IllegalStateException rather than keep two values.
        recursive[0] = new ScopedProvider(() -> {
            if (calls[0]++ == 0) {
                recursive[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, recursive[0]::get);

        Config config = new Config() { };
        // ProviderFactory.get builds a ConfigImpl that holds the config given by its supplier.
        assertSame(config, ((ConfigImpl) new ProviderFactory(() -> config).get()).config);
        ConfigSource source = new ConfigSource() { };
        // Both suppliers are evaluated into one ContextScopedFactory, which holds the context and
        // the source.
        ContextScopedFactory factory = (ContextScopedFactory) new ContextBoundFactory(new ContextSupplier(context), () -> source).get();
        assertSame(context, factory.context);
        assertSame(source, factory.configSource);
    }

    /** Answers every query with one row "flag" = value and counts the queries. */
    public static class FlagProvider extends ContentProvider {
        /**
         * Both fields are static, so the test can count queries and change the answer without a
         * handle on the instance that setupContentProvider creates.
         */
        static int queries;
        static String value = "1";

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"flag", value});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void flagsLoadedOncePerUriAndClearedOnChange() {
        // Registers the provider under the authority "test.flags", so URIs with that authority are
        // answered by it.
        Robolectric.setupContentProvider(FlagProvider.class, "test.flags");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://test.flags/values");
        ConfigurationContentLoader loader = ConfigurationContentLoader.getInstance(resolver, uri);
        // getInstance returns one loader per resolver and URI.
        assertSame(loader, ConfigurationContentLoader.getInstance(resolver, uri));
        assertEquals("1", loader.getFlag("flag"));
        assertNull(loader.getFlag("other"));
        FlagProvider.value = "2";
        // After value changes, the loader still answers "1" and only one query has been made. This
        // shows the rows are read once and then cached.
        assertEquals("1", loader.getFlag("flag"));
        assertEquals(1, FlagProvider.queries);

        boolean[] told = new boolean[1];
        loader.listeners.add(() -> told[0] = true);
        // Idling the main looper lets the change notification arrive. The loader then tells its
        // listeners and drops its cache, so the next getFlag queries again and returns "2".
        resolver.notifyChange(uri, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told[0]);
        assertEquals("2", loader.getFlag("flag"));
        assertEquals(2, FlagProvider.queries);
        // Unregistering keeps the loader's observers from outliving this test.
        ConfigurationContentLoader.unregisterAll();

        assertFalse(PhenotypeFlagHelper.isPhenotypeEnabled(context, Uri.parse("content://other.authority/x")));
        Uri phenotype = Uri.parse("content://com.google.android.gms.phenotype/x");
        // Without the gms package installed, both a foreign authority and the phenotype authority
        // answer false.
        assertFalse(PhenotypeFlagHelper.isPhenotypeEnabled(context, phenotype));
        // the answer is cached: a system gms installed later is not seen until the cache is reset
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        // The package is marked as a system app and given a provider under the phenotype
        // authority. The recomputed answer below is true with this setup.
        gms.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(gms);
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = gms.packageName;
        provider.name = "PhenotypeProvider";
        provider.authority = "com.google.android.gms.phenotype";
        provider.applicationInfo = gms.applicationInfo;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(provider);
        assertFalse(PhenotypeFlagHelper.isPhenotypeEnabled(context, phenotype));
        // Setting the cache back to absent forces the next call to recompute, and it now finds the
        // installed provider.
        PhenotypeFlagHelper.cachedFlag = (OptionalValue) OptionalAbsent.INSTANCE;
        assertTrue(PhenotypeFlagHelper.isPhenotypeEnabled(context, phenotype));
        // The cache is reset again so that later tests do not see the cached true.
        PhenotypeFlagHelper.cachedFlag = (OptionalValue) OptionalAbsent.INSTANCE;
    }

    @Test
    public void measurementCallsReachServiceAndReportFailure() {
        List<Bundle> results = new ArrayList<>();
        BundleReceiver receiver = results::add;
        Bundle properties = new Bundle();
        // The fake service stores name plus all under origin, then hands the bundle to the
        // callback. So "lang" and true give "langtrue".
        MeasurementClient client = new MeasurementClient((origin, name, all, callback) -> {
            properties.putString(origin, name + all);
            callback.onResult(properties);
        });
        new GetUserPropertiesCall(client, "app", "lang", true, receiver).run();
        assertEquals("langtrue", properties.getString("app"));
        MeasurementClient failing = new MeasurementClient((origin, name, all, callback) -> {
            throw new IllegalStateException("service gone");
        });
        // The failing service throws. The call still reports, passing null to the receiver, so
        // results ends with the properties bundle followed by null.
        new GetUserPropertiesCall(failing, "app", "lang", false, receiver).run();
        assertEquals(2, results.size());
        assertNull(results.get(1));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Object[] seen = new Object[3];
        ActivityLifecycleHost host = new ActivityLifecycleHost((ref, state, time) -> {
            seen[0] = ref.value;
            seen[1] = state;
            seen[2] = time;
        });
        // run passes the activity, the receiver as state, and the event's own timestamp to the
        // host's handler.
        SaveInstanceStateEvent event = new SaveInstanceStateEvent(new ActivityLifecycleHost.EventDispatcher(host), activity, receiver);
        event.run();
        assertSame(activity, seen[0]);
        assertSame(receiver, seen[1]);
        assertEquals(event.timestamp, seen[2]);
        assertEquals("ScionFrontendApi", new NamedThreadFactory().newThread(() -> { }).getName());
    }

    @Test
    public void moduleCallbacksKeepAliveWhileAskedAndNotifyCompletion() {
        List<KeepAliveCallback> requests = new ArrayList<>();
        KeepAliveManager manager = new KeepAliveManager((options, callback) -> requests.add(callback), new ManagerConfig());
        // A second keepAlive while a request is pending sends nothing more, so only one request is
        // recorded.
        manager.keepAlive();
        manager.keepAlive();
        assertEquals(1, requests.size());
        Bundle again = new Bundle();
        again.putBoolean("keep_alive", true);
        // A reply with keep_alive set to true makes the manager ask again. A reply without it ends
        // the cycle and clears keepingAlive.
        requests.get(0).onCreate(again, null);
        assertEquals(2, requests.size());
        requests.get(1).onCreate(new Bundle(), null);
        assertEquals(2, requests.size());
        assertFalse(manager.keepingAlive.get());

        ModuleInstaller installer = new ModuleInstaller();
        Map<String, Integer> modules = new HashMap<>();
        modules.put("maps", 2);
        // sessions maps a session id to each module's state. Session 7 holds "maps" at state 2.
        installer.sessions.put(7, modules);
        new ModuleCompletedNotifier(installer, 7, "maps").run();
        // Completion sets the module's state to 4.
        assertEquals(4, (int) modules.get("maps"));
        new ModuleCompletedNotifier(installer, 8, "maps").run(); // unknown session: logged, not thrown
    }

    @Test
    public void protoMessageDispatchAndValues() {
        ProtoMessage message = ProtoMessage.DEFAULT_INSTANCE;
        assertEquals(0, message.getListSize());
        // The default instance has an empty list, so even index 0 is out of bounds.
        assertThrows(IndexOutOfBoundsException.class, () -> message.getValue(0));
        // dispatch chooses its work by method code. The default-instance code returns the message
        // itself. The parser code gives the same object on each call. The builder code holds the
        // default instance and a separate working instance. The message-info code has an empty
        // info string.
        assertSame(message, message.dispatch(ProtoBase.GET_DEFAULT_INSTANCE, null, null));
        assertSame(message.dispatch(ProtoBase.GET_PARSER, null, null), message.dispatch(ProtoBase.GET_PARSER, null, null));
        ProtoMessage.ProtoMessageBuilder builder = (ProtoMessage.ProtoMessageBuilder) message.dispatch(ProtoBase.NEW_BUILDER, null, null);
        assertSame(message, builder.defaultInstance);
        assertNotSame(message, builder.instance);
        assertEquals("", ((ProtoInfo) message.dispatch(ProtoBase.BUILD_MESSAGE_INFO, null, null)).info);
        // The backing array has three slots but the size is 2. Index 1 reads 9, and index 2 is
        // refused because reads are bounded by size, not capacity.
        builder.instance.list = new ProtoLongList(new long[]{5, 9, 0}, 2);
        assertEquals(9, builder.instance.getValue(1));
        assertThrows(IndexOutOfBoundsException.class, () -> builder.instance.getValue(2));
        assertTrue(ResourceExistsPredicate.INSTANCE.accepts(2));
        assertFalse(ResourceExistsPredicate.INSTANCE.accepts(99));
    }

    @Test
    public void mediaBrowserLoadsChildrenWithOptionsReadable() {
        Object[] seen = new Object[3];
        MbsCompatApi26.ChildrenCallback callback = new MbsCompatApi26.ChildrenCallback() {
            @Override public android.service.media.MediaBrowserService.BrowserRoot onGetRoot(String pkg, int uid, Bundle hints) { return null; }
            @Override public void onLoadChildren(String parentId, MbsCompatApi26.ResultHolder result) { }
            @Override public void loadChildren(String parentId, MbsCompatApi26.ResultHolder result, Bundle options) {
                seen[0] = parentId;
                seen[1] = result;
                seen[2] = options;
            }
        };
        MbsCompatApi26.ChildrenLoaderAdapter service = (MbsCompatApi26.ChildrenLoaderAdapter) MbsCompatApi26.createImpl(context, callback);
        Bundle options = new Bundle();
        // The bundle is given a class loader that has no URLs and no parent. The assertions below
        // show that the adapter passes on the same bundle with its class loader replaced by
        // MbsCompatApi26's own.
        options.setClassLoader(new URLClassLoader(new URL[0], null));
        service.onLoadChildren("root", null, options);
        assertEquals("root", seen[0]);
        assertSame(options, seen[2]);
        assertSame(MbsCompatApi26.class.getClassLoader(), options.getClassLoader());
    }
}
