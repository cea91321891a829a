// Backend stand-in endpoints: SMS codes, sign-up, login, the profile, areas, version, notices, messages, collections, upload policy and upload host, the common questions page.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendServer.ok;

class AccountApi {
    private final Store s;

    AccountApi(BackendServer server) {
        s = server.store;
        server.routes.put("/sms/captcha", this::captcha);
        server.routes.put("/user/register", this::register);
        server.routes.put("/oauth/token", this::token);
        server.routes.put("/user/verifyMobile", this::verifyMobile);
        server.routes.put("/user/retrieve_password", this::retrievePassword);
        server.routes.put("/user/userInfo", this::userInfo);
        server.routes.put("/user/userIndex", this::userIndex);
        server.routes.put("/user/nike", r -> set(r, "nike", "nick"));
        server.routes.put("/user/sex", r -> set(r, "sex", "sex"));
        server.routes.put("/user/birthday", r -> set(r, "birthday", "birthday"));
        server.routes.put("/user/headPortrait", r -> set(r, "headPortrait", "headPortrait"));
        server.routes.put("/user/area", this::area);
        server.routes.put("/certification/save", this::certify);
        server.routes.put("/certification/identityCard", this::checkIdentityCard);
        server.routes.put("/bankcard/save", this::bankCard);
        server.routes.put("/tradePassword/set", this::tradePassword);
        server.routes.put("/area/china", r -> s.list("areas"));
        server.routes.put("/version/renew", this::version);
        server.routes.put("/notice/list", this::notices);
        server.routes.put("/message/list", this::messages);
        server.routes.put("/message/details", this::message);
        server.routes.put("/collection/list", this::collections);
        server.routes.put("/collection/delete", this::deleteCollection);
        server.routes.put("/oss/policy", this::policy);
        server.routes.put("/oss", this::upload);
        server.routes.put("/page/questions", r -> BackendServer.page("常见问题",
                "怎样购买健康卡？在健康卡页的直购里选一张卡，用余额、微信或支付宝付款。",
                "怎样报销？在结算页申请，选健康档案和卡包里的卡，输入交易密码提交，审核后打款。",
                "怎样提现？在我的钱包里绑定银行卡后提现，手续费按提现页所示收取。"));
    }

    private Object captcha(BackendServer.Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Fail("手机号格式不正确");
        }
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(mobile, code);
        s.sms.put(mobile, code);
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(mobile))) {
            throw new BackendServer.Fail("验证码错误");
        }
        s.codes.remove(mobile);
    }

    private Object register(BackendServer.Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String password = r.need("password", "请输入密码");
        if (s.find("users", "mobile", mobile) != null) {
            throw new BackendServer.Fail("该手机号已注册");
        }
        useCode(mobile, r.p("captcha"));
        JSONObject u = new JSONObject();
        u.put("userId", s.id());
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("time", System.currentTimeMillis());
        s.list("users").add(u);
        return ok("注册成功", null);
    }

    private Object token(BackendServer.Req r) {
        JSONObject u = s.find("users", "mobile", r.p("mobile"));
        if (u == null || !u.getString("password").equals(r.p("password"))) {
            throw new BackendServer.Fail("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, u.getString("userId"));
        JSONObject data = new JSONObject();
        data.put("access_token", token);
        return ok("登录成功", data);
    }

    private Object verifyMobile(BackendServer.Req r) {
        boolean known = s.find("users", "mobile", r.need("mobile", "请输入手机号")) != null;
        return ok(known ? "" : "该手机号未注册", known);
    }

    private Object retrievePassword(BackendServer.Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        JSONObject u = s.need("users", "mobile", mobile, "该手机号未注册");
        String password = r.need("newPassword", "请输入新密码");
        useCode(mobile, r.p("captcha"));
        u.put("password", password);
        return ok("密码已重置", null);
    }

    private Object userInfo(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject o = new JSONObject();
        for (String key : new String[]{"userId", "mobile", "nick", "headPortrait", "sex", "birthday", "provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName"}) {
            o.put(key, u.getString(key));
        }
        o.put("whetherCertification", u.getString("identityCard") != null);
        o.put("whetherBankCard", u.get("bankCard") != null);
        o.put("whetherTransactionPassword", u.getString("tradePassword") != null);
        return o;
    }

    private Object userIndex(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject o = new JSONObject();
        o.put("userId", u.getString("userId"));
        o.put("balance", s.balance(u.getString("userId")));
        o.put("collectionCount", s.rows("collections", "userId", u.getString("userId")).size());
        o.put("noticeCount", unread());
        o.put("share", s.base + "/page/share");
        return o;
    }

    private int unread() {
        int n = 0;
        for (Object m : s.list("messages")) {
            n += ((JSONObject) m).getBooleanValue("read") ? 0 : 1;
        }
        return n;
    }

    private Object set(BackendServer.Req r, String param, String field) {
        JSONObject u = r.user();
        String value = r.need(param, "内容不能为空");
        if (field.equals("sex") && !value.equals("男") && !value.equals("女")) {
            throw new BackendServer.Fail("性别只能是男或女");
        }
        u.put(field, value);
        return ok("修改成功", null);
    }

    private Object area(BackendServer.Req r) {
        JSONObject u = r.user();
        for (String key : new String[]{"provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName"}) {
            u.put(key, r.p(key));
        }
        return ok("修改成功", null);
    }

    private Object certify(BackendServer.Req r) {
        JSONObject u = r.user();
        if (u.getString("identityCard") != null) {
            throw new BackendServer.Fail("已实名认证");
        }
        u.put("certificationName", r.need("name", "请输入姓名"));
        u.put("identityCard", r.need("identityCard", "请输入身份证号").toUpperCase());
        return ok("认证成功", null);
    }

    private boolean sameCard(JSONObject u, String card) {
        return u.getString("identityCard") != null && u.getString("identityCard").equalsIgnoreCase(card);
    }

    private Object checkIdentityCard(BackendServer.Req r) {
        return new BackendServer.Reply(200, String.valueOf(sameCard(r.user(), r.p("identityCard"))));
    }

    private Object bankCard(BackendServer.Req r) {
        JSONObject u = r.user();
        if (u.getString("certificationName") == null) {
            throw new BackendServer.Fail("请先实名认证");
        }
        if (!u.getString("certificationName").equals(r.p("cardholder"))) {
            throw new BackendServer.Fail("持卡人与实名认证姓名不一致");
        }
        JSONObject card = new JSONObject();
        card.put("cardholder", r.p("cardholder"));
        card.put("cardNo", r.need("cardNo", "请输入卡号").replace(" ", ""));
        card.put("cardName", r.need("cardName", "请输入开户银行"));
        u.put("bankCard", card);
        return ok("绑定成功", null);
    }

    private Object tradePassword(BackendServer.Req r) {
        JSONObject u = r.user();
        if (!sameCard(u, r.p("identityCard"))) {
            throw new BackendServer.Fail("身份证号与实名认证不一致");
        }
        if (!r.p("tradePassword").matches("\\d{6}")) {
            throw new BackendServer.Fail("交易密码须为6位数字");
        }
        u.put("tradePassword", r.p("tradePassword"));
        return ok("交易密码设置成功", null);
    }

    /** data is the latest version while the app's version code is older, else null. */
    private Object version(BackendServer.Req r) {
        JSONObject latest = s.db.getJSONObject("version");
        int current;
        try {
            current = Integer.parseInt(r.p("version"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("版本号不正确");
        }
        if (current >= latest.getIntValue("versionCode")) {
            return ok("已是最新版本", null);
        }
        JSONObject o = new JSONObject();
        o.put("code", latest.getString("code"));
        o.put("content", latest.getString("content"));
        o.put("status", latest.getBooleanValue("status"));
        o.put("address", s.base + "/img/" + latest.getString("file"));
        return o;
    }

    private Object notices(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (Object n : s.list("notices")) {
            JSONObject o = new JSONObject();
            o.put("title", ((JSONObject) n).getString("title"));
            o.put("content", ((JSONObject) n).getString("content"));
            o.put("date", Store.fmt(((JSONObject) n).getLongValue("time"), "yyyy-MM-dd"));
            out.add(o);
        }
        return out;
    }

    /** The app asks for messages without a token, so the read marks are the server's own. */
    private Object messages(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (Object m : s.list("messages")) {
            JSONObject o = new JSONObject();
            o.put("noticeId", ((JSONObject) m).getString("noticeId"));
            o.put("title", ((JSONObject) m).getString("title"));
            o.put("status", ((JSONObject) m).getBooleanValue("read"));
            o.put("date", Store.fmt(((JSONObject) m).getLongValue("time"), "yyyy-MM-dd HH:mm"));
            out.add(o);
        }
        return out;
    }

    private Object message(BackendServer.Req r) {
        JSONObject m = s.need("messages", "noticeId", r.p("messageId"), "消息不存在");
        m.put("read", true);
        JSONObject o = new JSONObject();
        o.put("title", m.getString("title"));
        o.put("content", m.getString("content"));
        o.put("date", Store.fmt(m.getLongValue("time"), "yyyy-MM-dd HH:mm"));
        return o;
    }

    private Object collections(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.rows("collections", "userId", r.user().getString("userId"))) {
            JSONObject p = s.product(c.getString("productId"));
            JSONObject o = new JSONObject();
            o.put("collectionId", c.getString("collectionId"));
            o.put("productId", c.getString("productId"));
            o.put("productTitle", p.getString("title"));
            o.put("producePrice", p.getDoubleValue("worth"));
            o.put("date", Store.fmt(c.getLongValue("time"), "yyyy-MM-dd"));
            out.add(o);
        }
        return out;
    }

    private Object deleteCollection(BackendServer.Req r) {
        s.list("collections").remove(s.own("collections", "collectionId", r.p("collectionId"), r.user(), "收藏不存在"));
        return ok("已取消收藏", null);
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(s.ossSecret, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    /** A signed policy for a POST upload to the stand-in's upload host, into the user's own directory, for 30 minutes. */
    private Object policy(BackendServer.Req r) throws Exception {
        String dir = "user/" + r.user().getString("userId") + "/";
        long expire = System.currentTimeMillis() + 30 * 60000L;
        JSONObject policy = new JSONObject();
        policy.put("expiration", Instant.ofEpochMilli(expire).toString());
        policy.put("conditions", JSON.parseArray("[[\"starts-with\",\"$key\",\"" + dir + "\"]]"));
        String encoded = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject o = new JSONObject();
        o.put("accessKeyId", s.ossKeyId);
        o.put("policy", encoded);
        o.put("signature", sign(encoded));
        o.put("userDir", dir);
        o.put("host", s.base + "/oss");
        o.put("expireDate", String.valueOf(expire / 1000));
        return o;
    }

    /** The upload host: checks the signed policy, then keeps the file under its key for the image host. */
    private Object upload(BackendServer.Req r) throws Exception {
        String policy = r.p("policy");
        if (!s.ossKeyId.equals(r.p("OSSAccessKeyId")) || policy.isEmpty() || !sign(policy).equals(r.p("signature"))) {
            // This answers a refused upload with a plain-text 403 body, unlike Aliyun OSS, which
            // answers errors with an XML error document that carries an error code such as
            // SignatureDoesNotMatch.
            return new BackendServer.Reply(403, "signature does not match");
        }
        JSONObject p = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
        if (Instant.parse(p.getString("expiration")).isBefore(Instant.now())) {
            return new BackendServer.Reply(403, "policy expired");
        }
        // Only the first condition's starts-with prefix is read back from the policy here, while
        // Aliyun OSS checks every condition listed in a POST policy.
        String dir = p.getJSONArray("conditions").getJSONArray(0).getString(2);
        String key = r.p("key");
        Object[] file = r.files.get("file");
        if (!key.startsWith(dir) || key.length() == dir.length() || key.contains("..") || file == null) {
            return new BackendServer.Reply(400, "key outside " + dir + " or no file");
        }
        s.files.put(key, file);
        return new BackendServer.Reply(204, "");
    }
}
