/*
 * Final step of the template chain: when LogSafeAspect's around advice proceeds, run calls
 * createTemplate with the task from the proceed arguments and the chain from slot 1 of the
 * captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CreateDataVolumeTemplateChainBodyClosure extends AroundClosure {
    public CreateDataVolumeTemplateChainBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateDataVolumeTemplateChain task = (org.fenlario.storage.backup.CreateDataVolumeTemplateChain) args[0];
        SyncTaskChain chain = (SyncTaskChain) state[1];
        CreateDataVolumeTemplateChain.createTemplate(task, chain);
        return null;
    }
}
