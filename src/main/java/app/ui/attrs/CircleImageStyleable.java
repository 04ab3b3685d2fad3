/*
 * Styleable attribute id array for a circular image view, with constants giving each attribute's
 * index in it.
 */
package app.ui.attrs;

public final class CircleImageStyleable {
    public static final int CircleImageView_civ_border_color = 0;

    public static final int CircleImageView_civ_border_overlay = 1;

    public static final int CircleImageView_civ_border_width = 2;

    public static final int CircleImageView_civ_circle_background_color = 3;

    public static final int[] CircleImageView = new int[]{2130903171, 2130903172, 2130903173, 2130903174};
}
