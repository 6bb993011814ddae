/*
 * Posted after a worker is added; ADD_WORKER_SUCCESS is sent with a null bundle, so Keys defines
 * nothing.
 */
package com.valrozo.csc.business.assistant.busevent;

import android.os.Bundle;

public class WorkerEvent extends ResultEvent {

    public WorkerEvent(int resultType, Bundle bundle) {
        super(resultType, bundle);
    }

    public static class EventType {
        public static final int ADD_WORKER_SUCCESS = 1;
    }

    public static class Keys {

    }
}
