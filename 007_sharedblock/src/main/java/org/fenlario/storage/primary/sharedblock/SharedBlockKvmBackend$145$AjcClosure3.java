/*
 * Holds a deferred call that runs SharedBlockKvmBackend$145.successGuarded, so the async-backup
 * around-advice on success decides when the single-call layer runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$145$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$145$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$145.successGuarded(((SharedBlockKvmBackend$145) args[0]), ((SharedBlockKvmCommands.AgentRsp) state[1]));
        return null;
    }
}
