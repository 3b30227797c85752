/*
 * Runs the app without a device. Robolectric starts the launcher activity named in the manifest
 * and draws its window into a bitmap. Then startEngine wires the wallpaper engine as the system
 * would, and one frame of stars is drawn into a second bitmap. WallpaperTest reuses startEngine.
 * The tracker is enabled only when the syronex.tracker property is set, the same property that
 * SP_Defaults reads for its server address.
 */
package app.syrelio.Shankar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.syronex.sdk.android.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity from the
 * manifest, then the live wallpaper's engine drawing one frame. Writes target/main.png and
 * target/wallpaper.png. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (System.getProperty("syronex.tracker") != null) {
            EventTracker.getInstance().enableEventTracker(app);
        }
        // Null when the manifest declares no launcher activity; the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the decor view has been laid out and
        // has a size before it is drawn.
        View screen = Robolectric.buildActivity(main, launch).setup().get().getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this fails if layout gave the view no
        // size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        write(shot, "target/main.png");

        // 480 x 800 is the requested size and must match the frame bitmap below.
        wallpaper.StarfieldEngine engine = startEngine(480, 800);
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        engine.drawStars(new Canvas(frame));
        write(frame, "target/wallpaper.png");
    }

    /**
     * The system's part for a live wallpaper: the service created, its engine from onCreateEngine,
     * the engine's requested size given, then its onCreate.
     */
    static wallpaper.StarfieldEngine startEngine(int width, int height) throws Exception {
        // setupService creates the service and calls its onCreate.
        wallpaper service = Robolectric.setupService(wallpaper.class);
        wallpaper.StarfieldEngine engine = (wallpaper.StarfieldEngine) service.onCreateEngine();
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // allocateInstance builds the wrapper without running any constructor, so only the two
        // size fields set below hold values and all its other fields stay null or zero.
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        set(wrapperClass, wrapper, "mReqWidth", width);
        set(wrapperClass, wrapper, "mReqHeight", height);
        set(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        // Comes after the wrapper is attached, so whatever the engine reads through it from here
        // on, such as its desired size, is already 400 or 480 by whatever was passed in.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        // getDeclaredField searches only the given class, so the declaring class must be named,
        // for example WallpaperService.Engine rather than the subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static void write(Bitmap bitmap, String path) throws Exception {
        // The path is relative to the working directory, and target must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(path).getAbsolutePath());
    }
}
