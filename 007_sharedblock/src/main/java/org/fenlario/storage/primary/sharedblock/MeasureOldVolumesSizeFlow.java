/*
 * Flow step that asks for a size estimate of each old volume and records how much space each
 * matching new volume needs. skip() reports the step as skippable unless thin provisioning is on.
 * run() walks oldVolumes with a While loop, and each item goes through measureVolumeSize, which
 * wraps the work in the AsyncSafe around advice. measureVolumeSizeBody then sends an
 * EstimateVolumeTemplateSizeMsg whose reply MeasureVolumeSizeCallBack handles by filling
 * measuredNewVolumeRequiredSizes. MeasureOldVolumesSizeDoneCompletion fails or advances the
 * trigger once the loop ends. Both maps are the objects passed to the constructor, so the caller
 * sees the sizes written into them.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeMsg;
import org.fenlario.header.volume.VolumeInventory;

class MeasureOldVolumesSizeFlow extends NoRollbackFlow {
	/**
	 * Name string of this flow step.
	 */
	String __name__ = "measure-old-volumes-size";
	
	private final SharedBlockKvmBackend backend;
	private final boolean isThinProvisioning;
	private final List oldVolumes;
	/**
	 * Receives new volume UUID to required size entries written by the reply callback.
	 */
	private final Map measuredNewVolumeRequiredSizes;
	/**
	 * Lookup from old volume UUID to new volume UUID, used to key the sizes above.
	 */
	private final Map old2NewVolumeUuids;
	/**
	 * Static description of measureVolumeSize, filled once by ajc$preClinit and used to build a
	 * join point on every call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// Runs when the class is initialised, so ajc$tjp_0 is set before any instance calls
		// measureVolumeSize.
		ajc$preClinit();
	}
	
	MeasureOldVolumesSizeFlow(SharedBlockKvmBackend backend,
							  boolean isThinProvisioning,
							  List oldVolumes,
							  Map measuredNewVolumeRequiredSizes,
							  Map old2NewVolumeUuids) {
		this.backend = backend;
		this.isThinProvisioning = isThinProvisioning;
		this.oldVolumes = oldVolumes;
		this.measuredNewVolumeRequiredSizes = measuredNewVolumeRequiredSizes;
		this.old2NewVolumeUuids = old2NewVolumeUuids;
	}
	
	@Override
	public boolean skip(Map data) {
		// When thin provisioning is off this returns true and no volume is measured.
		return !isThinProvisioning;
	}
	
	@Override
    public void run(final FlowTrigger trigger, Map data) {
		// Each old volume is cast to VolumeInventory and measured. The 5 is passed to While.step
		// together with the step function. The trigger serves both as the backup and as the
		// trigger that the done completion fails or advances.
		new While<>(oldVolumes).step((volume, completion) ->
			measureVolumeSize(measuredNewVolumeRequiredSizes, old2NewVolumeUuids, (VolumeInventory) volume, completion), 5)
            .run(new MeasureOldVolumesSizeDoneCompletion(trigger, trigger));
	}

	private void measureVolumeSize(Map measuredNewVolumeRequiredSizes, Map old2NewVolumeUuids, VolumeInventory volumeInventory, WhileCompletion whileCompletion) {
		Object[] args = new Object[4];
		args[0] = measuredNewVolumeRequiredSizes;
		args[1] = old2NewVolumeUuids;
		args[2] = volumeInventory;
		args[3] = whileCompletion;
		// A join point for this call is built from ajc$tjp_0 so the AsyncSafe advice sees the
		// method and its arguments.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
		AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
		// The closure state holds this at index 0 and the join point at index 5, the layout
		// MeasureOldVolumesSizeFlowAjcClosure1 reads back.
		Object[] state = new Object[6];
		state[0] = this;
		state[1] = measuredNewVolumeRequiredSizes;
		state[2] = old2NewVolumeUuids;
		state[3] = volumeInventory;
		state[4] = whileCompletion;
		state[5] = point;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MeasureOldVolumesSizeFlowAjcClosure1(state),
				point);
	}

	/**
	 * Runs inside the AsyncSafe advice; it sends one estimate request for one old volume, and the
	 * loop item is settled later by the reply callback.
	 */
	static final void measureVolumeSizeBody(MeasureOldVolumesSizeFlow flow, Map measuredNewVolumeRequiredSizes, Map old2NewVolumeUuids,
			VolumeInventory volumeInventory, WhileCompletion whileCompletion, JoinPoint point) {
		EstimateVolumeTemplateSizeMsg emsg = new EstimateVolumeTemplateSizeMsg();
		emsg.setVolumeUuid(volumeInventory.getUuid());
		// Sets the message's target service id from the "volume" service name and this volume's
		// UUID before sending.
		flow.backend.bus.makeTargetServiceIdByResourceUuid(emsg, "volume", emsg.getVolumeUuid());
		// whileCompletion is passed both as backup and as the completion the callback reports to;
		// nothing here calls done or addError.
		flow.backend.bus.send(emsg, new MeasureVolumeSizeCallBack(whileCompletion, whileCompletion, measuredNewVolumeRequiredSizes, old2NewVolumeUuids, volumeInventory));
	}

	// join point metadata for the AsyncSafeAspect around advice on measureVolumeSize
	private static void ajc$preClinit() {
		// The Factory is given "SharedBlockKvmBackend.java" as the source file name and this class
		// as the declaring type.
		Factory factory = new Factory("SharedBlockKvmBackend.java", MeasureOldVolumesSizeFlow.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "measureVolumeSize",
				"org.fenlario.storage.primary.sharedblock.MeasureOldVolumesSizeFlow",
				"java.util.Map:java.util.Map:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
				"measuredNewVolumeRequiredSizes:old2NewVolumeUuids:volumeInventory:whileCompletion", "", "void"), 4349);
	}
}
