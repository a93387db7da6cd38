/*
 * Closure that, when run, calls VolumeBackupManagerImpl$24$6$1.accept_aroundBody0 with the object
 * and the CreateVolumeBackupExtensionPoint captured in its state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

public class VolumeBackupManagerImpl$24$6$1$AjcClosure1 extends AroundClosure { 
    
    public VolumeBackupManagerImpl$24$6$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unlike the other closures, both values come from the captured state, and the run
        // arguments are ignored.
        VolumeBackupManagerImpl$24$6$1.accept_aroundBody0((VolumeBackupManagerImpl$24$6$1) state[0],
                (CreateVolumeBackupExtensionPoint) state[1]);
        return null;
    }
}
