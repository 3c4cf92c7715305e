/*
 * Drives the launch chain against a MockWebServer that answers in queue order: content first, then
 * public IP, then device registration. Each test queues answers, launches MainActivity under
 * Robolectric, and waits for a list screen or no_data. It then checks the screen, its rows and the
 * requests. Each queued set must match the requests one chain makes, or the next launch reads the
 * wrong answers.
 */
package com.nordedor.podcast.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.ListFragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.util.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LounchFragmentTest {

    /**
     * Single quotes keep these readable, and content turns them into double quotes; Radio2 and
     * Podcast2 have no songs or episodes.
     */
    private static final String R1 = "{'name': 'Radio1', 'songs': ['Song1']}", RADIOS = R1 + ", {'name': 'Radio2'}";
    private static final String P1 = "{'name': 'Podcast1', 'episodes': ['Episode1']}", PODCASTS = P1 + ", {'name': 'Podcast2'}";
    private static final String TWO_RADIOS = content("0", "1", RADIOS, PODCASTS);

    /**
     * As a JUnit rule, the server starts and shuts down around each test, so queued answers never
     * carry over.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * The factories read these properties on every create, so each client built after this points
     * at the server.
     */
    @Before
    public void pointTheAppAtTheServer() {
        System.setProperty("service.domain", server.url("/").toString());
        System.setProperty("ip.service.url", server.url("/ipAddress/").toString());
    }

    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForChain(activity, true);
        return activity;
    }

    /**
     * Makes up to 600 polls of 50 ms, about 30 s. idle runs the Retrofit callbacks posted to the
     * main looper, and the sleep lets OkHttp's threads finish.
     */
    public static void waitForChain(MainActivity activity, boolean noDataEnds) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof LounchFragment)
                    || noDataEnds && activity.findViewById(R.id.no_data).isShown())
                return;
            Thread.sleep(50);
        }
        fail("The launch screen is still up after 30 s");
    }

    /**
     * For example, content("0", "1", R1, P1) gives {"app": {"flag_discover": "0", "flag_radio":
     * "1"}, "resources": {"radios": [R1], "podcasts": [P1]}} in double quotes.
     */
    private static String content(String discover, String radio, String radios, String podcasts) {
        return ("{'app': {'flag_discover': '" + discover + "', 'flag_radio': '" + radio + "'}, 'resources': {"
                + "'radios': [" + radios + "], 'podcasts': [" + podcasts + "]}}").replace('\'', '"');
    }

    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    private void waitForRequests(int count) throws InterruptedException {
        for (int i = 0; server.getRequestCount() < count; i++) {
            assertTrue("The chain stopped before request " + count, i < 600);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private MainActivity launch(String content, int ipAndDeviceCode) throws InterruptedException {
        serve(content, ipAndDeviceCode);
        return launch();
    }

    /**
     * The IP answer and the empty registration reply share ipAndDeviceCode, so 500 fails both
     * while the content request succeeds.
     */
    private void serve(String content, int ipAndDeviceCode) {
        answer(200, content);
        answer(ipAndDeviceCode, "{\"ip\": \"10.9.8.7\"}");
        answer(ipAndDeviceCode, "");
    }

    /**
     * Compares the container fragment's tag, the rows' toString values in order, and checks that
     * the bottom app bar shows.
     */
    private static void assertScreen(MainActivity activity, String tag, String... rows) {
        ListFragment shown = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertEquals(tag, shown.getTag());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < shown.getListAdapter().getCount(); i++)
            items.add(shown.getListAdapter().getItem(i).toString());
        assertEquals(Arrays.asList(rows), items);
        assertTrue(activity.findViewById(R.id.bottom_app_bar).isShown());
    }

    private static void assertNoData(MainActivity activity) {
        assertTrue(activity.findViewById(R.id.no_data).isShown());
        assertFalse(activity.findViewById(R.id.content).isShown());
        assertFalse(activity.findViewById(R.id.loading).isShown());
    }

    @Test
    public void chainRegistersTheDeviceAndOpensTheRadios() throws Exception {
        MainActivity activity = launch(TWO_RADIOS, 200);

        assertScreen(activity, "RadiosFragment", "Radio1", "Radio2");
        // takeRequest gives requests in arrival order, so this pins the order: content, then IP,
        // then registration.
        assertEquals("/apps/56", server.takeRequest().getPath());
        assertEquals("/ipAddress/", server.takeRequest().getPath());
        RecordedRequest device = server.takeRequest();
        assertEquals("POST /devices HTTP/1.1", device.getRequestLine());
        assertEquals("{\"advertising_id\":\"\",\"radio_id\":\"56\"}", device.getBody().readUtf8());
        assertEquals("10.9.8.7", new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    @Test
    public void emptyOrFailedContentShowsNoDataAndRetryRunsTheChainAgain() throws Exception {
        // An empty 200 body yields no content, so the chain stops after one request.
        answer(200, "");
        assertNoData(launch());
        assertEquals(1, server.getRequestCount());

        // A 500 gives no data even with a valid body.
        answer(500, TWO_RADIOS);
        MainActivity activity = launch();
        assertNoData(activity);
        // A whole chain is queued before retrying; false makes waitForChain wait past the no_data
        // that is already shown.
        serve(TWO_RADIOS, 200);
        activity.findViewById(R.id.retry).performClick();
        waitForChain(activity, false);
        assertScreen(activity, "RadiosFragment", "Radio1", "Radio2");
    }

    @Test
    public void failedIpAndRegistrationStillOpenTheFirstScreen() throws Exception {
        MainActivity activity = launch(TWO_RADIOS, 500);

        assertScreen(activity, "RadiosFragment", "Radio1", "Radio2");
        // A failed IP lookup stores nothing.
        assertNull(new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    @Test
    public void firstScreenFollowsTheFlagsAndCounts() throws Exception {
        assertScreen(launch(content("1", "1", RADIOS, P1), 200), "DiscoverFragment", "Radio1", "Radio2", "Podcast1");
        // One radio opens its songs directly; two radios would open RadiosFragment.
        assertScreen(launch(content("0", "1", R1, PODCASTS), 200), "RadioSongsFragment", "Song1");
        assertScreen(launch(content("0", "0", RADIOS, PODCASTS), 200), "PodcastFragment", "Podcast1", "Podcast2");
        // One podcast opens its episodes; two give the podcast list above.
        assertScreen(launch(content("0", "0", RADIOS, P1), 200), "PodcastEpisodesFragment", "Episode1");
    }

    @Test
    public void leavingDuringTheChainNeitherCrashesNorLosesTheFirstScreen() throws Exception {
        serve(TWO_RADIOS, 200);
        serve(TWO_RADIOS, 200);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroys the first activity after its content and IP requests; its registration request
        // still arrives, without a crash.
        waitForRequests(2);
        controller.pause().stop().destroy();
        waitForRequests(3);
        // This activity is stopped before its chain ends, yet the chosen screen must show once it
        // starts and resumes.
        controller = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        waitForChain(controller.get(), false);
        assertScreen(controller.start().resume().get(), "RadiosFragment", "Radio1", "Radio2");
    }
}
