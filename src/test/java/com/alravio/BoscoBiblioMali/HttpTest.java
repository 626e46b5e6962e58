/*
 * Checks the app's HTTP helpers against a real loopback server from com.sun.net.httpserver. serve
 * starts the server, and its single handler copies the method, headers and body of each request
 * into the fields. The test then asserts on those fields after the client call returns. stopServer
 * runs after every test and stops whichever server the field holds, so a test that starts more
 * than one server must stop each before calling serve again. The remaining tests cover the HTTP
 * option stored in the context, the OAuth2 sign-in activity under Robolectric, handing a URL to
 * another app, and query-string splitting.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.http.form.ContextIntValue;
import app.http.form.FormHttpClient;
import app.http.form.ResponseWrapper;
import app.runtime.AppRuntime;
import app.network.UrlOpener;
import app.network.UrlParser;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.net.http.WDHTTPForm;
import fr.pcsoft.wdjava.net.oauth2.WDOAuth2Manager;

public class HttpTest extends AppTestBase {
   /**
    * Called once per request before the response headers go out, so an implementation can read the
    * request headers or add response headers, as the Basic challenge test does.
    */
   interface Answer {
      int status(HttpExchange exchange);
   }

   /**
    * Holds the last server started; each serve call replaces it, and stopServer stops only the one
    * held here.
    */
   private HttpServer server;
   /**
    * method, headers and body are overwritten on every request, so after a call they describe only
    * the latest request the server received.
    */
   private String method;
   private Headers headers;
   private byte[] body;

   /** A server on 127.0.0.1 that keeps the last request and answers text with the status given. */
   private String serve(String text, Answer answer) throws IOException {
      // Port 0 lets the system pick a free port, so concurrent runs cannot clash on a fixed
      // number; the real port is read back when building the URL.
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      // The "/" context matches every path, so the "/f" URL returned below reaches this handler.
      server.createContext("/", exchange -> {
         body = exchange.getRequestBody().readAllBytes();
         method = exchange.getRequestMethod();
         headers = exchange.getRequestHeaders();
         byte[] out = text.getBytes(StandardCharsets.UTF_8);
         // An empty text gives a length of 0, which HttpServer treats as a chunked body; nothing
         // is written and close ends it.
         exchange.sendResponseHeaders(answer.status(exchange), out.length);
         exchange.getResponseBody().write(out);
         exchange.close();
      });
      server.start();
      return "http://127.0.0.1:" + server.getAddress().getPort() + "/f";
   }

   @After
   public void stopServer() {
      if (server != null) {
         server.stop(0);
      }
   }

   /**
    * Casts the client's result to ResponseWrapper, so a call that returns anything else fails here
    * with ClassCastException.
    */
   private static int status(Object result) {
      return ((ResponseWrapper) result).response.getStatusLine().getStatusCode();
   }

   @Test
   public void formPostedUrlEncodedWithHeaderLines() throws Exception {
      String url = serve("", e -> 201);
      WDHTTPForm form = new WDHTTPForm();
      form.params.put("a", new WDChaine("1"));
      form.params.put("b", new WDChaine("x y"));
      form.params.put("c", new WDChaine("\u20ac"));
      // the project's charset, set at its start
      AppRuntime.instance.charset = "UTF-8";
      // The header text mixes a valid line with malformed ones ("nocolon", ":x"); the test expects
      // the valid X-A header to arrive and the request to go through.
      Object result = FormHttpClient.create(false).executeForm(form, url, 2, "X-A: 1\nnocolon\n:x", null);
      assertEquals("POST", method);
      // The body is read as ISO-8859-1 because a URL-encoded form is plain ASCII: the space
      // becomes "+" and the three UTF-8 bytes of the euro sign become %E2%82%AC, which shows the
      // charset set above was used.
      assertEquals("a=1&b=x+y&c=%E2%82%AC", new String(body, StandardCharsets.ISO_8859_1));
      assertTrue(headers.getFirst("Content-Type").startsWith("application/x-www-form-urlencoded"));
      // trim allows for whitespace left after the colon of the header line.
      assertEquals("1", headers.getFirst("X-A").trim());
      assertEquals(201, status(result));
   }

   @Test
   public void rawRequestPostsBytesOrGets() throws Exception {
      String url = serve("", e -> 200);
      // With a byte body the raw call posts those bytes with the given content type; with a null
      // body, as below, it sends a GET and only the header lines.
      FormHttpClient.create(false).executeRaw(url, new byte[] {1, 2, 3}, null, "application/octet-stream");
      assertEquals("POST", method);
      assertArrayEquals(new byte[] {1, 2, 3}, body);
      assertEquals("application/octet-stream", headers.getFirst("Content-Type"));
      FormHttpClient.create(false).executeRaw(url, null, "X-B: 2", null);
      assertEquals("GET", method);
      assertEquals("2", headers.getFirst("X-B").trim());
   }

   @Test
   public void basicCredentialsAnswerTheChallenge() throws Exception {
      // The handler answers 200 only when the Authorization header equals the expected Basic
      // value; otherwise it adds a Basic challenge and answers 401, so the client must resend with
      // credentials after the challenge.
      String url = serve("", e -> {
         if ("Basic dTpw".equals(e.getRequestHeaders().getFirst("Authorization"))) {
            return 200;
         }
         e.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"t\"");
         return 401;
      });
      FormHttpClient client = FormHttpClient.create(false);
      client.setCredentials("u", "p");
      assertEquals(200, status(client.executeRaw(url, null, null, null)));
      FormHttpClient anonymous = FormHttpClient.create(false);
      // With an empty user name the test expects the challenge to stay unanswered and the 401 to
      // be returned.
      anonymous.setCredentials("", "p");
      assertEquals(401, status(anonymous.executeRaw(url, null, null, null)));
   }

   @Test
   public void httpOptionKeptInTheContext() {
      // The application is started first because ContextIntValue keeps its value in the running
      // application's context.
      AppRuntime.instance.startApplication(false);
      ContextIntValue first = new ContextIntValue();
      first.setValeur(39);
      // A fresh ContextIntValue reads what the first one stored, so the value is shared through
      // the context and not held per object; setValeur(true) is read back as 1.
      assertEquals(39, new ContextIntValue().getValeur().getInt());
      assertEquals(39, new ContextIntValue().getInt());
      first.setValeur(true);
      assertEquals(1, new ContextIntValue().getValeur().getInt());
   }

   /**
    * Counted down right after the cancel tap; the handler of the cancel round blocks on it so the
    * token cannot come back before the tap.
    */
   private final CountDownLatch tapped = new CountDownLatch(1);

   /** Starts the sign-in activity on the parameters, taps its cancel button if asked, and lets its token task end. */
   private Activity signIn(String url, boolean reportErrors, boolean cancel) throws InterruptedException {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), WDOAuth2Manager.OAuthActivity.class)
            .putExtra(WDOAuth2Manager.EXTRA_PARAMETERS, new WDOAuth2Manager.OAuth2Parameters(url, "code=c"))
            .putExtra(WDOAuth2Manager.EXTRA_REPORT_ERRORS, reportErrors);
      Activity activity = Robolectric.buildActivity(WDOAuth2Manager.OAuthActivity.class, intent).setup().get();
      if (cancel) {
         ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
         tapped.countDown();
      }
      // Polls for at most 200 rounds of 10 ms, about two seconds, idling the main looper each time
      // so results posted by the token task are delivered; it stops early once the activity
      // finishes.
      for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
      return activity;
   }

   @Test
   public void oauthTokenHandedBack() throws Exception {
      Activity activity = signIn(serve("tok", e -> 200), false, false);
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      // The token comes back as a parcelable extra of the result intent, under the key the
      // activity uses.
      WDOAuth2Manager.OAuth2Token token = shadowOf(activity).getResultIntent().getParcelableExtra("");
      assertEquals("tok", token.value);
      stopServer();
      // An error status with reportErrors true still finishes with RESULT_OK, but the result
      // carries the response text as a string extra instead of a token.
      activity = signIn(serve("denied", e -> 400), true, false);
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      assertEquals("denied", shadowOf(activity).getResultIntent().getStringExtra(""));
      stopServer();
      // cancelled while the service answers: no token
      activity = signIn(serve("tok", e -> {
         try { tapped.await(); } catch (InterruptedException x) { }
         return 200;
      }), false, true);
      assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
      assertNull(shadowOf(activity).getResultIntent().getParcelableExtra(""));
   }

   @Test
   public void urlOpenedInAnotherApp() {
      // Robolectric records the started activity instead of launching it, so the intent can be
      // inspected.
      UrlOpener.openUrl("http://127.0.0.1:8080/a");
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals("http://127.0.0.1:8080/a", next.getDataString());
   }

   @Test
   public void queryStringSplit() {
      Map<String, String> params = new HashMap<>();
      // Pairs are split on "&" and "="; an empty value ("b=") and a missing one ("c") both map to
      // null, and a null query adds nothing to the map passed in.
      UrlParser.parseParams("a=1&b=&c", params);
      UrlParser.parseParams(null, params);
      Map<String, String> expected = new HashMap<>();
      expected.put("a", "1");
      expected.put("b", null);
      expected.put("c", null);
      assertEquals(expected, params);
   }
}
