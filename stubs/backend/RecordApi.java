// Backend stand-in endpoints: health records, reimbursements settled from card packages and balance, and feedback.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.ok;

/**
 * Serves health records, reimbursement claims and feedback from the in-memory Store, each handler
 * registered by path on the server's route map in the constructor and failing a request by
 * throwing BackendServer.Fail with its message. Saving a record stores it unclaimed, and the
 * usedList route returns only unclaimed ones. A reimbursement checks the trade password and the
 * record's owner and type, then removes every chosen card package from the store. When the card
 * value and the claimed amount differ, it logs the card value minus the claim to the account log:
 * cards worth 120 against a claim of 100 add 20 to the balance, and cards worth 80 take 20 from
 * it.
 */
class RecordApi {
    private final Store s;

    RecordApi(BackendServer server) {
        s = server.store;
        server.routes.put("/healthRecord/save", this::saveRecord);
        server.routes.put("/healthRecord/list", r -> records(r, false));
        server.routes.put("/healthRecord/usedList", r -> records(r, true));
        server.routes.put("/healthRecord/addRemark", this::addRemark);
        server.routes.put("/reimbursement/save", this::reimburse);
        server.routes.put("/reimbursement/list", this::reimbursements);
        server.routes.put("/reimbursement/detail", this::reimbursement);
        server.routes.put("/feedback/save", this::feedback);
    }

    private static JSONArray split(String keys) {
        JSONArray out = new JSONArray();
        for (String key : keys.split(",")) {
            if (!key.trim().isEmpty()) {
                out.add(key.trim());
            }
        }
        return out;
    }

    private Object saveRecord(BackendServer.Req r) {
        String type = r.need("type", "请选择档案类型");
        if (!type.equals("caseFile") && !type.equals("physical")) {
            throw new BackendServer.Fail("档案类型不正确");
        }
        JSONObject o = new JSONObject();
        o.put("healthRecordId", s.id());
        o.put("userId", r.user().getString("userId"));
        o.put("type", type);
        o.put("recordDate", r.need("recordDate", "请选择日期"));
        o.put("remark", r.p("remark").isEmpty() ? new JSONArray() : new JSONArray().fluentAdd(r.p("remark")));
        o.put("covers", split(r.p("covers")));
        o.put("used", false);
        o.put("time", System.currentTimeMillis());
        s.list("healthRecords").add(o);
        return ok("保存成功", null);
    }

    /** The user's records; usable ones only (not yet claimed) when asked for the claim form. */
    private Object records(BackendServer.Req r, boolean usableOnly) {
        JSONArray out = new JSONArray();
        for (JSONObject h : s.rows("healthRecords", "userId", r.user().getString("userId"))) {
            if (!usableOnly || !h.getBooleanValue("used")) {
                JSONObject o = new JSONObject();
                for (String key : new String[]{"healthRecordId", "type", "recordDate", "remark", "covers"}) {
                    o.put(key, h.get(key));
                }
                out.add(o);
            }
        }
        return out;
    }

    private Object addRemark(BackendServer.Req r) {
        JSONObject h = s.own("healthRecords", "healthRecordId", r.p("healthRecordId"), r.user(), "健康档案不存在");
        h.getJSONArray("remark").add(r.need("remark", "请输入备注"));
        return ok("备注已添加", null);
    }

    /**
     * A claim against one unclaimed record, paid from the chosen card packages (used up whole) and
     * the balance: the balance pays what the cards don't cover and takes back what they exceed.
     */
    private Object reimburse(BackendServer.Req r) {
        JSONObject u = r.user();
        String userId = u.getString("userId");
        Store.checkTrade(u, r.p("tradePassword"));
        JSONObject h = s.own("healthRecords", "healthRecordId", r.p("healthRecordId"), u, "健康档案不存在");
        if (h.getBooleanValue("used")) {
            throw new BackendServer.Fail("该健康档案已申请过报销");
        }
        String type = r.p("type");
        if (!type.equals(h.getString("type").equals("physical") ? "physical" : "medical")) {
            throw new BackendServer.Fail("结算类型与健康档案不符");
        }
        double worth = r.money("ReimbursementWorth", "请输入结算金额");
        List<JSONObject> cards = new ArrayList<>();
        double cardsValue = 0;
        for (Object id : split(r.p("CardPackageIds"))) {
            JSONObject k = s.own("cardPackages", "cardPackageId", (String) id, u, "卡包不存在");
            if (!"increment".equals(k.getString("status"))) {
                throw new BackendServer.Fail("转让中的卡包不能用于报销");
            }
            cards.add(k);
            cardsValue += s.value(k) * k.getIntValue("number");
        }
        cardsValue = Store.r2(cardsValue);
        if (worth > Store.r2(cardsValue + s.balance(userId))) {
            throw new BackendServer.Fail("结算金额超过可报销金额");
        }
        s.list("cardPackages").removeAll(cards);
        if (cardsValue != worth) {
            s.log(userId, cardsValue - worth, "reimbursement", null, 0);
        }
        h.put("used", true);
        JSONObject o = new JSONObject();
        o.put("reimbursementId", s.id());
        o.put("userId", userId);
        o.put("type", type);
        o.put("healthRecordId", h.getString("healthRecordId"));
        o.put("cardPackageIds", String.join(",", split(r.p("CardPackageIds")).toJavaList(String.class)));
        o.put("reimbursementWorth", worth);
        o.put("remark", r.p("remark"));
        o.put("status", "audit");
        o.put("time", System.currentTimeMillis());
        s.list("reimbursements").add(o);
        return ok("报销申请已提交", null);
    }

    private JSONObject claimJson(JSONObject c) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"reimbursementId", "type", "healthRecordId", "cardPackageIds", "reimbursementWorth", "remark", "status", "moneyDate", "alreadyMoneyDate"}) {
            o.put(key, c.get(key));
        }
        JSONObject h = s.find("healthRecords", "healthRecordId", c.getString("healthRecordId"));
        o.put("recordDate", h == null ? null : h.getString("recordDate"));
        o.put("createdAt", c.getLongValue("time"));
        o.put("date", Store.date(c));
        return o;
    }

    private Object reimbursements(BackendServer.Req r) {
        String userId = r.user().getString("userId");
        JSONArray list = new JSONArray();
        double total = 0;
        for (JSONObject c : s.rows("reimbursements", "userId", userId)) {
            list.add(claimJson(c));
            total += c.getDoubleValue("reimbursementWorth");
        }
        JSONObject o = new JSONObject();
        o.put("reimbursementResponses", list);
        o.put("balance", s.balance(userId));
        o.put("totalReimbursementWorth", Store.r2(total));
        return o;
    }

    private Object reimbursement(BackendServer.Req r) {
        return claimJson(s.own("reimbursements", "reimbursementId", r.p("reimbursementId"), r.user(), "报销记录不存在"));
    }

    private Object feedback(BackendServer.Req r) {
        JSONObject o = new JSONObject();
        o.put("userId", r.user().getString("userId"));
        o.put("content", r.need("content", "请输入反馈内容"));
        o.put("covers", split(r.p("coverPicture")));
        o.put("time", System.currentTimeMillis());
        s.list("feedback").add(o);
        return ok("感谢您的反馈", null);
    }
}
