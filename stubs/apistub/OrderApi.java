/*
 * Stand-in for the app's REST API: customers' orders and the statistics counted from them
 * (/orderForm/*, /store/storeStatistics, /storeStatistics/*). An order follows the app's actions:
 * CREATED (price set, staff assigned) -> startService -> UNPAY -> finishService (orderServiceState
 * FINISHED) -> paid by the customer -> FINISH. The payment QR image of an order holds the link the
 * customer opens to pay (/open/orderForm/wxpay), which credits the store's balance.
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Raw;
import apistub.ApiServer.Req;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class OrderApi {

    static void register(ApiServer server) {
        server.post("/orderForm/page", OrderApi::orders);
        server.post("/orderForm/get", OrderApi::order);
        server.post("/orderForm/distributableStaff", OrderApi::assignStaff);
        server.post("/orderForm/setFee", OrderApi::setFee);
        server.post("/orderForm/startService", OrderApi::startService);
        server.post("/orderForm/finishService", OrderApi::finishService);
        server.post("/orderForm/pageForDistributableMe", OrderApi::myOrders);
        server.get("/orderForm/getWxpayQr", OrderApi::payQr);
        server.get("/open/orderForm/wxpay", OrderApi::pay);
        server.post("/store/storeStatistics", OrderApi::storeStatistics);
        server.post("/storeStatistics/countDistributableMeInfo", OrderApi::myStatistics);
    }

    private static Map<String, Object> orderView(Req r, Db.Order order, Db.Account viewer) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("uid", order.uid);
        view.put("orderId", order.orderId);
        view.put("state", order.state);
        view.put("orderServiceState", order.orderServiceState);
        view.put("startTime", order.startTime);
        view.put("createdTime", order.createdTime);
        view.put("serviceStartTime", order.serviceStartTime);
        view.put("serviceEndTime", order.serviceEndTime);
        view.put("contact", order.contact);
        view.put("phone", order.phone);
        view.put("mergerName", order.mergerName);
        view.put("subAddress", order.subAddress);
        view.put("categoryName", order.categoryName);
        view.put("note", order.note);
        view.put("finalFee", order.finalFee);
        view.put("feeConfirmed", order.feeConfirmed);
        view.put("payed", order.payed);
        view.put("distributabled", !order.staffUids.isEmpty());
        view.put("mine", order.staffUids.contains(viewer.uid));
        List<Object> staffs = new ArrayList<>();
        for (String uid : order.staffUids) {
            Db.Account staff = r.db.accounts.get(uid);
            if (staff != null) {
                staffs.add(StoreApi.staffView(r, staff));
            }
        }
        view.put("staffs", staffs);
        return view;
    }

    /** The orders of a store, newest first. */
    private static List<Db.Order> storeOrders(Db db, String storeUid) {
        List<Db.Order> list = new ArrayList<>();
        for (Db.Order order : db.orders.values()) {
            if (order.storeUid.equals(storeUid)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> b.createdTime.compareTo(a.createdTime));
        return list;
    }

    private static Object orders(Req r) throws ApiException {
        Db.Account account = r.account();
        String state = r.get("state");
        List<Object> list = new ArrayList<>();
        for (Db.Order order : storeOrders(r.db, account.storeUid)) {
            if (state.isEmpty() || state.equals(order.state)) {
                list.add(orderView(r, order, account));
            }
        }
        return StoreApi.page(list, r.number("current", 1), r.number("size", 20));
    }

    /** An order of the caller's store. */
    private static Db.Order storeOrder(Req r, Db.Account account) throws ApiException {
        Db.Order order = r.db.orders.get(r.get("orderFormUid"));
        if (order == null || !order.storeUid.equals(account.storeUid)) {
            throw new ApiException("订单不存在");
        }
        return order;
    }

    private static Object order(Req r) throws ApiException {
        Db.Account account = r.account();
        return orderView(r, storeOrder(r, account), account);
    }

    /** The staff serving the order, by uids joined with ",". */
    private static Object assignStaff(Req r) throws ApiException {
        Db.Account account = r.account();
        if (!"MASTER".equals(account.staffType)) {
            throw new ApiException("只有店主可以派单");
        }
        Db.Order order = storeOrder(r, account);
        if (!"CREATED".equals(order.state)) {
            throw new ApiException("订单当前状态不能派单");
        }
        if (!order.staffUids.isEmpty()) {
            throw new ApiException("订单已派单");
        }
        List<String> uids = new ArrayList<>();
        for (String uid : r.get("staffUids").split(",")) {
            uid = uid.trim();
            if (uid.isEmpty() || uids.contains(uid)) {
                continue;
            }
            Db.Account staff = r.db.accounts.get(uid);
            if (staff == null || !account.storeUid.equals(staff.storeUid)) {
                throw new ApiException("服务人员不存在");
            }
            uids.add(uid);
        }
        if (uids.isEmpty()) {
            throw new ApiException("请选择服务人员");
        }
        order.staffUids = uids;
        return null;
    }

    /** The caller may work on the order: it is assigned to them, or they own the store. */
    private static void checkServing(Db.Account account, Db.Order order) throws ApiException {
        if (!order.staffUids.contains(account.uid) && !"MASTER".equals(account.staffType)) {
            throw new ApiException("该订单未分配给您");
        }
    }

    private static Object setFee(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Order order = storeOrder(r, account);
        checkServing(account, order);
        if (order.payed || (!"CREATED".equals(order.state) && !"UNPAY".equals(order.state))) {
            throw new ApiException("订单当前状态不能设置金额");
        }
        long fee;
        try {
            fee = Long.parseLong(r.get("orderFormFee"));
        } catch (NumberFormatException e) {
            throw new ApiException("请输入正确的金额");
        }
        if (fee <= 0) {
            throw new ApiException("请输入正确的金额");
        }
        order.finalFee = fee;
        order.feeConfirmed = true;
        return null;
    }

    private static Object startService(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Order order = storeOrder(r, account);
        checkServing(account, order);
        if (!"CREATED".equals(order.state)) {
            throw new ApiException("订单当前状态不能开始服务");
        }
        if (!order.feeConfirmed) {
            throw new ApiException("请先设置订单金额");
        }
        order.state = "UNPAY";
        order.serviceStartTime = Db.now();
        return null;
    }

    private static Object finishService(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Order order = storeOrder(r, account);
        checkServing(account, order);
        if (!"UNPAY".equals(order.state) || "FINISHED".equals(order.orderServiceState)) {
            throw new ApiException("订单当前状态不能完成服务");
        }
        order.orderServiceState = "FINISHED";
        order.serviceEndTime = Db.now();
        if (order.payed) {
            order.state = "FINISH";
        }
        return null;
    }

    /** Whether a time lies in today (DAY) or this month (MONTH). */
    private static boolean inCycle(String time, String cycle) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String today = Db.now();
        return "MONTH".equals(cycle) ? time.startsWith(today.substring(0, 7)) : time.startsWith(today.substring(0, 10));
    }

    /** The time an order counts at in a cycle: its service end once done, else its appointment. */
    private static String cycleTime(Db.Order order) {
        return order.serviceEndTime != null ? order.serviceEndTime : order.startTime;
    }

    private static List<Db.Order> assignedInCycle(Req r, Db.Account account, String cycle) {
        List<Db.Order> list = new ArrayList<>();
        for (Db.Order order : storeOrders(r.db, account.storeUid)) {
            if (order.staffUids.contains(account.uid) && inCycle(cycleTime(order), cycle)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The caller's assigned orders in the cycle, by state, latest service end first. */
    private static Object myOrders(Req r) throws ApiException {
        Db.Account account = r.account();
        String state = r.get("state");
        List<Db.Order> orders = assignedInCycle(r, account, r.get("statisticsCycle"));
        orders.sort((a, b) -> cycleTime(b).compareTo(cycleTime(a)));
        List<Object> list = new ArrayList<>();
        for (Db.Order order : orders) {
            if (state.isEmpty() || state.equals(order.state)) {
                list.add(orderView(r, order, account));
            }
        }
        return StoreApi.page(list, r.number("current", 1), r.number("size", 20));
    }

    private static Object myStatistics(Req r) throws ApiException {
        Db.Account account = r.account();
        long fees = 0;
        int finished = 0;
        int unstarted = 0;
        for (Db.Order order : assignedInCycle(r, account, r.get("statisticsCycle"))) {
            if ("FINISH".equals(order.state)) {
                finished++;
                fees += order.finalFee;
            } else if ("CREATED".equals(order.state)) {
                unstarted++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalFees", String.valueOf(fees));
        data.put("totalFinishOrders", String.valueOf(finished));
        data.put("totalUnStartOrders", String.valueOf(unstarted));
        return data;
    }

    /** The store's totals over its orders in the period sent (startTime DAY or MONTH), else over all. */
    private static Object storeStatistics(Req r) throws ApiException {
        Db.Account account = r.account();
        String storeUid = r.get("storeUid");
        if (!storeUid.equals(account.storeUid)) {
            throw new ApiException("无权查看该门店");
        }
        long income = 0;
        int created = 0;
        int wait = 0;
        int finished = 0;
        int canceled = 0;
        Set<String> customers = new HashSet<>();
        Set<String> paying = new HashSet<>();
        Set<String> canceling = new HashSet<>();
        String period = r.get("startTime");
        for (Db.Order order : storeOrders(r.db, storeUid)) {
            if (!period.isEmpty() && !inCycle(cycleTime(order), period)) {
                continue;
            }
            customers.add(order.phone);
            if (order.payed) {
                income += order.finalFee;
                paying.add(order.phone);
            }
            switch (order.state) {
                case "CREATED":
                    created++;
                    break;
                case "UNPAY":
                    wait++;
                    break;
                case "FINISH":
                    finished++;
                    break;
                case "CANCEL":
                    canceled++;
                    canceling.add(order.phone);
                    break;
                default:
                    break;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("storeUid", storeUid);
        data.put("reservedCustomer", String.valueOf(customers.size()));
        data.put("totalConsumerCustomers", String.valueOf(paying.size()));
        data.put("totalCancelCustomers", String.valueOf(canceling.size()));
        data.put("totalIncome", String.valueOf(income));
        data.put("created", String.valueOf(created));
        data.put("wait", String.valueOf(wait));
        data.put("totalFinishOrderforms", String.valueOf(finished));
        data.put("totalCancelOrderforms", String.valueOf(canceled));
        data.put("createdTime", Db.now());
        return data;
    }

    // ---- payment --------------------------------------------------------------------------------

    /** The QR image (PNG) of the payment link; a failure is an HTTP error, as the app expects. */
    private static Object payQr(Req r) {
        Db.Order order;
        try {
            order = storeOrder(r, r.account());
        } catch (ApiException e) {
            return new Raw(400, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
        if (order.payed || !order.feeConfirmed || "CANCEL".equals(order.state)) {
            return new Raw(400, "text/plain; charset=utf-8", "订单不能收款".getBytes(StandardCharsets.UTF_8));
        }
        String link = r.base() + "/open/orderForm/wxpay?orderFormUid=" + order.uid + "&fee=" + order.finalFee;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400,
                    Collections.singletonMap(EncodeHintType.MARGIN, 2));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Raw(200, "image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            return new Raw(500, "text/plain; charset=utf-8", "二维码生成失败".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The customer pays what the QR says: the order is paid and the store's balance credited. */
    private static Object pay(Req r) {
        Db.Order order = r.db.orders.get(r.get("orderFormUid"));
        String message;
        if (order == null) {
            message = "订单不存在";
        } else if (order.payed) {
            message = "订单已支付";
        } else if (!order.feeConfirmed || "CANCEL".equals(order.state)
                || !String.valueOf(order.finalFee).equals(r.get("fee"))) {
            message = "订单金额已变更，请重新扫码";
        } else {
            order.payed = true;
            if ("FINISHED".equals(order.orderServiceState)) {
                order.state = "FINISH";
            }
            Db.Store store = r.db.stores.get(order.storeUid);
            store.balance += order.finalFee;
            message = "支付成功";
        }
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + message + "</h3></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
