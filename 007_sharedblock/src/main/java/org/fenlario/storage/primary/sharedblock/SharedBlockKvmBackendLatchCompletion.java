/*
 * Completion for one host's share of a call that is spread over several hosts sharing an
 * AsyncLatch. Success only acks the latch, while failure first appends the error code and this
 * host's id to the shared result, then acks. Either way the latch gets one ack per outcome. Both
 * paths run under the thread-context before advice, then the AsyncBackupAspect around advice, then
 * the CompletionSingleCallAspect around advice, each hop using its own closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackendLatchCompletion extends Completion {
    {HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}
    
    
    final  SharedBlockKvmBackend backend;

    /**
     * Shared with the sibling completions; whatever waits on it sees every host once that host has
     * acked.
     */
    private final  AsyncLatch latch;

    /**
     * Shared by every completion on the same latch; its two lists grow only on failure.
     */
    private final  SharedBlockKvmBackend$1Result result;

    /**
     * Host id recorded next to the error when this host fails.
     */
    private final  String huuid;

    
    SharedBlockKvmBackendLatchCompletion(SharedBlockKvmBackend backend, final  org.fenlario.header.core.AsyncBackup backup, final  org.fenlario.header.core.AsyncBackup [] backups, AsyncLatch latch, 
final  SharedBlockKvmBackend$1Result result,
final  String huuid)
    {
        this.backend = backend;
        this.latch=latch;
        this.result=result;
        this.huuid=huuid;
        super( backup,  backups);
    }
    
    public void success(){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackendLatchCompletionSuccessClosure(new Object[]{this}));
    }
    
    public void fail( ErrorCode errorCode){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackendLatchCompletionFailClosure(new Object[]{this,errorCode}));
    }
    final static void ackLatch(org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendLatchCompletion target){
        target.latch.ack();
    }
    /**
     * Wraps an ack closure in the single-call advice, so success never writes to the result.
     */
    final static void successSingleCall( org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendLatchCompletion target){
         CompletionSingleCallAspect aspect=CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target, new SharedBlockKvmBackendLatchCompletionAckClosure(new Object[]{target}));
    }
    /**
     * Appends the error, then the host id, then acks, so the entry is in the result before the
     * latch counts this host. If three hosts share the latch and one fails, there are three acks
     * and the result holds one error and one host id.
     */
    final static void recordFailure( org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendLatchCompletion target, ErrorCode error){
        target.result.errorCodes.add(error);
        target.result.huuids.add(target.huuid);
        target.latch.ack();
    }
    /**
     * The error code waits in slot 1 of the record closure's state until recordFailure uses it.
     */
    final static void failSingleCall( org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendLatchCompletion target,
 ErrorCode errorCode){
         CompletionSingleCallAspect aspect=CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target, new SharedBlockKvmBackendLatchCompletionRecordClosure(new Object[]{target,errorCode}));
    }
}
