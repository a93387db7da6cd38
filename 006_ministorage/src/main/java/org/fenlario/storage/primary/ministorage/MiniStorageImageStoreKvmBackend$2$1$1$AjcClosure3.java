/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$1$1.success_aroundBody2, taking
 * the completion from run's arguments and the agent reply from the stored state; run always
 * returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure3 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$1$1.success_aroundBody2((MiniStorageImageStoreKvmBackend$2$1$1) args[0],
                (MiniStorageKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
