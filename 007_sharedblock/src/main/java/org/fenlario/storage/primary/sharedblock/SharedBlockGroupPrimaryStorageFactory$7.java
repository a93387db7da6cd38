/*
 * Finishing step of an asynchronous loop. When the loop reports done, it turns the collected error
 * list into a single outcome on a future completion. The constructor captures the caller's thread
 * context, and the body runs inside async backup advice through a closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

    class SharedBlockGroupPrimaryStorageFactory$7 extends WhileDoneCompletion {
        final SharedBlockGroupPrimaryStorageFactory factory;
        private final ErrorCodeList errList;
        private final FutureCompletion completion;

        SharedBlockGroupPrimaryStorageFactory$7(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FutureCompletion completion) {
            super(backup, backups);
            this.factory = factory;
            this.errList = errList;
            this.completion = completion;
            // capture the caller's thread context
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // run the body wrapped by the async backup advice
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCodeList;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockGroupPrimaryStorageFactory$7$AjcClosure1(args));
        }

        static final void done_aroundBody0(SharedBlockGroupPrimaryStorageFactory$7 self, ErrorCodeList errorCodeList) {
            // The decision reads the error list held by this object, not the errorCodeList
            // argument of done(). With causes [e1, e2] the completion fails with e1 only, and with
            // no causes it succeeds.
            if (!self.errList.getCauses().isEmpty()) {
                self.completion.fail(self.errList.getCauses().get(0));
            } else {
                self.completion.success();
            }
        }
    }
