/*
 * @Before fills mydata with plain 8 x 8 bitmaps, blue background, red god and green flower, so
 * each drawn layer can be told apart by colour. It then gets a fresh 400 x 600 engine from
 * Launcher.startEngine. frame draws one frame of that engine into a new bitmap. The tests set the
 * engine's star arrays directly to fix positions and read them back after drawing.
 */
package app.syrelio.Shankar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The live wallpaper's engine, run as the system runs it, drawing into a 400 x 600 frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        engine.drawStars(new Canvas(frame));
        return frame;
    }

    private wallpaper.StarfieldEngine engine;

    @Before
    public void startEngine() throws Exception {
        mydata.bkg = plain(Color.BLUE);
        mydata.gd = plain(Color.RED);
        mydata.flw = plain(Color.GREEN);
        engine = Launcher.startEngine(400, 600);
    }

    @Test
    public void frameDrawsBackgroundGodAndFallingFlowers() {
        // Every star is put on the same spot, so no other star can cover the pixels checked.
        for (int i = 0; i < engine.nStars; i++) {
            engine.stars_x[i] = 300;
            // With speed 5 each star moves from 515 to 520 while the frame is drawn.
            engine.stars_y[i] = 515;
            engine.stars_s[i] = 5;
        }
        Bitmap first = frame();
        // Background over the whole frame; god 320 x 360 at (40, 140); flowers 40 px, moved to y 520.
        assertEquals(Color.BLUE, first.getPixel(0, 0));
        assertEquals(Color.BLUE, first.getPixel(399, 599));
        assertEquals(Color.BLUE, first.getPixel(39, 300));
        assertEquals(Color.RED, first.getPixel(40, 140));
        assertEquals(Color.RED, first.getPixel(359, 499));
        // Just below the god's bottom edge at 499 the background shows again.
        assertEquals(Color.BLUE, first.getPixel(200, 501));
        // Inside the 40 px flower drawn from (300, 520).
        assertEquals(Color.GREEN, first.getPixel(301, 521));
        // Above 520 there is no flower, so it was drawn after the move, not before.
        assertEquals(Color.BLUE, first.getPixel(301, 518));
        assertEquals(520, engine.stars_y[0], 0);

        // The second frame moves the stars on to 525, so row 526 lies inside them.
        assertEquals(Color.GREEN, frame().getPixel(301, 526));
        // 598 plus 5 passes the 600 px bottom, so after this frame the star starts again at y 0.
        engine.stars_y[0] = 598;
        frame();
        assertEquals(0, engine.stars_y[0], 0);

        // xPixelOffset is -100. The other stars go from 525 to 530 in the frame above and to 535
        // in the next one, drawn 100 px further left, at x 200.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -100, 0);
        Bitmap shifted = frame();
        assertEquals(Color.GREEN, shifted.getPixel(201, 536));
        // Their old column at x 300 now shows the background.
        assertEquals(Color.BLUE, shifted.getPixel(301, 536));
        // The god does not follow the offset.
        assertEquals(Color.RED, shifted.getPixel(40, 140));
    }

    @Test
    public void serviceRestartedWithoutTheScreensDrawsTheDefaults() throws Exception {
        // With mydata empty, as when the service starts without the screens having run, a frame
        // must still be drawn opaquely rather than left transparent.
        mydata.bkg = mydata.gd = mydata.flw = null;
        engine = Launcher.startEngine(400, 600);
        assertTrue(Color.alpha(frame().getPixel(0, 0)) != 0);
    }

    @Test
    public void visibilityStartsAndStopsTheFrameLoop() {
        // Runs any pending messages so that the looper starts idle.
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);
        // Becoming visible posts the next frame to the main looper.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        engine.onVisibilityChanged(false);
        // Becoming hidden removes that pending frame.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        engine.onVisibilityChanged(true);
        // Destroying the surface also removes it, even while the engine is visible.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
