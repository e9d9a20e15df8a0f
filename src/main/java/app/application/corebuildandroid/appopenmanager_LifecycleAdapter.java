/*
 * Dispatches process lifecycle events to appopenmanager. Only ON_START is handled, and it calls
 * onStart. ON_ANY calls and every other event are ignored.
 */
package app.application.corebuildandroid;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class appopenmanager_LifecycleAdapter implements GeneratedAdapter {
    public final appopenmanager mReceiver;

    public appopenmanager_LifecycleAdapter(appopenmanager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(onAny) {
            return;
        }

        if(event == Lifecycle.Event.ON_START) {
            // When a logger is given, onStart runs only if the logger approves the call, which
            // keeps it from running twice in one dispatch.
            if(!hasLogger || logger.approveCall("onStart", 1)) {
               this.mReceiver.onStart();
            }

        }
    }
}
