package org.fenlario.header.storage.cdp;

/**
 * A message about one CDP task, routed by the task uuid.
 */
public interface CdpTaskMessage {
    String getCdpTaskUuid();
}
