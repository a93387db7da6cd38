/*
 * Queues the enabling of a CBT task on a sync task chain and forwards the request to the local CBT
 * service as an EnableCbtTaskOnHostMsg. run hands a closure to AsyncBackupAspect. That closure
 * calls runLogSafe, which wraps a second closure in LogSafeAspect, whose body calls
 * sendEnableTask. sendEnableTask does not advance the chain itself: it passes the chain to an
 * EnableCbtTaskCallBack, which calls next once the host reply arrives. Tasks sharing a signature
 * are serialized by the chain, with concurrency bounded by the configured sync level.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.EnableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostMsg;
import org.fenlario.header.core.AsyncBackup;

class EnableCbtChainTask extends ChainTask {

  final CbtBackupManagerImpl manager;

  	EnableCbtChainTask(CbtBackupManagerImpl manager,AsyncBackup backup,AsyncBackup[] backups,EnableCbtTaskMsg msg,CbtTaskVO taskVO) {
		super(backup,backups);
		this.manager=manager;
		this.msg=msg;
		this.taskVO=taskVO;
		
		// The finally block makes PassMaskWordsAspect's after-advice run even if the
		// thread-context advice throws.
		try {
		
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}finally {  		PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
	}
	}
 private final  EnableCbtTaskMsg msg;
 private final  CbtTaskVO taskVO;


  
  public  String getSyncSignature() {
        // Keys the sync queue by the message uuid: for uuid "abc" the signature is "cbt-task-abc",
        // so requests for the same task share one queue.
        return String.format("cbt-task-%s", msg.getUuid());
    }
  
  
  protected  int getSyncLevel() {
        // Read from global config on each call, so a changed START_CBT_CONCURRENT_LEVEL value
        // applies to tasks created afterwards.
        return CbtGlobalConfig.START_CBT_CONCURRENT_LEVEL.value(Integer.class);
    }
  
  
  
  public   void run(SyncTaskChain chain) {
      
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
      
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,new EnableCbtChainTaskRunClosure(new Object[]{this,chain}));
}


  static final  void sendEnableTask(EnableCbtChainTask task,final SyncTaskChain chain) {
        EnableCbtTaskOnHostMsg emsg = new EnableCbtTaskOnHostMsg();
        // Only bitmap name, uuid and account uuid are copied into the host message, and nothing
        // from taskVO is used.
        emsg.setBitmapName(task.msg.getBitmapName());
        emsg.setUuid(task.msg.getUuid());
        emsg.setAccountUuid(task.msg.getAccountUuid());
        task.manager.bus.makeLocalServiceId(emsg, CbtBackupManagerImpl.SERVICE_ID);
        // The callback receives the chain so it can call next after the reply. Because the call is
        // asynchronous, this method returns with the chain still held.
        task.manager.bus.send(emsg, new EnableCbtTaskCallBack(task,emsg, new AsyncBackup[]{}, task.msg, chain));
    }
  
  
  
  public  String getName() {
        // Uses the taskVO uuid, whereas getSyncSignature uses the msg uuid.
        return String.format("running-cbt-task-%s", taskVO.getUuid());
    }
  
  static final  void runLogSafe(EnableCbtChainTask task,final SyncTaskChain inerc) {
      
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,new EnableCbtChainTaskBodyClosure(new Object[]{task,inerc}));
      
        
    }
  
}
