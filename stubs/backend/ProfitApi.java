// Backend stand-in endpoints: balance and account log, withdrawals, the recommender and the profit pages computed from who recommended whom, the alliance explanation page.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

class ProfitApi {
    private static final String[] LEVELS = {"一级人脉", "二级人脉", "三级人脉"};
    private final Store s;

    ProfitApi(BackendServer server) {
        s = server.store;
        server.routes.put("/account/findBalance", this::balance);
        server.routes.put("/account/logList", this::logs);
        server.routes.put("/account/findLogType", this::logsOfType);
        server.routes.put("/account/profitLog", this::profitLog);
        server.routes.put("/extract/create", this::withdraw);
        server.routes.put("/userconnection/setRecommender", this::setRecommender);
        server.routes.put("/profit/profithome", this::home);
        server.routes.put("/profit/myprofit", this::members);
        server.routes.put("/profit/profits", this::monthly);
        server.routes.put("/page/regular", r -> BackendServer.page("联盟说明",
                "您推荐注册的用户是您的一级人脉，他们推荐的是二级人脉，再下一层是三级人脉。",
                "人脉购买健康卡时，您得到推荐收益，记入钱包，可以提现。"));
    }

    private Object balance(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject card = u.getJSONObject("bankCard");
        JSONObject o = new JSONObject();
        o.put("id", u.getString("userId"));
        o.put("balance", s.balance(u.getString("userId")));
        o.put("certificationName", u.getString("certificationName"));
        o.put("bankCard", card == null ? null : card.getString("cardName") + " ****" + card.getString("cardNo").substring(Math.max(0, card.getString("cardNo").length() - 4)));
        o.put("poundage", s.db.getDoubleValue("poundage"));
        return o;
    }

    private Object logs(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject log : s.rows("accountLogs", "userId", u.getString("userId"))) {
            JSONObject other = s.user(log.getString("fromUserId"));
            JSONObject o = new JSONObject();
            o.put("accountId", log.getString("id"));
            o.put("userId", u.getString("userId"));
            o.put("nick", Store.name(other == null ? u : other));
            o.put("money", log.getDoubleValue("money"));
            o.put("accountLogType", log.getString("type"));
            o.put("accountLogTypeName", s.db.getJSONObject("logTypes").getString(log.getString("type")));
            o.put("date", Store.date(log));
            out.add(o);
        }
        return out;
    }

    private Object logsOfType(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject log : s.rows("accountLogs", "userId", r.user().getString("userId"))) {
            if (log.getString("type").equals(r.p("accountLogType"))) {
                JSONObject o = new JSONObject();
                o.put("money", log.getDoubleValue("money"));
                o.put("date", Store.date(log));
                out.add(o);
            }
        }
        return out;
    }

    private List<JSONObject> profits(String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject log : s.rows("accountLogs", "userId", userId)) {
            if ("profit".equals(log.getString("type"))) {
                out.add(log);
            }
        }
        return out;
    }

    /** A row about another user: headUrl, nick, date. */
    private JSONObject about(JSONObject user, long time, String datePattern) {
        JSONObject o = new JSONObject();
        o.put("headUrl", user.getString("headPortrait"));
        o.put("nick", Store.name(user));
        o.put("date", Store.fmt(time, datePattern));
        return o;
    }

    private Object profitLog(BackendServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject log : profits(r.user().getString("userId"))) {
            JSONObject o = about(s.user(log.getString("fromUserId")), log.getLongValue("time"), "yyyy-MM-dd HH:mm");
            o.put("money", log.getDoubleValue("money"));
            out.add(o);
        }
        return out;
    }

    private Object withdraw(BackendServer.Req r) {
        JSONObject u = r.user();
        double money = r.money("money", "请输入提现金额");
        Store.checkTrade(u, r.p("tradePassword"));
        if (u.get("bankCard") == null) {
            throw new BackendServer.Fail("请先绑定银行卡");
        }
        if (s.balance(u.getString("userId")) < money) {
            throw new BackendServer.Fail("余额不足");
        }
        JSONObject log = s.log(u.getString("userId"), -money, "withdraw", null, 0);
        log.put("fee", Store.r2(money * s.db.getDoubleValue("poundage")));
        return ok("提现申请已提交，实际到账￥" + Store.r2(money - log.getDoubleValue("fee")), null);
    }

    private Object setRecommender(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject rec = s.need("users", "mobile", r.need("recommenderMobile", "请输入推荐人手机号"), "推荐人不存在");
        if (u.getString("recommenderId") != null) {
            throw new BackendServer.Fail("已设置推荐人");
        }
        for (JSONObject x = rec; x != null; x = s.user(x.getString("recommenderId"))) {
            if (x == u) {
                throw new BackendServer.Fail(rec == u ? "不能推荐自己" : "不能设置下级为推荐人");
            }
        }
        u.put("recommenderId", rec.getString("userId"));
        return ok("设置推荐人成功", null);
    }

    /** Profit per contributing member, largest first. */
    private JSONArray byMember(List<JSONObject> logs, String datePattern) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject log : logs) {
            JSONObject row = rows.get(log.getString("fromUserId"));
            if (row == null) {
                row = about(s.user(log.getString("fromUserId")), log.getLongValue("time"), datePattern);
                rows.put(log.getString("fromUserId"), row);
            }
            row.put("contrValue", Store.r2(row.getDoubleValue("contrValue") + log.getDoubleValue("money")));
        }
        JSONArray out = new JSONArray(new ArrayList<Object>(rows.values()));
        out.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue("contrValue"), ((JSONObject) a).getDoubleValue("contrValue")));
        return out;
    }

    private static double sum(List<JSONObject> logs) {
        double sum = 0;
        for (JSONObject log : logs) {
            sum += log.getDoubleValue("money");
        }
        return Store.r2(sum);
    }

    private JSONObject summary(JSONObject u) {
        int contacts = 0;
        for (List<JSONObject> level : s.members(u.getString("userId"))) {
            contacts += level.size();
        }
        JSONObject o = new JSONObject();
        o.put("userId", u.getString("userId"));
        o.put("nick", Store.name(u));
        o.put("share", s.base + "/page/share");
        o.put("sumContacts", contacts);
        o.put("sumProfit", sum(profits(u.getString("userId"))));
        return o;
    }

    private Object home(BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject o = summary(u);
        o.put("isHadRecommender", u.getString("recommenderId") == null ? 0 : 1);
        o.put("contrList", byMember(profits(u.getString("userId")), "yyyy-MM-dd"));
        return o;
    }

    private Object members(BackendServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> profits = profits(u.getString("userId"));
        List<List<JSONObject>> levels = s.members(u.getString("userId"));
        JSONArray levelRows = new JSONArray();
        List<JSONObject> newest = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<JSONObject> fromLevel = new ArrayList<>();
            for (JSONObject log : profits) {
                if (log.getIntValue("level") == i + 1) {
                    fromLevel.add(log);
                }
            }
            JSONObject o = new JSONObject();
            o.put("levelIndex", i + 1);
            o.put("levelName", LEVELS[i]);
            o.put("contactsSum", levels.get(i).size());
            o.put("profitPer", sum(fromLevel));
            o.put("rewardRatio", new DecimalFormat("0.##").format(s.db.getJSONArray("rewardRatios").getDoubleValue(i) * 100) + "%");
            levelRows.add(o);
            for (JSONObject m : levels.get(i)) {
                JSONObject row = about(m, m.getLongValue("time"), "yyyy-MM-dd");
                row.put("levelIndex", i + 1);
                row.put("time", m.getLongValue("time"));
                newest.add(row);
            }
        }
        newest.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        for (JSONObject row : newest) {
            row.remove("time");
        }
        JSONObject o = summary(u);
        o.put("levelDetaiList", levelRows);
        o.put("myNewPeopList", newest.subList(0, Math.min(10, newest.size())));
        return o;
    }

    /** The profit of one month (year and month as the app sends them; this month when absent). */
    private Object monthly(BackendServer.Req r) {
        Calendar c = Calendar.getInstance();
        int year, month;
        try {
            year = r.p("year").isEmpty() ? c.get(Calendar.YEAR) : Integer.parseInt(r.p("year"));
            month = r.p("month").isEmpty() ? c.get(Calendar.MONTH) + 1 : Integer.parseInt(r.p("month"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("日期不正确");
        }
        String wanted = String.format("%04d-%02d", year, month);
        List<JSONObject> inMonth = new ArrayList<>();
        for (JSONObject log : profits(r.user().getString("userId"))) {
            if (Store.fmt(log.getLongValue("time"), "yyyy-MM").equals(wanted)) {
                inMonth.add(log);
            }
        }
        JSONObject o = new JSONObject();
        o.put("date", wanted);
        o.put("contrSum", sum(inMonth));
        o.put("list", byMember(inMonth, "yyyy-MM-dd"));
        return o;
    }
}
