/*
 * Reports profile changes: nickname and phone changes carry the new value in the bundle, while
 * PWD_CHANGED carries null.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class UserDataEvent extends ResultEvent {
    public UserDataEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int NICK_NAME_CHANGED = 1;
        public static final int PHONE_NUMBER_CHANGED = 2;
        public static final int PWD_CHANGED = 3;
    }

    public static class Keys {
        /**
         * Readers must use this constant, as its string differs from the field name.
         */
        public static final String NICK_NAME = "nikeName";
        public static final String PHONE_NUMBER = "phoneNumber";
    }
}
