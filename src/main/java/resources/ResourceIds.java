/*
 * Holds integer resource identifiers, grouped in nested classes by resource kind: dimensions,
 * drawables, one integer and a set of strings. The fields are public and static but not final, so
 * code can reassign them at runtime, and every reader sees the current value.
 */
package resources;

public final class ResourceIds {

    /**
     * The values are not contiguous, since they jump between thirdSize and fourthSize, so an
     * identifier cannot be derived from its neighbour.
     */
    public static final class Dimens {
        public static int firstSize      = 2131165263;
        public static int secondSize     = 2131165264;
        public static int thirdSize      = 2131165265;
        public static int fourthSize     = 2131165307;
        public static int fifthSize      = 2131165308;
    }

    /**
     * The three drawable identifiers are consecutive values.
     */
    public static final class Drawables {
        public static int firstDrawable     = 2131230840;
        public static int secondDrawable    = 2131230841;
        public static int thirdDrawable     = 2131230842;
    }

    /**
     * Holds a single integer resource identifier.
     */
    public static final class Integers {
        public static int singleInteger = 2131427366;
    }

    /**
     * The values skip one number between stringN and stringO and two numbers between stringU and
     * stringV, so the field order does not give the identifiers.
     */
    public static final class Strings {

        public static int stringA = 2131558452;
        public static int stringB = 2131558453;
        public static int stringC = 2131558454;
        public static int stringD = 2131558455;
        public static int stringE = 2131558456;
        public static int stringF = 2131558457;
        public static int stringG = 2131558458;
        public static int stringH = 2131558459;
        public static int stringI = 2131558460;
        public static int stringJ = 2131558461;
        public static int stringK = 2131558462;
        public static int stringL = 2131558463;
        public static int stringM = 2131558464;
        public static int stringN = 2131558465;
        public static int stringO = 2131558467;
        public static int stringP = 2131558468;
        public static int stringQ = 2131558469;
        public static int stringR = 2131558470;
        public static int stringS = 2131558471;
        public static int stringT = 2131558472;
        public static int stringU = 2131558473;
        public static int stringV = 2131558476;
    }
}
