/*
 * Closure the async-backup aspect proceeds through to reach success_aroundBody2 of the
 * template-size estimate completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$20$AjcClosure3 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$20$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is read from run's argument array and the estimate reply from slot 1 of
        // the state captured at construction.
        SharedBlockGroupPrimaryStorageBase$20.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$20)args[0], (EstimateVolumeTemplateSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
