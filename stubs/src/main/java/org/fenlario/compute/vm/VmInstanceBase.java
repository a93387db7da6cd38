/* Stands in for the host server's VM object: the VM record, the operations each VM state allows, and
 * the queue (sync signature) its work runs in. Messages it does not know are answered as unknown. */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VmInstanceBase implements VmInstance {
    /** Which message classes each VM state allows. */
    public static class AllowedOperations {
        private final Map<VmInstanceState, List<String>> operations = new ConcurrentHashMap<>();

        public void addState(VmInstanceState state, String... messageClassNames) {
            operations.computeIfAbsent(state, k -> new ArrayList<>()).addAll(java.util.Arrays.asList(messageClassNames));
        }

        public boolean isOperationAllowed(String messageClassName, VmInstanceState state) {
            return operations.getOrDefault(state, new ArrayList<>()).contains(messageClassName);
        }
    }

    protected static final AllowedOperations allowedOperations = new AllowedOperations();

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;

    protected VmInstanceVO self;
    protected final String syncThreadName;

    public VmInstanceBase(VmInstanceVO vo) {
        this.self = vo;
        this.syncThreadName = "Vm-" + vo.getUuid();
    }

    @Override
    public void handleMessage(Message msg) {
        handleLocalMessage(msg);
    }

    protected void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }
}
