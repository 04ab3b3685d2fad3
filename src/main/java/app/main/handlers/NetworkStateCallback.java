/*
 * Reacts to connectivity changes for MainActivity: losing a network opens NetErrorActivity, and a
 * network becoming available finishes it through its static instance field and then clears that
 * field.
 */
package app.main.handlers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.view.main.NetErrorActivity;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public NetworkStateCallback(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onAvailable(Network network) {
        if (NetErrorActivity.instance != null) {
            NetErrorActivity.instance.finish();
            NetErrorActivity.instance = null;
        }
    }

    @Override
    public void onLost(Network network) {
        // Each loss starts another NetErrorActivity; only the one held in instance is finished
        // when a network returns.
        Intent net = new Intent(activity, NetErrorActivity.class);
        activity.startActivity(net);
    }
}
