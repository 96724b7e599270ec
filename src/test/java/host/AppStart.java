/*
 * Prints the backend's address, opens the launcher activity and then the activity it starts,
 * renders that second screen at 720×1280 into a PNG, lists its texts and stops the backend.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallatro.transport.AppTestSupport;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's host part (not a test): launches the app from its launcher activity against
 * the backend stand-in, lets the splash run, saves the resulting screen to target/screen.png and
 * prints its visible texts. Run it with: mvn -B -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.url());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(launch);
        // The launcher activity hands off through an intent; nextStarted() takes that intent and
        // open() creates its activity, which is the screen that gets captured.
        Activity screen = open(nextStarted());
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720×1280 so that draw fills the
        // bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + " (saved to target/screen.png)");
        for (String text : texts(root)) System.out.println("  " + text);
        server.stop();
    }
}
