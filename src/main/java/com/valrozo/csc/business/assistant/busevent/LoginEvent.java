/*
 * Posted once login succeeds; its single type carries a null bundle, so Keys is empty.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class LoginEvent extends ResultEvent {
    public LoginEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int LOGIN_SUCCESSFUL = 1;
    }

    public static class Keys {
    }
}
