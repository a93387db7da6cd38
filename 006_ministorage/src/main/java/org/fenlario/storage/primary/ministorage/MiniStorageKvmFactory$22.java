/*
 * Completion that runs after the mini storage volumes of a failed migration are deactivated. On
 * success it logs the VM and destination host uuids at debug level and completes the caller's
 * FutureCompletion; on failure it forwards the error code unchanged. success and fail run their
 * bodies directly, with no aspect calls.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class MiniStorageKvmFactory$22 extends Completion {

final MiniStorageKvmFactory factory;
	private final VmInstanceInventory inv;
	private final String destHostUuid;
	private final FutureCompletion fcompletion;

	MiniStorageKvmFactory$22(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VmInstanceInventory inv, String destHostUuid, FutureCompletion fcompletion) {
		this.factory = factory;
		this.inv = inv;
		this.destHostUuid = destHostUuid;
		this.fcompletion = fcompletion;
		super(backup, backups);
	}

	@Override
	public void success() {
        MiniStorageKvmFactory.logger.debug(String.format("deactivate mini storage volumes for failed migrate vm[uuid:%s] from host[%s] success", inv.getUuid(), destHostUuid));
        fcompletion.success();
    }

	@Override
	public void fail(ErrorCode errorCode) {
        // No log on failure; the error goes through unchanged.
        fcompletion.fail(errorCode);
    }

}
