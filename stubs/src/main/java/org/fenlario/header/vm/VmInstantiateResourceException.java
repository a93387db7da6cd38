/* Stands in for the host server's exception of a VM resource step. */
package org.fenlario.header.vm;

public class VmInstantiateResourceException extends Exception {
}
