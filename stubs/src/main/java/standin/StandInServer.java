/*
 * Stand-in for the SDK's servers (sign-in, billing, game service, statistics, resources): one
 * JDK HTTP server on 127.0.0.1, port 80 and port 443 (TLS), that answers each path the code calls
 * from the state it keeps in memory. The runs point the servers' host names at this machine with
 * a hosts file (-Djdk.net.hosts.file=stubs/hosts) and trust its key (-Djavax.net.ssl.trustStore);
 * the key store is made at build time (pom.xml) and named by -Dexample.keystore.
 * Each area's paths are registered by a class of this package (see start()).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

	/** What one path answers: the body, or null for 404. */
	public interface Route {
		byte[] answer(Call call) throws Exception;
	}

	/** One request: host, path, and its query and form parameters together. */
	public static final class Call {
		public final String host;
		public final String path;
		public final Map<String, String> params;
		public final Map<String, List<String>> headers;
		/** True when the request came over TLS (port 443). */
		public final boolean secure;

		Call(String host, String path, Map<String, String> params, Map<String, List<String>> headers, boolean secure) {
			this.host = host;
			this.secure = secure;
			this.path = path;
			this.params = params;
			this.headers = headers;
		}

		public String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		/** True when the request's psw is the signature of the named parameters, in order. */
		public boolean signed(String... names) {
			String[] values = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = params.get(names[i]);
			}
			return sign(values).equals(param("psw"));
		}
	}

	private static final Map<String, Route> routes = new HashMap<String, Route>();
	/** Every request received, oldest first. */
	public static final List<Call> received = new ArrayList<Call>();
	private static HttpServer http;

	private StandInServer() {
	}

	/** Starts the server once per process; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		InitRoutes.register();
		ResourceRoutes.register();
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		};
		// Another run on this machine may hold the ports: wait for it to end, five minutes at most.
		HttpServer plain = null;
		HttpsServer https = null;
		for (int tries = 0; https == null; tries++) {
			try {
				plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			} catch (java.net.BindException e) {
				if (plain != null) {
					plain.stop(0);
				}
				if (tries == 300) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
		http = plain;
		http.createContext("/", handler);
		http.start();
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", handler);
		https.start();
		AccountRoutes.register();
		ServiceRoutes.register();
		PayRoutes.register();
		GameRoutes.register();
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("example.keystore.password", "").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("example.keystore"));
		try {
			store.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	/** Answers host + path (e.g. "account.gameportal.example/usercenter/login") with the route. */
	public static synchronized void route(String hostAndPath, Route route) {
		routes.put(hostAndPath, route);
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = read(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, "UTF-8"), params);
		}
		Call call = new Call(host, exchange.getRequestURI().getPath(), params,
				exchange.getRequestHeaders(), exchange instanceof HttpsExchange);
		Route route;
		synchronized (StandInServer.class) {
			received.add(call);
			route = routes.get(host + call.path);
		}
		byte[] answer = null;
		int status = 404;
		try {
			if (route != null) {
				answer = route.answer(call);
				status = answer == null ? 404 : 200;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
		}
		if (answer == null) {
			answer = new byte[0];
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static void parse(String encoded, Map<String, String> into) throws IOException {
		if (encoded == null || encoded.length() == 0) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** The code's request signature: MD5 hex of the values joined (null and "null" left out), characters 8 to 24. */
	public static String sign(String... values) {
		StringBuilder joined = new StringBuilder();
		for (String v : values) {
			if (v != null && !"null".equalsIgnoreCase(v)) {
				joined.append(v);
			}
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.substring(8, 24);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A data file of this package (stubs/src/main/resources/standin), as text. */
	public static String data(String name) throws IOException {
		InputStream in = StandInServer.class.getResourceAsStream(name);
		try {
			return new String(read(in), "UTF-8");
		} finally {
			in.close();
		}
	}
}
