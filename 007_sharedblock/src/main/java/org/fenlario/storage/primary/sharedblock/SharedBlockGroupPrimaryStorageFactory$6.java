/*
 * Bus reply callback used once per request in an asynchronous loop. Each failed reply adds its
 * error to the error list the callback holds, and every reply, failed or not, marks one iteration
 * of the loop completion done. The constructor captures the caller's thread context, and the reply
 * handler restores it before the body runs inside async backup advice. The body is a static method
 * that the closure calls back with this callback and the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

    class SharedBlockGroupPrimaryStorageFactory$6 extends CloudBusCallBack {
        final SharedBlockGroupPrimaryStorageFactory factory;
        private final ErrorCodeList errList;
        private final WhileCompletion whileCompletion;

        SharedBlockGroupPrimaryStorageFactory$6(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, WhileCompletion whileCompletion) {
            super(backup, backups);
            this.factory = factory;
            this.errList = errList;
            this.whileCompletion = whileCompletion;
            // capture the caller's thread context
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void run(MessageReply reply) {
            // restore the thread context, then run the body wrapped by the async backup advice
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$6$AjcClosure1(args));
        }

        static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$6 self, MessageReply reply) {
            // The error is added before done() is signalled so that whatever runs after the last
            // iteration already sees it. If done() came first, the final check could miss this
            // failure.
            if (!reply.isSuccess()) {
                self.errList.getCauses().add(reply.getError());
            }

            self.whileCompletion.done();
        }
    }
