// Stands in for com.google.android.gms.dynamic.IObjectWrapper, with the Callback type app.generic.Wrapper binds.
package host;

public interface CountryPlanHost {
    interface Callback {
    }
}
