package ads.runtime;

/**
 * {@link Runnable} that loads HTML data into the web view as UTF-8.
 */
public final class WebViewLoadTask implements Runnable {
  public final WebViewHolder owner;
  public final String js;

  public WebViewLoadTask(WebViewHolder owner, String js) {
    this.owner = owner;
    this.js = js;
  }

  @Override
  public final void run() {
    // The string is loaded as page content, not as a URL, and declared UTF-8.
    owner.webView.loadData(js, "text/html", "UTF-8");
  }
}
