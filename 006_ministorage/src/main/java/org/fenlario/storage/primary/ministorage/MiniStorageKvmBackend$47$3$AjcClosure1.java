/*
 * AroundClosure that success_aroundBody2 hands to CompletionSingleCallAspect. run takes the
 * completion from args[0] and the response from state[1], then calls success_aroundBody0, which
 * stores the downloaded infos and acks.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$47$3$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$47$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$47$3.success_aroundBody0((MiniStorageKvmBackend$47$3) args[0], (MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp) state[1]);
        return null;
    }
}
