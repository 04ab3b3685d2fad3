/*
 * Holds shared default sign-in options and a client builder. The static block creates "profile"
 * and "email" Scope objects without keeping them.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes {
   public static final NoOptions DEFAULT_OPTIONS = new NoOptions();
   public static final ClientBuilder CLIENT_BUILDER = new ClientBuilder();

   static {
      new Scope("profile");
      new Scope("email");
   }
}
