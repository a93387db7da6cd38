/*
 * AspectJ around closure on the success path of MapLunToHostFlow$2$2: run hands the object in
 * args[0] to the static success_aroundBody2 and answers null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class MapLunToHostFlow$2$2$AjcClosure3 extends AroundClosure {
    public MapLunToHostFlow$2$2$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Called by AsyncBackupAspect. It continues into the CompletionSingleCallAspect layer.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MapLunToHostFlow$2$2.success_aroundBody2((MapLunToHostFlow$2$2) args[0]);
        return null;
    }
}
