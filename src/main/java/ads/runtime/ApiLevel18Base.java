/*
 * Empty PlatformBase subclass marked for API level 18 through TargetApi.
 */
package ads.runtime;

import android.annotation.TargetApi;

@TargetApi(18)
public class ApiLevel18Base extends PlatformBase {
    
}
