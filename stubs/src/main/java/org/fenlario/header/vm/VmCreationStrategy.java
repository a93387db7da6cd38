/* Stands in for the host server's choice of how a new VM starts. */
package org.fenlario.header.vm;

public enum VmCreationStrategy {
    InstantStart,
    JustCreate,
    CreateStopped
}
