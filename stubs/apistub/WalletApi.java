/*
 * Stand-in for the app's REST API: bank cards and the store's wallet (/bankCard/*, /storeWallet/*,
 * /withdraw/*). Bank info comes from the card-prefix table of data.json. The wallet's balance and
 * deposit (fen) are lowered by cash-outs, which are checked against the pay password and then show
 * in the history. The card photo reader answers with the card number the uploaded image carries:
 * as text (plain-text content, a PNG/JPEG text chunk), as a barcode or QR code in the picture, or
 * in the file's name; otherwise it answers a failure.
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Raw;
import apistub.ApiServer.Req;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class WalletApi {

    /** 15 to 22 digits, maybe grouped by spaces or dashes, as the app accepts. */
    private static final Pattern CARD_NUMBER = Pattern.compile("(?<![0-9])[0-9](?:[ -]?[0-9]){14,21}(?![0-9])");

    static void register(ApiServer server) {
        server.post("/bankCard/bankInfo", WalletApi::bankInfo);
        server.post("/bankCard/bind", WalletApi::bind);
        server.post("/bankCard/list", WalletApi::cards);
        server.post("/bankCard/unbind", WalletApi::unbind);
        server.post("/bankCard/uploadImg", WalletApi::readCardPhoto);
        server.get("/sys/bank/", WalletApi::bankLogo);
        server.post("/storeWallet/get", WalletApi::wallet);
        server.post("/storeWallet/setPayPassword", WalletApi::setPayPassword);
        server.post("/withdraw/addBalanceWithdraw", r -> cashOut(r, false));
        server.post("/withdraw/addDepositwithdraw", r -> cashOut(r, true));
        server.post("/withdraw/page", WalletApi::history);
    }

    // ---- cards ----------------------------------------------------------------------------------

    private static Map<String, Object> cardView(Req r, String uid, String cardNo, Db.Bank bank) {
        Map<String, Object> logo = new LinkedHashMap<>();
        logo.put("ossKey", bank.prefix);
        logo.put("url", r.base() + "/sys/bank/" + bank.prefix + ".png");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("uid", uid);
        view.put("bankName", bank.bankName);
        view.put("cardTypeName", bank.cardTypeName);
        view.put("bankCardNo", cardNo);
        view.put("logo1OssVo", logo);
        view.put("logo2OssVo", logo);
        view.put("bgOssVo", logo);
        return view;
    }

    private static Db.Bank bankOf(Req r, String cardNo) throws ApiException {
        if (!cardNo.matches("[0-9]{15,22}")) {
            throw new ApiException("银行卡号不符合要求，请重新输入");
        }
        Db.Bank bank = r.db.bank(cardNo);
        if (bank == null) {
            throw new ApiException("暂不支持该银行的卡");
        }
        return bank;
    }

    private static Object bankInfo(Req r) throws ApiException {
        r.account();
        String cardNo = r.need("bankCardNo", "请输入银行卡号");
        return cardView(r, null, cardNo, bankOf(r, cardNo));
    }

    private static Object bind(Req r) throws ApiException {
        Db.Store store = StoreApi.ownedStore(r, r.get("storeUid"));
        String cardNo = r.need("bankCardNo", "请输入银行卡号");
        String name = r.need("name", "持卡人不能为空");
        Db.Bank bank = bankOf(r, cardNo);
        for (Db.Card card : r.db.cards) {
            if (card.storeUid.equals(store.uid) && card.bankCardNo.equals(cardNo)) {
                throw new ApiException("该银行卡已绑定");
            }
        }
        AccountApi.useSafeCode(r.db, r.account(), r.get("safeCode"));
        Db.Card card = new Db.Card();
        card.uid = r.db.id("c");
        card.storeUid = store.uid;
        card.bankCardNo = cardNo;
        card.name = name;
        card.idcard = r.get("idcard");
        card.bank = bank;
        card.createdTime = Db.now();
        r.db.cards.add(card);
        return null;
    }

    private static Object cards(Req r) throws ApiException {
        Db.Store store = StoreApi.ownedStore(r, r.get("storeUid"));
        List<Object> list = new ArrayList<>();
        for (Db.Card card : r.db.cards) {
            if (card.storeUid.equals(store.uid)) {
                list.add(cardView(r, card.uid, card.bankCardNo, card.bank));
            }
        }
        return list;
    }

    private static Db.Card card(Req r, Db.Store store, String uid) throws ApiException {
        for (Db.Card card : r.db.cards) {
            if (card.uid.equals(uid) && card.storeUid.equals(store.uid)) {
                return card;
            }
        }
        throw new ApiException("银行卡不存在");
    }

    private static void checkPayPassword(Db.Store store, String password) throws ApiException {
        if (store.payPassword == null) {
            throw new ApiException("请先设置支付密码");
        }
        if (!store.payPassword.equals(password)) {
            throw new ApiException("支付密码错误");
        }
    }

    private static Object unbind(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Store store = StoreApi.ownedStore(r, account.storeUid);
        Db.Card card = card(r, store, r.get("storeBankCardUid"));
        checkPayPassword(store, r.get("payPassword"));
        r.db.cards.remove(card);
        return null;
    }

    /** A plain square in the bank's colour, standing for its logo. */
    private static Object bankLogo(Req r) throws IOException {
        for (Db.Bank bank : r.db.banks) {
            if ((bank.prefix + ".png").equals(r.path)) {
                int color = Integer.parseInt(bank.color.replace("#", ""), 16);
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 48; x++) {
                    for (int y = 0; y < 48; y++) {
                        image.setRGB(x, y, color);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return new Raw(200, "image/png", png.toByteArray());
            }
        }
        return new Raw(404, "text/plain; charset=utf-8", "图片不存在".getBytes(StandardCharsets.UTF_8));
    }

    // ---- the card photo reader ------------------------------------------------------------------

    private static Object readCardPhoto(Req r) throws ApiException {
        r.account();
        if (r.files.isEmpty()) {
            throw new ApiException("请上传银行卡照片");
        }
        ApiServer.Part file = r.files.get(0);
        List<String> texts = new ArrayList<>();
        texts.add(new String(file.bytes, StandardCharsets.ISO_8859_1));
        String barcode = barcode(file.bytes);
        if (barcode != null) {
            texts.add(barcode);
        }
        if (file.fileName != null) {
            texts.add(file.fileName);
        }
        for (String text : texts) {
            Matcher matcher = CARD_NUMBER.matcher(text);
            if (matcher.find()) {
                return matcher.group().replaceAll("[^0-9]", "");
            }
        }
        throw new ApiException("未能识别银行卡号，请手动输入");
    }

    /** The text of a barcode or QR code in the picture, or null. */
    private static String barcode(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                return null;
            }
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            return new MultiFormatReader().decode(bitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (IOException | NotFoundException | RuntimeException e) {
            return null;
        }
    }

    // ---- wallet ---------------------------------------------------------------------------------

    private static Object wallet(Req r) throws ApiException {
        Db.Store store = StoreApi.ownedStore(r, r.get("storeUid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", store.walletUid);
        data.put("balance", String.valueOf(store.balance));
        data.put("deposit", String.valueOf(store.deposit));
        data.put("depositPaied", store.deposit > 0);
        return data;
    }

    private static Object setPayPassword(Req r) throws ApiException {
        Db.Store store = StoreApi.ownedStore(r, r.get("storeUid"));
        String password = r.get("payPssword");
        if (!password.matches("[0-9]{6}")) {
            throw new ApiException("支付密码应为6位数字");
        }
        AccountApi.useSafeCode(r.db, r.account(), r.get("safeCode"));
        store.payPassword = password;
        return null;
    }

    private static Object cashOut(Req r, boolean deposit) throws ApiException {
        Db.Account account = r.account();
        Db.Store store = StoreApi.ownedStore(r, account.storeUid);
        if (!r.get("storeWalletUid").equals(store.walletUid)) {
            throw new ApiException("钱包不存在");
        }
        Db.Card card = card(r, store, r.get("storeBankUid"));
        long fee;
        try {
            fee = Long.parseLong(r.get("fee"));
        } catch (NumberFormatException e) {
            throw new ApiException("请输入正确的金额");
        }
        if (fee <= 0) {
            throw new ApiException("请输入正确的金额");
        }
        checkPayPassword(store, r.get("payPw"));
        if (fee > (deposit ? store.deposit : store.balance)) {
            throw new ApiException(deposit ? "保证金余额不足" : "余额不足");
        }
        if (deposit) {
            store.deposit -= fee;
        } else {
            store.balance -= fee;
        }
        Db.Withdrawal withdrawal = new Db.Withdrawal();
        withdrawal.uid = r.db.id("wd");
        withdrawal.storeUid = store.uid;
        withdrawal.typeName = deposit ? "保证金提现" : "余额提现";
        withdrawal.fee = fee;
        withdrawal.storeBankUid = card.uid;
        withdrawal.createdTime = Db.now();
        r.db.withdrawals.add(withdrawal);
        return null;
    }

    /** The store's cash-outs, newest first. */
    private static Object history(Req r) throws ApiException {
        Db.Account account = r.account();
        Db.Store store = StoreApi.ownedStore(r, account.storeUid);
        List<Object> list = new ArrayList<>();
        for (int i = r.db.withdrawals.size() - 1; i >= 0; i--) {
            Db.Withdrawal withdrawal = r.db.withdrawals.get(i);
            if (withdrawal.storeUid.equals(store.uid)) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("uid", withdrawal.uid);
                view.put("typeName", withdrawal.typeName);
                view.put("fee", String.valueOf(withdrawal.fee));
                view.put("createdTime", withdrawal.createdTime);
                view.put("storeBankUid", withdrawal.storeBankUid);
                list.add(view);
            }
        }
        return StoreApi.page(list, r.number("current", 1), r.number("size", 20));
    }
}
