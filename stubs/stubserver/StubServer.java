// Stand-in for the firm's REST server and Twitter's API, which can't be reached here: a loopback server on
// 127.0.0.1, HTTP on port 80 and HTTPS on 443 (keystore stubs/stub.jks). The code's hosts reach it through the
// hosts file stubs/hosts (-Djdk.net.hosts.file). GET /api/<app>/<feed>[/] answers <feed>.json from the data
// folder, any other GET the file of that name there (404 when missing); each POST is kept in posts as
// "<path> <form>" and answered {"status":"OK"}, or as twitter4j expects on /oauth/ and /1.1/statuses/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {
	private static final Pattern FEED = Pattern.compile("/api/[^/]+/([^/]+)/?");
	public final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	private final File data;
	private HttpServer http;
	private HttpsServer https;

	public StubServer(File data) {
		this.data = data;
	}

	public StubServer start() throws Exception {
		KeyStore keys = KeyStore.getInstance("JKS");
		keys.load(new FileInputStream("stubs/stub.jks"), "changeit".toCharArray());
		KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
		factory.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
		ssl.init(factory.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", this);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		return this;
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] answer;
		if (exchange.getRequestMethod().equals("POST")) {
			String form = read(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				form = URLDecoder.decode(form, "UTF-8");
			}
			posts.add(path + " " + form);
			answer = answerPost(path, form).getBytes("UTF-8");
		} else {
			Matcher feed = FEED.matcher(path);
			File file = new File(data, feed.matches() ? feed.group(1) + ".json" : new File(path).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			answer = Files.readAllBytes(file.toPath());
		}
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	private String answerPost(String path, String form) {
		if (path.endsWith("/oauth/request_token")) {
			return "oauth_token=request-token&oauth_token_secret=request-secret&oauth_callback_confirmed=true";
		} else if (path.endsWith("/oauth/access_token")) {
			// Twitter issues fresh tokens for each user, but here every sign-in gets the same
			// fixed request and access tokens, as user 1 with screen name "firm".
			return "oauth_token=1-access-token&oauth_token_secret=access-secret&user_id=1&screen_name=firm";
		} else if (path.contains("/statuses/update")) {
			String date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
			// Twitter answers with the whole new status, including its posted text and its own id,
			// but here the text is always empty and the id is the count of POSTs kept so far, this
			// one included.
			return "{\"created_at\":\"" + date + "\",\"id\":" + posts.size() + ",\"text\":\"\"}";
		}
		return "{\"status\":\"OK\"}";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toString("ISO-8859-1");
	}
}
