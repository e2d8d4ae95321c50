/*
 * Stand-in for the app store's server: pages stubs/data/list<REQUEST_TYPE>.txt (an app a line),
 * serves the banners and stubs/data/files, and keeps and prints every POST.
 */
package server;

import com.sun.net.httpserver.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

public class StoreServer implements HttpHandler {
	public static final int LIMIT = 2;
	public static final List<String> posts = new CopyOnWriteArrayList<String>();

	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new StoreServer());
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getQuery();
		byte[] body = "{}".getBytes();
		if (exchange.getRequestMethod().equals("POST")) {
			String post = path + " " + new String(exchange.getRequestBody().readAllBytes());
			System.out.println(post);
			posts.add(post);
		} else if (path.equals("banners")) {
			body = ("{\"b\":[" + String.join(",", lines(exchange, "banners")) + "]}").getBytes();
		} else if (path.equals("list")) {
			List<String> apps = lines(exchange, "list" + query.replaceAll(".*t=(\\d+).*", "$1"));
			int from = Math.min(apps.size(), (Integer.parseInt(query.replaceAll(".*p=(\\d+).*", "$1")) - 1) * LIMIT);
			body = ("{\"a\":[" + String.join(",", apps.subList(from, Math.min(apps.size(), from + LIMIT)))
					+ "],\"c\":{\"a\":" + apps.size() + ",\"b\":" + from + ",\"c\":" + LIMIT + "}}").getBytes();
		} else {
			File file = new File("stubs/data", path);
			body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** A data file's lines with whole links; none when it is missing. */
	List<String> lines(HttpExchange exchange, String name) throws java.io.IOException {
		List<String> lines = new ArrayList<String>();
		File file = new File("stubs/data", name + ".txt");
		for (String line : file.isFile() ? Files.readAllLines(file.toPath()) : lines) {
			lines.add(line.replace("\"files/", "\"http://localhost:" + exchange.getLocalAddress().getPort() + "/files/"));
		}
		return lines;
	}
}
