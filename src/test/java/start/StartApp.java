package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTest;

/**
 * The README's start command: launches the app's launcher activity under Robolectric with the
 * backend stand-in answering, lets its loaders run, prints the home screen's visible texts and
 * writes a PNG of the window where Robolectric's native graphics run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        waitFor(() -> {
            RecyclerView three = activity.findViewById(R.id.study_rec_three);
            return three.getAdapter() != null && three.getAdapter().getItemCount() > 0;
        });
        // A few more rounds, with the looper clock moving so that Picasso's delayed deliveries
        // land: the icons, the slider and the update banner settle as well.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String path = "target/home.png";
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + new java.io.File(path).getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("== no screenshot: " + e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
