/*
 * Runs a heartbeat controller end to end under Robolectric. triggerHeartBeat gives a result for
 * the current day, and storeHeartBeat saves it for the user agent. getHeartBeatPayload returns
 * everything not yet sent as URL-safe Base64 of gzipped JSON, then clears it. The test decodes the
 * payload back into JSON to check that each day is stored once and sent once.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartBeatControllerTest {
    /**
     * Polls up to 500 times at 10 ms, about five seconds, then calls getResult. That call throws
     * if the task has not completed or has failed.
     */
    static <T> T await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        return task.getResult();
    }

    static JSONObject decode(String payload) throws Exception {
        // Reverses the payload encoding: URL-safe alphabet, no line wraps and no '=' padding, then
        // gunzip and read the bytes as UTF-8 JSON.
        byte[] gzipped = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void storesEachDayOnceAndSendsItOnceInThePayload() throws Exception {
        // A consumer with no overrides, so that the controller has one registered.
        HeartBeatConsumer observer = new HeartBeatConsumer() {};
        HeartBeatController controller = new HeartBeatController(RuntimeEnvironment.getApplication(), "app-key",
                Collections.singleton(observer), () -> () -> "sdk/1.0");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The expected day is formatted in UTC and compared with the date the controller stored.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = day.format(new Date());

        assertEquals(3, controller.triggerHeartBeat());
        assertEquals(1, controller.triggerHeartBeat());
        // Storing twice on the same day must still leave only one date in the payload.
        await(controller.storeHeartBeat());
        await(controller.storeHeartBeat());

        JSONObject payload = decode(await(controller.getHeartBeatPayload()));
        assertEquals("2", payload.getString("version"));
        JSONArray heartbeats = payload.getJSONArray("heartbeats");
        assertEquals(2, heartbeats.length());
        // The test does not rely on the order of the two entries, so it picks the "sdk/1.0" entry
        // by its agent.
        JSONObject sdk = heartbeats.getJSONObject(0).getString("agent").equals("sdk/1.0")
                ? heartbeats.getJSONObject(0) : heartbeats.getJSONObject(1);
        assertEquals("[\"" + today + "\"]", sdk.getJSONArray("dates").toString());

        // What was sent is not sent again, and the day stays counted.
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", decode(await(controller.getHeartBeatPayload())).toString());
        assertEquals(1, controller.triggerHeartBeat());
    }
}
