/*
 * Reports "KVM" as its hypervisor type and builds a new CdpBackupKvmBackend on every
 * getHypervisorBackend call, so this factory never shares a backend.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.storage.cdp.CdpBackupFactory;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;

public class CdpBackupKvmFactory implements CdpBackupFactory{
    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public CdpBackupHypervisorBackend getHypervisorBackend() {
        return new CdpBackupKvmBackend();
    }
}
