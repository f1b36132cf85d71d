// Stands in for Guava's ListenableFuture under the obfuscated name the ads SDK gives it.
package com.google.common.util.concurrent;

import java.util.concurrent.Future;

public interface b1_2<V> extends Future<V> {
}
