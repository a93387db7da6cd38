/*
 * Asks a group to start self-fencing on one KVM host. The fencer settings, the host and the group
 * all come from the wrapped KvmSetupSelfFencerParam.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

/**
 * Request of the shared-block primary storage.
 */
public class SetupSelfFencerOnKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param;

    public KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam getParam() {
        return param;
    }

    public void setParam(KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param) {
        this.param = param;
    }

    /**
     * getHostUuid and getPrimaryStorageUuid both read through param, so either one throws
     * NullPointerException if it is called before setParam.
     */
    public String getHostUuid() {
        return param.getHostUuid();
    }

    @Override
    public String getPrimaryStorageUuid() {
        return param.getPrimaryStorage().getUuid();
    }
}
