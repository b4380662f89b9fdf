// Stand-in for the news site's server (portal.example, news.example, api.school.example), for the tests
// and the start example: a loopback HTTP server that answers by path and query, whatever the host. Every
// answer is built from stubs/data/news-site.json and what was posted to it since start.
package newssite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class NewsSiteServer {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String SITE = "http://portal.example/";

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final JsonObject data;
	// 文章: 分类 -> 文章列表, id -> 文章
	private final Map<String, List<Map<String, String>>> categories = new HashMap<>();
	private final Map<String, Map<String, String>> posts = new HashMap<>();
	// 视频分类 {ID, cart_title, lists} 与视频
	private final List<Map<String, Object>> carts = new ArrayList<>();
	private final Map<String, Map<String, Object>> cartById = new HashMap<>();
	private final Set<String> recommended = new LinkedHashSet<>();
	private final Map<String, Map<String, String>> videos = new HashMap<>();
	// 评论 (数据文件 + 提交的), 收藏, 反馈
	private final Map<String, List<Map<String, String>>> comments = new HashMap<>();
	private final Map<String, Set<String>> collects = new HashMap<>();
	private final List<String> feedbacks = new ArrayList<>();
	private HttpServer server;
	private ExecutorService executor;

	public static void main(String[] args) throws IOException {
		System.out.println("news site on 127.0.0.1:" + start().port());
	}

	public static NewsSiteServer start() throws IOException {
		NewsSiteServer s = new NewsSiteServer(JsonParser.parseString(
				Files.readString(Path.of("stubs/data/news-site.json"))).getAsJsonObject());
		s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.server.createContext("/", s::handle);
		s.executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "news-site");
			t.setDaemon(true);
			return t;
		});
		s.server.setExecutor(s.executor);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private NewsSiteServer(JsonObject data) {
		this.data = data;
		for (JsonElement e : data.getAsJsonArray("posts")) {
			JsonObject g = e.getAsJsonObject();
			List<String> titles = new ArrayList<>();
			if (g.has("titles"))
				for (JsonElement t : g.getAsJsonArray("titles"))
					titles.add(t.getAsString());
			else
				for (int n = 1; n <= g.get("count").getAsInt(); n++)
					titles.add(String.format(g.get("title").getAsString(), n));
			JsonArray pics = g.getAsJsonArray("pics");
			String cart = str(g, "cart", "1");
			LocalDateTime date = LocalDateTime.parse(str(g, "date", "2026-12-01 08:00:00"), TIME);
			int id = g.get("from").getAsInt();
			for (int k = 0; k < titles.size(); k++, id++) {
				String ID = String.valueOf(id), pic = "";
				int count = pics.get(k % pics.size()).getAsInt();
				for (int i = 1; i <= count; i++)
					pic += (i == 1 ? SITE + "pic/" + ID : "," + SITE + "pic/" + ID + "-" + i) + ".png";
				Map<String, String> p = new LinkedHashMap<>();
				p.put("ID", ID);
				p.put("post_title", titles.get(k));
				p.put("post_content", g.has("content") ? String.format(g.get("content").getAsString(), k + 1) : titles.get(k));
				p.put("post_date", date.minusMinutes(10L * k).format(TIME));
				p.put("post_link", SITE + "api/post.aspx?id=" + ID);
				p.put("item_small_pic", pic);
				p.put("post_hd", str(g, "hd", "0"));
				p.put("post_cart", cart);
				p.put("post_tuji", cart.equals("4") ? SITE + "api/tuji.aspx?id=" + ID : "");
				p.put("post_zhuanti", str(g, "zhuanti", ""));
				posts.put(ID, p);
				categories.computeIfAbsent(g.get("category").getAsString(), c -> new ArrayList<>()).add(p);
			}
		}
		for (JsonElement e : data.getAsJsonArray("videoCarts")) {
			JsonObject c = e.getAsJsonObject();
			LocalDateTime date = LocalDateTime.parse(c.get("date").getAsString(), TIME);
			List<Map<String, String>> list = new ArrayList<>();
			for (JsonElement ve : c.getAsJsonArray("videos")) {
				JsonArray v = ve.getAsJsonArray();
				String ID = v.get(0).getAsString();
				Map<String, String> item = new LinkedHashMap<>();
				item.put("ID", ID);
				item.put("post_title", v.get(1).getAsString());
				item.put("post_date", date.minusMinutes(30L * list.size()).format(TIME));
				item.put("post_link", SITE + "api/video.aspx?id=" + ID);
				item.put("post_content", v.get(2).getAsString());
				item.put("item_small_pic", SITE + "pic/" + ID + ".png");
				item.put("post_excerpt", v.get(2).getAsString());
				item.put("post_hd", "0");
				item.put("type", "");
				list.add(item);
				videos.put(ID, item);
			}
			Map<String, Object> cart = new LinkedHashMap<>();
			cart.put("ID", c.get("ID").getAsString());
			cart.put("cart_title", c.get("cart_title").getAsString());
			cart.put("lists", list);
			carts.add(cart);
			cartById.put(c.get("ID").getAsString(), cart);
			if (c.get("recommended").getAsString().equals("1"))
				recommended.add(c.get("ID").getAsString());
		}
		for (JsonElement e : data.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject();
			addComment(c.get("id").getAsString(), c.get("uid").getAsString(), c.get("author").getAsString(),
					c.get("text").getAsString(), c.get("date").getAsString());
		}
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String type = "text/html; charset=utf-8";
		byte[] body = null;
		if (name.endsWith(".png") || name.endsWith(".jpg")) {
			type = "image/png";
			body = png(path);
		} else if (name.equals("posts.ashx")) {
			Object answer = api(q);
			type = "application/json; charset=utf-8";
			if (answer != null)
				body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		} else {
			String html = page(name, q);
			if (html != null)
				body = html.getBytes(StandardCharsets.UTF_8);
		}
		int code = body == null ? 404 : 200;
		if (body == null) {
			body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// posts.ashx?action=...; null = 未知的 action
	private Object api(Map<String, String> q) {
		String id = q.getOrDefault("id", ""), uid = q.getOrDefault("uid", "");
		switch (q.getOrDefault("action", "")) {
		case "list":
			return one("data", slice(categories.getOrDefault(q.get("category"), List.of()), q));
		case "videocart":
			return one("datas", carts);
		case "video": {
			Map<String, Object> cart = cartById.get(q.get("category"));
			return one("data", slice(cart == null ? List.of() : (List<?>) cart.get("lists"), q));
		}
		case "mysubscribe": {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String cid : q.getOrDefault("ids", "").split(","))
				if (cartById.containsKey(cid.trim()))
					list.add(cartById.get(cid.trim()));
			return one("datas", slice(list, q));
		}
		case "recommend": {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String cid : recommended)
				list.add(cartById.get(cid));
			return one("datas", slice(list, q));
		}
		case "carts": {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : carts) {
				Map<String, Object> bare = new LinkedHashMap<>(c);
				bare.put("lists", List.of());
				list.add(bare);
			}
			return one("list", slice(list, q));
		}
		case "comment": {
			String content = q.getOrDefault("content", "").trim();
			if (content.isEmpty() || id.isEmpty())
				return result(1, "评论内容或文章id为空");
			addComment(id, uid, uid, content, LocalDateTime.now().format(TIME));
			return result(0, String.valueOf(comments.get(id).size()));
		}
		case "commentlist": {
			List<Map<String, String>> list = new ArrayList<>(comments.getOrDefault(id, List.of()));
			Collections.reverse(list);
			list.sort(Comparator.comparing((Map<String, String> c) -> c.get("comment_date")).reversed());
			return one("data", slice(list, q));
		}
		case "collect":
			if (!posts.containsKey(id) || uid.isEmpty())
				return result(1, "没有这篇文章或未登录");
			collects.computeIfAbsent(uid, u -> new LinkedHashSet<>()).add(id);
			return result(0, String.valueOf(collects.get(uid).size()));
		case "collectlist": {
			List<Map<String, String>> list = new ArrayList<>();
			for (String pid : collects.getOrDefault(uid, Set.of()))
				list.add(posts.get(pid));
			return one("data", slice(list, q));
		}
		case "push": {
			List<Map<String, String>> list = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("messages")) {
				JsonObject m = e.getAsJsonObject();
				String post = m.get("post").getAsString();
				Map<String, String> item = new LinkedHashMap<>();
				item.put("ID", m.get("ID").getAsString());
				item.put("post_title", m.get("post_title").getAsString());
				item.put("post_link", SITE + (post.isEmpty() ? "api/about.aspx" : "api/post.aspx?id=" + post));
				item.put("post_date", m.get("post_date").getAsString());
				list.add(item);
			}
			return one("data", slice(list, q));
		}
		case "recommended": {
			String phone = q.getOrDefault("phone", "");
			boolean known = false;
			int count = 0;
			for (JsonElement e : data.getAsJsonArray("people")) {
				JsonObject p = e.getAsJsonObject();
				known |= p.get("phone").getAsString().equals(phone);
				if (p.get("referrer").getAsString().equals(phone))
					count++;
			}
			return known ? result(0, String.valueOf(count)) : result(1, "0");
		}
		case "weather":
			return one("data", data.getAsJsonArray("weather"));
		case "feedback": {
			String content = q.getOrDefault("content", "").trim();
			if (content.isEmpty())
				return result(1, "反馈内容为空");
			feedbacks.add(content);
			return result(0, String.valueOf(feedbacks.size()));
		}
		default:
			return null;
		}
	}

	// 网页: post / channel / video / zhibo / tuji / about; null = 没有这个页面
	private String page(String name, Map<String, String> q) {
		String id = q.getOrDefault("id", "");
		Map<String, String> p = posts.get(id);
		switch (name) {
		case "post.aspx":
			if (p == null)
				return null;
			return html(p.get("post_title"), "<h2 class=\"mid_title\">" + p.get("post_title") + "</h2><p>"
					+ p.get("post_content") + "</p><span id=\"comments\">"
					+ comments.getOrDefault(id, List.of()).size() + "</span>");
		case "channel.aspx": {
			Map<String, Object> cart = cartById.get(id);
			if (cart == null)
				return null;
			String items = "";
			for (Object v : (List<?>) cart.get("lists"))
				items += "<li>" + ((Map<?, ?>) v).get("post_title") + "</li>";
			return html((String) cart.get("cart_title"), "<h2>" + cart.get("cart_title") + "</h2><ul>" + items + "</ul>");
		}
		case "video.aspx": {
			Map<String, String> v = videos.get(id);
			if (v == null)
				return null;
			return html(v.get("post_title"), "<h2>" + v.get("post_title") + "</h2><img src=\""
					+ v.get("item_small_pic") + "\"/><p>" + v.get("post_content") + "</p>");
		}
		case "zhibo.aspx": {
			Map<String, String> live = posts.get(q.getOrDefault("category", ""));
			String title = live == null ? "直播" : "直播 " + live.get("post_title");
			return html(title, "<h2>" + title + "</h2><p>" + (live == null ? "" : live.get("post_content")) + "</p>");
		}
		case "tuji.aspx": {
			if (p == null || p.get("post_tuji").isEmpty())
				return null;
			String imgs = "";
			for (String src : p.get("item_small_pic").split(","))
				imgs += "<img src=\"" + src + "\"/>";
			return html(p.get("post_title"), "<h2>" + p.get("post_title") + "</h2>" + imgs + "<p>" + p.get("post_content") + "</p>");
		}
		case "about.aspx":
			return html("关于我们", "<h2>关于我们</h2><p>" + data.get("about").getAsString() + "</p>");
		default:
			return null;
		}
	}

	private void addComment(String id, String uid, String author, String content, String date) {
		Map<String, String> c = new LinkedHashMap<>();
		c.put("user_head", SITE + "pic/user" + uid + ".png");
		c.put("comment_author", author);
		c.put("comment_content", content);
		c.put("comment_date", date);
		c.put("comment_approved", "1");
		comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
	}

	private static String html(String title, String body) {
		return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put(key, value);
		return m;
	}

	private static Map<String, Object> result(int error, String data) {
		Map<String, Object> m = one("error", error);
		m.put("data", data);
		return m;
	}

	// page 与 per 不是正整数时按 1 与 20
	private static <T> List<T> slice(List<T> all, Map<String, String> q) {
		long per = number(q.get("per"), 20), from = Math.min(all.size(), (number(q.get("page"), 1) - 1) * per);
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + per)));
	}

	private static long number(String s, int fallback) {
		try {
			int n = Integer.parseInt(s.trim());
			return n > 0 ? n : fallback;
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static String str(JsonObject o, String key, String fallback) {
		return o.has(key) ? o.get(key).getAsString() : fallback;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	// 32x24 单色 PNG, 颜色取自路径的散列
	private static byte[] png(String path) throws IOException {
		int w = 32, h = 24, c = path.hashCode() * 0x9E3779B1;
		c ^= c >>> 15;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = y * (1 + w * 3) + 1 + x * 3;
				raw[i] = (byte) (c >> 16);
				raw[i + 1] = (byte) (c >> 8);
				raw[i + 2] = (byte) c;
			}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
			z.write(raw);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", zipped.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(bytes);
		out.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
		out.writeBytes(t);
		out.writeBytes(bytes);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
