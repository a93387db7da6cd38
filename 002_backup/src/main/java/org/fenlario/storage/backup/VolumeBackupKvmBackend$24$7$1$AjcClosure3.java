/*
 * Closure the transaction aspect runs to execute prepareCmd's body inside the transaction. It
 * passes the callback from args[0] and the credential reply from stored state[1] to
 * prepareCmd_aroundBody2, and returns null because prepareCmd is void.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

public class VolumeBackupKvmBackend$24$7$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$24$7$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$7$1.prepareCmd_aroundBody2((VolumeBackupKvmBackend$24$7$1) args[0], (GetImageStoreBackupStorageDownloadCredentialReply) state[1]);
        return null;
    }
}
