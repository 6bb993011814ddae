/*
 * Reports bank card outcomes; EventBusHelper posts both types with a null bundle, so Keys defines
 * nothing.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class BankEvent extends ResultEvent{

    public BankEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int ADD_CARD_SUCCESS = 1;
        public static final int UNBIND_CARD_SUCCESS = 2;
    }

    public static class Keys {

    }
}
