/*
 * Declares the CDP backup storage agent port as the global property CdpBackupStorage.agentPort,
 * which defaults to 8002.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class CdpBackupStorageGlobalProperty {
    @GlobalProperty(name="CdpBackupStorage.agentPort", defaultValue="8002")
    public static int AGENT_PORT;
}
