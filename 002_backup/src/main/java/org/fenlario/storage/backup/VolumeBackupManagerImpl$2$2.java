/*
 * Completion handler for the loop that creates one image per backup. After the loop ends, it
 * settles the flow step by comparing how many uuids were recorded in the outer flow's succeedUuids
 * with the number of backups. On a mismatch it fails the trigger; otherwise it moves the trigger
 * to the next step. The call to done is first handed to async-backup around advice as a closure.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.vo.ResourceVO;

class VolumeBackupManagerImpl$2$2 extends WhileDoneCompletion {

    VolumeBackupManagerImpl$2$2(VolumeBackupManagerImpl$2 outer,
                                AsyncBackup backup,
                                AsyncBackup[] backups,
                                List vos,
                                FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.vos = vos;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The error list itself is never read by the body; only the count of recorded successes
     * decides the outcome.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new org.fenlario.storage.backup.VolumeBackupManagerImpl$2$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    private boolean notSucceeded(VolumeBackupVO vo) {
        return !outer.succeedUuids.contains(vo.getUuid());
    }

    static final void doneBody(VolumeBackupManagerImpl$2$2 self, ErrorCodeList errorCodeList) {
        // Example: with three backups and two recorded uuids, 2 != 3, so the flow fails with an
        // operation error listing each backup uuid not found in succeedUuids. With three recorded
        // out of three, it proceeds to the next flow step.
        if (self.outer.succeedUuids.size() != self.vos.size()) {
            self.trigger.fail(Platform.operr("failed to create image from backup %s", new Object[]{self.vos.stream().filter(new java.util.function.Predicate(){public final boolean test(Object vo) {return self.notSucceeded((VolumeBackupVO)vo);}}).map(new java.util.function.Function(){public final Object apply(Object vo) {return ResourceVO.class.cast(vo).getUuid();}}).collect(Collectors.toList())}));
        } else {
            self.trigger.next();
        }

        return;
    }

    private final List vos;

    private final FlowTrigger trigger;

    final VolumeBackupManagerImpl$2 outer;
}
