/*
 * Firebase component factory that builds a HeartBeatController from the container: the application
 * Context, the FirebaseApp persistence key (which each HeartBeatStore is built with), every
 * registered HeartBeatConsumer, and a lazy UserAgentPublisher provider. INSTANCE is the shared
 * factory.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        return new HeartBeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class));
    }
}
