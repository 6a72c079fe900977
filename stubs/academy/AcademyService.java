/*
 * Stand-in for the online academy's web service (webservice.php), which can't be had here.
 * The app asks for it over HTTPS; this stand-in is the JVM's HTTPS proxy (https.proxyHost and
 * https.proxyPort) and tunnels each CONNECT to a small HTTPS service of its own, so QaidaAsync's
 * serverURL stays as it is. That service's certificate, for the academy's host, is made with the
 * JDK's keytool when it first starts; tls() is the context that trusts it. It answers action=signup
 * (name, phone, mobile, country, skype, contact_time, email) and action=feedBack (name, country,
 * feedback): each record that it receives is appended to the file named when it starts, and
 * answered {"State":"true"}, or {"State":"false"} when a field that the app always fills is empty.
 * Run alone: java stubs/academy/AcademyService.java [port]
 */
package academy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AcademyService {

	private static final String HOST = "qaida.example";
	private static final Map<String, List<String>> REQUIRED = Map.of(
			"signup", List.of("name", "phone", "mobile", "country", "email"),
			"feedBack", List.of("name", "country", "feedback"));
	private static SSLContext tls;

	private final HttpsServer server;
	private final ServerSocket proxy;
	private final Path records;

	public AcademyService(int port) throws IOException, GeneralSecurityException, InterruptedException {
		records = Files.createTempFile("academy-records", ".txt");
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/", this::handle);
		server.start();
		proxy = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = proxy.accept();
					start(() -> tunnel(client));
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		System.out.println("Academy service: HTTPS proxy on 127.0.0.1:" + port() + ", records in " + records);
	}

	/** A TLS context with the service's key, which also trusts the service's certificate. */
	public static synchronized SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
		if (tls == null) {
			Path store = Files.createTempDirectory("academy").resolve("academy.p12");
			char[] password = "academy".toCharArray();
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
					"-validity", "30", "-storetype", "PKCS12", "-keystore", store.toString(),
					"-storepass", String.valueOf(password), "-keypass", String.valueOf(password)).redirectErrorStream(true).start();
			keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(store)) {
				keys.load(in, password);
			}
			// Where Conscrypt, Android's TLS, is installed, as Robolectric does, both ends use it.
			Provider provider = Security.getProvider("Conscrypt");
			if (provider == null)
				provider = Security.getProvider("SunJSSE");
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX", provider);
			keyManagers.init(keys, password);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", provider);
			trustManagers.init(keys);
			tls = SSLContext.getInstance("TLS", provider);
			tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		}
		return tls;
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public Path records() {
		return records;
	}

	private static void start(Runnable work) {
		Thread thread = new Thread(work);
		thread.setDaemon(true);
		thread.start();
	}

	/** Answers a CONNECT to the academy's host, then carries its bytes to and from the HTTPS service. */
	private void tunnel(Socket client) {
		try (client; Socket service = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			StringBuilder head = new StringBuilder();
			for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; )
				head.append((char) b);
			if (!head.toString().startsWith("CONNECT " + HOST + ":443 ")) {
				client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			start(() -> {
				try {
					service.getInputStream().transferTo(client.getOutputStream());
					client.shutdownOutput();
				} catch (IOException e) {
					// the other side closed
				}
			});
			in.transferTo(service.getOutputStream());
		} catch (IOException e) {
			// the other side closed
		}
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
		synchronized (this) {
			Files.writeString(records, fields + "\n", StandardOpenOption.APPEND);
		}
		boolean filled = required.stream().noneMatch(f -> fields.getOrDefault(f, "").isEmpty());
		answer(exchange, 200, "{\"State\":\"" + filled + "\"}");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		new AcademyService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
