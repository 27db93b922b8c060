/*
 * Attribute ids for GradientBorderView, plus five index constants giving each attribute's position
 * in that array; reordering the array requires updating the indices.
 */
package app.attrs;

public final class GradientBorderViewIds {
    public static final int[] GradientBorderView = {2130968748, 2130968749, 2130968752, 2130968753, 2130968963};
    public static final int GradientBorderView_borderColorEnd = 0;
    public static final int GradientBorderView_borderColorStart = 1;
    public static final int GradientBorderView_borderSolidColor = 2;
    public static final int GradientBorderView_borderWidth = 3;
    public static final int GradientBorderView_cornerRadius = 4;
}
