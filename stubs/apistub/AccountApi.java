/*
 * Stand-in for the app's REST API: accounts, tokens and SMS codes (/open/auth/*, /auth/*).
 * Login by SMS code or password, token refresh, logout, change and forgotten password, and the
 * account check that hands out the safe code needed to bind a card and set the pay password.
 * SMS codes are 4 digits per phone and purpose, written to the log, good once, for 5 minutes.
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Req;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private static final List<String> SMS_TYPES =
            Arrays.asList("LOGIN", "CHANGE_PW", "FORGET_PW", "ACCOUNT_SAFE", "SUBMIT_STORE_DOC");
    private static final long SMS_LIFE = 5 * 60 * 1000L;
    private static final long SAFE_CODE_LIFE = 10 * 60 * 1000L;

    static void register(ApiServer server) {
        server.post("/open/auth/getSmsVCode", AccountApi::smsCode);
        server.post("/open/auth/login", AccountApi::loginByCode);
        server.post("/open/auth/loginPw", AccountApi::loginByPassword);
        server.post("/open/auth/refreshToken", AccountApi::refreshToken);
        server.post("/open/auth/forgetPw", AccountApi::forgetPassword);
        server.post("/auth/changePw", AccountApi::changePassword);
        server.post("/auth/loginOut", AccountApi::logout);
        server.post("/auth/accountSafe", AccountApi::accountSafe);
    }

    private static Object smsCode(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String type = r.get("type");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        if (!SMS_TYPES.contains(type)) {
            throw new ApiException("验证码类型错误");
        }
        if (!type.equals("LOGIN") && r.db.accountByPhone(phone) == null) {
            throw new ApiException("该手机号未注册");
        }
        Db.Sms sms = new Db.Sms();
        sms.code = r.db.smsCode();
        sms.expires = System.currentTimeMillis() + SMS_LIFE;
        r.db.sms.put(phone + "/" + type, sms);
        r.server.sendSms(phone, type, sms.code);
        return null;
    }

    /** Uses up the SMS code sent to this phone for this purpose, or fails. */
    static void checkSms(Db db, String phone, String type, String code) throws ApiException {
        if (code.isEmpty()) {
            throw new ApiException("请输入验证码");
        }
        Db.Sms sms = db.sms.get(phone + "/" + type);
        if (sms == null || sms.expires < System.currentTimeMillis() || !sms.code.equals(code)) {
            throw new ApiException("验证码错误或已失效");
        }
        db.sms.remove(phone + "/" + type);
    }

    private static Object loginByCode(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        checkSms(r.db, phone, "LOGIN", r.get("smsVCode"));
        Db.Account account = r.db.accountByPhone(phone);
        if (account == null) {
            account = newOwner(r.db, phone);
        }
        return userData(r, account);
    }

    /** A phone's first login: an account that owns a new, uncertified store. */
    private static Db.Account newOwner(Db db, String phone) {
        Db.Store store = new Db.Store();
        store.uid = db.id("s");
        store.code = "CSC" + store.uid.substring(1);
        store.phone = phone;
        store.certificationState = "UNCERTIFIED";
        store.walletUid = db.id("w");
        db.stores.put(store.uid, store);
        Db.Account account = new Db.Account();
        account.uid = db.id("u");
        account.phone = phone;
        account.username = phone;
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        account.staffName = account.nickname;
        account.staffType = "MASTER";
        account.storeUid = store.uid;
        account.staffNo = db.nextStaffNo(store.uid);
        db.accounts.put(account.uid, account);
        return account;
    }

    private static Object loginByPassword(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        Db.Account account = r.db.accountByPhone(phone);
        if (account == null) {
            throw new ApiException("该手机号未注册");
        }
        if (account.password == null) {
            throw new ApiException("该账号未设置密码，请使用验证码登录");
        }
        if (!account.password.equals(password)) {
            throw new ApiException("密码错误，请重新输入");
        }
        return userData(r, account);
    }

    /** UserData with a new pair of tokens. */
    private static Map<String, Object> userData(Req r, Db.Account account) {
        Db.Session session = newSession(r.db, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("nickname", account.nickname);
        data.put("username", account.username);
        data.put("phone", account.phone);
        data.put("birthday", account.birthday);
        data.put("xtoken", session.xtoken);
        data.put("refreshToken", session.refreshToken);
        data.put("flag", flag(account));
        data.put("avatarOssVo", StoreApi.ossVo(r, account.avatar));
        return data;
    }

    /** "1" when the account has a password, "0" when it logs in by SMS code only. */
    private static String flag(Db.Account account) {
        return account.password != null ? "1" : "0";
    }

    private static Db.Session newSession(Db db, Db.Account account) {
        Db.Session session = new Db.Session();
        session.accountUid = account.uid;
        session.xtoken = db.token();
        session.refreshToken = db.token();
        db.sessions.put(session.refreshToken, session);
        return session;
    }

    private static Object refreshToken(Req r) throws ApiException {
        String refreshToken = r.get("refreshToken");
        Db.Session session = r.db.sessions.get(refreshToken);
        if (session == null || !session.xtoken.equals(r.get("xtoken"))) {
            throw new ApiException("E10003", "登录已失效，请重新登录");
        }
        r.db.sessions.remove(refreshToken);
        Db.Account account = r.db.accounts.get(session.accountUid);
        Db.Session renewed = newSession(r.db, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("xtoken", renewed.xtoken);
        data.put("refreshToken", renewed.refreshToken);
        data.put("flag", flag(account));
        return data;
    }

    private static Object logout(Req r) throws ApiException {
        r.account();
        r.db.sessions.remove(r.token);
        return null;
    }

    private static void setPassword(Db.Account account, String password) throws ApiException {
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiException("密码长度应为6-20位");
        }
        account.password = password;
    }

    private static Object changePassword(Req r) throws ApiException {
        Db.Account account = r.account();
        if (!account.phone.equals(r.get("phone"))) {
            throw new ApiException("手机号与当前账号不符");
        }
        String password = r.need("password", "请输入新密码");
        checkSms(r.db, account.phone, "CHANGE_PW", r.get("smsVCode"));
        setPassword(account, password);
        return null;
    }

    private static Object forgetPassword(Req r) throws ApiException {
        String phone = r.need("phone", "请输入手机号");
        Db.Account account = r.db.accountByPhone(phone);
        if (account == null) {
            throw new ApiException("该手机号未注册");
        }
        String password = r.need("password", "请输入新密码");
        checkSms(r.db, phone, "FORGET_PW", r.get("smsVCode"));
        setPassword(account, password);
        return null;
    }

    /** Checks the account by SMS and answers a safe code, good once for 10 minutes. */
    private static Object accountSafe(Req r) throws ApiException {
        Db.Account account = r.account();
        if (!account.phone.equals(r.get("phone"))) {
            throw new ApiException("手机号与当前账号不符");
        }
        checkSms(r.db, account.phone, "ACCOUNT_SAFE", r.get("smsCode"));
        Db.SafeCode safe = new Db.SafeCode();
        safe.accountUid = account.uid;
        safe.expires = System.currentTimeMillis() + SAFE_CODE_LIFE;
        String code = r.db.token();
        r.db.safeCodes.put(code, safe);
        return code;
    }

    /** Uses up a safe code of this account, or fails. */
    static void useSafeCode(Db db, Db.Account account, String code) throws ApiException {
        Db.SafeCode safe = db.safeCodes.get(code);
        if (safe == null || !safe.accountUid.equals(account.uid) || safe.expires < System.currentTimeMillis()) {
            throw new ApiException("安全验证已失效，请重新验证");
        }
        db.safeCodes.remove(code);
    }
}
