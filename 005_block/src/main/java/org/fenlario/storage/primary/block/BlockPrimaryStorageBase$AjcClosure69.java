/*
 * Holds an UploadBitsToBackupStorageMsg handler call as an AspectJ around closure; run forwards it
 * to handle_aroundBody68.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure69 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure69(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody68((BlockPrimaryStorageBase) state[0], (UploadBitsToBackupStorageMsg) state[1], (JoinPoint)state[2]);
        // Returns null on every path, so the advice receives no handler result from run.
        return null;
    }
}
