package app.location;

import android.content.Context;

/**
 * Supplies a context for location services and is told when location is unavailable.
 */
public interface LocationHost {

    Context getContext();
    void onUnavailable();}
