/*
 * A long-job context handler that, whenever it is asked to save, stores the chain message's job
 * context under that message's long job uuid through LongJobContextUtil. The flow argument is not
 * used.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.longjob.LongJobFlowContextHandler;

class KvmCdpVmLiveCreateFlowChain$13 extends LongJobFlowContextHandler {
    final KvmCdpVmLiveCreateFlowChain chain;

    KvmCdpVmLiveCreateFlowChain$13(KvmCdpVmLiveCreateFlowChain chain, String arg) {
        super(arg);
        this.chain = chain;
    }

    @Override
    public void saveContext(Flow toRun) {
        LongJobContextUtil.saveContext(chain.msg.getLongJobUuid(), chain.msg.getJobContext());
    }
}
