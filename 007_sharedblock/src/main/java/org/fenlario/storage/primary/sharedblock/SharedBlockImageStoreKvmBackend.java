package org.fenlario.storage.primary.sharedblock;

public class SharedBlockImageStoreKvmBackend extends SharedBlockKvmBackend {
}
