// Stands in for the analytics SDK's obfuscated WorkerThread marker (androidx.annotation.WorkerThread).
package h;

public @interface m1_2 {
}
