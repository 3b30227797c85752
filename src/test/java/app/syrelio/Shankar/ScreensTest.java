/*
 * Each test starts screens through Robolectric and judges them by their effects: the intents a
 * click started, read from the activity's shadow; pixels compared with drawable resources; and the
 * static mydata fields the screens set. mydata is shared static state, so pickFourth clears it
 * before opening a picker, and each test reads it only after its own actions.
 */
package app.syrelio.Shankar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The app's screens, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /** True when bitmap has the plain colour of the drawable res. */
    private static boolean shows(Bitmap bitmap, int res) {
        // Only the centre pixels are compared, for example (50, 25) of a 100 x 50 image, so this
        // works only for drawables whose centre colours differ.
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)
                == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    private static Intent clicked(Activity activity, View button) {
        // The click listener runs at once. getNextStartedActivity then removes and returns the
        // next started intent, or null if nothing was started.
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenSeedsDefaultsShowsBannerAndRunsAdHooks() {
        // setup runs through onResume, so the defaults must be seeded by then.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After startup mydata must hold the sixth flower, the sixth background and the fourth
        // god.
        assertTrue(shows(mydata.flw, R.drawable.flower6));
        assertTrue(shows(mydata.bkg, R.drawable.back6));
        assertTrue(shows(mydata.gd, R.drawable.god4));
        ViewGroup layout = main.findViewById(R.id.mainLayout);
        // The ad banner must be the main layout's last child.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        // A down event at (5, 5). False means the screen does not consume it.
        assertFalse(main.onTouchEvent(touch));
        // Running the rest of the lifecycle checks that the ad hooks in pause, stop and destroy
        // don't throw.
        controller.pause().stop().destroy();
    }

    @Test
    public void mainScreenButtonsStartWhatTheyName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button with id back opens the system's live wallpaper picker with this app's
        // wallpaper service preselected.
        Intent wallpaperIntent = clicked(main, main.findViewById(R.id.back));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaperIntent.getAction());
        assertEquals(new ComponentName("app.syrelio.Shankar", "app.syrelio.Shankar.wallpaper"),
                wallpaperIntent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The other buttons are found by index in back's parent, so their order there is fixed: 1
        // settings, 2 rate, 3 more apps, 4 share.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.back).getParent();
        assertEquals(settings.class.getName(), clicked(main, buttons.getChildAt(1)).getComponent().getClassName());
        Intent rate = clicked(main, buttons.getChildAt(2));
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.syrelio.Shankar", rate.getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                clicked(main, buttons.getChildAt(3)).getDataString());
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND carrying the store
        // link.
        Intent chooser = clicked(main, buttons.getChildAt(4));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Shiv Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=app.syrelio.Shankar", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsButtonsOpenThePickers() {
        settings menu = Robolectric.buildActivity(settings.class).setup().get();
        assertEquals(background.class.getName(), clicked(menu, menu.findViewById(R.id.background)).getComponent().getClassName());
        assertEquals(god.class.getName(), clicked(menu, menu.findViewById(R.id.god)).getComponent().getClassName());
        assertEquals(flowers.class.getName(), clicked(menu, menu.findViewById(R.id.flowers)).getComponent().getClassName());
    }

    /** Opens a picker with mydata cleared, checks its ten cells, and taps position 3. */
    private static void pickFourth(Class<? extends Activity> picker, int gridId, int thumbnail, String title) {
        // Cleared, so the later check proves that the picker itself stored the choice.
        mydata.bkg = mydata.flw = mydata.gd = null;
        Activity screen = Robolectric.buildActivity(picker).setup().get();
        GridView grid = screen.findViewById(gridId);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 3 is the fourth item, for example thumbnail b4 titled b4 in the background
        // picker. A null convertView forces a fresh inflate.
        View cell = grid.getAdapter().getView(3, null, grid);
        ImageView image = cell.findViewById(R.id.item_image);
        assertTrue(shows(((BitmapDrawable) image.getDrawable()).getBitmap(), thumbnail));
        assertEquals(title, ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
        // Position 3 and id 3 go to the grid's item click listener, which must store the full-size
        // image and finish the screen.
        grid.performItemClick(cell, 3, 3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backgroundPickerStoresTheTappedBackground() {
        pickFourth(background.class, R.id.background, R.drawable.b4, "b4");
        // The full background back4 is stored, not the thumbnail b4.
        assertTrue(shows(mydata.bkg, R.drawable.back4));
    }

    @Test
    public void flowersPickerStoresTheTappedFlower() {
        pickFourth(flowers.class, R.id.flowers, R.drawable.ful4, "f4");
        assertTrue(shows(mydata.flw, R.drawable.flower4));
    }

    @Test
    public void godPickerStoresTheTappedGod() {
        pickFourth(god.class, R.id.god, R.drawable.g4, "g4");
        assertTrue(shows(mydata.gd, R.drawable.god4));
    }
}
