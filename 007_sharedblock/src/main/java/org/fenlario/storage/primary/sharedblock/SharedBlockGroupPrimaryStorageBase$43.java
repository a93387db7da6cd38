/*
 * Resolves a FutureCompletion when a WhileDoneCompletion reports that it is done. done wraps its
 * body in AsyncBackupAspect around advice through AjcClosure1, and that body marks the future
 * successful. The constructor stores the outer storage and the future, then hands the new object
 * to HasThreadContextAspect after advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockGroupPrimaryStorageBase$43 extends WhileDoneCompletion {

    // woven async backup advice around the actual body
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockGroupPrimaryStorageBase$43$AjcClosure1(os));
    }
    

    final SharedBlockGroupPrimaryStorageBase outer;

    SharedBlockGroupPrimaryStorageBase$43(SharedBlockGroupPrimaryStorageBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FutureCompletion completion) {
        this.outer = base;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    private final FutureCompletion completion;
    static final void done_aroundBody0(SharedBlockGroupPrimaryStorageBase$43 self, ErrorCodeList errorCodeList) {
        // The error list is not consulted, so the future is marked successful whatever the list
        // holds.
        self.completion.success();
    }

}
