/*
 * Groups int arrays of ids, each followed by int fields that name positions inside that array.
 * Every index field's value equals its numeric suffix, and a field with no initializer, such as
 * array2_0, holds Java's default 0. All arrays list their values in ascending order, so inserting
 * a value shifts every later position and the index fields after it would have to move too. All
 * fields are public and non-final, so any code can reassign them at runtime.
 */
package app.res.ids;

/**
 * Styleable attribute arrays, each followed by the indexes into it
 */
public abstract class StyleableIds {
    /**
     * Two entries with no index fields, so positions 0 and 1 have no named constant.
     */
    public static int[] array1 = {16843534, 2130969594};

    /**
     * The six values of array2 reappear in array14 and array15 with two entries inserted after the
     * third, so positions differ: 2130968982 sits at array2_3 = 3 here but at array14_5 = 5 there.
     */
    public static int[] array2 = {16843247, 16843248, 16843249, 2130968982, 2130969696, 2130969697};
    public static int array2_0;
    public static int array2_1 = 1;
    public static int array2_2 = 2;
    public static int array2_3 = 3;
    public static int array2_4 = 4;
    public static int array2_5 = 5;

    /**
     * Twelve entries, matched one to one by array3_0 through array3_11.
     */
    public static int[] array3 = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968975, 2130968976,
            2130968977, 2130968981, 2130969478, 2130969532};
    public static int array3_0;
    public static int array3_1 = 1;
    public static int array3_2 = 2;
    public static int array3_3 = 3;
    public static int array3_4 = 4;
    public static int array3_5 = 5;
    public static int array3_6 = 6;
    public static int array3_7 = 7;
    public static int array3_8 = 8;
    public static int array3_9 = 9;
    public static int array3_10 = 10;
    public static int array3_11 = 11;

    /**
     * The single entry here is also the last entry of array5, at array5_4.
     */
    public static int[] array4 = {2130969894};
    public static int array4_0;

    public static int[] array5 = {16842930, 16843256, 2130969037, 2130969038, 2130969894};
    public static int array5_0;
    public static int array5_1 = 1;
    public static int array5_2 = 2;
    public static int array5_3 = 3;
    public static int array5_4 = 4;

    /**
     * Same first four entries as array5, so array6_0 to array6_3 and array5_0 to array5_3 reach
     * equal values; array5 only adds index 4.
     */
    public static int[] array6 = {16842930, 16843256, 2130969037, 2130969038};
    public static int array6_0;
    public static int array6_1 = 1;
    public static int array6_2 = 2;
    public static int array6_3 = 3;

    /**
     * Thirty-six entries, indexed by array7_0 through array7_35.
     */
    public static int[] array7 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242,
            16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626, 2130968969,
            2130968972, 2130969023, 2130969025, 2130969136, 2130969164, 2130969169, 2130969198, 2130969229, 2130969244,
            2130969492, 2130969520, 2130969593, 2130969611, 2130969631, 2130969695, 2130969831, 2130969913};
    public static int array7_0;
    public static int array7_1 = 1;
    public static int array7_2 = 2;
    public static int array7_3 = 3;
    public static int array7_4 = 4;
    public static int array7_5 = 5;
    public static int array7_6 = 6;
    public static int array7_7 = 7;
    public static int array7_8 = 8;
    public static int array7_9 = 9;
    public static int array7_10 = 10;
    public static int array7_11 = 11;
    public static int array7_12 = 12;
    public static int array7_13 = 13;
    public static int array7_14 = 14;
    public static int array7_15 = 15;
    public static int array7_16 = 16;
    public static int array7_17 = 17;
    public static int array7_18 = 18;
    public static int array7_19 = 19;
    public static int array7_20 = 20;
    public static int array7_21 = 21;
    public static int array7_22 = 22;
    public static int array7_23 = 23;
    public static int array7_24 = 24;
    public static int array7_25 = 25;
    public static int array7_26 = 26;
    public static int array7_27 = 27;
    public static int array7_28 = 28;
    public static int array7_29 = 29;
    public static int array7_30 = 30;
    public static int array7_31 = 31;
    public static int array7_32 = 32;
    public static int array7_33 = 33;
    public static int array7_34 = 34;
    public static int array7_35 = 35;

    /**
     * array8 and array9 hold identical values, and neither has index fields.
     */
    public static int[] array8 = {16842994, 16843049, 16843050, 2130968625};

    public static int[] array9 = {16842994, 16843049, 16843050, 2130968625};

    /**
     * Only positions 1 and 2 have named fields; position 0, holding 16843239, has none.
     */
    public static int[] array10 = {16843239, 2130969192, 2130969493};
    public static int array10_1 = 1;
    public static int array10_2 = 2;

    /**
     * Named fields cover positions 2 and 3 only.
     */
    public static int[] array11 = {16843039, 16843040, 2130969402, 2130969407};
    public static int array11_2 = 2;
    public static int array11_3 = 3;

    /**
     * Seventeen entries with no index fields; all ten AttrIds values are among them, and the other
     * seven (2130969534 to 2130969539 and 2130969542) are not in AttrIds.
     */
    public static int[] array12 = {2130968767, 2130968978, 2130969011, 2130969016, 2130969533, 2130969534, 2130969535,
            2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969591, 2130969700,
            2130969701};

    /**
     * Index fields run from array13_1 to array13_6; position 0 has no field.
     */
    public static int[] array13 = {16842994, 16843062, 2130968619, 2130969413, 2130969590, 2130969619, 2130969890};
    public static int array13_1 = 1;
    public static int array13_2 = 2;
    public static int array13_3 = 3;
    public static int array13_4 = 4;
    public static int array13_5 = 5;
    public static int array13_6 = 6;

    /**
     * array14 and array15 hold the same ten values with matching index fields, so either pair of
     * names reaches identical entries.
     */
    public static int[] array14 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968982, 2130969696, 2130969697,
            2130969704, 2130969705};
    public static int array14_0;
    public static int array14_1 = 1;
    public static int array14_2 = 2;
    public static int array14_3 = 3;
    public static int array14_4 = 4;
    public static int array14_5 = 5;
    public static int array14_6 = 6;
    public static int array14_7 = 7;
    public static int array14_8 = 8;
    public static int array14_9 = 9;

    public static int[] array15 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968982, 2130969696, 2130969697,
            2130969704, 2130969705};
    public static int array15_0;
    public static int array15_1 = 1;
    public static int array15_2 = 2;
    public static int array15_3 = 3;
    public static int array15_4 = 4;
    public static int array15_5 = 5;
    public static int array15_6 = 6;
    public static int array15_7 = 7;
    public static int array15_8 = 8;
    public static int array15_9 = 9;
}
