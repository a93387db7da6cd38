/*
 * Groups the three steps that recover one volume into a ShareFlow, whose fields are shared by
 * every step it registers. setup adds the steps in order, and the third one reads volumeExists to
 * decide whether to skip volume creation.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageKvmBackend$8$1 extends ShareFlow {
    /**
     * Shared flag that stays false until a step sets it; while it is false, the
     * create-not-exists-volume step runs.
     */
    boolean volumeExists = false;
    final MiniStorageKvmBackend$8 this$1;
    private final RecoverVolumeSplitBrainMsg msg;
    private final HostInventory anotherHost;
    private final VolumeVO volume;
    private final ReturnValueCompletion completion;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$8$1(MiniStorageKvmBackend$8 outer, RecoverVolumeSplitBrainMsg msg, HostInventory anotherHost, VolumeVO volume, ReturnValueCompletion completion, FlowTrigger trigger) {
        super();
        this.this$1 = outer;
        this.msg = msg;
        this.anotherHost = anotherHost;
        this.volume = volume;
        this.completion = completion;
        this.trigger = trigger;
    }

    public void setup() {
        flow(new MiniStorageKvmBackend$8$1$1(this, msg, anotherHost, volume, completion));
        flow(new MiniStorageKvmBackend$8$1$2(this, msg, volume, trigger));
        flow(new MiniStorageKvmBackend$8$1$3(this, msg, volume, anotherHost, trigger));
    }

}
