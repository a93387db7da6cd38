/*
 * Bus callback that turns a message reply into a Completion outcome: success() when the reply
 * succeeded, otherwise fail with the reply's error. The reply first goes through the thread
 * context before advice and then the async backup around advice, whose closure calls
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageFactory$34 extends CloudBusCallBack {
        final BlockPrimaryStorageFactory factory;
        private final Completion completion;

        BlockPrimaryStorageFactory$34(BlockPrimaryStorageFactory factory, AsyncBackup parent, AsyncBackup[] parents,
                Completion completion) {
            super(parent, parents);
            this.factory = factory;
            this.completion = completion;
            // Placed after every field assignment so the thread context after-advice receives a
            // fully built callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        // runs through the thread context and async backup advice before the body
        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                    new BlockPrimaryStorageFactory$34$AjcClosure1(args));
        }

        /**
         * Each reply leads to exactly one call on the completion; only the error, never other
         * reply content, is forwarded.
         */
        static final void run_aroundBody0(BlockPrimaryStorageFactory$34 self, MessageReply reply) {
            if (reply.isSuccess()) {
                self.completion.success();
            } else {
                self.completion.fail(reply.getError());
            }
        }
    }
