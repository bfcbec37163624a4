/*
 * Runs the ad classes inside a FullscreenActivity host under Robolectric, against a server whose
 * expect() checks, in order, the requests it received, each written as method, path and body.
 * host() builds a host, swaps in a fresh RelativeLayout as root and sets the ad data. Network work
 * runs on other threads, so started() idles the main looper and sleeps until LoadTask's intent
 * appears. Video tests drive playback by hand: they set the duration, call the prepared listener
 * and run progress ticks. down() restores the locale and clears the AdClient flags, because the
 * singleton outlives each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.revmob.FullscreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

/** The ad code as a host joins it, against a loopback ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdCodeTest {
    /**
     * The body every event POST carries. The leading space matches how expect() writes a request:
     * method, path, a space, then the body, as in "POST /mute?t" + DEV.
     */
    static final String DEV = " " + DeviceIds.getDeviceId();
    Srv srv;
    /**
     * Kept so that tests switching to a German locale can be undone in down().
     */
    Locale locale;

    @Before
    public void up() throws Exception {
        srv = new Srv();
        locale = Locale.getDefault();
    }

    @After
    public void down() {
        Locale.setDefault(locale);
        srv.stop();
        AdClient c = AdClient.getInstance();
        // The AdClient singleton keeps its flags across tests, so they are reset here.
        c.started = c.retryRequested = c.retried = false;
    }

    // ---- host setup ----

    static <T extends FullscreenActivity> T host(Class<T> type, AdData d) {
        T a = Robolectric.buildActivity(type).setup().get();
        // A fresh RelativeLayout replaces whatever setup built, so child counts in the tests count
        // only ad views.
        a.rootLayout = new RelativeLayout(a);
        a.setContentView(a.rootLayout);
        // The ad data is set after setup, so onCreate never sees it.
        a.adData = d;
        return a;
    }

    static FullscreenActivity host(AdData d) {
        return host(FullscreenActivity.class, d);
    }

    /** Runs the main looper until LoadTask has opened its URL (at most 5 s). */
    static Intent started(Activity a) throws InterruptedException {
        // Up to 100 rounds of idling plus a 50 ms sleep, about 5 s. Idling runs the onPostExecute
        // that LoadTask's background thread posts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        // Fails the test if no intent starts in that time.
        throw new AssertionError("nothing opened");
    }

    /**
     * A 1×1 bitmap, used where only the bitmap's identity is checked.
     */
    static Bitmap bmp() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** One ad-data URL list: the tag, then the server URLs of the paths. */
    ArrayList<String> list(String tag, String... paths) {
        // For example, list("mute", "/m1?t") gives ["mute", server URL of /m1?t]; the tag comes
        // first and the senders match lists by it.
        ArrayList<String> l = new ArrayList<>();
        l.add(tag);
        for (String p : paths) l.add(srv.url(p));
        return l;
    }

    ArrayList<Object> urls(String... tags) {
        ArrayList<Object> l = new ArrayList<>();
        // One list per tag, each holding a single URL whose path is the tag plus ?t, so expect()
        // can tell the events apart by path.
        for (String t : tags) l.add(list(t, "/" + t + "?t"));
        return l;
    }

    static VideoAdView video(AdData d) {
        // Sets a video file and a 4000 ms duration before building. The tests' positions are
        // fractions of these 4000 ms.
        d.videoFile = new File("ad.mp4");
        d.videoDurationMs = 4000;
        FullscreenActivity a = host(d);
        VideoAdView v = new VideoAdView(a, d, new FullscreenController(a), a);
        // The view is set on the host and added to its root, as the host itself would do.
        a.videoAdView = v;
        a.rootLayout.addView(v);
        return v;
    }

    static MediaPlayer prepare(VideoAdView v) {
        // The shadow VideoView has no duration until one is set; 4000 matches the ad data.
        shadowOf(v.videoView).setDuration(4000);
        MediaPlayer mp = new MediaPlayer();
        // Calls the view's prepared listener by hand with a new MediaPlayer, and returns that
        // player so its volume can be read.
        shadowOf(v.videoView).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    static void tick(VideoAdView v, int positionMs) {
        // Moves the shown position, then runs one progress step. For example, 3000 ms gives
        // playedFraction 0.75.
        v.videoView.seekTo(positionMs);
        // creativeView's sender thread reads playedFraction, which the tick sets after starting it
        v.playedFraction = positionMs / 4000.0;
        VideoAdView.onProgressTick(v);
    }

    static String at(String tag, String fraction) {
        // For example, at("complete", "1.00") is "POST /complete?t&videoPosition=1.00" plus DEV.
        return "POST /" + tag + "?t&videoPosition=" + fraction + DEV;
    }

    // ---- video ad ----

    @Test
    public void videoReportsEachEventOnce() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls("start", "creativeView", "firstQuartile", "midpoint", "thirdQuartile",
                "complete", "fullscreenLandscapeView");
        d.impressionUrls = urls("impressions");
        // The German locale writes decimals with a comma. The expected values like 0.05 show that
        // the position is always written with a dot.
        Locale.setDefault(Locale.GERMANY);
        VideoAdView v = video(d);
        prepare(v);
        // The timer shows whole seconds left, zero-padded: 4000 ms at the start gives 04.
        assertEquals("04", v.timerLabel.getText().toString());
        // One run of the progress runnable moves the label to 03.
        v.progressRunnable.run();
        assertEquals("03", v.timerLabel.getText().toString());
        // Preparing sends the landscape view event and start, with the view event first.
        srv.expect("POST /fullscreenLandscapeView?t" + DEV, "POST /start?t" + DEV);
        // 200 ms of 4000 is 0.05. creativeView reports at that position, and the impression list
        // is fetched with GET.
        tick(v, 200);
        srv.expect("GET /impressions?t", at("creativeView", "0.05"));
        // Jumping to 3000 ms (0.75) passes three quartiles at once. Each one is sent only once,
        // even though the same tick runs twice.
        tick(v, 3000);
        tick(v, 3000);
        srv.expect(at("firstQuartile", "0.75"), at("midpoint", "0.75"), at("thirdQuartile", "0.75"));
        // 4000 ms completes playback, sends complete at 1.00 and shows the end card.
        tick(v, 4000);
        srv.expect(at("complete", "1.00"));
        assertEquals(View.VISIBLE, v.endCardImage.getVisibility());

        // a portrait ad reports the portrait view only, at build and at completion
        d.requestedOrientation = 1;
        d.trackingUrls = urls("fullscreenPortraitView", "fullscreenLandscapeView");
        video(d).onComplete();
        srv.expect("POST /fullscreenPortraitView?t" + DEV);
    }

    @Test
    public void muteToggleSetsVolumeIconAndStoredVolume() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls("mute", "unmute");
        d.impressionUrls = urls();
        d.muteIcon = bmp();
        d.unmuteIcon = bmp();
        VideoAdView v = video(d);
        FullscreenActivity a = v.activity;
        MediaPlayer mp = prepare(v);
        // The mute button is shown once playback is prepared.
        assertEquals(View.VISIBLE, v.muteButton.getVisibility());
        v.muteButton.performClick();
        // Muting sets the player volume to 0, shows muteIcon and stores 0 under the volume key in
        // the activity's own preferences.
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
        assertSame(d.muteIcon, shown(v.muteButton));
        assertEquals(0f, a.getPreferences(0).getFloat("RevMobVideoVolume", -1f), 0f);
        srv.expect("POST /mute?t" + DEV);
        // a new view starts from the stored volume
        assertSame(d.muteIcon, shown(new VideoAdView(a, d, new FullscreenController(a), a).muteButton));
        v.muteButton.performClick();
        // Unmuting restores volume 1, shows the unmute icon and stores 1.
        assertEquals(1f, shadowOf(mp).getLeftVolume(), 0f);
        assertSame(d.unmuteIcon, shown(v.muteButton));
        assertEquals(1f, a.getPreferences(0).getFloat("RevMobVideoVolume", -1f), 0f);
        srv.expect("POST /unmute?t" + DEV);
    }

    @Test
    public void touchOrEndCardTapReportsClicksOnceAndClicksThrough() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls();
        d.impressionUrls = urls("clicks");
        // The click URL already has a query, so the position is appended with & rather than ?.
        d.clickUrl = "http://127.0.0.1/c?id=1";
        Locale.setDefault(Locale.GERMANY);
        VideoAdView v = video(d);
        prepare(v);
        // 2000 ms of 4000 gives 0.50, written with a dot despite the German locale.
        tick(v, 2000);
        // A touch down on the video is enough to click through.
        v.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent i = started(v.activity);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1/c?id=1&videoPosition=0.50", i.getDataString());
        assertTrue(v.activity.isFinishing());
        // The click is counted with a GET to the clicks URLs.
        srv.expect("GET /clicks?t");
        d.clickUrl = "http://127.0.0.1/c?id=1";
        v.endCardImage.performClick();
        // Two taps on the end card open one URL and send one clicks GET.
        v.endCardImage.performClick();
        assertEquals("http://127.0.0.1/c?id=1&videoPosition=0.50", started(v.activity).getDataString());
        srv.expect("GET /clicks?t");
    }

    @Test
    public void closeButtonReportsCloseAndShowsEndCardOrFinishes() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls("close");
        d.impressionUrls = urls();
        d.endCardImage = bmp();
        d.endCardWidth = 200;
        d.endCardHeight = 100;
        d.endCardText = "Install";
        VideoAdView v = video(d);
        FullscreenActivity a = v.activity;
        // Close sends the close event, drops the video view and keeps the activity open to show
        // the end card.
        v.closeButton.performClick();
        srv.expect("POST /close?t" + DEV);
        assertNull(v.videoView);
        assertFalse(a.isFinishing());
        // The root is left with two children, and the host's image and label views show the end
        // card.
        assertEquals(2, a.rootLayout.getChildCount());
        assertSame(d.endCardImage, shown(a.imageView));
        assertEquals("Install", a.labelView.getText().toString());
        // Tapping the end card image finishes the host.
        a.imageView.performClick();
        assertTrue(a.isFinishing());

        // Without an end card image, close finishes the host at once.
        d.endCardImage = null;
        VideoAdView w = video(d);
        w.closeButton.performClick();
        srv.expect("POST /close?t" + DEV);
        assertTrue(w.activity.isFinishing());
    }

    @Test
    public void replayButtonReplaysWithEventsSuppressed() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls("start", "creativeView", "firstQuartile", "mute", "close");
        d.impressionUrls = urls("impressions");
        d.muteIcon = bmp();
        d.unmuteIcon = bmp();
        VideoAdView v = video(d);
        prepare(v);
        // Only start is sent before the replay; creativeView and impressions each need a tick.
        srv.expect("POST /start?t" + DEV);
        // Replay hides its own button and shows the timer again.
        v.replayButton.performClick();
        assertEquals(View.INVISIBLE, v.replayButton.getVisibility());
        assertEquals(View.VISIBLE, v.timerLabel.getVisibility());
        prepare(v);
        tick(v, 3000);
        v.muteButton.performClick();
        v.closeButton.performClick();
        // With no arguments, expect() checks that nothing was sent: after a replay, the tick, mute
        // and close are all silent.
        srv.expect();
    }

    // ---- image ad layout ----

    @Test
    public void layoutBuilderBuildsImageAdAndImageTapClicksThrough() throws Exception {
        AdData d = new AdData();
        d.clickUrl = "http://127.0.0.1/landing";
        FullscreenActivity a = host(d);
        EndCardSpec s = new EndCardSpec();
        s.portraitImage = bmp();
        s.landscapeImage = bmp();
        // shortSide 200 is given in pixels; the layout height becomes 200 divided by density,
        // truncated to an int.
        s.shortSide = 200;
        s.longSide = 300;
        s.labelText = "Free";
        s.labelRed = 255;
        // With labelRed 255 and labelAlpha 1, the label comes out opaque red, so the alpha field
        // does not mean 1 out of 255.
        s.labelAlpha = 1;
        a.ad = s;
        new LayoutBuilder(a).run();
        assertSame(s.portraitImage, shown(a.imageView));
        assertEquals((int) (200 / a.density), a.imageLayoutParams.height);
        assertEquals("Free", a.labelView.getText().toString());
        assertEquals(Color.RED, a.labelView.getCurrentTextColor());
        // The host's videoView is added to the root as well, making three children.
        assertSame(a.rootLayout, a.videoView.getParent());
        assertEquals(3, a.rootLayout.getChildCount());
        a.imageView.performClick();
        assertEquals("http://127.0.0.1/landing", started(a).getDataString());
        assertTrue(a.isFinishing());

        FullscreenActivity b = host(d);
        // An empty spec has no image, so building finishes the host.
        b.ad = new EndCardSpec();
        new LayoutBuilder(b).run();
        assertTrue(b.isFinishing());

        // only a portrait image on a landscape screen: the fallback, not a blank image
        RuntimeEnvironment.setQualifiers("+land");
        FullscreenActivity c = host(d);
        c.ad = new EndCardSpec();
        c.ad.portraitImage = bmp();
        new LayoutBuilder(c).run();
        assertTrue(c.isFinishing());
    }

    // ---- image end card ----

    @Test
    public void endCardViewPicksBitmapByOrientationAndClicksThroughOnce() throws Exception {
        AdData d = new AdData();
        d.clickUrl = "http://127.0.0.1/landing";
        d.landscapeImage = bmp();
        d.defaultBitmap = bmp();
        FullscreenActivity a = host(d);
        EndCardView v = new EndCardView(a, d, new FullscreenController(a), false, 0);
        // configuration orientation 1, which getBitmapForOrientation maps to landscapeImage
        assertSame(d.landscapeImage, shown(v.imageView));
        // A landscape image is cropped to fill the view.
        assertEquals(ImageView.ScaleType.CENTER_CROP, v.imageView.getScaleType());
        d.landscapeImage = null;
        d.portraitImage = bmp();
        d.layoutFlag = 1;
        // close() reloads the image. With no landscape image and layoutFlag 1, the default bitmap
        // is shown, stretched with FIT_XY.
        v.close();
        assertSame(d.defaultBitmap, shown(v.imageView));
        assertEquals(ImageView.ScaleType.FIT_XY, v.imageView.getScaleType());
        v.imageView.performClick();
        // The first tap removes the listener, so a second tap cannot click through again.
        assertFalse(v.imageView.hasOnClickListeners());
        assertEquals("http://127.0.0.1/landing", started(a).getDataString());
        assertTrue(a.isFinishing());
    }

    // ---- HTML ad ----

    /** Records what a WebView posts, which ShadowWebView does not. */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        /**
         * Static, so the test can read it after the constructor returns. It holds the last URL and
         * body joined by a space.
         */
        static String posted;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            posted = url + " " + new String(data);
        }
    }

    /** A host that counts its d() hook, which ActivityFullscreenController.onLoaded calls. */
    public static class LoadHost extends FullscreenActivity {
        /**
         * Counts the calls to d(), one per loaded page.
         */
        int loaded;

        @Override
        public void d() {
            loaded++;
        }
    }

    @Test
    @Config(shadows = PostShadow.class)
    public void htmlAdPostsPageAndHandlesItsUrls() throws Exception {
        AdData d = new AdData();
        d.htmlUrl = "http://127.0.0.1/page";
        LoadHost h = host(LoadHost.class, d);
        // InterstitialAd posts the body to the URL while it is being built, so the shadow has it
        // right away.
        InterstitialAd ad = new InterstitialAd(h, d.htmlUrl, "id=7",
                new WebClientBase(new ActivityFullscreenController(h), null));
        assertEquals("http://127.0.0.1/page id=7", PostShadow.posted);
        WebViewClient client = shadowOf(ad).getWebViewClient();
        // Finishing the page reaches the host's d() through the controller.
        client.onPageFinished(ad, d.htmlUrl);
        assertEquals(1, h.loaded);
        // The controller takes the link but returns false, so the web view would still load it. It
        // also stores the URL as clickUrl2 and opens it with a view intent.
        assertFalse(client.shouldOverrideUrlLoading(ad, "http://127.0.0.1/landing"));
        assertEquals("http://127.0.0.1/landing", d.clickUrl2);
        assertEquals("http://127.0.0.1/landing", started(h).getDataString());
        assertTrue(h.isFinishing());

        FullscreenActivity a = host(d);
        // A URL ending in #close is taken and closes the host.
        assertTrue(new ActivityFullscreenController(a).handleUrl("http://127.0.0.1/page#close"));
        assertTrue(a.isFinishing());

        FullscreenActivity b = host(d);
        CloseClickUrlHandler u = new CloseClickUrlHandler(b);
        // CloseClickUrlHandler takes every URL, but it finishes the host only on #click or #close.
        assertTrue(u.handleUrl("http://127.0.0.1/other"));
        assertFalse(b.isFinishing());
        assertTrue(u.handleUrl("http://127.0.0.1/page#click"));
        assertTrue(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // #click finishes the host without opening any intent.
        assertNull(shadowOf(b).getNextStartedActivity());

        FullscreenActivity c = host(d);
        assertTrue(new CloseClickUrlHandler(c).handleUrl("http://127.0.0.1/page#close"));
        assertTrue(c.isFinishing());
    }

    // ---- close ----

    @Test
    public void tryCloseAnimatesOutOnceOrFinishesAtOnceForHtml() {
        AdData d = new AdData();
        // A landscape asset gives the end card an exit animation.
        d.landscapeAsset = new AssetSpec();
        FullscreenActivity a = host(d);
        EndCardView v = new EndCardView(a, d, new FullscreenController(a), false, 0);
        a.rootLayout.addView(v);
        a.animatedView = v;
        FullscreenController c = new FullscreenController(a);
        // The first tryClose starts the fade on the animated view and reports true.
        assertTrue(c.tryClose());
        Animation out = v.getAnimation();
        assertNotNull(out);
        // A second call while the fade runs keeps the same animation rather than starting another.
        assertTrue(c.tryClose());
        assertSame(out, v.getAnimation());
        assertFalse(a.isFinishing());
        // After 1 s, well past the 300 ms fade, the view is removed and the host finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, a.rootLayout.getChildCount());
        assertTrue(a.isFinishing());

        // With an HTML URL set, tryClose clears the root and finishes without animating.
        d.htmlUrl = "http://127.0.0.1/page";
        FullscreenActivity b = host(d);
        b.rootLayout.addView(new View(b));
        new FullscreenController(b).tryClose();
        assertEquals(0, b.rootLayout.getChildCount());
        assertTrue(b.isFinishing());
    }

    // ---- click-through ----

    @Test
    public void clickThroughOpensStubClickUrlWithPositionAndFinishes() throws Exception {
        AdData d = new AdData();
        d.clickUrl = "http://127.0.0.1/click_stub.json";
        FullscreenActivity a = host(d);
        // The reason becomes the videoPosition value, appended after ? because this click URL has
        // no query.
        new FullscreenController(a).finishWithReason("0.25");
        Intent i = started(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1/click_stub.json?videoPosition=0.25", i.getDataString());
        assertTrue(a.isFinishing());
    }

    // ---- ad request ----

    /** Runs one request; returns "successes failures". */
    static String request(ResponseHandler h, String url) throws InterruptedException {
        // The counters are kept in an array so the anonymous callback can change them.
        int[] n = new int[2];
        Thread t = new AdRequestThread(h, url, "q=1", new AdCallback() {
            @Override
            public void onSuccess() {
                n[0]++;
            }

            @Override
            public void onFailure() {
                n[1]++;
            }
        });
        t.start();
        // Waits at most 5 s; the counts are read even if the thread has not ended.
        t.join(5000);
        return n[0] + " " + n[1];
    }

    @Test
    public void adRequestRoutesAnswersAndMovesRetryFlags() throws Exception {
        ResponseHandler h = new ResponseHandler();
        h.retryRequested = true;
        // A 200 answer with the server's normal body succeeds, sets retried and clears
        // retryRequested.
        assertEquals("1 0", request(h, srv.url("/ad")));
        assertTrue(h.retried);
        assertFalse(h.retryRequested);
        srv.expect("POST /ad q=1");
        // A 202 also counts as success, but it clears retried.
        srv.code = 202;
        assertEquals("1 0", request(h, srv.url("/ad")));
        assertFalse(h.retried);
        srv.code = 200;
        // A 200 whose body is not JSON fails without asking for a retry.
        srv.body = "not json";
        assertEquals("0 1", request(h, srv.url("/ad")));
        assertFalse(h.retryRequested);
        // A 500 fails and sets retryRequested.
        srv.code = 500;
        assertEquals("0 1", request(h, srv.url("/ad")));
        assertTrue(h.retryRequested);
        h.retryRequested = false;
        // With the server stopped no answer comes; this also fails and asks for a retry.
        srv.stop();
        assertEquals("0 1", request(h, srv.url("/ad")));
        assertTrue(h.retryRequested);
    }

    // ---- impression report ----

    @Test
    public void impressionPostedForRevmobUrlOnceStartedThenReported() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = urls();
        d.impressionUrls = urls();
        // The impression path holds the ad network's domain. The last tick shows that an
        // impression URL without it is not posted.
        d.impressionUrl = srv.url("/revmob.com/impression");
        d.reportListener = srv.url("/report");
        d.reportData = "r=1";
        VideoAdView v = video(d);
        prepare(v);
        tick(v, 200);
        // Nothing is sent while AdClient has not been started.
        srv.expect();
        AdClient.getInstance().started = true;
        v.playbackStarted = false; // as a replay resets it
        tick(v, 300);
        // Once started, the impression is posted with the device body, and then reportData is
        // posted to reportListener.
        srv.expect("POST /revmob.com/impression" + DEV, "POST /report r=1");
        // With a 500 answer the impression is still posted, but no report follows.
        srv.code = 500;
        v.playbackStarted = false;
        tick(v, 400);
        srv.expect("POST /revmob.com/impression" + DEV);
        srv.code = 200;
        d.impressionUrl = srv.url("/impression");
        v.playbackStarted = false;
        tick(v, 500);
        srv.expect();
    }

    // ---- event URLs ----

    @Test
    public void eventSendersPostOrGetEachUrlOfTheirTag() throws Exception {
        AdData d = new AdData();
        d.trackingUrls = new ArrayList<>();
        d.trackingUrls.add(list("mute", "/m1?t", "/m2?t"));
        d.trackingUrls.add(list("start", "/s?t"));
        d.impressionUrls = new ArrayList<>();
        d.impressionUrls.add(list("clicks", "/c1", "/c2"));
        d.impressionUrls.add(list("impressions", "/i"));
        VideoAdView v = video(d);
        // new String makes a tag that is equal to, but not the same object as, the list's tag, so
        // tags are compared by value.
        new VideoEventSender(v, new String("mute")).run();
        srv.expect("POST /m1?t" + DEV, "POST /m2?t" + DEV);
        // A nonzero played fraction adds videoPosition=0.50 to each POST; at 0 it is left off.
        v.playedFraction = 0.5;
        new VideoEventSender(v, "mute").run();
        srv.expect(at("m1", "0.50"), at("m2", "0.50"));
        // EventUrlSender reads the impression lists and sends a GET with no body to each URL.
        new EventUrlSender(v, new String("clicks")).run();
        srv.expect("GET /c1", "GET /c2");
    }

    // ---- ad cache ----

    @Test
    public void adCacheFindsAndRemovesByClickUrl() {
        AdData a = new AdData();
        a.clickUrl = "http://127.0.0.1/c1";
        AdData.addToCache(a);
        // Cached ads are looked up by their click URL.
        assertSame(a, AdData.findById("http://127.0.0.1/c1"));
        // Removing null does not throw and leaves the cached ad in place.
        AdData.removeFromCache(null);
        AdData.removeFromCache(a);
        assertNull(AdData.findById("http://127.0.0.1/c1"));
    }
}
