// Stands in for the ads SDK's MediationExtrasReceiver, the marker a mediation adapter extends.
package ads.mediation;

public interface ActivityLifecycle {
}
