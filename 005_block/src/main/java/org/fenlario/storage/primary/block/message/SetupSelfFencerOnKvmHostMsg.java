package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

/** Starts the self fencer of a KVM host on the heartbeat LUN of a block primary storage. */
public class SetupSelfFencerOnKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param;

    @Override
    public String getPrimaryStorageUuid() {
        return param.getPrimaryStorage().getUuid();
    }

    public KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam getParam() { return param; }
    public void setParam(KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param) { this.param = param; }
}
