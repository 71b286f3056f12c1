// Stand-in for the SDK's server (tests only): in-memory accounts, tokens, orders (never paid), gifts; JDK HttpServer on 127.0.0.1.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.InetSocketAddress;
import java.security.*;
import java.util.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SdkServer {
  public static class Account {
    public String name, pwd /* md5 hex of the password */, userid, phone;
    public boolean authIdentity;
    public int identityType, authAge;
    public Long level;
    public final Map<String, Long> roles = new HashMap<>(); // "serverId/roleId" -> role_id
    public final Set<Integer> gifts = new HashSet<>(); // claimed giftNo
    public final Map<Integer, String> giftCards = new HashMap<>(); // giftNo -> card code
  }

  public static class Gift {
    public int giftNo;
    public String giftName, giftDesc, effectTime = "2027-01-31";
    public int unclaimedNum;
    Gift(int no, String name, String desc, int left) { giftNo = no; giftName = name; giftDesc = desc; unclaimedNum = left; }
  }

  private static class Fail extends RuntimeException {
    final int code;
    Fail(int code, String msg) { super(msg); this.code = code; }
  }

  private static final Gson GSON = new Gson();
  public final String url;
  public final Map<String, String> games = new HashMap<>(Map.of("1001", "example-key"));
  public String latestVersion = "1.1.0";
  public final Map<String, Account> accounts = new HashMap<>();
  public final Map<String, String> tokens = new HashMap<>(); // live token -> account name
  public final Set<String> elsewhere = new HashSet<>(); // tokens superseded by a newer login
  public final Map<String, JsonObject> orders = new LinkedHashMap<>();
  public final List<Gift> gifts = new ArrayList<>(List.of(new Gift(1, "新手礼包", "金币x1000", 5),
      new Gift(2, "每日礼包", "钻石x10", 3), new Gift(3, "限量礼包", "稀有坐骑x1", 0)));
  public final List<JsonObject> activities;
  public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
  private final Map<String, JsonObject> lastBodies = new HashMap<>();
  private final HttpServer http;
  private long seq = 100000; // names, user ids, role ids, order numbers

  private SdkServer(HttpServer http) {
    this.http = http;
    url = "http://127.0.0.1:" + http.getAddress().getPort();
    activities = List.of(obj("activityImg", url + "/img/1.png", "activityName", "登录有礼", "activityDesc", "每日登录领奖励"),
        obj("activityImg", url + "/img/2.png", "activityName", "首充双倍", "activityDesc", "首次充值双倍钻石"));
  }

  public static SdkServer start() {
    try {
      HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      SdkServer s = new SdkServer(http);
      http.createContext("/", s::handle);
      http.start();
      return s;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void stop() { http.stop(0); }

  public synchronized JsonObject last(String path) { return lastBodies.get(path); }

  public synchronized int count(String path) { return Collections.frequency(calls, path); }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), get = ex.getRequestMethod().equals("GET") ? path : "";
    calls.add(path);
    if (get.matches("img/\\d+\\.png")) {
      send(ex, 200, "image/png", png(Integer.parseInt(path.replaceAll("\\D", ""))));
    } else if (get.equals("pay/page")) {
      String so = String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^(.*&)?so=([^&]*).*|.*", "$2");
      send(ex, 200, "text/html; charset=utf-8", ("<html><script>location.href='weixin://wap/pay?so="
          + so.replaceAll("\\W", "") + "';</script></html>").getBytes(UTF_8));
    } else {
      JsonObject reply = ex.getRequestMethod().equals("POST") ? post(path, ex) : null;
      if (reply == null) send(ex, 404, "text/plain", new byte[0]);
      else send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
    }
  }

  private JsonObject post(String path, HttpExchange ex) throws IOException {
    try {
      String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
      JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
      lastBodies.put(path, body);
      return api(path, body, ex.getRequestHeaders().getFirst("token"));
    } catch (Fail f) {
      return obj("code", f.code, "msg", f.getMessage());
    } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
      return obj("code", 1001, "msg", "请求参数错误");
    }
  }

  /** The reply to an API call, or null for an unknown path. */
  private JsonObject api(String path, JsonObject b, String token) {
    switch (path) {
      case "sdk/init":
        checkGame(b);
        return ok("privacy_state", "1", "register_state", "1", "csqq", "10000", "csgroup", "20000");
      case "sdk/initGame":
        if (!games.containsKey(str(b, "g"))) throw fail("游戏参数错误");
        return ok();
      case "sdk/checkVersion":
        checkGame(b);
        return compareVersions(str(b, "gv"), latestVersion) >= 0 ? ok()
            : ok("apkUrl", url + "/apk/" + latestVersion + ".apk", "content", "发现新版本 " + latestVersion);
      case "user/register": {
        Account a = new Account();
        do a.name = "u" + (a.userid = String.valueOf(++seq)); while (accounts.containsKey(a.name));
        String pwd = randomCode(8).toLowerCase();
        a.pwd = md5(pwd);
        accounts.put(a.name, a);
        return ok("userName", a.name, "userPwd", pwd);
      }
      case "user/login": {
        Account a = accounts.get(str(b, "userName"));
        for (Account x : accounts.values()) if (a == null && str(b, "userPhone").equals(x.phone)) a = x;
        if (a == null || !str(b, "userPwd").equalsIgnoreCase(a.pwd)) throw fail("账号或密码错误");
        String name = a.name, t = UUID.randomUUID().toString();
        tokens.forEach((old, n) -> { if (n.equals(name)) elsewhere.add(old); });
        tokens.values().removeIf(name::equals);
        tokens.put(t, name);
        JsonObject reply = ok("userid", a.userid, "loginName", name, "auth_identity", a.authIdentity,
            "identity_type", a.identityType, "authAge", a.authAge);
        reply.addProperty("token", t);
        return reply;
      }
      case "user/logout":
        user(token);
        tokens.remove(token);
        return ok();
      case "role/level": {
        Account a = user(token);
        a.level = num(b, "rl");
        return ok("rl", a.level);
      }
      case "role/enter": {
        Map<String, Long> roles = user(token).roles;
        String key = str(b, "si") + "/" + str(b, "ri");
        if (roles.containsKey(key)) return ok();
        roles.put(key, ++seq);
        return ok("role_id", seq);
      }
      case "pay/createOrder":
        return createOrder(user(token), b);
      case "pay/queryOrder": {
        List<String> ids = List.of(str(b, "so"), str(b, "co"));
        boolean known = orders.values().stream().anyMatch(o -> ids.contains(str(o, "so")) || ids.contains(str(o, "co")));
        throw fail(known ? "订单未支付" : "订单不存在");
      }
      case "gift/list": {
        Account a = user(token);
        JsonArray all = new JsonArray(), mine = new JsonArray();
        for (Gift g : gifts) {
          all.add(with(g, "received", a.gifts.contains(g.giftNo)));
          if (a.gifts.contains(g.giftNo)) mine.add(with(g, "giftCardNo", a.giftCards.get(g.giftNo)));
        }
        return ok("gifts", all, "myGifts", mine, "activities", activities);
      }
      case "gift/receive": {
        Account a = user(token);
        long no = num(b, "giftNo");
        Gift g = gifts.stream().filter(x -> x.giftNo == no).findFirst().orElseThrow(() -> fail("礼包不存在"));
        if (a.gifts.contains(g.giftNo)) throw fail("已领取过该礼包");
        if (g.unclaimedNum <= 0) throw fail("礼包已领完");
        g.unclaimedNum--;
        a.gifts.add(g.giftNo);
        a.giftCards.put(g.giftNo, randomCode(10));
        return ok("giftCardNo", a.giftCards.get(g.giftNo));
      }
      default:
        return null;
    }
  }

  private JsonObject createOrder(Account a, JsonObject b) {
    if (a.identityType == 1 && !a.authIdentity) throw fail("根据国家规定，请先完成实名认证");
    long fen = num(b, "oa");
    if (fen <= 0 || str(b, "co").isEmpty()) throw fail("订单参数错误");
    String payType = str(b, "payType");
    if (!payType.equals("WXPAY") && !payType.equals("ALIPAY")) throw fail("不支持的支付方式");
    String so = "S" + ++seq;
    JsonObject order = b.deepCopy();
    order.addProperty("so", so);
    order.addProperty("user", a.name);
    orders.put(so, order);
    return payType.equals("WXPAY")
        ? ok("sdk_orderno", so, "payInfo", url + "/pay/page?so=" + so, "refererUrl", url.substring(7))
        : ok("sdk_orderno", so, "payInfo", "out_trade_no=" + so + "&total_amount="
            + BigDecimal.valueOf(fen, 2).toPlainString() + "&subject=" + str(b, "gp"));
  }

  /** The account logged in with this token; else 401 if a newer login superseded it, else 403. */
  private Account user(String token) {
    Account a = token == null ? null : accounts.get(tokens.get(token));
    if (a != null) return a;
    throw elsewhere.contains(token) ? new Fail(401, "账号已在其他设备登录") : new Fail(403, "请先登录");
  }

  private void checkGame(JsonObject b) {
    if (!str(b, "sn").equals(games.get(str(b, "g")))) throw fail("游戏参数错误");
  }

  private static String randomCode(int length) {
    return UUID.randomUUID().toString().replace("-", "").substring(0, length).toUpperCase();
  }

  private static Fail fail(String msg) { return new Fail(1001, msg); }

  private static JsonObject ok(Object... data) { return obj("code", 200, "data", obj(data)); }

  /** A JSON object from key, value pairs. */
  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  private static JsonObject with(Gift g, String key, Object value) {
    JsonObject o = GSON.toJsonTree(g).getAsJsonObject();
    o.add(key, GSON.toJsonTree(value));
    return o;
  }

  private static String str(JsonObject b, String key) {
    JsonElement e = b.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static long num(JsonObject b, String key) {
    return str(b, key).isEmpty() ? 0 : b.get(key).getAsLong();
  }

  /** Compares dot-separated version numbers; missing parts count as 0. */
  private static int compareVersions(String x, String y) {
    String[] a = x.split("\\."), b = y.split("\\.");
    for (int i = 0, d; i < Math.max(a.length, b.length); i++) {
      if ((d = Long.compare(part(a, i), part(b, i))) != 0) return d;
    }
    return 0;
  }

  private static long part(String[] parts, int i) {
    String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
    return digits.isEmpty() ? 0 : Long.parseLong(digits);
  }

  private static String md5(String text) {
    try {
      return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] png(int n) throws IOException {
    BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, n * 0x2F7BC1 & 0xFFFFFF);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
