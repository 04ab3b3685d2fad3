/*
 * Adds no members; it only names ApiSpec.Client for sign-in use.
 */
package auth.signin;

import api.ApiSpec;

public interface SignInClient extends ApiSpec.Client {
}
