/*
 * Holds ten public, non-final int ids; each value also appears, in the same order, within
 * StyleableIds.array12, so editing one list alone makes them disagree.
 */
package app.res.ids;

/**
 * Attribute resource IDs
 */
public abstract class AttrIds {
    public static int attrId1 = 2130968767;

    public static int attrId2 = 2130968978;

    public static int attrId3 = 2130969011;

    public static int attrId4 = 2130969016;

    public static int attrId5 = 2130969533;

    public static int attrId6 = 2130969540;

    public static int attrId7 = 2130969541;

    public static int attrId8 = 2130969591;

    public static int attrId9 = 2130969700;

    public static int attrId10 = 2130969701;
}
