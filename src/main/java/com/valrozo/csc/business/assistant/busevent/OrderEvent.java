/*
 * Types 1 to 3 report finish, start and dispatch success with no bundle, while types 4 and 5 carry
 * a picked time or a price.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class OrderEvent extends ResultEvent {
    public OrderEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int FINISH_ORDER_SUCCESSFUL = 1;
        public static final int START_ORDER_SUCCESSFUL = 2;
        public static final int DISPATCH_WORKER_SUCCESSFUL = 3;
        public static final int SELECT_SERVICE_TIME_TYPE = 4;
        public static final int SET_ORDER_PRICE = 5;
    }

    /**
     * All three values are strings, including the price.
     */
    public static class Keys {
        public static final String SERVICE_DATE = "serviceDate";
        public static final String SERVICE_TIME_SLOT = "serviceTimeSlot";
        public static final String ORDER_PRICE = "orderPrice";

    }
}
