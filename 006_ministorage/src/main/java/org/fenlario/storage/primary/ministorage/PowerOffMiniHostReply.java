/*
 * Reply to PowerOffMiniHostMsg, adding nothing to the generic power-off reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.cluster.PowerOffHardwareReply;

public class PowerOffMiniHostReply extends PowerOffHardwareReply {
}
