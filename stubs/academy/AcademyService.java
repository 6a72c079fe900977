/*
 * Stand-in for the online academy's web service (webservice.php), which can't be had here.
 * A small HTTP service that the app reaches as its HTTP proxy (the JVM's http.proxyHost and
 * http.proxyPort), so it takes the absolute request target that a proxy receives and leaves
 * QaidaAsync's serverURL as it is. It answers action=signup (name, phone, mobile, country, skype,
 * contact_time) and action=feedBack (name, country, feedback): a record whose fields that the app
 * always fills are all there is appended to the file named when it starts, and answered
 * {"State":"true"}; one with such a field empty is answered {"State":"false"}.
 * Run alone: java stubs/academy/AcademyService.java [port]
 */
package academy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AcademyService {

	private static final Map<String, List<String>> REQUIRED = Map.of(
			"signup", List.of("name", "phone", "mobile", "country"),
			"feedBack", List.of("name", "country", "feedback"));

	private final HttpServer server;
	private final Path records;

	public AcademyService(int port) throws IOException {
		records = Files.createTempFile("academy-records", ".txt");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("Academy service on 127.0.0.1:" + port() + ", records in " + records);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public Path records() {
		return records;
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> fields = new LinkedHashMap<>();
		if (uri.getRawQuery() != null)
			for (String pair : uri.getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		List<String> required = uri.getPath().endsWith("/webservice.php") ? REQUIRED.get(fields.get("action")) : null;
		if (required == null) {
			answer(exchange, 404, "not found");
			return;
		}
		String body = "{\"State\":\"false\"}";
		if (required.stream().noneMatch(f -> fields.getOrDefault(f, "").isEmpty())) {
			synchronized (this) {
				Files.writeString(records, fields + "\n", StandardOpenOption.APPEND);
			}
			body = "{\"State\":\"true\"}";
		}
		answer(exchange, 200, body);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		new AcademyService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
