package app.generic;

import host.CountryPlanHost;

/**
 * Binds O to CountryPlanHost.Callback and declares no members of its own.
 */
public final class Wrapper<O extends CountryPlanHost.Callback> extends AbstractHolder {}
