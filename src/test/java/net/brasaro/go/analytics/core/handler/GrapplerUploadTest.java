/*
 * Two Robolectric tests of the Grappler analytics service. The first launches the app, passes
 * every GrapplerClientService intent the app started into one hand-built service, then polls the
 * app's server endpoint for up to forty seconds until the uploaded events include Home's
 * navigation event. The second initialises GrapplerClient with a logger that stalls the thread
 * logging the first "Adding element" message, starts two messages, destroys the service while the
 * first is stalled and counts the entries in the queue file.
 */
package net.brasaro.go.analytics.core.handler;

import android.app.Application;
import android.content.Intent;

import com.squareup.tape.QueueFile;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.grappler.android.sdk.GrapplerClient;
import net.brasaro.grappler.android.sdk.GrapplerClientService;
import net.brasaro.grappler.android.sdk.configuration.DefaultConfiguration;
import net.brasaro.grappler.android.sdk.configuration.GrapplerUrlConfig;
import net.brasaro.grappler.android.sdk.logging.EmptyLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GrapplerUploadTest {

    /** Using the app logs its events to Grappler's service, whose upload delivers them to the server. */
    @Test
    public void eventsOfTheStartAreUploaded() throws Exception {
        AppHost.launch(AppHost.intentFromCommandLine("", ""));
        Application app = RuntimeEnvironment.getApplication();

        // The host runs the services that the app started, as Android would.
        GrapplerClientService service = Robolectric.buildService(GrapplerClientService.class).create().get();
        int logged = 0;
        // getNextStartedService hands out started intents in order until none are left; intents
        // for other services are read and dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (GrapplerClientService.class.getName().equals(intent.getComponent().getClassName())) {
                // startId counts up from 1 as Android's would, and logged counts the delivered
                // intents, so "> 1" below means at least two events.
                service.onStartCommand(intent, 0, ++logged);
            }
        }
        assertTrue("no events logged", logged > 1);

        // The first upload comes on the service's first tick.
        String home = "apps_event_kind: NAVIGATION_FORWARD action_path: \\\"Home\\\"";
        String events = "";
        URL uploaded = new URL(((CoreApplication) app).getMockServerUrl() + "/proto/apps_event");
        // With a 500 ms sleep before each fetch and a 40 000 ms limit, this makes at most about 80
        // requests and stops as soon as the text appears.
        for (long end = System.currentTimeMillis() + 40_000; !events.contains(home) && System.currentTimeMillis() < end; ) {
            Thread.sleep(500);
            // Each fetch replaces events instead of appending, so the Home event must appear
            // within a single response.
            try (InputStream in = uploaded.openStream()) {
                events = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue("the Home screen's navigation event was not uploaded", events.contains(home));
    }

    /** A message still waiting on the storage thread when the service is destroyed reaches the queue file before it closes. */
    @Test
    public void queuedMessagesOutliveDestroy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch storing = new CountDownLatch(1);
        GrapplerClient.getInstance().init(app, new EmptyLogger() {
            @Override
            public void d(String tag, String message) {
                // The getCount check lets only the first matching log stall; the latch is released
                // before the sleep, so the test thread reaches onDestroy while that message is
                // still being stored.
                if (message.startsWith("Adding element to Message") && storing.getCount() > 0) {
                    storing.countDown();
                    try { Thread.sleep(500); } catch (InterruptedException e) { }
                }
            }
        }, new DefaultConfiguration() {
            @Override
            public GrapplerUrlConfig getUrl() { return null; }
        });
        GrapplerClientService service = Robolectric.buildService(GrapplerClientService.class).create().get();
        for (int i = 0; i < 2; i++) {
            // Two starts, so one message is stalled in storage and the other is still waiting
            // behind it when the service is destroyed.
            service.onStartCommand(new Intent().putExtra("PROTOBUF_MESSAGE", new byte[] {1}), 0, i);
        }
        storing.await();
        service.onDestroy();
        // Takes the first file in the app's files directory whose name ends with message_queue;
        // with no such file, the [0] throws.
        File queue = new File(app.getFilesDir(), app.getFilesDir().list((dir, name) -> name.endsWith("message_queue"))[0]);
        // A count of 2 shows both messages were written, including the one still waiting at
        // destroy.
        assertEquals(2, new QueueFile(queue).size());
    }
}
