/*
 * Host-level queue operation that starts the NBD export for one API message and routes its outcome
 * to a completion. run forwards the message's force flag, VM uuid and volume uuids to
 * manager.exportNbdVolumes, giving the completion the host queue chain q both as its backup and as
 * the chain to release, plus the VM chain it was built with.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.APIExportNbdVolumesEvent;
import org.fenlario.header.cbt.APIExportNbdVolumesMsg;
import org.fenlario.header.core.AsyncBackup;

class CbtBackupManagerImpl$1$1 implements CbtBackupManagerImpl.CbtHostOperation {

            final CbtBackupManagerImpl$1 outer;
		private final APIExportNbdVolumesMsg msg;
		private final APIExportNbdVolumesEvent evt;
		private final SyncTaskChain chain;

            CbtBackupManagerImpl$1$1(CbtBackupManagerImpl$1 outer, final APIExportNbdVolumesMsg msg, final APIExportNbdVolumesEvent evt, final SyncTaskChain chain) {
                this.outer=outer;
				this.msg = msg;
				this.evt = evt;
				this.chain = chain;
            }

			@Override
            public void run(SyncTaskChain q) {
                // q is not advanced here; the completion calls q.next() once the export reports
                // success or failure.
                outer.manager.exportNbdVolumes(msg.isForce(), msg.getVmInstanceUuid(), msg.getVolumeUuids(),
                        new CbtBackupManagerImpl$1$1$1(this, msg, new AsyncBackup[]{q}, evt, q, chain));
            }
        }
