// Stand-in for the game's login server: checks a UC session's sign and answers its account id.
package com.cylatra.IdealCity.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
	private static final String PATH = "/user/loginJiuYou/login.ashx";
	private final String appKey;
	private final HttpServer server;
	private final Map<String, String> accounts = new HashMap<String, String>();

	/** Starts on 127.0.0.1, on a free port. */
	public LoginServer(String appKey) throws IOException {
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String sid = query.get("sid"), gameId = query.get("gameId"), ct = query.get("ct"), sign = query.get("sign");
		String answer;
		if (sid == null || gameId == null || ct == null || sign == null) {
			answer = "{\"state\":{\"code\":0,\"msg\":\"sid, gameId, ct and sign are required\"}}";
		} else if (!md5(sid + gameId + ct + appKey).equals(sign)) {
			answer = "{\"state\":{\"code\":0,\"msg\":\"sign does not match\"}}";
		} else {
			String account = accounts.computeIfAbsent(sid, s -> String.valueOf(100001 + accounts.size()));
			answer = "{\"state\":{\"code\":1,\"msg\":\"\"},\"data\":{\"accountId\":\"" + account + "\"}}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
