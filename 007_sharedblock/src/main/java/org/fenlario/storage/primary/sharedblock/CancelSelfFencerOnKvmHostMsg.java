/*
 * Request to cancel the self-fencer on a KVM host, where both the host uuid and the routing
 * primary-storage uuid are read from the wrapped cancel parameter.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

/**
 * Request of the shared-block primary storage.
 */
public class CancelSelfFencerOnKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam param;

    public KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam getParam() {
        return param;
    }

    public void setParam(KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam param) {
        this.param = param;
    }

    /**
     * This throws NullPointerException if setParam was not called first.
     */
    public String getHostUuid() {
        return param.getHostUuid();
    }

    /**
     * Routing depends on param as well, so param must be set before the message is sent.
     */
    @Override
    public String getPrimaryStorageUuid() {
        return param.getPrimaryStorage().getUuid();
    }
}
