package auth.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiSpec;
import common.ClientConfig;

public final class ClientBuilder extends ApiSpec.AbstractBuilder {
   @Override
   public final ApiSpec.Client createClient(Context context, Looper looper, ClientConfig config, Object options, ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener) {
      // Callers must pass a NoOptions here; any other options type throws ClassCastException.
      NoOptions clientOptions = (NoOptions)options;
      throw null;
   }
}
