/*
 * Lets an around advice run the fail body of SharedBlockKvmBackend$ImageCache$1$3. The state array
 * holds the $1$3 instance and the ErrorCode, and run passes both to fail_aroundBody4 when the
 * advice proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;

public class SharedBlockKvmBackend$ImageCache$1$3$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the $1$3 instance and slot 1 the ErrorCode; any other order fails these casts.
        // run returns null because fail_aroundBody4 returns nothing.
        SharedBlockKvmBackend$ImageCache$1$3.fail_aroundBody4((SharedBlockKvmBackend$ImageCache$1$3) state[0], (ErrorCode) state[1]);
        return null;
    }
}
