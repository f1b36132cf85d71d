// Stands in for libGDX's Disposable (dispose() named release()).
package core;

public interface Fetcher {
    void release();
}
