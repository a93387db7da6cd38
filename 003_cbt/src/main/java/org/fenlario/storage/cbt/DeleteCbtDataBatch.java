/*
 * Removes the CBT data tied to one task in a single SQLBatch: its resource reference, its volume
 * backup records and the task row itself.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.cbt.CbtTaskResourceRefVO;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.CbtTaskVO_;
import org.fenlario.header.cbt.VolumeCbtBackupRecordVO;
import org.fenlario.header.cbt.VolumeCbtBackupRecordVO_;

class DeleteCbtDataBatch extends SQLBatch {
    final DeleteCbtDataFlow flow;
    private final CbtTaskResourceRefVO refVO;
    private final String taskUuid;

    DeleteCbtDataBatch(DeleteCbtDataFlow flow, CbtTaskResourceRefVO refVO, String taskUuid) {
        this.flow = flow;
        this.refVO = refVO;
        this.taskUuid = taskUuid;
    }

    @Override
    protected void scripts() {
        // The reference goes first, and the records matched by taskUuid go before the task row
        // they point at.
        remove(refVO);
        sql(VolumeCbtBackupRecordVO.class)
                .eq(VolumeCbtBackupRecordVO_.taskUuid, taskUuid)
                .hardDelete();
        sql(CbtTaskVO.class)
                .eq(CbtTaskVO_.uuid, taskUuid)
                .hardDelete();
    }

}
