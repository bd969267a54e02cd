package ir.obmedex.Tutpos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import ir.obmedex.Tutpos.Activitys.MainActivity;

/**
 * Starts the app the way its host does: Android creates the app class from the manifest, then
 * the launcher MainActivity. Prints what the main screen shows and saves a picture of it under
 * target/. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        ViewGroup tab = activity.findViewById(R.id.tab);
        for (int i = 0; i < tab.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) tab.getChildAt(i);
            System.out.println("tab " + i + ": " + ((TextView) item.getChildAt(1)).getText()
                    + (item.isSelected() ? " (selected)" : ""));
        }
        System.out.println("shown screen: " + activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass().getSimpleName());

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen.png");
    }
}
