/*
 * Carries address-related results: a subscriber checks resultType against EventType, then reads
 * the Bundle entries named in Keys.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class AddressEvent extends ResultEvent {
    public AddressEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    /**
     * These values are unique only within this class, since other ResultEvent subclasses reuse 1
     * to 4.
     */
    public static class EventType {
        public static final int PICKED_CITY = 1;

        public static final int REFRESH_ADDRESS_LIST = 2;

        public static final int SELECT_SERVICE_BOOK_ADDRESS = 3;

        public static final int SELECT_LICENSE_TYPE = 4;
    }

    /**
     * Each key is filled only for the event type that posts it.
     */
    public static class Keys {
        public static final String CITY_CODE = "cityCode";

        public static final String CITY_ADDRESS = "cityAddress";

        public static final String ADDRESS_DATA = "addressData";

        public static final String LICENSE_TYPE = "licenseType";

        public static final String LICENSE_NAME = "licenseName";
    }
}
