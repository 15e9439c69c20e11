/*
 * Holds three constant integer arrays for other code to read. They have twenty-one, one and two
 * entries, and the longest lists its values in ascending order.
 */
package app.editor.listeners;

// Attribute resource ids.
public final class AttrIds {

    public static final int[] toolbarAttrIds = new int[]{2130968576, 2130968577, 2130968611, 2130968612, 2130968626, 2130968642, 2130968764,
            2130968875, 2130969057, 2130969068, 2130969085, 2130969126, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969163, 2130969164, 2130969200};

    public static final int[] singleAttrId = new int[]{2130968833};

    public static final int[] pairAttrIds = new int[]{2130968641, 2130969043};
}
