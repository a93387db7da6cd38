/*
 * AspectJ around-closure handed to AsyncBackupAspect's around advice from success; its run enters
 * successGuarded, so the single-call layer runs inside the backup layer, with the status from
 * captured slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class MiniStorageKvmBackend$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$1$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$1.successGuarded((MiniStorageKvmBackend$1)os[0], (ClusterConnectionStatus)state[1]);
        return null;
    }
}
