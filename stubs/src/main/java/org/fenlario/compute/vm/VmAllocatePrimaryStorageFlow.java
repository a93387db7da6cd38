/* Stands in for the host server's VM flow that allocates primary storage. */
package org.fenlario.compute.vm;

public class VmAllocatePrimaryStorageFlow {
}
