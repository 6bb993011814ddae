/*
 * Static helpers build a typed ResultEvent and post it on the default EventBus, so senders and
 * subscribers share one key and type vocabulary. Each method packs its arguments into a Bundle
 * under the matching Keys constant, or passes a null bundle when the event type alone is the
 * message. Subscribers must tell events apart by class first, because resultType numbers repeat
 * across classes: value 1 means a nickname change in UserDataEvent but a finished order in
 * OrderEvent.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

import com.valrozo.csc.business.bean.AddressData;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    /* 个人设置页面 */

    /**
     * 修改了昵称
     */
    public static void changeNickName(String nickName) {
        Bundle bundle = new Bundle();
        // Subscribers must read this back with the NICK_NAME constant, not a literal key.
        bundle.putString(UserDataEvent.Keys.NICK_NAME, nickName);
        EventBus.getDefault().post(new UserDataEvent(UserDataEvent.EventType.NICK_NAME_CHANGED, bundle));
    }

    /**
     * 修改了登录手机号
     */
    public static void changePhoneNumber(String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDataEvent.Keys.PHONE_NUMBER, phoneNumber);
        EventBus.getDefault().post(new UserDataEvent(UserDataEvent.EventType.PHONE_NUMBER_CHANGED, bundle));
    }

    /**
     * 修改密码了
     */
    public static void pwdChanged() {
        // No payload, so the subscriber's bundle is null for PWD_CHANGED.
        EventBus.getDefault().post(new UserDataEvent(UserDataEvent.EventType.PWD_CHANGED, null));
    }

    /**
     * 城市选择
     */
    public static void cityPicked(String cityCode, String cityAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(AddressEvent.Keys.CITY_CODE, cityCode);
        // Code and display text travel in one event, so a subscriber gets both together.
        bundle.putString(AddressEvent.Keys.CITY_ADDRESS, cityAddress);
        EventBus.getDefault().post(new AddressEvent(AddressEvent.EventType.PICKED_CITY, bundle));
    }

    /**
     * 地址管理
     */
    public static void refreshAddressList() {
        // Unlike the other payload-free events, this one carries an empty Bundle, so bundle is
        // non-null for REFRESH_ADDRESS_LIST.
        Bundle bundle = new Bundle();
        EventBus.getDefault().post(new AddressEvent(AddressEvent.EventType.REFRESH_ADDRESS_LIST, bundle));
    }

    /**
     * 选择服务地址
     */
    public static void selectServiceBookAddress(AddressData addressData) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable, so the subscriber must cast getSerializable back to
        // AddressData.
        bundle.putSerializable(AddressEvent.Keys.ADDRESS_DATA, addressData);
        EventBus.getDefault().post(new AddressEvent(AddressEvent.EventType.SELECT_SERVICE_BOOK_ADDRESS, bundle));
    }

    /**
     * 证照类型选择
     */
    public static void licensePicked(String licenseName, String licenseType) {
        Bundle bundle = new Bundle();
        // Posted as an AddressEvent; the parameters arrive as (name, type), but each goes under
        // its own key, so the put order does not matter.
        bundle.putString(AddressEvent.Keys.LICENSE_TYPE, licenseType);
        bundle.putString(AddressEvent.Keys.LICENSE_NAME, licenseName);
        EventBus.getDefault().post(new AddressEvent(AddressEvent.EventType.SELECT_LICENSE_TYPE, bundle));
    }

    /**
     * 登录成功了
     */
    public static void loginSuccessful() {
        // The login event carries a null bundle.
        EventBus.getDefault().post(new LoginEvent(LoginEvent.EventType.LOGIN_SUCCESSFUL, null));
    }

    /*切换tab页到服务分类页*/
    public static void switchToCategoryPage(String categoryCode) {
        Bundle bundle = new Bundle();
        // A null categoryCode is stored as-is, because Bundle accepts null values.
        bundle.putString(MainEvent.Keys.CATEGORY_CODE, categoryCode);
        EventBus.getDefault().post(new MainEvent(MainEvent.EventType.SWITCH_TO_CATEGORY_PAGE, bundle));
    }

    /**
     * 服务时间选择
     */
    public static void serviceTimePicked(String date, String time) {
        Bundle bundle = new Bundle();
        // Date and time slot stay separate strings under their own keys.
        bundle.putString(OrderEvent.Keys.SERVICE_DATE, date);
        bundle.putString(OrderEvent.Keys.SERVICE_TIME_SLOT, time);
        EventBus.getDefault().post(new OrderEvent(OrderEvent.EventType.SELECT_SERVICE_TIME_TYPE, bundle));
    }

    /**
     * 订单价格确定了
     */
    public static void setOrderPrice(String price) {
        Bundle bundle = new Bundle();
        // The price stays a String, so any numeric parsing is left to the subscriber.
        bundle.putString(OrderEvent.Keys.ORDER_PRICE, price);
        EventBus.getDefault().post(new OrderEvent(OrderEvent.EventType.SET_ORDER_PRICE, bundle));
    }

    /**
     * 完工订单成功了
     */
    public static void orderFinishSuccessful() {
        // The order outcome events here and below carry no bundle, so subscribers react to
        // resultType alone.
        EventBus.getDefault().post(new OrderEvent(OrderEvent.EventType.FINISH_ORDER_SUCCESSFUL, null));
    }

    /**
     * 开始服务订单成功了
     */
    public static void orderStartSuccessful() {
        EventBus.getDefault().post(new OrderEvent(OrderEvent.EventType.START_ORDER_SUCCESSFUL, null));
    }

    /**
     * 订单派工成功了
     */
    public static void orderDispatchWorkerSuccessful() {
        EventBus.getDefault().post(new OrderEvent(OrderEvent.EventType.DISPATCH_WORKER_SUCCESSFUL, null));
    }

    /**
     * 提交资料成功了
     */
    public static void commitDocumentOk() {
        EventBus.getDefault().post(new CommitEvent(CommitEvent.EventType.COMMIT_DOCUMENT_OK, null));
    }

    /**
     * 添加员工成功了
     */
    public static void addWorkerSuccess() {
        EventBus.getDefault().post(new WorkerEvent(WorkerEvent.EventType.ADD_WORKER_SUCCESS, null));
    }

    /**
     * 添加银行卡成功了
     */
    public static void addBankCardSuccess() {
        // The bank event values 1 and 2 also mean finish and start in OrderEvent, so a subscriber
        // must filter by class.
        EventBus.getDefault().post(new BankEvent(BankEvent.EventType.ADD_CARD_SUCCESS, null));
    }

    /**
     * 解绑银行卡成功了
     */
    public static void unbindBankCardSuccess() {
        EventBus.getDefault().post(new BankEvent(BankEvent.EventType.UNBIND_CARD_SUCCESS, null));
    }

}
