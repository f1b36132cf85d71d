/*
 * Adds a readiness check to the View accessor inherited from ViewProvider.
 */
package ads.mediation;

public interface ViewReadiness extends ViewProvider {


    boolean isViewReady();
}
