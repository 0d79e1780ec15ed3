// Stand-in for net.steamcrafted.materialiconlib.MaterialDrawableBuilder (MaterialIcon library, not served by any registry).
// Own small replacement: only the icon names the app uses.
package net.steamcrafted.materialiconlib;

public class MaterialDrawableBuilder {

    /** Icons MaterialIconView can draw; the order matches the materialIcon enum in res/values/materialicon.xml. */
    public enum IconValue {
        LOCK,
        CHEVRON_DOUBLE_LEFT,
        CHEVRON_LEFT,
        CHEVRON_RIGHT,
        CHEVRON_DOUBLE_RIGHT
    }
}
