/*
 * Long-job context handler that hands every save request to the chain's doSaveContext, whatever
 * flow is about to run.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.longjob.LongJobFlowContextHandler;

class KvmCdpVmLiveRestoreFlowChain$17 extends LongJobFlowContextHandler {
    KvmCdpVmLiveRestoreFlowChain$17(KvmCdpVmLiveRestoreFlowChain chain, String context) {
        super(context);
        this.chain = chain;
    }

    @Override
    public void saveContext(Flow toRun) {
        chain.doSaveContext();
    }

    final KvmCdpVmLiveRestoreFlowChain chain;
}
