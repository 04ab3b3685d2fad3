// Stand-in for the ad SDK's finished task result.
package tasks;

public interface AsyncResult {
    Object getResult();
}
