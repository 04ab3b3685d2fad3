/*
 * Exercises the ad runtime's loading pieces under Robolectric. It covers the interstitial loader
 * and its failing stub, the loader cache, the native ad builder and the manager it builds, banner
 * sizes, and the native wrapper. It also covers a set of small runnables and forwarders, each of
 * which passes one call on to a listener or host. Most tests let listeners append to the shared
 * calls list, often through the recorder proxy that logs invoked method names, and then compare
 * that list in order. Because of that, the order of steps inside each test is part of what is
 * checked. Pending work is drained either by idling the main looper or by polling with await.
 */
package ads.runtime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ads.*;
import app.ads.AdManager;
import assets.AdAssets;
import mediation.NativeAdMapper;
import threading.BackgroundRunnable;
import threading.NamedThreadFactory;

/** Loading: interstitial loader, engine cache, builder, sizes, native wrapper, runnables and forwarders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Log that listeners append to. JUnit builds a new test object for each test method, so every
     * test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void interstitialLoaderFallsBackToAStubThatFailsEveryLoad() {
        InterstitialAdLoader loader = new InterstitialAdLoader(new AdClientFactory(), app, null, "unit", null);
        // The lambda takes the creator's place and concatenates id, version and the unwrapped
        // context. The expected string therefore pins three things: the unit id, the version
        // number the loader passes, and that the context handed over is the application wrapped in
        // an ObjectWrapper.
        assertEquals("unit12451000" + app, loader.loadRemote((context, size, id, creator, version) -> id + version + ObjectWrapper.unwrap(context)));
        StubInterstitialAd ad = (StubInterstitialAd) loader.loadLocal();
        ad.setAdListener(recorder(AdEventListener.class, calls));
        // loadAd reports failure right away, but the listener is notified through the main looper.
        // That is why calls stays empty until the looper is idled.
        assertFalse(ad.loadAd(null));
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        // The failure reaches the listener exactly once, as onAdFailed, with no other callback
        // before or after it.
        assertEquals(Arrays.asList("onAdFailed"), calls);
        assertTrue(ad.getAdMetadata().isEmpty());
    }

    @Test
    public void engineCacheKeepsTheLoadedEngineAndSwapsInANewerOne() {
        AdLoaderCache cache = new AdLoaderCache(app, new RequestInfo(), "unit");
        // getOrLoad starts a load and records its handle in currentLoad. await then polls until
        // loadState is back to 0, which the rest of the test treats as the load having finished.
        LoadResult first = cache.getOrLoad();
        LoadHandle firstLoad = cache.currentLoad;
        await(() -> cache.loadState == 0);
        // Finishing a load keeps the same handle in currentLoad rather than replacing it.
        assertSame(firstLoad, cache.currentLoad);
        assertNotNull(first.engine);
        // While loadState is 0, a second call returns the identical cached result and starts no
        // new load, since currentLoad is unchanged.
        assertSame(first, cache.getOrLoad());
        assertSame(firstLoad, cache.currentLoad);
        // Forcing loadState to 1 makes the next getOrLoad begin a newer load, as the following
        // wait for a different currentLoad shows.
        cache.loadState = 1;
        // starts a newer load; which result this call returns depends on how fast that load is
        cache.getOrLoad();
        await(() -> cache.currentLoad != firstLoad && cache.loadState == 0);
        // The handle that was superseded ends with status -1.
        assertEquals(-1, firstLoad.status);
        cache.currentLoad.release();
        // Once the current handle is released, getOrLoad no longer hands back that handle's
        // result.
        assertNotSame(cache.currentLoad.getResult(), cache.getOrLoad());
    }

    @Test
    public void builderChecksTemplateIdsAndBuildsFromItsCurrentFields() {
        NativeAdBuilder builder = new NativeAdBuilder(app, "unit", null, null, null);
        CustomTemplateAdListener template = calls::add;
        CustomClickListener click = new CustomClickListener() {};
        // An empty template id is rejected with IllegalArgumentException, and the rejected call
        // must leave the callback maps untouched.
        assertThrows(IllegalArgumentException.class, () -> builder.addCustomTemplate("", template, click));
        assertTrue(builder.customTemplateCallbacks.isEmpty());
        // A valid id stores the template listener and the click listener under the same key, in
        // two separate maps.
        builder.addCustomTemplate("tpl", template, click);
        assertSame(template, builder.customTemplateCallbacks.get("tpl"));
        assertSame(click, builder.customClickCallbacks.get("tpl"));
        // build reads the builder's fields at the moment it is called. So a manager built before
        // setContentAdListener keeps a null listener, while the one built after gets it.
        AdManager before = (AdManager) builder.build();
        ContentAdListener content = calls::add;
        builder.setContentAdListener(content);
        AdManager after = (AdManager) builder.build();
        assertNull(before.contentAdListener);
        assertSame(content, after.contentAdListener);
        // The template map is shared by reference, not copied. Later addCustomTemplate calls are
        // therefore visible in managers that were already built.
        assertSame(builder.customTemplateCallbacks, after.customTemplateCallbacks);
    }

    @Test
    public void scheduleLoadsThroughTheLoaderWhenThereIsOneAndExecuteQueues() {
        AdManager manager = (AdManager) new NativeAdBuilder(app, "unit", null, null, null).build();
        AdLoadRequest first = new AdLoadRequest() {};
        AdLoadRequest second = new AdLoadRequest() {};
        // With no adLoader set, ScheduleRunnable only queues: the request goes into queuedAd with
        // queueMode 1, and loadedAd stays null.
        new ScheduleRunnable(manager, first).run();
        assertEquals(Arrays.asList(first, 1, null), Arrays.asList(manager.queuedAd, manager.queueMode, manager.loadedAd));
        // Any non-null adLoader switches ScheduleRunnable to loading directly, which shows up in
        // loadedAd.
        manager.adLoader = new Object();
        new ScheduleRunnable(manager, second).run();
        assertSame(second, manager.loadedAd);
        // ExecuteRunnable queues its request with the mode it was given (2 here), overwriting the
        // earlier queued request and mode.
        new ExecuteRunnable(manager, second, 2).run();
        assertEquals(Arrays.asList(second, 2), Arrays.asList(manager.queuedAd, manager.queueMode));
    }

    @Test
    public void bannerSizesCompareThroughTheirSizeValueAndNativeWrapperMapsImages() {
        // Equality goes through width and height, so a constant equals a freshly built size with
        // the same numbers. AUTO is not equal to a plain BannerSize(-2, -1), and toString prints
        // width x height.
        assertEquals(BannerSize.BANNER_320X50, new BannerSize(320, 50));
        assertNotEquals(BannerSize.AUTO, new BannerSize(-2, -1));
        assertEquals("300x250", BannerSize.LARGE_RECTANGLE.toString());

        NativeAdMapper mapper = new NativeAdMapper();
        Uri uri = Uri.parse("https://example.com/i.png");
        mapper.icon = new AdAssets.Image() {
            public Drawable getDrawable() {
                return null;
            }

            public Uri getUri() {
                return uri;
            }

            public double getScale() {
                return 2.0;
            }
        };
        // The icon doubles as the only image, so one object checks both the image-list path and
        // the icon path.
        mapper.images = Collections.singletonList(mapper.icon);
        NativeAdWrapper wrapper = new NativeAdWrapper(mapper);
        // The wrapper turns each AdAssets.Image into AdImageData, copying its uri and scale. The
        // null drawable is not checked.
        AdImageData image = (AdImageData) wrapper.getImages().get(0);
        assertEquals(Arrays.asList(uri, 2.0, uri), Arrays.asList(image.uri, image.scale, ((AdImageData) wrapper.getIcon()).uri));
        // getImages reads mapper.images on every call rather than keeping a copy taken in the
        // constructor. A null list yields null, not an empty list.
        mapper.images = null;
        assertNull(wrapper.getImages());
    }

    @Test
    public void impressionTaskAddsTheAdsIdAndHandlersAreRegistered() throws Exception {
        JSONObject request = new JSONObject().put("a", 1);
        JsHandlerHost engine = new JsHandlerHost() {
            @Override
            public void invoke(String function, JSONObject args) {
                calls.add(function + args);
            }
        };
        // apply changes the caller's request object by adding ads_id from the NativeAdRequest. It
        // then invokes the impression-ping function on the engine with that same object, which is
        // why the logged text includes the added field.
        FutureValue result = new NativeImpressionTask(new NativeAdRequest("ads-1"), request).apply(engine);
        assertEquals("ads-1", request.getString("ads_id"));
        assertEquals(Arrays.asList("google.afma.nativeAds.handleDownloadedImpressionPing" + request), calls);
        // The returned future resolves to an empty JSON object.
        assertEquals(0, ((JSONObject) result.get()).length());
        new AdRequestHandlerRegistrar().registerHandlers(engine);
        // The registrar adds three handlers. The assertion relies on handlers keeping the order in
        // which they were registered.
        assertEquals(Arrays.asList("/loadAd", "/fetchHttpRequest", "/invalidRequest"), new ArrayList<>(engine.handlers.keySet()));
    }

    @Test
    public void eventForwardersReachTheirListenerOnlyWhenOneIsSet() throws Exception {
        AdEvent event = new AdEvent();
        // No listener is set yet, so this call must neither throw nor record anything. The final
        // list proves that each such null case stayed silent.
        new AdEventHandler().handleAdEvent(event);
        event.listener = recorder(AdSignalListener.class, calls);
        new AdEventHandler().handleAdEvent(event);
        AdListenerHolder holder = new AdListenerHolder();
        // This first call runs with videoListener still null and adds nothing. After it is set,
        // the second call adds videoEnd.
        new AdDisplayHandler().apply(holder);
        holder.videoListener = () -> calls.add("videoEnd");
        new AdDisplayHandler().apply(holder);
        ServiceHolder service = new ServiceHolder();
        service.remote = (name, message) -> calls.add(name + "=" + message);
        // ServiceRequest forwards its name and message to the remote as one call, which is logged
        // as n=m.
        new ServiceRequest("n", "m").send(service);
        ads.runtime.AdOwner owner = new ads.runtime.AdOwner();
        owner.listener = (DefaultEventListener) (name, info) -> calls.add(name + ":" + info);
        new DeliverEventTask(owner, "x", "y").run();
        BundleListenerRegistry registry = new BundleListenerRegistry();
        registry.callbacks.add(calls::add);
        Bundle bundle = new Bundle();
        new BundleDispatchTask(registry, bundle).run();
        // ToggleClickListener passes true to its callback on this click.
        new ToggleClickListener(calls::add).onClick(null);
        // The callback's third argument is logged. The expected 2 near the end of the list is what
        // the runnable passes when it is built with 3.
        new ViewBindRunnable((view, callback, lifetime) -> calls.add(lifetime), null, null, 3).run();
        WebView webView = new WebView(app);
        new WebViewLoadTask(new WebViewHolder(webView), "<p>ad</p>").run();
        // WebViewLoadTask hands the markup to the WebView as data with the text/html mime type.
        assertEquals("text/html", shadowOf(webView).getLastLoadData().mimeType);
        assertEquals(Arrays.asList("onAdImpression", "videoEnd", "n=m", "x:y", bundle, true, 2), calls);
    }

    @Test
    public void adViewRunnablesForwardToTheAdManagerCallbacksAndHost() {
        NativeAdBuilder builder = new NativeAdBuilder(app, "unit", null, null, null);
        builder.setContentAdListener(ad -> calls.add("content"));
        builder.setAppInstallAdListener(ad -> calls.add("install"));
        builder.addCustomTemplate("tpl", calls::add, new CustomClickListener() {});
        app.ads.AdOwner owner = new app.ads.AdOwner((AdManager) builder.build()) {
            @Override
            public void notifyDispatched(Object ad) {
                calls.add("dispatched:" + ad);
            }
        };
        // DispatchAdRunnable calls the content listener first and then notifyDispatched with the
        // ad, which gives content and then dispatched:c1.
        new DispatchAdRunnable(owner, () -> "c1").run();
        // DispatchEventRunnable reaches the app-install listener, followed by notifyDispatched.
        new DispatchEventRunnable(owner, () -> "i1").run();
        CustomTemplateAd templateAd = new CustomTemplateAd() {};
        // ForwardCallRunnable looks up the template listener by the given id and passes it the
        // held ad.
        new ForwardCallRunnable(owner, "tpl", new ObjectHolder(templateAd)).run();
        CustomTemplateAdWithId namedAd = () -> "tpl";
        // ForwardNamedCallRunnable takes the lookup id from the ad itself.
        new ForwardNamedCallRunnable(owner, namedAd).run();
        builder.setContentAdListener(ad -> {
            throw new RemoteException();
        });
        // The content listener now throws RemoteException. The run must not let it escape, and
        // nothing is added to calls.
        new DispatchAdRunnable(new app.ads.AdOwner((AdManager) builder.build()), () -> "c2").run();
        assertEquals(Arrays.asList("content", "dispatched:c1", "install", "dispatched:i1", templateAd, namedAd), calls);

        calls.clear();
        EventHost host = new EventHost();
        host.eventData = "data";
        host.eventListener = event -> calls.add(event.value);
        InteractionState clicked = new InteractionState();
        // Both the click listener and the touch listener set touched on their state. onTouch
        // returns false, so the touch event is not consumed.
        new ClickFlagListener(host, clicked).onClick(null);
        InteractionState touched = new InteractionState();
        assertFalse(new TouchFlagListener(host, touched).onTouch(null, null));
        assertTrue(clicked.touched && touched.touched);
        // Mode 0 delivers host.eventData to the event listener.
        new CallbackRunnable(host, 0).run();
        ReleasableAdHolder releasable = new ReleasableAdHolder();
        releasable.ad = recorder(ReleasableAd.class, calls);
        // Mode 1 calls c0, p0 and X on the releasable ad, in that order, and then clears the
        // holder's reference.
        new CallbackRunnable(releasable, 1).run();
        assertNull(releasable.ad);
        assertEquals(Arrays.asList("data", "c0", "p0", "X"), calls);
    }

    @Test
    public void lifecycleForwarderAndBackgroundRunnables() throws Exception {
        LifecycleForwarder forwarder = new LifecycleForwarder(recorder(LifecycleListener.class, calls));
        // onActivityPaused reaches the lifecycle listener as onPaused.
        forwarder.onActivityPaused(null);
        // No logger is set yet, so this report is dropped without error.
        forwarder.onActivityReported(null);
        forwarder.logger = recorder(ReportListener.class, calls);
        // With a logger in place, the report is forwarded as onReported.
        forwarder.onActivityReported(ObjectWrapper.wrap("s"));
        forwarder.lifecycleListener = null;
        // With lifecycleListener cleared, onActivityStopped is dropped without error.
        forwarder.onActivityStopped(null);
        // The thread's name is logged. Expecting plain AdWorker shows the factory uses the given
        // name unchanged for this thread.
        Thread thread = new NamedThreadFactory("AdWorker").newThread(() -> calls.add(Thread.currentThread().getName()));
        thread.start();
        // The join is capped at five seconds so the test cannot hang. The later list check fails
        // if the thread has not logged by then.
        thread.join(5000);
        // BackgroundRunnable calls surfaceDestroyed on the view with an empty argument array,
        // logged as surfaceDestroyed0.
        new BackgroundRunnable((ads.AdWebView) (name, args) -> calls.add(name + args.length)).run();
        assertEquals(Arrays.asList("onPaused", "onReported", "AdWorker", "surfaceDestroyed0"), calls);
    }

    /** A listener of the given interface that records the names of the methods called on it. */
    static <T> T recorder(Class<T> type, List<Object> calls) {
        // Every invocation returns the Boolean from calls.add. That fits interface methods
        // returning void, boolean or Object; a method declared to return another primitive type
        // would fail when the Boolean is converted.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> calls.add(method.getName())));
    }

    private static void await(BooleanSupplier condition) {
        // Busy-waits with Thread.yield until the condition holds, and fails with timed out after
        // five seconds. It is used for the cache load, whose completion is awaited by polling
        // rather than by idling the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
    }
}
