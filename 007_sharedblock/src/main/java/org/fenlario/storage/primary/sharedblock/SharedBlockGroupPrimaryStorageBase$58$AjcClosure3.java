/*
 * Around closure for the AsyncBackupAspect advice on success; run passes the callback and reply to
 * success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$58$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$58$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$58.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$58) args[0], (CommitVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}
