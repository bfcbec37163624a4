/*
 * Drives each screen of the app under Robolectric and checks which screen it opens next, what it
 * stores and what it shows. start() builds a screen through the full create, start and resume
 * setup, and taps or key events go straight to views or the activity. Started screens are read
 * back from the shadow's queue of started intents. nextStarted(activity) checks once, for starts
 * made synchronously. nextStarted(timeout) sleeps in real time, for the splash delay and the
 * result after capture. Some tests share state through static fields of InputMode and
 * CameraBraActivity and through the MyPref preferences, so each test sets what it needs first.
 */
package com.dorranor.atmpin.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * The two flags that going back to the menu or scanning again must carry. Masking before
     * comparing ignores any other flags the intent has.
     */
    private static final int TOP_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    /** Waits in real time for a screen that a plain thread starts. */
    static Intent nextStarted(long timeoutMs) throws InterruptedException {
        // Reads the application's queue, which needs no activity reference. It returns null if
        // nothing starts before the deadline; the result test relies on this to check that no
        // second screen follows.
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Each 50 ms step bounds how late a start is seen; a 10 s timeout allows up to 200
            // checks.
            Thread.sleep(50);
        }
        return next;
    }

    static Intent nextStarted(Activity activity) {
        // Returns null when the activity started nothing. assertOpens then fails with a
        // NullPointerException rather than an assertion message.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names, since the intent's component holds its target only by name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the whole start sequence, so the layout is attached and click listeners are
        // set before the test touches it. Tests pass null where the screen needs no extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void splashOpensScreen1AfterThreeSecondsAndFinishes() throws Exception {
        // The controller is kept so the same splash instance can be checked for finishing after
        // the delay.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        long start = System.currentTimeMillis();
        // The splash runs on its own timer, so the test waits up to 10 s in real time for Screen1.
        Intent next = nextStarted(10000);
        assertOpens(Screen1.class, next);
        // The clock starts only after setup, when the splash timer is already running, so less
        // than the full delay may be measured. 2.5 s leaves that margin.
        assertTrue(System.currentTimeMillis() - start >= 2500);
        // finish may come just after the start on the splash's thread, so this polls for up to 100
        // × 50 ms = 5 s.
        for (int i = 0; i < 100 && !splash.get().isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.get().isFinishing());
        // The splash's content view is an ImageView with a drawable set.
        assertNotNull(((ImageView) shadowOf(splash.get()).getContentView()).getDrawable());
    }

    @Test
    public void screen1OpensInputModeAndPreviews() {
        Screen1 menu = start(Screen1.class, null);
        menu.findViewById(R.id.start).performClick();
        // Each click's intent is taken off the queue before the next click, so the second check
        // sees only the previews intent.
        assertOpens(InputMode.class, nextStarted(menu));
        menu.findViewById(R.id.previews).performClick();
        assertOpens(PreviewScreen.class, nextStarted(menu));
    }

    @Test
    public void inputModeStoresDetailsAndOpensAbout() {
        InputMode input = start(InputMode.class, null);
        ((EditText) input.findViewById(R.id.edit_name)).setText("Ann Lee");
        ((EditText) input.findViewById(R.id.edit_cardno)).setText("4111");
        input.findViewById(R.id.submit).performClick();
        // Submit copies both fields into static members of InputMode, which the detailed result
        // page reads later.
        assertEquals("Ann Lee", InputMode.cardHolderName);
        assertEquals("4111", InputMode.cardNumber);
        // Submit also stores 1 under WhichFinalPage in MyPref, which decides the result page after
        // a scan.
        assertEquals(1, input.getSharedPreferences("MyPref", 0).getInt("WhichFinalPage", 0));
        assertOpens(About.class, nextStarted(input));
    }

    @Test
    public void inputModeClearEmptiesBothFields() {
        InputMode input = start(InputMode.class, null);
        EditText name = input.findViewById(R.id.edit_name);
        EditText cardNo = input.findViewById(R.id.edit_cardno);
        name.setText("Ann Lee");
        cardNo.setText("4111");
        // Clear leaves both fields as empty text, not null.
        input.findViewById(R.id.clearinput).performClick();
        assertEquals("", name.getText().toString());
        assertEquals("", cardNo.getText().toString());
    }

    @Test
    public void aboutShowsBannerRowAndNextOpensCamera() {
        About about = start(About.class, null);
        ViewGroup ad = about.findViewById(R.id.Ad);
        // The Ad container holds one row, and the banner is that row's first child.
        AdView banner = (AdView) ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        // the SDK puts a TextView with its manifest error inside the banner when AdActivity is not declared
        ArrayList<View> error = new ArrayList<>();
        banner.findViewsWithText(error, "Missing AdActivity", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(error.isEmpty());
        about.findViewById(R.id.next).performClick();
        assertOpens(CameraBraActivity.class, nextStarted(about));
    }

    @Test
    public void cameraScanSavesPhotoAndOpensDetailedResultAfterVolumeUp() throws Exception {
        // Stores WhichFinalPage as submitting the input screen would, so this scan ends on the
        // detailed page with changexml 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("WhichFinalPage", 1).commit();
        ActivityController<CameraBraActivity> controller = Robolectric.buildActivity(CameraBraActivity.class).setup();
        CameraBraActivity scan = controller.get();
        Camera camera = scan.camera;
        // setup has already opened the camera, started its preview and given it a display surface.
        assertTrue(shadowOf(camera).isPreviewing());
        assertNotNull(shadowOf(camera).getPreviewDisplay());

        // Volume up is consumed before the scan. With WhichFinalPage 1 stored, the result below
        // carries changexml 1.
        assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        View save = scan.findViewById(R.id.button_save_scan);
        for (int i = 0; i < 2; i++) {
            // a second tap while the first capture runs takes no second picture
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            // Runs the posted work of each tap before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the taps, the scan button is shown and runs the activity's stored scan animation.
        assertEquals(View.VISIBLE, scan.scanButton.getVisibility());
        assertSame(scan.scanAnimation, scan.scanButton.getAnimation());

        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The test calls the JPEG callback held in the camera's mJpegCallback field by hand,
        // passing a real 8×8 JPEG as if the shot had been taken.
        ReflectionHelpers.<Camera.PictureCallback>getField(camera, "mJpegCallback").onPictureTaken(jpeg.toByteArray(), camera);
        // The picture is written as image0.jpg in external storage and also kept in the static
        // capturedBitmap for the result page.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "image0.jpg").length() > 0);
        assertNotNull(CameraBraActivity.capturedBitmap);

        long start = System.currentTimeMillis();
        Intent result = nextStarted(10000);
        // The result opens no sooner than 5 s after the picture arrives.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertOpens(BSActivity.class, result);
        assertEquals(1, result.getIntExtra("changexml", -1));
        // Waits another 1.5 s to check that the two taps led to only one result screen.
        assertNull(nextStarted(1500));

        // Pausing releases the camera and clears the activity's field.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(scan.camera);
    }

    @Test
    public void volumeUpPicksDetailedPageOnlyAfterInput() {
        CameraBraActivity scan = start(CameraBraActivity.class, null);
        assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // No WhichFinalPage is stored in this test, so finalPageType stays 0 after both volume
        // keys.
        assertEquals(0, scan.finalPageType);
        // Keys other than volume are not consumed.
        assertFalse(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    /**
     * Builds the result page with changexml: 1 for the detailed layout, 0 for the plain one.
     */
    private static BSActivity result(int changexml) {
        return start(BSActivity.class, new Intent().putExtra("changexml", changexml));
    }

    @Test
    public void resultPageShowsDigitsPhotoAndDetails() {
        // Static inputs that the detailed page reads; they must be set before the page is built.
        InputMode.cardHolderName = "Ann Lee";
        InputMode.cardNumber = "4111";
        CameraBraActivity.capturedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        BSActivity page = result(1);
        for (int id : new int[] {R.id.first, R.id.second, R.id.third, R.id.fourth}) {
            // Each of the four PIN cells shows one digit. The digits are not fixed, so only their
            // form is checked.
            assertTrue(((TextView) page.findViewById(id)).getText().toString().matches("[0-9]"));
        }
        // The page shows the very bitmap object the camera screen stored, not a copy.
        assertSame(CameraBraActivity.capturedBitmap,
                ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imagecap)).getDrawable()).getBitmap());
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.set_name)).getText().toString());
        assertEquals("4111", ((TextView) page.findViewById(R.id.set_cardno)).getText().toString());

        BSActivity plain = result(0);
        // The plain layout has no name field but still has the digit cells.
        assertNull(plain.findViewById(R.id.set_name));
        assertNotNull(plain.findViewById(R.id.first));
    }

    @Test
    public void resultPageSharesItselfAndScansAgain() {
        BSActivity page = result(0);
        File image = new File(Environment.getExternalStorageDirectory(), "image1.jpg");
        // Deleted first, so the length check proves that sharing wrote the file anew.
        image.delete();
        // Sharing saves the page as image1.jpg and starts a chooser around a send intent.
        page.findViewById(R.id.share_image).performClick();
        assertTrue(image.length() > 0);
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The general share leaves the package unset, so any app may answer. The next button sends
        // the same image to one fixed package.
        assertNull(share.getPackage());

        page.findViewById(R.id.whatsapp).performClick();
        share = nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));

        page.findViewById(R.id.scan_again).performClick();
        Intent again = nextStarted(page);
        assertOpens(CameraBraActivity.class, again);
        // Scan again brings back an existing camera screen instead of stacking a new one.
        assertEquals(TOP_FLAGS, again.getFlags() & TOP_FLAGS);
    }

    /**
     * Sends a down event and an up event at y 100 with no moves between them. The screen compares
     * x positions: 300 to 100 moves to the next preview, and 100 to 300 moves to the previous one.
     */
    private static void swipe(PreviewScreen screen, float fromX, float toX) {
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static int shownPreview(PreviewScreen screen) {
        // Identifies the shown preview by the drawable resource the image view's background was
        // made from.
        return shadowOf(screen.imageView.getBackground()).getCreatedFromResId();
    }

    @Test
    public void previewSwipesBetweenImagesWithToastAtEitherEnd() {
        PreviewScreen screen = start(PreviewScreen.class, null);
        // The first preview is shown at start; swiping back from it only shows the end toast.
        assertEquals(R.drawable.preview1, shownPreview(screen));
        swipe(screen, 100, 300);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the next check can see that a normal swipe shows none.
        ShadowToast.reset();
        swipe(screen, 300, 100);
        assertEquals(R.drawable.preview2, shownPreview(screen));
        assertNull(ShadowToast.getTextOfLatestToast());
        // preview2 is the last image, so another forward swipe shows the end toast.
        swipe(screen, 300, 100);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        swipe(screen, 100, 300);
        assertEquals(R.drawable.preview1, shownPreview(screen));
    }

    @Test
    public void backOnPreviewsOpensExitWhichEndsTheApp() {
        PreviewScreen screen = start(PreviewScreen.class, null);
        // onKeyDown consumes back, and the preview screen does not finish itself; it starts Exit
        // instead.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());
        Intent exit = nextStarted(screen);
        assertOpens(Exit.class, exit);
        // Starting Exit with that intent finishes it during create.
        assertTrue(start(Exit.class, exit).isFinishing());
    }

    @Test
    public void backOnTheFourScreensReturnsToScreen1() {
        // The four screens that follow the menu. Each is built on its own, not as a stack.
        Activity[] screens = {start(InputMode.class, null), start(About.class, null),
                start(CameraBraActivity.class, null), result(0)};
        for (Activity screen : screens) {
            // Back finishes the screen and starts Screen1 with clear-top and single-top, so an
            // existing menu is brought back rather than a new one made.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            Intent back = nextStarted(screen);
            assertOpens(Screen1.class, back);
            assertEquals(TOP_FLAGS, back.getFlags() & TOP_FLAGS);
        }
    }
}
