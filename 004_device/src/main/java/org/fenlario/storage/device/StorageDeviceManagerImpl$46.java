/*
 * Workflow step that disconnects one NVMe server from each attached host and has no rollback of
 * its own. run feeds the host list to a While loop. Each step goes through disconnectFromHost,
 * which builds a join point and runs the per-host body under async-safe advice. That body picks
 * the backend registered for the host's hypervisor type and passes it a $46$1 completion that
 * reports back into the loop. $46$2 handles the loop's end and either advances or fails the
 * trigger.
 */
package org.fenlario.storage.device;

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
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.NvmeServerVO;

class StorageDeviceManagerImpl$46 extends NoRollbackFlow {
	final StorageDeviceManagerImpl manager;
	private final List attachedHosts;
	private final NvmeServerVO nvmeServerVO;
	String __name__ = "disconnect-nvme-server";
	/**
	 * Static description of the per-host body, built once in the static initializer and reused for
	 * every join point.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	/**
	 * The list elements are cast to HostVO in each step, so the list must hold only HostVO values;
	 * the data map is not read.
	 */
	public void run(FlowTrigger trigger, Map data) {
		// disconnect the nvme server from up to 15 hosts in parallel
		(new While(this.attachedHosts)).step((host, whileCompletion) -> disconnectFromHost(nvmeServerVO, (HostVO)host, whileCompletion), 15).run(new StorageDeviceManagerImpl$46$2(this, trigger, new AsyncBackup[0], trigger));
	}

	private void disconnectFromHost(NvmeServerVO vo, HostVO hostVO, WhileCompletion whileCompletion) {
		// A fresh join point per call carries this flow and the three arguments for the advice.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{vo, hostVO, whileCompletion});
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$46$AjcClosure1(new Object[]{this, vo, hostVO, whileCompletion, point}), point);
	}

	static final void lambda$0_aroundBody0(StorageDeviceManagerImpl$46 self, NvmeServerVO nvmeServerVO, HostVO hostVO, WhileCompletion whileCompletion, JoinPoint point) {
		// The backend is chosen only by the host's hypervisor type, so hosts of different types in
		// one list go to different backends.
		StorageDeviceBackend bkd = self.manager.backends.get(hostVO.getHypervisorType());
		bkd.disconnectNvmeServer(nvmeServerVO, HostInventory.valueOf(hostVO), new StorageDeviceManagerImpl$46$1(self, whileCompletion, new AsyncBackup[0], whileCompletion));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl$46.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.device.StorageDeviceManagerImpl$46", "org.fenlario.storage.device.nvme.NvmeServerVO:org.fenlario.header.host.HostVO:org.fenlario.header.core.WhileCompletion", "arg0:hostVO:whileCompletion", "", "void"), 2702);
	}

	StorageDeviceManagerImpl$46(StorageDeviceManagerImpl impl, List attachedHosts, NvmeServerVO vo) {
		super();
		this.manager = impl;
		this.attachedHosts = attachedHosts;
		this.nvmeServerVO = vo;
	}

	static {
		// Runs before any instance exists, so ajc$tjp_0 is set before disconnectFromHost first
		// reads it.
		ajc$preClinit();
	}
}
