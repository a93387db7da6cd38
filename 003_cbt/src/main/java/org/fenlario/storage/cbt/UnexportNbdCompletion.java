/*
 * Completes an NBD unexport by publishing the stored APIUnexportNbdVolumesEvent through the object
 * CbtBackupManagerImpl._access$5 returns for the manager. On failure it first sets the error on
 * the event. Either way it then advances the host chain and the outer chain, in that order.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.APIUnexportNbdVolumesEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class UnexportNbdCompletion extends Completion {

  final UnexportNbdHostOperation hostOperation;

  	UnexportNbdCompletion(UnexportNbdHostOperation hostOperation,AsyncBackup backup,AsyncBackup[] backups,APIUnexportNbdVolumesEvent evt,SyncTaskChain hostChain,SyncTaskChain chain) {
		super(backup,backups);
		this.hostOperation=hostOperation;
		this.evt=evt;
		this.hostChain=hostChain;
		this.chain=chain;
		
	}
 private final  APIUnexportNbdVolumesEvent evt;
 private final  SyncTaskChain hostChain;
 private final  SyncTaskChain chain;


  
  public  void success() {
        CbtBackupManagerImpl._access$5(hostOperation.completion.manager).publish(evt);
        // The inner host chain is released before the outer chain, on the success and the failure
        // path alike.
        hostChain.next();
        chain.next();
    }
  
  
  public  void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        CbtBackupManagerImpl._access$5(hostOperation.completion.manager).publish(evt);
        hostChain.next();
        chain.next();
    }
  
}
