package app.generic;

import api.ApiSpec;

/**
 * Binds O to ApiSpec.Options and declares no members of its own.
 */
public final class Wrapper<O extends ApiSpec.Options> extends AbstractHolder {}
