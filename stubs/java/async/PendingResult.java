// Stands in for com.google.android.gms.common.api.PendingResult, as a type.
package async;

public interface PendingResult<T> {
}
