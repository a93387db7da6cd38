/* Stands in for the host server's extension point around a VM image change. */
package org.fenlario.header.vm;

public interface ChangeVmImageExtensionPoint {
}
