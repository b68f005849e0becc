package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the billing service the app calls at CreditTrade/ (queryCardID, setupDefaultCard,
 * DeleteCard, InvoiceSetting, Payment, and the BindCardID.php page the browser opens). It keeps
 * each member's cards and invoice setting; it charges nothing, so every Payment is answered
 * unpaid unless {@link #paid} is set.
 */
public final class Billing {
    /** When true, Payment charges the default card and answers paid. Only tests set it. */
    public volatile boolean paid;

    private static final class Card {
        String id, cardNo, bindDate;
        boolean isDefault;
    }

    private final Map<String, List<Card>> cards = new LinkedHashMap<>();
    private final Map<String, String[]> invoices = new LinkedHashMap<>();
    /** Charges made: mid, oid, amount; removed once paymentNotify has claimed them. */
    private final List<String[]> payments = new ArrayList<>();
    private int cardSeq;

    Object handle(String name, Req r) {
        if (name.equals("BindCardID.php")) return bindPage(r);
        if (name.equals("DeleteCard")) return delete(r.f("cid"));
        String mid = Req.up(r.f("mid"));
        if (mid == null) throw new Req.Fail("缺少會員編號");
        List<Card> list = cards.get(mid);
        if (list == null) cards.put(mid, list = new ArrayList<>());
        if (name.equals("queryCardID")) {
            List<Object> content = new ArrayList<>();
            for (Card c : list) {
                content.add(Req.map("ID", c.id, "cardNo", c.cardNo, "bindDate", c.bindDate, "isDefault", c.isDefault ? 1 : 0));
            }
            String[] invoice = invoices.get(mid);
            return Req.map("status", 200, "message", "", "data", Req.map("total", list.size(),
                    "invoice_type", invoice == null ? null : invoice[0], "invoice_value", invoice == null ? null : invoice[1],
                    "content", content));
        }
        if (name.equals("setupDefaultCard")) {
            Card chosen = find(list, r.f("cid"));
            if (chosen == null) throw new Req.Fail("查無此信用卡");
            for (Card c : list) c.isDefault = c == chosen;
            return Req.map("status", 200, "message", "已設為預設信用卡");
        }
        if (name.equals("InvoiceSetting")) {
            String type = String.valueOf(r.f("type"));
            String value = r.f("value") == null ? "" : r.f("value");
            boolean valid = type.equals("0")
                    || type.equals("2") && value.matches("[A-Za-z]{2}[0-9]{14}")
                    || type.equals("3") && value.matches("/[0-9A-Z.+-]{7}")
                    || type.equals("4") && value.matches("[0-9]{3,7}");
            if (!valid) throw new Req.Fail("發票載具格式錯誤");
            invoices.put(mid, new String[]{type, type.equals("0") ? "" : value});
            return Req.map("status", 200, "message", "發票設定完成");
        }
        if (name.equals("Payment")) return pay(mid, list, r);
        return Req.Raw.notFound();
    }

    private Object pay(String mid, List<Card> list, Req r) {
        Card card = null;
        for (Card c : list) if (c.isDefault) card = c;
        String amount = r.f("amount");
        if (card == null) return Req.map("status", "400", "message", "請先新增信用卡");
        if (amount == null || !amount.matches("[0-9]+")) return Req.map("status", "400", "message", "金額錯誤");
        if (!paid) {
            BackendServer.log("payment of " + amount + " for " + mid + " (" + r.f("odesc") + ") not made: the billing stand-in charges nothing");
            return Req.map("status", "402", "message", "付款未完成，信用卡未能扣款");
        }
        payments.add(new String[]{mid, r.f("oid"), amount});
        BackendServer.log("charged " + amount + " to " + card.cardNo + " for " + mid + ", order " + r.f("oid"));
        return Req.map("status", "200", "message", "付款成功");
    }

    /** Claims a charge of the amount for the member (and the order, when given); false when none was made. */
    boolean consume(String mid, String oid, String amount) {
        for (Iterator<String[]> it = payments.iterator(); it.hasNext(); ) {
            String[] p = it.next();
            if (p[0].equals(mid) && p[2].equals(amount) && (oid == null || oid.equals(p[1]))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private Object delete(String cid) {
        for (List<Card> list : cards.values()) {
            Card c = find(list, cid);
            if (c != null) {
                list.remove(c);
                if (c.isDefault && !list.isEmpty()) list.get(0).isDefault = true;
                return Req.map("status", 200, "message", "信用卡已刪除");
            }
        }
        throw new Req.Fail("查無此信用卡");
    }

    private static Card find(List<Card> list, String cid) {
        for (Card c : list) if (c.id.equals(cid)) return c;
        return null;
    }

    /** The page the phone's browser opens: a form that adds a card for mid. */
    private Object bindPage(Req r) {
        String mid = Req.up(r.f("mid"));
        String note = "";
        if (r.method.equals("POST") && mid != null) {
            String number = r.f("cardno") == null ? "" : r.f("cardno").replaceAll("[ -]", "");
            String expiry = r.f("expiry") == null ? "" : r.f("expiry");
            if (!number.matches("[0-9]{13,19}") || !expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}")
                    || r.f("cvc") == null || !r.f("cvc").matches("[0-9]{3,4}")) {
                note = "<p>卡號、有效期限或安全碼格式錯誤</p>";
            } else {
                List<Card> list = cards.get(mid);
                if (list == null) cards.put(mid, list = new ArrayList<>());
                Card c = new Card();
                c.id = String.valueOf(++cardSeq);
                c.cardNo = "**** **** **** " + number.substring(number.length() - 4);
                c.bindDate = Req.now();
                c.isDefault = list.isEmpty();
                list.add(c);
                BackendServer.log("card " + c.cardNo + " bound for " + mid);
                return Req.Raw.html(page("<p>信用卡綁定成功，請返回應用程式。</p>"));
            }
        }
        // without mid (the app opens the page with no log-in during sign-up) the member types it
        String midField = mid == null ? "<p>會員編號 <input name=\"mid\"></p>"
                : "<input type=\"hidden\" name=\"mid\" value=\"" + esc(mid) + "\">";
        return Req.Raw.html(page(note + "<form method=\"post\">" + midField
                + "<p>卡號 <input name=\"cardno\" inputmode=\"numeric\"></p><p>有效期限 (MM/YY) <input name=\"expiry\"></p>"
                + "<p>安全碼 <input name=\"cvc\" inputmode=\"numeric\"></p><p><button type=\"submit\">綁定信用卡</button></p></form>"));
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>綁定信用卡</title></head><body><h3>綁定信用卡</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
