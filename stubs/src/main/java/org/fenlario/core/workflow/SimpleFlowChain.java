/* Stands in for the host server's flow chain: runs the flows in order; on a failure it rolls back
 * the flows already run, newest first, then calls the error handler. */
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowChainMutable;
import org.fenlario.header.core.workflow.FlowChainProcessor;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SimpleFlowChain implements FlowChain, FlowChainMutable {
    private static final CLogger logger = Utils.getLogger(SimpleFlowChain.class);

    private String name = "flow-chain";
    private final List<Flow> flows = new ArrayList<>();
    private final List<Flow> done = new ArrayList<>();
    private final List<Function<Map, ErrorCode>> checks = new ArrayList<>();
    private List<FlowChainProcessor> processors = new ArrayList<>();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;
    private Map data = new HashMap();
    private int insertAt;
    private org.fenlario.header.core.workflow.FlowContextHandler ctxHandler;

    @Override
    public FlowChain ctxHandler(org.fenlario.header.core.workflow.FlowContextHandler handler) {
        this.ctxHandler = handler;
        return this;
    }

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public FlowChain then(Flow flow) {
        if (flow instanceof ShareFlow) {
            ShareFlow share = (ShareFlow) flow;
            share.setup();
            flows.addAll(share.flows);
            if (share.doneHandler != null) {
                doneHandler = share.doneHandler;
            }
            if (share.errorHandler != null) {
                errorHandler = share.errorHandler;
            }
        } else {
            flows.add(flow);
        }
        return this;
    }

    @Override
    public FlowChain insert(Flow flow) {
        flows.add(Math.min(insertAt, flows.size()), flow);
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public FlowChain preCheck(Function<Map, ErrorCode> check) {
        checks.add(check);
        return this;
    }

    @Override
    public FlowChain setProcessors(List<FlowChainProcessor> processors) {
        this.processors = processors;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FlowChain putData(Map.Entry... entries) {
        for (Map.Entry e : entries) {
            data.put(e.getKey(), e.getValue());
        }
        return this;
    }

    @Override
    public FlowChain setData(Map data) {
        this.data = data;
        return this;
    }

    @Override
    public Map getData() {
        return data;
    }

    @Override
    public List<Flow> getFlows() {
        return flows;
    }

    @Override
    public void start() {
        for (FlowChainProcessor p : processors) {
            p.processFlowChain(this);
        }
        runFlow(0);
    }

    private void runFlow(int index) {
        insertAt = index + 1;
        if (index >= flows.size()) {
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }
        Flow flow = flows.get(index);
        for (Function<Map, ErrorCode> check : checks) {
            ErrorCode err = check.apply(data);
            if (err != null) {
                rollback(err);
                return;
            }
        }
        if (flow.skip(data)) {
            runFlow(index + 1);
            return;
        }
        AtomicBoolean called = new AtomicBoolean(false);
        FlowTrigger trigger = new FlowTrigger() {
            ErrorCode errorCode;

            @Override
            public void next() {
                if (called.compareAndSet(false, true)) {
                    done.add(flow);
                    runFlow(index + 1);
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                if (called.compareAndSet(false, true)) {
                    this.errorCode = errorCode;
                    done.add(flow);
                    rollback(errorCode);
                }
            }

            @Override
            public ErrorCode getErrorCode() {
                return errorCode;
            }
        };
        try {
            if (ctxHandler != null) {
                ctxHandler.saveContext(flow);
            }
            flow.run(trigger, data);
        } catch (RuntimeException e) {
            logger.warn(String.format("flow[%s] of chain[%s] threw", flow.getClass().getName(), name), e);
            trigger.fail(e instanceof org.fenlario.header.errorcode.OperationFailureException
                    ? ((org.fenlario.header.errorcode.OperationFailureException) e).getErrorCode() : Platform.inerr(e.toString()));
        }
    }

    private void rollback(ErrorCode err) {
        if (done.isEmpty()) {
            if (errorHandler != null) {
                errorHandler.handle(err, data);
            }
            return;
        }
        Flow flow = done.remove(done.size() - 1);
        AtomicBoolean called = new AtomicBoolean(false);
        FlowRollback trigger = () -> {
            if (called.compareAndSet(false, true)) {
                rollback(err);
            }
        };
        try {
            flow.rollback(trigger, data);
        } catch (RuntimeException e) {
            logger.warn(String.format("rollback of flow[%s] threw", flow.getClass().getName()), e);
            trigger.rollback();
        }
    }

}
