/*
 * Stand-in for Twitter's servers, for tests only. Twitter's sign-in and status services are not
 * part of this project, so this small HTTP server on loopback answers the four requests twitter4j
 * 4.0.7 makes for this app, the way the OAuth 1.0a flow does: request token, authorization page
 * (redirecting at once to the app's callback, as if the player had allowed access), access token
 * and statuses/update.json. It issues its own random tokens and verifiers and refuses (401) any it
 * did not issue. twitter4j reaches it only through twitter4j's own configuration properties, which
 * shared() sets before twitter4j first reads its configuration.
 */
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInTwitterServer {
	private static final String JSON = "application/json;charset=utf-8";
	private static StandInTwitterServer shared;

	private final SecureRandom random = new SecureRandom();
	private final AtomicLong nextStatusId = new AtomicLong(1000);
	/** Request token to the callback it was asked for, and (once authorized) to its verifier. */
	private final Map<String, String> callbacks = new ConcurrentHashMap<>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<>();
	/** Access token to its secret. */
	private final Map<String, String> accessSecrets = new ConcurrentHashMap<>();
	/** The status texts posted with a valid access token, in order. */
	public final List<String> posted = new CopyOnWriteArrayList<>();
	private HttpServer server;

	/**
	 * The one server of this class loader, started on first use. It points twitter4j at itself
	 * and fails if twitter4j had already read its configuration (twitter4j caches it).
	 */
	public static synchronized StandInTwitterServer shared() throws IOException {
		if (shared == null) {
			StandInTwitterServer s = new StandInTwitterServer();
			s.start();
			String base = s.baseUrl();
			System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
			System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
			System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
			System.setProperty("twitter4j.restBaseURL", base + "1.1/");
			String used = twitter4j.conf.ConfigurationContext.getInstance().getRestBaseURL();
			if (!used.equals(base + "1.1/")) {
				s.stop();
				throw new IllegalStateException("twitter4j read its configuration before the stand-in started: " + used);
			}
			shared = s;
		}
		return shared;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "StandInTwitterServer");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Whether this server issued the access token with this secret. */
	public boolean issued(String token, String secret) {
		return token != null && secret != null && secret.equals(accessSecrets.get(token));
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = params(ex);
			String token = p.get("oauth_token");
			switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
			case "POST /oauth/request_token": {
				if (p.get("oauth_callback") == null || p.get("oauth_consumer_key") == null) {
					reply(ex, 401, "text/html", "Callback and consumer key required.");
					break;
				}
				String request = fresh("r");
				callbacks.put(request, p.get("oauth_callback"));
				// The request token's secret is sent but never stored, so it is never checked
				// later, whereas Twitter uses it to verify the signature of the access-token
				// request.
				reply(ex, 200, "text/html", "oauth_token=" + request + "&oauth_token_secret=" + fresh("")
						+ "&oauth_callback_confirmed=true");
				break;
			}
			case "GET /oauth/authorize": {
				String callback = token == null ? null : callbacks.get(token);
				if (callback == null) {
					reply(ex, 401, "text/html", "Invalid request token.");
					break;
				}
				String verifier = fresh("v");
				verifiers.put(token, verifier);
				ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
						+ "oauth_token=" + token + "&oauth_verifier=" + verifier);
				reply(ex, 302, "text/html", "");
				break;
			}
			case "POST /oauth/access_token": {
				// Only the token and verifier are compared; oauth_signature and the consumer key
				// are never verified, whereas Twitter refuses a request with a bad signature with
				// 401.
				if (token == null || p.get("oauth_verifier") == null || !p.get("oauth_verifier").equals(verifiers.get(token))) {
					reply(ex, 401, "text/html", "Invalid request token or verifier.");
					break;
				}
				verifiers.remove(token);
				callbacks.remove(token);
				long userId = 1 + random.nextInt(1 << 20);
				String access = userId + "-" + fresh(""), secret = fresh("");
				accessSecrets.put(access, secret);
				reply(ex, 200, "text/html", "oauth_token=" + access + "&oauth_token_secret=" + secret
						+ "&user_id=" + userId + "&screen_name=player" + userId);
				break;
			}
			case "POST /1.1/statuses/update.json": {
				String text = p.get("status");
				// Any access token the server issued passes whatever the signature. Texts of any
				// length and repeats of an earlier text are all posted, whereas Twitter refuses
				// both duplicate and overlong statuses.
				if (token == null || !accessSecrets.containsKey(token)) {
					reply(ex, 401, JSON, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
					break;
				} else if (text == null) {
					reply(ex, 403, JSON, "{\"errors\":[{\"code\":170,\"message\":\"Missing required parameter: status.\"}]}");
					break;
				}
				posted.add(text);
				long id = nextStatusId.incrementAndGet();
				String userId = token.substring(0, token.indexOf('-'));
				SimpleDateFormat date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
				date.setTimeZone(TimeZone.getTimeZone("UTC"));
				String now = json(date.format(new Date()));
				reply(ex, 200, JSON, "{\"created_at\":" + now + ",\"id\":" + id + ",\"id_str\":\"" + id
						+ "\",\"text\":" + json(text) + ",\"truncated\":false,\"source\":\"web\""
						+ ",\"user\":{\"id\":" + userId + ",\"id_str\":\"" + userId + "\",\"name\":\"Player\""
						+ ",\"screen_name\":\"player" + userId + "\",\"created_at\":" + now + "}}");
				break;
			}
			default:
				reply(ex, 404, "text/html", "Not found.");
			}
		} finally {
			ex.close();
		}
	}

	/**
	 * The request's parameters: the query, a form body and the OAuth Authorization header
	 * (twitter4j sends oauth_callback and oauth_verifier in the body, the tokens in the header).
	 */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		split(ex.getRequestURI().getRawQuery(), "&", p);
		split(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&", p);
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("OAuth ")) {
			split(auth.substring(6).replace("\"", ""), ",", p);
		}
		return p;
	}

	private static void split(String s, String separator, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split(separator)) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq).trim(), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private String fresh(String prefix) {
		return prefix + new BigInteger(128, random).toString(16);
	}

	/** A JSON string literal; quotes, backslashes and control characters are \\u-escaped. */
	private static String json(String s) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			out.append(c == '"' || c == '\\' || c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return out.append('"').toString();
	}

	private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
	}
}
