/*
 * Closure the async-backup aspect proceeds through in success to reach success_aroundBody2, where
 * the single-call guard wraps the reply step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$2$AjcClosure3 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from run's argument array and the conversion reply from captured
        // state index 1, matching the array built in success.
        SharedBlockGroupPrimaryStorageBase$2.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$2)args[0], (ConvertVolumeEncryptionOnPrimaryStorageReply)state[1]);
        return null;
    }
}
