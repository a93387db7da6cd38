/*
 * Runs as one CbtHostOperation step on a host chain: it resolves a hypervisor backend for the VM
 * through CbtBackupManagerImpl._access$9 and asks it to unexport the message's NBD volumes. The
 * UnexportNbdCompletion it builds carries the event and both chains, and it publishes the result
 * and advances them.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.APIUnexportNbdVolumesEvent;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;
import org.fenlario.header.core.AsyncBackup;

class UnexportNbdHostOperation implements CbtBackupManagerImpl.CbtHostOperation {

  final DeleteCbtTaskCompletion completion;

  	UnexportNbdHostOperation(DeleteCbtTaskCompletion completion,APIUnexportNbdVolumesMsg msg,APIUnexportNbdVolumesEvent evt,SyncTaskChain chain) {
		this.completion=completion;
		this.msg=msg;
		this.evt=evt;
		this.chain=chain;
		
	}
 private final  APIUnexportNbdVolumesMsg msg;
 private final  APIUnexportNbdVolumesEvent evt;
 private final  SyncTaskChain chain;


  
  public  void run(SyncTaskChain hostChain) {
        CbtBackupHypervisorBackend backend = CbtBackupManagerImpl._access$9(completion.manager, msg.getVmInstanceUuid());

        // The same VM uuid used to pick the backend is passed with the volume uuids, and hostChain
        // serves both as an AsyncBackup and as the chain the completion advances.
        backend.unexportNbdVolumesForRecovery(msg.getVmInstanceUuid(), msg.getVolumeUuids(), new UnexportNbdCompletion(this,msg, new AsyncBackup[]{hostChain},evt,hostChain,chain));
    }
  
}
