/*
 * AroundClosure for the single-call advice on success: run calls success_aroundBody0, which fills
 * the reply from the stored UploadBitsToFileSystemRsp and succeeds the completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$46$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$46$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$46.success_aroundBody0((MiniStorageKvmBackend$46) args[0], (MiniStorageKvmCommands.UploadBitsToFileSystemRsp) state[1]);
        return null;
    }
}
