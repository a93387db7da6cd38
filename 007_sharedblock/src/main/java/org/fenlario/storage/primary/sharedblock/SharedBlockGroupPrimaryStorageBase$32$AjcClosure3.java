/*
 * Around closure that AsyncBackup advice runs on success. It reads the completion from run's first
 * argument and the reply from state slot 1, calls success_aroundBody2, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$32$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$32$AjcClosure3(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$32.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$32) args[0], (CreateTemporaryVolumeFromSnapshotReply) state[1]);
        return null;
    }
}
