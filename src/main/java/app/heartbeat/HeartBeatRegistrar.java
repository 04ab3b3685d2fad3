package app.heartbeat;

import android.content.Context;

import e6.d_2;
import e6.f_2;
import e6.y_2;

public final class HeartBeatRegistrar implements f_2 {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object a(d_2 componentContainer) {
        y_2 container = (y_2) componentContainer;
        // Arguments must follow the HeartBeatController constructor order: context, user agent,
        // observer set, agent provider.
        return new HeartBeatController((Context) container.a(Context.class), ((a6.d_2) container.a(a6.d_2.class)).d(), container.b(HeartBeatObserver.class), container.c(x6.h_2.class));
    }
}
