/*
 * Callback that receives the amount received so far and the expected total.
 */
package util.checksum;

public interface ProgressListener {

    public void onProgress(long got, long total);
}
