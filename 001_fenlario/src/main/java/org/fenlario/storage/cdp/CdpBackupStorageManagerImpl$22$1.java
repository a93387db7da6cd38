/*
 * Completion that passes a created VM inventory or an error to the wrapped completion and then
 * calls chain.next() in both cases. No aspect advice wraps either call here.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class CdpBackupStorageManagerImpl$22$1 extends ReturnValueCompletion<VmInstanceInventory> {
	 CdpBackupStorageManagerImpl$22$1(CdpBackupStorageManagerImpl$22 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
    }

	 final CdpBackupStorageManagerImpl$22 outer;
	 private final ReturnValueCompletion completion;
	 private final SyncTaskChain chain;

    @Override
    public void success(VmInstanceInventory inv) {
        completion.success(inv);
        // The result is delivered first, so the next task on the chain cannot start before the
        // caller has it.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}
