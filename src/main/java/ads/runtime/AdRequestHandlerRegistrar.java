/*
 * Binds three JavaScript handler paths to the matching HttpHandlers constants on the engine it is
 * given.
 */
package ads.runtime;

/**
 * Registers the ad request handlers with a JsEngine.
 */
@KeepForRuntime
public final class AdRequestHandlerRegistrar implements HandlerRegistrar {
  @Override
  public final void registerHandlers(Object holder) {
    // The holder must be a JsHandlerHost, or this cast throws ClassCastException.
    JsEngine engine = (JsHandlerHost) holder;
    engine.addJsHandler("/loadAd", HttpHandlers.LOAD_AD);
    engine.addJsHandler("/fetchHttpRequest", HttpHandlers.FETCH_HTTP_REQUEST);
    engine.addJsHandler("/invalidRequest", HttpHandlers.INVALID_REQUEST);
  }
}
