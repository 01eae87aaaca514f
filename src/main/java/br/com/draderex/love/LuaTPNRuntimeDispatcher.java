/*
 * Events dispatched on any thread wait in a lock-free queue; the Lua function here drains it,
 * turning each event's map into a new table of Java-object values.
 */
package br.com.draderex.love;

import android.support.annotation.NonNull;

import br.com.draderex.shared.library.RuntimeEvent;
import br.com.draderex.shared.library.RuntimeTaskDispatcher;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queues runtime events from any thread until Lua flushes them with
 * _flushNativeCallbacks(listener), which calls listener(event) for each, in order.
 */
public class LuaTPNRuntimeDispatcher implements RuntimeTaskDispatcher {
    private final ConcurrentLinkedQueue<RuntimeEvent> events = new ConcurrentLinkedQueue<>();

    private final JavaFunction flushNativeCallbacks = new JavaFunction() {
        @Override
        public int invoke(LuaState L) {
            // Checked before polling, so a call without a function raises a Lua error and leaves
            // every queued event in place.
            L.checkType(1, LuaType.FUNCTION);
            RuntimeEvent event;
            while ((event = events.poll()) != null) {
                // call pops the function and its table, so the listener is copied from slot 1
                // again for each event.
                L.pushValue(1);
                L.newTable();
                for (Map.Entry<String, Object> entry : event.asMap().entrySet()) {
                    L.pushJavaObject(entry.getValue());
                    L.setField(-2, entry.getKey());
                }
                L.call(1, 0);
            }
            return 0;
        }
    };

    @Override
    public void dispatch(@NonNull RuntimeEvent event) {
        events.add(event);
    }

    public JavaFunction getLuaFlushNativeCallbacks() {
        return flushNativeCallbacks;
    }
}
