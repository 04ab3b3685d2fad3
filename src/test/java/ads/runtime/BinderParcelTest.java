/*
 * Tests the binder stubs, the proxy and parcel handling by running real Binder transactions. Each
 * call writes the object's interface token, lets a lambda append the arguments, transacts with a
 * code, and then reads the reply's exception header. The tests check what each code does to the
 * custom template ad, the rewarded listener stub and the view delegate. They also check how the
 * session service proxy marshals calls to a fake remote binder, how the parcel creator maps field
 * ids, how int fields serialize, and which keysets the public keyset parser rejects.
 */
package ads.runtime;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Binder dispatch and parcels: the binder stubs and proxy, the safe parcel creator, proto fields and keysets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderParcelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records callbacks in the order they arrive. JUnit builds a new test instance for each test,
     * so each test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void customTemplateAdAnswersEachCode() throws Exception {
        NativeAdEngine engine = new NativeAdEngine(app);
        NativeCustomTemplateAdImpl ad = new NativeCustomTemplateAdImpl("tpl", engine);
        ad.textAssets.put("headline", "Hi");
        ad.textAssets.put("body", "B");
        ad.imageAssets.put("logo", null);
        // Code 1 looks up a text asset by name and writes null when the name is unknown.
        assertEquals("Hi", call(ad, 1, d -> d.writeString("headline")).readString());
        assertNull(call(ad, 1, d -> d.writeString("missing")).readString());
        // Code 3 lists the image asset names before the text asset names. keyAt takes the text
        // map's own iteration order, so the test does not depend on the order the entries were
        // inserted.
        assertEquals(Arrays.asList("logo", ad.textAssets.keyAt(0), ad.textAssets.keyAt(1)), call(ad, 3, d -> { }).createStringArrayList());
        assertEquals("tpl", call(ad, 4, d -> { }).readString());
        // Codes 5 and 6 return nothing that is checked here. Their effects, the clicked asset
        // "headline" and one impression, are asserted on the engine after code 10.
        call(ad, 5, d -> d.writeString("headline"));
        call(ad, 6, d -> { });
        View view = new View(app);
        // Code 10 attaches the unwrapped view to the engine and replies 1.
        assertEquals(1, call(ad, 10, d -> d.writeStrongBinder(ObjectWrapper.wrap(view).asBinder())).readInt());
        assertEquals(Arrays.asList("headline", 1, view), Arrays.asList(engine.lastClickedAsset, engine.impressions, engine.attachedView));
        // Code 8 clears the ad's attached object at once.
        call(ad, 8, d -> { });
        assertNull(ad.attachedObject);
        // The engine's view stays set until the main looper runs, so the detach from code 8 is
        // posted to the main thread.
        ShadowLooper.idleMainLooper();
        assertNull(engine.attachedView);
        // An unhandled code makes transact return false. The test therefore uses transact here,
        // because call asserts true.
        assertFalse(transact(ad, 12, d -> { }, Parcel.obtain()));
        // With no engine, each code still answers: 6 does nothing, 9 writes a null binder and 10
        // replies 0.
        ad.engine = null;
        call(ad, 6, d -> { });
        assertNull(call(ad, 9, d -> { }).readStrongBinder());
        assertEquals(0, call(ad, 10, d -> d.writeStrongBinder(ObjectWrapper.wrap(view).asBinder())).readInt());
    }

    @Test
    public void rewardedListenerStubDecodesTheListenerCodes() throws Exception {
        // The adapter records initialization failures and, through its metadata listener, the
        // bundle's "k" value into calls.
        RewardedVideoAdapter adapter = new RewardedVideoAdapter() {
            @Override
            public void onInitializationFailed(int errorCode) {
                calls.add("initFailed" + errorCode);
            }
        };
        adapter.metadataListener = bundle -> calls.add("meta" + bundle.getString("k"));
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            public void onInitializationSucceeded(IObjectWrapper ad) { calls.add("init"); }
            public void onAdLoaded(IObjectWrapper ad) { calls.add("loaded"); }
            public void onRewarded(IObjectWrapper ad, RewardItemParcel reward) { calls.add(reward.type + reward.amount); }
            public void onAdFailedToLoad(IObjectWrapper ad, int errorCode) { calls.add("failed" + errorCode); }
        };
        // Each listener code first reads an ad binder. A null binder is enough because the test
        // callbacks ignore it.
        Consumer<Parcel> noArgs = d -> d.writeStrongBinder(null);
        Consumer<Parcel> code7 = d -> { d.writeStrongBinder(null); d.writeInt(7); };
        Bundle metadata = new Bundle();
        metadata.putString("k", "v");
        // Code 1 reaches the listener's own onInitializationSucceeded ("init") while no
        // initialization callback is set.
        call(listener, 1, noArgs);
        listener.initializationCallback = adapter;
        // Once the adapter is the initialization callback, code 2 is routed to its
        // onInitializationFailed.
        call(listener, 2, code7);
        call(listener, 3, noArgs);
        // Code 4 sent before any ad listener is set records nothing; the expected list has no
        // entry for it.
        call(listener, 4, noArgs);
        listener.adListener = LoadingTest.recorder(RewardedVideoAdListener.AdListener.class, calls);
        // These codes map, in order, to onAdOpened, onVideoStarted, onAdClosed,
        // onAdLeftApplication, onVideoCompleted and onVideoPaused on the recording listener.
        for (int code : new int[] {4, 5, 6, 8, 10, 11}) {
            call(listener, code, noArgs);
        }
        // Code 7 reads a reward item after the binder and passes it to onRewarded, which records
        // "coins5".
        call(listener, 7, d -> { d.writeStrongBinder(null); d.writeTypedObject(new RewardItemParcel("coins", 5), 0); });
        // Code 9 passes the written error code 7 to onAdFailedToLoad.
        call(listener, 9, code7);
        // Code 12 is dropped while there is no metadata callback. The second send reaches the
        // adapter and records "metav".
        call(listener, 12, d -> d.writeTypedObject(metadata, 0));
        listener.metadataCallback = adapter;
        call(listener, 12, d -> d.writeTypedObject(metadata, 0));
        assertEquals(Arrays.asList("init", "initFailed0", "loaded", "onAdOpened", "onVideoStarted", "onAdClosed", "onAdLeftApplication",
                "onVideoCompleted", "onVideoPaused", "coins5", "failed7", "metav"), calls);
        // Code 13 is unhandled, so transact returns false.
        assertFalse(transact(listener, 13, d -> { }, Parcel.obtain()));
    }

    @Test
    public void viewDelegateStubKeepsAssetViewsAndClearsEverything() throws Exception {
        FrameLayout adView = new FrameLayout(app);
        adView.addView(new View(app));
        NativeAdViewDelegate delegate = new NativeAdViewDelegate(adView);
        IObjectWrapper asset = ObjectWrapper.wrap(new View(app));
        // Code 1 stores an asset view wrapper under a name. Code 2 returns that same wrapper for
        // the name.
        call(delegate, 1, d -> { d.writeString("icon"); d.writeStrongBinder(asset.asBinder()); });
        assertSame(asset, call(delegate, 2, d -> d.writeString("icon")).readStrongBinder());
        NativeAdEngine engine = new NativeAdEngine(app);
        // Code 3 hands the delegate the engine that later calls act on.
        call(delegate, 3, d -> d.writeStrongBinder(ObjectWrapper.wrap(engine).asBinder()));
        // Code 6 attaches the unwrapped asset view to that engine.
        call(delegate, 6, d -> d.writeStrongBinder(asset.asBinder()));
        assertSame(ObjectWrapper.unwrap(asset), engine.attachedView);
        // Code 4 removes every child of the ad view and nulls the delegate's view, ad and asset
        // map.
        call(delegate, 4, d -> { });
        assertEquals(0, adView.getChildCount());
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(delegate.adView, delegate.nativeAd, delegate.assetViews));
    }

    @Test
    public void omidProxyMarshalsEachCallAndTheNoOpVideoControllerRefusesPlayback() throws Exception {
        Object session = new Object();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the proxy wrote the session service token first,
                // so every marshalled call is checked for its header.
                data.enforceInterface("com.google.android.gms.ads.omid.IOmid");
                calls.add(code);
                reply.writeNoException();
                // Code 2 replies 1 only when the wrapped object is the application. isSessionReady
                // turns that reply into true.
                if (code == 2) {
                    reply.writeInt(ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())) == app ? 1 : 0);
                } else if (code == 3) {
                    // Records the creation arguments as they are read: a version string, the view
                    // binder, and then further strings that end with "javascript" and the
                    // reference.
                    calls.add(data.readString() + data.readStrongBinder() + data.readString() + "," + data.readString() + "," + data.readString());
                    reply.writeStrongBinder(ObjectWrapper.wrap(session).asBinder());
                } else if (code == 6) {
                    reply.writeString("1.3");
                }
                return true;
            }
        };
        // The proxy wraps the local Binder. Each method below therefore runs onTransact
        // synchronously and appends its code to calls.
        OmidSessionService omid = new OmidSessionService(remote);
        assertEquals("1.3", omid.getVersion());
        assertTrue(omid.isSessionReady(ObjectWrapper.wrap(app)));
        IObjectWrapper view = ObjectWrapper.wrap("view");
        IObjectWrapper created = omid.createSession("1.0", view, "ref");
        assertSame(session, ObjectWrapper.unwrap(created));
        omid.startSession(created, view);
        omid.registerAdView(view);
        omid.finishSession(view);
        // Each method's code appears in call order: version 6, ready check 2, create 3, start 5,
        // register 4, finish 7. The creation arguments follow right after code 3.
        assertEquals(Arrays.asList(6, 2, 3, "1.0" + view + ",javascript,ref", 5, 4, 7), calls);
        NoOpVideoController controller = new NoOpVideoController();
        controller.setVideoLifecycleCallbacks(null);
        // The no-op controller accepts null callbacks but throws RemoteException on play.
        assertThrows(RemoteException.class, controller::play);
    }

    @Test
    public void parcelCreatorReadsFieldsByIdAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 9 is written first, and field 40 has no matching member. The creator must
        // therefore match fields by id and skip unknown ones by their size, not read them by
        // position.
        SafeParcelWriter.writeLong(parcel, 9, 7L);
        SafeParcelWriter.writeString(parcel, 2, "impression", false);
        SafeParcelWriter.writeLong(parcel, 3, 42L);
        SafeParcelWriter.writeString(parcel, 40, "unknown", false);
        SafeParcelWriter.writeString(parcel, 5, "unit", false);
        SafeParcelWriter.writeBundle(parcel, 7, new Bundle(), false);
        SafeParcelWriter.writeBoolean(parcel, 8, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the creator starts reading at the object header.
        parcel.setDataPosition(0);
        AdEventParcel event = (AdEventParcel) new ParcelCreator().createFromParcel(parcel);
        // Ids 4 and 6 are never written, so origin and info keep null. The empty bundle at id 7
        // becomes extras.
        assertEquals(Arrays.asList("impression", 42L, null, "unit", null, true, 7L),
                Arrays.asList(event.name, event.time, event.origin, event.adUnitId, event.info, event.flag, event.timestamp));
        assertTrue(event.extras.isEmpty());
        // newArray only sizes the array.
        assertEquals(3, new ParcelCreator().newArray(3).length);
    }

    @Test
    public void intFieldsWriteOnlySetFieldsAndReadBackSkippingUnknownOnes() throws Exception {
        IntFieldsMessage message = new IntFieldsMessage();
        message.firstValue = 1;
        message.secondValue = 2;
        message.thirdValue = 3;
        byte[] bytes = new byte[message.computeSize()];
        message.writeTo(new ProtoWriter(bytes));
        // Each set field takes a tag byte and a one-byte value, so three fields take six bytes.
        assertArrayEquals(new byte[] {8, 1, 16, 2, 24, 3}, bytes);
        message.secondValue = null;
        // A null field is left out, so dropping one field leaves four bytes.
        assertEquals(4, message.computeSize());
        IntFieldsMessage read = new IntFieldsMessage();
        // The pair 40, 9 sits where the second field would be. The reader skips it, so secondValue
        // stays null.
        read.mergeFrom(new ProtoReader(new byte[] {8, 1, 40, 9, 24, 3}));
        assertEquals(Arrays.asList(1, null, 3), Arrays.asList(read.firstValue, read.secondValue, read.thirdValue));
    }

    @Test
    public void publicKeysetParsingRejectsBadEmptyAndSecretKeysets() throws Exception {
        // Malformed bytes fail as invalid before any key is checked.
        assertEquals("invalid keyset", parseError(new byte[] {18, 5, 10}));
        // One key with a rejected material type is enough to reject the whole keyset, even when
        // another key's type is accepted.
        assertEquals("keyset contains secret key material", parseError(keyset(3, 1)));
        assertEquals("keyset contains secret key material", parseError(keyset(2)));
        assertEquals("keyset contains secret key material", parseError(keyset(0)));
        // No keys at all gives a distinct error.
        assertEquals("empty keyset", parseError(keyset()));
        // Types 3 and 4 are both accepted, and both keys are kept.
        assertEquals(2, PublicKeysetHandles.parsePublicKeyset(keyset(3, 4)).keyset.getKeysCount());
    }

    /** A keyset of keys whose key data carry the given key material types. */
    private static byte[] keyset(int... materialTypes) {
        // Each key adds six fixed bytes with the material type last. With no types, the helper
        // returns an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int type : materialTypes) {
            out.write(new byte[] {18, 4, 10, 2, 24, (byte) type}, 0, 6);
        }
        return out.toByteArray();
    }

    private static String parseError(byte[] keyset) {
        // Returns the message of the GeneralSecurityException that the parser must throw.
        // assertThrows fails the test if nothing is thrown.
        return assertThrows(GeneralSecurityException.class, () -> PublicKeysetHandles.parsePublicKeyset(keyset)).getMessage();
    }

    private static Parcel call(IBinder binder, int code, Consumer<Parcel> args) throws RemoteException {
        // The reply parcel is returned to the caller for reading and is never recycled.
        Parcel reply = Parcel.obtain();
        assertTrue(transact(binder, code, args, reply));
        // readException consumes the reply's exception header and rethrows anything the stub
        // wrote, so the returned parcel starts at the result.
        reply.readException();
        return reply;
    }

    private static boolean transact(IBinder binder, int code, Consumer<Parcel> args, Parcel reply) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token comes first because the stubs check it before reading any argument.
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        args.accept(data);
        // Flag 0 makes the call two-way, so reply is filled when transact returns.
        return binder.transact(code, data, reply, 0);
    }
}
