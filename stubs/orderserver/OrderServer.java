package orderserver;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game's order server on 127.0.0.1: a POSTed form whose money is a positive
 * number gets {"code":0,"desc":"<new order id>"}, any other {"code":1,"desc":"<reason>"}.
 */
public class OrderServer {
	public static Map<String, String> lastOrder;
	private static AtomicLong orders = new AtomicLong(System.currentTimeMillis());

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
				for (String pair : String.valueOf(body).split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				lastOrder = form;
				double money;
				try {
					money = Double.parseDouble(form.get("money"));
				} catch (RuntimeException e) {
					money = 0;
				}
				byte[] reply = (money > 0 ? "{\"code\":0,\"desc\":\"" + orders.incrementAndGet() + "\"}"
						: "{\"code\":1,\"desc\":\"金额无效\"}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** Starts the server on the port of createOrderUrl in config.properties. */
	public static void main(String[] args) throws IOException {
		Properties config = new Properties();
		config.load(new FileInputStream("src/main/resources/config.properties"));
		start(new URL(config.getProperty("createOrderUrl")).getPort());
	}
}
