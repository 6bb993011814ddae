/*
 * Base event that pairs an int type with a Bundle that may be null; both fields are final.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class ResultEvent {

    public final int resultType;
    public final Bundle bundle;

    public ResultEvent(int resultType, Bundle bundle) {
        this.resultType = resultType;
        this.bundle = bundle;
    }
}
