package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * Starts the backend stand-in the app's requests reach (through the hosts file and trust store
 * the build makes) and waits for the app's background work to land on the main thread.
 */
public abstract class AppTest {
    static {
        BackendServer.start(System.getProperty("backend.keystore", "target/backend.p12"), "backend", "stubs/backend", "127.0.0.1", 443);
    }

    /**
     * Robolectric creates no content provider of the manifest; the platform would create Picasso's.
     * Picasso's singleton outlives Robolectric's reset of the app, with a previous test's requests
     * in flight, so each test starts without one.
     */
    @Before
    public void createProviders() throws ReflectiveOperationException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obmelio.polytechnicentranceexam.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
