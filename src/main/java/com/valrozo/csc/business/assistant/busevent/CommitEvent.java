/*
 * Posted once a document commit succeeds; its only type carries a null bundle.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class CommitEvent extends ResultEvent{

    public CommitEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int COMMIT_DOCUMENT_OK = 1;
    }

    public static class Keys {

    }
}
