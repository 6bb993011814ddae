/*
 * Stand-in for the app's REST API: its in-memory data. Starts from data.json beside this file
 * (read from the class path as apistub/data.json): accounts, stores, customers' orders, the
 * service category tree, the card-prefix table and the agreement pages. Everything the app does
 * afterwards lives here until the server stops. Times are "yyyy-MM-dd HH:mm:ss"; in data.json a
 * time may be written "today", "today+N" or "today-N" (days) before the hour.
 */
package apistub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Db {

    static final class Account {
        String uid;
        String phone;
        String password;
        String nickname;
        String username;
        String birthday;
        /** MASTER (the store's owner) or STAFF. */
        String staffType;
        String storeUid;
        String staffNo;
        String staffName;
        String idCard;
        /** ossKey of the avatar. */
        String avatar;
    }

    static final class Service {
        String name;
        String expiredDate;
    }

    static final class Store {
        String uid;
        String code;
        String name;
        String phone;
        String idcard;
        String areaCode;
        String mergerName;
        String subAddress;
        String categoryCode1;
        String categoryCode2;
        String storeImg;
        String storeLogo;
        /** UNCERTIFIED, INREVIEW, FAIL, CERTIFIED or EXPIRED. */
        String certificationState;
        int currentStep;
        String note;
        String businessLicenceType;
        String businessLicenceKey;
        String idcardFrontKey;
        String idcardBackKey;
        String managerPhone;
        List<Service> services = new ArrayList<>();
        String walletUid;
        /** Fen. */
        long balance;
        long deposit;
        String payPassword;
    }

    static final class Order {
        String uid;
        String orderId;
        String storeUid;
        /** CREATED, UNPAY, FINISH or CANCEL. */
        String state;
        /** FINISHED once the service is done. */
        String orderServiceState;
        String startTime;
        String createdTime;
        String serviceStartTime;
        String serviceEndTime;
        String contact;
        String phone;
        String mergerName;
        String subAddress;
        String categoryName;
        String note;
        /** Fen. */
        long finalFee;
        boolean feeConfirmed;
        boolean payed;
        List<String> staffUids = new ArrayList<>();
    }

    static final class Category {
        String categoryCode;
        String name;
        List<Category> childs = new ArrayList<>();
    }

    /** A row of the card-prefix table. */
    static final class Bank {
        String prefix;
        String bankName;
        String cardTypeName;
        /** Colour of the bank's plain logo, e.g. "#C7000B". */
        String color;
    }

    static final class Card {
        String uid;
        String storeUid;
        String bankCardNo;
        String name;
        String idcard;
        Bank bank;
        String createdTime;
    }

    static final class Withdrawal {
        String uid;
        String storeUid;
        String typeName;
        long fee;
        String storeBankUid;
        String createdTime;
    }

    static final class Upload {
        String type;
        byte[] bytes;
    }

    static final class Session {
        String accountUid;
        String xtoken;
        String refreshToken;
    }

    static final class Sms {
        String code;
        long expires;
    }

    static final class SafeCode {
        String accountUid;
        long expires;
    }

    /** The shape of data.json. */
    private static final class Seed {
        List<Account> accounts;
        List<Store> stores;
        List<Order> orders;
        List<Category> categories;
        List<Bank> banks;
        Map<String, String> pages;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final Map<String, String> pages = new LinkedHashMap<>();
    /** By refresh token, which the app sends in the xtoken header. */
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** By phone + "/" + purpose. */
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final Map<String, SafeCode> safeCodes = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    static Db load() throws IOException {
        Seed seed;
        try (InputStream in = Db.class.getResourceAsStream("/apistub/data.json")) {
            if (in == null) {
                throw new IOException("apistub/data.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        Db db = new Db();
        for (Store store : seed.stores) {
            for (Service service : store.services) {
                service.expiredDate = time(service.expiredDate);
            }
            db.stores.put(store.uid, store);
        }
        for (Account account : seed.accounts) {
            db.accounts.put(account.uid, account);
        }
        for (Order order : seed.orders) {
            order.startTime = time(order.startTime);
            order.createdTime = time(order.createdTime);
            order.serviceStartTime = time(order.serviceStartTime);
            order.serviceEndTime = time(order.serviceEndTime);
            db.orders.put(order.uid, order);
        }
        db.categories.addAll(seed.categories);
        db.banks.addAll(seed.banks);
        db.pages.putAll(seed.pages);
        return db;
    }

    /** Resolves "today[+-N] HH:mm:ss" in the starting data; other values stay as written. */
    private static String time(String value) {
        if (value == null || !value.startsWith("today")) {
            return value;
        }
        int space = value.indexOf(' ');
        String days = value.substring("today".length(), space < 0 ? value.length() : space);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days.isEmpty() ? 0 : Integer.parseInt(days.replace("+", "")));
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())
                + (space < 0 ? " 00:00:00" : value.substring(space));
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** A new id: prefix and a number that no other id of this run has. */
    String id(String prefix) {
        return prefix + (++sequence);
    }

    String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** An SMS code: 4 digits. */
    String smsCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    List<Account> staffOf(String storeUid) {
        List<Account> staff = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (storeUid.equals(account.storeUid)) {
                staff.add(account);
            }
        }
        return staff;
    }

    /** The next staff number of a store: one above the highest it has. */
    String nextStaffNo(String storeUid) {
        int highest = 0;
        for (Account account : staffOf(storeUid)) {
            try {
                highest = Math.max(highest, Integer.parseInt(account.staffNo));
            } catch (NumberFormatException | NullPointerException ignored) {
                // a staff number that is not a number does not count
            }
        }
        return String.format("%04d", highest + 1);
    }

    /** The category with this code at any level, or null. */
    Category category(String code) {
        return find(categories, code);
    }

    private static Category find(List<Category> list, String code) {
        for (Category category : list) {
            if (category.categoryCode.equals(code)) {
                return category;
            }
            Category found = find(category.childs, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The bank of a card number by the longest matching prefix, or null. */
    Bank bank(String cardNo) {
        Bank best = null;
        for (Bank bank : banks) {
            if (cardNo.startsWith(bank.prefix) && (best == null || bank.prefix.length() > best.prefix.length())) {
                best = bank;
            }
        }
        return best;
    }
}
