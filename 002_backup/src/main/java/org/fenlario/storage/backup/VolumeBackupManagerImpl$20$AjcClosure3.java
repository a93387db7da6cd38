/*
 * Closure that passes its first run argument, cast to VolumeBackupManagerImpl$20, to
 * success_aroundBody2 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$20$AjcClosure3 extends AroundClosure {

    public VolumeBackupManagerImpl$20$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$20.success_aroundBody2((VolumeBackupManagerImpl$20)args[0] );
        return null;
    }
}
