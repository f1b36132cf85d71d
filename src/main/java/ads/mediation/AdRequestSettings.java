/*
 * Deprecated read-only view of request settings: test flag, gender, birthday, ad flags, keywords,
 * user location and family designation. The three int constants are declared beside getAdFlags,
 * but no method here refers to them.
 */
package ads.mediation;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdRequestSettings {


    int DEFAULT_VIDEO = -1;
    int NO_VIDEO = 0;
    int INTERSTITIAL_REQUEST = 1;


    @Deprecated
    boolean isTestRequest();


    @Deprecated
    int getGender();


    @Deprecated
    @NonNull
    Date getBirthday();


    int getAdFlags();

    @NonNull
    Set<String> getKeywords();


    @NonNull
    Location getUserLocation();


    boolean isDesignedForFamilies();
}
