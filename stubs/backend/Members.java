package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): members, their log-in tokens, verification
 * codes, documents and plans (the member* endpoints, ecarRentalRateReq, paymentGroupUsageReq,
 * paymentNotify).
 */
final class Members {
    /** The member statuses the app routes on; staff may set those after C30. */
    private static final List<String> STATUSES = Arrays.asList("C0", "C1", "C2", "C3", "C30", "C31", "C32", "C4", "C5", "C6", "C7");
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    static final class Member {
        String membernum, name, mobile, email, businessid, subscribemessage, idtype, ctime;
        String addr1 = "", addr2 = "", addr3 = "", birthday = "", emergencycontact = "", emergencytel = "", relationship = "";
        String salt, pwdHash, token, status = "C0";
        String paymentgroupid = "", membergrouptype = "M", memberdate = "", expiredate = "";
        int balance;
        final Map<String, String> documents = new LinkedHashMap<>();
        /** channel "R1"/"R2" → code, and its expiry in ms. */
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Long> codeExpiry = new HashMap<>();
    }

    private final BackendServer server;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Members(BackendServer server) {
        this.server = server;
    }

    /**
     * The member a restful call speaks for: x-user (or the body's membernum). With no x-token
     * (sign-up never logs in) that is enough; a token that is not the member's last one gets
     * the app's logout phrase.
     */
    Member who(Req r) {
        String user = r.header("x-user");
        if (user == null) user = r.s("membernum");
        Member m = user == null ? null : members.get(Req.up(user));
        String token = r.header("x-token");
        if (token != null && (m == null || !token.equals(m.token))) throw new Req.Fail(BackendServer.LOGOUT);
        if (m == null) throw new Req.Fail("查無此會員資料");
        return m;
    }

    Member get(String membernum) {
        return members.get(Req.up(membernum));
    }

    Object handle(String name, Req r) {
        if (name.equals("memberDataAddReq")) return register(r);
        if (name.equals("memberLoginReq")) return login(r);
        if (name.equals("memberPwdResetReq")) return resetPassword(r);
        if (name.equals("memberDataGencodeReq")) return sendCode(who(r), r.s("changetype"));
        if (name.equals("memberDataVerifyReq")) return verify(who(r), r);
        if (name.equals("memberDataChangeReq")) return change(who(r), r);
        if (name.equals("memberIDVerifyReq")) return documents(who(r), r);
        if (name.equals("memberDataReq")) return Req.map("rc", "0", "reason", "", "memberdata", data(who(r)));
        if (name.equals("ecarRentalRateReq")) {
            who(r);
            return Req.map("rc", "0", "reason", "", "rates", server.content.data.getAsJsonArray("rates"));
        }
        if (name.equals("paymentGroupUsageReq")) return usage(who(r));
        if (name.equals("paymentNotify")) return paymentNotify(who(r), r);
        return null;
    }

    private Object register(Req r) {
        String id = Req.up(r.s("membernum"));
        String mobile = r.s("mobile");
        String email = r.s("email");
        if (id == null || !id.matches("[A-Z][0-9]{9}")) throw new Req.Fail("身分證字號格式錯誤");
        if (r.s("loginpwd") == null || r.s("loginpwd").length() < 8) throw new Req.Fail("密碼至少需要8碼");
        if (r.s("name") == null) throw new Req.Fail("請輸入姓名");
        if (mobile == null || !mobile.matches("09[0-9]{8}")) throw new Req.Fail("手機號碼格式錯誤");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Fail("電子郵件格式錯誤");
        if (!"1".equals(r.s("agreeterms"))) throw new Req.Fail("請先同意會員條款");
        if (members.containsKey(id)) throw new Req.Fail("此身分證字號已註冊");
        for (Member other : members.values()) {
            if (other.mobile.equals(mobile)) throw new Req.Fail("此手機號碼已註冊");
            if (other.email.equalsIgnoreCase(email)) throw new Req.Fail("此電子郵件已註冊");
        }
        Member m = new Member();
        m.membernum = id;
        m.name = r.s("name");
        m.mobile = mobile;
        m.email = email;
        m.businessid = r.s("businessid") == null ? "" : r.s("businessid");
        m.subscribemessage = "1".equals(r.s("subscribemessage")) ? "1" : "0";
        m.idtype = r.s("idtype") == null ? "" : r.s("idtype");
        m.ctime = Req.now();
        setPassword(m, r.s("loginpwd"));
        members.put(id, m);
        BackendServer.log("registered " + id + " (" + m.name + ")");
        return Req.ok("註冊成功");
    }

    private Object login(Req r) {
        Member m = get(r.s("membernum"));
        if (m == null || r.s("loginpwd") == null || !hash(m.salt, r.s("loginpwd")).equals(m.pwdHash)) {
            throw new Req.Fail("帳號或密碼錯誤");
        }
        m.token = hex(16);
        r.replyHeaders.put("x-token", m.token);
        BackendServer.log("log-in " + m.membernum);
        return Req.ok("登入成功");
    }

    private Object resetPassword(Req r) {
        Member m = get(r.s("membernum"));
        if (m == null || !m.email.equalsIgnoreCase(String.valueOf(r.s("email"))) || !m.mobile.equals(r.s("mobile"))) {
            throw new Req.Fail("資料不符，請確認帳號、電子郵件與手機號碼");
        }
        String password = hex(4);
        setPassword(m, password);
        m.token = null;
        BackendServer.log("mail to " + m.email + " for " + m.membernum + ": new password " + password);
        return Req.ok("新密碼已寄至您的電子郵件");
    }

    private Object sendCode(Member m, String channel) {
        if (!"R1".equals(channel) && !"R2".equals(channel)) throw new Req.Fail("驗證類型錯誤");
        String code = String.format("%06d", random.nextInt(1000000));
        m.codes.put(channel, code);
        m.codeExpiry.put(channel, new Date().getTime() + CODE_LIFE);
        if (channel.equals("R1")) {
            BackendServer.log("SMS to " + m.mobile + " for " + m.membernum + ": verification code " + code);
            return Req.ok("驗證碼已傳送至 " + m.mobile);
        }
        BackendServer.log("mail to " + m.email + " for " + m.membernum + ": verification code " + code);
        return Req.ok("驗證碼已寄至 " + m.email);
    }

    String code(String membernum, String channel) {
        Member m = get(membernum);
        return m == null ? null : m.codes.get(channel);
    }

    private Object verify(Member m, Req r) {
        String type = r.s("changetype");
        String channel = "C1".equals(type) ? "R1" : "C2".equals(type) ? "R2" : null;
        if (channel == null) throw new Req.Fail("驗證類型錯誤");
        String given = channel.equals("R1") ? r.s("phoneverificationcode") : r.s("emailverificationcode");
        String code = m.codes.get(channel);
        if (code == null) throw new Req.Fail("請先取得驗證碼");
        if (new Date().getTime() > m.codeExpiry.get(channel)) throw new Req.Fail("驗證碼已過期，請重新取得");
        if (!code.equals(given)) throw new Req.Fail("驗證碼錯誤");
        if (channel.equals("R2") && m.status.equals("C0")) throw new Req.Fail("請先完成手機驗證");
        m.codes.remove(channel);
        if (channel.equals("R1") && m.status.equals("C0")) m.status = "C1";
        if (channel.equals("R2") && m.status.equals("C1")) m.status = "C2";
        return Req.ok(channel.equals("R1") ? "手機驗證成功" : "電子郵件驗證成功");
    }

    private Object change(Member m, Req r) {
        String type = String.valueOf(r.s("changetype"));
        if (type.equals("M1")) {
            m.addr1 = orEmpty(r.s("addr1"));
            m.addr2 = orEmpty(r.s("addr2"));
            m.addr3 = orEmpty(r.s("addr3"));
            m.businessid = orEmpty(r.s("businessid"));
            m.emergencycontact = orEmpty(r.s("emergencycontact"));
            m.emergencytel = orEmpty(r.s("emergencytel"));
            m.relationship = orEmpty(r.s("relationship"));
        } else if (type.equals("M2")) {
            if (r.s("loginpwd") == null || r.s("loginpwd").length() < 8) throw new Req.Fail("密碼至少需要8碼");
            setPassword(m, r.s("loginpwd"));
        } else if (type.equals("M3")) {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("09[0-9]{8}")) throw new Req.Fail("手機號碼格式錯誤");
            for (Member other : members.values()) {
                if (other != m && other.mobile.equals(mobile)) throw new Req.Fail("此手機號碼已註冊");
            }
            m.mobile = mobile;
            m.codes.remove("R1");
        } else if (type.equals("M4")) {
            String email = r.s("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Fail("電子郵件格式錯誤");
            for (Member other : members.values()) {
                if (other != m && other.email.equalsIgnoreCase(email)) throw new Req.Fail("此電子郵件已註冊");
            }
            m.email = email;
            m.codes.remove("R2");
        } else {
            throw new Req.Fail("修改類型錯誤");
        }
        return Req.ok("修改成功");
    }

    private Object documents(Member m, Req r) {
        if (!Arrays.asList("C2", "C3", "C30", "C31", "C32").contains(m.status)) throw new Req.Fail("目前的會員狀態無法上傳證件");
        String[] images = {"idcardimage", "idcardimage2", "driverlicenseimage", "driverlicenseimage2"};
        for (String key : images) {
            if (r.s(key) == null) throw new Req.Fail("證件照片不完整，請重新拍攝");
        }
        for (String key : images) m.documents.put(key, r.s(key));
        m.addr1 = orEmpty(r.s("addr1"));
        m.addr2 = orEmpty(r.s("addr2"));
        m.addr3 = orEmpty(r.s("addr3"));
        m.emergencycontact = orEmpty(r.s("emergencycontact"));
        m.emergencytel = orEmpty(r.s("emergencytel"));
        m.relationship = orEmpty(r.s("relationship"));
        m.birthday = orEmpty(r.s("birthday"));
        m.status = "C30";
        BackendServer.log("documents of " + m.membernum + " wait for review (console: status " + m.membernum + " C4)");
        return Req.ok("證件已送出，請等候審核");
    }

    void setStatus(String membernum, String status) {
        Member m = get(membernum);
        if (m == null) throw new Req.Fail("no member " + membernum);
        if (!STATUSES.contains(status)) throw new Req.Fail("unknown status " + status + ", one of " + STATUSES);
        m.status = status;
        if (status.equals("C6")) m.token = null;
        BackendServer.log("status of " + m.membernum + " is now " + status);
    }

    /** memberdata as the app stores it: no password, codes or images. */
    private Map<String, Object> data(Member m) {
        JsonObject plan = server.content.rate(m.paymentgroupid);
        Map<String, Object> d = Req.map("membernum", m.membernum, "idcardnumber", m.membernum, "idtype", m.idtype,
                "name", m.name, "mobile", m.mobile, "email", m.email, "businessid", m.businessid,
                "subscribemessage", m.subscribemessage, "agreeterms", "1", "addr1", m.addr1, "addr2", m.addr2,
                "addr3", m.addr3, "birthday", m.birthday, "emergencycontact", m.emergencycontact,
                "emergencytel", m.emergencytel, "relationship", m.relationship, "status", m.status,
                "step", server.rentals.step(m), "membergrouptype", m.membergrouptype,
                "paymentgroupid", m.paymentgroupid, "memberdate", m.memberdate, "ctime", m.ctime);
        if (plan != null) {
            d.put("chargeperhalfhour", plan.get("chargeperhalfhour").getAsString());
            d.put("chargeperkilometer", plan.get("chargeperkilometer").getAsString());
            d.put("chargeperday", plan.get("chargeperday").getAsString());
            d.put("discount", plan.get("discount").getAsString());
            d.put("paymentdeposit", plan.get("paymentdeposit").getAsString());
        }
        return d;
    }

    private Object usage(Member m) {
        JsonObject plan = server.content.rate(m.paymentgroupid);
        if (plan == null) throw new Req.Fail("尚未購買會員方案");
        List<Object> used = new ArrayList<>();
        used.add(Req.map("name", plan.get("name").getAsString(), "usedhours", server.rentals.usedHours(m)));
        return Req.map("rc", "0", "reason", "", "balance", String.valueOf(m.balance),
                "chargeperhalfhour", plan.get("chargeperhalfhour").getAsInt(), "startdate", m.memberdate,
                "expiredate", m.expiredate, "paymentdeposit", plan.get("paymentdeposit").getAsInt(), "usage", used);
    }

    /** Records a payment made through the billing service: a plan ("register") or a rental ("car"). */
    private Object paymentNotify(Member m, Req r) {
        String type = String.valueOf(r.s("ordertype"));
        if (type.equals("car") || type.equals("res")) {
            server.rentals.pay(m, r.s("ordernum"), r.s("paymentamount"));
            return Req.ok("付款成功");
        }
        if (!type.equals("register")) throw new Req.Fail("付款類型錯誤");
        JsonObject plan = server.content.rate(String.valueOf(r.s("paymentgroup")));
        if (plan == null) throw new Req.Fail("查無此方案");
        String deposit = plan.get("paymentdeposit").getAsString();
        if (!deposit.equals(r.s("paymentamount"))) throw new Req.Fail("付款金額不符");
        if (!server.billing.consume(m.membernum, null, deposit)) throw new Req.Fail("查無此筆付款紀錄");
        String planType = plan.get("type").getAsString();
        if (planType.equals("M") || planType.equals("G")) {
            m.paymentgroupid = plan.get("paymentgroup").getAsString();
            m.membergrouptype = planType;
            Calendar c = Calendar.getInstance();
            m.memberdate = Req.format(c.getTime());
            c.add(Calendar.YEAR, 1);
            m.expiredate = Req.format(c.getTime());
            if (m.status.equals("C3") || m.status.equals("C4")) m.status = "C5";
        } else {
            m.balance += plan.get("paymentdeposit").getAsInt();
        }
        BackendServer.log(m.membernum + " paid plan " + plan.get("paymentgroup").getAsString() + ", status " + m.status);
        return Req.ok("付款成功");
    }

    private void setPassword(Member m, String password) {
        m.salt = hex(8);
        m.pwdHash = hash(m.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
