/*
 * Stand-in for the app's REST API: stores, certification, staff, categories, images and pages
 * (/certificationInfo/*, /store/getMyStoreInfo, /store/update, /staff/*, /open/serviceCategory/*,
 * /sys/*, /public/*). Certification moves UNCERTIFIED -> store info (currentStep 1) -> documents
 * (currentStep 2) -> INREVIEW. Uploaded images are kept and served back at the url returned.
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Raw;
import apistub.ApiServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreApi {

    /** Steps of the certification: store info, then documents. */
    private static final int TOTAL_STEP = 2;

    static void register(ApiServer server) {
        server.post("/certificationInfo/getInfoState", StoreApi::infoState);
        server.post("/certificationInfo/storeInfo/submit", StoreApi::submitStoreInfo);
        server.post("/certificationInfo/doc/submit", StoreApi::submitDocuments);
        server.post("/store/getMyStoreInfo", StoreApi::myStoreInfo);
        server.post("/store/update", StoreApi::updateStore);
        server.post("/open/serviceCategory/tree", StoreApi::categoryTree);
        server.post("/open/serviceCategory/sub", StoreApi::subCategories);
        server.post("/sys/uploadImg", StoreApi::uploadImage);
        server.post("/sys/uploadImgs", StoreApi::uploadImages);
        server.get("/sys/file/", StoreApi::file);
        server.get("/public/", StoreApi::page);
        server.post("/staff/listDistributableStaff", StoreApi::distributableStaff);
        server.post("/staff/addStaff", StoreApi::addStaff);
        server.post("/staff/list", StoreApi::staffList);
        server.post("/staff/get", StoreApi::staffInfo);
        server.post("/staff/update", StoreApi::updateStaff);
    }

    // ---- shared helpers -------------------------------------------------------------------------

    static Db.Store storeOf(Req r, Db.Account account) throws ApiException {
        Db.Store store = r.db.stores.get(account.storeUid);
        if (store == null) {
            throw new ApiException("门店不存在");
        }
        return store;
    }

    /** The store the caller owns, checked against the storeUid the app sent. */
    static Db.Store ownedStore(Req r, String storeUid) throws ApiException {
        Db.Account account = r.account();
        Db.Store store = r.db.stores.get(storeUid);
        if (store == null) {
            throw new ApiException("门店不存在");
        }
        if (!store.uid.equals(account.storeUid) || !"MASTER".equals(account.staffType)) {
            throw new ApiException("无权操作该门店");
        }
        return store;
    }

    /** {ossKey, url} of an uploaded image, or null. */
    static Map<String, Object> ossVo(Req r, String ossKey) {
        if (ossKey == null || !r.db.uploads.containsKey(ossKey)) {
            return null;
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("ossKey", ossKey);
        vo.put("url", r.base() + "/sys/file/" + ossKey);
        return vo;
    }

    static Map<String, Object> staffView(Req r, Db.Account account) {
        Map<String, Object> staff = new LinkedHashMap<>();
        staff.put("uid", account.uid);
        staff.put("staffNo", account.staffNo);
        staff.put("staffName", account.staffName);
        staff.put("idCard", account.idCard);
        staff.put("phone", account.phone);
        staff.put("avatarOss", ossVo(r, account.avatar));
        return staff;
    }

    static Map<String, Object> page(List<?> all, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        int to = Math.min(all.size(), from + Math.max(size, 0));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
        page.put("total", all.size());
        page.put("current", current);
        page.put("size", size);
        return page;
    }

    private static String categoryName(Req r, String code) {
        Db.Category category = code == null ? null : r.db.category(code);
        return category == null ? null : category.name;
    }

    private static void needUpload(Req r, String ossKey, String msg) throws ApiException {
        if (!r.db.uploads.containsKey(ossKey)) {
            throw new ApiException(msg);
        }
    }

    // ---- certification --------------------------------------------------------------------------

    private static Object infoState(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Store store = storeOf(r, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("certificationState", store.certificationState);
        data.put("currentStep", store.currentStep);
        data.put("storeName", store.name);
        data.put("totalStep", TOTAL_STEP);
        data.put("note", store.note);
        data.put("staffType", account.staffType);
        return data;
    }

    private static Db.Store certifyingStore(Req r) throws ApiException {
        Db.Account account = r.account();
        if (!"MASTER".equals(account.staffType)) {
            throw new ApiException("只有店主可以提交认证资料");
        }
        Db.Store store = storeOf(r, account);
        if ("INREVIEW".equals(store.certificationState)) {
            throw new ApiException("资料审核中，请勿重复提交");
        }
        if ("CERTIFIED".equals(store.certificationState)) {
            throw new ApiException("门店已认证");
        }
        return store;
    }

    private static Object submitStoreInfo(Req r) throws ApiException {
        Db.Store store = certifyingStore(r);
        for (String name : Arrays.asList("areaCode", "mergerName", "name", "phone", "subAddress",
                "categoryCode1", "categoryCode2", "storeImg", "storeLogo")) {
            r.need(name, "请填写完整的门店信息");
        }
        Db.Category first = r.db.category(r.get("categoryCode1"));
        Db.Category second = r.db.category(r.get("categoryCode2"));
        if (first == null || second == null || !first.childs.contains(second)) {
            throw new ApiException("服务类目不存在");
        }
        needUpload(r, r.get("storeImg"), "门店照片不存在，请重新上传");
        needUpload(r, r.get("storeLogo"), "门店照片不存在，请重新上传");
        store.areaCode = r.get("areaCode");
        store.mergerName = r.get("mergerName");
        store.name = r.get("name");
        store.phone = r.get("phone");
        store.subAddress = r.get("subAddress");
        store.categoryCode1 = first.categoryCode;
        store.categoryCode2 = second.categoryCode;
        store.storeImg = r.get("storeImg");
        store.storeLogo = r.get("storeLogo");
        Db.Service service = new Db.Service();
        service.name = second.name;
        store.services = new ArrayList<>(Arrays.asList(service));
        store.certificationState = "UNCERTIFIED";
        store.note = null;
        store.currentStep = 1;
        return null;
    }

    private static Object submitDocuments(Req r) throws ApiException {
        Db.Store store = certifyingStore(r);
        // An expired store keeps its store info and sends its documents again.
        if (store.currentStep < 1 || "FAIL".equals(store.certificationState)) {
            throw new ApiException("请先提交门店信息");
        }
        String type = r.get("businessLicenceType");
        if (!type.equals("COMPANY_BUSINESS_LICENCE") && !type.equals("PERSONAL_BUSINESS_LICENCE")) {
            throw new ApiException("请选择营业执照类型");
        }
        needUpload(r, r.get("businessLicenceKey"), "请上传营业执照");
        needUpload(r, r.get("idcardFrontKey"), "请上传身份证正面照片");
        needUpload(r, r.get("idcardBackKey"), "请上传身份证反面照片");
        String phone = r.need("managerPhone", "请输入联系人手机号");
        AccountApi.checkSms(r.db, phone, "SUBMIT_STORE_DOC", r.get("smsVCode"));
        store.businessLicenceType = type;
        store.businessLicenceKey = r.get("businessLicenceKey");
        store.idcardFrontKey = r.get("idcardFrontKey");
        store.idcardBackKey = r.get("idcardBackKey");
        store.managerPhone = phone;
        store.currentStep = 2;
        store.certificationState = "INREVIEW";
        return null;
    }

    // ---- store ----------------------------------------------------------------------------------

    private static Object myStoreInfo(Req r) throws ApiException {
        Db.Store store = storeOf(r, r.account());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", store.uid);
        data.put("name", store.name);
        data.put("code", store.code);
        data.put("phone", store.phone);
        data.put("idcard", store.idcard);
        data.put("mergerName", store.mergerName);
        data.put("subAddress", store.subAddress);
        data.put("categoryName1", categoryName(r, store.categoryCode1));
        data.put("categoryName2", categoryName(r, store.categoryCode2));
        data.put("storeLogoOssVo", ossVo(r, store.storeLogo));
        data.put("serviceList", store.services);
        return data;
    }

    private static Object updateStore(Req r) throws ApiException {
        Db.Store store = ownedStore(r, r.get("storeUid"));
        String logo = r.need("logoPublicKey", "请上传门店头像");
        needUpload(r, logo, "图片不存在，请重新上传");
        store.storeLogo = logo;
        return null;
    }

    // ---- categories -----------------------------------------------------------------------------

    private static Map<String, Object> categoryView(Db.Category category, String parentCode, boolean tree) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("uid", category.categoryCode);
        view.put("categoryCode", category.categoryCode);
        view.put("name", category.name);
        view.put("parentCode", parentCode);
        if (tree) {
            view.put("childs", categoryViews(category.childs, category.categoryCode, true));
        }
        return view;
    }

    private static List<Object> categoryViews(List<Db.Category> list, String parentCode, boolean tree) {
        List<Object> views = new ArrayList<>();
        for (Db.Category category : list) {
            views.add(categoryView(category, parentCode, tree));
        }
        return views;
    }

    private static Object categoryTree(Req r) {
        return categoryViews(r.db.categories, "root", true);
    }

    /** The children of a category; "root" gives the first level. */
    private static Object subCategories(Req r) throws ApiException {
        String code = r.need("serviceCategoryCode", "请选择服务类目");
        if (code.equals("root")) {
            return categoryViews(r.db.categories, "root", false);
        }
        Db.Category category = r.db.category(code);
        if (category == null) {
            throw new ApiException("服务类目不存在");
        }
        return categoryViews(category.childs, code, false);
    }

    // ---- images and pages -----------------------------------------------------------------------

    private static Map<String, Object> keep(Req r, ApiServer.Part file, String type) {
        Db.Upload upload = new Db.Upload();
        upload.type = type;
        upload.bytes = file.bytes;
        String name = file.fileName == null ? "" : file.fileName;
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 && name.length() - dot <= 5 ? name.substring(dot).toLowerCase() : ".png";
        String ossKey = type + "/" + r.db.id("img") + extension;
        r.db.uploads.put(ossKey, upload);
        return ossVo(r, ossKey);
    }

    private static String uploadType(Req r) {
        return r.get("type").equals("PRIVATE") ? "PRIVATE" : "PUBLIC";
    }

    private static Object uploadImage(Req r) throws ApiException {
        r.account();
        if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) {
            throw new ApiException("请选择要上传的图片");
        }
        return keep(r, r.files.get(0), uploadType(r));
    }

    private static Object uploadImages(Req r) throws ApiException {
        r.account();
        if (r.files.isEmpty()) {
            throw new ApiException("请选择要上传的图片");
        }
        List<Object> list = new ArrayList<>();
        for (ApiServer.Part file : r.files) {
            list.add(keep(r, file, uploadType(r)));
        }
        return list;
    }

    private static Object file(Req r) {
        Db.Upload upload = r.db.uploads.get(r.path);
        if (upload == null) {
            return new Raw(404, "text/plain; charset=utf-8", "图片不存在".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, imageType(upload.bytes), upload.bytes);
    }

    static String imageType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (bytes.length > 11 && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B' && bytes[11] == 'P') {
            return "image/webp";
        }
        if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static Object page(Req r) {
        String html = r.db.pages.get(r.path);
        if (html == null) {
            return new Raw(404, "text/html; charset=utf-8",
                    "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- staff ----------------------------------------------------------------------------------

    private static List<Object> staffViews(Req r, String storeUid) {
        List<Object> list = new ArrayList<>();
        for (Db.Account account : r.db.staffOf(storeUid)) {
            list.add(staffView(r, account));
        }
        return list;
    }

    /** The staff of the caller's store, the owner among them, to assign to an order. */
    private static Object distributableStaff(Req r) throws ApiException {
        return staffViews(r, r.account().storeUid);
    }

    private static Object staffList(Req r) throws ApiException {
        Db.Account account = r.account();
        if (!r.get("storeUid").equals(account.storeUid)) {
            throw new ApiException("无权查看该门店");
        }
        return page(staffViews(r, account.storeUid), r.number("current", 1), r.number("size", 20));
    }

    private static Object addStaff(Req r) throws ApiException {
        Db.Store store = ownedStore(r, r.get("storeUid"));
        String name = r.need("name", "请输入员工姓名");
        String phone = r.need("phone", "请输入员工手机号");
        String idcard = r.need("idcard", "请输入员工身份证号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        if (r.db.accountByPhone(phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        Db.Account staff = new Db.Account();
        staff.uid = r.db.id("u");
        staff.phone = phone;
        staff.username = phone;
        staff.nickname = name;
        staff.staffName = name;
        staff.idCard = idcard;
        staff.staffType = "STAFF";
        staff.storeUid = store.uid;
        staff.staffNo = r.db.nextStaffNo(store.uid);
        r.db.accounts.put(staff.uid, staff);
        return null;
    }

    /** One staff member of the caller's store; with no staffUid, the caller. */
    private static Object staffInfo(Req r) throws ApiException {
        Db.Account account = r.account();
        String staffUid = r.get("staffUid");
        Db.Account staff = staffUid.isEmpty() ? account : r.db.accounts.get(staffUid);
        if (staff == null || !account.storeUid.equals(staff.storeUid)) {
            throw new ApiException("员工不存在");
        }
        return staffView(r, staff);
    }

    /** A new avatar, for oneself or, by the owner, for a staff member of the store. */
    private static Object updateStaff(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Account staff = r.db.accounts.get(r.get("staffUid"));
        if (staff == null || !account.storeUid.equals(staff.storeUid)) {
            throw new ApiException("员工不存在");
        }
        if (staff != account && !"MASTER".equals(account.staffType)) {
            throw new ApiException("无权修改该员工信息");
        }
        String avatar = r.need("avatar", "请上传头像");
        needUpload(r, avatar, "图片不存在，请重新上传");
        staff.avatar = avatar;
        return null;
    }
}
