/*
 * Answers a DeleteCbtTaskMsg on the manager's bus once a delete finishes, sending the stored reply
 * either as is or carrying an error. Each outcome passes through two around-advice layers. success
 * and fail first hand a closure to AsyncBackupAspect. That closure calls successSingleCall or
 * failSingleCall, which hands a second closure to CompletionSingleCallAspect, and that closure
 * finally calls replyToBus or failReplyToBus. The msg and reply fields are fixed at construction
 * and shared by both paths, so the same reply object is sent whatever the outcome.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.DeleteCbtTaskMsg;
import org.fenlario.header.cbt.DeleteCbtTaskReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCbtTaskCompletion extends Completion {

  final CbtBackupManagerImpl manager;

  	DeleteCbtTaskCompletion(CbtBackupManagerImpl manager,AsyncBackup backup,AsyncBackup[] backups,DeleteCbtTaskMsg msg,DeleteCbtTaskReply reply) {
		super(backup,backups);
		this.manager=manager;
		this.msg=msg;
		this.reply=reply;
		
		// The after-advice is called only once manager, msg and reply are assigned, so it runs on
		// a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
 private final  DeleteCbtTaskMsg msg;
 private final  DeleteCbtTaskReply reply;


  
  public  void success() {
      
        // The thread-context before-advice runs ahead of the around-advice, so the context is in
        // place before the reply path begins.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new DeleteCbtTaskSuccessClosure(new Object[]{this}));
}
  
  
  public  void fail(ErrorCode errorCode) {
        
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      
    // The ErrorCode travels inside the closure state next to this completion, so failSingleCall
    // receives it unchanged.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new DeleteCbtTaskFailClosure(new Object[]{this,errorCode}));
}
  

  static final  void replyToBus(DeleteCbtTaskCompletion completion) {
    completion.manager.bus.reply(completion.msg, completion.reply);
  }

  static final  void successSingleCall(DeleteCbtTaskCompletion completion) {
      
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,new DeleteCbtTaskBodyClosure(new Object[]{completion}));
      
    }

  static final  void failReplyToBus(DeleteCbtTaskCompletion completion,ErrorCode errorCode) {
    // The error is written into the shared reply before sending, so the requester gets the failure
    // in the same reply type a success would use.
    completion.reply.setError(errorCode);
    completion.manager.bus.reply(completion.msg, completion.reply);
  }

  static final  void failSingleCall(DeleteCbtTaskCompletion completion,final ErrorCode errorCode) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,new DeleteCbtTaskFailBodyClosure(new Object[]{completion,errorCode}));
    }
  
  
}
