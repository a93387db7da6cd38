/*
 * Captures a ReInitRootVolumeFromTemplateOnPrimaryStorageMsg handler call as an AspectJ around
 * closure; advice resumes it by calling run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure47 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure47(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Requires state as instance, message, join point; any other layout throws
        // ClassCastException before handle_aroundBody46 starts.
        BlockPrimaryStorageBase.handle_aroundBody46((BlockPrimaryStorageBase) state[0], (ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
