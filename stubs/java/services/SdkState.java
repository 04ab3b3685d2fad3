// Stand-in for the ad SDK's state: the param merge config, none unless one is set.
package services;

import ads.runtime.ParamMergeConfig;

public final class SdkState {
    public volatile ParamMergeConfig paramMergeConfig;

    public ParamMergeConfig getParamMergeConfig() {
        return paramMergeConfig;
    }
}
