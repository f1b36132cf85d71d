package ads.formats;

import h.o0_2;

/**
 * String error codes 3001 to 3011.
 */
@Deprecated
public class AdLoadErrorCodes {

    /**
     * The codes are Strings, not ints, so compare them with equals.
     */
    @o0_2
    public static final String ERROR_CODE_1 = "3001";

    @o0_2
    public static final String ERROR_CODE_2 = "3002";

    @o0_2
    public static final String ERROR_CODE_3 = "3003";

    @o0_2
    public static final String ERROR_CODE_4 = "3004";

    @o0_2
    public static final String ERROR_CODE_5 = "3005";

    @o0_2
    public static final String ERROR_CODE_6 = "3006";

    @o0_2
    public static final String ERROR_CODE_7 = "3007";

    @o0_2
    public static final String ERROR_CODE_8 = "3008";

    @o0_2
    public static final String ERROR_CODE_9 = "3009";

    @o0_2
    public static final String ERROR_CODE_10 = "3010";

    @o0_2
    public static final String ERROR_CODE_11 = "3011";
}
