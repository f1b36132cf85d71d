/*
 * Holds constant strings only, with no behaviour; each ERROR_CODE_n is the decimal text of 3000
 * plus n.
 */
package ads.formats;

import androidx.annotation.NonNull;

/**
 * String error codes 3001 to 3011.
 */
@Deprecated
public class AdLoadErrorCodes {

    /**
     * These values are Strings, so compare them with equals against a String code; comparing with
     * the int 3001 never matches.
     */
    @NonNull
    public static final String ERROR_CODE_1 = "3001";

    @NonNull
    public static final String ERROR_CODE_2 = "3002";

    @NonNull
    public static final String ERROR_CODE_3 = "3003";

    @NonNull
    public static final String ERROR_CODE_4 = "3004";

    @NonNull
    public static final String ERROR_CODE_5 = "3005";

    @NonNull
    public static final String ERROR_CODE_6 = "3006";

    @NonNull
    public static final String ERROR_CODE_7 = "3007";

    @NonNull
    public static final String ERROR_CODE_8 = "3008";

    @NonNull
    public static final String ERROR_CODE_9 = "3009";

    @NonNull
    public static final String ERROR_CODE_10 = "3010";

    @NonNull
    public static final String ERROR_CODE_11 = "3011";
}
