/*
 * Handles the host's reply to an enable-CBT request and turns it into an EnableCbtTaskReply for
 * the original EnableCbtTaskMsg. run wraps handleReply in an AsyncBackupAspect closure after the
 * thread-context before-advice. handleReply records the task status through the manager, answers
 * the message on the bus and then advances the sync chain. On both branches it replies and calls
 * next, so the chain moves on whether the host succeeded or failed.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.EnableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostReply;
import org.fenlario.header.cbt.EnableCbtTaskReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class EnableCbtTaskCallBack extends CloudBusCallBack {

  final EnableCbtChainTask outer;

  	EnableCbtTaskCallBack(EnableCbtChainTask outer,AsyncBackup backup,AsyncBackup[] backups,EnableCbtTaskMsg msg,SyncTaskChain chain) {
		super(backup,backups);
		this.msg=msg;
		this.chain=chain;
		this.outer=outer;
		
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
 private final  EnableCbtTaskMsg msg;
 private final  SyncTaskChain chain;


  
  public  void run(MessageReply reply) {
      
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,new EnableCbtTaskCallBackClosure(new Object[]{this,reply}));
}


  /**
   * Status is changed before the bus reply on both branches, so the stored status already reflects
   * the outcome when the requester is answered.
   */
  static final  void handleReply(EnableCbtTaskCallBack callback,final MessageReply reply) {
        if (reply.isSuccess()) {
            EnableCbtTaskReply ereply = new EnableCbtTaskReply();
            // The cast assumes a successful reply carries an EnableCbtTaskOnHostReply, and only
            // its volume CBT backup infos are passed through.
            EnableCbtTaskOnHostReply r = (EnableCbtTaskOnHostReply)reply.castReply();
            callback.outer.manager.changeCbtTaskStatus(callback.msg.getUuid(), CbtTaskStatus.Running);
            ereply.setVolumeCbtBackupInfos(r.getVolumeCbtBackupInfos());
            
            callback.outer.manager.bus.reply(callback.msg, ereply);
            callback.chain.next();
        } else {
            // A failed host reply marks the task Failed and copies the host's error into the
            // reply, and no backup infos are set.
            callback.outer.manager.changeCbtTaskStatus(callback.msg.getUuid(), CbtTaskStatus.Failed);
            EnableCbtTaskReply ereply = new EnableCbtTaskReply();
            ereply.setError(reply.getError());
            callback.outer.manager.bus.reply(callback.msg, ereply);
            callback.chain.next();
        }
    }
  
}
