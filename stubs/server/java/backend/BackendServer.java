// Stand-in for the app's backend: a small working server on the JDK's HttpServer, written from the
// app's calls and beans. The app reaches it through proxy settings, so every host it names lands
// here and requests are routed by path alone: plain HTTP on the proxy port, and HTTPS through a
// CONNECT tunnel on a second port into a TLS server socket, whose self-signed certificate names the
// API's four hosts, and from there to the same HTTP server. State is kept in memory, starts from data.json
// (content no app action creates) and the server also serves the images and files whose URLs it
// hands out, under http://app.server.example/files/<name>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    static final String FILES = "http://app.server.example/files/";
    static final String OK = "0000", FAIL = "0100";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        String id, tel, unionid, nc, face, introduction = "", wx = "", zfb = "", token;
        int member;
        double assets, friendsReward, invitationReward, systemReward, withdrawal;
        List<String> follows = new ArrayList<>();
        List<Integer> companies = new ArrayList<>();
    }

    static class RedPacket {
        int id, redPackageMoney, redPackageState, useSituation;
        String userId, addTime, expireeTime, redPackageInfo;
    }

    static class Flow {
        int state;
        String userId, addTime, flowContent, flowName, flowSource;
    }

    static class Letter {
        String to, from, info, sendDate;
        int isRead;
    }

    static class Sys {
        String userId, info, sendDate;
        int type, isRead;
    }

    static class FileItem {
        String userId, fileName, fileUrl, uploadTime, text;
    }

    static class Intention {
        String userId, v1, v2, addTime;
        int companyId;
    }

    /** The whole state, in data.json's shape. */
    static class Db {
        List<User> users = new ArrayList<>();
        List<JsonObject> companies = new ArrayList<>(), news = new ArrayList<>();
        List<Intention> intentions = new ArrayList<>();
        List<Letter> letters = new ArrayList<>();
        List<Sys> sys = new ArrayList<>();
        List<RedPacket> redPackets = new ArrayList<>();
        List<FileItem> files = new ArrayList<>();
        List<Flow> moneyFlows = new ArrayList<>(), resourceFlows = new ArrayList<>();
    }

    /** A business answer other than success: its status and message go back as they are. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        String fileName;
        byte[] file;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Route {
        Object run(Req r) throws Exception;
    }

    private final HttpServer http;
    private final SSLServerSocket https;
    private final ServerSocket tunnel;
    private final KeyStore keys;
    private final Db db = new Db();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sms = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    /** The plain proxy on port and the HTTPS tunnel on tunnelPort; 0 takes free ones. */
    public static BackendServer start(int port, int tunnelPort) {
        try {
            return new BackendServer(port, tunnelPort);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("backend stand-in on 127.0.0.1:" + server.port() + ", HTTPS tunnel on 127.0.0.1:" + server.tunnelPort());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The HTTPS proxy port: CONNECT here reaches the TLS server. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Trusts the stand-in's certificate, for a client of its HTTPS side. */
    public X509TrustManager trust() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", keys.getCertificate("backend"));
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trusted);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    public void stop() throws IOException {
        http.stop(0);
        https.close();
        tunnel.close();
    }

    /** The last code the SMS gateway (the console) printed for this phone. */
    public synchronized String lastCode(String phone) {
        return sms.get(phone);
    }

    /** The valuation and amount of the last interest registered in this company, as v1:v2. */
    public synchronized String lastIntention(int companyId) {
        String last = null;
        for (Intention i : db.intentions) if (i.companyId == companyId) last = i.v1 + ":" + i.v2;
        return last;
    }

    /** Adds content shaped as data.json's (users, letters, system messages, red packets, files, flows): what no app action makes. */
    public synchronized void seed(String json) {
        add(GSON.fromJson(json, Db.class));
    }

    private BackendServer(int port, int tunnelPort) throws Exception {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/server/data.json")))) {
            add(GSON.fromJson(in, Db.class));
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        keys = certificate();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        tunnel = new ServerSocket(tunnelPort, 50, InetAddress.getLoopbackAddress());
        accept(https, http.getAddress().getPort(), false);
        accept(tunnel, https.getLocalPort(), true);
    }

    private static final char[] PASSWORD = "backend".toCharArray();

    /** A new self-signed key and certificate for the API's hosts, made by the JDK's keytool. */
    private static KeyStore certificate() throws Exception {
        Path file = Files.createTempFile("backend", ".p12");
        Files.delete(file);
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend stand-in",
                "-ext", "san=dns:app.service.example,dns:app.server.example,dns:api.sample.example,dns:app.demo-service.example")
                .inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, PASSWORD);
        }
        Files.delete(file);
        return keys;
    }

    /**
     * Joins each connection to the server socket with one to the port: the tunnel first answers its
     * CONNECT, and the TLS server socket hands on what it has decrypted.
     */
    private static void accept(ServerSocket server, int port, boolean connect) {
        Thread accept = new Thread(() -> {
            while (true) {
                Socket client;
                try {
                    client = server.accept();
                } catch (IOException e) {
                    return;
                }
                new Thread(() -> {
                    try {
                        if (connect) {
                            // the request's head, up to its blank line: CONNECT host:443 HTTP/1.1 and headers
                            InputStream in = client.getInputStream();
                            for (int c, newlines = 0; newlines < 2 && (c = in.read()) != -1; ) {
                                newlines = c == '\n' ? newlines + 1 : c == '\r' ? newlines : 0;
                            }
                            // Whatever host the CONNECT names, the tunnel answers 200 without
                            // dialling that host and joins the client to the local TLS server; a
                            // standard HTTP proxy would open the connection to the named host and
                            // port.
                            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        }
                        Socket to = new Socket(InetAddress.getLoopbackAddress(), port);
                        pipe(client, to);
                        pipe(to, client);
                    } catch (IOException e) {
                        try {
                            client.close();
                        } catch (IOException ignored) {
                        }
                    }
                }).start();
            }
        }, "backend-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Copies what from sends to to on its own thread; when either ends, both close. */
    private static void pipe(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try (Socket a = from; Socket b = to) {
                a.getInputStream().transferTo(b.getOutputStream());
            } catch (IOException ignored) {
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    /** Adds content to the state, its image and file names made into served URLs; a document's text becomes a PDF. */
    private void add(Db more) {
        for (User u : more.users) {
            u.face = image(u.face);
            if (!u.wx.isEmpty()) u.wx = image(u.wx);
            if (!u.zfb.isEmpty()) u.zfb = image(u.zfb);
        }
        for (JsonObject c : more.companies) {
            c.addProperty("companyLogo", image(c.get("companyLogo").getAsString()));
            c.addProperty("historicalValuation", c.get("historicalValuation").toString());
        }
        for (JsonObject n : more.news) n.addProperty("newImage", image(n.get("newImage").getAsString()));
        for (Flow f : more.moneyFlows) f.flowSource = image(f.flowSource);
        for (Flow f : more.resourceFlows) f.flowSource = image(f.flowSource);
        for (FileItem f : more.files) {
            if (f.text != null) blobs.put(f.fileUrl, pdf(f.text));
            f.fileUrl = image(f.fileUrl);
        }
        db.users.addAll(more.users);
        db.companies.addAll(more.companies);
        db.news.addAll(more.news);
        db.intentions.addAll(more.intentions);
        db.letters.addAll(more.letters);
        db.sys.addAll(more.sys);
        db.redPackets.addAll(more.redPackets);
        db.files.addAll(more.files);
        db.moneyFlows.addAll(more.moneyFlows);
        db.resourceFlows.addAll(more.resourceFlows);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("/code", this::sendCode);
        routes.put("/app_user/updateOrBindCode", this::sendCode);
        routes.put("/app_login_tel", r -> {
            String tel = r.s("tel").trim();
            checkCode(tel, r.s("code"));
            User u = find(x -> tel.equals(x.tel));
            if (u == null) {
                u = newUser();
                u.tel = tel;
                u.nc = "用户" + tel.substring(Math.max(0, tel.length() - 4));
            }
            return login(u);
        });
        routes.put("/wx_login", r -> {
            String unionid = r.s("unionid");
            if (unionid.isEmpty()) throw new Fail(FAIL, "微信授权失败");
            User u = find(x -> unionid.equals(x.unionid));
            if (u == null) {
                u = newUser();
                u.unionid = unionid;
                u.nc = r.s("nickName").isEmpty() ? "微信用户" : r.s("nickName");
                if (!r.s("headImage").isEmpty()) u.face = r.s("headImage");
            }
            return login(u);
        });
        routes.put("/app_user/tel", r -> {
            User me = me(r);
            String tel = r.s("tel").trim();
            checkCode(tel, r.s("code"));
            User other = find(x -> tel.equals(x.tel));
            if (other != null && other != me) throw new Fail(FAIL, "该手机号已绑定其他账号");
            me.tel = tel;
            return answer("10000", "绑定成功", null);
        });
        routes.put("/isHaveTel", r -> ok(hasTel(me(r))));
        routes.put("/login_out", r -> {
            User me = me(r);
            db.users.remove(me);
            for (User u : db.users) u.follows.remove(me.id);
            db.letters.removeIf(l -> me.id.equals(l.to) || me.id.equals(l.from));
            db.intentions.removeIf(i -> me.id.equals(i.userId));
            return ok(null);
        });

        routes.put("/app_user/setup", r -> {
            User me = me(r);
            return ok(map("setup", map("headPortrait", me.face, "userNc", me.nc, "introduction", me.introduction,
                    "tel", hasTel(me) ? me.tel : "", "wx", me.wx, "zfb", me.zfb)));
        });
        routes.put("/app_user/setNc", r -> {
            User me = me(r);
            if (r.s("nc").trim().isEmpty()) throw new Fail(FAIL, "昵称不能为空");
            me.nc = r.s("nc").trim();
            return ok(null);
        });
        routes.put("/app_user/introduction", r -> {
            me(r).introduction = r.s("introduction").trim();
            return ok(null);
        });
        routes.put("/app_user/uploadFace", r -> {
            User me = me(r);
            me.face = upload(r, "face-" + me.id);
            return ok(map("face", me.face));
        });
        routes.put("/app_user/uploadCode", r -> {
            User me = me(r);
            String type = r.s("type");
            if (!type.equals("wx") && !type.equals("zfb")) throw new Fail(FAIL, "收款码类型有误");
            String url = upload(r, type + "-" + me.id);
            if (type.equals("wx")) me.wx = url;
            else me.zfb = url;
            return ok(map("code", url));
        });
        routes.put("/app_user/cashWithdrawal", r -> {
            User me = me(r);
            String type = r.s("type");
            double money;
            try {
                money = Double.parseDouble(r.s("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (!(money > 0)) throw new Fail(FAIL, "提现金额有误");
            if (money > me.withdrawal) throw new Fail(FAIL, "可提现余额不足");
            if (!type.equals("wx") && !type.equals("zfb")) throw new Fail(FAIL, "请选择提现方式");
            if ((type.equals("wx") ? me.wx : me.zfb).isEmpty()) throw new Fail(FAIL, "请先上传收款码");
            me.withdrawal = r2(me.withdrawal - money);
            me.assets = r2(me.assets - money);
            addFlow(me, type.equals("wx") ? "提现到微信" : "提现到支付宝", String.format("-%.2f", money), "flow-" + type + ".png", 2);
            return ok(map("withdrawal", String.format("%.2f", me.withdrawal)));
        });

        routes.put("/app_user/person", r -> {
            User me = me(r);
            long letters = db.letters.stream().filter(l -> me.id.equals(l.to) && l.isRead == 0).count();
            long sys = db.sys.stream().filter(s -> me.id.equals(s.userId) && s.isRead == 0).count();
            return ok(map("person", map("id", me.id, "userNc", me.nc, "headPortrait", me.face, "assets", me.assets,
                    "friendsReward", me.friendsReward, "invitationReward", me.invitationReward,
                    "systemReward", me.systemReward, "withdrawal", me.withdrawal, "member", me.member,
                    "notReadNum", letters + sys, "realtimeRanking", ranking().indexOf(me) + 1),
                    "letterNotRead", letters, "sysNotRead", sys));
        });
        routes.put("/app_user/redPackageTips", r -> {
            User me = me(r);
            return ok(db.redPackets.stream().anyMatch(p -> me.id.equals(p.userId) && p.redPackageState == 1 && p.useSituation == 1));
        });
        routes.put("/app_user/myRedPackage", r -> {
            User me = me(r);
            return ok(page(r, "redPackage", db.redPackets.stream().filter(p -> me.id.equals(p.userId)).collect(Collectors.toList())));
        });
        routes.put("/app_user/useRedPackage", r -> {
            User me = me(r);
            int id = r.i("id", -1);
            RedPacket p = db.redPackets.stream().filter(x -> x.id == id && me.id.equals(x.userId)).findFirst().orElse(null);
            if (p == null) throw new Fail(FAIL, "红包不存在");
            if (p.redPackageState != 1) throw new Fail(FAIL, "红包已失效");
            if (p.useSituation != 1) throw new Fail(FAIL, "红包已使用");
            p.useSituation = 3;
            me.withdrawal = r2(me.withdrawal + p.redPackageMoney);
            me.assets = r2(me.assets + p.redPackageMoney);
            me.systemReward = r2(me.systemReward + p.redPackageMoney);
            addFlow(me, p.redPackageInfo, String.valueOf(p.redPackageMoney), "flow-red.png", 1);
            return ok(null);
        });
        routes.put("/app_user/flowItemMoney", r -> flows(r, "flowItemMoney", db.moneyFlows));
        routes.put("/app_user/flowResources", r -> flows(r, "flowResources", db.resourceFlows));
        routes.put("/app_user/file", r -> {
            User me = me(r);
            List<Object> rows = new ArrayList<>();
            for (FileItem f : db.files)
                if (me.id.equals(f.userId)) rows.add(map("fileName", f.fileName, "fileUrl", f.fileUrl, "uploadTime", f.uploadTime));
            return ok(page(r, "myFile", rows));
        });
        routes.put("/myCode", r -> {
            String scene = r.s("scene");
            int comma = scene.indexOf(',');
            User me = byToken(comma < 0 ? "" : scene.substring(comma + 1));
            if (me == null) throw new Fail("00002", "Token失效");
            String kind = scene.substring(0, comma), text;
            if (kind.equals("app")) text = "http://www.app-download.example/mobile/#/download?userId=" + me.id;
            else if (kind.equals("invite")) text = "http://www.miniapp.example/pages/index/index?invite=" + me.id;
            else throw new Fail(FAIL, "二维码类型有误");
            String name = "qr-" + kind + "-" + me.id + ".png";
            blobs.put(name, qr(text));
            return ok(map("QRCodeUrl", FILES + name));
        });
        routes.put("/app_user/letter", r -> {
            User me = me(r);
            List<Object> rows = new ArrayList<>();
            for (Letter l : db.letters) {
                User from = find(x -> x.id.equals(l.from));
                if (me.id.equals(l.to) && from != null)
                    rows.add(map("nc", from.nc, "face", from.face, "info", l.info, "sendDate", l.sendDate));
            }
            return ok(page(r, "letter", rows));
        });
        routes.put("/app_user/sys", r -> {
            User me = me(r);
            return ok(page(r, "sys", db.sys.stream().filter(s -> me.id.equals(s.userId)).collect(Collectors.toList())));
        });
        routes.put("/app_user/isread", r -> {
            User me = me(r);
            String type = r.s("type");
            if (type.equals("1")) db.sys.stream().filter(s -> me.id.equals(s.userId)).forEach(s -> s.isRead = 1);
            else if (type.equals("2")) db.letters.stream().filter(l -> me.id.equals(l.to)).forEach(l -> l.isRead = 1);
            else throw new Fail(FAIL, "消息类型有误");
            return ok(null);
        });

        routes.put("/app_user/followOn", r -> {
            User me = me(r), other = target(me, r);
            if (me.follows.contains(other.id)) throw new Fail(FAIL, "已关注该用户");
            me.follows.add(other.id);
            return ok(null);
        });
        routes.put("/app_user/followOff", r -> {
            User me = me(r), other = target(me, r);
            if (!me.follows.remove(other.id)) throw new Fail(FAIL, "未关注该用户");
            return ok(null);
        });
        routes.put("/app_user/myFans", r -> {
            User me = me(r);
            List<Object> rows = new ArrayList<>();
            for (User u : db.users)
                if (u.follows.contains(me.id))
                    rows.add(map("otherId", u.id, "otherNC", u.nc, "otherFace", u.face, "otherDesc", u.introduction,
                            "status", me.follows.contains(u.id) ? 3 : 2));
            return ok(page(r, "myFans", rows));
        });
        routes.put("/app_user/myFollow", r -> {
            User me = me(r);
            List<Object> rows = new ArrayList<>();
            for (String id : me.follows) {
                User u = find(x -> x.id.equals(id));
                if (u != null)
                    rows.add(map("otherId", u.id, "otherNC", u.nc, "otherFace", u.face, "status", u.follows.contains(me.id) ? 3 : 1));
            }
            return ok(page(r, "myFollow", rows));
        });
        routes.put("/app_user/random", r -> {
            User me = me(r);
            List<Object> rows = new ArrayList<>();
            for (User u : db.users)
                if (u != me && !me.follows.contains(u.id)) rows.add(map("userId", u.id, "nc", u.nc, "face", u.face));
            Collections.shuffle(rows, random);
            return ok(page(r, "random", rows));
        });
        routes.put("/app_user/search", r -> {
            User me = me(r);
            String q = r.s("condition").trim();
            List<Object> rows = new ArrayList<>();
            for (User u : db.users)
                if (u != me && (q.isEmpty() || u.nc.contains(q) || u.id.equals(q) || q.equals(u.tel)))
                    rows.add(map("userId", u.id, "nc", u.nc, "face", u.face, "state", me.follows.contains(u.id) ? 1 : 2));
            return ok(map("search", rows));
        });
        routes.put("/app_user/rank", r -> {
            User me = me(r);
            List<Object> rank = new ArrayList<>();
            for (User u : ranking()) {
                if (rank.size() == 10) break;
                rank.add(map("userId", u.id, "nc", u.nc, "face", u.face, "fansNum", fans(u)));
            }
            return ok(map("myRank", map("nc", me.nc, "face", me.face, "fansNum", fans(me)),
                    "myFollowed", me.follows, "rank", rank));
        });

        routes.put("/app_company/list", r -> {
            User me = byToken(r.s("token"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : db.companies) {
                JsonObject row = c.deepCopy();
                int id = c.get("id").getAsInt();
                row.addProperty("followNum", db.users.stream().filter(u -> u.companies.contains(id)).count());
                row.addProperty("buyerNum", db.intentions.stream().filter(i -> i.companyId == id).map(i -> i.userId).distinct().count());
                rows.add(row);
            }
            Map<String, Object> data = page(r, "companyList", rows);
            data.put("followCompany", me == null ? "" : me.companies.stream().map(String::valueOf).collect(Collectors.joining(",")));
            return ok(data);
        });
        routes.put("/app_company/clickHeartOn", r -> {
            User me = me(r);
            int id = company(r).get("id").getAsInt();
            if (me.companies.contains(id)) throw new Fail(FAIL, "已关注该公司");
            me.companies.add(id);
            return ok(null);
        });
        routes.put("/app_company/clickHeartOff", r -> {
            User me = me(r);
            Integer id = company(r).get("id").getAsInt();
            if (!me.companies.remove(id)) throw new Fail(FAIL, "未关注该公司");
            return ok(null);
        });
        routes.put("/app_company/intention", r -> {
            User me = me(r);
            Intention i = new Intention();
            i.companyId = company(r).get("id").getAsInt();
            if (!hasTel(me)) throw new Fail(FAIL, "请先绑定手机号");
            i.userId = me.id;
            i.v1 = r.s("v1");
            i.v2 = r.s("v2");
            i.addTime = now();
            db.intentions.add(i);
            return ok(null);
        });

        routes.put("/app_news/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : db.news) {
                JsonObject row = n.deepCopy();
                row.remove("txt");
                rows.add(row);
            }
            return ok(page(r, "news", rows));
        });
        routes.put("/app_news/detail", r -> {
            me(r);
            int id = r.i("id", -1);
            JsonObject n = db.news.stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElse(null);
            if (n == null) throw new Fail(FAIL, "资讯不存在");
            n.addProperty("visitNum", n.get("visitNum").getAsInt() + 1);
            return ok(map("news", n));
        });
    }

    // ---------------------------------------------------------------- state helpers

    private Object sendCode(Req r) {
        String tel = r.s("tel").trim();
        if (!tel.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        sms.put(tel, code);
        // No text message goes out: the code is only printed and kept in sms for lastCode, where a
        // real SMS gateway would deliver it to the phone.
        System.out.println("[SMS] " + tel + " 验证码: " + code);
        return answer(OK, "验证码已发送", null);
    }

    private void checkCode(String tel, String code) {
        code = code.trim();
        if (code.length() < 6) throw new Fail("01032", "验证码过短");
        if (code.length() > 6) throw new Fail("01031", "验证码超长");
        if (!code.equals(codes.get(tel))) throw new Fail("0101", "验证码失效");
        codes.remove(tel);
    }

    private Object login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(map("token", u.token, "isHaveTel", hasTel(u)));
    }

    private User newUser() {
        User u = new User();
        int max = 10000;
        for (User x : db.users) max = Math.max(max, Integer.parseInt(x.id));
        u.id = String.valueOf(max + 1);
        u.face = image("face-" + u.id + ".png");
        db.users.add(u);
        return u;
    }

    private User find(java.util.function.Predicate<User> test) {
        return db.users.stream().filter(test).findFirst().orElse(null);
    }

    private User byToken(String token) {
        return token.isEmpty() ? null : find(u -> token.equals(u.token));
    }

    private User me(Req r) {
        User u = byToken(r.s("token"));
        if (u == null) throw new Fail("00002", "Token失效");
        return u;
    }

    private User target(User me, Req r) {
        String id = r.s("followId").trim();
        User u = find(x -> x.id.equals(id));
        if (u == null) throw new Fail(FAIL, "用户不存在");
        if (u == me) throw new Fail(FAIL, "不能关注自己");
        return u;
    }

    private JsonObject company(Req r) {
        int id = r.i("companyId", -1);
        return db.companies.stream().filter(c -> c.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Fail(FAIL, "公司不存在"));
    }

    private static boolean hasTel(User u) {
        return u.tel != null && !u.tel.isEmpty();
    }

    private int fans(User u) {
        return (int) db.users.stream().filter(x -> x.follows.contains(u.id)).count();
    }

    /** Every user by fans, most first; ties by id. */
    private List<User> ranking() {
        List<User> all = new ArrayList<>(db.users);
        all.sort((a, b) -> fans(a) != fans(b) ? fans(b) - fans(a) : Integer.parseInt(a.id) - Integer.parseInt(b.id));
        return all;
    }

    private void addFlow(User me, String name, String content, String icon, int state) {
        Flow f = new Flow();
        f.userId = me.id;
        f.flowName = name;
        f.flowContent = content;
        f.flowSource = image(icon);
        f.addTime = now();
        f.state = state;
        db.moneyFlows.add(f);
    }

    /** One page of the user's flows in this list, the newest first. */
    private Object flows(Req r, String key, List<Flow> all) {
        User me = me(r);
        List<Flow> mine = all.stream().filter(f -> me.id.equals(f.userId)).collect(Collectors.toList());
        Collections.reverse(mine);
        return ok(page(r, key, mine));
    }

    private String upload(Req r, String prefix) {
        if (r.file == null || r.file.length == 0) throw new Fail(FAIL, "请选择图片");
        int dot = r.fileName.lastIndexOf('.');
        String name = prefix + "-" + (++seq) + (dot < 0 ? ".png" : r.fileName.substring(dot).toLowerCase());
        blobs.put(name, r.file);
        return FILES + name;
    }

    /** The URL of a served image; a name not yet held gets a small solid picture made for it. */
    private String image(String name) {
        // A name with no bytes behind it gets a made-up 64x64 square of one colour, so logos,
        // faces and flow icons from data.json are placeholders rather than the pictures a real
        // service would hold.
        if (name == null || name.startsWith("http")) return name;
        blobs.computeIfAbsent(name, BackendServer::picture);
        return FILES + name;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> answer(String status, String message, Object data) {
        Map<String, Object> m = map("status", status, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer(OK, "成功", data);
    }

    /** One page (1-based) of a list, with the list's full size as total. */
    static Map<String, Object> page(Req r, String key, List<?> all) {
        int size = Math.max(1, r.i("size", 10)), page = Math.max(1, r.i("page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        return map("total", all.size(), key, new ArrayList<>(all.subList(from, to)));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = blobs.get(path.substring(7));
                }
                if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(path), bytes);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/form-data")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            Object out;
            synchronized (this) {
                try {
                    out = route.run(r);
                } catch (Fail f) {
                    out = answer(f.status, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = answer("00001", "系统异常", null);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become params, the part with a filename is the file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = bytes;
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- images and documents

    /** A 64x64 picture in one colour taken from the name, as PNG or JPEG by its extension. */
    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        return encode(img, name.endsWith(".jpg") ? "jpeg" : "png");
    }

    public static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return encode(img, "png");
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 20 50 Td (" + text + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
