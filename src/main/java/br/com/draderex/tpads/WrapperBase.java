package br.com.draderex.tpads;

import android.support.annotation.NonNull;

import com.naef.jnlua.ModuleFunction;

import java.util.ArrayList;

/**
 * Callbacks carry the ad category; wasCompleted tells whether a closed ad finished.
 */
public interface WrapperBase
{
    void addFunctions(@NonNull ArrayList<ModuleFunction> functions);

    void notifyAvailabilityChanged(@NonNull String category, boolean available);
    void notifyClosed(@NonNull String category, boolean wasCompleted);
    void notifyClicked(@NonNull String category);

    /**
     * Called to drop held references once the wrapper is no longer used.
     */
    void discardReferences();
}
