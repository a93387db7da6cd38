/*
 * Completion for starting a CBT backup task from an enable-on-host message. On success the task is
 * marked Running and the per-volume info list is returned in the reply; on failure the task is
 * marked Failed and the error is returned. Each public callback sets thread context and then hands
 * off to AsyncBackupAspect around advice, with its arguments captured in an Object array. The
 * static aroundBody methods hold the single-call wrapping and the actual work. Both outcomes end
 * by advancing the SyncTaskChain, which releases the next task queued behind this one.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.EnableCbtTaskOnHostMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostReply;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$6$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
        /**
         * Enclosing chain task; its impl field supplies the status update and the message bus used
         * by both outcomes.
         */
        final CbtBackupManagerImpl$6 outer;
        private final EnableCbtTaskOnHostMsg msg;
        private final EnableCbtTaskOnHostReply reply;
        /**
         * Advanced at the very end of both outcomes, so tasks queued behind this one run only
         * after the reply has been sent.
         */
        private final SyncTaskChain chain;

        /**
         * At the call site the enable message is passed as backup and the chain alone as backups;
         * msg, reply and chain are the same objects the enclosing task holds.
         */
        CbtBackupManagerImpl$6$1(CbtBackupManagerImpl$6 outer, AsyncBackup backup, AsyncBackup[] backups, EnableCbtTaskOnHostMsg msg, EnableCbtTaskOnHostReply reply, SyncTaskChain chain) {
            super(backup, backups);
            this.outer = outer;
            this.msg = msg;
            this.reply = reply;
            this.chain = chain;
            // Called last in the constructor, after every field is assigned.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success(List<VolumeCbtBackupInfo> infos) {
            // Thread context is set before the around advice runs, so the success work executes
            // under it.
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // Captured arguments for the closure: this completion at index 0 and the info list at
            // index 1.
            Object[] state = new Object[]{this, infos};
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new CbtBackupManagerImpl$6$1$AjcClosure3(state));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // Captured arguments for the closure: this completion at index 0 and the error code at
            // index 1.
            Object[] state = new Object[]{this, errorCode};
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new CbtBackupManagerImpl$6$1$AjcClosure7(state));
        }

    /**
     * Success work. The status is changed to Running before the reply goes out, and the list is
     * stored in the reply as given. chain.next comes last, so the next task on the same signature
     * starts only after the caller has its answer.
     */
    static final void success_aroundBody0(CbtBackupManagerImpl$6$1 self, List infos) {
        self.outer.impl.changeCbtTaskStatus(self.msg.getUuid(), CbtTaskStatus.Running);
        self.reply.setVolumeCbtBackupInfos(infos);
        self.outer.impl.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    // Makes sure the completion is only called once.
    static final void success_aroundBody2(CbtBackupManagerImpl$6$1 self, List infos) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self, infos};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CbtBackupManagerImpl$6$1$AjcClosure1(state));
    }

    /**
     * Failure mirrors success in the same order: the status becomes Failed, the error is copied
     * into the reply, the reply is sent, and then the chain is advanced.
     */
    static final void fail_aroundBody4(CbtBackupManagerImpl$6$1 self, ErrorCode errorCode) {
        self.outer.impl.changeCbtTaskStatus(self.msg.getUuid(), CbtTaskStatus.Failed);
        self.reply.setError(errorCode);
        self.outer.impl.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    // Makes sure the completion is only called once.
    static final void fail_aroundBody6(CbtBackupManagerImpl$6$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CbtBackupManagerImpl$6$1$AjcClosure5(state));
    }
}
