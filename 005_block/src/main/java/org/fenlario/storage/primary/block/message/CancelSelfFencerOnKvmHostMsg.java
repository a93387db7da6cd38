package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

/** Stops the self fencer of a KVM host on the heartbeat LUN of a block primary storage. */
public class CancelSelfFencerOnKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam param;

    @Override
    public String getPrimaryStorageUuid() {
        return param.getPrimaryStorage().getUuid();
    }

    public KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam getParam() { return param; }
    public void setParam(KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam param) { this.param = param; }
}
