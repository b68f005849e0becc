package backend;

import com.dravedex.bluetooth.library.LockBox;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): stations and their cars (stations.json beside
 * this file), reservations and orders, moved through the step codes the app routes on
 * (receiver/action/UserStepConstant), and the cars' data and lock-box commands.
 */
final class Rentals {
    static final String PENDING = "尚未轉訂單";
    static final String UNPAID = "未付款";
    /** Minutes the app gets to park the old car, and to pick up the new one, when changing car. */
    private static final int PARKING_TIMEOUT = 30, PICKUP_TIMEOUT = 15;

    static final class Park {
        String parknum, parkname, parktype, addrlevel1, addr, latitude, longitude;
        int parkinglots;
        List<Car> cars;
    }

    static final class Car {
        String platenum, brand, model, color, soc;
        double distance;
        /** Where it stands ("" while driven), "idle" / "held" / "inuse", and for which order or reservation. */
        transient String parknum, latitude, longitude, status = "idle", holder;
        transient String login, unlock, lock, logout;
    }

    static final class Detail {
        int id, electricity;
        double mileage;
        String ordernum, ordertype, objectnumber, parknum, ctime, pickuptime = "", parkingtime = "", prevplatenum = "", prevparknum = "";
    }

    static final class Change {
        String oldPlate, newPlate, parknum, start;
        boolean parked;
    }

    static final class Order {
        String ordernum, membernum, status = "open", paymentstatus = "", ctime, time1 = "", time2 = "";
        String parkstart, parkstartname, parkend = "", parkendname = "", plate, reservationnum = "", paymentgroup = "";
        int perhalfhour, perkm, perday, discount, halfhours, halfhourCharge, mileCharge, totalcharge, fee;
        double mileage;
        final List<Detail> details = new ArrayList<>();
        final List<String> photos = new ArrayList<>();
        Change change;
    }

    static final class Reservation {
        String reservationnum, membernum, parkstart, parkstartname, parkend, parkendname, starttime, endtime, reservetime;
        String status = PENDING, canceltime = "", ordernum = "", plate;
        int fee;
    }

    private final BackendServer server;
    private final Map<String, Park> parks = new LinkedHashMap<>();
    private final Map<String, Car> cars = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Reservation> reservations = new ArrayList<>();
    private int orderSeq, reservationSeq, detailSeq;

    Rentals(BackendServer server) {
        this.server = server;
        for (JsonElement e : Content.load("stations.json").getAsJsonArray("parks")) {
            Park p = Req.GSON.fromJson(e, Park.class);
            parks.put(p.parknum, p);
            for (Car c : p.cars) {
                c.parknum = p.parknum;
                c.latitude = p.latitude;
                c.longitude = p.longitude;
                c.login = command(c.platenum, 1);
                c.unlock = command(c.platenum, 2);
                c.lock = command(c.platenum, 3);
                c.logout = command(c.platenum, 4);
                cars.put(c.platenum, c);
                LockBox.install(c.platenum, c.login, c.unlock, c.lock, c.logout);
            }
            p.cars = null;
        }
    }

    /** A car's own lock-box command: header, operation, six bytes of the plate's digest. */
    private static String command(String plate, int op) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(plate.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(String.format("A55A%02X", op));
            for (int i = 0; i < 6; i++) sb.append(String.format("%02X", d[i]));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object handle(String name, Req r) {
        if (name.equals("parkInfoReq")) return parkInfo(server.members.who(r), r);
        if (name.equals("ecarDataReq")) return carData(server.members.who(r), r.s("platenum"));
        if (name.equals("orderListReq")) return orderList(server.members.who(r));
        if (name.equals("orderDetailReq")) {
            Order o = order(server.members.who(r), r.s("ordernum"));
            return Req.map("rc", "0", "reason", "", "details", o.details);
        }
        if (name.equals("ecarPairInfoReq")) {
            Members.Member m = server.members.who(r);
            Order o = order(m, r.s("ordernum"));
            if (!o.status.equals("open")) throw new Req.Fail("此訂單已結束");
            Car c = cars.get(o.plate);
            return Req.map("rc", "0", "reason", "", "mobile", m.mobile, "trackingdevlogin", c.login,
                    "trackingdevunlock", c.unlock, "trackingdevlock", c.lock, "trackingdevlogout", c.logout);
        }
        if (name.equals("reservationListReq")) return reservationList(server.members.who(r));
        if (name.equals("reservationEstimateFeeReq")) {
            Members.Member m = server.members.who(r);
            return Req.map("rc", "0", "reason", "", "orderlengthtype", "H", "fee", String.valueOf(estimate(m, r)));
        }
        if (name.equals("reservationChangeReq")) return reservationChange(server.members.who(r), r);
        if (name.equals("ecarOrderChangeReq")) return orderChange(server.members.who(r), r);
        if (name.equals("ecarUnlockReq")) {
            Order o = order(server.members.who(r), r.s("ordernum"));
            if (!o.status.equals("open")) throw new Req.Fail("此訂單已結束");
            BackendServer.log("remote unlock of " + o.plate + " for order " + o.ordernum);
            return Req.ok("");
        }
        if (name.equals("ecarPickUpReq")) return pickUp(server.members.who(r), r);
        if (name.equals("ecarParkingNotify")) return parkingNotify(server.members.who(r), r);
        if (name.equals("ecarOrderTerminateReq")) return terminate(server.members.who(r), r.s("ordernum"));
        return null;
    }

    /** The member's rental step (receiver/action/UserStepConstant), or null when idle. */
    String step(Members.Member m) {
        expire();
        Order open = openOrder(m);
        if (open != null) {
            if (open.change != null) return open.change.parked ? "1.4.1.16" : "1.4.1.4";
            return open.time1.isEmpty() ? "1.3.1.8" : "1.3.2.4";
        }
        for (Order o : orders) {
            if (o.membernum.equals(m.membernum) && o.paymentstatus.equals(UNPAID)) return "1.6.1.9";
        }
        return pendingReservation(m, null) == null ? null : "1.1.1.5";
    }

    private Object parkInfo(Members.Member m, Req r) {
        String county = r.s("addrlevel1");
        String keyword = r.s("keyword");
        double[] box = null;
        try {
            if (r.s("latitude1") != null && r.s("longitude1") != null && r.s("latitude2") != null && r.s("longitude2") != null) {
                box = new double[]{Double.parseDouble(r.s("latitude1")), Double.parseDouble(r.s("longitude1")),
                        Double.parseDouble(r.s("latitude2")), Double.parseDouble(r.s("longitude2"))};
            }
        } catch (NumberFormatException e) {
            throw new Req.Fail("地圖範圍格式錯誤");
        }
        List<Object> list = new ArrayList<>();
        for (Park p : parks.values()) {
            if (county != null && !p.addrlevel1.equals(county)) continue;
            if (keyword != null && !p.parkname.contains(keyword) && !p.addr.contains(keyword)) continue;
            if (box != null) {
                double lat = Double.parseDouble(p.latitude), lng = Double.parseDouble(p.longitude);
                if (lat > box[0] || lng > box[1] || lat < box[2] || lng < box[3]) continue;
            }
            int here = 0, idle = 0;
            for (Car c : cars.values()) {
                if (c.parknum.equals(p.parknum)) {
                    here++;
                    if (c.status.equals("idle")) idle++;
                }
            }
            list.add(Req.map("parknum", p.parknum, "parkname", p.parkname, "parktype", p.parktype, "addr", p.addr,
                    "addrlevel1", p.addrlevel1, "latitude", p.latitude, "longitude", p.longitude,
                    "parkinglots", p.parkinglots, "availcars", idle, "availlots", Math.max(0, p.parkinglots - here)));
        }
        return Req.map("rc", "0", "reason", "", "parkList", list);
    }

    private Object carData(Members.Member m, String plate) {
        Car c = cars.get(plate);
        if (c == null) throw new Req.Fail("查無此車輛");
        Park p = parks.get(c.parknum);
        Map<String, Object> ecar = Req.map("platenum", c.platenum, "carnum", c.platenum, "brand", c.brand, "model", c.model,
                "color", c.color, "soc", c.soc, "remainingPower", c.soc, "distance", c.distance, "ignition", "0",
                "gear", "P", "speed", "0", "latitude", c.latitude, "longitude", c.longitude, "parknum", c.parknum,
                "parkname", p == null ? "" : p.parkname, "addrlevel1", p == null ? "" : p.addrlevel1,
                "statusworking", c.status.equals("inuse") ? "1" : "0", "trackingdataupdatetime", Req.now());
        String pickup = "", parking = "";
        Order o = openOrder(m);
        if (o != null && o.time1.isEmpty()) pickup = minutesLeft(o.ctime, 10);
        if (o != null && o.change != null) {
            if (o.change.parked) pickup = minutesLeft(o.change.start, PICKUP_TIMEOUT);
            else parking = minutesLeft(o.change.start, PARKING_TIMEOUT);
        }
        return Req.map("rc", "0", "reason", "", "pickupcountdown", pickup, "parkingcountdown", parking, "ecar", ecar);
    }

    private static String minutesLeft(String since, int minutes) {
        Date start = Req.parse(since);
        long left = start == null ? 0 : start.getTime() + minutes * 60000L - new Date().getTime();
        return String.valueOf(Math.max(0, left / 60000));
    }

    private Object orderList(Members.Member m) {
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.membernum.equals(m.membernum)) continue;
            list.add(Req.map("ordernum", o.ordernum, "membernum", o.membernum, "objectnumber", o.plate,
                    "status", o.status, "paymentstatus", o.paymentstatus, "orderlengthtype", "H", "ordertype", "car",
                    "ctime", o.ctime, "begintime", o.time1, "time1", o.time1, "time2", o.time2,
                    "parkstart", o.parkstart, "parkstartname", o.parkstartname, "parknum", o.parkstart,
                    "parkend", o.parkend, "parkendname", o.parkendname, "reservationnum", o.reservationnum,
                    "planid", o.paymentgroup, "chargeperhalfhour", o.perhalfhour, "chargeperkilometer", String.valueOf(o.perkm),
                    "chargeperday", String.valueOf(o.perday), "discount", String.valueOf(o.discount),
                    "usedhours", String.valueOf(o.halfhours / 2.0), "totalmileage", String.format(Locale.US, "%.1f", o.mileage),
                    "totalchargeHalfhour", o.halfhourCharge, "totalchargeMile", o.mileCharge, "totalchargeDay", 0,
                    "totalcharge", o.totalcharge, "fee", o.fee));
        }
        return Req.map("rc", "0", "reason", "", "orderList", list);
    }

    private Object reservationList(Members.Member m) {
        expire();
        List<Object> list = new ArrayList<>();
        for (Reservation v : reservations) {
            if (!v.membernum.equals(m.membernum)) continue;
            list.add(Req.map("reservationnum", v.reservationnum, "membernum", v.membernum, "status", v.status,
                    "orderlengthtype", "H", "parkstart", v.parkstart, "parkstartname", v.parkstartname, "parkend", v.parkend,
                    "parkendname", v.parkendname, "starttime", v.starttime, "endtime", v.endtime, "reservetime", v.reservetime,
                    "canceltime", v.canceltime, "ordernum", v.ordernum, "paymentstatus", "", "overtimedue", "0"));
        }
        return Req.map("rc", "0", "reason", "", "reservationList", list);
    }

    /** Hourly fee of a reservation's span at the member's plan. */
    private int estimate(Members.Member m, Req r) {
        Date start = Req.parse(r.s("starttime")), end = Req.parse(r.s("endtime"));
        if (start == null || end == null || !end.after(start)) throw new Req.Fail("預約時間錯誤");
        if (end.getTime() < new Date().getTime()) throw new Req.Fail("預約時間已過");
        JsonObject plan = plan(m);
        int halfhours = (int) Math.ceil((end.getTime() - start.getTime()) / 1800000.0);
        return halfhours * plan.get("chargeperhalfhour").getAsInt() * plan.get("discount").getAsInt() / 100;
    }

    private Object reservationChange(Members.Member m, Req r) {
        expire();
        if ("D".equals(r.s("changetype"))) {
            for (Reservation v : reservations) {
                if (v.membernum.equals(m.membernum) && v.reservationnum.equals(r.s("reservationnum"))) {
                    if (!v.status.equals(PENDING)) throw new Req.Fail("此預約無法取消");
                    v.status = "取消";
                    v.canceltime = Req.now();
                    release(cars.get(v.plate), null);
                    return Req.map("rc", "0", "reason", "預約已取消", "reservationnum", v.reservationnum, "orderlengthtype", "H", "fee", "0");
                }
            }
            throw new Req.Fail("查無此預約");
        }
        if (!"A".equals(r.s("changetype"))) throw new Req.Fail("預約類型錯誤");
        checkCanRent(m);
        if (pendingReservation(m, null) != null) throw new Req.Fail("您已有尚未取車的預約");
        Park start = park(r.s("parkstart"));
        if (start.parktype.equals("一般站點")) throw new Req.Fail("此站點不提供預約");
        int fee = estimate(m, r);
        Car car = idleCar(start.parknum, null);
        Reservation v = new Reservation();
        v.reservationnum = "R" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", ++reservationSeq);
        v.membernum = m.membernum;
        v.parkstart = start.parknum;
        v.parkstartname = start.parkname;
        Park end = parks.get(r.s("parkend"));
        v.parkend = end == null ? start.parknum : end.parknum;
        v.parkendname = end == null ? start.parkname : end.parkname;
        v.starttime = Req.format(Req.parse(r.s("starttime")));
        v.endtime = Req.format(Req.parse(r.s("endtime")));
        v.reservetime = Req.now();
        v.plate = car.platenum;
        v.fee = fee;
        car.status = "held";
        car.holder = v.reservationnum;
        reservations.add(v);
        return Req.map("rc", "0", "reason", "預約成功", "reservationnum", v.reservationnum, "orderlengthtype", "H", "fee", String.valueOf(fee));
    }

    private Object orderChange(Members.Member m, Req r) {
        expire();
        String type = String.valueOf(r.s("ordertype"));
        if (type.equals("open")) {
            checkCanRent(m);
            Park park = park(r.s("parknum"));
            Reservation v = pendingReservation(m, park.parknum);
            Car car = v != null ? cars.get(v.plate) : idleCar(park.parknum, null);
            Order o = new Order();
            o.ordernum = "O" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", ++orderSeq);
            o.membernum = m.membernum;
            o.ctime = Req.now();
            o.parkstart = park.parknum;
            o.parkstartname = park.parkname;
            o.plate = car.platenum;
            JsonObject plan = plan(m);
            o.paymentgroup = plan.get("paymentgroup").getAsString();
            o.perhalfhour = plan.get("chargeperhalfhour").getAsInt();
            o.perkm = plan.get("chargeperkilometer").getAsInt();
            o.perday = plan.get("chargeperday").getAsInt();
            o.discount = plan.get("discount").getAsInt();
            if (v != null) {
                v.status = "已轉訂單";
                v.ordernum = o.ordernum;
                o.reservationnum = v.reservationnum;
            }
            car.status = "held";
            car.holder = o.ordernum;
            o.details.add(detail(o, car, park.parknum, ""));
            orders.add(o);
            BackendServer.log("order " + o.ordernum + ": " + m.membernum + " takes " + car.platenum + " at " + park.parkname);
            return Req.map("rc", "0", "reason", "訂單成立", "ordernum", o.ordernum, "platenum1", car.platenum, "platenum2", "",
                    "parkingtimeout", 0, "pickuptimeout", 10);
        }
        Order o = order(m, r.s("ordernum"));
        if (!o.status.equals("open")) throw new Req.Fail("此訂單已結束");
        if (type.equals("change")) {
            if (o.time1.isEmpty()) throw new Req.Fail("尚未取車，無法換車");
            if (o.change != null && o.change.parked) throw new Req.Fail("原車已停妥，無法更改換車站點");
            // A new change request takes the place of a pending one: the app calls off a change on
            // the phone alone and asks for another station.
            dropChange(o);
            Park park = park(r.s("parknum"));
            Car car = idleCar(park.parknum, o.plate);
            Change c = new Change();
            c.oldPlate = o.plate;
            c.newPlate = car.platenum;
            c.parknum = park.parknum;
            c.start = Req.now();
            o.change = c;
            car.status = "held";
            car.holder = o.ordernum;
            return Req.map("rc", "0", "reason", "換車申請成功", "ordernum", o.ordernum, "platenum1", c.oldPlate,
                    "platenum2", c.newPlate, "parkingtimeout", PARKING_TIMEOUT, "pickuptimeout", PICKUP_TIMEOUT);
        }
        if (type.equals("unchange")) {
            if (o.change == null) throw new Req.Fail("沒有進行中的換車申請");
            if (o.change.parked) throw new Req.Fail("原車已停妥，無法取消換車");
            dropChange(o);
            return Req.map("rc", "0", "reason", "已取消換車", "ordernum", o.ordernum, "platenum1", o.plate, "platenum2", "",
                    "parkingtimeout", 0, "pickuptimeout", 0);
        }
        throw new Req.Fail("訂單類型錯誤");
    }

    private Object pickUp(Members.Member m, Req r) {
        Order o = order(m, r.s("ordernum"));
        if (!o.status.equals("open")) throw new Req.Fail("此訂單已結束");
        String now = Req.now();
        if (o.time1.isEmpty()) {
            o.time1 = now;
        } else if (o.change != null && o.change.parked) {
            o.plate = o.change.newPlate;
            o.change = null;
        } else {
            throw new Req.Fail("此訂單已取車");
        }
        Car car = cars.get(o.plate);
        car.status = "inuse";
        car.parknum = "";
        Detail d = o.details.get(o.details.size() - 1);
        d.pickuptime = now;
        d.mileage = car.distance;
        o.photos.addAll(r.photos());
        BackendServer.log(m.membernum + " picked up " + car.platenum + " (order " + o.ordernum + ")");
        return Req.map("rc", "0", "reason", "取車成功", "ordernum", o.ordernum, "platenum", car.platenum,
                "trackingdevlogin", car.login, "trackingdevunlock", car.unlock, "trackingdevlock", car.lock,
                "trackingdevlogout", car.logout);
    }

    private Object parkingNotify(Members.Member m, Req r) {
        Order o = order(m, r.s("ordernum"));
        if (!o.status.equals("open")) throw new Req.Fail("此訂單已結束");
        String reason = String.valueOf(r.s("reason"));
        if (reason.equals("close") && o.time1.isEmpty()) {
            o.status = "cancel";
            o.paymentstatus = "取消";
            o.time2 = Req.now();
            release(cars.get(o.plate), o.parkstart);
            BackendServer.log("order " + o.ordernum + " cancelled before pick-up");
            return notifyReply(o, "訂單已取消");
        }
        if (reason.equals("change")) {
            if (o.change == null || o.change.parked) throw new Req.Fail("沒有待還的換車申請");
            if (!o.change.parknum.equals(r.s("parknum"))) throw new Req.Fail("請於換車站點停車");
            Park park = park(o.change.parknum);
            Car old = cars.get(o.change.oldPlate);
            endSegment(o, old, park);
            o.change.parked = true;
            o.change.start = Req.now();
            o.photos.addAll(r.photos());
            Car next = cars.get(o.change.newPlate);
            Detail d = detail(o, next, park.parknum, old.platenum);
            o.details.add(d);
            return notifyReply(o, "原車已停妥，請於時限內取用新車");
        }
        if (!reason.equals("close")) throw new Req.Fail("停車類型錯誤");
        if (o.change != null && o.change.parked) throw new Req.Fail("換車進行中，請先完成換車");
        Park park = park(r.s("parknum"));
        Park start = parks.get(o.parkstart);
        if (start.parktype.equals("固定站點") && !park.parknum.equals(start.parknum)) throw new Req.Fail("固定站點的車輛須還回原站點");
        int here = 0;
        for (Car c : cars.values()) if (c.parknum.equals(park.parknum)) here++;
        if (here >= park.parkinglots) throw new Req.Fail("此站點已無空位");
        // A change called off on the phone is still pending here: the return drops it.
        dropChange(o);
        endSegment(o, cars.get(o.plate), park);
        o.photos.addAll(r.photos());
        close(o, m, park);
        return notifyReply(o, "還車成功");
    }

    /** Ends the order at the park: charges at the order's plan, prepaid balance first. */
    private void close(Order o, Members.Member m, Park park) {
        long minutes = (new Date().getTime() - Req.parse(o.time1).getTime()) / 60000;
        o.halfhours = (int) Math.max(1, Math.ceil(minutes / 30.0));
        o.halfhourCharge = o.halfhours * o.perhalfhour;
        o.mileCharge = (int) Math.round(o.mileage * o.perkm);
        o.totalcharge = o.halfhourCharge + o.mileCharge;
        int due = o.totalcharge * o.discount / 100;
        int fromBalance = Math.min(m.balance, due);
        m.balance -= fromBalance;
        o.fee = due - fromBalance;
        o.status = "close";
        o.paymentstatus = o.fee == 0 ? "已付款" : UNPAID;
        o.time2 = Req.now();
        o.parkend = park.parknum;
        o.parkendname = park.parkname;
        BackendServer.log("order " + o.ordernum + " returned at " + park.parkname + ": " + o.totalcharge + ", due " + o.fee);
    }

    private void endSegment(Order o, Car car, Park park) {
        o.mileage += car.distance - o.details.get(o.details.size() - 1).mileage;
        o.details.get(o.details.size() - 1).parkingtime = Req.now();
        release(car, park.parknum);
    }

    private Map<String, Object> notifyReply(Order o, String reason) {
        return Req.map("rc", "0", "reason", reason, "ordernum", o.ordernum, "ordertype", "car",
                "orderlengthtype", "H", "parkstart", o.parkstart, "parkstartname", o.parkstartname, "parkend", o.parkend,
                "parkendname", o.parkendname, "begintime", o.time1, "endtime", o.time2, "platenum", o.plate,
                "totalmileage", String.format(Locale.US, "%.1f", o.mileage), "chargeperhalfhour", String.valueOf(o.perhalfhour),
                "totalcharge", String.valueOf(o.totalcharge), "fee", String.valueOf(o.fee));
    }

    /** A changed car not picked up in time: the order ends at the change station, the new car goes back. */
    private Object terminate(Members.Member m, String ordernum) {
        Order o = order(m, ordernum);
        if (!o.status.equals("open") || o.change == null || !o.change.parked) throw new Req.Fail("此訂單無法終止");
        release(cars.get(o.change.newPlate), null);
        o.details.remove(o.details.size() - 1);
        Park park = parks.get(o.change.parknum);
        o.change = null;
        close(o, m, park);
        return Req.ok("訂單已終止");
    }

    /** paymentNotify for a rental: the fee must match, and be charged unless it is 0. */
    void pay(Members.Member m, String ordernum, String amount) {
        Order o = order(m, ordernum);
        if (!o.paymentstatus.equals(UNPAID)) throw new Req.Fail("此訂單無需付款");
        if (!String.valueOf(o.fee).equals(amount)) throw new Req.Fail("付款金額不符");
        if (o.fee > 0 && !server.billing.consume(m.membernum, o.ordernum, amount)) throw new Req.Fail("查無此筆付款紀錄");
        o.paymentstatus = "已付款";
    }

    String usedHours(Members.Member m) {
        int halfhours = 0;
        for (Order o : orders) if (o.membernum.equals(m.membernum)) halfhours += o.halfhours;
        return String.valueOf(halfhours / 2.0);
    }

    void moveCar(String plate, String parknum, double km) {
        Car c = cars.get(plate);
        Park p = parks.get(parknum);
        if (c == null || p == null) throw new Req.Fail("no car " + plate + " or station " + parknum);
        if (!c.status.equals("inuse")) c.parknum = p.parknum;
        c.latitude = p.latitude;
        c.longitude = p.longitude;
        c.distance += km;
        BackendServer.log(plate + " is at " + p.parkname + ", odometer " + c.distance);
    }

    /** car/detail: where the car is, for navigation. */
    Object carDetail(Req r) {
        Car c = cars.get(r.f("platnum"));
        if (c == null) throw new Req.Fail("查無此車輛");
        return Req.map("status", 200, "message", "", "car", Req.map("platenum", c.platenum,
                "latitude", c.latitude, "longitude", c.longitude, "parknum", c.parknum));
    }

    private void checkCanRent(Members.Member m) {
        if (m.status.equals("C7")) throw new Req.Fail("黑名單會員無法租車");
        if (!m.status.equals("C5")) throw new Req.Fail("會員資格尚未開通，無法租車");
        if (openOrder(m) != null) throw new Req.Fail("您已有進行中的訂單");
        if ("1.6.1.9".equals(step(m))) throw new Req.Fail("有尚未結帳的租車單");
    }

    private JsonObject plan(Members.Member m) {
        JsonObject plan = server.content.rate(m.paymentgroupid);
        return plan != null ? plan : server.content.rate("M01");
    }

    private Park park(String parknum) {
        Park p = parknum == null ? null : parks.get(parknum);
        if (p == null) throw new Req.Fail("查無此站點");
        return p;
    }

    private Car idleCar(String parknum, String except) {
        for (Car c : cars.values()) {
            if (c.parknum.equals(parknum) && c.status.equals("idle") && !c.platenum.equals(except)) return c;
        }
        throw new Req.Fail("此站點目前沒有可用車輛");
    }

    private Order order(Members.Member m, String ordernum) {
        for (Order o : orders) if (o.membernum.equals(m.membernum) && o.ordernum.equals(ordernum)) return o;
        throw new Req.Fail("查無此訂單");
    }

    private Order openOrder(Members.Member m) {
        for (Order o : orders) if (o.membernum.equals(m.membernum) && o.status.equals("open")) return o;
        return null;
    }

    private Reservation pendingReservation(Members.Member m, String parknum) {
        for (Reservation v : reservations) {
            if (v.membernum.equals(m.membernum) && v.status.equals(PENDING) && (parknum == null || v.parkstart.equals(parknum))) return v;
        }
        return null;
    }

    private Detail detail(Order o, Car car, String parknum, String prevPlate) {
        Detail d = new Detail();
        d.id = ++detailSeq;
        d.ordernum = o.ordernum;
        d.ordertype = prevPlate.isEmpty() ? "open" : "change";
        d.objectnumber = car.platenum;
        d.parknum = parknum;
        d.prevplatenum = prevPlate;
        d.prevparknum = prevPlate.isEmpty() ? "" : parknum;
        d.ctime = Req.now();
        d.mileage = car.distance;
        try {
            d.electricity = Integer.parseInt(car.soc);
        } catch (NumberFormatException ignored) {
        }
        return d;
    }

    /** A pending change given up: the new car it held goes back to idle. */
    private void dropChange(Order o) {
        if (o.change != null) release(cars.get(o.change.newPlate), null);
        o.change = null;
    }

    /** Back to idle, parked at the station (or where it was held). */
    private void release(Car car, String parknum) {
        if (car == null) return;
        if (parknum != null) {
            Park p = parks.get(parknum);
            car.parknum = p.parknum;
            car.latitude = p.latitude;
            car.longitude = p.longitude;
        }
        car.status = "idle";
        car.holder = null;
    }

    /** Reservations whose end has passed without a pick-up lapse and free their car. */
    private void expire() {
        long now = new Date().getTime();
        for (Reservation v : reservations) {
            Date end = Req.parse(v.endtime);
            if (v.status.equals(PENDING) && end != null && end.getTime() < now) {
                v.status = "逾時未取車";
                release(cars.get(v.plate), null);
            }
        }
    }
}
