/*
 * Loop completion handler that applies the same count rule without going through any advice. done
 * fails the flow trigger when the size of the outer flow's succeedUuids differs from the number of
 * backups, and otherwise calls next.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.vo.ResourceVO;

class VolumeBackupManagerImpl$2$3 extends WhileDoneCompletion {

    VolumeBackupManagerImpl$2$3(VolumeBackupManagerImpl$2 outer,
                                AsyncBackup backup,
                                AsyncBackup[] backups,
                                List vos,
                                FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.vos = vos;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (outer.succeedUuids.size() != vos.size()) {
            // The error message carries the list of backup uuids that are absent from
            // succeedUuids; the error list handed to done is not consulted.
            trigger.fail(Platform.operr("failed to create image from backup %s", new Object[]{vos.stream().filter(new java.util.function.Predicate(){public final boolean test(Object vo) {return !outer.succeedUuids.contains(VolumeBackupVO.class.cast(vo).getUuid());}}).map(new java.util.function.Function(){public final Object apply(Object vo) {return ResourceVO.class.cast(vo).getUuid();}}).collect(Collectors.toList())}));
        } else {
            trigger.next();
        }

        return;
    }

    private final List vos;

    private final FlowTrigger trigger;

    final VolumeBackupManagerImpl$2 outer;
}
