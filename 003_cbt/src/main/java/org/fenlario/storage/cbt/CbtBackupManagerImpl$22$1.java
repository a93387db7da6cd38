/*
 * Completion that copies a returned volume-info list into a list held by the enclosing flow step,
 * then advances the flow trigger; on failure it fails the trigger with the error code.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$22$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$22 outer;
    private final List volumeInfos;
    private final FlowTrigger trigger;

    CbtBackupManagerImpl$22$1(CbtBackupManagerImpl$22 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, List volumeInfos, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.outer = outer;
        this.volumeInfos = volumeInfos;
        this.trigger = flowTrigger;
    }

    @Override
    public void success(List<VolumeCbtBackupInfo> infos) {
        // Clearing before addAll replaces the contents rather than appending: a list of three
        // entries given two infos ends with exactly those two. next() comes after the copy, so
        // later steps see the new contents.
        this.volumeInfos.clear();
        this.volumeInfos.addAll(infos);
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
