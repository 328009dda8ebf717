package configserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置服务器的替身 (stand-in): 按 stubs/apps.json 回答 app_config 和 get_variable_info
 */
public class ConfigServer {
	private static final String[] FIELDS = {"id", "app_id", "create_time", "update_time", "app_name",
			"account_id", "icon", "app_type", "app_version", "desc", "status"};
	private static HttpServer server;

	// 启动并返回端口, 已启动则直接返回
	public static synchronized int start() throws IOException {
		if (server == null) {
			JsonArray apps = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apps.json")), StandardCharsets.UTF_8)).getAsJsonArray();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> reply(exchange, answer(apps, exchange)));
			server.start();
		}
		return server.getAddress().getPort();
	}

	private static JsonObject answer(JsonArray apps, HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = exchange.getRequestURI().getPath();
		for (JsonElement element : apps) {
			JsonObject app = element.getAsJsonObject();
			JsonObject info = app.getAsJsonObject("app_info");
			if (path.equals("/app_config") && info.get("app_id").getAsString().equals(query.get("app_id"))) {
				JsonObject appInfo = new JsonObject();
				for (String field : FIELDS) {
					appInfo.add(field, info.has(field) ? info.get(field) : JsonNull.INSTANCE);
				}
				JsonObject data = new JsonObject();
				data.addProperty("review", app.get("review_version").getAsString().equals(query.get("app_version")));
				data.add("app_info", appInfo);
				JsonObject result = new JsonObject();
				result.add("data", data);
				return result;
			}
			if (path.equals("/get_variable_info") && info.get("id").getAsString().equals(query.get("app_id"))) {
				JsonObject variable = app.getAsJsonObject("variables").getAsJsonObject(query.get("key"));
				if (variable == null) {
					return error("app " + query.get("app_id") + " has no variable " + query.get("key"));
				}
				JsonObject data = new JsonObject();
				data.add("status", variable.get("status"));
				data.addProperty("val", variable.get("val").toString());
				JsonObject result = new JsonObject();
				result.addProperty("status", 10000);
				result.add("data", data);
				return result;
			}
		}
		return error("no app " + query.get("app_id") + " at " + path);
	}

	private static JsonObject error(String msg) {
		JsonObject result = new JsonObject();
		result.addProperty("status", 10001);
		result.addProperty("msg", msg);
		return result;
	}

	private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
