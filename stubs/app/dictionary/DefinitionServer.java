// Stands in for the word-definition server that DefinitionFetcher asks (the code's own address for
// it is a placeholder): a small HTTP server on 127.0.0.1 that answers the lookup query for the
// words of a small data file (definitions.txt beside this file), in the reply format
// DefinitionFetcher reads. The system property definition.url points the game at it: start() does
// both, or run it alone with `java stubs/app/dictionary/DefinitionServer.java [PORT]`, which prints
// the property to pass.
package app.dictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class DefinitionServer {
	/** The system property DefinitionFetcher takes the service's address from. */
	public static final String URL_PROPERTY = "definition.url";
	/** The data file, from the project's folder: lines of LANGUAGE WORD TEXT. */
	public static final String DATA = "stubs/app/dictionary/definitions.txt";

	private final Map<String, String> definitions = new HashMap<>();
	private final HttpServer server;
	public final String url;

	public DefinitionServer(int port, String data) throws IOException {
		// The lines of one word become the lines of its reply.
		for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\s+", 3);
			if (parts.length == 3 && !parts[0].startsWith("#")) {
				definitions.merge(parts[0] + " " + parts[1], parts[2], (a, b) -> a + "\n" + b);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/lookup.php", this::answer);
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lookup.php";
	}

	/** Starts a server on a free port and points the game's definition URL at it. */
	public static DefinitionServer start() {
		try {
			DefinitionServer server = new DefinitionServer(0, DATA);
			System.setProperty(URL_PROPERTY, server.url);
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The query is v=VERSION&l=LANGUAGE&w=WORD. A known word gets 200 and "{\n" + its lines +
	 * "\n}", any other 404 and no body.
	 */
	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String word = query.get("w");
		String text = word == null || word.isEmpty() ? null : definitions.get(query.get("l") + " " + unscramble(word));
		byte[] body = text == null ? new byte[0] : ("{\n" + text + "\n}").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(text == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Undoes DefinitionFetcher.buildQueryWord: with seed = length + (last letter - 'A'), a letter
	 * c (A..W) at i before the last was sent as 'A' + (c + seed + 3i) % 23; X, Y, Z, the last
	 * letter and any other character were sent as they are.
	 */
	static String unscramble(String query) {
		int n = query.length();
		int seed = n + query.charAt(n - 1) - 65;
		StringBuilder word = new StringBuilder(query);
		for (int i = 0; i < n - 1; i++) {
			int code = query.charAt(i) - 65;
			if (code >= 0 && code < 23) {
				word.setCharAt(i, (char) (65 + Math.floorMod(code - seed - i * 3, 23)));
			}
		}
		return word.toString();
	}

	public static void main(String[] args) throws IOException {
		DefinitionServer server = new DefinitionServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, DATA);
		System.out.println("-D" + URL_PROPERTY + "=" + server.url);
	}
}
