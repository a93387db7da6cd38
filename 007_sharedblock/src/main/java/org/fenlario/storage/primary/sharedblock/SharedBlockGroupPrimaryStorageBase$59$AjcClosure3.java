/*
 * Around closure for the outer success advice; run passes the $59 callback and reply to
 * success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$59$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$59$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$59.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$59) args[0], (PullVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}
