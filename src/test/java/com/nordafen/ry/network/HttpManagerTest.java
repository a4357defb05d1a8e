/*
 * Checks that each outcome of HttpManager's requests reaches the matching callback method. Each
 * test starts a fresh StubServer, points HttpManager at it with setBaseUrl before getInstance, and
 * afterwards stops the server and resets the base URL to null. Callbacks arrive on the main looper
 * after the network thread has answered. await therefore alternates short sleeps with idling the
 * main looper until the condition holds or about five seconds pass. Outcome records either a
 * success body or a failure code and message, and is done as soon as it holds one of them.
 */
package com.nordafen.ry.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.remote.HttpClient;
import com.nordafen.ry.model.Update;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The network layer against the stand-in server: each outcome reaches its callback method. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private HttpManager api;

    /** What a screen's callback received. */
    private static class Outcome extends HttpCallback<String> {
        /**
         * body is set by onSuccess, and code and msg by onFailure. A success that delivered null
         * would not count as done.
         */
        String body;
        Integer code;
        String msg;

        @Override
        public void onSuccess(String data) {
            body = data;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        boolean done() {
            return body != null || code != null;
        }
    }

    @Before
    public void startServer() {
        server = StubServer.start(0);
        HttpManager.setBaseUrl(server.url());
        // Must run after setBaseUrl, so the instance talks to this test's server.
        api = HttpManager.getInstance(null);
    }

    @After
    public void stopServer() {
        server.stop();
        HttpManager.setBaseUrl(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a looper idle, about 5 seconds, before the
        // assertion fails with "no answer".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private Outcome post(String path, HashMap<String, String> params) throws InterruptedException {
        Outcome outcome = new Outcome();
        api.post(path, params, outcome);
        await(outcome::done);
        return outcome;
    }

    @Test
    public void everyAddressFormOfTheServerReachesOnSuccess() throws InterruptedException {
        // Three forms of the address: a path with a leading slash, one without it, and a full URL
        // naming another host. Each must bring back the city list containing 深圳市.
        for (String path : new String[]{"/je/app/getCityList", "je/app/getCityList", "http://store.example:8090/je/app/getCityList"}) {
            Outcome outcome = post(path, new HashMap<>());
            assertNull(outcome.code);
            assertTrue(outcome.body, outcome.body.contains("深圳市"));
        }
    }

    @Test
    public void refusalReachesOnErrorWithTheServersCodeAndShowsItsMessage() throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("ipone", "13800000000");
        params.put("password", "wrong");
        params.put("style", "1");
        int[] code = {0};
        String[] msg = {null};
        // LoginActivity's form: onError only.
        api.post("/je/app/appSignUpUser", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                msg[0] = "success: " + data;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                code[0] = errorCode;
                msg[0] = errorMsg;
            }
        });
        await(() -> msg[0] != null);
        assertEquals(500, code[0]);
        assertEquals("密码错误", msg[0]);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("密码错误", toast.getText().toString());
    }

    @Test
    public void httpErrorAndNoAnswerReachOnFailure() throws InterruptedException {
        // An unknown path gives onFailure with the HTTP status 404. Once the server is stopped, no
        // answer comes back and the code is -1.
        assertEquals(404, (int) post("/je/no/such/path", new HashMap<>()).code);
        server.stop();
        assertEquals(-1, (int) post("/je/app/getCityList", new HashMap<>()).code);
    }

    @Test
    public void downloadSavesTheFileFromTheDownloadHost() throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "1");
        params.put("code", "0");
        Update update = GsonUtils.fromJson(post("/je/app/v1/queryUpgrade", params).body, Update.class);
        long[] progress = {0, 0};
        File[] saved = {null};
        int[] failure = {0};
        String dir = folder.getRoot().getPath() + "/download/";
        HttpClient.DownloadCallback<File> callback = new HttpClient.DownloadCallback<File>() {
            @Override
            public void onProgress(long current, long total) {
                progress[0] = current;
                progress[1] = total;
            }

            @Override
            public void onSuccess(File file) {
                saved[0] = file;
            }

            @Override
            public void onFailure(int code, String msg) {
                failure[0] = code;
            }
        };
        api.downloadFile("https://api.example/" + update.getData().getDownloadUrl(), dir, callback);
        await(() -> saved[0] != null || failure[0] != 0);
        assertEquals(0, failure[0]);
        assertTrue(saved[0].getPath().startsWith(dir));
        // The last progress report must equal both the saved file's length and the reported total.
        assertEquals(saved[0].length(), progress[0]);
        assertEquals(progress[1], progress[0]);

        // The same callback is reused: a missing contract PDF reaches onFailure with 404.
        api.download("https://contracts.example/files/contract/none.pdf", dir, callback);
        await(() -> failure[0] != 0);
        assertEquals(404, failure[0]);
    }
}
