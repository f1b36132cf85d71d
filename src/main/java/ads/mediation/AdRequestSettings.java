package ads.mediation;

import android.location.Location;

import h.o0_2;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdRequestSettings {


    /**
     * Named int constants. -1, 0 and 1 are the only values defined here.
     */
    int DEFAULT_VIDEO = -1;
    int NO_VIDEO = 0;
    int INTERSTITIAL_REQUEST = 1;


    @Deprecated
    boolean isTestRequest();


    @Deprecated
    int getGender();


    @Deprecated
    @o0_2
    Date getBirthday();


    int getAdFlags();

    @o0_2
    Set<String> getKeywords();


    @o0_2
    Location getUserLocation();


    boolean isDesignedForFamilies();
}
