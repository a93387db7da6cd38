/*
 * AroundClosure for the async-backup advice on success: run calls success_aroundBody2, which wraps
 * the body in single-call advice, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$46$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$46$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$46.success_aroundBody2((MiniStorageKvmBackend$46) args[0], (MiniStorageKvmCommands.UploadBitsToFileSystemRsp) state[1]);
        return null;
    }
}
