// Backend stand-in endpoints: products, buying (balance at once; WeChat, Alipay and YeePay orders stay unpaid), card packages, the transfer market and their pages.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TreeMap;

import static backend.BackendServer.esc;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class CardApi {
    private final Store s;
    private KeyPair alipayKey;

    CardApi(BackendServer server) {
        s = server.store;
        server.routes.put("/product/list", r -> products());
        server.routes.put("/product/index", this::index);
        server.routes.put("/product/buy", this::buy);
        server.routes.put("/cardpackage/list", this::packages);
        server.routes.put("/cardpackage/transfer", this::transfer);
        server.routes.put("/cardpackage/transferList", this::market);
        server.routes.put("/cardpackage/buy", this::buyFromMarket);
        server.routes.put("/page/product", this::productPage);
        server.routes.put("/page/cardPackage", this::packagePage);
        server.routes.put("/page/share", this::sharePage);
        server.routes.put("/page/pay", this::payPage);
    }

    private JSONArray products() {
        JSONArray out = new JSONArray();
        for (Object row : s.list("products")) {
            JSONObject p = (JSONObject) row;
            JSONObject o = new JSONObject();
            for (String key : new String[]{"productId", "title", "covers", "number", "quantityList", "limitApieceBuyNumber", "worth"}) {
                o.put(key, p.get(key));
            }
            o.put("productDetail", s.base + "/page/product?productId=");
            o.put("productShare", s.base + "/page/share");
            out.add(o);
        }
        return out;
    }

    private Object index(BackendServer.Req r) {
        JSONObject o = new JSONObject();
        o.put("productList", products());
        o.put("adResponseList", s.list("ads"));
        return o;
    }

    private JSONObject newPackage(String userId, String productId, int number, double worth) {
        JSONObject k = new JSONObject();
        k.put("cardPackageId", s.id());
        k.put("userId", userId);
        k.put("productId", productId);
        k.put("cardNo", String.format("HC%04d%06d", Integer.parseInt(productId), Integer.parseInt(k.getString("cardPackageId"))));
        k.put("number", number);
        k.put("worth", worth);
        k.put("status", "increment");
        k.put("time", System.currentTimeMillis());
        s.list("cardPackages").add(k);
        return k;
    }

    private Object buy(BackendServer.Req r) throws Exception {
        JSONObject u = r.user();
        JSONObject p = s.need("products", "productId", r.p("productId"), "健康卡不存在");
        int n;
        try {
            n = Integer.parseInt(r.p("number"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) {
            throw new BackendServer.Fail("请选择购买数量");
        }
        if (p.getIntValue("limitApieceBuyNumber") > 0 && n > p.getIntValue("limitApieceBuyNumber")) {
            throw new BackendServer.Fail("每次最多购买" + p.getIntValue("limitApieceBuyNumber") + "张");
        }
        if (n > p.getIntValue("number")) {
            throw new BackendServer.Fail("库存不足");
        }
        double total = Store.r2(n * p.getDoubleValue("worth"));
        String userId = u.getString("userId");
        if (!"balance".equals(r.p("paymentType"))) {
            return order(userId, r.p("paymentType"), total, p.getString("title") + " x" + n);
        }
        Store.checkTrade(u, r.p("tradePassword"));
        if (s.balance(userId) < total) {
            throw new BackendServer.Fail("余额不足");
        }
        p.put("number", p.getIntValue("number") - n);
        s.log(userId, -total, "buy", null, 0);
        newPackage(userId, p.getString("productId"), n, p.getDoubleValue("worth"));
        List<String> chain = s.recommenders(userId);
        JSONArray ratios = s.db.getJSONArray("rewardRatios");
        for (int i = 0; i < chain.size(); i++) {
            s.log(chain.get(i), total * ratios.getDoubleValue(i), "profit", userId, i + 1);
        }
        return ok("购买成功", null);
    }

    /** An order for a payment channel; it stays unpaid, as nothing here takes money. */
    private Object order(String userId, String channel, double money, String subject) throws Exception {
        if (!Arrays.asList("weixin", "zhifubao", "yeepay").contains(channel)) {
            throw new BackendServer.Fail("请选择支付方式");
        }
        JSONObject order = new JSONObject();
        String no = Store.fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + s.id();
        order.put("orderNo", no);
        order.put("userId", userId);
        order.put("paymentType", channel);
        order.put("money", money);
        order.put("subject", subject);
        order.put("status", "create");
        order.put("time", System.currentTimeMillis());
        s.list("orders").add(order);
        JSONObject pay = s.db.getJSONObject("payment");
        JSONObject data = new JSONObject();
        JSONObject payData = new JSONObject();
        payData.put("orderNo", no);
        if (channel.equals("weixin")) {
            TreeMap<String, String> req = new TreeMap<>();
            req.put("appid", pay.getString("wxAppId"));
            req.put("partnerid", pay.getString("wxPartnerId"));
            // The prepay id is built from the order number in this stub, while in WeChat Pay a
            // prepay id is issued by WeChat's unified-order call, so these parameters cannot open
            // a real WeChat payment.
            req.put("prepayid", "wx" + no);
            req.put("noncestr", s.hex(16));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (String key : req.keySet()) {
                text.append(key).append('=').append(req.get(key)).append('&');
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.append("key=").append(s.wxKey).toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : md5) {
                sign.append(String.format("%02X", b));
            }
            payData.putAll(req);
            payData.put("sign", sign.toString());
        } else if (channel.equals("zhifubao")) {
            String info = "partner=\"" + pay.getString("alipayPartner") + "\"&seller_id=\"" + pay.getString("alipaySeller")
                    + "\"&out_trade_no=\"" + no + "\"&subject=\"在线支付\"&body=\"" + subject + "\"&total_fee=\"" + money
                    + "\"&notify_url=\"" + s.base + "/page/pay?orderNo=" + no + "\"&service=\"mobile.securitypay.pay\""
                    + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            // This stub makes its own RSA key pair on first use and keeps it only in memory. A
            // real Alipay order string is signed with the merchant private key whose public key is
            // registered with Alipay, so Alipay would not accept these signatures.
            if (alipayKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                alipayKey = generator.generateKeyPair();
            }
            Signature rsa = Signature.getInstance("SHA1withRSA");
            rsa.initSign(alipayKey.getPrivate());
            rsa.update(info.getBytes(StandardCharsets.UTF_8));
            String sign = URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), "UTF-8");
            data.put("payOrderString", info + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
        } else {
            payData.put("payUrl", s.base + "/page/pay?orderNo=" + no);
        }
        data.put("payOrderData", payData);
        return ok("订单已生成", data);
    }

    private JSONObject packageJson(JSONObject k) {
        JSONObject p = s.product(k.getString("productId"));
        double value = s.value(k);
        JSONObject o = new JSONObject();
        for (String key : new String[]{"cardPackageId", "cardNo", "productId", "status", "number", "worth"}) {
            o.put(key, k.get(key));
        }
        o.put("title", p.getString("title"));
        o.put("covers", p.get("covers"));
        o.put("weekIncrement", p.getDoubleValue("weekIncrement"));
        o.put("currentValue", value);
        o.put("currentValueTotal", Store.r2(value * k.getIntValue("number")));
        o.put("incrementDays", Store.days(k));
        o.put("incrementValue", Store.r2((value - k.getDoubleValue("worth")) * k.getIntValue("number")));
        o.put("date", Store.fmt(k.getLongValue("time"), "yyyy-MM-dd"));
        o.put("cardPackageDetail", s.base + "/page/cardPackage?cardPackageId=");
        return o;
    }

    /** The user's card packages with their totals; one page holds them all. */
    private Object packages(BackendServer.Req r) {
        JSONArray list = new JSONArray();
        double total = 0, increment = 0, yesterday = 0;
        int count = 0;
        for (JSONObject k : s.rows("cardPackages", "userId", r.user().getString("userId"))) {
            JSONObject o = packageJson(k);
            list.add(o);
            total += o.getDoubleValue("currentValueTotal");
            count += k.getIntValue("number");
            if ("increment".equals(k.getString("status"))) {
                increment += o.getDoubleValue("incrementValue");
                if (Store.days(k) >= 1) {
                    yesterday += k.getDoubleValue("worth") * o.getDoubleValue("weekIncrement") / 7 * k.getIntValue("number");
                }
            }
        }
        JSONObject pageable = new JSONObject();
        pageable.put("list", list);
        JSONObject o = new JSONObject();
        o.put("cardPackageResponseBasePageable", pageable);
        o.put("totalValue", Store.r2(total));
        o.put("incrementValue", Store.r2(increment));
        o.put("yesterdayIncrement", Store.r2(yesterday));
        o.put("totalCount", count);
        return o;
    }

    /** Lists some of the user's cards on the market at their value now. */
    private Object transfer(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject k = s.own("cardPackages", "cardPackageId", r.p("cardPackageId"), u, "卡包不存在");
        if (!"increment".equals(k.getString("status"))) {
            throw new BackendServer.Fail("该卡包已在转让中");
        }
        int n;
        try {
            n = Integer.parseInt(r.p("number"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0 || n > k.getIntValue("number")) {
            throw new BackendServer.Fail("转让数量不正确");
        }
        Store.checkTrade(u, r.p("tradePassword"));
        double value = s.value(k);
        JSONObject listed = k;
        if (n < k.getIntValue("number")) {
            k.put("number", k.getIntValue("number") - n);
            listed = newPackage(k.getString("userId"), k.getString("productId"), n, k.getDoubleValue("worth"));
            listed.put("time", k.getLongValue("time"));
        }
        listed.put("status", "transfer");
        listed.put("currentValue", value);
        listed.put("surplusValue", Store.r2(value * n));
        return ok("转让成功", null);
    }

    private List<JSONObject> listings() {
        List<JSONObject> out = new ArrayList<>();
        for (Object k : s.list("cardPackages")) {
            if ("transfer".equals(((JSONObject) k).getString("status")) && ((JSONObject) k).getDoubleValue("surplusValue") > 0) {
                out.add((JSONObject) k);
            }
        }
        return out;
    }

    private Object market(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject k : listings()) {
            JSONObject p = s.product(k.getString("productId"));
            JSONObject o = new JSONObject();
            o.put("cardPackageId", k.getString("cardPackageId"));
            o.put("cover", p.getJSONArray("covers").getString(0));
            o.put("title", p.getString("title"));
            o.put("number", k.getIntValue("number"));
            o.put("worth", k.getDoubleValue("worth"));
            o.put("surplusValue", k.getDoubleValue("surplusValue"));
            out.add(o);
        }
        return out;
    }

    /**
     * Buys an amount of value from the market, oldest listings first: each seller is paid what is
     * taken from the listing, and the buyer gets a card of that product worth that part.
     */
    private Object buyFromMarket(BackendServer.Req r) throws Exception {
        JSONObject u = r.user();
        String userId = u.getString("userId");
        double money = r.money("money", "请输入购买金额");
        if (!"balance".equals(r.p("paymentType"))) {
            return order(userId, r.p("paymentType"), money, "转让健康卡");
        }
        Store.checkTrade(u, r.p("tradePassword"));
        if (s.balance(userId) < money) {
            throw new BackendServer.Fail("余额不足");
        }
        List<JSONObject> offers = new ArrayList<>();
        double offered = 0;
        for (JSONObject k : listings()) {
            if (!userId.equals(k.getString("userId"))) {
                offers.add(k);
                offered += k.getDoubleValue("surplusValue");
            }
        }
        if (offered < money) {
            throw new BackendServer.Fail("转让市场可购金额不足");
        }
        double left = money;
        for (JSONObject k : offers) {
            if (left <= 0) {
                break;
            }
            double part = Math.min(left, k.getDoubleValue("surplusValue"));
            double rest = Store.r2(k.getDoubleValue("surplusValue") - part);
            k.put("surplusValue", rest);
            k.put("number", (int) Math.ceil(rest / k.getDoubleValue("currentValue") - 1e-9));
            if (rest <= 0) {
                s.list("cardPackages").remove(k);
            }
            s.log(k.getString("userId"), part, "transferIn", userId, 0);
            newPackage(userId, k.getString("productId"), 1, part);
            left = Store.r2(left - part);
        }
        s.log(userId, -money, "transferBuy", null, 0);
        return ok("购买成功", null);
    }

    private Object productPage(BackendServer.Req r) {
        JSONObject p = s.product(r.p("productId"));
        if (p == null) {
            return page("健康卡不存在");
        }
        return page(p.getString("title"),
                "<img src=\"" + esc(s.base + "/img/" + p.getJSONArray("covers").getString(0)) + "\" width=\"96\" height=\"96\">",
                "面值 ￥" + p.getDoubleValue("worth"), "库存 " + p.getIntValue("number") + " 张",
                "持有期间每周增值 " + Store.r2(p.getDoubleValue("weekIncrement") * 100) + "%");
    }

    private Object packagePage(BackendServer.Req r) {
        JSONObject k = s.find("cardPackages", "cardPackageId", r.p("cardPackageId"));
        if (k == null || !k.getString("userId").equals(s.tokens.get(r.p("token")))) {
            return page("无权查看该卡包");
        }
        JSONObject o = packageJson(k);
        return page(o.getString("title"), "卡号 " + esc(o.getString("cardNo")), "数量 " + o.getIntValue("number"),
                "面值 ￥" + o.getDoubleValue("worth"), "当前价值 ￥" + o.getDoubleValue("currentValue"),
                "总价值 ￥" + o.getDoubleValue("currentValueTotal"), "购买日期 " + o.getString("date"),
                "transfer".equals(k.getString("status")) ? "转让中，剩余 ￥" + k.getDoubleValue("surplusValue") : "已增值 " + o.getLongValue("incrementDays") + " 天");
    }

    private Object sharePage(BackendServer.Req r) {
        JSONObject u = s.user(r.p("userId"));
        JSONObject p = s.product(r.p("productId"));
        if (u == null) {
            return page("邀请已失效");
        }
        return page(Store.name(u) + " 邀请您加入健康卡", p == null ? "深度体检，常保健康" : "推荐：" + esc(p.getString("title")) + "，面值 ￥" + p.getDoubleValue("worth"),
                "注册后在「人脉」中填写推荐人手机号 " + esc(u.getString("mobile")));
    }

    /** The page a YeePay order opens: it shows the order, which stays unpaid. */
    private Object payPage(BackendServer.Req r) {
        JSONObject o = s.find("orders", "orderNo", r.p("orderNo"));
        if (o == null) {
            return page("订单不存在");
        }
        return page("订单支付", "订单号 " + esc(o.getString("orderNo")), esc(o.getString("subject")), "金额 ￥" + o.getDoubleValue("money"),
                "状态 " + ("create".equals(o.getString("status")) ? "未支付" : esc(o.getString("status"))));
    }
}
