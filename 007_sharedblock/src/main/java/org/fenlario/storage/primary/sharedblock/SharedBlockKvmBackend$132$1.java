/*
 * Per-volume Completion driven by a WhileCompletion loop. On success it removes the volume from
 * the shared results map and marks the iteration done. On failure it logs, records the error on
 * the loop and still calls done, so the loop moves on in both cases.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$132$1 extends org.fenlario.header.core.Completion {

    SharedBlockKvmBackend$132$1(SharedBlockKvmBackend$132 handler, AsyncBackup backup, AsyncBackup[] backups, Map results, VolumeInventory volumeInv, final WhileCompletion completion, final VmInstanceInventory inv) {
        super(backup, backups);
        this.handler = handler;
        this.volumeInv = volumeInv;
        this.results = results;
        this.compl = completion;
        this.inv = inv;
    }

    final SharedBlockKvmBackend$132 handler;
    private final Map results;
    private final VolumeInventory volumeInv;
    private final WhileCompletion compl;
	private final VmInstanceInventory inv;

    public void success() {
        // Removing a key that is not in the map leaves the map unchanged.
        results.remove(volumeInv);
        compl.done();
    }

    public void fail(ErrorCode error) {
        SharedBlockKvmBackend._access$1().debug(String.format("failed to activate volume[installPath:%s] on host[uuid:%s], because %s",
                volumeInv.getInstallPath(), inv.getUuid(), error.getDetails()));

        // addError comes before done so the error is already recorded when the loop sees this
        // iteration finish.
        compl.addError(error);
        compl.done();
    }
}
