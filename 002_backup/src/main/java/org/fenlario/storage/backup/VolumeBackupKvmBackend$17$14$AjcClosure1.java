/*
 * Wraps the successful-finish body of the VM backup workflow as an AspectJ around closure so
 * AsyncBackupAspect can run it.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$17$14$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$17$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from the args given to run; the data map comes from index 1 of the
        // array passed to the constructor.
        VolumeBackupKvmBackend$17$14.handle_aroundBody0((VolumeBackupKvmBackend$17$14)args[0], (java.util.Map)state[1]);
        return null;
    }
}
