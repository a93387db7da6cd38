/* Stands in for the host server's flow chain: flows run in order, a failure rolls back those run. */
package org.fenlario.header.core.workflow;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.fenlario.header.errorcode.ErrorCode;

public interface FlowChain {
    FlowChain setName(String name);

    String getName();

    FlowChain then(Flow flow);

    FlowChain insert(Flow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    FlowChain preCheck(Function<Map, ErrorCode> check);

    /** A handler that saves the chain's context before each flow runs (see SimpleFlowChain). */
    default FlowChain ctxHandler(FlowContextHandler handler) {
        return this;
    }

    /** The host reports the chain's progress to its progress service; the stand-in keeps none. */
    default FlowChain enableProgressReport() {
        return this;
    }

    FlowChain setProcessors(List<FlowChainProcessor> processors);

    FlowChain putData(Map.Entry... entries);

    FlowChain setData(Map data);

    Map getData();

    void start();
}
