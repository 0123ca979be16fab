/*
 * Drives BaseRequest end to end against a JDK HttpServer on a free loopback port. The tests check
 * that GET and POST hand parsed JSON objects and arrays to onSuccess, and that the common device
 * params travel in the query or in the form body. They also check which code and message reach
 * onFailure for a 500, for an empty 200 and for a success callback that throws. The server keeps
 * the last raw query and body so tests can inspect what was sent, and the URL path picks the
 * answer. Answers arrive asynchronously, so await pumps the main looper until TestRequest sets
 * done.
 */
package com.zallemex.framework.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zallemex.framework.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** BaseRequest through HttpHelper, async-http and ResponseHandler to a loopback server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRequestTest {
    private HttpServer server;
    private String lastQuery;
    private String lastBody;

    @Before
    public void setUp() throws Exception {
        // The field is static, so it is pointed at each test's fresh Robolectric application
        // before any request runs.
        AppContext.context = RuntimeEnvironment.getApplication();
        // Port 0 makes the OS pick a free port, and getUrlPrefix reads it back from
        // server.getAddress(). A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // "/object" answers {"a":1} and "/array" answers [1,2]. Every other path, such as
            // /error and /empty, answers with no body.
            byte[] body = path.equals("/object") ? "{\"a\":1}".getBytes()
                    : path.equals("/array") ? "[1,2]".getBytes() : new byte[0];
            // Only /error gets 500, so /empty is a 200 with nothing in it.
            int status = path.equals("/error") ? 500 : 200;
            // HttpServer reads -1 as "no body", whereas 0 would start a chunked stream, so an
            // empty body must use -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port before the next test creates its own server.
        server.stop(0);
    }

    @Test
    public void getDeliversObjectWithCommonParamsInQuery() {
        TestRequest request = new TestRequest("object");
        request.get(null, null);
        await(request);
        assertEquals(1, request.object.optInt("a"));
        // The raw query is passed as the assertion message, so a failure shows what actually
        // arrived.
        assertTrue(lastQuery, lastQuery.contains("d_os=android") && lastQuery.contains("d_source=android"));
    }

    @Test
    public void postDeliversArrayWithCommonParamsInBody() {
        TestRequest request = new TestRequest("array");
        request.post(null, null);
        await(request);
        assertEquals(2, request.array.length());
        // For POST the common params are expected in the form body, which the handler read into
        // lastBody.
        assertTrue(lastBody, lastBody.contains("d_os=android"));
    }

    @Test
    public void errorStatusAndMissingBodyReachOnFailure() {
        TestRequest error = new TestRequest("error");
        error.get(null, null);
        await(error);
        // A 500 keeps its HTTP status as the error code and gets the default network message.
        assertEquals(500, error.getErrorCode());
        assertEquals(BaseRequest.DEFAULT_NETWORK_ERROR_MSG, error.getErrorMessage());

        TestRequest empty = new TestRequest("empty");
        empty.get(null, null);
        await(empty);
        // An empty 200 still ends in onFailure, with code 200, so a 200 code alone does not mean
        // success.
        assertEquals(200, empty.getErrorCode());
        assertEquals(BaseRequest.DEFAULT_NETWORK_ERROR_MSG, empty.getErrorMessage());
    }

    @Test
    public void loadingShownWithoutShowErrorIsHiddenOnAnswer() {
        TestRequest request = new TestRequest("object");
        // The dialog is checked before await, so get must show it synchronously. It must be
        // dismissed once the answer has been handled.
        request.get(Robolectric.setupActivity(Activity.class), "loading", false, false, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(request);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void throwingOnSuccessReachesOnFailure() {
        // Both paths are tried because each onSuccess overload throws on its own, and either way
        // the exception must reach onFailure as ERROR_PARSE.
        for (String path : new String[] {"object", "array"}) {
            TestRequest request = new TestRequest(path);
            request.fail = true;
            request.get(null, null);
            await(request);
            assertEquals(BaseRequest.ERROR_PARSE, request.getErrorCode());
        }
    }

    /**
     * Polls for up to 10 s. Robolectric's paused main looper runs posted work only when idled, so
     * each round idles it and then sleeps 20 ms to give the network threads time.
     */
    private static void await(TestRequest request) {
        long end = System.currentTimeMillis() + 10000;
        while (!request.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // On a timeout this fails with "no answer" rather than letting the later assertions trip
        // over null fields.
        assertTrue("no answer", request.done);
    }

    /**
     * An inner class, so getUrlPrefix can read the running server's port. Every outcome sets done,
     * which await waits on. The parse hooks are empty because the tests check the data handed to
     * onSuccess.
     */
    private class TestRequest extends BaseRequest {
        final String path;
        boolean done;
        boolean fail;
        JSONObject object;
        JSONArray array;

        TestRequest(String path) {
            this.path = path;
        }

        @Override
        protected String getUrlPrefix() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        @Override
        protected String getUrlPath() {
            return path;
        }

        @Override
        protected void parseObject(JSONObject json) {
        }

        @Override
        protected void parseArray(JSONArray array) {
        }

        @Override
        public void onSuccess(JSONArray data) {
            if (fail) {
                // When fail is set, the success callback throws so the test can see BaseRequest
                // turn the exception into an ERROR_PARSE failure.
                throw new IllegalStateException();
            }
            array = data;
            done = true;
        }

        @Override
        public void onSuccess(JSONObject data) {
            if (fail) {
                throw new IllegalStateException();
            }
            object = data;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            // Calling super keeps the base class's failure handling, and the tests then read the
            // code and message back through getErrorCode and getErrorMessage.
            super.onFailure(code, msg);
            done = true;
        }
    }
}
