/*
 * Around-closure handed to AsyncBackupAspect by VolumeBackupKvmBackend$16.success; running it
 * enters the single-call guard in success_aroundBody2 with the callback and its inventory list.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$16$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$16$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$16.success_aroundBody2((VolumeBackupKvmBackend$16) args[0], (List) state[1]);
        return null;
    }
}
