/*
 * Lets AsyncBackupAspect's around advice reach success_aroundBody2 of SharedBlockKvmBackend$149,
 * using the completion from run's arguments and the response from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$149$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$149$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockKvmBackend$149.success_aroundBody2((SharedBlockKvmBackend$149) args[0], (SharedBlockKvmCommands.AgentRsp) this.state[1]);
        return null;
    }
}
