/*
 * Holds the context, the web resources a page asked for and the callback to answer, alongside a
 * static table from web resource names to Android permissions.
 */
package ads.runtime;

import android.annotation.TargetApi;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@KeepClass
@TargetApi(21)
public final class WebPermissionMapper {
    
    /**
     * Filled once at class load with two entries; a resource name that is not listed has no
     * permission, so a lookup returns null.
     */
    public static final HashMap PERMISSION_MAP = new HashMap();
    
    static {
        PERMISSION_MAP.put("android.webkit.resource.AUDIO_CAPTURE", "android.permission.RECORD_AUDIO");
        PERMISSION_MAP.put("android.webkit.resource.VIDEO_CAPTURE", "android.permission.CAMERA");
    }
    
    public final Context context;
    public final PermissionCallback permissionCallback;
    public final List<String> requestedResources;
    
    public WebPermissionMapper(Context context,
            List<String> requestedResources, PermissionCallback permissionCallback) {
        super();
        this.context = context;
        this.requestedResources = requestedResources;
        this.permissionCallback = permissionCallback;
    }
}
