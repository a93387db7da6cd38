/*
 * Bus reply callback that passes a reply's outcome straight to a Completion: success on a
 * successful reply, and fail with the reply's error otherwise. The thread context is captured at
 * construction and restored before the body runs inside async backup advice through a closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

    class SharedBlockGroupPrimaryStorageFactory$9 extends CloudBusCallBack {
        final SharedBlockGroupPrimaryStorageFactory factory;
        private final Completion completion;

        /**
         * The completion must be non-null, since it is dereferenced on every reply.
         */
        SharedBlockGroupPrimaryStorageFactory$9(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
            super(backup, backups);
            this.factory = factory;
            this.completion = completion;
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
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$9$AjcClosure1(args));
        }

        static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$9 self, MessageReply reply) {
            // Exactly one of success() or fail() is called for each reply delivered.
            if (reply.isSuccess()) {
                self.completion.success();
            } else {
                self.completion.fail(reply.getError());
            }
        }
    }
