/*
 * Interface with one run method that takes no arguments and returns nothing.
 */
package ads.runtime;

public interface SimpleTask {
    public void run();
}
