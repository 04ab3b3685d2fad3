package ads.runtime;

import android.annotation.TargetApi;

/** Shared base class for the level 9 implementation. */
@TargetApi(9)
public class ApiLevel9Base extends ApiBase {
}
