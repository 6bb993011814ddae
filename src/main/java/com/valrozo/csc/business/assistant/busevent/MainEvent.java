/*
 * Requests a switch to the category tab, with the target category code in the bundle under
 * CATEGORY_CODE.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class MainEvent extends ResultEvent {
    public MainEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int SWITCH_TO_CATEGORY_PAGE = 1;
    }

    public static class Keys {
        public static final String CATEGORY_CODE = "categoryCode";
    }
}
