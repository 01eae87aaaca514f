package br.com.draderex.tpads;

import android.support.annotation.NonNull;

import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

/**
 * Callbacks carry the ad placement; wasCompleted tells whether a closed ad finished.
 */
public interface WrapperBase
{
    void addFunctions(@NonNull ArrayList<ModuleFunction> functions);

    void notifyAvailabilityChanged(@NonNull String placement, boolean available);
    void notifyClosed(@NonNull String placement, boolean wasCompleted);
    void notifyClicked(@NonNull String placement);

    /**
     * Called to drop held references once the wrapper is no longer used.
     */
    void discardReferences();
}
