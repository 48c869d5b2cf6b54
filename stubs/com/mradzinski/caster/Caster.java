// Stand-in for Caster (com.mradzinski.caster, not served): a cast device is never found here, so the
// session never connects and the route button stays hidden.
package com.mradzinski.caster;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import androidx.mediarouter.app.MediaRouteButton;

public class Caster {

    private final CasterPlayer player = new CasterPlayer();
    private OnConnectChangeListener onConnectChangeListener;

    private Caster(Activity activity) {
    }

    public static Caster create(Activity activity) {
        return new Caster(activity);
    }

    public void setupMediaRouteButton(MediaRouteButton mediaRouteButton, boolean preventHide) {
        if (mediaRouteButton != null && !preventHide) {
            mediaRouteButton.setVisibility(View.GONE);
        }
    }

    /** No route is available, so no menu item is added; the call reports that with null. */
    public android.view.MenuItem addMediaRouteMenuItem(Menu menu, boolean showAsAction) {
        return null;
    }

    /**
     * Adds nothing here, where Caster adds a mini controller to the bottom of the activity's
     * layout.
     */
    public void addMiniController() {
    }

    public boolean isConnected() {
        return false;
    }

    public CasterPlayer getPlayer() {
        return player;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
        // The listener is only kept and never called, since no session ever connects here.
        this.onConnectChangeListener = listener;
    }

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }
}
