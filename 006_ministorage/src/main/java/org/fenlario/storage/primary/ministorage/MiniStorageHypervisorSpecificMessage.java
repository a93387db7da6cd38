package org.fenlario.storage.primary.ministorage;

/**
 * MiniStorage hypervisor specific message should invoke from or send
 * to mini storage hypervisor backend
 */
public interface MiniStorageHypervisorSpecificMessage {
    /**
     * The hypervisor type this message is tied to, the same kind of value a factory reports.
     */
    String getHypervisorType();
}
