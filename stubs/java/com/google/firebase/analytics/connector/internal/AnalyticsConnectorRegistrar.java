// Plain stand-in for Firebase Analytics' AnalyticsConnectorRegistrar (not served): no analytics connector exists here.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    /** The connector component's factory: without Firebase Analytics there is none, so null. */
    public static Object _lambda$getComponents$0(ComponentContainer context) {
        return null;
    }
}
