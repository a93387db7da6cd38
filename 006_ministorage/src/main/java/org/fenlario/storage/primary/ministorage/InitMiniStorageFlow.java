/*
 * Workflow step that initializes, on the host in its KVMHostConnectedContext, every mini storage
 * found in that host's cluster. run() looks the storages up by cluster uuid, and a While loop
 * calls initMiniStorage for each one. That call sends an InitKvmHostMsg routed to the primary
 * storage service by storage uuid and handles the reply in InitKvmHostCompletion. Those callbacks
 * collect errors in one shared ErrorCodeList, which InitMiniStorageDoneCompletion turns into
 * next() or fail() once every storage has reported. A failure on one storage does not stop the
 * others from being tried.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.kvm.KVMHostConnectedContext;

class InitMiniStorageFlow extends NoRollbackFlow {
    String __init__ = "init-mini-storage";
    final MiniStorageKvmFactory factory;
    private final KVMHostConnectedContext context;
    /**
     * Static join point describing initMiniStorage's execution, built once in preClinit and reused
     * for every call.
     */
    private static JoinPoint.StaticPart initMiniStoragePart;

    static {
        preClinit();
    }

    InitMiniStorageFlow(MiniStorageKvmFactory factory, KVMHostConnectedContext context) {
        super();
        this.factory = factory;
        this.context = context;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<MiniStorageInventory> pss = factory.findMiniStorageByClusterUuid(context.getInventory().getClusterUuid());
        // A null or empty result means there is nothing to initialize, so the flow continues at
        // once.
        if (pss ==null || pss.isEmpty()) {
            trigger.next();
            return;
        }

        // One list shared by every iteration's callback and by the done callback; it is never
        // cleared between storages.
        ErrorCodeList errList = new ErrorCodeList();
        new While<>(pss).each((ps, whileCompletion) -> {
            initMiniStorage(context, errList, ps, whileCompletion);
        }).run(new InitMiniStorageDoneCompletion(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // runs initMiniStorage_aroundBody0 through AsyncSafeAspect
    private void initMiniStorage(KVMHostConnectedContext context, ErrorCodeList errList, MiniStorageInventory ps, WhileCompletion whileCompletion) {
        Object[] args = new Object[4];
        args[0] = context;
        args[1] = errList;
        args[2] = ps;
        args[3] = whileCompletion;
        // A fresh join point is built on each call from the static part, the target and the four
        // arguments.
        JoinPoint point = Factory.makeJP(initMiniStoragePart, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[6];
        state[0] = this;
        state[1] = context;
        state[2] = errList;
        state[3] = ps;
        state[4] = whileCompletion;
        state[5] = point;
        // AsyncSafeAspect receives a closure holding the target, the four arguments and the join
        // point; the closure reads them back from these same slots to call the body.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new InitMiniStorageFlowAjcClosure1(state), point);
    }

    static final void initMiniStorage_aroundBody0(InitMiniStorageFlow self, KVMHostConnectedContext context, ErrorCodeList errList, MiniStorageInventory ps, WhileCompletion whileCompletion, JoinPoint point) {
        InitKvmHostMsg msg = new InitKvmHostMsg();
        msg.setHypervisorType(context.getInventory().getHypervisorType());
        msg.setHostUuid(context.getInventory().getUuid());
        msg.setPrimaryStorageUuid(ps.getUuid());
        self.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", ps.getUuid());
        // whileCompletion also serves as the callback's async backup; the callback ends each of
        // its paths with whileCompletion.done().
        self.factory.bus.send(msg, new InitKvmHostCompletion(self, whileCompletion, new AsyncBackup[0], errList, whileCompletion, ps));
    }

    private static void preClinit() {
        // Runs once from the static initializer, so initMiniStoragePart is set before any instance
        // can call initMiniStorage.
        Factory jpFactory = new Factory("MiniStorageKvmFactory.java", InitMiniStorageFlow.class);
        initMiniStoragePart = jpFactory.makeSJP("method-execution",
                jpFactory.makeMethodSig("1002", "initMiniStorage",
                "org.fenlario.storage.primary.ministorage.InitMiniStorageFlow",
                "org.fenlario.kvm.KVMHostConnectedContext:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.primary.ministorage.MiniStorageInventory:org.fenlario.header.core.WhileCompletion",
                "context:errList:ps:whileCompletion", "", "void"), 102);
    }
}
