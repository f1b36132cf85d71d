/*
 * Groups integer resource identifiers into nested classes by kind: layouts, drawables, dimensions,
 * strings, attributes and styleable data. Each value is a public static int that is not final, so
 * other code can reassign it. Styleable builds its two arrays from Attr fields when the class is
 * initialized and keeps three-element arrays beside small index constants.
 */
package app.resources;

/** Resource identifiers. */

public final class Resources2 {

	/**
	 * Layout identifiers, looked up by field name.
	 */
	public static final class Layout {
		public static int layoutOne = 0x7f0d001d;
		public static int layoutTwo = 0x7f0d001e;
		public static int layoutThree = 0x7f0d001f;
		public static int layoutFour = 0x7f0d0020;
		public static int layoutFive = 0x7f0d0021;
		public static int layoutSix = 0x7f0d0022;
		public static int layoutSeven = 0x7f0d0023;
		public static int layoutEight = 0x7f0d0024;
		public static int layoutNine = 0x7f0d0026;
		public static int layoutTen = 0x7f0d0027;
		public static int layoutEleven = 0x7f0d0028;
		public static int layoutTwelve = 0x7f0d0029;
		public static int layoutThirteen = 0x7f0d002a;
		public static int layoutFourteen = 0x7f0d002b;
		public static int layoutFifteen = 0x7f0d002c;
		public static int layoutSixteen = 0x7f0d002d;
		public static int layoutSeventeen = 0x7f0d002e;
	}

	/**
	 * Drawable identifiers; the values increase but are not consecutive.
	 */
	public static final class Drawable2 {
		public static int drawableOne = 0x7f08003b;
		public static int drawableTwo = 0x7f08003c;
		public static int drawableThree = 0x7f080040;
		public static int drawableFour = 0x7f080053;
		public static int drawableFive = 0x7f080063;
		public static int drawableSix = 0x7f080069;
		public static int drawableSeven = 0x7f080072;
		public static int drawableEight = 0x7f08009b;
		public static int drawableNine = 0x7f0800bf;
	}

	/**
	 * Dimension identifiers, consecutive in the order they are declared.
	 */
	public static final class Dimen {
		public static int dimenOne = 0x7f07005a;
		public static int dimenTwo = 0x7f07005b;
		public static int dimenThree = 0x7f07005c;
		public static int dimenFour = 0x7f07005d;
		public static int dimenFive = 0x7f07005e;
		public static int dimenSix = 0x7f07005f;
		public static int dimenSeven = 0x7f070060;
		public static int dimenEight = 0x7f070061;
		public static int dimenNine = 0x7f070062;
		public static int dimenTen = 0x7f070063;
		public static int dimenEleven = 0x7f070064;
		public static int dimenTwelve = 0x7f070065;
		public static int dimenThirteen = 0x7f070066;
		public static int dimenFourteen = 0x7f070067;
		public static int dimenFifteen = 0x7f070068;
		public static int dimenSixteen = 0x7f070069;
		public static int dimenSeventeen = 0x7f07006a;
		public static int dimenEighteen = 0x7f07006b;
		public static int dimenNineteen = 0x7f07006c;
		public static int dimenTwenty = 0x7f07006d;
		public static int dimenTwentyOne = 0x7f07006e;
	}

	/**
	 * String identifiers, consecutive in the order they are declared.
	 */
	public static final class StringRes {
		public static int stringOne = 0x7f05002d;
		public static int stringTwo = 0x7f05002e;
		public static int stringThree = 0x7f05002f;
		public static int stringFour = 0x7f050030;
		public static int stringFive = 0x7f050031;
		public static int stringSix = 0x7f050032;
		public static int stringSeven = 0x7f050033;
		public static int stringEight = 0x7f050034;
		public static int stringNine = 0x7f050035;
		public static int stringTen = 0x7f050036;
		public static int stringEleven = 0x7f050037;
	}

	/**
	 * Attribute identifiers; Styleable reads these values into its arrays.
	 */
	public static final class Attr {
		public static int attrOne = 0x7f030046;
		public static int attrTwo = 0x7f030050;
		public static int attrThree = 0x7f03005f;
		public static int attrFour = 0x7f03009d;
		public static int attrFive = 0x7f03009e;
		public static int attrSix = 0x7f0300d7;
	}

	/**
	 * Index constants from 0 to 2 sit beside two arrays of three attribute identifiers each.
	 */
	public static final class Styleable {
		public static int styleableBase = 0;
		public static int styleableTop = 0;
		public static int styleableMiddle = 1;
		public static int styleableEnd = 2;
		/**
		 * These arrays copy the Attr values when Styleable is initialized, so reassigning an Attr
		 * field later does not change them.
		 */
		public static int[] styleableIdsFirst = { Attr.attrTwo, Attr.attrFour, Attr.attrFive };
		public static int[] styleableIdsSecond = { Attr.attrOne, Attr.attrThree, Attr.attrSix };
		public static int styleableLeft = 1;
		public static int styleableRight = 2;
	}
}
