package org.fenlario.header.storage.cdp;

/**
 * Gives the CDP backend of one hypervisor type.
 */
public interface CdpBackupFactory {
    String getHypervisorType();

    CdpBackupHypervisorBackend getHypervisorBackend();
}
